/*
 * Shows the user's collected disclose items in a paged, pull-to-refresh list and plays each row's
 * media inline. Video goes through one shared TXVodPlayer and audio through one shared
 * MediaPlayer. Rows call back through bindPlayerViews or bindSeekBar, which switch isVideoMode,
 * stop whichever player was active and swap the row views held in fields. requestList sends a page
 * request to the presenter, and handleMessage takes the reply: page 1 replaces the list and resets
 * playback, later pages are appended. Lifecycle and visibility hooks pause and resume the active
 * mode, and hideVideoIfOffscreen stops playback once the playing row scrolls out of view.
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
import com.nordetra.fsapplication.mvp.presenter.DisclosePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.DiscloseAdapter2;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * The fragment is its own load-more, item-click, VOD and player-control listener, so rows and the
 * player all drive the single set of playback fields below.
 */
public class MyCollectDiscloseFragment extends SimpleFragment<DisclosePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, ITXVodPlayListener, PlayerControlCallback, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.list)
    RecyclerView mListView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;

    private LinearLayoutManager layoutManager;
    private DiscloseAdapter2 adapter;
    /**
     * These are refreshed on every scroll, and visibleCount is the inclusive span: first 3 and
     * last 6 give 4.
     */
    private int firstVisiblePos, lastVisiblePos, visibleCount;
    private MediaPlayer mediaPlayer;
    private TXVodPlayer player;
    private ImageView playButton, playIcon, pauseIcon, coverImage;
    private SeekBar progressBar;
    private TXCloudVideoView playerView;
    /**
     * Holds the URL last bound in either mode; binding the same URL again toggles pause instead of
     * restarting.
     */
    private String currentUrl;
    /**
     * Audio length in milliseconds, read in the prepared listener and used as the progress
     * divisor.
     */
    private int duration;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    /**
     * 1-based page sent with each request: reset to 1 on refresh, raised on load-more and lowered
     * again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * True only between the audio prepared callback and the next reset; it gates the progress loop
     * and the resume branch of bindSeekBar.
     */
    private boolean mediaPrepared = false;
    /**
     * Set when a same-URL tap pauses audio, so the next same-URL tap resumes it instead of
     * preparing it again.
     */
    private boolean pausedByUser = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Polls the audio position on the main thread every 200 ms and maps it to 0–100, e.g. 30000 ms
     * of 120000 ms gives 25. It re-posts itself only while the player is prepared, a bar is held
     * and duration is positive, so clearing any of these ends the loop.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPrepared) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                int progress = (int) ((currentPosition * 100f) / duration);
                if (progressBar != null && duration > 0) {
                    progressBar.setProgress(progress);
                    mainHandler.postDelayed(this, 200);
                }
            }
        }
    };

    /**
     * Set only when a lifecycle or visibility hook paused audio that was playing, so those hooks
     * restart just that audio.
     */
    private boolean resumeAudioPending = false;
    /**
     * Chooses which player the lifecycle hooks control; it starts as video and is flipped by
     * bindPlayerViews and bindSeekBar.
     */
    private boolean isVideoMode = true;
    /**
     * Records a user pause of video so that visibility and resume hooks leave it paused.
     */
    private boolean videoPaused = false;

    public static MyCollectDiscloseFragment newInstance() {
        Bundle args = new Bundle();
        MyCollectDiscloseFragment fragment = new MyCollectDiscloseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DisclosePresenter obtainPresenter() {
        return new DisclosePresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myquestion_list, null);
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isVideoMode) {
                if (playerView != null) playerView.onResume();
                if (player != null && playerView != null && !videoPaused) player.resume();
            } else {
                if (resumeAudioPending) {
                    mediaPlayer.start();
                    resumeAudioPending = false;
                }
            }
        } else {
            if (isVideoMode) {
                if (playerView != null) playerView.onPause();
                if (player != null) player.pause();
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    resumeAudioPending = true;
                }
            }
        }
    }

    private void initVideoPlayer() {
        // Render rotation 0, render mode 1 and autoplay off; onResume repeats these settings if
        // the player is null, and events go to onPlayEvent.
        player = new TXVodPlayer(getContext());
        player.setRenderRotation(0);
        player.setRenderMode(1);
        player.setVodListener(this);

        TXVodPlayConfig config = new TXVodPlayConfig();
        player.setConfig(config);
        player.setAutoPlay(false);
    }

    private void initRefresh() {
        // A pull resets paging to the first page, so handleMessage replaces the list instead of
        // appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageIndex = 1;
                tipsTv.setText("正在刷新...");
                requestList();
            }
        });

        // After 500 ms the header height is set to 44 dp converted to pixels.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                int scrollRange = DensityUtil.dp2px(44);
                refreshLayout.setHeaderHeightPx(scrollRange);
            }
        }, 500);
    }

    @Override
    public void handleMessage(Message msg) {
        if (1001 == msg.what) {
            if (272 == msg.arg1) {
                if (pageIndex == 1) {
                    finishRefreshAfterDelay();
                    stateMain();
                }
                ResponseBase response = (ResponseBase) msg.obj;
                // A new first page makes every held row view stale, so both players stop and all
                // flags and references are cleared, leaving nothing tied to a recycled row.
                if (pageIndex == 1) {
                    adapter.setNewData((List<DiscloseItem>) response.data);
                    if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
                    if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);
                    if (coverImage != null) coverImage.setVisibility(View.INVISIBLE);
                    if (playerView != null) playerView.setVisibility(View.INVISIBLE);
                    if (player != null && player.isPlaying()) {
                        player.stopPlay(false);
                    }
                    videoPaused = false;
                    if (!isVideoMode && mediaPlayer != null) {
                        mediaPlayer.reset();
                        mainHandler.removeCallbacks(progressUpdater);
                    }
                    mediaPrepared = false;
                    pausedByUser = false;
                    resumeAudioPending = false;
                    progressBar = null;
                    playButton = null;
                } else {
                    // A null or empty later page ends load-more; otherwise the rows are appended
                    // and the footer returns to idle.
                    if (response.data == null || ((List) response.data).isEmpty()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData((Collection<DiscloseItem>) response.data);
                        adapter.loadMoreComplete();
                    }
                }
            }
        } else if (272 == msg.arg1 && pageIndex == 1) {
            finishRefreshAfterDelay();
            stateError();
        } else if (272 == msg.arg1) {
            // Undoes the increment from onLoadMoreRequested: a failed page 3 leaves pageIndex at
            // 2, so a retry asks for page 3 again.
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    private void requestList() {
        // Asks for page pageIndex with 8 items and type 303. The message targets this fragment,
        // and arg1 272 lets handleMessage recognise the reply; the presenter is created here if it
        // is still null.
        CommonParam param = new CommonParam();
        param.put("type", 303);
        param.put("page", pageIndex);
        param.put("pcount", 8);

        Message message = Message.obtain(this);
        message.arg1 = 272;
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getCollectDisclose(message, param);
    }

    private void finishRefreshAfterDelay() {
        // Closes the refresh header after 500 ms; refreshLayout is checked again inside because
        // unbinding can clear it before the runnable runs.
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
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
        // Both players are created here, and bindPlayerViews and bindSeekBar call them without
        // null checks, so rows rely on this having run.
        setErrorResource(R.layout.layout_error_tip);
        super.initData();

        initRefresh();

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);

        // 创建适配器时设置 PlayerControlCallback
        adapter = new DiscloseAdapter2(this);
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        adapter.setOnLoadMoreListener(this, mListView);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null));

        // Each scroll recomputes the visible range and checks whether the playing item is still on
        // screen.
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePos - firstVisiblePos + 1;
                hideVideoIfOffscreen();
                Log.d(TAG,"firstVisibleItem="+firstVisiblePos+",lastVisibleItem="+lastVisiblePos);
            }
        });

        initVideoPlayer();
        mediaPlayer = new MediaPlayer();

        mListView.setAdapter(adapter);
        // Shows the loading state, then requests the first page; handleMessage handles the reply.
        stateLoading();
        pageIndex = 1;
        requestList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item through the field adapter rather than the parameter; a null item opens
        // nothing.
        DiscloseItem item = this.adapter.getItem(position);
        if (item != null) {
            DiscloseDetailActivity.launch(getContext(), item.id);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, and handleMessage rolls it back on failure.
        pageIndex++;
        requestList();
    }

    @Override
    public void bindPlayerViews(String url, TXCloudVideoView playerView, ImageView playIcon, ImageView pauseIcon, ImageView coverImage) {
        // Switching to video tears down any prepared or preparing audio and drops its bar and
        // button references.
        if (!isVideoMode && mediaPlayer != null) {
            mediaPlayer.reset();
            mainHandler.removeCallbacks(progressUpdater);
            if (progressBar != null && playButton != null) {
                progressBar.setProgress(0);
                playButton.setImageResource(R.mipmap.disclose_play_icon);
            }
        }
        this.progressBar = null;
        this.playButton = null;
        mediaPrepared = false;

        // A second bind with the same URL toggles: playing unpaused video pauses and shows the
        // pause icon, and paused video resumes. Any other state, such as after playback ended,
        // falls through and restarts the stream.
        isVideoMode = true;
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(url)) {
            if (player.isPlaying() && !videoPaused) {
                if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.VISIBLE);
                if (this.coverImage != null) this.coverImage.setVisibility(View.INVISIBLE);
                player.pause();
                videoPaused = true;
                return;
            } else if (videoPaused) {
                if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.INVISIBLE);
                if (this.coverImage != null) this.coverImage.setVisibility(View.VISIBLE);
                player.resume();
                videoPaused = false;
                return;
            }
        }

        // The previous row's views go back to their idle look before this row's views replace
        // them.
        if (this.playerView != null) {
            this.playerView.setVisibility(View.INVISIBLE);
            this.playIcon.setVisibility(View.VISIBLE);
            this.pauseIcon.setVisibility(View.VISIBLE);
            if (this.coverImage != null) this.coverImage.setVisibility(View.INVISIBLE);
        }

        this.playerView = playerView;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.coverImage = coverImage;

        // Stopping first keeps one stream on the shared player; videoPaused is cleared because the
        // new stream starts unpaused.
        if (player.isPlaying()) {
            player.stopPlay(false);
        }
        videoPaused = false;
        currentUrl = url;
        player.setPlayerView(playerView);
        player.startPlay(url);
    }

    @Override
    public void bindSeekBar(String url, ImageView playButton, SeekBar seekBar) {
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(url)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                this.playButton.setImageResource(R.mipmap.disclose_play_icon);
                pausedByUser = true;
                return;
            } else if (pausedByUser && mediaPrepared) {
                mediaPlayer.start();
                this.playButton.setImageResource(R.mipmap.disclose_pause_icon);
                pausedByUser = false;
                return;
            }
        }

        // A prepared previous clip is reset, and its bar and button are cleared before they are
        // replaced.
        if (!isVideoMode && mediaPlayer != null && mediaPrepared) {
            mediaPlayer.reset();
            mainHandler.removeCallbacks(progressUpdater);
            if (this.progressBar != null && this.playButton != null) {
                this.progressBar.setProgress(0);
                this.playButton.setImageResource(R.mipmap.disclose_play_icon);
            }
        }
        pausedByUser = false;
        isVideoMode = false;
        mediaPrepared = false;

        // Leaving video mode returns the last video row to its idle look and drops its views; the
        // stream itself is stopped below.
        if (playerView != null) {
            playerView.setVisibility(View.INVISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.VISIBLE);
            if (coverImage != null) coverImage.setVisibility(View.INVISIBLE);
        }
        playerView = null;
        playIcon = null;

        this.playButton = playButton;
        this.progressBar = seekBar;

        if (player.isPlaying()) {
            player.stopPlay(false);
        }
        videoPaused = false;
        currentUrl = url;
        // Resetting returns the MediaPlayer to its idle state, which setDataSource needs even when
        // an earlier clip was still preparing.
        mediaPlayer.reset();

        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            // Once prepared, the clip stores its duration, starts, shows the pause icon and starts
            // the progress loop.
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPrepared = true;
                duration = mediaPlayer.getDuration();
                this.playButton.setImageResource(R.mipmap.disclose_pause_icon);
                mediaPlayer.start();
                mainHandler.post(progressUpdater);
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                // Completion stops the progress loop and returns the bar and button to their start
                // state, while mediaPrepared stays true.
                mainHandler.removeCallbacks(progressUpdater);
                if (progressBar != null) {
                    progressBar.setProgress(0);
                    this.playButton.setImageResource(R.mipmap.disclose_play_icon);
                }
            });
        } catch (IOException e) {
            // A failed data source is only logged; currentUrl already names this URL, with no clip
            // prepared.
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int e, Bundle bundle) {
        Log.d(TAG, "event=" + e);
        if (e == 2006) {
            // playback ended
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);
            if (coverImage != null) coverImage.setVisibility(View.INVISIBLE);
            if (playerView != null) playerView.setVisibility(View.INVISIBLE);
        } else if (e == 2013) {
            // prepared
            if (playIcon != null) playIcon.setVisibility(View.GONE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.GONE);
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            player.resume();
        } else if (e == 2005) {
            // progress update: keep paused while in background
            if (inBackground) {
                if (playerView != null) playerView.onPause();
                if (player != null) player.pause();
            }
        } else if (e < 0) {
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);
            if (coverImage != null) coverImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set by onPause and cleared by onResume; onPlayEvent reads it to pause video again when
     * progress events arrive in the background.
     */
    private boolean inBackground;

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }


    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
        if (null == player) {
            player = new TXVodPlayer(getActivity());
            player.setRenderRotation(0);
            player.setRenderMode(1);
            player.setVodListener(this);
            TXVodPlayConfig config = new TXVodPlayConfig();
            player.setConfig(config);
            player.setAutoPlay(false);
        } else if (getUserVisibleHint()) {
            if (isVideoMode) {
                if (playerView != null) playerView.onResume();
                if (player != null && playerView != null && !videoPaused) player.resume();
            } else {
                if (resumeAudioPending) {
                    mediaPlayer.start();
                    resumeAudioPending = false;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        inBackground = true;
        if (isVideoMode) {
            if (playerView != null) playerView.onPause();
            if (player != null) player.pause();
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                resumeAudioPending = true;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers for DeleteDiscloseEvent; onDestroy unregisters.
        super.onCreate(savedInstanceState);
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        if (player != null) {
            player.stopPlay(true);
        }
        videoPaused = false;
        player = null;
        mainHandler.removeCallbacks(progressUpdater);
        mediaPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
    }


    private void hideVideoIfOffscreen() {
        // Stops playback when no visible row's first attachment URL matches currentUrl. It returns
        // early if there is no adapter, no active or paused media, or no data.
        if (adapter == null || (player == null && !mediaPrepared)) return;
        if (TextUtils.isEmpty(currentUrl) || !(player.isPlaying() || mediaPlayer.isPlaying() || videoPaused)) return;

        List<DiscloseItem> items = adapter.getData();
        if (items == null || items.isEmpty()) return;

        boolean found = false;
        // The range comes from the last scroll, and indexes outside the data list are skipped.
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            if (i < 0 || i >= items.size()) continue;
            DiscloseItem item = items.get(i);
            if (item.attach == null || item.attach.isEmpty()) continue;
            if (currentUrl.equals(item.attach.get(0).url)) {
                found = true;
                break;
            }
        }

        if (!found) {
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);
            if (coverImage != null) coverImage.setVisibility(View.INVISIBLE);
            if (playerView != null) playerView.setVisibility(View.INVISIBLE);
            player.stopPlay(false);
            videoPaused = false;
            // Audio is reset only while it is playing, and clearing mediaPrepared makes the
            // progress loop and resume logic treat it as unloaded.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPrepared = false;
                mainHandler.removeCallbacks(progressUpdater);
                if (playButton != null) playButton.setImageResource(R.mipmap.disclose_play_icon);
            }
        }
    }

    // EventBus 事件：删除动态时刷新列表
    @Subscriber
    public void onEvent(DeleteDiscloseEvent event) {
        // Removes every item whose id matches the event, not only the first, then redraws the
        // whole list; with no adapter or an empty list nothing happens.
        if (adapter != null && !adapter.getData().isEmpty()) {
            Iterator<DiscloseItem> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                DiscloseItem item = iterator.next();
                if (item.id == event.discloseId) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
