/*
 * Shows a paged list of liked politics items with pull-to-refresh, load-more, a dialog that
 * cancels a like, and inline video played by one shared TXVodPlayer. requestLikePolitics and
 * cancelLike send presenter requests tagged in arg1 (272 for the list, 273 for the cancel), and
 * handleMessage routes each reply by that tag. The shared page counter tells handleMessage whether
 * to replace the list or append to it. The adapter hands the tapped row's views to
 * bindPlayerViews, which moves the single player between rows. Scroll, lifecycle, pager visibility
 * and player events then pause, resume or stop that player and restore the cover, pause and play
 * icons.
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

import com.bytedance.applog.tracker.Tracker;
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
import com.nordetra.fsapplication.mvp.ui.adapter.LikePoliticsAdapter;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Collection;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class MyLikePoliticsFragment extends SimpleFragment<PoliticsNewPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, ITXVodPlayListener, PlayerViewCallback {
    /**
     * Created in initData and null before it; stopPlayerIfHidden checks for that.
     */
    LikePoliticsAdapter adapter;
    /**
     * A 1-based page number sent with each list request. onLoadMoreRequested raises it before
     * asking, and a failed reply lowers it again, so it always names the last page requested
     * successfully.
     */
    private int page = 1;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Both positions are refreshed on every scroll and form the inclusive range that
     * stopPlayerIfHidden scans. They stay 0 until the first scroll.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int visibleCount;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;

    //视频播放器
    private TXCloudVideoView playerView;
    private TXVodPlayer player;
    /**
     * These are the views of the row that owns the player, replaced by bindPlayerViews. They stay
     * set after a stop, so later events and a first-page reload can still restore that row's
     * cover.
     */
    private ImageView coverImage, pauseIcon, playIcon;
    private boolean pausedByUser = false;//是否被手动暂停
    /**
     * The URL last passed to startPlay. A tap on a row whose URL matches toggles pause instead of
     * restarting, and the scroll check looks for this URL among the visible rows.
     */
    private String currentVideoUrl;
    /**
     * Set in onPause and cleared in onResume, so a later player event 2005 pauses playback again
     * while the page is in the background.
     */
    private boolean paused;//暂停

    private int clickedPosition = -1;//要取消的item

    //在tipsTv显示刷新状态后延时恢复提示
    private void resetRefreshTips() {
        // The 500 ms delay keeps the refreshing text on screen briefly before the header closes.
        // The second null check covers bindings that are cleared before the Runnable runs.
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

    //初始化播放器配置
    private void initPlayer() {
        // onResume repeats this same setup when the player was released, so changes here should be
        // made there too.
        player = new TXVodPlayer(getActivity());

        player.setRenderRotation(0);
        player.setRenderMode(1);
        player.setVodListener(this);

        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();

        player.setConfig(mPlayConfig);
        // With autoplay off, startPlay alone does not play; playback begins when onPlayEvent calls
        // resume on event 2013.
        player.setAutoPlay(false);
    }


    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh restarts at page 1, so handleMessage replaces the adapter data
                // instead of appending to it.
                page = 1;
                tipsTv.setText("正在刷新...");
                requestLikePolitics();
            }
        });

        // The 44 dp header height is converted to pixels for the device density and applied 500 ms
        // later, and only if the layout is still bound.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null)
                    refreshLayout.setHeaderHeightPx(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(44));
            }
        }, 500);

    }

    public static MyLikePoliticsFragment newInstance() {
        Bundle args = new Bundle();
        MyLikePoliticsFragment fragment = new MyLikePoliticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks for one page of eight type-5 items at the current page; the reply comes back to
     * handleMessage tagged 272. The presenter is created on demand if it is still null.
     */
    private void requestLikePolitics() {
        CommonParam params = new CommonParam();
        params.put("type", 5);
        params.put("page", page);
        params.put("pcount", 8);

        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        if (mPresenter == null)
            mPresenter = obtainPresenter();
        mPresenter.getLikePolitics(msg, params);
    }

    /**
     * Cancel only closes the dialog. Confirm closes it, shows loading and sends the cancel
     * request. clickedPosition was already saved by onItemChildClick, and handleMessage uses it to
     * remove the row.
     */
    private void showCancelLikeDialog(PoliticsItem item) {
        CommonTipsDialog dialog = new CommonTipsDialog(mContext);
        dialog.setTitleText("提示");
        dialog.setContentText("确认要取消点赞？");
        dialog.setConfirmText("确认");
        dialog.setCancelText("取消");
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                //取消点赞
                dialog.dismiss();
                showLoading();
                cancelLike(item);
            }
        });
        dialog.show();
    }

    /**
     * Stops the player once the row holding currentVideoUrl has scrolled out of view. It returns
     * early when nothing is loaded, no video was started, or the player is neither playing nor
     * paused by the user. For example, with rows 3 to 5 visible and the video at row 1, nothing
     * matches, so the cover returns and playback stops.
     */
    private void stopPlayerIfHidden() {
        if (adapter == null || player == null || TextUtils.isEmpty(currentVideoUrl) || (!player.isPlaying() && !pausedByUser))
            return;
        List<PoliticsItem> data = adapter.getData();
        if (data == null || data.isEmpty())
            return;
        boolean containThisVideo = false;
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            // findFirstVisibleItemPosition can return -1, and the layout can count rows beyond the
            // data list, such as the load-more view, so out-of-range indices are skipped.
            if (i < 0 || i >= data.size())
                continue;
            if (currentVideoUrl.equals(data.get(i).video)) {
                containThisVideo = true;
                break;
            }
        }
        if (!containThisVideo) {
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.INVISIBLE);
            if (playerView != null) playerView.setVisibility(View.INVISIBLE);
            player.stopPlay(false);
            // Clearing the manual-pause flag makes the next tap on this video restart it instead
            // of resuming it.
            pausedByUser = false;
        }
    }

    /**
     * Sends the cancel for the item's id with type 5 through addLikeComment; the reply is tagged
     * 273.
     */
    private void cancelLike(PoliticsItem item) {
        Message message = Message.obtain(this);
        message.arg1 = 273;
        CommonParam params = new CommonParam();
        params.put("cid", item.id);
        params.put("type", 5);
        if (mPresenter == null)
            mPresenter = obtainPresenter();
        mPresenter.addLikeComment(message, params);
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void bindPlayerViews(String videoUrl, TXCloudVideoView playerView, ImageView coverImage, ImageView pauseIconView, ImageView playIconView) {
        if (!TextUtils.isEmpty(currentVideoUrl)) {
            if (currentVideoUrl.equals(videoUrl)) {
                if (player.isPlaying() && !pausedByUser) {
                    //播放中，点击暂停
                    if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.VISIBLE);
                    if (this.playIcon != null) this.playIcon.setVisibility(View.INVISIBLE);
                    player.pause();
                    pausedByUser = true;
                    return;
                } else if (pausedByUser) {
                    //暂停状态，点击播放
                    if (this.pauseIcon != null) this.pauseIcon.setVisibility(View.INVISIBLE);
                    if (this.playIcon != null) this.playIcon.setVisibility(View.VISIBLE);
                    player.resume();
                    pausedByUser = false;
                    return;
                }
            }
        }
        //previous player views
        if (this.playerView != null) {
            this.playerView.setVisibility(View.INVISIBLE);
            this.coverImage.setVisibility(View.VISIBLE);
            this.pauseIcon.setVisibility(View.VISIBLE);
            this.playIcon.setVisibility(View.INVISIBLE);
        }

        this.playerView = playerView;
        this.coverImage = coverImage;
        this.pauseIcon = pauseIconView;
        this.playIcon = playIconView;

        if (player.isPlaying()) {
            player.stopPlay(false);
        }
        pausedByUser = false;

        this.currentVideoUrl = videoUrl;
        // The shared player must render into the new row's view before startPlay, because one
        // player serves every row.
        player.setPlayerView(playerView);
        player.startPlay(videoUrl);
    }

    @Override
    public void handleMessage(Message msg) {
        // A what of 1001 carries the result in msg.obj. Any other value takes the second switch,
        // which rolls page back on a list failure.
        if (1001 == msg.what) {
            switch (msg.arg1) {
                case 272:
                    // Page 1 covers both the first load and a pull refresh, so the content state
                    // is shown and the refresh header is closed.
                    if (page == 1) {
                        stateMain();
                        resetRefreshTips();
                    }
                    ResponseBase resp = (ResponseBase) msg.obj;

                    // The new first page replaces the whole list, so the active row's views go
                    // back to cover state and playback stops. The row that was playing may not
                    // exist in the new data.
                    if (page == 1) {
                        if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
                        if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);
                        if (playIcon != null) playIcon.setVisibility(View.INVISIBLE);
                        if (playerView != null) playerView.setVisibility(View.INVISIBLE);

                        if (player != null && player.isPlaying()) {
                            player.stopPlay(false);
                        }
                        pausedByUser = false;
                        adapter.setNewData((List) resp.data);
                    } else {
                        // A null or empty later page ends load-more. Otherwise the rows are
                        // appended and load-more is enabled again.
                        if (resp.data == null || ((List) resp.data).isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.addData((Collection) resp.data);
                            adapter.loadMoreComplete();
                        }
                    }

                    break;
                case 273:
                    hideLoading();
                    shortToast("取消点赞成功");
                    // clickedPosition is -1 when no like icon was tapped, so removal is skipped.
                    if (clickedPosition >= 0) {
                        adapter.remove(clickedPosition);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        } else {
            switch (msg.arg1) {
                case 272:
                    if (page == 1) {
                        stateError();
                        resetRefreshTips();
                    } else {
                        // Rolling back lets the next load-more ask for the same page again: if
                        // page 3 fails, page becomes 2, and the next request raises it back to 3.
                        page--;
                        adapter.loadMoreFail();
                    }
                    break;
                case 273:
                    hideLoading();
                    break;
            }
        }
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData() {
        setErrorResource(R.layout.view_netstate_error);
        super.initData();
        initRefreshLayout();

        // Kept in a field because the scroll listener reads the visible positions from it.
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new LikePoliticsAdapter(this);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // Tying load-more to mRecyclerView lets the adapter call onLoadMoreRequested when the list
        // reaches its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_list_empty, null));

        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

                stopPlayerIfHidden();

                Log.d(TAG, "firstVisibleItem=" + firstVisiblePosition + ",lastVisibleItem=" + lastVisiblePosition);
            }
        });

        // The player exists before the first request, so it is ready by the time rows can be
        // tapped.
        initPlayer();

        page = 1;
        stateLoading();
        requestLikePolitics();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_like_politics, null);
    }

    @Override
    public void onDestroy() {
        // The video view is released before the player stops with stopPlay(true). Nulling the
        // player makes onResume build a fresh one.
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        if (player != null) {
            player.stopPlay(true);
        }
        pausedByUser = false;
        player = null;
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener's adapter parameter shadows the field, so the item is read from
        // this.adapter.
        PoliticsItem item = this.adapter.getItem(position);
        if (item == null) return;
        if (view.getId() == R.id.enterTv) {
            PoliticsDepartmentDetailActivity.start(mContext, item.departid, item.depart_name);
        } else if (view.getId() == R.id.likeIcon) {
            //取消点赞
            if (item == null) {
                clickedPosition = -1;
                return;
            }
            // The position is stored before the dialog opens; handleMessage removes that row when
            // the cancel reply arrives.
            clickedPosition = position;
            showCancelLikeDialog(item);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PoliticsItem item = this.adapter.getItem(position);
        if (item == null) return;
        PoliticsQuestionDetailActivity.start(mContext, item.id);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised first; a failed reply lowers it so the same page is tried again.
        page++;
        requestLikePolitics();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (playerView != null) {
            playerView.onPause();
        }
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int eventCode, Bundle bundle) {
        Log.d(TAG, "event=" + eventCode);
        // Player events can arrive after the fragment is detached; with no activity, the views are
        // left alone.
        if (getActivity() == null) {
            return;
        }
        // Event 2006 and any negative code put the cover and pause icon back, and 2006 also hides
        // playerView. Event 2013 hides the cover and resumes playback. Event 2005 pauses again
        // while the page is paused.
        if (eventCode == 2006) {
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.INVISIBLE);
            if (playerView != null) playerView.setVisibility(View.INVISIBLE);
        } else if (eventCode == 2013) {
            if (coverImage != null) coverImage.setVisibility(View.GONE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.GONE);
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
            player.resume();
        } else if (eventCode == 2005) {
            //页面已暂停时保持暂停
            if (paused) {
                if (playerView != null) {
                    playerView.onPause();
                }
                if (player != null) {
                    player.pause();
                }
            }
        } else if (eventCode < 0) {
            //显示封面
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (pauseIcon != null) pauseIcon.setVisibility(View.VISIBLE);
            if (playIcon != null) playIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // onDestroy nulls the player, so a new one is configured here the same way as in
        // initPlayer. It has no playerView until the next bindPlayerViews.
        if (player == null) {
            player = new TXVodPlayer(getActivity());
            player.setRenderRotation(0);
            player.setRenderMode(1);
            player.setVodListener(this);
            TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
            player.setConfig(mPlayConfig);
            player.setAutoPlay(false);
        } else {
            // Resumes only while this fragment is the visible page and the user has not paused, so
            // a manual pause survives going to the background and back.
            if (getUserVisibleHint()) {
                if (playerView != null) {
                    playerView.onResume();
                }

                if (player != null && playerView != null && !pausedByUser) {
                    player.resume();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pager visibility mirrors the lifecycle: becoming visible resumes the view and, unless
        // the user paused, the player; becoming hidden pauses both. This can run before initData,
        // while the player and view are still null, and the null checks allow for that.
        super.setUserVisibleHint(isVisibleToUser);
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
}
