/*
 * Plays one on-demand video with Tencent's TXVodPlayer and lists related videos under it, for the
 * content id passed to start(). initData reads the id, builds the player with autoplay off and
 * requests page 1 of the detail. handleMessage takes the reply, copies its counts into the detail,
 * loads the poster and starts the url, while later pages only append related videos. Playback
 * events drive the seek bar, time labels and overlays. The accelerometer, the fullscreen and lock
 * buttons and onConfigurationChanged switch between a 211 dp portrait player and a landscape
 * fullscreen one, and a nested listener pauses playback during phone calls.
 */
package com.nordetra.fsapplication.mvp.ui.activity.tvlive;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail;
import com.nordetra.fsapplication.mvp.modle.tvlive.RelateVideo;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvVideoDetailWrapper;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.index.CommonBottomActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.RelateVideoAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.widget.InnerScrollView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.mvp.Message;
import com.badoo.mobile.util.WeakHandler;

public class TvLiveDetailActivity extends CommonBottomActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, ITXVodPlayListener,SensorEventListener,BaseQuickAdapter.RequestLoadMoreListener {

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    /**
     * When true, the next successful reply only refreshes the comment count from the current
     * detail instead of replacing detailWrapper; handleMessage clears it again.
     */
    private boolean commentRefreshPending;
    private TXVodPlayer player;
    private PlayerCallListener callListener;
    private long videoId;
    /**
     * 1-based page of related videos: it stays 1 for the first request, and onLoadMoreRequested
     * raises it before each further request; pageCount is sent alongside as pcount.
     */
    private int page = 1;
    private int pageCount = 10;
    private TvVideoDetailWrapper detailWrapper;
    private RelateVideoAdapter relateAdapter;
    private boolean isFullscreen = false;
    /**
     * Mirrors the mode setFullscreen last applied; back() reads it to choose between finishing and
     * leaving landscape.
     */
    protected int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private SensorManager sensorManager;
    /**
     * Set by a fullscreen button tap so the sensor does not reverse the chosen orientation;
     * onSensorChanged clears each flag once the device is held the matching way.
     */
    private boolean manualLandscape = false;
    private boolean manualPortrait = false;
    /**
     * While true, setFullscreen refuses to leave fullscreen and setRequestedOrientation always
     * asks for landscape.
     */
    private boolean isLandscapeLocked = false;


    //---------- bind views -----------
    @BindView(R.id.container)
    ViewGroup mVideoContainer;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.video_view_shadow)
    View mVideoViewShadow;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.back)
    ImageView mBackView;
    @BindView(R.id.mCoin)
    RelativeLayout mCoin;
    @BindView(R.id.rl_parent)
    ViewGroup rlParent;
    @BindView(R.id.playCurrentPosition)
    TextView playCurrentPosition;
    @BindView(R.id.video_duration)
    TextView videoDuration;
    @BindView(R.id.seekbar_video_progress)
    SeekBar mSeekBar;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.mCover)
    ImageView mCover;
    @BindView(R.id.loading)
    View mLoading;
    @BindView(R.id.player_control_layout)
    View playerBottomLayout;
    @BindView(R.id.play_status)
    ImageView playStatus;
    @BindView(R.id.fullscreen)
    ImageView mFullscreen;
    @BindView(R.id.landscape_back)
    View mBack;
    @BindView(R.id.landscape_lock)
    ImageView mLandscapeLock;
    @BindView(R.id.empty_view)
    View mEmptyView;


    /**
     * Looked up by initHeader with findViewById rather than bound, and filled by showDetailInfo.
     */
    TextView titleView;
    TextView descView;
    InnerScrollView descScrollView;

    /**
     * True from the start of a seek-bar drag until 500 ms after release; progress events are
     * ignored meanwhile so they cannot move the thumb.
     */
    private boolean isSeeking;


    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean useFragment() {
        return true;
    }

    private void initCommentSection() {
        // Reads detailWrapper.data, so it runs only after handleMessage has stored a page-1 reply
        // with non-null data.
        bottomBar2.bindDetail(detailWrapper.data);
        bottomBar2.setCommentType(contentType);
    }

    private void showRelateVideos() {
        // Starts the url taken from the reply and fills the grid with the page-1 related videos;
        // when there are none, the empty view is shown in place of the list.
        if (detailWrapper.data==null) return;
        player.startPlay(playUrl);
        relateAdapter.setNewData(detailWrapper.relate);
        if (detailWrapper.relate == null || detailWrapper.relate.isEmpty()) {
            player.startPlay(playUrl);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void back() {
        // In portrait, releases the video view, the player and the call listener before finishing.
        // In landscape it only requests portrait, so back leaves fullscreen first. With the
        // landscape lock on, the overridden setRequestedOrientation turns this request into
        // landscape.
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (mVideoView != null) {
                mVideoView.onDestroy();
                mVideoView = null;
            }
            if (player != null) {
                player.stopPlay(true);
                player = null;
            }
            if (callListener != null) {
                callListener.unregister();
                callListener = null;
            }
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same release as back(), with null checks so nothing is released twice when back() has
        // already cleared these fields.
        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView = null;
        }
        if (player != null) {
            player.stopPlay(true);
        }
        player = null;
        if (callListener != null) {
            callListener.unregister();
            callListener = null;
        }
    }

    private void initHeader() {
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        descScrollView = findViewById(R.id.scroll_view);
    }

    private void setFullscreen(boolean full) {
        // Does nothing before the views are bound, and refuses to leave fullscreen while the
        // landscape lock is on, so isFullscreen stays true.
        if (rlParent==null) return ;
        if (!full && isLandscapeLocked) {
            return;
        }
        this.isFullscreen = full;
        // Hides the status bar, bottom bar and list, lets the player fill the window, and marks
        // the window fullscreen with the screen kept on.
        if (full) {
            mStatusBar.setVisibility(View.GONE);
            bottomBar2.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.GONE);
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rlParent.setLayoutParams(parentParams);

            mFullscreen.setImageResource(R.drawable.icon_fullscreen_inv);

            if (!isLandscapeLocked) { // locking the screen in landscape orientation, don't show any buttons other than unlock
                mBack.setVisibility(View.VISIBLE);
                mFullscreen.setVisibility(View.VISIBLE);
            }
            mLandscapeLock.setVisibility(View.VISIBLE);
        } else {
            bottomBar2.setVisibility(View.VISIBLE);
            mStatusBar.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.VISIBLE);
            // Restores the 211 dp player height and the page around it; the back and lock buttons
            // are shown only in landscape.
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(211));
            rlParent.setLayoutParams(parentParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            mFullscreen.setImageResource(R.drawable.icon_fullscreen);
            mBack.setVisibility(View.GONE);
            mLandscapeLock.setVisibility(View.GONE);
            mFullscreen.setVisibility(View.VISIBLE);
        }

    }

    private void bindListeners() {
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the prepared event are ignored, so controls cannot be toggled over
                // the cover or loading view.
                if (!isVideoStarted) return;
                toggleControls();
            }
        });


        // The shadow covers the video until the prepared event hides it.
        mVideoViewShadow.setVisibility(View.VISIBLE);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is in milliseconds: 75000 gives 75 s, shown as 01:15.
                playCurrentPosition.setText(String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    // The bar runs in milliseconds while seek takes seconds: progress 75000 seeks
                    // to 75.0.
                    player.seek(seekBar.getProgress() / 1000.f);
                }

                // Keeps isSeeking true for 500 ms more, so progress events arriving just after
                // release still cannot move the thumb.
                seekBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSeeking = false;
                    }
                }, 500);
            }
        });

        mCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // account comes from the superclass and is filled lazily from LoginSession on the
                // first tap. Logged-in users get onScoreClick; everyone else is sent to the login
                // screen.
                if (null == account) {
                    account = LoginSession.getInstance();
                }
                if (account.isLoggedIn()) {
                    onScoreClick();
                } else {
                    LoginActivityX.start(TvLiveDetailActivity.this);
                }
            }
        });
    }

    /**
     * Puts only the id under "cid". No play url is passed, so playUrl stays null until the detail
     * reply supplies one.
     */
    public static void start(Context context, long contentId) {
        Bundle bundle = new Bundle();
        bundle.putLong("cid", contentId);
        Intent intent = new Intent(context, TvLiveDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private boolean parseIntent() {
        Bundle extras = getIntent().getExtras();
        if (null == extras) return false;

        // -1 doubles as the missing marker, so an id of -1 counts as absent and initData finishes
        // the activity.
        videoId = extras.getLong("cid", -1);
        playUrl = extras.getString("PLAY_URL");
        return videoId != -1;
    }

    private void requestDetail() {
        CommonParam param = new CommonParam();
        // All values are sent as strings: the id, the page number and pageCount as pcount. The
        // reply comes back through handleMessage.
        param.put("id", "" + videoId);
        param.put("page", "" + page);
        param.put("pcount", "" + pageCount);
        mPresenter.getTvLiveDetail(Message.obtain(TvLiveDetailActivity.this), param);
    }

    private void toggleControls() {
        // Hides every overlay when the bottom bar is showing. Otherwise it shows the bar and the
        // play button, plus whichever buttons the current mode and lock allow.
        if (playerBottomLayout.getVisibility() == View.VISIBLE) {
            playerBottomLayout.setVisibility(View.GONE);
            playStatus.setVisibility(View.GONE);
            mBack.setVisibility(View.GONE);
            mLandscapeLock.setVisibility(View.GONE);
            mFullscreen.setVisibility(View.INVISIBLE);
        } else {
            playerBottomLayout.setVisibility(View.VISIBLE);
            playStatus.setVisibility(View.VISIBLE);
            if (!isLandscapeLocked && isFullscreen) {
                mBack.setVisibility(View.VISIBLE);
                mFullscreen.setVisibility(View.VISIBLE);
            }
            if (!isFullscreen)
                mFullscreen.setVisibility(View.VISIBLE);
            if (isFullscreen)
                mLandscapeLock.setVisibility(View.VISIBLE);
            // Clearing all pending callbacks first makes each show restart the 5 s timer, so an
            // older timer cannot hide fresh controls early. The timer hides only the bar and the
            // play button.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerBottomLayout.setVisibility(View.GONE);
                    playStatus.setVisibility(View.GONE);
                }
            }, 5000);
        }

        // Set again on every toggle. It pauses or resumes the player and swaps the icon to show
        // the next action.
        playStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                    playStatus.setImageResource(R.drawable.icon_play);
                } else {
                    player.resume();
                    playStatus.setImageResource(R.drawable.icon_pause);
                }
            }
        });
    }

    /**
     * Set by the prepared event; gates tap-to-toggle on the player area.
     */
    private boolean isVideoStarted;
    private String playUrl;

    private void showDetailInfo() {
        titleView.setText(detailWrapper.data.name);
        // The description area is hidden when desc is null or empty.
        if (!TextUtils.isEmpty(detailWrapper.data.desc)) {
            descScrollView.setVisibility(View.VISIBLE);
            descView.setText(detailWrapper.data.desc);
        } else {
            descScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // Only what 1001 with arg1 11 is handled as this screen's detail reply; any other what
        // with arg1 11 switches to the error state.
        if (msg.what == 1001) {
            if (msg.arg1 == 11) {
                stateMain();
                if (commentRefreshPending) {
                    bottomBar2.setCommentCount(detailWrapper.data.comments);
                    commentRefreshPending = false;
                } else {
                    detailWrapper = (TvVideoDetailWrapper) msg.obj;
                    // Page 1 builds the whole screen; later pages only append related videos.
                    if (page == 1) {
                        if (detailWrapper.data != null) {
                            playUrl = detailWrapper.data.video;

                            if (detailWrapper.data.user == null) {
                                detailWrapper.data.user = new BaseDetail.User();
                            }
                            // The bound user id always comes from create_uid, and an empty user is
                            // created first when the reply had none.
                            detailWrapper.data.user.id = String.valueOf(detailWrapper.data.create_uid);
                            if (detailWrapper.count != null) {
                                // Counts arrive in a separate object and are copied into data,
                                // with the two flags turned into 1 or 0.
                                detailWrapper.data.comment_tourist = detailWrapper.count.comment;
                                detailWrapper.data.comments = detailWrapper.count.comment_num;

                                detailWrapper.data.is_faved = detailWrapper.count.is_fav ? 1 : 0;
                                detailWrapper.data.is_love = detailWrapper.count.is_like ? 1 : 0;
                                detailWrapper.data.loves = detailWrapper.count.like;
                            }
                        }
                        if (detailWrapper.data != null) {
                            mCover.setVisibility(View.VISIBLE);
                            imageLoader.loadImage(detailWrapper.data.poster, mCover);

                            // poster doubles as image. The chained assignment sets both title and
                            // desc to name, and showDetailInfo reads desc after this.
                            detailWrapper.data.image = detailWrapper.data.poster;
                            detailWrapper.data.title = detailWrapper.data.desc = detailWrapper.data.name;
                            // Order matters: showRelateVideos starts playback with the url set
                            // above, and the comment section and header then read the data just
                            // prepared.
                            bindDetail(detailWrapper.data);
                            showRelateVideos();
                            initCommentSection();
                            showDetailInfo();
                        }
                    } else {
                        if (detailWrapper.relate != null && !detailWrapper.relate.isEmpty()) {
                            relateAdapter.addData(detailWrapper.relate);
                        }
                    }

                }
                // Runs for every successful reply. A non-empty relate list keeps load-more going,
                // while an empty or null one ends it: page 3 returning no items calls loadMoreEnd,
                // and no page 4 is requested.
                if (detailWrapper.relate != null && detailWrapper.relate.size() > 0) {
                    relateAdapter.loadMoreComplete();
                } else {
                    relateAdapter.loadMoreEnd();
                }
            }
        } else if (msg.arg1 == 11) {
            stateError();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Keeps the screen on from the start; the sensor manager fetched here is used in onResume
        // and onStop.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        return R.layout.activity_tv_live_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.common_empty_view);
        super.initData(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Without a valid id nothing else is set up and the activity closes.
        if (!parseIntent()) {
            finish();
            return;
        }
        initHeader();
        // contentType is the value initCommentSection later hands to the comment bar.
        contentType = 8;
        bindListeners();
        player = new TXVodPlayer(this);
        player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        player.setVodListener(this);
        TXVodPlayConfig config = new TXVodPlayConfig();
        player.setConfig(config);
        // With autoplay off, startPlay only prepares the video; playback begins when the prepared
        // event calls resume.
        player.setAutoPlay(false);
        player.setPlayerView(mVideoView);


        // Built after the player because the listener holds it weakly to pause it on calls; back()
        // and onDestroy unregister it.
        callListener = new PlayerCallListener(this, player);
        callListener.register();

        relateAdapter = new RelateVideoAdapter();
        relateAdapter.setLoadMoreView(new SimpleLoadMoreView());
        relateAdapter.setOnItemClickListener(this);
        relateAdapter.setOnLoadMoreListener(this, mRecycleView);
        // Related videos are shown in two columns; reaching the end of the list calls
        // onLoadMoreRequested.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycleView.setAdapter(relateAdapter);
        // While locked, the fullscreen and back buttons are hidden so only the lock remains
        // tappable, and every orientation request is forced to landscape.
        mLandscapeLock.setOnClickListener(v->{
            if (isLandscapeLocked) {
                isLandscapeLocked = false;
                mLandscapeLock.setImageResource(R.drawable.icon_unlock);
                mFullscreen.setVisibility(View.VISIBLE);
                mBack.setVisibility(View.VISIBLE);
            } else {
                isLandscapeLocked = true;
                mLandscapeLock.setImageResource(R.drawable.icon_lock);
                mFullscreen.setVisibility(View.INVISIBLE);
                mBack.setVisibility(View.GONE);
            }
        });

        // Marks the request as manual so onSensorChanged does not reverse it while the device is
        // still held the other way.
        mFullscreen.setOnClickListener(v->{
            if (isFullscreen) {
                manualLandscape = false;
                manualPortrait = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                manualLandscape = true;
                manualPortrait = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        // The landscape back button acts as the fullscreen button, so in fullscreen it returns to
        // portrait.
        mBack.setOnClickListener(v->mFullscreen.performClick());
        stateLoading();
        requestDetail();
    }


    /**
     * Lets the first progress event set the duration label and the seek-bar maximum, once.
     */
    private boolean isDurationUnset = true;
    /**
     * Carries the controls' auto-hide timer from toggleControls.
     */
    WeakHandler uiHandler = new WeakHandler();
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
        if (i == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            return;
        }
        if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            // stay paused while the app is in the background
            if (callListener != null && callListener.hasStoppedActivity()) {
                player.pause();
            }
        } else if (i == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // Ignored while dragging, so the position chosen by the user stays in place.
            if (isSeeking)
                return;
            int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
            int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
            // Duration and progress are both in milliseconds and the bar uses them directly, so
            // its maximum is the duration in ms.
            if (isDurationUnset) {
                isDurationUnset = false;
                videoDuration.setText(formatDuration(duration));
                mSeekBar.setMax(duration);
            }
            playCurrentPosition.setText(String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60));
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
            }
        } else if (i == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            // From here on, taps on the player area toggle the controls; resume below starts
            // playback because autoplay is off.
            isVideoStarted = true;
            //准备完成，隐藏shadow，进行播放
            mVideoViewShadow.setVisibility(View.GONE);
            mBackView.setVisibility(View.GONE);
            playerBottomLayout.setVisibility(View.GONE);
            playStatus.setVisibility(View.GONE);
            mCover.setVisibility(View.GONE);
            mLoading.setVisibility(View.GONE);
            player.resume();

        } else if (i == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // At the end the player is paused and rewound to 0, with the play icon and controls
            // shown, so tapping play replays from the start.
            playStatus.setImageResource(R.drawable.icon_play);
            playStatus.setVisibility(View.VISIBLE);
            player.pause();
            player.seek(0);
            playerBottomLayout.setVisibility(View.VISIBLE);
        } else if (i == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            // stay paused while the app is in the background
            if (callListener != null && callListener.hasStoppedActivity()) {
                player.pause();
            }
        } else if (i < 0) {
            // Negative event codes are errors: a toast is shown and the shadow removed.
            shortToast(R.string.video_error);
            mVideoViewShadow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a player that is not playing, and also hides the shadow that onPause
        // showed.
        if (player != null) {
            if (!player.isPlaying()) {
                mVideoViewShadow.setVisibility(View.GONE);
                player.resume();
            }
        }

        // The accelerometer at UI rate feeds onSensorChanged; the listener is removed in onStop.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // The view is paused along with the player, and the shadow covers the last frame while
            // the screen is away.
            mVideoView.onPause();
            player.pause();
            mVideoViewShadow.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every orientation change delivered here maps landscape to fullscreen and anything else
        // to portrait.
        setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Opens another instance of this screen for the tapped related video; a null item is
        // ignored.
        RelateVideo regular = relateAdapter.getItem(i);
        if (regular == null) {
            return;
        }
        start(this, regular.id);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page, whose related videos handleMessage appends.
        page += 1;
        requestDetail();
    }


    /**
     * Pauses the player on ringing or an active call and resumes it on idle. It also tracks the
     * application-wide balance of activity starts and stops, which onPlayEvent uses to stay paused
     * in the background.
     */
    static class PlayerCallListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Held weakly so this listener does not keep the player reachable; every use checks the
         * result for null.
         */
        WeakReference<TXVodPlayer> playerRef;
        int activityCount;
        /** Set when a call pauses a playing player, so that only such a pause is undone on idle. */
        boolean pausedByCall;
        /**
         * The application context lets the listener reach TelephonyManager without holding the
         * activity.
         */
        Context appContext;

        public PlayerCallListener(Context ctx, TXVodPlayer r) {
            playerRef = new WeakReference<TXVodPlayer>(r);
            appContext = ctx.getApplicationContext();
        }

        /**
         * activityCount rises on every start and falls on every stop of any activity in the
         * application since register(). A negative value means more stops than starts have been
         * seen.
         */
        boolean hasStoppedActivity() {
            return activityCount < 0;
        }

        public void register() {
            ((TelephonyManager) appContext.getSystemService(TELEPHONY_SERVICE)).listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            BaseApplication app = BaseApplication.getInstance();
            app.registerActivityLifecycleCallbacks(this);
        }

        public void unregister() {
            ((TelephonyManager) appContext.getSystemService(TELEPHONY_SERVICE)).listen(this, PhoneStateListener.LISTEN_NONE);
            BaseApplication app = BaseApplication.getInstance();
            app.unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount += 1;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount -= 1;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }


        /**
         * Ringing or an active call pauses playback. Returning to idle resumes it only when the call
         * paused it and the start/stop balance is not negative.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = playerRef.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Resumes only after a pause caused by a call, and only when the start/stop
                    // balance is not negative; the flag is cleared either way.
                    if (player != null && pausedByCall && activityCount >= 0) {
                        player.resume();
                    }
                    pausedByCall = false;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        // The OR keeps the flag once set: ringing while playing sets it, and the
                        // following offhook, with the player already paused, leaves it true, so
                        // idle still resumes.
                        pausedByCall = pausedByCall || player.isPlaying();
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        pausedByCall = pausedByCall || player.isPlaying();
                        player.pause();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Whole seconds only, and minutes are not wrapped into hours: 125000 ms gives 02:05, and
     * 6000000 ms gives 100:00.
     */
    public String formatDuration(int ms) {
        StringBuilder duration = new StringBuilder();
        int seconds = ms / 1000;
        int minutes = seconds / 60;
        seconds = seconds - minutes * 60;
        if (minutes < 10) {
            duration.append("0").append(minutes).append(":");
        } else {
            duration.append(minutes).append(":");
        }
        if (seconds < 10) {
            duration.append("0").append(seconds);
        } else {
            duration.append(seconds);
        }
        return duration.toString();
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }
        float[] values = event.values;

        // Negated readings give the direction of gravity; angle stays -1 unless the test below
        // passes.
        float ax = -values[0];
        float ay = -values[1];
        float az = -values[2];
        int angle = -1;
        float magnitude = ax * ax + ay * ay;

        // An angle is computed only when the in-plane part is at least half of z, that is 4 times
        // its square is at least z squared; a device lying nearly flat keeps -1, which
        // isPortraitAngle counts as portrait.
        if (magnitude * 4 >= az * az) {
            float oneEightyOverPi = 57.29578f;
            float atan2 = (float) Math.atan2(-ay, ax);
            // Example: held upright, values[1] is about 9.8, so ay is -9.8, atan2(9.8, 0) is 90
            // degrees and angle is 0, portrait. On its side with values[0] at 9.8, atan2(0, -9.8)
            // is 180, and angle -90 normalizes to 270, landscape.
            angle = 90 - Math.round(atan2 * oneEightyOverPi);

            // normalize to 0 - 359 range
            while (angle >= 360) {
                angle -= 360;
            }
            while (angle < 0) {
                angle += 360;
            }
        }

        // Turning towards the other mode requests it unless the user chose the current mode by
        // tapping; once the device matches the current mode, that manual flag is dropped.
        if (isFullscreen && isPortraitAngle(angle)) { // device turned to portrait while fullscreen
            if (!manualLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (!isFullscreen && !isPortraitAngle(angle)) { // device turned to landscape while in portrait
            if (!manualPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (isFullscreen && !isPortraitAngle(angle)) { // device agrees with landscape: drop the manual landscape request
            manualLandscape = false;
        } else if (!isFullscreen && isPortraitAngle(angle)) { // device agrees with portrait: drop the manual portrait request
            manualPortrait = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    private boolean isPortraitAngle(int angle) {
        // The exact boundaries 45, 135, 225 and 315, and the flat value -1, fall through to
        // portrait.
        if (angle > 45 && angle < 135) { // landscape
            return false;
        }
        if (angle > 135 && angle < 225) { // upside-down portrait
            return true;
        }
        if (angle > 225 && angle < 315) { // landscape
            return false;
        }
        return true;  // any other angle counts as portrait
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the sensor updates registered in onResume.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The lock wins over every request, including portrait requests from back() and from the
        // sensor.
        if (isLandscapeLocked) {
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
