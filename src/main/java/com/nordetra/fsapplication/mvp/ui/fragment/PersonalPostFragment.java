/*
 * Shows a paged, two-column staggered grid of posts, either the posts of the user id passed in or
 * the logged-in user's collected posts. Requests go through PersonPresenter with arg1 272 for a
 * page of posts and 273 for a delete. Replies come back to handleMessage, which fills or extends
 * the adapter, removes a deleted row, or rolls back a failed page. The page counter is shared by
 * pull-to-refresh, load-more and event-bus reloads, and each of them resets or advances it before
 * calling loadPosts. Tapping an item's more button opens a dialog to re-edit or delete that post,
 * and tapping the item itself opens an ad target or the post page.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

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
import com.nordetra.fsapplication.event.CollectChangeEvent;
import com.nordetra.fsapplication.event.SendPostSuccessEvent;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.SendPosterActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.PostListAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.GridSpacingDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * Acts as its own load-more, item-child-click and item-click listener for the adapter.
 */
public class PersonalPostFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_tips)
    TextView tipsTv;

    private PostListAdapter adapter;
    private String userId = "";
    /**
     * Zero or negative shows the user's own posts, and a positive value shows the logged-in user's
     * collection of this type.
     */
    private int type = 0;

    /**
     * One-based page number of the most recent list request. Page 1 replaces the list and later
     * pages append to it.
     */
    private int page = 1;

    /**
     * Adapter position of the item whose more button was last tapped, or -1 when none. The re-edit
     * button reads it later.
     */
    private int position = -1;

    /**
     * Id of the post whose delete request was last sent. A successful delete removes the row with
     * this id.
     */
    private int deletedPostId = -1;

    /**
     * Stores the user id and type under the keys that readArguments reads back in initData.
     */
    public static PersonalPostFragment newInstance(String userId, int type) {
        Bundle args = new Bundle();
        args.putString("USER_ID", userId);
        args.putInt("TYPE", type);
        PersonalPostFragment fragment = new PersonalPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void recordAdvClick(int id) {
        CommonParam param = new CommonParam();
        param.put("id", id);
        // Sends the item id through the presenter in a fresh message to record a click on an ad
        // item.
        mPresenter.addAdvClick(Message.obtain(this), param);
    }

    // A positive type loads the logged-in user's collected posts instead of the user's own posts
    private void loadPosts() {
        Message message = Message.obtain(this);
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        param.put("page", page);
        // Each page asks the server for 8 posts.
        param.put("pcount", 8);
        if (null == mPresenter) {
            // Creates the presenter here if it does not exist yet, so a reload cannot fail on a
            // null presenter.
            mPresenter = obtainPresenter();
        }
        // If a positive type is set but nobody is logged in, this falls back to the own-posts
        // request with the userId argument.
        if (type > 0 && LoginSession.getInstance().isLoggedIn()) {
            param.put("type", type);
            param.put("uid", LoginSession.getInstance().getUser().id);
            mPresenter.getCollectPhote(message, param);
        } else {
            param.put("uid", userId);
            mPresenter.getPersonalPostList(message, param);
        }
    }

    // arg1 272: post list request, 273: delete request
    @Override
    public void handleMessage(Message message) {
        // A what of 1001 is handled as a completed request, and any other value goes to the
        // failure branch below.
        if (1001 == message.what) {
            int what = message.arg1;
            if (272 == what) {
                List<NewPostDetail> data = (List<NewPostDetail>) message.obj;
                // On the first page the list is replaced even when data is null or empty, so the
                // empty view can show. The loading or error state is cleared, and the refresh
                // spinner is closed after a short delay.
                if (page == 1) {
                    stateMain();
                    finishRefreshDelayed();
                    adapter.setNewData(data);
                } else if (null != data && !data.isEmpty()) {
                    adapter.addData(data);
                }
                // A non-empty page keeps load-more enabled, while an empty or null page ends it.
                // For example, if page 3 returns 0 items, nothing is appended and loadMoreEnd
                // stops further load-more requests.
                if (null != data && data.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else if (273 == what) {
                hideLoading();
                shortToast("删除成功");
                // Removes the row whose post id matches the one sent in the delete request.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    NewPostDetail item = adapter.getItem(i);
                    if (null != item && item.id == deletedPostId) {
                        adapter.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            int what = message.arg1;
            if (272 == what) {
                // If page 1 fails, the error layout is shown. If a later page fails, the counter
                // is stepped back so the next load-more asks for the same page again: when page 3
                // fails, page drops to 2, and the retry requests 3.
                if (page == 1) {
                    stateError();
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
            } else if (273 == what) {
                // A failed delete only hides the loading indicator, so the row stays in the list.
                hideLoading();
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initData() {
        setErrorResource(R.layout.layout_state_error);
        super.initData();
        // The arguments must be read before the first loadPosts call so that userId and type are
        // set.
        readArguments();
        setupRefresh();
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the staggered grid from moving items between columns by itself.
        // The scroll listener then recomputes span assignments on every scroll-state change.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        adapter = new PostListAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // The adapter calls onLoadMoreRequested when the list is scrolled near its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        final View empty = LayoutInflater.from(mContext).inflate(R.layout.layout_load_data_empty, null);
        adapter.setEmptyView(empty);
        mRecyclerView.setAdapter(adapter);
        // Starting from page 1 means the first reply replaces the data, and a failure shows the
        // full error layout.
        page = 1;
        stateLoading();
        loadPosts();
    }

    /**
     * A pull reloads from page 1 and changes the tip text to a refreshing message. The header
     * height is set to 44dp in pixels after 500 ms, and that runnable checks for null because
     * unbinding may have cleared the view in the meantime.
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                page = 1;
                if (null != tipsTv) {
                    tipsTv.setText("正在刷新...");
                }
                loadPosts();
            }
        });
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != refreshLayout) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }

            }
        }, 500);
    }

    /**
     * Closes the refresh header 500 ms after data arrives and restores the idle tip text.
     * refreshLayout is checked both before posting and when the runnable runs, because unbinding
     * nulls it.
     */
    private void finishRefreshDelayed() {
        if (null != refreshLayout) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    /**
     * Without arguments, userId stays "" and type stays 0, so the fragment requests own posts for
     * an empty user id.
     */
    private void readArguments() {
        if (null != getArguments()) {
            userId = getArguments().getString("USER_ID");
            type = getArguments().getInt("TYPE");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_list, null);
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is registered for the whole lifetime of the fragment and unregistered in
        // onDestroy, so the @Subscriber methods below can trigger reloads during that time.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscriber
    public void onPostPublishEvent(SendPostSuccessEvent event) {
        // A newly published post reloads the list only in own-posts mode, because a collection
        // list would not change.
        if (type <= 0) {
            page = 1;
            loadPosts();
        }
    }

    @Subscriber
    public void onCollectEvent(CollectChangeEvent event) {
        // Only collection lists react, and only to change events whose type is 2. Each such event
        // reloads from page 1.
        if (type > 0) {
            if (event.type == 2) {
                page = 1;
                loadPosts();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request is sent, and a failed reply rolls it back in
        // handleMessage.
        page++;
        loadPosts();
    }

    /**
     * A string event with tag "22" reloads from page 1 whatever the fragment's type is.
     */
    @Subscriber(tag = "22")
    public void onPostDelelted(String tag) {
        page = 1;
        loadPosts();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position is kept for the dialog's re-edit button, and it is reset to -1 if no
        // item exists at that position.
        this.position = position;
        int id = view.getId();
        if (id == R.id.rightMark) {
            NewPostDetail item = this.adapter.getItem(position);
            if (null == item) {
                this.position = -1;
                return;
            }
            showReasonDialog(item);
        }

    }

    /**
     * Builds a centered dialog 80dp narrower than the screen, with a transparent background, that
     * closes on an outside touch. It shows the post's reason text along with re-edit, delete and
     * close buttons.
     */
    private void showReasonDialog(NewPostDetail postDetailBody) {
        final Dialog dialog = new Dialog(mContext, R.style.Theme_Light_Dialog_UnderStatusBar);
        final int layoutRat = R.layout.layout_reject_reason_dialog;
        dialog.setContentView(layoutRat);
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(80);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);

        final TextView tvReason = dialog.findViewById(R.id.tv_rejection_reason);
        final TextView btnRedit = dialog.findViewById(R.id.btn_redit);
        btnRedit.setText("更正并重新发布");
        final TextView btnDelete = dialog.findViewById(R.id.btn_delete);
        final View btnClose = dialog.findViewById(R.id.btn_close_dialog);

        tvReason.setText(postDetailBody.reason);
        btnRedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
                // Re-edit reads the post at the stored position, not the post passed in. It opens
                // the post editor with the post id, mode 3 and the post's address, content and
                // title. A blank latitude or longitude is passed as 0.
                NewPostDetail data = adapter.getItem(position);
                SendPosterActivity.launchWithPost(mContext, data.id, 3, data.id, data.address,
                        !TextUtils.isEmpty(data.lat) ? Double.valueOf(data.lat) : 0,  !TextUtils.isEmpty(data.lon) ? Double.valueOf(data.lon) : 0,
                        data.content, data.title);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
                // The loading indicator stays up until handleMessage receives the 273 reply,
                // whether it succeeds or fails.
                showLoading();
                //调用删除相关帖子接口
                deletePost(postDetailBody.id);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void deletePost(int post) {
        final CommonParam params = new CommonParam();
        params.put("id", post);
        // The id is recorded before the request is sent, so the success reply knows which row to
        // remove. A later delete overwrites it.
        deletedPostId = post;
        final Message msg = Message.obtain(this);
        msg.arg1 = 273;
        mPresenter.delPost(msg, params);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewPostDetail item = this.adapter.getItem(position);
        // An item with a positive adv_type is an ad. Its click is recorded, and then a status of 0
        // opens its url in the shop web page, while any other status hands the item's fields to
        // ActionRouter. Any other item opens the post page using its id as a string and its
        // space_url.
        if (item.adv_type > 0) {
            recordAdvClick(item.id);
            if (item.status == 0) {
                ShopWebActivity.startShareable(getActivity(), item.url, item.title, true);
            } else {
                ActionRouter.route(item.modelid, item.cid_type, getActivity(), item.cid, item.url, item.content, item.live_type, item.adv_data);
            }
        } else {
            PostWebActivity.launch(getActivity(), item.id + "", item.space_url);
        }
    }
}
