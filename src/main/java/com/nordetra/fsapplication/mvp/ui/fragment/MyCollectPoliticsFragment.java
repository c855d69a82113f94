/*
 * Shows a paged list of collected politics items with pull-to-refresh and load-more, and plays one
 * item video inline through a single shared player. initData builds the list and the player, then
 * sends the first request. Refresh resets page to 1, load-more increments it, and handleMessage
 * replaces, appends or steps back. Rows hand their video and views to bindPlayerViews, and those
 * views plus currentVideo are shared state that the scroll check, lifecycle callbacks and player
 * events all update. pausedByUser keeps a pause the user tapped apart from lifecycle pauses.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDepartmentDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsQuestionDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsReplyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class MyCollectPoliticsFragment extends SimpleFragment<PoliticsNewPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, ITXVodPlayListener, PlayerViewCallback {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Built in initData and given this fragment, which implements PlayerViewCallback.
     * handleMessage and the click handlers use it without a null check.
     */
    PoliticsReplyAdapter adapter;
    /**
     * 1-based page sent with each request. initData and refresh reset it to 1, load-more
     * increments it before requesting, and a failed later page decrements it so the next load-more
     * asks for the same page again.
     */
    private int page = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;


    /**
     * Autoplay is off, so startPlay only prepares the video. Playback actually begins in
     * onPlayEvent, which calls resume when the prepared event arrives.
     */
    private void initPlayer() {
        player = new TXVodPlayer(getActivity());
        //设置画面旋转角度
        player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        //设置画面渲染模式
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        //设置点播回调
        player.setVodListener(this);
        //创建player配置
        TXVodPlayConfig config = new TXVodPlayConfig();
        player.setConfig(config);
        //startPlay后不自动播放
        player.setAutoPlay(false);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                tipsTv.setText("正在刷新...");
                requestData();
            }
        });
        // The header height is applied 500 ms later. The runnable checks refreshLayout again
        // because unbinding can null it before the delay ends. DensityUtil converts 44 dp into
        // pixels for the screen density.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null)
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        }, 500);
    }

    private LinearLayoutManager layoutManager;

    public static MyCollectPoliticsFragment newInstance() {
        MyCollectPoliticsFragment fragment = new MyCollectPoliticsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks for 8 items per page with type 12. arg1 0x110 tags the message, and handleMessage only
     * reacts to messages carrying that tag. The presenter is created here if none is set yet.
     */
    private void requestData() {
        CommonParam params = new CommonParam();
        params.put("type", 12);
        params.put("page", page);
        params.put("pcount", 8);

        Message msg = Message.obtain(this);
        msg.arg1 = 0x110;
        if (mPresenter == null)
            mPresenter = obtainPresenter();
        mPresenter.getCollectPolitics(msg, params);
    }

    /**
     * Adapter positions of the first and last visible rows, refreshed on every scroll. For
     * example, first 2 and last 4 give a count of 4 - 2 + 1 = 3.
     */
    private int firstVisibleItem, lastVisibleItem, visibleItemCount;

    /**
     * True between onPause and onResume. While it is set, progress events pause the player again.
     */
    private boolean paused;
    /**
     * Set only when the user taps a playing video to pause it. The resume paths skip player.resume
     * while it is set. Stopping a video or binding a new one clears it.
     */
    private boolean pausedByUser = false;

    @Override
    public void handleMessage(Message msg) {
        // what 1001 takes the success branch. Any other value goes to the failure branch below.
        if (1001 == msg.what) {
            if (0x110 == msg.arg1) {
                if (page == 1) {
                    stateMain();
                    finishRefresh();
                }
                ResponseBase list = (ResponseBase) msg.obj;
                // A first page replaces the whole list. Before setNewData, the inline video is
                // stopped and its held views are returned to the cover state.
                if (page == 1) {
                    if (coverImage != null)
                        coverImage.setVisibility(View.VISIBLE);
                    if (playIcon != null)
                        playIcon.setVisibility(View.VISIBLE);
                    if (pauseIcon != null)
                        pauseIcon.setVisibility(View.INVISIBLE);
                    if (playerView != null)
                        playerView.setVisibility(View.INVISIBLE);
                    if (player != null && player.isPlaying()) {
                        player.stopPlay(false);
                    }
                    pausedByUser = false;
                    adapter.setNewData((List<PoliticsItem>) list.data);
                } else {
                    // A null or empty later page ends load-more. Otherwise the items are appended
                    // and load-more is re-armed.
                    if (list.data == null || ((List) list.data).isEmpty()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData((List<PoliticsItem>) list.data);
                        adapter.loadMoreComplete();
                    }

                }
            }
        } else {
            if (0x110 == msg.arg1) {
                if (page == 1) {
                    stateError();
                    finishRefresh();
                } else {
                    // Stepping back makes the next onLoadMoreRequested request the same page. For
                    // example, a failure on page 3 leaves page at 2, and the retry increments it
                    // to 3 again.
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.layout_emptyview_mine);
        super.initData();
        initRefresh();
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PoliticsReplyAdapter(this);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_emptyview3, null));
        mRecyclerView.setAdapter(adapter);
        // Keeps the visible range current and stops the inline video once its row scrolls out of
        // that range.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem + 1;
                stopVideoIfHidden();
                Log.d(TAG, "firstVisibleItem=" + firstVisibleItem + ",lastVisibleItem=" + lastVisibleItem);
            }
        });
        initPlayer();
        page = 1;
        stateLoading();
        // The first request is sent last, after the adapter and player exist, because
        // handleMessage and stopVideoIfHidden both depend on them.
        requestData();
    }

    // 正在播放的视频滑出可见范围时停止播放
    private void stopVideoIfHidden() {
        if (adapter == null) return;
        if (player == null) return;
        if (TextUtils.isEmpty(currentVideo)) return;
        // Nothing is done when no video is bound, or when the bound video is neither playing nor
        // paused by the user, such as one that has ended.
        if (!player.isPlaying() && !pausedByUser) return;
        List<PoliticsItem> items = adapter.getData();
        if (items == null || items.isEmpty()) return;
        boolean visible = false;
        // The bound video is matched by URL across the visible rows, not by position. Positions
        // outside the data list are skipped, including -1, which the layout manager returns when
        // no row is visible. For example, with rows 3 to 5 visible and the video on item 7, no
        // match is found and playback stops.
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            if (i < 0 || i >= items.size()) continue;
            PoliticsItem item = items.get(i);
            if (currentVideo.equals(item.video)) {
                visible = true;
                break;
            }
        }
        if (!visible) {
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
            if (playerView != null) playerView.setVisibility(View.INVISIBLE);
            player.stopPlay(false);
            pausedByUser = false;
        }
    }

    /**
     * Ends the refresh animation after 500 ms and restores the tip text. The inner null check
     * covers unbinding that happens during the delay.
     */
    private void finishRefresh() {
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
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rv_politics2, null);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    /**
     * Incremented before the request because handleMessage reads page to decide between replacing
     * the list and appending to it.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        requestData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up through the fragment's adapter field, not the parameter, and a
        // null item ends handling. Only taps on the view with id dept open the department detail
        // screen.
        PoliticsItem item = this.adapter.getItem(position);
        if (null == item) return;
        int id = view.getId();
        if (id == R.id.dept) {
            PoliticsDepartmentDetailActivity.start(mContext, item.departid, item.depart_name);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // A tap on a row opens the question detail for that item's id.
        PoliticsItem item = adapter.getItem(i);
        if (null == item) return;
        PoliticsQuestionDetailActivity.start(mContext, item.id);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting this flag means a progress event that arrives after the pause still pauses
        // playback again.
        paused = true;
        if (playerView != null) {
            playerView.onPause();
        }
        if (player != null) {
            player.pause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // With no player, one is rebuilt with the same settings as initPlayer but no video is
        // bound to it. Otherwise playback resumes only when the fragment is visible to the user, a
        // player view is bound and the user had not paused it.
        if (player == null) {
            player = new TXVodPlayer(getActivity());
            //设置画面旋转角度
            player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            //设置画面渲染模式
            player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            //设置点播回调
            player.setVodListener(this);
            //创建player配置
            TXVodPlayConfig config = new TXVodPlayConfig();
            player.setConfig(config);
            //startPlay后不自动播放
            player.setAutoPlay(false);
        } else {
            if (getUserVisibleHint()) {
                if (this.playerView != null) {
                    playerView.onResume();
                }
                if (player != null && this.playerView != null && !pausedByUser) {
                    player.resume();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resumes under the same conditions as onResume. Becoming hidden pauses
        // without touching pausedByUser, so a video the user paused stays paused when the page
        // returns.
        if (isVisibleToUser) {
            if (playerView != null) {
                playerView.onResume();
            }
            if (player != null && playerView != null && !pausedByUser) {
                player.resume();
            }
        } else {
            if (playerView != null) {
                playerView.onPause();
            }
            if (player != null) {
                player.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Tears down the player view and the player before the base class teardown. It also clears
        // the user-pause flag.
        if (playerView != null) {
            playerView.onDestroy();
            this.playerView = null;
        }
        if (player != null) {
            player.stopPlay(true);
        }
        pausedByUser = false;
        player = null;
        super.onDestroy();
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        Log.d(TAG, "event=" + event);
        // Events that arrive after the fragment has left its activity are ignored.
        if (getActivity() == null) {
            return;
        }
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
            if (playerView != null) playerView.setVisibility(View.INVISIBLE);
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            if (coverImage != null) coverImage.setVisibility(View.GONE);
            if (playIcon != null) playIcon.setVisibility(View.GONE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);
            player.resume();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // 页面已暂停时不继续播放
            if (paused) {
                if (playerView != null) {
                    playerView.onPause();
                }
                if (player != null) {
                    player.pause();
                }
            }
        } else if (event < 0) {
            // Negative event codes restore the cover and play icon but leave the player view as it
            // is.
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One player shared by every row. It is created in initPlayer, or in onResume when absent, and
     * set to null in onDestroy.
     */
    private TXVodPlayer player;
    /**
     * Views of the row whose video is bound. They are all replaced together on each
     * bindPlayerViews and are null before the first bind.
     */
    private TXCloudVideoView playerView;
    private ImageView coverImage;
    private ImageView playIcon;
    private ImageView pauseIcon;
    /**
     * URL of the bound video. The scroll check compares it with item.video, and bindPlayerViews
     * compares it with the tapped video.
     */
    private String currentVideo;

    @Override
    public void bindPlayerViews(String video, TXCloudVideoView playerView, ImageView coverImage, ImageView playIcon, ImageView pauseIcon) {
        // Tapping the bound video toggles it. If it is playing and not paused by the user, it
        // pauses and sets the flag. If the user had paused it, it resumes and clears the flag. An
        // ended or not-yet-started bound video falls through and is started again.
        if (!TextUtils.isEmpty(currentVideo) && currentVideo.equals(video)) {
            if (player.isPlaying() && !pausedByUser) {
                if (this.playIcon != null) this.playIcon.setVisibility(View.VISIBLE);
                if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.INVISIBLE);
                player.pause();
                pausedByUser = true;
                return;
            } else if (pausedByUser) {
                if (this.playIcon != null) this.playIcon.setVisibility(View.INVISIBLE);
                if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.VISIBLE);
                player.resume();
                pausedByUser = false;
                return;
            }
        }
        // The previous row goes back to its cover before the switch. Only playerView is checked
        // because the other three views are assigned together with it below.
        if (this.playerView != null) {
            this.playerView.setVisibility(View.INVISIBLE);
            this.coverImage.setVisibility(View.VISIBLE);
            this.playIcon.setVisibility(View.VISIBLE);
            this.pauseIcon.setVisibility(View.INVISIBLE);
        }
        this.playerView = playerView;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        // Any playing video is stopped before the new one starts. startPlay then only prepares it,
        // and the prepared event starts playback.
        if (player.isPlaying()) {
            player.stopPlay(false);
        }
        pausedByUser = false;
        currentVideo = video;
        player.setPlayerView(playerView);
        player.startPlay(video);
    }
}
