/*
 * Shows one user's disclose items in a paged, pull-to-refresh list and plays the one video or
 * audio attachment the list asks for. requestDisclosePage sends the uid, the page and a page size
 * of 8 to the presenter. handleMessage replaces the list for page 1 and appends later pages. A
 * single TXVodPlayer and a single MediaPlayer are shared across rows: bindPlayerViews and
 * bindSeekBar switch between video and audio mode, stop whatever played before, and use currentUrl
 * to turn a repeat tap into pause or resume. Scrolling, lifecycle and visibility callbacks pause,
 * resume or stop playback, and an event-bus subscriber removes deleted items.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerControlCallback;
import com.nordetra.fsapplication.event.DeleteDiscloseEvent;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.modle.disclose.TopicDiscloseList;
import com.nordetra.fsapplication.mvp.presenter.DisclosePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.DiscloseAdapter2;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * Implements the load-more, player-event, player-control and item-click callbacks itself, so the
 * adapter and the video player call straight back into the shared playback state kept in these
 * fields.
 */
public class MyDiscloseFragment extends SimpleFragment<DisclosePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, ITXVodPlayListener, PlayerControlCallback, BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled in by the generated view binder and nulled again on unbind.
     */
    @BindView(R.id.list)
    RecyclerView mListView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private LinearLayoutManager layoutManager;
    private DiscloseAdapter2 adapter;
    /**
     * One-based page counter: set to 1 on refresh, raised before each load-more, and lowered again
     * when that request fails.
     */
    private int page = 1;
    private String userId = "";
    private TXVodPlayer vodPlayer;
    /**
     * URL last handed to either player; shared by video and audio mode, matched against a tapped
     * row to toggle pause, and against visible rows to decide whether to stop playback.
     */
    private String currentUrl;
    /**
     * Visible range taken from the layout manager on every scroll; both stay 0 until the first
     * scroll.
     */
    private int firstVisiblePosition, lastVisiblePosition, visibleCount;
    /**
     * Views of the video row bound to vodPlayer; replaced for each new video, and playerView and
     * coverImage are set to null when audio takes over.
     */
    private TXCloudVideoView playerView;
    private ImageView coverImage;
    private ImageView playButton;
    private ImageView pauseButton;
    /**
     * One MediaPlayer reused for every audio row; it is reset before each new source and released
     * in onDestroy.
     */
    private MediaPlayer audioPlayer = new MediaPlayer();
    /**
     * Progress bar and play/pause icon of the audio row currently bound; set in bindSeekBar and
     * cleared in bindPlayerViews.
     */
    private SeekBar progressBar;
    private ImageView controlIcon;
    private int audioDuration;
    /**
     * True only once onPrepared has fired for the current audio source; it gates the progress loop
     * and the resume-from-pause path.
     */
    private boolean audioPrepared = false;
    private boolean audioPaused = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Polls the audio position every 200 ms and scales it to 0..100, e.g. 30,000 ms into a 120,000
     * ms track gives 25. The loop ends when the audio is not prepared, the bar is gone or the
     * duration is not positive, and every audio reset also removes it.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (audioPlayer != null && audioPrepared) {
                int currentPosition = audioPlayer.getCurrentPosition();
                int progress = (int) (currentPosition * 100f / audioDuration);
                // 必须在 post 前检查视图是否已销毁
                if (progressBar != null && audioDuration > 0) {
                    progressBar.setProgress(progress);
                    mainHandler.postDelayed(this, 200);
                }
            }
        }
    };
    /**
     * Set in onPause and cleared in onResume; progress events check it so that a video still
     * running while paused is paused again.
     */
    private boolean fragmentPaused;
    /**
     * Marks audio paused by the lifecycle or by visibility rather than by the user, so only that
     * case restarts it later.
     */
    private boolean resumeAudioPending = false;
    /**
     * True while the shared players serve a video row and false for audio; it starts true, so
     * lifecycle pauses target the video player until audio is chosen.
     */
    private boolean videoMode = true;
    /**
     * Set when the user pauses the current video by tapping it again; cleared whenever that video
     * is stopped or resumed.
     */
    private boolean videoPaused = false;

    /** 根据 firstVisiblePosition 到 lastVisiblePosition 范围内是否有正在播放的视频，没有则释放播放器 */
    private void releaseOffscreenVideo() {
        // Because && binds tighter than ||, this reads as adapter == null || (vodPlayer == null &&
        // !audioPrepared).
        if (adapter == null || vodPlayer == null && !audioPrepared) return;
        if (TextUtils.isEmpty(currentUrl)) return;
        // 若当前没有播放且非暂停状态，不需要释放
        if (!vodPlayer.isPlaying() && !this.audioPlayer.isPlaying() && !videoPaused) return;
        List<DiscloseItem> items = adapter.getData();
        if (items == null || items.isEmpty()) return;
        boolean foundPlaying = false;
        // Scans the visible range, clamped to the list size, for a row whose first attachment URL
        // equals currentUrl; e.g. with rows 3..6 visible and the playing item at 9, nothing
        // matches and playback is stopped.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (i < 0 || i >= items.size()) continue;
            DiscloseItem item = items.get(i);
            if (item.attach != null && !item.attach.isEmpty()
                    && currentUrl.equals(item.attach.get(0).url)) {
                foundPlaying = true;
                break;
            }
        }
        if (!foundPlaying) {
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (playButton != null) playButton.setVisibility(View.VISIBLE);
            if (pauseButton != null) pauseButton.setVisibility(View.INVISIBLE);
            if (playerView != null) playerView.setVisibility(View.INVISIBLE);
            vodPlayer.stopPlay(false);
            videoPaused = false;
            // Audio is reset only while it is actually playing, so audio that is paused keeps its
            // prepared state.
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.reset();
                audioPrepared = false;
                mainHandler.removeCallbacks(progressUpdater);
                if (progressBar != null) progressBar.setProgress(0);
                if (controlIcon != null) controlIcon.setImageResource(R.drawable.icon_detail_play);
            }
        }
    }

    /** 延迟 500ms 结束下拉刷新 */
    private void finishRefreshDelayed() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the layout may be unbound when the 500 ms delay ends;
                    // the hint text then goes back to its idle prompt.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.error_layout2);
        super.initData();
        if (getArguments() != null) {
            // Bundle.getString returns null when USER_ID is absent, which replaces the empty
            // default.
            userId = getArguments().getString("USER_ID");
        }
        initRefresh();
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        adapter = new DiscloseAdapter2(this);
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        // Registers onLoadMoreRequested as the list's load-more handler.
        adapter.setOnLoadMoreListener(this, mListView);
        adapter.setOnItemClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.empty_disclose_layout, null);
        adapter.setEmptyView(view);
        // On every scroll the visible range is recomputed and playback whose row has left the
        // screen is stopped.
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
                releaseOffscreenVideo();
                Log.d(TAG, "firstVisibleItem=" + firstVisiblePosition + ",lastVisibleItem=" + lastVisiblePosition);
            }
        });
        initVideoPlayer();
        mListView.setAdapter(adapter);
        // Shows the loading state and requests page 1; handleMessage later switches to the main or
        // the error state.
        stateLoading();
        page = 1;
        requestDisclosePage();
    }

    private void initVideoPlayer() {
        vodPlayer = new TXVodPlayer(getContext());
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        vodPlayer.setVodListener(this);
        TXVodPlayConfig config = new TXVodPlayConfig();
        vodPlayer.setConfig(config);
        // With autoplay off, startPlay only prepares the stream; the PREPARED event handler then
        // calls resume and swaps the row's controls.
        vodPlayer.setAutoPlay(false);
    }

    private void initRefresh() {
        // A pull restarts at page 1, so handleMessage replaces the list and stops any playback.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                tipsTv.setText("正在刷新...");
                requestDisclosePage();
            }
        });
        // Checked again after the delay because the view may be unbound by then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        }, 500);
    }

    private void requestDisclosePage() {
        CommonParam param = new CommonParam();
        param.put("uid", userId);
        param.put("page", page);
        // arg1 272 tags the reply so handleMessage can tell this request apart from others.
        param.put("pcount", 8);
        Message message = Message.obtain(this);
        message.arg1 = 272;
        // The presenter is created here if the base class has not supplied one.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getMyDisclose(message, param);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public DisclosePresenter obtainPresenter() {
        return new DisclosePresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void bindSeekBar(String url, ImageView controlIcon, SeekBar progressBar) {
        // 若为当前正在播放的音频，切换播放/暂停即可
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(url)) {
            // A repeat tap while the audio plays pauses it; a tap while it is paused and prepared
            // restarts it. A tap during preparation falls through and loads the same URL again.
            if (this.audioPlayer.isPlaying()) {
                this.audioPlayer.pause();
                this.controlIcon.setImageResource(R.drawable.icon_detail_play);
                audioPaused = true;
                return;
            }
            if (audioPaused && audioPrepared) {
                this.audioPlayer.start();
                this.controlIcon.setImageResource(R.drawable.icon_detail_pause);
                audioPaused = false;
                return;
            }
        }
        // 切换到音频模式：重置上次的音频播放器
        if (!videoMode && this.audioPlayer != null && audioPrepared) {
            this.audioPlayer.reset();
            mainHandler.removeCallbacks(progressUpdater);
            if (this.progressBar != null && this.controlIcon != null) {
                this.progressBar.setProgress(0);
                this.controlIcon.setImageResource(R.drawable.icon_detail_play);
            }
        }
        // Past this point any video is stopped and its row restored, so only one medium plays at a
        // time.
        audioPaused = false;
        videoMode = false;
        audioPrepared = false;
        // 重置视频时视图状态
        if (playerView != null) {
            playerView.setVisibility(View.INVISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            if (pauseButton != null) pauseButton.setVisibility(View.INVISIBLE);
        }
        // Dropping these views stops later video events and scroll releases from touching the old
        // video row; playButton and pauseButton are kept.
        playerView = null;
        coverImage = null;
        this.controlIcon = controlIcon;
        this.progressBar = progressBar;
        if (vodPlayer.isPlaying()) vodPlayer.stopPlay(false);
        videoPaused = false;
        currentUrl = url;
        // reset returns the player to the idle state, which setDataSource requires.
        this.audioPlayer.reset();
        try {
            this.audioPlayer.setDataSource(currentUrl);
            this.audioPlayer.prepareAsync();
            // onPrepared stores the duration, shows the pause icon, starts playback and begins the
            // progress loop.
            this.audioPlayer.setOnPreparedListener(mp -> {
                audioPrepared = true;
                audioDuration = this.audioPlayer.getDuration();
                this.controlIcon.setImageResource(R.drawable.icon_detail_pause);
                this.audioPlayer.start();
                mainHandler.post(progressUpdater);
            });
            // On completion the loop stops and the bar and icon return to their idle state;
            // audioPrepared stays true.
            this.audioPlayer.setOnCompletionListener(mp -> {
                mainHandler.removeCallbacks(progressUpdater);
                if (this.progressBar != null) {
                    this.progressBar.setProgress(0);
                    this.controlIcon.setImageResource(R.drawable.icon_detail_play);
                }
            });
        } catch (IOException e) {
            // If the source fails to load, the error is only logged and audioPrepared stays false,
            // so the row is left idle.
            e.printStackTrace();
        }
    }

    @Override
    public void bindPlayerViews(String url, TXCloudVideoView playerView, ImageView coverImage, ImageView playButton, ImageView pauseButton) {
        // 切换到视频模式：释放音频播放器
        if (!videoMode && audioPlayer != null) {
            audioPlayer.reset();
            mainHandler.removeCallbacks(progressUpdater);
            if (progressBar != null && controlIcon != null) {
                progressBar.setProgress(0);
                controlIcon.setImageResource(R.drawable.icon_detail_play);
            }
        }
        // The audio row is detached whatever the mode was, so a later bindSeekBar call starts from
        // a clean state.
        progressBar = null;
        controlIcon = null;
        audioPrepared = false;
        videoMode = true;
        // 若为当前正在播放的视频，切换播放/暂停即可
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(url)) {
            // Playing and not user-paused leads to pause; user-paused leads to resume. A video
            // that has ended or failed falls through and is started again.
            if (vodPlayer.isPlaying() && !videoPaused) {
                if (this.playButton != null) this.playButton.setVisibility(View.VISIBLE);
                if (this.pauseButton != null) this.pauseButton.setVisibility(View.INVISIBLE);
                vodPlayer.pause();
                videoPaused = true;
                return;
            }
            if (videoPaused) {
                if (this.playButton != null) this.playButton.setVisibility(View.INVISIBLE);
                if (this.pauseButton != null) this.pauseButton.setVisibility(View.VISIBLE);
                vodPlayer.resume();
                videoPaused = false;
                return;
            }
        }
        // 切换前重置上一个视频的视图状态
        if (this.playerView != null) {
            this.playerView.setVisibility(View.INVISIBLE);
            this.coverImage.setVisibility(View.VISIBLE);
            this.playButton.setVisibility(View.VISIBLE);
            if (this.pauseButton != null) this.pauseButton.setVisibility(View.INVISIBLE);
        }
        this.playerView = playerView;
        this.coverImage = coverImage;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        if (vodPlayer.isPlaying()) vodPlayer.stopPlay(false);
        videoPaused = false;
        currentUrl = url;
        // The new view is attached before startPlay; the PREPARED event then shows the pause
        // button and starts playback.
        vodPlayer.setPlayerView(playerView);
        vodPlayer.startPlay(url);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_disclose, null);
    }

    @Override
    public void handleMessage(Message message) {
        // A what of 1001 marks success; any other reply tagged 272 is treated as a failure.
        if (message.what == 1001) {
            if (272 == message.arg1) {
                // For page 1 the refresh spinner stops and the loading state ends before the data
                // is applied.
                if (page == 1) {
                    finishRefreshDelayed();
                    stateMain();
                }
                ResponseBase base = (ResponseBase) message.obj;
                TopicDiscloseList data = (TopicDiscloseList) base.data;
                // Page 1 replaces the list, so the old row views are reset and the video and audio
                // are stopped, since the rows they drew into are rebuilt.
                if (page == 1) {
                    adapter.setNewData(data.list);
                    if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
                    if (playButton != null) playButton.setVisibility(View.VISIBLE);
                    if (pauseButton != null) pauseButton.setVisibility(View.INVISIBLE);
                    if (playerView != null) playerView.setVisibility(View.INVISIBLE);
                    if (vodPlayer != null && vodPlayer.isPlaying()) {
                        vodPlayer.stopPlay(false);
                    }
                    videoPaused = false;
                    mainHandler.removeCallbacks(progressUpdater);
                    if (audioPlayer != null) {
                        audioPlayer.reset();
                    }
                    audioPrepared = false;
                    audioPaused = false;
                    resumeAudioPending = false;
                } else {
                    // An empty later page ends load-more; otherwise the rows are appended and
                    // load-more is released for the next page.
                    if (data.list == null || data.list.isEmpty()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData(data.list);
                        adapter.loadMoreComplete();
                    }
                }
            }
        } else if (272 == message.arg1 && page == 1) {
            // A failed first page shows the error layout set in initData.
            finishRefreshDelayed();
            stateError();
        } else if (272 == message.arg1) {
            // The page number is moved back so the next load-more asks for the same page again;
            // e.g. if page 3 fails, page becomes 2 and the retry requests 3.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
        Log.d(TAG, "event=" + i);
        switch (i) {
            case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION:
                break;
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                break;
            // When playback ends, the cover and play button return and the video surface is
            // hidden.
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
                if (playButton != null) playButton.setVisibility(View.VISIBLE);
                if (pauseButton != null) pauseButton.setVisibility(View.INVISIBLE);
                if (playerView != null) playerView.setVisibility(View.INVISIBLE);
                break;
            // Autoplay is off, so preparation only swaps the row to its playing controls and
            // starts the video through resume.
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED: {
                if (coverImage != null) coverImage.setVisibility(View.GONE);
                if (playButton != null) playButton.setVisibility(View.GONE);
                if (pauseButton != null) pauseButton.setVisibility(View.VISIBLE);
                vodPlayer.resume();
            } break;
            // Each progress tick doubles as a check that pauses a video still running after the
            // fragment was paused.
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: {
                if (fragmentPaused) {
                    if (playerView != null) playerView.onPause();
                    if (vodPlayer != null) vodPlayer.pause();
                }
            } break;
            default:
                // Negative event codes put the row's cover and play button back and hide the pause
                // button.
                if (i < 0) {
                    if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
                    if (playButton != null) playButton.setVisibility(View.VISIBLE);
                    if (pauseButton != null) pauseButton.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so that DeleteDiscloseEvent reaches onEvent only
        // while the fragment is alive.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // Both players are torn down and the progress loop is removed before the event bus is
        // unregistered.
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
        videoPaused = false;
        vodPlayer = null;
        mainHandler.removeCallbacks(progressUpdater);
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        audioPrepared = false;
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscriber
    public void onEvent(DeleteDiscloseEvent event) {
        if (adapter == null || adapter.getData().isEmpty()) return;
        // Removal goes through the iterator so it is allowed during traversal; every item with a
        // matching id is removed, then the whole list is redrawn.
        Iterator<DiscloseItem> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            DiscloseItem item = iterator.next();
            if (item.id == event.discloseId) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DiscloseItem item = this.adapter.getItem(position);
        // A null item is ignored; otherwise the detail screen opens for that item's id.
        if (item != null) {
            DiscloseDetailActivity.launch(getContext(), item.id);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentPaused = true;
        // Video is paused whenever video mode is on; audio is paused only if it is playing, and
        // resumeAudioPending records that so a user pause is not undone on resume.
        if (videoMode) {
            if (playerView != null) playerView.onPause();
            if (vodPlayer != null) vodPlayer.pause();
        } else {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
                resumeAudioPending = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentPaused = false;
        // Rebuilds the player with the same settings as initVideoPlayer when vodPlayer is null.
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(getActivity());
            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            vodPlayer.setVodListener(this);
            TXVodPlayConfig config = new TXVodPlayConfig();
            vodPlayer.setConfig(config);
            vodPlayer.setAutoPlay(false);
        } else if (getUserVisibleHint()) {
            if (videoMode) {
                if (playerView != null) playerView.onResume();
                // resume() runs only when a player view is bound and the user has not paused it.
                if (vodPlayer != null && playerView != null && !videoPaused) vodPlayer.resume();
            } else {
                if (resumeAudioPending) {
                    audioPlayer.start();
                    resumeAudioPending = false;
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and handleMessage lowers it again if the request
        // fails.
        page ++;
        requestDisclosePage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Applies the same resume and pause rules as onResume and onPause when visibility changes
        // without a lifecycle call.
        if (isVisibleToUser) {
            if (videoMode) {
                if (playerView != null) playerView.onResume();
                if (vodPlayer != null && playerView != null && !videoPaused) vodPlayer.resume();
            } else {
                if (resumeAudioPending) {
                    audioPlayer.start();
                    resumeAudioPending = false;
                }
            }
        } else {
            if (videoMode) {
                if (playerView != null) playerView.onPause();
                if (vodPlayer != null) vodPlayer.pause();
            } else {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    resumeAudioPending = true;
                }
            }
        }
    }
}
