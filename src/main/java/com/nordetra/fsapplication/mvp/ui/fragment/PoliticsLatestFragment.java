/*
 * Shows a paged list of politics items under a horizontal category header, and plays at most one
 * inline video at a time. requestPoliticsList sends the current typeId, page and cursor, and
 * handleMessage receives the result. A first page replaces the list and attaches the adapter that
 * matches the type; later pages are appended. The shared header view moves between the two
 * adapters when the type changes. bindPlayerViews, the scroll listener and the lifecycle callbacks
 * share the player state fields (videoUrl, videoPaused and the current item's views), so any of
 * them can stop, pause or resume the single TXVodPlayer.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsNewestInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsType;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDepartmentDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsQuestionDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsBbsAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsHallAdapter2;
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsTypeAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class PoliticsLatestFragment extends SimpleFragment<PoliticsNewPresenter> implements
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    ITXVodPlayListener, PlayerViewCallback {
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    /**
     * Inflated once and holds both the category strip and the empty view; it is attached as a
     * header to whichever adapter the current typeId uses.
     */
    View headerView;
    RecyclerView categoryRecyclerView;
    PoliticsTypeAdapter categoryAdapter;
    PoliticsHallAdapter2 latestAdapter;
    PoliticsBbsAdapter specialAdapter;

    /**
     * Sent as "id"; the value 3 routes data and clicks to specialAdapter, and any other value goes
     * to latestAdapter.
     */
    private int typeId = 1;
    /**
     * 1-based. Page 1 means a full replace in handleMessage and higher pages append. Load-more
     * increments it, and a failed load-more decrements it again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Cursor from the last successful response. Refresh and category change clear it, and it is
     * sent as max_id only when non-empty.
     */
    private String maxId;

    private LinearLayoutManager layoutManager;
    View emptyView;

    /**
     * Views of the list item currently bound to the player. bindPlayerViews replaces them for each
     * new URL, and they are null until a first video is started.
     */
    private TXCloudVideoView playerView;
    private TXVodPlayer vodPlayer;
    private String videoUrl;
    /**
     * True only while the user has paused the current video through bindPlayerViews. Lifecycle and
     * visibility pauses leave it false, which lets resume logic tell the two apart.
     */
    private boolean videoPaused = false;
    /**
     * Adapter positions, headers included, recorded on every scroll and read by
     * stopVideoIfOutOfView.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int visibleCount;
    private ImageView coverImage;
    private ImageView playImage;
    private ImageView pauseImage;

    @Override
    public void setData(Object data) {

    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's XML layout params are not applied.
        return inflater.inflate(R.layout.fragment_politics_list, null);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull to refresh restarts from page 1 with no cursor, so handleMessage replaces
                // the list rather than appending to it.
                maxId = "";
                page = 1;
                tipsTv.setText("正在刷新...");
                requestPoliticsList();
            }
        });
        // Half a second after setup, the header height is set to 44 dp converted to pixels; at
        // density 3 that is 132 px.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderHeightPx(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(44));
            }
        }, 500);
    }

    /**
     * Closes the refresh header 500 ms later and restores the idle tip. The layout is checked
     * again inside the posted task because it may be gone by then.
     */
    private void finishRefreshDelayed() {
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
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void initData() {
        setErrorResource(R.layout.view_net_error);
        super.initData();
        initRefresh();

        // Kept in a field because the scroll listener reads the first and last visible positions
        // from it.
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);

        initCategoryHeader();

        // Both adapters are built up front with the same listeners. Only latestAdapter gets the
        // header at first, which matches the initial typeId of 1.
        latestAdapter = new PoliticsHallAdapter2(this);
        specialAdapter = new PoliticsBbsAdapter(this);

        latestAdapter.setLoadMoreView(new TCLoadMoreAltView());
        latestAdapter.addHeaderView(headerView);
        latestAdapter.setOnLoadMoreListener(this, mRecyclerView);
        latestAdapter.setOnItemChildClickListener(this);
        latestAdapter.setOnItemClickListener(this);

        specialAdapter.setLoadMoreView(new TCLoadMoreAltView());
        specialAdapter.setOnLoadMoreListener(this, mRecyclerView);
        specialAdapter.setOnItemChildClickListener(this);
        specialAdapter.setOnItemClickListener(this);


        mRecyclerView.setAdapter(latestAdapter);

        // 事件监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            // Each scroll records the visible range and then checks whether the playing item is
            // still inside it; first 2 and last 5 give a visibleCount of 4.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //判断RecyclerView的状态
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
                stopVideoIfOutOfView();

                Log.d(TAG, "firstVisibleItem=" + firstVisiblePosition + ",lastVisibleItem=" + lastVisiblePosition);
            }
        });

        // The player must exist before items can call bindPlayerViews. stateLoading holds until
        // handleMessage switches to the main or error state.
        initPlayer();
        stateLoading();
        requestPoliticsList();
    }

    private void initCategoryHeader() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.fragment_politics_header, null);
        emptyView = headerView.findViewById(R.id.empty_view);

        // 分类列表
        categoryRecyclerView = headerView.findViewById(R.id.category_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
            false);
        categoryRecyclerView.setLayoutManager(linearLayoutManager);
        // Forces the category strip to the full screen width; the cast requires its parent in the
        // header layout to be a LinearLayout.
        LinearLayout.LayoutParams rvlp = (LinearLayout.LayoutParams) categoryRecyclerView.getLayoutParams();
        rvlp.width = ScreenUtils.getScreenWidth(mContext);
        categoryRecyclerView.setLayoutParams(rvlp);

        categoryAdapter = new PoliticsTypeAdapter();
        // The previous typeId decides whether the header moves. Leaving type 3 moves it back to
        // latestAdapter, entering type 3 moves it to specialAdapter, and any other switch leaves
        // it in place. For example, 1 to 3 moves it and 1 to 2 does not.
        categoryAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            PoliticsType type = categoryAdapter.getItem(position);
            if (type != null) {
                int typeId1 = typeId;
                typeId = type.id;
                if (typeId1 == 3 && typeId != typeId1) {
                    specialAdapter.removeHeaderView(headerView);
                    latestAdapter.addHeaderView(headerView);
                } else if (typeId1 != typeId && typeId == 3) {
                    latestAdapter.removeHeaderView(headerView);
                    specialAdapter.addHeaderView(headerView);
                }

                // Paging and cursor are reset before reloading. The RecyclerView's adapter is
                // swapped only when page 1 arrives in handleMessage.
                categoryAdapter.setSelectedPosition(position);
                stateLoading();
                page = 1;
                maxId = "";
                requestPoliticsList();
            }
        });

        View rvHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.politics_header_category_item, null);
        categoryAdapter.addHeaderView(rvHeaderView, -1, LinearLayout.HORIZONTAL);
        categoryRecyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Sets up the single player with rotation 0, render mode 1, this fragment as listener, and
     * autoplay off. With autoplay off, startPlay does not begin playback; the 2013 branch of
     * onPlayEvent calls resume.
     */
    private void initPlayer() {
        vodPlayer = new TXVodPlayer(getActivity());

        vodPlayer.setRenderRotation(0);
        vodPlayer.setRenderMode(1);
        vodPlayer.setVodListener(this);

        TXVodPlayConfig vodConfig = new TXVodPlayConfig();
        vodPlayer.setConfig(vodConfig);
        vodPlayer.setAutoPlay(false);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Requests are tagged with arg1 272 in requestPoliticsList. A what of 1001 takes the
        // success path, and any other what value goes to the failure branch.
        switch (message.what) {
            // request succeeded
            case 1001:
                switch (message.arg1) {
                    case 272: {
                        // Only the first page ends the loading or refresh state; later pages
                        // report through the adapter's load-more footer instead.
                        if (page == 1) {
                            stateMain();
                            finishRefreshDelayed();
                        }
                        PoliticsNewestInfo info = (PoliticsNewestInfo) message.obj;
                        // The cursor from every successful page is kept and sent back on the next
                        // request.
                        maxId = info.max_id;
                        // A first page can replace every item, so any playing or user-paused video
                        // is stopped and its item views are reset to the cover before the data
                        // changes.
                        if (page == 1) {
                            if (coverImage != null) {
                                coverImage.setVisibility(View.VISIBLE);
                            }
                            if (playImage != null) {
                                playImage.setVisibility(View.VISIBLE);
                            }
                            if (pauseImage != null) {
                                pauseImage.setVisibility(View.INVISIBLE);
                            }
                            if (playerView != null) {
                                playerView.setVisibility(View.INVISIBLE);
                            }
                            if (vodPlayer != null && (vodPlayer.isPlaying() || videoPaused)) {
                                vodPlayer.stopPlay(false);
                            }
                            videoPaused = false;

                            // The adapter matching typeId is both filled and attached, which is
                            // where a category switch actually swaps lists. The header's empty
                            // view shows when this page has no items.
                            if (typeId == 3) {
                                specialAdapter.setNewData(info.data);
                                mRecyclerView.setAdapter(specialAdapter);
                                if (info.data == null || info.data.isEmpty()) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }
                            } else {
                                latestAdapter.setNewData(info.data);
                                mRecyclerView.setAdapter(latestAdapter);
                                if (info.data == null || info.data.isEmpty()) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }
                            }

                            // A missing or empty category list keeps the current categories
                            // instead of clearing the strip.
                            if (info.cate != null && !info.cate.isEmpty()) {
                                categoryAdapter.setNewData(info.cate);
                            }
                        } else {
                            // On later pages, an empty result ends load-more; otherwise items are
                            // appended and the footer is reset for the next page.
                            if (info.data == null || info.data.isEmpty()) {
                                if (typeId == 3) {
                                    specialAdapter.loadMoreEnd();
                                } else {
                                    latestAdapter.loadMoreEnd();
                                }
                            } else {
                                if (typeId == 3) {
                                    specialAdapter.addData(info.data);
                                    specialAdapter.loadMoreComplete();
                                } else {
                                    latestAdapter.addData(info.data);
                                    latestAdapter.loadMoreComplete();
                                }
                            }
                        }
                    }
                    break;
                }
                break;
            default:
                switch (message.arg1) {
                    case 272:
                        // On page 1, a failure shows the error layout. On later pages, page is
                        // rolled back so a retry asks for the same page: a failed page 3 leaves
                        // page at 2, and the next load-more increments it to 3 again.
                        if (page == 1) {
                            stateError();
                            finishRefreshDelayed();
                        } else {
                            page--;
                            if (typeId == 3) {
                                specialAdapter.loadMoreFail();
                            } else {
                                latestAdapter.loadMoreFail();
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Sends type, page and a page size of 10, and adds max_id only once a cursor exists; a first
     * load sends id 1, page 1, pcount 10 and no max_id. The Message is obtained for this fragment
     * and tagged 272 so handleMessage can match the reply. The presenter is recreated if absent.
     */
    private void requestPoliticsList() {
        CommonParam param = new CommonParam();
        param.put("id", typeId);
        param.put("page", page);
        param.put("pcount", pageSize);
        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        if (!TextUtils.isEmpty(maxId)) {
            param.put("max_id", maxId);
        }
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getNewestPoliticsList(msg, param);
    }

    /**
     * Page is advanced before the request; handleMessage undoes this if the request fails.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        requestPoliticsList();
    }

    /**
     * The item is looked up in the adapter chosen by typeId. Only the department and "more" views
     * open the department page, using the item's department id and name.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PoliticsItem item = null;
        if (typeId == 3) {
            item = specialAdapter.getItem(position);
        } else {
            item = latestAdapter.getItem(position);
        }
        if (item != null) {
            int id = view.getId();
            if (id == R.id.politicsDepartment || id == R.id.more_politics) {
                PoliticsDepartmentDetailActivity.start(mContext, item.departid, item.depart_name);
            }
        }
    }

    /**
     * A null item is ignored; otherwise the question detail opens by item id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PoliticsItem item = null;
        if (typeId == 3) {
            item = specialAdapter.getItem(position);
        } else {
            item = latestAdapter.getItem(position);
        }
        if (item != null) {
            PoliticsQuestionDetailActivity.start(mContext, item.id);
        }
    }

    /**
     * onPause sets it and onResume clears it. Progress events read it so that playback still
     * running after onPause is paused again.
     */
    private boolean paused;

    /**
     * Pauses rendering and playback without touching videoPaused, so onResume or regaining
     * visibility resumes the video.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (playerView != null) {
            playerView.onPause();
        }
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        Log.d(TAG, "event=" + event);
        // Events that arrive while the fragment has no activity are ignored.
        if (getActivity() == null) {
            return;
        }
        if (event == 2006) {
            // playback finished
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
            if (playImage != null) {
                playImage.setVisibility(View.VISIBLE);
            }
            if (pauseImage != null) {
                pauseImage.setVisibility(View.INVISIBLE);
            }
            if (playerView != null) {
                playerView.setVisibility(View.INVISIBLE);
            }
        } else if (event == 2013) {
            // player prepared
            if (coverImage != null) {
                coverImage.setVisibility(View.GONE);
            }
            if (playImage != null) {
                playImage.setVisibility(View.GONE);
            }
            if (pauseImage != null) {
                pauseImage.setVisibility(View.VISIBLE);
            }
            if (playerView != null) {
                playerView.setVisibility(View.VISIBLE);
            }
            // Autoplay is off, so playback actually starts here, once the player reports it is
            // prepared.
            vodPlayer.resume();
        } else if (event == 2005) {
            // progress update: keep paused while the fragment is paused
            if (paused) {
                if (playerView != null) {
                    playerView.onPause();
                }
                if (vodPlayer != null) {
                    vodPlayer.pause();
                }
            }
        } else if (event < 0) {
            // playback error
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
            if (playImage != null) {
                playImage.setVisibility(View.VISIBLE);
            }
            if (pauseImage != null) {
                pauseImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Network status updates are received but not used.
     */
    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    /**
     * If onDestroy has cleared the player, it is rebuilt with the same settings as initPlayer.
     * Otherwise the current video resumes only when the page is visible and the user had not
     * paused it.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(getActivity());
            vodPlayer.setRenderRotation(0);
            vodPlayer.setRenderMode(1);
            vodPlayer.setVodListener(this);

            TXVodPlayConfig vodConfig = new TXVodPlayConfig();
            vodPlayer.setConfig(vodConfig);
            vodPlayer.setAutoPlay(false);
        } else {
            if (getUserVisibleHint()) {
                if (playerView != null) {
                    playerView.onResume();
                }
                if (vodPlayer != null && playerView != null && !videoPaused) {
                    vodPlayer.resume();
                }
            }
        }
    }

    /**
     * Can run before any video is bound, hence the null checks. Hiding pauses playback without
     * setting videoPaused, so showing the page again resumes it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (playerView != null) {
                playerView.onResume();
            }
            if (vodPlayer != null && playerView != null && !videoPaused) {
                vodPlayer.resume();
            }
        } else {
            if (playerView != null) {
                playerView.onPause();
            }
            if (vodPlayer != null) {
                vodPlayer.pause();
            }
        }
    }

    /**
     * Releases the video view and stops the player before nulling both, so a later onResume builds
     * a fresh player.
     */
    @Override
    public void onDestroy() {
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
        videoPaused = false;
        vodPlayer = null;
        super.onDestroy();
    }

    /**
     * A repeat call for the current URL toggles playback. If it is playing and not user-paused, it
     * pauses and sets videoPaused; if it is user-paused, it resumes and clears the flag. Any other
     * case (a new URL, or the same URL after it stopped) hands the player over to the new item.
     * The previous item's views go back to the cover, the new views are adopted, and the URL is
     * started on the new item's player view.
     */
    @Override
    public void bindPlayerViews(String videoUrl, TXCloudVideoView itemPlayerView, ImageView itemCoverImage,
                                ImageView itemPlayImage, ImageView itemPauseImage) {
        if (!TextUtils.isEmpty(this.videoUrl) && this.videoUrl.equals(videoUrl)) {
            if (vodPlayer.isPlaying() && !videoPaused) {
                if (this.playImage != null) {
                    this.playImage.setVisibility(View.VISIBLE);
                }
                if (this.pauseImage != null) {
                    this.pauseImage.setVisibility(View.INVISIBLE);
                }
                vodPlayer.pause();
                videoPaused = true;
                return;
            } else if (videoPaused) {
                if (this.playImage != null) {
                    this.playImage.setVisibility(View.INVISIBLE);
                }
                if (this.pauseImage != null) {
                    this.pauseImage.setVisibility(View.VISIBLE);
                }
                vodPlayer.resume();
                videoPaused = false;
                return;
            }
        }
        // The old item's views are reset before the references are replaced, so that item no
        // longer looks as if it is playing.
        if (this.playerView != null) {
            this.playerView.setVisibility(View.INVISIBLE);
            this.coverImage.setVisibility(View.VISIBLE);
            this.playImage.setVisibility(View.VISIBLE);
            this.pauseImage.setVisibility(View.INVISIBLE);
        }
        this.playerView = itemPlayerView;
        this.coverImage = itemCoverImage;
        this.playImage = itemPlayImage;
        this.pauseImage = itemPauseImage;
        // Current playback is stopped before starting the new URL, so only one video plays.
        // videoPaused is cleared because the new video starts unpaused.
        if (vodPlayer.isPlaying()) {
            vodPlayer.stopPlay(false);
        }
        videoPaused = false;
        this.videoUrl = videoUrl;
        vodPlayer.setPlayerView(itemPlayerView);
        vodPlayer.startPlay(videoUrl);
    }

    /**
     * 判断视频播放器所在的视图是否已经滑出可视区域
     */
    private void stopVideoIfOutOfView() {
        if (typeId == 3 && specialAdapter == null) {
            return;
        }
        if (typeId != 3 && latestAdapter == null) {
            return;
        }
        if (vodPlayer == null) {
            return;
        }
        // The check runs only when a URL is bound and that video is either playing or user-paused.
        if (TextUtils.isEmpty(this.videoUrl) || (!vodPlayer.isPlaying() && !videoPaused)) {
            return;
        }
        List<PoliticsItem> datas = null;
        int headerCount;
        if (typeId == 3) {
            datas = specialAdapter.getData();
            headerCount = specialAdapter.getHeaderLayoutCount();
        } else {
            datas = latestAdapter.getData();
            headerCount = latestAdapter.getHeaderLayoutCount();
        }
        if (datas == null || datas.isEmpty()) {
            return;
        }
        boolean videoVisible = false;
        // Visible positions include headers, so each one is shifted by the header count to index
        // the data, and positions on headers or the footer are skipped. With one header, visible
        // positions 0 to 3 check data indices 0 to 2.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            int index = i - headerCount;
            if (index < 0 || index >= datas.size()) {
                continue;
            }
            PoliticsItem pi = datas.get(index);
            // Items are matched by URL, so any visible item with the same video URL counts as
            // visible.
            if (this.videoUrl.equals(pi.video)) {
                videoVisible = true;
                break;
            }
        }

        // Once no visible item holds the video, playback stops and the item's views go back to the
        // cover. videoPaused is cleared so a later tap starts the video fresh.
        if (!videoVisible) {
            if (this.coverImage != null) {
                this.coverImage.setVisibility(View.VISIBLE);
            }
            if (this.playImage != null) {
                this.playImage.setVisibility(View.VISIBLE);
            }
            if (this.pauseImage != null) {
                this.pauseImage.setVisibility(View.INVISIBLE);
            }
            if (this.playerView != null) {
                this.playerView.setVisibility(View.INVISIBLE);
            }
            vodPlayer.stopPlay(false);
            videoPaused = false;
        }
    }

}
