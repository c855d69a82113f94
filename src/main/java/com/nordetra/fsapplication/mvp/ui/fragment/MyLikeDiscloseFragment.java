/*
 * Shows the user's liked disclose items page by page through DisclosePresenter, with
 * pull-to-refresh and load-more, and plays one item's media at a time. Video goes through a
 * TXVodPlayer drawn into a TXCloudVideoView (bindPlayerViews); other media goes through a
 * MediaPlayer that drives a SeekBar (bindSeekBar). The fields usingVodPlayer, currentUrl and the
 * paused flags are shared state that the lifecycle methods, the scroll listener and handleMessage
 * read to pause, resume or stop the active player. Presenter replies arrive in handleMessage, told
 * apart by the arg1 tag the request set. initData must run before any play callback, because it
 * creates both players.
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

import com.bytedance.applog.tracker.Tracker;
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
import com.nordetra.fsapplication.mvp.ui.adapter.LikeDiscloseAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class MyLikeDiscloseFragment extends SimpleFragment<DisclosePresenter> implements BaseQuickAdapter.RequestLoadMoreListener,
        ITXVodPlayListener, PlayerControlCallback, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.list_view)
    RecyclerView mListView;
    /**
     * Page to request next: refresh resets it to 1, load-more increments it, and a failed
     * load-more decrements it again.
     */
    private int pageNumber = 1;
    private LikeDiscloseAdapter likeAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Recomputed on every scroll event and read by stopPlaybackOutOfView.
     */
    private int firstVisiblePos, lastVisiblePos, visibleCount;
    /**
     * Views of the item the vod player renders into; bindPlayerViews replaces them, and
     * bindSeekBar nulls playerView and coverImage.
     */
    private TXCloudVideoView playerView;
    private ImageView playIcon, coverImage, pauseIcon, playButton;
    private TXVodPlayer vodPlayer;
    /**
     * URL last handed to either player; tapping the same URL again toggles pause and resume
     * instead of restarting.
     */
    private String currentUrl;
    /**
     * True between onPause and onResume, so the 2005 branch of onPlayEvent pauses the vod player
     * again while the fragment is in the background.
     */
    private boolean pausedInBackground;

    @BindView(R.id.txt_tips)
    TextView tipsTv;

    private MediaPlayer mediaPlayer;
    private SeekBar progressBar;
    /**
     * Duration from MediaPlayer.getDuration, set in the prepared listener and used as the divisor
     * for the progress percentage.
     */
    private int videoDuration;
    /**
     * True only from the prepared callback until the next reset, so it guards calls that need a
     * prepared MediaPlayer.
     */
    private boolean mediaPrepared = false;
    /**
     * Marks a MediaPlayer pause made by tapping the playing item, so the next tap on the same URL
     * resumes rather than restarts.
     */
    private boolean pausedByUser = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Polls the MediaPlayer every 200 ms and shows the position as a percentage, e.g. 30000 ms of
     * 120000 ms gives 25. It stops rescheduling once the player is unprepared or there is no bar,
     * and callers also remove it on reset.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPrepared) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                int progress = (int) (currentPosition * 100f / videoDuration);
                if (progressBar != null && videoDuration > 0) {
                    progressBar.setProgress(progress);
                    mainHandler.postDelayed(this, 200);
                }
            }
        }
    };
    /**
     * Set only when a lifecycle or visibility change paused a playing MediaPlayer, so resuming
     * restarts that playback but not one the user paused.
     */
    private boolean pausedMediaPlayer = false;
    /**
     * Selects which player onPause, onResume and setUserVisibleHint act on; bindSeekBar clears it
     * and bindPlayerViews sets it.
     */
    private boolean usingVodPlayer = true;
    /**
     * User pause of the vod player; it keeps onResume and setUserVisibleHint from resuming
     * playback the user stopped.
     */
    private boolean vodPaused = false;

    public static MyLikeDiscloseFragment newInstance() {
        Bundle args = new Bundle();
        MyLikeDiscloseFragment fragment = new MyLikeDiscloseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DisclosePresenter obtainPresenter() {
        // Builds the presenter from the app component reached through the fragment's context; the
        // request methods also call this lazily when mPresenter is null.
        return new DisclosePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void bindSeekBar(String url, ImageView imageView, SeekBar seekBar) {
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(url)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setImageResource(R.mipmap.play_btn);
                pausedByUser = true;
                return;
            } else if (pausedByUser && mediaPrepared) {
                mediaPlayer.start();
                playButton.setImageResource(R.mipmap.pause_btn);
                pausedByUser = false;
                return;
            }
        }

        // When the previous item also used the MediaPlayer, its seek bar and button are reset here
        // before the fields are pointed at the new item.
        if (!usingVodPlayer && mediaPlayer != null && mediaPrepared) {
            mediaPlayer.reset();
            mainHandler.removeCallbacks(progressUpdater);
            if (progressBar != null && playButton != null) {
                progressBar.setProgress(0);
                playButton.setImageResource(R.mipmap.play_btn);
            }
        }
        pausedByUser = false;
        usingVodPlayer = false;
        mediaPrepared = false;

        // Leaving the vod player: the old video item goes back to showing its cover.
        if (playerView != null) {
            playerView.setVisibility(View.INVISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.VISIBLE);
            if (playIcon != null) {
                playIcon.setVisibility(View.INVISIBLE);
            }
        }
        playerView = null;
        coverImage = null;
        playButton = imageView;
        progressBar = seekBar;
        // Only one player plays at a time, so vod playback is stopped before the MediaPlayer
        // loads.
        if (vodPlayer.isPlaying()) {
            vodPlayer.stopPlay(false);
        }
        vodPaused = false;
        currentUrl = url;
        // reset returns the MediaPlayer to its idle state, which setDataSource requires whatever
        // state it was in before.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(currentUrl);
            mediaPlayer.prepareAsync();
            // When preparation ends, the duration is recorded, playback starts and progress
            // polling begins.
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                mediaPrepared = true;
                videoDuration = mediaPlayer.getDuration();
                playButton.setImageResource(R.mipmap.pause_btn);
                mediaPlayer.start();
                mainHandler.post(progressUpdater);
            });
            // On completion, polling stops and the bar and button return to the start;
            // mediaPrepared stays true, but a later tap restarts because isPlaying is false and
            // pausedByUser is false.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                mainHandler.removeCallbacks(progressUpdater);
                if (progressBar != null) {
                    progressBar.setProgress(0);
                    playButton.setImageResource(R.mipmap.play_btn);
                }
            });
        } catch (IOException e) {
            // On a load failure the trace is printed and mediaPrepared stays false, so the toggle
            // branch cannot start this player.
            e.printStackTrace();
        }
    }

    @Override
    public void bindPlayerViews(String url, TXCloudVideoView pv1, ImageView iv1, ImageView iv2, ImageView iv3) {
        if (!usingVodPlayer && mediaPlayer != null) {
            mediaPlayer.reset();
            mainHandler.removeCallbacks(progressUpdater);
            if (progressBar != null && playButton != null) {
                progressBar.setProgress(0);
                playButton.setImageResource(R.mipmap.play_btn);
            }
        }
        progressBar = null;
        playButton = null;
        mediaPrepared = false;
        usingVodPlayer = true;

        // Same URL: a playing vod is paused with the pause icon shown, and a user-paused vod is
        // resumed with the play icon shown. A stopped vod falls through and restarts.
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(url)) {
            if (vodPlayer.isPlaying() && !vodPaused) {
                if (pauseIcon != null) {
                    pauseIcon.setVisibility(View.VISIBLE);
                }
                if (playIcon != null) {
                    playIcon.setVisibility(View.INVISIBLE);
                }
                vodPlayer.pause();
                vodPaused = true;
                return;
            } else if (vodPaused) {
                if (pauseIcon != null) {
                    pauseIcon.setVisibility(View.INVISIBLE);
                }
                if (playIcon != null) {
                    playIcon.setVisibility(View.VISIBLE);
                }
                vodPlayer.resume();
                vodPaused = false;
                return;
            }
        }

        // The previously bound video item goes back to its cover before its views are replaced.
        if (playerView != null) {
            playerView.setVisibility(View.INVISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.VISIBLE);
            if (playIcon != null) {
                playIcon.setVisibility(View.INVISIBLE);
            }
        }

        playerView = pv1;
        coverImage = iv1;
        pauseIcon = iv2;
        playIcon = iv3;
        if (vodPlayer.isPlaying()) {
            vodPlayer.stopPlay(false);
        }
        vodPaused = false;
        currentUrl = url;
        // autoPlay is off (initVodPlayer), and the 2013 branch of onPlayEvent is where resume is
        // called and the cover hidden.
        vodPlayer.setPlayerView(playerView);
        vodPlayer.startPlay(url);
    }

    @Override
    public void handleMessage(Message message) {
        // A what value of 1001 takes this branch; any other value takes the else branch, which
        // shows the error state for a first page.
        if (1001 == message.what) {
            // Tag 272 is set by requestLikeList, so this is a page of the liked list.
            if (272 == message.arg1) {
                if (pageNumber == 1) {
                    finishRefreshWithTip();
                    stateMain();
                }
                ResponseBase response = (ResponseBase) message.obj;
                // A first page replaces the whole list, so every player is stopped and the bound
                // item views are reset, since those rows may now show other data.
                if (pageNumber == 1) {
                    likeAdapter.setNewData((List) response.data);
                    if (coverImage != null) {
                        coverImage.setVisibility(View.VISIBLE);
                    }
                    if (pauseIcon != null) {
                        pauseIcon.setVisibility(View.VISIBLE);
                    }
                    if (playIcon != null) {
                        playIcon.setVisibility(View.INVISIBLE);
                    }
                    if (playerView != null) {
                        playerView.setVisibility(View.INVISIBLE);
                    }
                    if (vodPlayer != null && vodPlayer.isPlaying()) {
                        vodPlayer.stopPlay(false);
                    }
                    vodPaused = false;
                    mainHandler.removeCallbacks(progressUpdater);
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                    }
                    mediaPrepared = false;
                    pausedByUser = false;
                    pausedMediaPlayer = false;
                } else {
                    // An empty or null later page ends load-more; otherwise the rows are appended
                    // and the footer is re-enabled.
                    if (response.data == null || ((List) response.data).isEmpty()) {
                        likeAdapter.loadMoreEnd();
                    } else {
                        likeAdapter.addData((Collection) response.data);
                        likeAdapter.loadMoreComplete();
                    }
                }
            } else if (273 == message.arg1) {
                hideLoading();
                shortToast("取消点赞成功");
                if (removePosition >= 0) {
                    likeAdapter.remove(removePosition);
                    likeAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (272 == message.arg1) {
                if (pageNumber == 1) {
                    finishRefreshWithTip();
                    stateError();
                } else {
                    // Rolls back the increment from onLoadMoreRequested, e.g. a failed page 3
                    // leaves pageNumber at 2 so the retry asks for page 3 again.
                    pageNumber--;
                    likeAdapter.loadMoreFail();
                }
            } else if (273 == message.arg1) {
                // Hides the loading view shown by the confirm button of the cancel dialog.
                hideLoading();
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initData() {
        setErrorResource(R.layout.not_data_content);
        super.initData();

        initRefreshLayout();

        // Sets up the list with its load-more footer, the item and child click handlers and the
        // empty view, then starts the first-page request.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        likeAdapter = new LikeDiscloseAdapter(this);
        likeAdapter.setLoadMoreView(new TCLoadMoreAltView());
        likeAdapter.setOnLoadMoreListener(this, mListView);
        likeAdapter.setOnItemClickListener(this);
        likeAdapter.setOnItemChildClickListener(this);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.not_data, null);
        likeAdapter.setEmptyView(emptyView);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // E.g. first 2 and last 5 give visibleCount 4; the range is then checked against
                // the playing item.
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePos - firstVisiblePos + 1;

                stopPlaybackOutOfView();

                Log.d(TAG, "firstVisibleItem=" + firstVisiblePos + ",lastVisibleItem=" + lastVisiblePos);
            }
        });

        // Both players are created here; bindPlayerViews, bindSeekBar and stopPlaybackOutOfView
        // call them without null checks.
        initVodPlayer();
        mediaPlayer = new MediaPlayer();
        mListView.setAdapter(likeAdapter);
        stateLoading();
        pageNumber = 1;
        requestLikeList();
    }

    // Stops playback when the playing item has scrolled out of the visible range.
    private void stopPlaybackOutOfView() {
        // Runs only when a URL is loaded and a player is playing or the vod is user-paused.
        if (likeAdapter != null && (vodPlayer != null || mediaPrepared) && !TextUtils.isEmpty(currentUrl)
                && (vodPlayer.isPlaying() || mediaPlayer.isPlaying() || vodPaused)) {
            List<DiscloseItem> data = likeAdapter.getData();
            if (data == null || data.isEmpty()) {
                return;
            }
            boolean inRange = false;
            // Positions outside the list are skipped; an item matches when the URL of its first
            // attachment equals currentUrl.
            for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                if (i >= 0 && i < data.size()) {
                    DiscloseItem item = data.get(i);
                    if (item.attach != null && !item.attach.isEmpty() && currentUrl.equals(item.attach.get(0).url)) {
                        inRange = true;
                        break;
                    }
                }
            }
            // No visible row matches, so the covers are restored and the vod is stopped. The
            // MediaPlayer is reset only while it is playing, so a user-paused one stays prepared.
            if (!inRange) {
                if (coverImage != null) {
                    coverImage.setVisibility(View.VISIBLE);
                }
                if (pauseIcon != null) {
                    pauseIcon.setVisibility(View.VISIBLE);
                }
                if (playIcon != null) {
                    playIcon.setVisibility(View.INVISIBLE);
                }
                if (playerView != null) {
                    playerView.setVisibility(View.INVISIBLE);
                }
                vodPlayer.stopPlay(false);
                vodPaused = false;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.reset();
                    mediaPrepared = false;
                    mainHandler.removeCallbacks(progressUpdater);
                    if (progressBar != null && playButton != null) {
                        progressBar.setProgress(0);
                        playButton.setImageResource(R.mipmap.play_btn);
                    }
                }
            }
        }
    }

    private void initRefreshLayout() {
        // Pulling down reloads from page 1, and handleMessage then treats the reply as a new first
        // page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageNumber = 1;
                tipsTv.setText("正在刷新...");
                requestLikeList();
            }
        });

        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        }, 500);
    }

    private void finishRefreshWithTip() {
        if (refreshLayout != null) {
            // Runs after 500 ms, and refreshLayout is checked again inside because unbinding can
            // null it before the delayed task runs.
            refreshLayout.postDelayed(() -> {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    tipsTv.setText("松开即可刷新");
                }
            }, 500);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle netdata) {

    }

    private void initVodPlayer() {
        vodPlayer = new TXVodPlayer(getContext());
        vodPlayer.setRenderRotation(0);
        vodPlayer.setRenderMode(1);
        // Registers this fragment so onPlayEvent and onNetStatus receive the player's events.
        vodPlayer.setVodListener(this);
        TXVodPlayConfig vodConfig = new TXVodPlayConfig();
        vodPlayer.setConfig(vodConfig);
        // With autoPlay off, startPlay in bindPlayerViews does not begin playback until resume is
        // called.
        vodPlayer.setAutoPlay(false);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        Log.d(TAG, "event=" + event);
        // Events 2006 and negative values restore the cover and icons; 2013 hides the cover and
        // resumes; 2005 re-pauses only while the fragment is in the background.
        if (event == 2006) {
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
            if (pauseIcon != null) {
                pauseIcon.setVisibility(View.VISIBLE);
            }
            if (playIcon != null) {
                playIcon.setVisibility(View.INVISIBLE);
            }
            if (playerView != null) {
                playerView.setVisibility(View.INVISIBLE);
            }
        } else if (event == 2013) {
            if (coverImage != null) {
                coverImage.setVisibility(View.GONE);
            }
            if (pauseIcon != null) {
                pauseIcon.setVisibility(View.GONE);
            }
            if (playIcon != null) {
                playIcon.setVisibility(View.VISIBLE);
            }

            vodPlayer.resume();
        } else if (event == 2005) {
            if (pausedInBackground) {
                if (playerView != null) {
                    playerView.onPause();
                }
                if (vodPlayer != null) {
                    vodPlayer.pause();
                }
            }
        } else if (event < 0) {
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
            if (pauseIcon != null) {
                pauseIcon.setVisibility(View.VISIBLE);
            }
            if (playIcon != null) {
                playIcon.setVisibility(View.INVISIBLE);
            }
        }

    }

    private void requestLikeList() {
        CommonParam params = new CommonParam();
        // Asks for pages of 8 items; tag 272 routes the reply to the list branch of handleMessage.
        params.put("type", 11);
        params.put("page", pageNumber);
        params.put("pcount", 8);
        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getLikeDisclose(msg, params);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so it asks for the next page; handleMessage decrements it
        // if that page fails.
        pageNumber++;
        requestLikeList();
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Delivered through the event bus registered in onCreate. It removes every item whose id
     * matches, duplicates included, straight from the adapter's list, then redraws the whole list.
     */
    @Subscriber
    public void onEvent(DeleteDiscloseEvent event) {
        if (likeAdapter != null && !likeAdapter.getData().isEmpty()) {
            Iterator<DiscloseItem> iterator = likeAdapter.getData().iterator();
            while (iterator.hasNext()) {
                DiscloseItem discloseItem = iterator.next();
                if (discloseItem.id == event.discloseId) {
                    iterator.remove();
                }
            }
            likeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_like_disclose_list, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // vodPlayer and mediaPlayer are nulled here, and onResume builds new ones if the fragment
        // comes back.
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        if (vodPlayer != null) {
            // Both players are freed and the flags return to their defaults, so a rebuilt pair
            // starts as if it were new.
            vodPlayer.stopPlay(true);
        }
        vodPaused = false;
        vodPlayer = null;
        mainHandler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPrepared = false;
        pausedMediaPlayer = false;
        usingVodPlayer = true;
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only the active player is paused. pausedMediaPlayer is set only if the MediaPlayer was
        // actually playing, so onResume restarts nothing the user had paused.
        super.onPause();
        pausedInBackground = true;
        if (usingVodPlayer) {
            if (playerView != null) {
                playerView.onPause();
            }
            if (vodPlayer != null) {
                vodPlayer.pause();
            }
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
        pausedInBackground = false;
        // After onDestroy the players are rebuilt with the settings of initVodPlayer, using the
        // activity as context; nothing is resumed on this path.
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(getActivity());
            vodPlayer.setRenderRotation(0);
            vodPlayer.setRenderMode(1);
            vodPlayer.setVodListener(this);
            TXVodPlayConfig vodConfig = new TXVodPlayConfig();
            vodPlayer.setConfig(vodConfig);
            vodPlayer.setAutoPlay(false);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
        } else if (getUserVisibleHint()) {
            if (usingVodPlayer) {
                if (playerView != null) {
                    playerView.onResume();
                }
                if (vodPlayer != null && playerView != null && !vodPaused) {
                    vodPlayer.resume();
                }
            } else {
                if (pausedMediaPlayer) {
                    mediaPlayer.start();
                    pausedMediaPlayer = false;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (usingVodPlayer) {
                if (playerView != null) {
                    playerView.onResume();
                }
                if (vodPlayer != null && playerView != null && !vodPaused) {
                    vodPlayer.resume();
                }
            } else {
                if (pausedMediaPlayer) {
                    mediaPlayer.start();
                    pausedMediaPlayer = false;
                }
            }
        } else {
            if (usingVodPlayer) {
                if (playerView != null) {
                    playerView.onPause();
                }
                if (vodPlayer != null) {
                    vodPlayer.pause();
                }
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    pausedMediaPlayer = true;
                }
            }
        }
    }

    /**
     * Row to drop when a 273 reply arrives; -1 means no removal is pending.
     */
    private int removePosition = -1;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DiscloseItem item = likeAdapter.getItem(position);
        // Only taps on collect_disclose_layout are handled; the position is remembered before the
        // confirmation dialog is shown.
        if (item != null && view.getId() == R.id.collect_disclose_layout) {
            if (item == null) {
                removePosition = -1;
            } else {
                removePosition = position;
                showCancelLikeDialog(item);
            }
        }
    }

    private void cancelLike(DiscloseItem item) {
        Message msg = Message.obtain(this);
        msg.arg1 = 273;
        CommonParam params = new CommonParam();
        // Sends the item id with type 11; tag 273 routes the reply to the removal branch of
        // handleMessage.
        params.put("cid", item.id);
        params.put("type", 11);
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.addLikeComment(msg, params);
    }

    private void showCancelLikeDialog(DiscloseItem item) {
        CommonTipsDialog commonTipsDialog = new CommonTipsDialog(mContext);
        commonTipsDialog.setTitleText("提示");
        commonTipsDialog.setContentText("确认要取消点赞？");
        commonTipsDialog.setConfirmText("确认");
        commonTipsDialog.setCancelText("取消");
        // Cancel only closes the dialog. Confirm closes it, shows loading (hidden in either 273
        // branch) and sends the request; both record the click with Tracker.
        commonTipsDialog.setCancelClickListener(v -> {
            Tracker.onClick(v);
            commonTipsDialog.dismiss();
        });
        commonTipsDialog.setConfirmClickListener(v -> {
            Tracker.onClick(v);
            commonTipsDialog.dismiss();
            showLoading();
            cancelLike(item);
        });
        commonTipsDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DiscloseItem item = likeAdapter.getItem(position);
        // Opens the detail screen for the tapped item by its id.
        if (item != null) {
            DiscloseDetailActivity.launch(getContext(), item.id);
        }
    }
}
