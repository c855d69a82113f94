/*
 * Shows a paged list of hot-rate question items with pull-to-refresh, load-more and inline video;
 * at most one video plays at a time through a single TXVodPlayer. The adapter gets the fragment as
 * its PlayerViewCallback. bindPlayerViews receives a row's video url and views, toggles pause and
 * resume when the url is the current one, and otherwise moves playback to the new row. Scrolling
 * records the visible range and stops a video whose row has left it, while onPlayEvent decides
 * which of cover, play icon, pause icon and video surface are shown. Page 1 replies replace the
 * rows and reset playback, later pages append, and lifecycle and visibility callbacks pause,
 * resume or release the player.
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
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsHotRateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Collection;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class PoliticsHotRateRankFragment extends SimpleFragment<PoliticsNewPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, ITXVodPlayListener, PlayerViewCallback {

    /**
     * The page to request, starting at 1. Refresh resets it to 1 and load-more adds 1; page 1
     * replies replace the rows, while others append.
     */
    private int page = 1;

    PoliticsHotRateAdapter adapter;

    @BindView(R.id.view_main)
    RecyclerView mRecyclerView;

    /**
     * Kept in a field so the scroll listener can ask it for the visible positions.
     */
    private LinearLayoutManager layoutManager;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tipsTv)
    TextView tipsTv;

    /**
     * One player shared by every row; onDestroy nulls it and onResume rebuilds it when it is null.
     */
    private TXVodPlayer player;
    /**
     * This view and the three below belong to the row whose video was last started. They stay null
     * until the first bindPlayerViews call and are replaced together on each switch.
     */
    private TXCloudVideoView playerView;
    private ImageView coverImage;
    private ImageView playIcon;
    private ImageView pauseIcon;
    /**
     * Url of the video last started; it is empty until then, and stopOffscreenVideo does nothing
     * while it is empty.
     */
    private String currentVideoUrl;
    /**
     * True from onPause until onResume; a 2005 event received in that time pauses playback again.
     */
    private boolean lifecyclePaused;
    /**
     * True while the user has paused the current video by tapping it, which keeps onResume and
     * setUserVisibleHint from resuming it.
     */
    private boolean userPaused = false;

    /**
     * Visible range from the latest scroll; both ends are 0 before the first scroll.
     */
    private int firstVisiblePos;

    private int lastVisiblePos;

    /**
     * Number of rows in that range, e.g. first 2 and last 5 give 4.
     */
    private int visibleCount;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_politics_hot_rate_rank, container, false);
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.view_load_error);
        super.initData();
        setupRefresh();
        layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PoliticsHotRateAdapter(this);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // Reaching the end of the list calls onLoadMoreRequested, which asks for the next page.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Child clicks open the department screen, and whole-row clicks open the question screen.
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_list_empty, null));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Runs after every scroll step: it refreshes the visible range, then checks whether
            // the current video is still in it.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                PoliticsHotRateRankFragment.this.firstVisiblePos = PoliticsHotRateRankFragment.this.layoutManager.findFirstVisibleItemPosition();
                PoliticsHotRateRankFragment.this.lastVisiblePos = PoliticsHotRateRankFragment.this.layoutManager.findLastVisibleItemPosition();
                PoliticsHotRateRankFragment.this.visibleCount = PoliticsHotRateRankFragment.this.lastVisiblePos - PoliticsHotRateRankFragment.this.firstVisiblePos + 1;
                PoliticsHotRateRankFragment.this.stopOffscreenVideo();
                Log.d(PoliticsHotRateRankFragment.this.TAG, "firstVisibleItem=" + PoliticsHotRateRankFragment.this.firstVisiblePos + ",lastVisibleItem=" + PoliticsHotRateRankFragment.this.lastVisiblePos);
            }
        });
        initPlayer();
        stateLoading();
        requestHotRateList();
    }

    /**
     * Builds the shared player with this fragment as its event listener; onResume repeats the same
     * setup when the player has been released.
     */
    private void initPlayer() {
        this.player = new TXVodPlayer(getActivity());
        this.player.setRenderRotation(0);
        this.player.setRenderMode(1);
        this.player.setVodListener(this);
        TXVodPlayConfig config = new TXVodPlayConfig();
        this.player.setConfig(config);
        // Autoplay is off; onPlayEvent calls resume when event 2013 arrives.
        this.player.setAutoPlay(false);
    }

    /**
     * Stops the current video once no visible row holds its url. It acts only when a url has been
     * started and the player is playing or user-paused, then scans firstVisiblePos to
     * lastVisiblePos for a row whose video equals currentVideoUrl. Example: rows 3 to 6 on screen
     * with the video in row 1 give no match. The cover and play icon come back, the surface is
     * hidden, playback stops and userPaused is cleared.
     */
    private void stopOffscreenVideo() {
        if (this.adapter == null || this.player == null || TextUtils.isEmpty(this.currentVideoUrl)) {
            return;
        }
        // A user-paused video counts too, so a paused video that scrolls away is also stopped.
        if ((this.player.isPlaying() || this.userPaused) && this.adapter.getData() != null && !this.adapter.getData().isEmpty()) {
            boolean isCurrentVideoVisible = false;
            int i = this.firstVisiblePos;
            while (true) {
                if (i > this.lastVisiblePos) {
                    break;
                }
                // The bounds check skips -1, which findFirstVisibleItemPosition returns when
                // nothing is shown, and positions beyond the data list, such as a trailing
                // load-more row.
                if (i >= 0 && i < this.adapter.getData().size() && this.currentVideoUrl.equals(this.adapter.getData().get(i).video)) {
                    isCurrentVideoVisible = true;
                    break;
                }
                i++;
            }
            if (!isCurrentVideoVisible) {
                ImageView imageView = this.coverImage;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                ImageView imageView2 = this.playIcon;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
                ImageView imageView3 = this.pauseIcon;
                if (imageView3 != null) {
                    imageView3.setVisibility(View.INVISIBLE);
                }
                com.tencent.rtmp.ui.TXCloudVideoView tXCloudVideoView = this.playerView;
                if (tXCloudVideoView != null) {
                    tXCloudVideoView.setVisibility(View.INVISIBLE);
                }
                this.player.stopPlay(false);
                this.userPaused = false;
            }
        }
    }

    /**
     * Tapping the video that is already current toggles it. Playing and not user-paused means
     * pause, with the play icon shown; user-paused means resume, with the pause icon shown. Any
     * other case, including the same url after playback stopped, falls through and starts the
     * given url on the given views.
     */
    @Override // com.nordetra.fsapplication.common2.PlayerViewCallback
    public void bindPlayerViews(String videoUrl, com.tencent.rtmp.ui.TXCloudVideoView pv, ImageView iv, ImageView playView, ImageView pauseView) {
        if (!TextUtils.isEmpty(this.currentVideoUrl) && this.currentVideoUrl.equals(videoUrl)) {
            if (this.player.isPlaying() && !this.userPaused) {
                ImageView imageView = this.playIcon;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                ImageView imageView2 = this.pauseIcon;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.INVISIBLE);
                }
                this.player.pause();
                this.userPaused = true;
                return;
            } else if (this.userPaused) {
                ImageView imageView3 = this.playIcon;
                if (imageView3 != null) {
                    imageView3.setVisibility(View.INVISIBLE);
                }
                ImageView imageView4 = this.pauseIcon;
                if (imageView4 != null) {
                    imageView4.setVisibility(View.VISIBLE);
                }
                this.player.resume();
                this.userPaused = false;
                return;
            }
        }
        // The previous row is reset to its cover and play icon. Its four views were set together
        // in an earlier call, so a non-null playerView means the others were assigned then too.
        com.tencent.rtmp.ui.TXCloudVideoView tXCloudVideoView = this.playerView;
        if (tXCloudVideoView != null) {
            tXCloudVideoView.setVisibility(View.INVISIBLE);
            this.coverImage.setVisibility(View.VISIBLE);
            this.playIcon.setVisibility(View.VISIBLE);
            this.pauseIcon.setVisibility(View.INVISIBLE);
        }
        this.playerView = pv;
        this.coverImage = iv;
        this.playIcon = playView;
        this.pauseIcon = pauseView;
        // The old video is stopped before the player is pointed at the new row's surface.
        if (this.player.isPlaying()) {
            this.player.stopPlay(false);
        }
        this.userPaused = false;
        this.currentVideoUrl = videoUrl;
        // The surface is attached before startPlay; the new row's icons are swapped later, when
        // event 2013 arrives.
        this.player.setPlayerView(this.playerView);
        this.player.startPlay(videoUrl);
    }

    /**
     * Maps player events to what the current row shows. 2006 brings back the cover and play icon
     * and hides the surface. 2013 hides the cover and play icon, shows the pause icon and surface,
     * and resumes. 2005 pauses again while lifecyclePaused is set. Any negative event shows the
     * cover and play icon but leaves the surface as it is, and 2009, 2003 and 2004 change nothing.
     */
    @Override // com.tencent.rtmp.ITXVodPlayListener
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        Log.d(this.TAG, "event=" + event);
        // Events that arrive after the fragment has left its activity are ignored.
        if (getActivity() == null) {
            return;
        }
        if (event != 2009) {
            if (event == 2006) {
                ImageView imageView = this.coverImage;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                ImageView imageView2 = this.playIcon;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
                ImageView imageView3 = this.pauseIcon;
                if (imageView3 != null) {
                    imageView3.setVisibility(View.INVISIBLE);
                }
                com.tencent.rtmp.ui.TXCloudVideoView tXCloudVideoView = this.playerView;
                if (tXCloudVideoView != null) {
                    tXCloudVideoView.setVisibility(View.INVISIBLE);
                }
            } else if (event != 2003) {
                if (event == 2013) {
                    ImageView imageView4 = this.coverImage;
                    if (imageView4 != null) {
                        imageView4.setVisibility(View.GONE);
                    }
                    ImageView imageView5 = this.playIcon;
                    if (imageView5 != null) {
                        imageView5.setVisibility(View.GONE);
                    }
                    ImageView imageView6 = this.pauseIcon;
                    if (imageView6 != null) {
                        imageView6.setVisibility(View.VISIBLE);
                    }
                    if (this.playerView != null) {
                        this.playerView.setVisibility(View.VISIBLE);
                    }
                    this.player.resume();
                } else if (event != 2004) {
                    if (event != 2005) {
                        if (event < 0) {
                            ImageView imageView7 = this.coverImage;
                            if (imageView7 != null) {
                                imageView7.setVisibility(View.VISIBLE);
                            }
                            ImageView imageView8 = this.playIcon;
                            if (imageView8 != null) {
                                imageView8.setVisibility(View.VISIBLE);
                            }
                            ImageView imageView9 = this.pauseIcon;
                            if (imageView9 != null) {
                                imageView9.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if (this.lifecyclePaused) {
                        com.tencent.rtmp.ui.TXCloudVideoView tXCloudVideoView2 = this.playerView;
                        if (tXCloudVideoView2 != null) {
                            tXCloudVideoView2.onPause();
                        }
                        TXVodPlayer tXVodPlayer = this.player;
                        if (tXVodPlayer != null) {
                            tXVodPlayer.pause();
                        }
                    }
                }
            }
        }
    }

    @Override // com.tencent.rtmp.ITXVodPlayListener
    public void onNetStatus(TXVodPlayer player, Bundle param) {
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Only successful replies tagged 272 are handled here; other replies leave the view unchanged.
     */
    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what && 272 == message.arg1) {
            // Page 1 is the first load or a refresh, so the loading state and the refresh
            // indicator end here.
            if (this.page == 1) {
                stateMain();
                stopRefreshDelayed();
            }
            ResponseBase<List<PoliticsItem>> data = (ResponseBase) message.obj;
            // For later pages, a null or empty reply calls loadMoreEnd so no further page is asked
            // for. Otherwise the rows are appended and load-more is re-armed.
            if (this.page != 1) {
                if (data.data == null || data.data.isEmpty()) {
                    this.adapter.loadMoreEnd();
                    return;
                } else {
                    this.adapter.addData((Collection) data.data);
                    this.adapter.loadMoreComplete();
                    return;
                }
            }
            // A page 1 reply replaces every row, so the current row is reset to its cover and play
            // icon. Any playing or user-paused video is stopped before the new data is set.
            ImageView imageView = this.coverImage;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            ImageView imageView2 = this.playIcon;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
            ImageView imageView3 = this.pauseIcon;
            if (imageView3 != null) {
                imageView3.setVisibility(View.INVISIBLE);
            }
            com.tencent.rtmp.ui.TXCloudVideoView tXCloudVideoView = this.playerView;
            if (tXCloudVideoView != null) {
                tXCloudVideoView.setVisibility(View.INVISIBLE);
            }
            TXVodPlayer tXVodPlayer = this.player;
            if (tXVodPlayer != null && (tXVodPlayer.isPlaying() || this.userPaused)) {
                this.player.stopPlay(false);
            }
            this.userPaused = false;
            this.adapter.setNewData(data.data);
        }
    }

    /**
     * Pull-to-refresh resets page to 1, so the reply replaces the list instead of appending.
     */
    private void setupRefresh() {
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                PoliticsHotRateRankFragment.this.page = 1;
                PoliticsHotRateRankFragment.this.tipsTv.setText("正在刷新...");
                PoliticsHotRateRankFragment.this.requestHotRateList();
            }
        });
        // 500 ms after setup, the header height is set to 44 dp, converted to pixels for this
        // screen.
        this.refreshLayout.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                PoliticsHotRateRankFragment.this.refreshLayout.setHeaderHeightPx(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(44));
            }
        }, 500L);
    }

    /**
     * Finishes the refresh 500 ms later and restores the tip text; the inner check covers
     * refreshLayout being cleared before the delay ends.
     */
    private void stopRefreshDelayed() {
        if (this.refreshLayout != null) {
            this.refreshLayout.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    if (PoliticsHotRateRankFragment.this.refreshLayout != null) {
                        PoliticsHotRateRankFragment.this.refreshLayout.finishRefresh();
                        PoliticsHotRateRankFragment.this.tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500L);
        }
    }

    /**
     * Asks for the current page with 10 items per page. The request is tagged 272 so handleMessage
     * recognises the reply, and the presenter is created on first use.
     */
    private void requestHotRateList() {
        CommonParam param = new CommonParam();
        param.put("page", this.page);
        param.put("pcount", 10);
        Message message = Message.obtain(this);
        message.arg1 = 272;
        if (this.mPresenter == null) {
            this.mPresenter = obtainPresenter();
        }
        this.mPresenter.getHotRateList(message, param);
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(ArtUtils.obtainAppComponentFromContext(this.mContext));
    }

    /**
     * Moves to the next page before requesting, e.g. page 1 becomes 2, so handleMessage appends
     * the reply instead of replacing the rows.
     */
    @Override // com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter.RequestLoadMoreListener
    public void onLoadMoreRequested() {
        this.page++;
        requestHotRateList();
    }

    /**
     * Only the department view of a row reacts, opening that department's detail screen; other
     * child clicks do nothing.
     */
    @Override // com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter.OnItemChildClickListener
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PoliticsItem item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.politics_department) {
            PoliticsDepartmentDetailActivity.start(this.mContext, item.departid, item.depart_name);
        }
    }

    /**
     * Opens the question detail screen for the tapped row's id; a position without an item does
     * nothing.
     */
    @Override // com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter.OnItemClickListener
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PoliticsItem item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        PoliticsQuestionDetailActivity.start(this.mContext, item.id);
    }

    /**
     * Releases the video surface and stops the player with true before dropping it, so a later
     * onResume builds a new player.
     */
    @Override
    public void onDestroy() {
        com.tencent.rtmp.ui.TXCloudVideoView tXCloudVideoView = this.playerView;
        if (tXCloudVideoView != null) {
            tXCloudVideoView.onDestroy();
            this.playerView = null;
        }
        TXVodPlayer tXVodPlayer = this.player;
        if (tXVodPlayer != null) {
            tXVodPlayer.stopPlay(true);
        }
        this.userPaused = false;
        this.player = null;
        super.onDestroy();
    }

    /**
     * lifecyclePaused is cleared first. A null player, as after onDestroy, is rebuilt with the
     * same setup as initPlayer and nothing resumes. Otherwise the surface and player resume only
     * while the fragment is marked visible and the user has not paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.lifecyclePaused = false;
        if (this.player == null) {
            this.player = new TXVodPlayer(getActivity());
            this.player.setRenderRotation(0);
            this.player.setRenderMode(1);
            this.player.setVodListener(this);
            TXVodPlayConfig config = new TXVodPlayConfig();
            this.player.setConfig(config);
            this.player.setAutoPlay(false);
        } else if (getUserVisibleHint() && this.playerView != null && this.player != null) {
            this.playerView.onResume();
            if (this.player != null && this.playerView != null && !this.userPaused) {
                this.player.resume();
            }
        }
    }

    /**
     * Pauses the surface and player on every pause, whether or not the user paused; the flag lets
     * onPlayEvent pause again on a 2005 event.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.lifecyclePaused = true;
        if (this.playerView != null) {
            this.playerView.onPause();
        }
        if (this.player != null) {
            this.player.pause();
        }
    }

    /**
     * May run before the views or player exist, hence the null checks. Showing the fragment
     * resumes the surface and, unless the user paused, the player; hiding it pauses both.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (this.playerView != null) {
                this.playerView.onResume();
            }
            if (this.player != null && this.playerView != null && !this.userPaused) {
                this.player.resume();
                return;
            }
            return;
        }
        com.tencent.rtmp.ui.TXCloudVideoView tXCloudVideoView = this.playerView;
        if (tXCloudVideoView != null) {
            tXCloudVideoView.onPause();
        }
        TXVodPlayer tXVodPlayer = this.player;
        if (tXVodPlayer != null) {
            tXVodPlayer.pause();
        }
    }
}
