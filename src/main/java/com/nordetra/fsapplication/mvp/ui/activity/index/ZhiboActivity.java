/*
 * Shows one broadcast page: a live or replay player on top with its own controls, a paged host
 * list below, scrolling danmaku comments, rotating addon links, reward entry points and a start
 * countdown. initData reads the id from the intent, wires the listeners and requests page 1.
 * handleMessage receives the presenter replies, and on the first page-one reply it stores
 * liveDetail and starts the live player, the countdown and 10-second polling. playVod overlays a
 * second, on-demand player that shares the seeking and firstProgress state with the live player,
 * and back() leaves that overlay before it leaves the page. Orientation requests come from the
 * accelerometer or the fullscreen button and pass through setRequestedOrientation to
 * onConfigurationChanged, which switches the layout; onDestroy stops the comment thread, the
 * countdown and both players.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.app.RewardConfigHolder;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.event.RewardEvent;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.detail.ZhiboDetail;
import com.nordetra.fsapplication.mvp.modle.live.NewsMsg;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo;
import com.nordetra.fsapplication.mvp.presenter.ChannelCommonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboPreActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ZhiboDetailAdapter;
import com.nordetra.fsapplication.reward.activity.RewardPersonActivity;
import com.nordetra.fsapplication.reward.dialog.RewardDialog;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextSwitchHelper;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.widget.dialog.NewsSettingDialog;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import master.flame.danmaku.ui.widget.DanmakuView;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 直播页
 */
@Deprecated
public class ZhiboActivity extends CommonBottomActivity implements
        SensorEventListener, ITXLivePlayListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Live player surface that livePlayer renders into; back() and onDestroy call its onDestroy
     * and then set it to null.
     */
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rl_video_view)
    View mVideoViewShadow;
    @BindView(R.id.rl_coin_view)
    RelativeLayout mCoin;
    @BindView(R.id.rl_video_container)
    ViewGroup mVideoContainer;

    @BindView(R.id.video_image_view)
    ImageView mImageView;
    @BindView(R.id.rl_parent)
    ViewGroup rlParent;
    @BindView(R.id.rv_chat)
    RecyclerView liveRv;
    @BindView(R.id.danmakuView)
    DanmakuView mDanmakuView;

    /**
     * Surface for the on-demand player made in playVod; controls whose names end in 1 belong to
     * that player, and the others belong to the live one.
     */
    @BindView(R.id.video_view1)
    TXCloudVideoView mVideoView1;

    @BindView(R.id.player_bottom_layout1)
    View playerBottomLayout1;
    @BindView(R.id.player_bottom_layout)
    View playerBottomLayout;
    @BindView(R.id.tv_play_start1)
    TextView playCurrentPosition1;
    @BindView(R.id.tv_play_duration1)
    TextView videoDuration1;
    @BindView(R.id.seek_bar1)
    SeekBar mSeekBar1;
    @BindView(R.id.player_start1)
    ImageView playStatus1;

    @BindView(R.id.tv_play_start)
    TextView playCurrentPosition;
    @BindView(R.id.tv_play_duration)
    TextView videoDuration;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.player_start)
    ImageView playStatus;

    /**
     * Shown by playVod and hidden by back() or by the on-demand end event, together with
     * vodPlaying.
     */
    @BindView(R.id.layout_player)
    View mLayoutPlayer;

    @BindView(R.id.shadow1)
    View shadow1;

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mSwipeLayout;

    @BindView(R.id.tvNewMessage)
    TextView mNewMsg;

    @BindView(R.id.fullscreen_img)
    ImageView fullscreenImg;
    @BindView(R.id.back_img)
    View backImg;
    @BindView(R.id.landscape_lock)
    ImageView mLandscapeLock;

    @BindView(R.id.tv_tips)
    TextView tipsTv;
    @BindView(R.id.tv_tips1)
    TextView tipsTv1;
    @BindView(R.id.tv_href)
    TextSwitcher tvAddon;
    @BindView(R.id.ll_reward)
    View mReward;
    @BindView(R.id.tvPartnerNum)
    TextView mPartnerNum;
    @BindView(R.id.iv_reward)
    ImageView imageView;
    @BindView(R.id.tv_reward)
    TextView rewardTv;
    @BindView(R.id.ll_reward_lv)
    View rewardLv;
    @BindView(R.id.rl_below)
    View rlBelow;
    @BindView(R.id.tv_time)
    TextView timeTv;

    /**
     * Returns an empty set, so the danmaku view starts with no items and only shows those handed
     * to addDanmaku.
     */
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuParser = new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
        @Override
        protected master.flame.danmaku.danmaku.model.IDanmakus parse() {
            return new master.flame.danmaku.danmaku.model.android.Danmakus();
        }
    };

    /**
     * Built in initDanmaku and null before that; onCommentPosted checks it before adding.
     */
    private master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;
    private SensorManager sensorManager;
    /**
     * Broadcast id from the extra extra_id, sent as cid by every request. Long.MIN_VALUE here
     * means the extra was missing, and the page then finishes.
     */
    long liveId;
    private String requestId;
    private int playType;
    /**
     * isFullscreen follows the landscape layout. playStarted stays false until a player reports
     * event 2003, and until then taps on the video do nothing. refreshing makes the next
     * handleMessage end the pull-to-refresh. vodPlaying marks the on-demand overlay. needDuration
     * asks the next on-demand progress event to set the duration. seeking drops progress events
     * while a seek bar is dragged and for 500 ms after release. resumeNeeded makes the next tap on
     * playStatus1 rebuild the live player.
     */
    private boolean isFullscreen, playStarted, refreshing, vodPlaying, needDuration, seeking, resumeNeeded;
    private TXLivePlayer livePlayer;
    private TXVodPlayer vodPlayer;
    /**
     * Set by setFullscreenLayout; back() reads it to choose between leaving the page and rotating
     * back to portrait.
     */
    protected int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Set when the portrait layout is applied while mVideoView exists, and cleared when the
     * fullscreen layout is applied.
     */
    private boolean pendingRestore = false;

    /**
     * Filled once by computePortraitHeight; 0 means not yet computed.
     */
    private int portraitHeight = 0;
    /**
     * Sent as pcount by loadLiveData and loadLiveList.
     */
    private int pageSize = 20;
    /**
     * Read by the background thread in startCommentLoop and written by prepared() and onDestroy,
     * hence volatile; setting it to false ends that thread's loop.
     */
    private volatile boolean danmakuStarted;
    NewsSettingDialog settingDialog;
    private ZhiboDetailAdapter hostAdapter;
    /**
     * roomId starts at -1 and takes msg.arg2 from the first page-one reply. Once it is positive,
     * polling calls loadLiveSize instead of loadLiveData, and loadLiveData also sends it as id.
     * lastX, lastY and lastZ keep the previous accelerometer reading cut to int.
     */
    private int roomId = -1, lastX, lastY, lastZ;
    /**
     * orientationLocked makes setRequestedOrientation always ask for landscape and stops
     * setFullscreenLayout from leaving fullscreen. firstProgress is shared by both players, so
     * only the first progress event from either one takes its first-event branch. rewardPending
     * marks that the next live data reply is the reward refresh requested by onEvent.
     */
    private boolean orientationLocked = false, firstProgress = true, rewardPending;
    /**
     * One handler serves the auto-hide of both players; each toggle that shows controls cancels
     * the pending hide before posting a new one 5 s out.
     */
    private com.badoo.mobile.util.WeakHandler hideTimer = new com.badoo.mobile.util.WeakHandler();
    private Calendar calendar;
    /**
     * Host list page: 1 at start, on refresh and on the new-message tap, and incremented by
     * onLoadMoreRequested. loadComments sends it too.
     */
    private int page = 1;
    /**
     * Filled on the UI thread from the comment reply and read by the comment thread.
     */
    private List<Comment> comments = new ArrayList<>();
    private boolean firstLoad = true;
    /**
     * Index of the next comment for startCommentLoop; only that loop changes it, and nothing
     * resets it.
     */
    private int commentIndex;
    /**
     * True until a comment reply for status 2 starts the loop; after that, comment replies are
     * ignored.
     */
    private boolean commentsLoaded = true;
    ZhiboDetail liveDetail;
    private com.badoo.mobile.util.WeakHandler pollTimer = new com.badoo.mobile.util.WeakHandler();
    /**
     * Runs 10 s after startPolling and then reposts itself every 10 s. Once the activity is
     * finishing it neither requests nor reposts, which ends the chain.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                if (roomId > 0) {
                    loadLiveSize();
                } else {
                    loadLiveData();
                }
                pollTimer.postDelayed(this, 10000L);
            }
        }
    };
    /**
     * Time, in whole seconds, of the last orientation request made by onSensorChanged.
     */
    private long lastRotateTime = 0;
    private PhoneStateListener phoneListener = null;
    /**
     * Created by startCountdown. onDestroy removes its callbacks and nulls both it and
     * countdownTask, so no tick runs after destruction.
     */
    private com.badoo.mobile.util.WeakHandler countdownTimer;
    private Runnable countdownTask;
    /**
     * Seconds left until liveDetail.live_time. It is -1 once the countdown has ended.
     */
    private int countdownSeconds;

    /**
     * Empty text is dropped. danmakuContext must already exist, so initDanmaku has to have run
     * first. It runs on the UI thread, including for the comment loop. When self is
     * true, one extra field is set to the opaque green ARGB value 0xFF00FF00.
     */
    private void addDanmaku(String text, boolean self) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Type 1 is the key that initDanmaku configures with a line limit and overlap prevention.
        master.flame.danmaku.danmaku.model.BaseDanmaku item = danmakuContext.mDanmakuFactory.createDanmaku(1);
        item.text = text;
        item.padding = 5;
        item.textSize = ScreenUtils.sp2px(14.0F);
        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
        item.textColor = -1;
        // The item is stamped with the view's current time, so it appears at once rather than at a
        // later point in the timeline.
        item.setTime(mDanmakuView.getCurrentTime());
        if (self) {
            item.borderColor = 0xFF00FF00;
        }
        mDanmakuView.addDanmaku(item);
    }

    /**
     * Applies the landscape or portrait layout after each configuration change. Leaving fullscreen
     * is ignored while orientation is locked, so a locked screen keeps the fullscreen layout.
     * isFullscreen is updated before the rlParent check, so it changes even after the views are
     * unbound. Fullscreen gives rlParent the whole parent (-1 is MATCH_PARENT) and hides the title
     * bar, the lower area and the bottom bar. Portrait makes rlParent 220 dp tall below the title
     * bar and shows those views again. Both layouts keep the screen on.
     */
    private void setFullscreenLayout(boolean full) {
        if (!full && orientationLocked) {
            return;
        }
        isFullscreen = full;
        if (rlParent == null) {
            return;
        }
        if (full) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            // Each side clears the other fullscreen flag before adding its own, so the two flags
            // are never set together.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            rlParent.setLayoutParams(params);
            rlBelow.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            bottomBar2.setVisibility(View.GONE);
            boolean previousRestore = this.pendingRestore;
            this.pendingRestore = false;
            fullscreenImg.setImageResource(R.mipmap.ic_fullscreen_exit);
            if (backImg != null) {
                backImg.setVisibility(View.VISIBLE);
            }
            mLandscapeLock.setVisibility(View.VISIBLE);
            fullscreenImg.setVisibility(View.VISIBLE);
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The portrait height is computed once, on the first return to portrait; the layout
            // below still uses a fixed 220 dp.
            if (portraitHeight == 0) {
                computePortraitHeight();
            }
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, ScreenUtils.dp2px(220));
            layoutParams.addRule(RelativeLayout.BELOW, R.id.title_bar);
            rlParent.setLayoutParams(layoutParams);
            bottomBar2.setVisibility(View.VISIBLE);
            fullscreenImg.setImageResource(R.mipmap.ic_fullscreen);
            rlBelow.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            if (this.mVideoView != null) {
                this.pendingRestore = true;
            }
            if (backImg != null) {
                backImg.setVisibility(View.GONE);
            }
            mLandscapeLock.setVisibility(View.GONE);
        }
    }

    /**
     * Feeds comments into the danmaku view from a background thread, one at a time, starting at
     * commentIndex. Each item is posted to the UI thread and checked again there, because
     * onDestroy may have cleared danmakuStarted or the view in the meantime. The pause between
     * items is 500 to 1499 ms, since nextInt(1000) gives 0 to 999 before 500 is added. The loop
     * ends at the end of the list or when danmakuStarted turns false; an interrupt is only logged
     * and the loop goes on.
     */
    private void startCommentLoop() {
        Thread thread = new Thread(() -> {
            while (commentIndex < comments.size() && danmakuStarted) {
                Comment comment = comments.get(commentIndex);
                // Null entries are skipped but still counted, so commentIndex moves past them.
                if (comment != null) {
                    runOnUiThread(() -> {
                        if (danmakuStarted && mDanmakuView != null) {
                            addDanmaku(comment.content, false);
                        }
                    });
                }
                long delay = new Random().nextInt(1000) + 500;
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                commentIndex++;
            }
        });
        thread.start();
    }

    /**
     * Polling request used once roomId is known. It sends cid and id, needs the presenter to be a
     * ChannelCommonPresenter, and does nothing while no presenter exists.
     */
    private void loadLiveSize() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", liveId + "");
        commonParam.put("id", roomId + "");
        if (mPresenter == null) {
            return;
        }
        ((ChannelCommonPresenter) mPresenter).getLiveSize(Message.obtain(this), commonParam);
    }

    /**
     * Like loadLiveData but without id and without the reward page override. Pull-to-refresh and
     * the new-message tap use it, and both reset page to 1 first.
     */
    private void loadLiveList() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", liveId + "");
        commonParam.put("pcount", pageSize + "");
        commonParam.put("page", page + "");
        if (!TextUtils.isEmpty(requestId)) {
            commonParam.put("request_id", requestId);
        }
        mPresenter.getLiveData(Message.obtain(this), commonParam);
    }

    /**
     * Portrait video height: the short display side squared, divided by the long side, plus 20 dp.
     * For 1080 x 1920 this is 1080*1080/1920 = 607 in integer division, then 607 + dp2px(20).
     * Swapping width and height first gives the same result in either orientation, and a cached
     * non-zero value is kept.
     */
    private void computePortraitHeight() {
        if (this.portraitHeight != 0) {
            return;
        }
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        if (width > height) {
            int temp = height;
            height = width;
            width = temp;
        }
        int scaled = (width * width) / height;
        this.portraitHeight = scaled;
        this.portraitHeight = scaled + ScreenUtils.dp2px(20);
    }

    /**
     * Only initLivePlayer calls this, and only for status 2. The override prepared sets danmakuStarted
     * and posts loadComments to the UI thread, skipping it if the activity is finishing. So
     * comments are requested only after that callback has run.
     */
    private void initDanmaku() {
        mDanmakuView.enableDanmakuDrawingCache(true);
        mDanmakuView.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
            @Override
            public void prepared() {
                danmakuStarted = true;
                mDanmakuView.start();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            loadComments();
                        }
                    }
                });
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {

            }
        });
        danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
        // Both maps are keyed by danmaku type 1, the only type addDanmaku creates: at most 5 lines
        // and no overlapping items.
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(1, 5);
        HashMap<Integer, Boolean> map2 = new HashMap<>();
        map2.put(1, Boolean.TRUE);
        final master.flame.danmaku.danmaku.model.android.DanmakuContext context = danmakuContext;
        context.setDanmakuStyle(2, 3.0f);
        context.setDuplicateMergingEnabled(false);
        context.setScrollSpeedFactor(1.2f);
        context.setScaleTextSize(1.2f);
        context.setMaximumLines(map);
        context.preventOverlapping(map2);
        // prepare starts the setup that ends in prepared() above, which starts drawing and asks
        // for comments.
        mDanmakuView.prepare(danmakuParser, danmakuContext);
    }

    /**
     * Runs after initPlayerListeners, so its rlParent and mCoin listeners are the ones in effect.
     * This coin listener calls onScoreClick without the login check found in initPlayerListeners.
     */
    private void initClickListeners() {
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (!playStarted) {
                    return;
                }
                toggleControls();
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                onBackPressed();
            }
        });
        initPlaceholder();
        mCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                onScoreClick();
            }
        });
    }

    /**
     * Pull-to-refresh sets refreshing and reloads page 1; handleMessage ends the refresh animation
     * when the next message arrives, whatever that message is.
     */
    private void initSwipeRefresh() {
        mSwipeLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refreshing = true;
                if (tipsTv1 != null) {
                    tipsTv1.setText("正在刷新...");
                }
                page = 1;
                loadLiveList();
            }
        });
    }

    private void initPlayerListeners() {
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (!playStarted) {
                    return;
                }
                toggleControls();
            }
        });
        mVideoViewShadow.setVisibility(View.VISIBLE);
        // Writes the seek position label in mm:ss. initData later sets a listener on the same bar
        // that also seeks.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds: 125000 gives 125 s, so minute 2, second 5 and the
                // label 02:05.
                int minute = progress / 1000 / 60;
                int second = progress / 1000 % 60;
                playCurrentPosition.setText(String.format("%02d:%02d", minute, second));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                com.bytedance.applog.tracker.Tracker.onStopTrackingTouch(seekBar);
                // A fresh handler per release clears seeking 500 ms later, so progress events that
                // arrive in that window are dropped and do not move the thumb back.
                com.badoo.mobile.util.WeakHandler rn = new com.badoo.mobile.util.WeakHandler();
                rn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        seeking = false;
                    }
                }, 500L);
            }
        });
        mCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                // account comes from the superclass and is fetched lazily on the first tap.
                if (account == null) {
                    account = LoginSession.getInstance();
                }
                if (account.isLoggedIn()) {
                    onScoreClick();
                } else {
                    LoginActivityX.start(ZhiboActivity.this);
                }
            }
        });
    }

    /**
     * Opens ZhiboPreActivity with the id as decimal text, so 42 becomes "42"; this activity is not
     * started directly.
     */
    public static void launch(Context context, long id) {
        ZhiboPreActivity.Launcher.open(context, id + "");
    }

    /**
     * Handles back in two layers. Outside the on-demand overlay, back in portrait tears down the
     * live surface and the phone listener and then leaves the page, while back in landscape only
     * asks for portrait and onConfigurationChanged then restores the portrait layout. Inside the
     * overlay, back in portrait closes it and pauses the on-demand player while the page stays,
     * and back in landscape again only asks for portrait. With orientation locked, the portrait
     * request turns into landscape, so back does not leave landscape.
     */
    private void back() {
        if (!vodPlaying) {
            if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                if (mVideoView != null) {
                    mVideoView.onDestroy();
                    mVideoView = null;
                }
                if (phoneListener != null) {
                    TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                    tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
                    phoneListener = null;
                }
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                vodPlaying = false;
                if (mVideoView1 != null) {
                    mVideoView1.onPause();
                }
                if (vodPlayer != null) {
                    vodPlayer.pause();
                }
                mLayoutPlayer.setVisibility(View.GONE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Opens ZhiboPreActivity with the id only, exactly as launch does.
     */
    public static void launchWithRequest(Context context, long id, String requestId) {
        ZhiboPreActivity.Launcher.open(context, id + "");
    }

    private void playLiveUrl(String liveUrl) {
        if (liveUrl.startsWith("rtmp://")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if ((liveUrl.startsWith("http://") || liveUrl.startsWith("https://")) && liveUrl.contains(".flv")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        } else if ((liveUrl.startsWith("http://") || liveUrl.startsWith("https://")) && liveUrl.contains(".mp4")) {
            playType = TXLivePlayer.PLAY_TYPE_VOD_MP4;
        } else {
            playType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
        }
        // pre_key_videoitem set to true lifts every mobile data check; pre_key_item_first_tip
        // records that the one-time notice was given and defaults to false here.
        boolean mobilePlayAllowed = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false);
        boolean firstTipShown = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_item_first_tip", false);
        mImageView.setVisibility(View.GONE);
        tipsTv.setVisibility(View.GONE);
        // Playback starts before the network check, so the paths below run with the player already
        // started.
        livePlayer.startPlay(liveUrl, playType);
        playStatus.setImageResource(R.mipmap.ic_pause);
        // Off Wi-Fi and without permission, the first call stores the notice flag, shows a toast
        // and returns. Later calls show a dialog: its right button brings back the cover and tips,
        // and its left button plays. On Wi-Fi or with permission, the stream is started again
        // directly.
        if (!me.jessyan.art.utils.NetworkUtils.isWifi(this) && !mobilePlayAllowed) {
            if (!firstTipShown) {
                me.jessyan.art.utils.SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", true);
                shortToast("当前为非Wi-Fi环境，请注意流量消耗");
                return;
            }
            TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(this);
            builder.setLeftText("土豪随意");
            builder.setRightText("暂停播放");
            builder.setMessage("当前为非WIFI网络，可在设置中关闭自动播放");
            TipsDialog tipsDialog = builder.build();
            tipsDialog.setListener(new TipsDialog.TipsDialogListener() {
                @Override
                public void onRightClick() {
                    mImageView.setVisibility(View.VISIBLE);
                    tipsTv.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLeftClick() {
                    me.jessyan.art.utils.SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", true);
                    mImageView.setVisibility(View.GONE);
                    tipsTv.setVisibility(View.GONE);
                    livePlayer.startPlay(liveUrl, playType);
                    playStatus.setImageResource(R.mipmap.ic_pause);
                }
            });
            tipsDialog.show();
        } else {
            mImageView.setVisibility(View.GONE);
            tipsTv.setVisibility(View.GONE);
            livePlayer.startPlay(liveUrl, playType);
            playStatus.setImageResource(R.mipmap.ic_pause);
        }
    }

    /**
     * Reads extra_id and REQUEST_ID from the intent. It returns false when there are no extras or
     * no extra_id, and initData then finishes the activity. A non-empty request id goes to
     * setRequestId and is sent as request_id by later list requests.
     */
    private boolean parseIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        liveId = bundle.getLong("extra_id", Long.MIN_VALUE);
        requestId = bundle.getString("REQUEST_ID");
        if (!TextUtils.isEmpty(requestId)) {
            setRequestId(requestId);
        }
        return Long.MIN_VALUE != liveId;
    }

    /**
     * Main request for the detail and the host list. While rewardPending is set, the page sent is
     * 1 so the reply carries the first-page detail with its reward fields, and page itself keeps
     * its value. id is added once roomId is known.
     */
    private void loadLiveData() {
        CommonParam param = new CommonParam();
        param.put("cid", liveId + "");
        param.put("pcount", pageSize + "");
        if (rewardPending) {
            param.put("page", "1");
        } else {
            param.put("page", page + "");
        }
        if (!TextUtils.isEmpty(requestId)) {
            param.put("request_id", requestId);
        }
        if (roomId > 0) {
            param.put("id", roomId + "");
        }
        mPresenter.getLiveData(Message.obtain(this), param);
    }

    /**
     * Shows or hides the controls of whichever player is in front, with a 5 s auto-hide when
     * showing. On every call it rebinds that player's play button and, for live, the fullscreen
     * button.
     */
    private void toggleControls() {
        if (vodPlaying) {
            if (playerBottomLayout1.getVisibility() == View.VISIBLE) {
                playerBottomLayout1.setVisibility(View.GONE);
                playStatus1.setVisibility(View.GONE);
            } else {
                playerBottomLayout1.setVisibility(View.VISIBLE);
                playStatus1.setVisibility(View.VISIBLE);
                // The shared hideTimer is cleared first, so an older hide cannot cut the new 5 s
                // window short.
                hideTimer.removeCallbacksAndMessages(null);
                hideTimer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playerBottomLayout1.setVisibility(View.GONE);
                        playStatus1.setVisibility(View.GONE);
                    }
                }, 5000);
            }
            // Rebound on every toggle; the tap reads resumeNeeded and the player state at tap
            // time.
            playStatus1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    // Set by the on-demand end event; the tap then rebuilds the live player
                    // through initLivePlayer instead of touching the on-demand one.
                    if (resumeNeeded) {
                        resumeNeeded = false;
                        initLivePlayer();
                        return;
                    }
                    if (vodPlayer.isPlaying()) {
                        vodPlayer.pause();
                        playStatus.setImageResource(R.mipmap.ic_play);
                    } else {
                        boolean mobilePlayAllowed = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false);
                        boolean firstTipShown = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_item_first_tip", true);
                        // Off Wi-Fi without pre_key_videoitem, a dialog appears only when
                        // pre_key_item_first_tip is stored as false. A missing value counts as
                        // shown here, and playback resumes directly.
                        if (!me.jessyan.art.utils.NetworkUtils.isWifi(ZhiboActivity.this) && !mobilePlayAllowed) {
                            if (!firstTipShown) {
                                TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(ZhiboActivity.this);
                                builder.setLeftText("土豪随意");
                                builder.setRightText("暂停播放");
                                builder.setMessage("当前为非WIFI网络，可在设置中关闭自动播放");
                                TipsDialog tipsDialog = builder.build();
                                tipsDialog.setCanceledOnTouchOutside(false);
                                tipsDialog.setListener(new TipsDialog.TipsDialogListener() {
                                    @Override
                                    public void onRightClick() {
                                        mImageView.setVisibility(View.VISIBLE);
                                        tipsTv.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onLeftClick() {
                                        me.jessyan.art.utils.SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", true);
                                        mImageView.setVisibility(View.GONE);
                                        tipsTv.setVisibility(View.GONE);
                                        vodPlayer.resume();
                                        playStatus.setImageResource(R.mipmap.ic_pause);
                                    }
                                });
                                tipsDialog.show();
                            } else {
                                mImageView.setVisibility(View.GONE);
                                tipsTv.setVisibility(View.GONE);
                                playStatus.setImageResource(R.mipmap.ic_pause);
                                vodPlayer.resume();
                            }
                        } else {
                            playStatus.setImageResource(R.mipmap.ic_pause);
                            vodPlayer.resume();
                        }
                    }
                }
            });
        } else {
            // Hiding in fullscreen also hides back and lock and makes the fullscreen icon
            // INVISIBLE, so it keeps its space in the layout.
            if (playerBottomLayout.getVisibility() == View.VISIBLE) {
                playerBottomLayout.setVisibility(View.GONE);
                playStatus.setVisibility(View.GONE);
                if (isFullscreen) {
                    backImg.setVisibility(View.GONE);
                    mLandscapeLock.setVisibility(View.GONE);
                    fullscreenImg.setVisibility(View.INVISIBLE);
                }
            } else {
                // In fullscreen, the back and fullscreen icons come back only when unlocked, while
                // the lock icon always comes back so it can be used to unlock. In portrait, back
                // and lock are hidden.
                if (isFullscreen) {
                    if (!this.orientationLocked) {
                        backImg.setVisibility(View.VISIBLE);
                        fullscreenImg.setVisibility(View.VISIBLE);
                    }
                    mLandscapeLock.setVisibility(View.VISIBLE);
                } else {
                    backImg.setVisibility(View.GONE);
                    mLandscapeLock.setVisibility(View.GONE);
                    fullscreenImg.setVisibility(View.VISIBLE);
                }
                playerBottomLayout.setVisibility(View.VISIBLE);
                playStatus.setVisibility(View.VISIBLE);
                videoDuration.setVisibility(View.VISIBLE);
                playCurrentPosition.setVisibility(View.VISIBLE);
                hideTimer.removeCallbacksAndMessages(null);
                // The auto-hide hides only the bar and the play button; the back, lock and
                // fullscreen icons stay until the next toggle.
                hideTimer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playerBottomLayout.setVisibility(View.GONE);
                        playStatus.setVisibility(View.GONE);
                    }
                }, 5000);
            }
            playStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    if (livePlayer.isPlaying()) {
                        livePlayer.pause();
                        playStatus.setImageResource(R.mipmap.ic_play);
                    } else {
                        boolean mobilePlayAllowed = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false);
                        boolean firstTipShown = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_item_first_tip", true);
                        if (!me.jessyan.art.utils.NetworkUtils.isWifi(ZhiboActivity.this) && !mobilePlayAllowed) {
                            if (!firstTipShown) {
                                TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(ZhiboActivity.this);
                                builder.setLeftText("土豪随意");
                                builder.setRightText("暂停播放");
                                builder.setMessage("当前为非WIFI网络，可在设置中关闭自动播放");
                                TipsDialog tipsDialog = builder.build();
                                tipsDialog.setCanceledOnTouchOutside(false);
                                tipsDialog.setListener(new TipsDialog.TipsDialogListener() {
                                    @Override
                                    public void onRightClick() {
                                        tipsTv.setVisibility(View.VISIBLE);
                                        mImageView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onLeftClick() {
                                        me.jessyan.art.utils.SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", true);
                                        mImageView.setVisibility(View.GONE);
                                        tipsTv.setVisibility(View.GONE);
                                        livePlayer.resume();
                                        playStatus.setImageResource(R.mipmap.ic_pause);
                                    }
                                });
                                tipsDialog.show();
                            } else {
                                mImageView.setVisibility(View.GONE);
                                tipsTv.setVisibility(View.GONE);
                                playStatus.setImageResource(R.mipmap.ic_pause);
                                livePlayer.resume();
                            }
                        } else {
                            playStatus.setImageResource(R.mipmap.ic_pause);
                            livePlayer.resume();
                        }
                    }
                }
            });
            // Requests the opposite of the current configuration's orientation; the layout itself
            // switches later, in onConfigurationChanged.
            fullscreenImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    if (ZhiboActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        ZhiboActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        ZhiboActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            });
        }
    }

    /**
     * Hidden when there is no detail or the addon list is empty; liveDetail.addon must not be null.
     * Addons with empty titles are left out of the rotating text. Opening an addon pauses playback
     * and danmaku.
     */
    private void setupAddons() {
        if (liveDetail == null || liveDetail.addon.isEmpty()) {
            tvAddon.setVisibility(View.GONE);
            return;
        }

        tvAddon.setVisibility(View.VISIBLE);
        // data and shown stay index-aligned because each addon is added to both or to neither, so
        // helper.getCurrentIndex() picks the entity whose title is on screen.
        final List<String> data = new ArrayList<>();
        final List<ZhiboDetail.AddoenEntity> shown = new ArrayList<>();
        for (ZhiboDetail.AddoenEntity entity : liveDetail.addon) {
            if (!TextUtils.isEmpty(entity.getTitle())) {
                data.add(entity.getTitle());
                shown.add(entity);
            }
        }
        // Each view the switcher creates is a centred, bold, white 16 sp line that is 38 dp tall.
        tvAddon.setFactory(() -> {
            final TextView text = new TextView(ZhiboActivity.this);
            text.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
            text.setTextSize(16.0F);
            text.setHeight(ScreenUtils.dp2px(38));
            text.setGravity(Gravity.CENTER);
            text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            return text;
        });
        final TextSwitchHelper helper = new TextSwitchHelper(tvAddon, data);
        helper.start();
        tvAddon.setOnClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            ShopWebActivity.startShareable(ZhiboActivity.this, shown.get(helper.getCurrentIndex()).url, "", false);
            pausePlayback();
        });
    }

    /**
     * Builds a new live player on every call, including when resuming after VOD. liveDetail must be
     * set. Status 2 plays liveDetail.live and is the only status that starts danmaku. Status 3 plays
     * liveDetail.review and status 1 plays liveDetail.preview. An empty URL hides the video view and its
     * shadow, and any other status plays nothing.
     */
    private void initLivePlayer() {
        livePlayer = new TXLivePlayer(this);
        livePlayer.setRenderRotation(0);
        livePlayer.setRenderMode(1);
        // Player events come back to this activity's onPlayEvent.
        livePlayer.setPlayListener(this);
        TXLivePlayConfig tlc = new TXLivePlayConfig();
        livePlayer.setConfig(tlc);
        livePlayer.setAutoPlay(true);
        livePlayer.setPlayerView(mVideoView);
        if (liveDetail.status == 2) {
            if (!TextUtils.isEmpty(liveDetail.live)) {
                mImageView.setVisibility(View.GONE);
                // Danmaku preparation starts before playback; its prepared() callback later
                // requests the comments.
                initDanmaku();
                playLiveUrl(liveDetail.live);
            } else {
                mVideoView.setVisibility(View.GONE);
                mVideoViewShadow.setVisibility(View.GONE);
            }
        } else if (liveDetail.status == 3) {
            if (!TextUtils.isEmpty(liveDetail.review)) {
                mVideoContainer.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
                playLiveUrl(liveDetail.review);
            } else {
                mVideoView.setVisibility(View.GONE);
                mVideoViewShadow.setVisibility(View.GONE);
            }
        } else if (liveDetail.status == 1) {
            if (TextUtils.isEmpty(liveDetail.preview)) {
                mVideoView.setVisibility(View.GONE);
                mVideoViewShadow.setVisibility(View.GONE);
            } else {
                mVideoContainer.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
                playLiveUrl(liveDetail.preview);
            }
        }
    }

    /**
     * Called only on the first page-one reply, so it starts only one poll chain.
     */
    private void startPolling() {
        pollTimer.postDelayed(pollTask, 10000L);
    }

    /**
     * The coin entry shows only when the detail carries a score; the superclass bottom bar also
     * receives the detail.
     */
    private void updateScoreView() {
        if (liveDetail.score != null) {
            mCoin.setVisibility(View.VISIBLE);
        } else {
            mCoin.setVisibility(View.GONE);
        }
        bottomBar2.bindDetail(liveDetail);
    }

    /**
     * Ticks once per second on a WeakHandler. Each tick that finds countdownSeconds at 0 or more
     * lowers it and shows the new value; the first tick that finds it negative hides the label.
     * Starting from 2: tick one shows 00:01, tick two shows 00:00:00 (value 0), tick three shows
     * 00:00:00 (value -1), and tick four hides the label.
     */
    private void startCountdown() {
        countdownTimer = new com.badoo.mobile.util.WeakHandler();
        countdownTask = new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (countdownSeconds >= 0) {
                    countdownSeconds--;
                    timeTv.setText("直播倒计时：" + formatDuration(countdownSeconds));
                    countdownTimer.postDelayed(countdownTask, 1000L);
                } else {
                    timeTv.setVisibility(View.GONE);
                    countdownSeconds = -1;
                }
            }
        };
        countdownTimer.postDelayed(countdownTask, 1000L);
    }

    /**
     * Shows the cover image when the detail has one and then builds the live player; with no
     * detail nothing happens.
     */
    private void showCover() {
        if (this.liveDetail != null) {
            if (TextUtils.isEmpty(this.liveDetail.image)) {
                mImageView.setVisibility(View.GONE);
                tipsTv.setVisibility(View.GONE);
            } else {
                mImageView.setVisibility(View.VISIBLE);
                tipsTv.setVisibility(View.GONE);
                imageLoader.loadDefaultImage(liveDetail.image, this.mImageView);
            }
            initLivePlayer();
        }
    }

    /**
     * The posted comment joins the danmaku only once initDanmaku has run, which happens only for
     * status 2 with a live URL.
     */
    @Override
    protected void onCommentPosted(String comment) {
        super.onCommentPosted(comment);
        if (danmakuContext != null) {
            addDanmaku(comment, false);
        }
    }

    /**
     * Formats milliseconds as mm:ss, with minutes not capped at 59: 75500 gives 01:15, 3725000
     * gives 62:05, and 0 gives 00:00.
     */
    public String formatMillis(int time) {
        int min = time / 1000 / 60;
        int sec = time / 1000 - (min * 60);
        String mMaxTime = "";

        if (min < 10) { //分钟补0
            mMaxTime += "0" + min + ":";
        } else {
            mMaxTime += min + ":";
        }

        if (sec < 10) { //秒补0
            mMaxTime += "0" + sec;
        } else {
            mMaxTime += sec;
        }
        return mMaxTime;
    }

    /**
     * Formats seconds as hh:mm:ss when there is at least one hour, and as mm:ss otherwise. 3725
     * gives h 1, min 62 - 60 = 2 and sec 3725 - 3720 = 5, so 01:02:05. 59 gives 00:59, and 0 or
     * less gives 00:00:00.
     */
    public String formatDuration(int time) {
        if (time <= 0) {
            return "00:00:00";
        }
        String temp = "";
        int h = time / 60 / 60;
        int min = time / 60 - (h * 60);
        int sec = time - (min * 60 + h * 60 * 60);

        if (h != 0) {
            if (h < 10) {
                temp += "0" + h + ":";
            } else {
                temp += h + ":";
            }
        }

        if (min <= 0) {
            temp += "00:";
        } else if (min < 10) { //分钟补0
            temp += "0" + min + ":";
        } else {
            temp += min + ":";
        }

        if (sec < 10) { //秒补0
            temp += "0" + sec;
        } else {
            temp += sec;
        }
        return temp;
    }

    /**
     * Pauses whichever player is running, plus the danmaku, when an addon page opens; onResume
     * brings the danmaku back if it is paused.
     */
    protected void pausePlayback() {
        if (livePlayer != null && livePlayer.isPlaying()) {
            if (mVideoView != null) {
                mVideoView.onPause();
            }
            livePlayer.pause();
            // When the on-demand overlay is up, its play button is shown so playback can be
            // restarted; otherwise the live play button is hidden.
            if (vodPlaying) {
                playStatus1.setVisibility(View.VISIBLE);
            } else {
                playStatus.setVisibility(View.GONE);
            }
        }
        if (vodPlayer != null && vodPlayer.isPlaying()) {
            if (mVideoView1 != null) {
                mVideoView1.onPause();
            }
            vodPlayer.pause();
            if (vodPlaying) {
                playStatus1.setVisibility(View.VISIBLE);
            } else {
                playStatus.setVisibility(View.GONE);
            }
        }
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    /**
     * Handles presenter replies with what 1001. arg1 11 is the live data reply, which is one of
     * four kinds: a reward refresh, the first page one, a later page one, or a further host page.
     * arg1 12 is the comment list, and arg1 13 is a new-message notice. Any message first ends a
     * running pull-to-refresh.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (refreshing) {
            refreshing = false;
            if (mSwipeLayout != null) {
                mSwipeLayout.finishRefresh();
                tipsTv1.setText("松开即可刷新");
            }
        }
        if (msg.what == 1001) {
            if (msg.arg1 == 11) {
                // A reward refresh is consumed here and returns, so neither page nor liveDetail
                // changes. The click listener is attached only when the row was not yet visible.
                if (rewardPending) {//显示打赏头像
                    rewardPending = false;
                    ZhiboDetail rewardDetail = (ZhiboDetail) msg.obj;
                    rewardTv.setText("已获得" + rewardDetail.reward_count + "次打赏");
                    if (rewardLv.getVisibility() != View.VISIBLE) {
                        rewardLv.setVisibility(View.VISIBLE);
                        rewardLv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.bytedance.applog.tracker.Tracker.onClick(v);
                                RewardPersonActivity.start(ZhiboActivity.this, 7, (int) rewardDetail.id);
                            }
                        });
                        imageLoader.loadCircleImage(rewardDetail.reward.get(0), imageView);
                    } else {
                        imageLoader.loadCircleImage(rewardDetail.reward.get(0), imageView);
                    }
                    return;
                }
                if (page == 1) {//第一页，初始
                    // Only the first page-one response sets up the page. Later page-one responses
                    // only replace liveDetail and the host list.
                    if (firstLoad) {
                        firstLoad = false;
                        stateMain();
                        // From here on, polling uses loadLiveSize with this id.
                        roomId = msg.arg2;

                        mNewMsg.setVisibility(View.GONE);
                        // liveDetail is null here on a fresh start, so the first reply builds the
                        // page; the addons, polling and reward row below run regardless.
                        if (liveDetail == null) {
                            liveDetail = (ZhiboDetail) msg.obj;
                            mPartnerNum.setText(liveDetail.partner_num + "人参与");
                            bindDetail(liveDetail);
                            setUserId(liveDetail.create_uid);
                            updateScoreView();
                            showCover();
                            if (!TextUtils.isEmpty(liveDetail.view_content)) {
                                shortToast(liveDetail.view_content);
                            }
                            // live_time is compared in epoch seconds. With live_time 3661 s ahead,
                            // countdownSeconds is 3661 and the label reads 01:01:01. The label is
                            // visible only for status 1, but the countdown runs for any status.
                            if ((liveDetail.live_time - System.currentTimeMillis() / 1000L) > 0) {
                                if (liveDetail.status == 1) {
                                    timeTv.setVisibility(View.VISIBLE);
                                } else {
                                    timeTv.setVisibility(View.GONE);
                                }
                                countdownSeconds = (int) (liveDetail.live_time - System.currentTimeMillis() / 1000L);
                                timeTv.setText("直播倒计时：" + formatDuration(countdownSeconds));
                                startCountdown();
                            } else {
                                timeTv.setVisibility(View.GONE);
                            }
                        }
                        setupAddons();
                        startPolling();

                        //设置打赏头像
                        RewardConfigInfo rewardConfig = RewardConfigHolder.rewardConfig;
                        // The reward row shows only when the broadcast reward switch is on and the
                        // detail lists at least one rewarder; the first rewarder's avatar is
                        // shown.
                        if (rewardConfig == null || rewardConfig.broadcast.on != 1) {
                            rewardLv.setVisibility(View.GONE);
                        } else {
                            if (liveDetail.reward != null && liveDetail.reward.size() > 0) {
                                rewardLv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        com.bytedance.applog.tracker.Tracker.onClick(v);
                                        RewardPersonActivity.start(ZhiboActivity.this, 7, (int) liveDetail.id);
                                    }
                                });
                                imageLoader.loadCircleImage(liveDetail.reward.get(0), imageView);
                                rewardTv.setText("已获得" + liveDetail.reward_count + "次打赏");
                                rewardLv.setVisibility(View.VISIBLE);
                            } else {
                                rewardLv.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        liveDetail = (ZhiboDetail) msg.obj;
                    }
                    // A null host list becomes an empty one, so the adapter shows its empty view.
                    final List<ZhiboDetail.Host> hsHosts = liveDetail.host;
                    if (hsHosts == null) {
                        hostAdapter.setNewData(new ArrayList<ZhiboDetail.Host>());
                    } else {
                        hostAdapter.setNewData(hsHosts);
                    }
                } else {
                    // Pages after the first append hosts; an empty or missing list ends load-more.
                    ZhiboDetail detail = (ZhiboDetail) msg.obj;
                    final List<ZhiboDetail.Host> hosts = detail.host;
                    if (hosts == null || hosts.isEmpty()) {
                        hostAdapter.loadMoreEnd();
                    } else {
                        hostAdapter.addData(detail.host);
                        hostAdapter.loadMoreComplete();
                    }
                }
            } else if (msg.arg1 == 12) {
                // commentList comes from the superclass. Only the first reply for status 2 starts
                // the loop; clearing the flag afterwards makes every later reply be ignored.
                if (commentsLoaded) {
                    if (liveDetail.status == 2) {
                        comments.clear();
                        comments.addAll(commentList.data);
                        startCommentLoop();
                        commentsLoaded = false;
                    }
                }
            } else if (msg.arg1 == 13) {
                NewsMsg newsMsg = (NewsMsg) msg.obj;
                if (newsMsg == null) {
                    return;
                }
                // The notice is shown only when count is positive; it is hidden again by a tap or
                // by the first page-one reply.
                if (newsMsg.count > 0) {
                    mNewMsg.setVisibility(View.VISIBLE);
                    mNewMsg.setText(newsMsg.msg);
                }
            }
        }
    }

    /**
     * Opens the on-demand overlay and plays videoPath. The live player and its surface are paused
     * first, so livePlayer and mVideoView must exist. The on-demand player is built once and
     * reused, so later calls only start a new path. needDuration makes the next progress event set
     * the new duration.
     */
    public void playVod(String videoPath) {
        vodPlaying = true;
        needDuration = true;
        mLayoutPlayer.setVisibility(View.VISIBLE);
        playCurrentPosition1.setText(formatMillis(0));
        videoDuration1.setText(formatMillis(0));
        mLayoutPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (!playStarted) {
                    return;
                }
                toggleControls();
            }
        });
        livePlayer.pause();
        mVideoView.onPause();
        playStatus.setImageResource(R.mipmap.ic_play);
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(this);
            vodPlayer.setRenderRotation(0);
            vodPlayer.setRenderMode(1);
            vodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    // Events are handled by number: only 2005 reads progress and duration, and
                    // negative numbers count as errors.
                    if (event == 2009) {
                        param.getInt("EVT_PARAM1");
                        param.getInt("EVT_PARAM2");
                    } else if (event == 2006) {
                        // An end event while the overlay is up closes it and sets resumeNeeded, so
                        // the next play tap rebuilds the live player.
                        if (vodPlaying) {
                            vodPlaying = false;
                            mLayoutPlayer.setVisibility(View.GONE);
                            resumeNeeded = true;
                        } else {
                            playStatus.setImageResource(R.mipmap.ic_play);
                        }
                    } else if (event == 2003) {
                        // This event is what lets taps toggle the controls; the mobile data rules
                        // then decide whether to resume.
                        playStarted = true;
                        mVideoViewShadow.setVisibility(View.GONE);
                        playerBottomLayout.setVisibility(View.GONE);
                        playStatus.setVisibility(View.GONE);
                        playCurrentPosition.setVisibility(View.GONE);
                        boolean mobilePlayAllowed = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false);
                        boolean firstTipShown = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_item_first_tip", true);
                        if (!me.jessyan.art.utils.NetworkUtils.isWifi(ZhiboActivity.this) && !mobilePlayAllowed) {
                            if (!firstTipShown) {
                                TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(ZhiboActivity.this);
                                builder.setLeftText("土豪随意");
                                builder.setRightText("暂停播放");
                                builder.setMessage("当前为非WIFI网络，可在设置中关闭自动播放");
                                TipsDialog tipsDialog = builder.build();
                                tipsDialog.setListener(new TipsDialog.TipsDialogListener() {
                                    @Override
                                    public void onRightClick() {
                                        mImageView.setVisibility(View.VISIBLE);
                                        tipsTv.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onLeftClick() {
                                        me.jessyan.art.utils.SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", true);
                                        mImageView.setVisibility(View.GONE);
                                        tipsTv.setVisibility(View.GONE);
                                        vodPlayer.resume();
                                        playStatus1.setImageResource(R.mipmap.ic_pause);
                                    }
                                });
                                tipsDialog.show();
                            } else {
                                playStatus1.setImageResource(R.mipmap.ic_pause);
                                mImageView.setVisibility(View.GONE);
                                tipsTv.setVisibility(View.GONE);
                                vodPlayer.resume();
                            }
                        } else {
                            vodPlayer.resume();
                        }
                    } else if (event == 2013) {
                        // Event 2013 resumes at once.
                        vodPlayer.resume();
                    } else if (event == 2005) {
                        // Dropped while a seek bar is being dragged or within 500 ms after
                        // release.
                        if (seeking) {
                            return;
                        }
                        int position = param.getInt("EVT_PLAY_PROGRESS_MS");
                        int duration = param.getInt("EVT_PLAY_DURATION_MS");
                        // firstProgress is shared with onPlayEvent, so if the live player reported
                        // first it is already false; needDuration then sets the duration once per
                        // playVod call.
                        if (firstProgress) {
                            firstProgress = false;
                            videoDuration1.setText(formatMillis(duration));
                            mSeekBar1.setMax(duration);
                        } else if (needDuration) {
                            needDuration = false;
                            videoDuration1.setText(formatMillis(duration));
                            mSeekBar1.setMax(duration);
                        }
                        int minute = position / 1000 / 60;
                        int second = position / 1000 % 60;
                        playCurrentPosition1.setText(String.format("%02d:%02d", minute, second));
                        if (mSeekBar1 != null) {
                            mSeekBar1.setProgress(position);
                        }
                        // Once the overlay is closed, the label keeps the value just written;
                        // while it is open, the label switches to the formatMillis form.
                        if (!vodPlaying) {
                            return;
                        }
                        playCurrentPosition1.setText(formatMillis(position));
                        mSeekBar1.setProgress(position);
                    } else if (event == 2004) {
                        // Removes the shadow of whichever surface is in front; for live, the cover
                        // image goes too.
                        if (vodPlaying) {
                            shadow1.setVisibility(View.GONE);
                        } else {
                            mVideoViewShadow.setVisibility(View.GONE);
                            mImageView.setVisibility(View.GONE);
                        }
                    } else if (event < 0) {
                        //PlayWarning
                        tipsTv.setVisibility(View.VISIBLE);
                        // An error shows the tips text and removes the overlay shadow; playback is
                        // not retried.
                        tipsTv.setText("链接错误，播放失败");
                        shadow1.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle status) {
                }
            });
            TXVodPlayConfig tlc = new TXVodPlayConfig();
            vodPlayer.setConfig(tlc);
            vodPlayer.setAutoPlay(true);
            vodPlayer.setPlayerView(mVideoView1);
        }
        vodPlayer.startPlay(videoPath);
    }

    /**
     * Order matters here. initPlayerListeners runs before initClickListeners and before the second
     * mSeekBar listener, so those later listeners replace its ones. On a fresh start liveDetail is
     * null, so the page shows the loading state and requests page 1.
     */
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//不息屏
        tvAddon.setVisibility(View.GONE);
        if (parseIntent()) {

            initPlayerListeners();
            //移除上次来电监听
            if (phoneListener != null) {
                TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
                phoneListener = null;
            }

            // The host list gets an inflated empty view with an icon and text, a 10 dp top margin
            // on the icon, and load-more through onLoadMoreRequested.
            liveRv.setLayoutManager(new LinearLayoutManager(this));
            hostAdapter = new ZhiboDetailAdapter();
            View hostEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
            final ImageView img = hostEmptyView.findViewById(R.id.iv_icon);
            img.setImageResource(R.mipmap.ic_empty_host);
            final TextView txt = hostEmptyView.findViewById(R.id.tv_txt);
            txt.setText("主持人马上就位，敬请期待！");

            // The cast assumes the icon's parent in layout_list_empty is a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.setMargins(0, ScreenUtils.dp2px(10), 0, 0);
            hostAdapter.setEmptyView(hostEmptyView);
            hostAdapter.setOnLoadMoreListener(this, liveRv);
            hostAdapter.setLoadMoreView(new TCLoadMoreAltView());
            liveRv.setAdapter(hostAdapter);
            RewardConfigInfo rewardConfig = RewardConfigHolder.rewardConfig;
            // The reward entry is hidden unless the broadcast reward switch is on; its listener is
            // attached either way.
            if (rewardConfig == null || rewardConfig.broadcast.on != 1) {
                mReward.setVisibility(View.GONE);
            }
            mReward.setOnClickListener(view -> {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (LoginSession.getInstance().isLoggedIn()) {
                    if (liveDetail == null) {
                        return;
                    }
                    RewardConfigInfo config = RewardConfigHolder.rewardConfig;
                    // Dialog mode: no config, or both coin and score on, gives 1; coin only gives
                    // 2; score only gives 3. With neither on, the tap does nothing.
                    if (config == null) {
                        RewardDialog.newInstance(false, 7, liveDetail.create_uid, (int) liveDetail.id, 1).show(getSupportFragmentManager(), "zhibo_reward");
                    } else if (config.broadcast.coin == 1 && config.broadcast.score == 1) {
                        RewardDialog.newInstance(false, 7, liveDetail.create_uid, (int) liveDetail.id, 1).show(getSupportFragmentManager(), "zhibo_reward");
                    } else if (config.broadcast.coin == 1) {
                        RewardDialog.newInstance(false, 7, liveDetail.create_uid, (int) liveDetail.id, 2).show(getSupportFragmentManager(), "zhibo_reward");
                    } else if (config.broadcast.score == 1) {
                        RewardDialog.newInstance(false, 7, liveDetail.create_uid, (int) liveDetail.id, 3).show(getSupportFragmentManager(), "zhibo_reward");
                    }
                } else {
                    LoginActivityX.start(ZhiboActivity.this);
                }
            });
            // Share action in the title bar: only option type 3 opens the share menu, and both
            // levels skip when no detail is loaded. The dialog is created once, and its target is
            // reset on each tap.
            final TitleBar.TitleBarAction action = new TitleBar.TitleBarAction(R.mipmap.ic_share) {
                @Override
                public void onActionClick(View v) {
                    if (liveDetail == null) {
                        return;
                    }
                    if (settingDialog == null) {
                        settingDialog = NewsSettingDialog.createWithMode(ZhiboActivity.this, 1);
                    }
                    settingDialog.setTarget(liveDetail.id, new NewsSettingDialog.OnNewsOptionListener() {
                        @Override
                        public void onClick(int type) {
                            if (type == 3) {
                                if (liveDetail == null) {
                                    return;
                                }
                                showShareMenu(liveDetail.title, liveDetail.image, liveDetail.desc, liveDetail.share_url);
                            }
                        }
                    });
                    settingDialog.show();
                }
            };
            titleBar.addAction(action);

            // Tapping the notice hides it, ends any refresh and reloads page 1 without the room
            // id.
            mNewMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    mNewMsg.setVisibility(View.GONE);
                    if (mSwipeLayout != null) {
                        mSwipeLayout.finishRefresh();
                    }
                    page = 1;
                    loadLiveList();
                }
            });
            page = 1;

            // Both live labels show 00:00 until the first progress event.
            playCurrentPosition.setText(formatMillis(0));
            videoDuration.setText(formatMillis(0));

            initClickListeners();
            initSwipeRefresh();
            // A non-null detail goes straight to the cover and the player; otherwise the loading
            // state shows until the reply arrives.
            if (liveDetail != null) {
                showCover();
            } else {
                stateLoading();
                loadLiveData();
            }
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    int minute = progress / 1000 / 60;
                    int second = progress / 1000 % 60;
                    playCurrentPosition.setText(String.format("%02d:%02d", minute, second));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    com.bytedance.applog.tracker.Tracker.onStopTrackingTouch(seekBar);
                    if (livePlayer != null) {
                        // Progress is in milliseconds and seek takes seconds, so 90500 becomes 90.
                        livePlayer.seek(seekBar.getProgress() / 1000);
                    }
                    com.badoo.mobile.util.WeakHandler rn = new com.badoo.mobile.util.WeakHandler();
                    rn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            seeking = false;
                        }
                    }, 500L);
                }
            });

            mSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    int minute = progress / 1000 / 60;
                    int second = progress / 1000 % 60;
                    playCurrentPosition1.setText(String.format("%02d:%02d", minute, second));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    com.bytedance.applog.tracker.Tracker.onStopTrackingTouch(seekBar);
                    // this bar belongs to the on-demand player
                    if (vodPlayer != null) {
                        // The same millisecond-to-second conversion, applied to the on-demand
                        // player.
                        vodPlayer.seek(seekBar.getProgress() / 1000);
                    }
                    com.badoo.mobile.util.WeakHandler rn = new com.badoo.mobile.util.WeakHandler();
                    rn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            seeking = false;
                        }
                    }, 500L);
                }
            });
        } else {
            // Without a valid id the page closes, but the lock listener below is still attached.
            finish();
        }
        // Toggles the landscape lock. Locking hides back and makes the fullscreen icon INVISIBLE,
        // so neither the back icon nor rotation by button is offered.
        mLandscapeLock.setOnClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            if (orientationLocked) {
                orientationLocked = false;
                mLandscapeLock.setImageResource(R.mipmap.ic_landscape_unlock);
                fullscreenImg.setVisibility(View.VISIBLE);
                backImg.setVisibility(View.VISIBLE);
            } else {
                orientationLocked = true;
                mLandscapeLock.setImageResource(R.mipmap.ic_landscape_lock);
                fullscreenImg.setVisibility(View.INVISIBLE);
                backImg.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The sensor manager is fetched here, before initData, because onResume registers through
        // it.
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        return R.layout.activity_zhibo;
    }

    /**
     * Requests comments for cid with the current host page and a fixed page size of 20; the reply
     * arrives as arg1 12.
     */
    public void loadComments() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", liveId + "");
        commonParam.put("page", page + "");
        commonParam.put("pcount", "20");
        mPresenter.getCommentList(Message.obtain(this), commonParam);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onBackPressed() {
        // Back always goes through back(), which may rotate or close the overlay instead of
        // leaving.
        back();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape applies the fullscreen layout; any other orientation applies the portrait one.
        setFullscreenLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * danmakuStarted goes false first, so the comment thread stops and its pending posts skip. The
     * danmaku view and the countdown are released before super, and the players and surfaces after
     * it.
     */
    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        danmakuStarted = false;
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
        if (countdownTimer != null) {
            countdownTimer.removeCallbacksAndMessages(null);
            countdownTask = null;
            countdownTimer = null;
        }
        super.onDestroy();
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
            livePlayer = null;
        }
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
            vodPlayer = null;
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView = null;
        }
        if (mVideoView1 != null) {
            mVideoView1.onDestroy();
            mVideoView1 = null;
        }

        if (phoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }
    }

    @Subscriber
    public void onEvent(final RewardEvent rewardEvent) {
        // Flags the next live data reply as a reward refresh and requests it at once.
        this.rewardPending = true;
        loadLiveData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page grows before the request; the reply for a page above 1 appends hosts or ends
        // load-more.
        this.page++;
        loadLiveData();
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    /**
     * Live player events. 2006 lets the screen turn off and shows the play icon. 2003 enables
     * control toggling and applies the mobile data rules. 2005 updates progress. 2004 removes the
     * shadow and the cover. Negative events report an error.
     */
    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        if (event == 2009) {
            bundle.getInt("EVT_PARAM1");
            bundle.getInt("EVT_PARAM2");
        } else if (event == 2006) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            playStatus.setImageResource(R.mipmap.ic_play);
        } else if (event == 2003) {
            playStarted = true;
            mVideoViewShadow.setVisibility(View.GONE);
            playerBottomLayout.setVisibility(View.GONE);
            playStatus.setVisibility(View.GONE);
            boolean mobilePlayAllowed = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false);
            boolean firstTipShown = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_item_first_tip", true);
            if (!me.jessyan.art.utils.NetworkUtils.isWifi(this) && !mobilePlayAllowed) {
                if (!firstTipShown) {
                    TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(this);
                    builder.setLeftText("土豪随意");
                    builder.setRightText("暂停播放");
                    builder.setMessage("当前为非WIFI网络，可在设置中关闭自动播放");
                    TipsDialog tipsDialog = builder.build();
                    tipsDialog.setListener(new TipsDialog.TipsDialogListener() {
                        @Override
                        public void onRightClick() {
                            mImageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLeftClick() {
                            me.jessyan.art.utils.SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", true);
                            mImageView.setVisibility(View.GONE);
                            livePlayer.resume();
                            playStatus.setImageResource(R.mipmap.ic_pause);
                        }
                    });
                    tipsDialog.show();
                } else {
                    mImageView.setVisibility(View.GONE);
                    livePlayer.resume();
                    playStatus.setImageResource(R.mipmap.ic_pause);
                }
            } else {
                mImageView.setVisibility(View.GONE);
                if (livePlayer != null) {
                    livePlayer.resume();
                }
                playStatus.setImageResource(R.mipmap.ic_pause);
            }
        } else if (event == 2013) {

        } else if (event == 2005) {
            if (seeking) {
                return;
            }
            int position = bundle.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = bundle.getInt("EVT_PLAY_DURATION_MS");
            // Status 2 hides the duration, seek bar and position; other statuses get the total
            // length as the seek bar maximum. This runs only for the first progress event of the
            // activity.
            if (firstProgress) {
                firstProgress = false;
                if (liveDetail.status == 2) {
                    videoDuration.setVisibility(View.INVISIBLE);
                    mSeekBar.setVisibility(View.INVISIBLE);
                    playCurrentPosition.setVisibility(View.INVISIBLE);
                } else {
                    videoDuration.setText(formatMillis(duration));
                    mSeekBar.setMax(duration);
                }
            }
            int minute = position / 1000 / 60;
            int second = position / 1000 % 60;
            playCurrentPosition.setText(String.format("%02d:%02d", minute, second));
            if (mSeekBar != null) {
                mSeekBar.setProgress(position);
            }
            playCurrentPosition.setText(formatMillis(position));
            mSeekBar.setProgress(position);
        } else if (event == 2004) {
            mVideoViewShadow.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
        } else if (event < 0) {
            // An error shows a toast and the tips text and removes the shadow.
            shortToast(R.string.play_error);
            tipsTv.setVisibility(View.VISIBLE);
            tipsTv.setText("链接错误，播放失败");
            mVideoViewShadow.setVisibility(View.GONE);
        }
    }

    /**
     * On every resume: if the NetworkUtils.isWifi check fails and pre_key_videoitem is false, the live player
     * stays paused; otherwise it is resumed. The accelerometer is registered on every resume and
     * unregistered in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean mobilePlayAllowed = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false);
        if (!me.jessyan.art.utils.NetworkUtils.isWifi(this) && !mobilePlayAllowed) {
            if (livePlayer != null) {
                livePlayer.pause();
                mVideoView.onPause();
            }
        } else {
            if (livePlayer != null) {
                livePlayer.resume();
                mVideoView.onResume();
            }
        }
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Requests sensor-driven orientation when the largest axis change since the last reading is
     * above 2, at most once per 2 whole seconds. Readings are cut to int: going from (0,9,1) to
     * (7,4,1) gives deltas 7, 5 and 0, so 7 counts. With lastRotateTime at 100, a reading at
     * second 101 is ignored and one at 102 acts.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor == null) {
            return;
        }
        if (sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        int x = (int) sensorEvent.values[SensorManager.DATA_X];
        int y = (int) sensorEvent.values[SensorManager.DATA_Y];
        int z = (int) sensorEvent.values[SensorManager.DATA_Z];
        this.calendar = Calendar.getInstance();
        long tm = this.calendar.getTimeInMillis() / 1000;
        int delta = largestAxisDelta(Math.abs(this.lastX - x), Math.abs(this.lastY - y), Math.abs(this.lastZ - z));
        if (delta > 2) {
            if (tm - lastRotateTime > 1) {
                lastRotateTime = tm;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
        this.lastX = x;
        this.lastY = y;
        this.lastZ = z;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume.
        this.sensorManager.unregisterListener(this);
    }

    /**
     * While locked, every request, portrait included, becomes landscape.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (this.orientationLocked) {
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Returns the single largest delta. When the top two are equal it returns 0, so (3,3,1) gives
     * 0 while (1,2,5) gives 5 and (7,5,0) gives 7.
     */
    private int largestAxisDelta(int dx, int dy, int dz) {
        if (dx > dy && dx > dz) {
            return dx;
        }
        if (dy > dx && dy > dz) {
            return dy;
        }
        if (dz <= dx || dz <= dy) {
            return 0;
        }
        return dz;
    }

    private void initPlaceholder() {
    }

    @Override
    public void showMessage(String message) {

    }
}
