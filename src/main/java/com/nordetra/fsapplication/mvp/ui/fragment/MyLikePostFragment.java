/*
 * Shows the current user's liked posts in a two-column staggered grid, with pull-to-refresh, paged
 * load-more and cancelling a like. initData wires up the list and sends the first page request.
 * Each request goes to PersonPresenter with a Message whose arg1 is 272 for a list page or 273 for
 * a cancel, and the reply returns to handleMessage, which treats what == 1001 as the success
 * branch. pageNo is shared by refresh, load-more and the reply handler. clickedPosition carries
 * the tapped row from the click to the cancel reply.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.PostDetailAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.GridSpacingDecoration;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class MyLikePostFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private PostDetailAdapter adapter;
    /**
     * This is the 1-based page sent as "page". Refresh and the first load set it to 1 and
     * load-more raises it. A failed later page lowers it again, so the next load-more asks for the
     * same page.
     */
    private int pageNo = 1;
    /**
     * Holds the adapter index of the last child click, or -1 when the click found no item. The 273
     * success reply removes this row.
     */
    private int clickedPosition = -1;

    /**
     * Sends a cancel for the item's id with type 6. The presenter is created here if it does not
     * exist yet, so a cancel works even before one is set.
     */
    private void cancelPraise(NewPostDetail item) {
        Message msg = Message.obtain(this);
        // 273: cancel praise request
        msg.arg1 = 273;

        CommonParam param = new CommonParam();
        param.put("cid", item.id);
        param.put("type", 6);

        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.addPraise(msg, param);
    }

    /**
     * Ends the refresh animation 500 ms later and puts back the pull hint. The refreshLayout check
     * inside the Runnable handles views that were released during the delay.
     */
    private void finishRefreshWithTip() {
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

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so its reply replaces the adapter data instead of
                // adding to it.
                pageNo = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                requestLikePosts();
            }
        });
        // Sets the header height to 44 dp, 500 ms after the listener is installed, and only if the
        // layout is still bound.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    public static MyLikePostFragment newInstance() {
        Bundle args = new Bundle();
        MyLikePostFragment fragment = new MyLikePostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports an ad click by id. No arg1 is set here, and handleMessage only acts on arg1 272 or
     * 273.
     */
    private void reportAdvClick(int id) {
        CommonParam param = new CommonParam();
        param.put("id", id);
        mPresenter.addAdvClick(Message.obtain(this),param);
    }

    /**
     * Asks for page pageNo of liked posts, 8 per page with type 6, for the logged-in user's id.
     * The reply reaches handleMessage tagged 272.
     */
    private void requestLikePosts() {
        Message msg = Message.obtain(this);
        // 272: liked list request
        msg.arg1 = 272;

        CommonParam param = new CommonParam();
        param.put("page", pageNo);
        param.put("pcount", 8);
        param.put("type", 6);
        param.put("uid", LoginSession.getInstance().getUser().id);

        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getLikePhoto(msg, param);
    }

    /**
     * Confirm closes the dialog, shows loading and sends the cancel. Cancel only closes it. Each
     * tap is passed to Tracker.onClick.
     */
    private void showCancelPraiseDialog(final NewPostDetail item) {
        CommonTipsDialog dialog = new CommonTipsDialog(mContext);
        dialog.setTitleText("提示");
        dialog.setContentText("确认要取消点赞？");
        dialog.setConfirmText("确认");
        dialog.setCancelText("取消");
        dialog.setCancelClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
        });
        dialog.setConfirmClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
            showLoading();
            cancelPraise(item);
        });
        dialog.show();
    }

    @Override
    public void handleMessage(Message msg) {
        // When a list page succeeds, page 1 switches to the main state, ends the refresh and
        // replaces the data. A later page only appends when it has results. A null or empty result
        // then ends load-more, otherwise load-more completes. For example, page 3 returning 0
        // items adds nothing and stops further load-more.
        if (1001 == msg.what) {
            int whatMsg = msg.arg1;
            if (272 == whatMsg) {
                List<NewPostDetail> items = (List<NewPostDetail>) msg.obj;
                if (pageNo == 1) {
                    stateMain();
                    finishRefreshWithTip();
                    adapter.setNewData(items);
                } else {
                    if (items != null && !items.isEmpty()) {
                        adapter.addData(items);
                    }
                }

                if (items != null && items.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else if (273 == whatMsg) {
                hideLoading();
                shortToast("取消点赞成功");
                // Only a row recorded by onItemChildClick is removed. A value of -1 means that
                // click found no item.
                if (clickedPosition >= 0) {
                    adapter.remove(clickedPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            int whatMsg = msg.arg1;
            if (272 == whatMsg) {
                if (pageNo == 1) {
                    stateError();
                    finishRefreshWithTip();
                } else {
                    // Undoes the increment made in onLoadMoreRequested. If page 3 fails, pageNo
                    // goes back to 2, and the next load-more asks for 3 again.
                    pageNo--;
                    adapter.loadMoreFail();
                }
            } else if (273 == whatMsg) {
                hideLoading();
            }
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.empty_feed_layout);
        super.initData();
        initRefresh();
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        // With GAP_HANDLING_NONE, the scroll listener below calls invalidateSpanAssignments on
        // every scroll-state change, so items are placed in columns again.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new GridSpacingDecoration());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        adapter = new PostDetailAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        // The adapter shows this view when it has no rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.like_feed_empty_view, null);
        adapter.setEmptyView(view);
        mRecyclerView.setAdapter(adapter);
        // The first load starts at page 1 behind the loading state. Its reply moves the screen to
        // the main state or the error state.
        pageNo = 1;
        stateLoading();
        requestLikePosts();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_like_post, null);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position is stored before the view id is checked, so it is overwritten by a click on
        // any child view, not only the praise button.
        this.clickedPosition = position;
        int vid = view.getId();
        if (vid == R.id.post_praise_btn) {
            NewPostDetail item = this.adapter.getItem(position);
            if (item == null) {
                clickedPosition = -1;
                return;
            }
            showCancelPraiseDialog(item);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        final NewPostDetail newPostDetail = this.adapter.getItem(position);
        // A positive adv_type marks an ad. Its click is reported, then status 0 opens url in
        // ShopWebActivity and any other status goes through ActionRouter. Any other item opens the
        // post page by id and space_url.
        if (newPostDetail.adv_type > 0) {
            reportAdvClick(newPostDetail.id);
            if (newPostDetail.status == 0) {
                ShopWebActivity.startShareable(getActivity(), newPostDetail.url, newPostDetail.title, true);
            } else {
                ActionRouter.route(newPostDetail.modelid,
                        newPostDetail.cid_type,
                        getActivity(),
                        newPostDetail.cid,
                        newPostDetail.url,
                        newPostDetail.content,
                        newPostDetail.live_type,
                        newPostDetail.adv_data
                );
            }
            return;
        }
        PostWebActivity.launch(getActivity(), newPostDetail.id + "", newPostDetail.space_url);
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before requesting it. handleMessage steps back if that page
        // fails.
        pageNo++;
        requestLikePosts();
    }

    @Override
    public PersonPresenter obtainPresenter() {
        // Builds the presenter from the app component taken from mContext. Request methods also
        // call this when mPresenter is null.
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }
}
