/*
 * Shows one disclosure topic: a header with cover, title and expandable intro, above a paged list
 * of its items with inline playback. initData reads the topic id, wires the views and asks the
 * presenter for the topic detail and page 1 of the list. Each request is tagged in Message.arg1
 * (0x110 for detail, 0x111 for the list) so that handleMessage can route the reply. Video items
 * call bindPlayerViews, which drives one TXVodPlayer, and seek-bar items call bindSeekBar, which
 * drives one MediaPlayer. The two share playingUrl and usingVideoView, and each resets the other
 * player, so only one item plays at a time.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common2.PlayerControlCallback;
import com.nordetra.fsapplication.event.DeleteDiscloseEvent;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseAttach;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexTag;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseTagDetail;
import com.nordetra.fsapplication.mvp.modle.disclose.TopicDiscloseList;
import com.nordetra.fsapplication.mvp.presenter.DisclosePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.fragment.TopicVideoFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.DiscloseAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 爆料话题详情页面
 * */
public class DiscloseTopicDetailActivity extends BaseActivity<DisclosePresenter> implements ITXVodPlayListener, PlayerControlCallback, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by the companion view binder when the layout is bound, and set back to null when it
     * unbinds.
     */
    @BindView(R.id.tv_expandable_text)
    ExpandableTextView expandableTextView;

    @BindView(R.id.topic_image)
    ImageView topicImg;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.tv_expand_collapse)
    TextView mExpandCollapse;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;


    @BindView(R.id.ctl)
    CoordinatorLayout mCollapsingToolbarLayout;

    @BindView(R.id.title)
    View mTitle;

    @BindView(R.id.top_title)
    TextView mTopTitle;

    @BindView(R.id.top_back)
    View mTopBack;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * One-based page of the topic list. handleMessage replaces the data when it is 1 and appends
     * otherwise, and onLoadMoreRequested increments it before each further request.
     */
    private int page = 1;

    private LinearLayoutManager layoutManager;


    /**
     * Icons of the video item last bound by bindPlayerViews. Player events, scrolling and item
     * switches flip them between play and pause.
     */
    private ImageView playIcon;
    private ImageView pauseIcon;

    /**
     * Read from the TOPIC_ID extra, defaulting to 0; initData finishes the activity for any value
     * of 0 or below.
     */
    private int topicId;

    /**
     * Lower end of the title fade range. initData seeds it with 144dp in pixels, and it is then
     * lowered to the smallest positive list top the app bar reaches.
     */
    private int minRecyclerTop;

    /**
     * Created in initData, and again in onResume whenever it is null; onDestroy stops it and drops
     * the reference.
     */
    private TXVodPlayer vodPlayer;
    private TXCloudVideoView videoView;

    /**
     * Url of the item last started by either bind method. A tap on the same url toggles pause, and
     * any other url switches playback. stopPlayIfOffscreen looks for it among the first
     * attachments of the visible items.
     */
    private String playingUrl;
    private ImageView coverImg;
    private DiscloseAdapter adapter;

    /**
     * Adapter positions from the layout manager, refreshed on every scroll; either may be -1 when
     * nothing is laid out.
     */
    private int firstVisible;
    private int lastVisible;

    private int visibleCount;

    private DiscloseIndexTag topic;

    /**
     * Largest list top seen, starting at 0; after the first offset callbacks it settles at the
     * list's top with the app bar fully expanded.
     */
    private int maxRecyclerTop;

    private MediaPlayer mediaPlayer;
    /**
     * True only from the MediaPlayer prepared callback until the next reset, so progress updates
     * and resume-after-user-pause act only on a loaded source.
     */
    private boolean prepared = false;
    private boolean pausedByUser = false; // 是否被用户手动暂停
    /**
     * Set to false by bindSeekBar and to true by bindPlayerViews; onPause and onResume use it to
     * pick which player to pause and resume.
     */
    private boolean usingVideoView = true; // 当前是否使用VideoView

    private SeekBar seekBar;
    private ImageView playBtn;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main-looper handler, so it touches the seek bar on the UI thread.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared) {
                // Position as a percentage of duration, both in milliseconds: 30000 of 120000
                // gives 25.
                int progress = (int) (mediaPlayer.getCurrentPosition() * 100f / duration);
                if (seekBar != null && duration > 0) {
                    seekBar.setProgress(progress);
                    // Reposts itself only while a seek bar is bound and duration is positive. The
                    // chain also ends once prepared is cleared or the callbacks are removed.
                    handler.postDelayed(this, 200); // 每200ms刷新
                }
            }
        }
    };

    /**
     * Called from onScrolled. If the item whose url is playing has left the visible range, its
     * cover and play icon come back, the video is stopped and a playing MediaPlayer is reset.
     */
    private void stopPlayIfOffscreen() {
        if (adapter == null) return;
        // 只检查当前播放的vodPlayer或mediaPlayer
        if ((vodPlayer == null && !prepared) || TextUtils.isEmpty(playingUrl)) {
            // Reached when no url has been started, or when there is no video player and the
            // MediaPlayer is not prepared.
            return;
        }
        // 判断vodPlayer或mediaPlayer是否在播放
        if (!vodPlayer.isPlaying() && !mediaPlayer.isPlaying() && !vodPaused) {
            // Checking goes on while either player is playing or the video is user-paused, so a
            // paused video that is scrolled away is still stopped.
            return;
        }
        List<DiscloseItem> items = adapter.getData();
        if (items == null || items.isEmpty()) return;
        boolean playingVisible = false;
        // Scans data indices from firstVisible-1 to lastVisible-1, starting no lower than 0:
        // firstVisible 3 and lastVisible 6 scan items 2 to 5; indices past the data size are
        // skipped.
        int start = firstVisible <= 0 ? 0 : firstVisible - 1;
        for (int i = start; i <= lastVisible - 1; i++) {
            if (i < 0 || i >= items.size()) continue;
            DiscloseItem item = items.get(i);
            List<DiscloseAttach> attaches = item.attach;
            if (attaches != null && !attaches.isEmpty()) {
                if (playingUrl.equals(item.attach.get(0).url)) {
                    playingVisible = true;
                    break;
                }
            }
        }
        if (!playingVisible) {
            if (coverImg != null) coverImg.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
            if (videoView != null) videoView.setVisibility(View.INVISIBLE);
            vodPlayer.stopPlay(false);
            vodPaused = false;
            // 也要重置mediaPlayer
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // Only a MediaPlayer that is actually playing is reset; a paused one keeps its
                // source and its seek bar.
                mediaPlayer.reset();
                handler.removeCallbacks(progressUpdater);
                prepared = false;
                if (seekBar != null) seekBar.setProgress(0);
                if (playBtn != null) playBtn.setImageResource(R.drawable.icon_play);
            }
        }
    }

    /**
     * Auto-play is off, so startPlay only loads the video; onPlayEvent calls resume when the
     * prepared event arrives.
     */
    private void initVodPlayer() {
        vodPlayer = new TXVodPlayer(this);
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        vodPlayer.setVodListener(this);

        TXVodPlayConfig config = new TXVodPlayConfig();
        vodPlayer.setConfig(config);

        vodPlayer.setAutoPlay(false);
    }

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, DiscloseTopicDetailActivity.class);
        intent.putExtra("TOPIC_ID", id);
        context.startActivity(intent);
    }

    private void readTopicId() {
        topicId = getIntent().getIntExtra("TOPIC_ID", 0);
    }

    /**
     * Needs topic to have been set by handleMessage. The Glide load is skipped while finishing,
     * and the title fills both the header and the top bar.
     */
    private void bindTopicInfo() {
        if (!isFinishing()) {
            Glide.with(this).load(topic.cover).apply(new RequestOptions().placeholder(R.drawable.icon_placeholder2_1).transform(new CenterCrop())).into(topicImg);
        }
        expandableTextView.setText(topic.intro);
        titleTv.setText(topic.title);
        mTopTitle.setText(topic.title);
    }

    private void reportAdvClick(int adv_id) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", adv_id);
        mPresenter.addAdvClick(Message.obtain(this), commonParam);
    }

    /**
     * Requests the current page; arg1 0x111 marks the reply as list data for handleMessage.
     */
    private void loadTopicList() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", topicId);
        commonParam.put("page", page);
        Message obtain = Message.obtain(this);
        obtain.arg1 = 0x111;
        mPresenter.getTopicDiscloseList(obtain, commonParam);
    }

    private void loadTopicDetail() {
        CommonParam param = new CommonParam();
        param.put("id", topicId);
        Message obtain = Message.obtain(this);
        obtain.arg1 = 0x110;
        mPresenter.getDiscloseTagDetail(obtain, param);
    }

    /**
     * Starts or toggles MediaPlayer playback for a seek-bar item. A repeat tap on the playing url
     * pauses, or resumes after a user pause. Anything else rebinds this item's controls and
     * prepares the url from scratch.
     */
    @Override
    public void bindSeekBar(String url, ImageView playBtnView, SeekBar seekBarView) {
        // 重复点击逻辑
        if (!TextUtils.isEmpty(playingUrl) && playingUrl.equals(url)) {
            // A tap after playback finished matches neither branch, since pausedByUser is false,
            // and falls through to replay from the start.
            if (mediaPlayer.isPlaying()) {
                // 已在播放，点一下变暂停
                mediaPlayer.pause();
                this.playBtn.setImageResource(R.drawable.icon_play);
                pausedByUser = true;
                return;
            } else if (pausedByUser && prepared) {
                // 已暂停且准备好，点一下变播放
                mediaPlayer.start();
                this.playBtn.setImageResource(R.drawable.icon_pause);
                pausedByUser = false;
                return;
            }
        }

        // mediaPlayer在播放时切换要reset并刷新UI
        if (!usingVideoView && mediaPlayer != null && prepared) {
            // Resets the previously prepared MediaPlayer item and returns its seek bar and button
            // to the start before the new controls replace them.
            mediaPlayer.reset();
            handler.removeCallbacks(progressUpdater);
            if (this.seekBar != null && this.playBtn != null) {
                this.seekBar.setProgress(0);
                this.playBtn.setImageResource(R.drawable.icon_play);
            }
        }

        // 状态变量重置
        pausedByUser = false;
        usingVideoView = false;
        prepared = false;

        // 释放之前的视频控件
        if (videoView != null) {
            // Returns the video item bound earlier to its cover state, then drops its views so
            // player events and scroll checks stop touching it.
            videoView.setVisibility(View.INVISIBLE);
            coverImg.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
        }
        videoView = null;
        coverImg = null;

        // 绑定新控件并自动播放
        this.playBtn = playBtnView;
        this.seekBar = seekBarView;
        // The video player is stopped and its pause flag cleared, so only the MediaPlayer plays.
        if (vodPlayer.isPlaying()) vodPlayer.stopPlay(false);
        vodPaused = false;
        playingUrl = url;
        // MediaPlayer accepts setDataSource only after reset has returned it to the idle state.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(playingUrl);
            mediaPlayer.prepareAsync();
            // Once prepared, stores duration for progressUpdater, shows the pause icon, starts
            // playback and begins the 200ms progress updates.
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                duration = mediaPlayer.getDuration();
                this.playBtn.setImageResource(R.drawable.icon_pause);
                mediaPlayer.start();
                handler.post(progressUpdater);
            });
            // Stops the progress updates and rewinds the bar. prepared stays true, so the next tap
            // on this item resets it and prepares it again.
            mediaPlayer.setOnCompletionListener(mp -> {
                handler.removeCallbacks(progressUpdater);
                if (this.seekBar != null) {
                    this.seekBar.setProgress(0);
                    this.playBtn.setImageResource(R.drawable.icon_play);
                }
            });
        } catch (IOException e) {
            // A bad source is only logged; the controls stay in their reset state with prepared
            // false.
            e.printStackTrace();
        }
    }

    /**
     * Milliseconds reported by MediaPlayer for the current source, set in each prepared callback.
     */
    private int duration;

    /**
     * True between onPause and onResume; onPlayEvent uses it to pause again any video that reports
     * progress while the screen is hidden.
     */
    private boolean paused;

    /**
     * Set only when onPause paused a playing MediaPlayer, so onResume restarts that case and
     * leaves a user-paused one alone.
     */
    private boolean pausedMediaPlayer = false;

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Only the player in use is paused. For the video, vodPaused is left unchanged so that
        // onResume can tell a lifecycle pause from a user pause.
        if (usingVideoView) {
            if (videoView != null) videoView.onPause();
            if (vodPlayer != null) vodPlayer.pause();
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                pausedMediaPlayer = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (vodPlayer == null) {
            // 只初始化配置和监听，不直接startPlay
            vodPlayer = new TXVodPlayer(this);
            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            vodPlayer.setVodListener(this);

            TXVodPlayConfig config = new TXVodPlayConfig();
            vodPlayer.setConfig(config);

            vodPlayer.setAutoPlay(false);
        } else {
            if (usingVideoView) {
                if (videoView != null) videoView.onResume();
                // A video the user paused before leaving stays paused.
                if (vodPlayer != null && videoView != null && !vodPaused) {
                    vodPlayer.resume();
                }
            } else if (pausedMediaPlayer) {
                mediaPlayer.start();
                pausedMediaPlayer = false;
            }
        }
    }

    /**
     * Set when a tap pauses the current video, and cleared whenever a video is stopped or
     * switched; unlike paused, it records the user's choice.
     */
    private boolean vodPaused = false; // 记录 vodPlayer 是否暂停

    @Override
    public void bindPlayerViews(String url, TXCloudVideoView videoView, ImageView coverImg, ImageView playIcon, ImageView pauseIcon) {
        // mediaPlayer点击时切换要reset并刷新UI
        if (!usingVideoView && mediaPlayer != null) {
            // Unlike bindSeekBar, this resets the MediaPlayer even when it is not prepared,
            // whenever the last mode was the MediaPlayer.
            mediaPlayer.reset();
            handler.removeCallbacks(progressUpdater);
            if (this.seekBar != null && this.playBtn != null) {
                this.seekBar.setProgress(0);
                this.playBtn.setImageResource(R.drawable.icon_play);
            }
        }

        // 状态变量重置
        this.seekBar = null;
        // Dropping the old seek bar and button ends the progress updates and keeps completion
        // callbacks off the old item.
        this.playBtn = null;
        prepared = false;
        usingVideoView = true;
        // 已有播放器且就是当前url
        if (!TextUtils.isEmpty(playingUrl) && playingUrl.equals(url)) {
            // A repeat tap on the current video toggles pause and resume. A video that ended
            // without a user pause falls through and starts again.
            if (vodPlayer.isPlaying() && !vodPaused) {
                // 正在播放，点击后暂停
                if (this.playIcon != null) this.playIcon.setVisibility(View.VISIBLE);
                if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.INVISIBLE);
                vodPlayer.pause();
                vodPaused = true;
                return;
            } else if (vodPaused) {
                // 已暂停，点击后继续播放
                if (this.playIcon != null) this.playIcon.setVisibility(View.INVISIBLE);
                if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.VISIBLE);
                vodPlayer.resume();
                vodPaused = false;
                return;
            }
        }

        // 未播放或切换新视频，释放之前的视频控件
        if (this.videoView != null) {
            // The previous video item is put back to its cover state before its views are
            // replaced.
            this.videoView.setVisibility(View.INVISIBLE);
            this.coverImg.setVisibility(View.VISIBLE);
            this.playIcon.setVisibility(View.VISIBLE);
            this.pauseIcon.setVisibility(View.INVISIBLE);
        }

        // 绑定新控件并自动播放
        this.videoView = videoView;
        this.coverImg = coverImg;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        if (vodPlayer.isPlaying()) vodPlayer.stopPlay(false);
        vodPaused = false;
        playingUrl = url;
        // The view is attached before startPlay; with auto-play off, playback begins from the
        // prepared event.
        vodPlayer.setPlayerView(videoView);
        vodPlayer.startPlay(url);
    }

    /**
     * Play end and negative event codes show the cover and play icon; only play end also hides the
     * video view. Prepared hides the cover, shows the pause icon in video mode and resumes.
     * Progress arriving while the activity is paused pauses the video again, which covers a
     * prepare that completes after onPause.
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        Log.d(TAG, "event=" + event);
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            if (coverImg != null) {
                coverImg.setVisibility(View.VISIBLE);
            }
            if (playIcon != null) {
                playIcon.setVisibility(View.VISIBLE);
            }
            if (pauseIcon != null) {
                pauseIcon.setVisibility(View.INVISIBLE);
            }
            if (videoView != null) {
                videoView.setVisibility(View.INVISIBLE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            if (coverImg != null) {
                coverImg.setVisibility(View.GONE);
            }
            if (playIcon != null && usingVideoView) {
                playIcon.setVisibility(View.GONE);
                if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);
            }
            vodPlayer.resume();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (paused) {
                // 页面已暂停时保持暂停
                if (videoView != null) videoView.onPause();
                if (vodPlayer != null) vodPlayer.pause();
            }
        } else if (event < 0) {
            if (coverImg != null) {
                coverImg.setVisibility(View.VISIBLE);
            }
            if (playIcon != null) {
                playIcon.setVisibility(View.VISIBLE);
            }
            if (pauseIcon != null) {
                pauseIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.activity_disclose_list);
        super.initData(savedInstanceState);
        // 改变底部虚拟键盘颜色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Lays content under the status bar and uses dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        readTopicId();
        // A missing or non-positive id ends the screen before any view is wired or any request is
        // sent.
        if (topicId <= 0) {
            this.finish();
            return;
        }
        TopicVideoFragment videoFragment = new TopicVideoFragment();

        expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.ExpandStateListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (isExpanded) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mExpandCollapse.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mExpandCollapse.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });

        minRecyclerTop = ScreenUtils.dpToPx(160 - 16);

        // Fades in the top title as the app bar collapses. It stays transparent for the first
        // 200px the list rises from its highest top, then alpha rises linearly toward 1 at
        // minRecyclerTop. With max 600 and min 200, a top of 300 gives (600-200-300)/(400-200) =
        // 0.5, clamped to 0..1.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (mRecyclerView == null) return;
            int recyclerTop = mRecyclerView.getTop();

            if (recyclerTop > maxRecyclerTop) {
                maxRecyclerTop = recyclerTop;
            }
            // Zero or negative tops are ignored, so the lower bound stays positive.
            if (recyclerTop > 0 && recyclerTop < minRecyclerTop) {
                minRecyclerTop = recyclerTop;
            }

            // 标题栏随列表上移渐显
            if (maxRecyclerTop - recyclerTop < 200) {
                mTitle.setAlpha(0f);
            } else {
                float alpha = (maxRecyclerTop - 200 - recyclerTop) * 1.0f / ((maxRecyclerTop- 200) - minRecyclerTop);
                if (alpha > 1f) alpha = 1f;
                if (alpha < 0f) alpha = 0f;
                mTitle.setAlpha(alpha);
            }
        });

        mTopBack.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            finish();
        });

        // Removes the app bar's outline, so it casts no elevation shadow, and gives the
        // coordinator a rectangular bounds outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAppBarLayout.setOutlineProvider(null);
            mCollapsingToolbarLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new DiscloseAdapter(this);
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_mime_list_empty, null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisible - firstVisible + 1;
                stopPlayIfOffscreen();
                Log.d(TAG, "firstVisibleItem="+ firstVisible +",lastVisibleItem="+lastVisible);
            }
        });

        initVodPlayer();
        mediaPlayer = new MediaPlayer();

        loadTopicDetail();
        loadTopicList();
    }

    /**
     * Destroys the video view, stops the video with its last frame cleared, removes the progress
     * updates, then releases the MediaPlayer. Each reference is nulled afterwards.
     */
    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true); // true 代表清除最后一帧画面
        }
        vodPaused = false;
        vodPlayer = null;
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        super.onDestroy();
    }

    @Override
    public DisclosePresenter obtainPresenter() {
        return new DisclosePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_topic_detail1;
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    /**
     * Presenter replies arrive with what 1001 and are told apart by arg1. 0x110 shows the main
     * state and binds the topic header. 0x111 fills the list: page 1 replaces the data, a later
     * empty or null page ends load-more, and a non-empty page is appended and completes the load.
     */
    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1001:
                if (0x110 == msg.arg1) {
                    stateMain();
                    DiscloseTagDetail detail = (DiscloseTagDetail) msg.obj;
                    topic = detail.tag;
                    bindTopicInfo();
                } else if (0x111 == msg.arg1) {
                    ResponseBase<TopicDiscloseList> response = (ResponseBase<TopicDiscloseList>) msg.obj;
                    if (page == 1) {
                        List<DiscloseItem> data = response.data.list;
                        adapter.setNewData(data);
                    } else if (response.data.list == null || response.data.list.isEmpty()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData(response.data.list);
                        adapter.loadMoreComplete();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Removes each listed item whose id matches the deleted disclosure through the iterator, so
     * removal inside the loop is allowed, then redraws the whole list.
     */
    @Subscriber
    public void onEvent(DeleteDiscloseEvent event) {
        if (adapter != null) {
            if(!adapter.getData().isEmpty()){
                for (Iterator<DiscloseItem> iterator = adapter.getData().iterator(); iterator.hasNext(); ) {
                    DiscloseItem next = iterator.next();
                    if (next.id == event.discloseId) {
                        iterator.remove();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uses this.adapter because the parameter of the same name shadows the field. Items with
     * adv_type above 0 have their click reported; status 0 then opens the url in the in-app web
     * page, and other statuses are routed from the item's fields. Every other item opens its
     * detail screen by id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DiscloseItem item = this.adapter.getItem(position);
        if (item != null) {
            if (item.adv_type > 0) {
                // 上报点击行为
                this.reportAdvClick(item.id);
                if (item.status == 0) { // 内链
                    ShopWebActivity.startShareable(this, item.url, item.title, true);
                } else {
                    ActionRouter.route(item.modelid, item.cid_type, this, item.cid, item.url, item.content, item.live_type, item.adv_data);
                }
            } else {
                DiscloseDetailActivity.launch(this, item.id);
            }
        }
    }

    /**
     * The page is advanced first, so the request fetches the next page and handleMessage appends
     * it.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        loadTopicList();
    }
}
