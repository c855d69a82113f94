/*
 * Shows the posts of one topic in one of two modes. Type 3 gives a single-column list of vote
 * posts whose rows can be liked, and any other type gives a paged two-column grid of regular
 * posts. The type read in initVariables decides in initData whether postAdapter or voteAdapter is
 * created, and later requests, replies and events branch on that type or on which adapter exists.
 * Requests go out through requestPosts or requestVotePosts, which share page and maxId. The
 * presenter's replies arrive in handleMessage, where arg1 7 separates like results from list
 * results. Like changes made elsewhere arrive as LikePhotoEvent and are copied into the vote list.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.event.LikePhotoEvent;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.modle.group.TopicDetail;
import com.nordetra.fsapplication.mvp.modle.group.VotePostDetail;
import com.nordetra.fsapplication.mvp.modle.group.VoteTopicDetail;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.VoteDetailAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.NewPostDetailAdapter;
import com.nordetra.fsapplication.util.ItemSpacingDecoration;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class TopicFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    private NewPostDetailAdapter postAdapter;
    private VoteDetailAdapter voteAdapter;
    /**
     * Topic id, held as a long and read from the "id" argument.
     */
    private long topicId;
    /**
     * Cursor from the page-1 reply, sent as max_id on later pages; 0 means none has been received.
     */
    private int maxId = 0;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Cleared back to -1 once the like reply has been applied in handleMessage.
     */
    private int pendingLikePosition = -1; // 待处理点赞位置
    /**
     * 3 selects the vote-post mode; any other value shows regular posts.
     */
    private int type;

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initRefresh() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The tip text shows a refreshing notice during the request, and handleMessage
                // sets it back on both success and failure.
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                page = 1;
                // Refresh has to use the request that matches the current mode, because
                // handleMessage casts the reply according to type.
                if (type == 3) {
                    requestVotePosts();
                } else {
                    requestPosts();
                }
            }
        });
    }

    public static TopicFragment newInstance(long id, int type) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putInt("type", type);
        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void recordAdvClick(int id) {
        CommonParam params = new CommonParam();
        params.put("id", id);
        mPresenter.addAdvClick(Message.obtain(this), params);
    }

    /**
     * The fields are updated before the presenter check, so page 1 still clears maxId even when no
     * request is sent. Example: page 2 with maxId 40 sends max_id 40, while page 1 sends none and
     * resets maxId to 0.
     */
    private void requestPosts() {
        CommonParam params = new CommonParam();
        params.put("page", page);
        params.put("pcount", pageSize);
        params.put("topic_id", topicId);
        params.put("type", type);
        if (page > 1) {
            if (maxId > 0)
                params.put("max_id", maxId);
        } else if (page == 1) {
            maxId = 0;
        }
        if (mPresenter == null) return;
        mPresenter.getTopicPost(Message.obtain(this), params);
    }

    /**
     * Same parameters as requestPosts but sent to getTopicVotePost. Load-more is switched off for
     * vote lists, so page is normally 1 here.
     */
    private void requestVotePosts() {
        CommonParam params = new CommonParam();
        params.put("page", page);
        params.put("pcount", pageSize);
        params.put("topic_id", topicId);
        params.put("type", type);
        if (page > 1) {
            if (maxId > 0)
                params.put("max_id", maxId);
        } else if (page == 1) {
            maxId = 0;
        }
        if (mPresenter == null) return;
        mPresenter.getTopicVotePost(Message.obtain(this), params);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            // A reply with arg1 7 is applied to the row at pendingLikePosition and flips its
            // state. For example, a liked row with 12 likes becomes unliked with 11, and an
            // unliked row with 12 becomes liked with 13 and also reports a finished task to
            // TrackEvents.
            if (msg.arg1 == 7) {
                hideLoading();
                if (voteAdapter != null && pendingLikePosition >= 0) {
                    VotePostDetail item = voteAdapter.getItem(pendingLikePosition);
                    if (item != null) {
                        if (item.is_like) {
                            shortToast("取消点赞成功");
                            item.is_like = false;
                            item.like--;
                            voteAdapter.notifyDataSetChanged();
                        } else {
                            shortToast("点赞成功");
                            TrackEvents.trackTaskFinish("点赞", 2);
                            item.is_like = true;
                            item.like++;
                            voteAdapter.notifyDataSetChanged();
                        }
                    }
                    pendingLikePosition = -1;
                }
            } else {
                // List replies: page 1 ends the refresh, restores the tip text, replaces the
                // active adapter's data and takes the new cursor. Later pages append only
                // non-empty results. msg.obj is cast by type, so type 3 expects a VoteTopicDetail
                // and any other type a TopicDetail.
                stateMain();
                if (page == 1) {
                    if (mSwipeLayout != null) {
                        tipsTv.setText("松开即可刷新");
                        mSwipeLayout.finishRefresh();
                    }
                    if (type == 3) {
                        VoteTopicDetail topic = (VoteTopicDetail) msg.obj;
                        voteAdapter.setNewData(topic.posts);
                        maxId = topic.max_id;
                    } else {
                        TopicDetail topic = (TopicDetail) msg.obj;
                        postAdapter.setNewData(topic.posts);
                        maxId = topic.max_id;
                    }
                } else {
                    if (type == 3) {
                        VoteTopicDetail topic = (VoteTopicDetail) msg.obj;
                        List<VotePostDetail> details = topic.posts;
                        if (details != null && !details.isEmpty()) {
                            voteAdapter.addData(topic.posts);
                        }
                    } else {
                        TopicDetail topic = (TopicDetail) msg.obj;
                        List<NewPostDetail> details = topic.posts;
                        if (details != null && !details.isEmpty()) {
                            postAdapter.addData(topic.posts);
                        }
                    }
                }
                // An empty or missing posts list ends load-more, while a non-empty list re-arms it
                // for the next page.
                if (type == 3) {
                    VoteTopicDetail topic = (VoteTopicDetail) msg.obj;
                    if (topic.posts != null && topic.posts.size() > 0) {
                        voteAdapter.loadMoreComplete();
                    } else {
                        voteAdapter.loadMoreEnd();
                    }
                } else {
                    TopicDetail topic = (TopicDetail) msg.obj;
                    if (topic.posts != null && topic.posts.size() > 0) {
                        postAdapter.loadMoreComplete();
                    } else {
                        postAdapter.loadMoreEnd();
                    }
                }
            }
        } else {
            // A failed like reply only hides the loading indicator. Other failures end the
            // refresh, restore the tip text and switch to the error state.
            if (msg.arg1 == 7) hideLoading();
            else {
                if (mSwipeLayout != null) {
                    tipsTv.setText("松开即可刷新");
                    mSwipeLayout.finishRefresh();
                }
                stateError();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        initRefresh();
        // type 3 shows vote posts in a single-column list
        if (type == 3) {
            // These RelativeLayout params give the refresh layout full width and height, which
            // assumes its parent in the layout is a RelativeLayout.
            mSwipeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            voteAdapter = new VoteDetailAdapter(getActivity());
            voteAdapter.setEmptyView(getLayoutInflater().inflate(2131493918, null));
            // Vote rows respond to taps on child views, not to whole-row clicks. With load-more
            // off, only refresh and the tag-9 event reload the vote list.
            voteAdapter.setOnItemChildClickListener(this);
            voteAdapter.setEnableLoadMore(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(voteAdapter);
            stateLoading();
            requestVotePosts();
        } else {
            // Regular posts use the same two-column staggered grid, spacing and load-more setup as
            // the plate post list.
            postAdapter = new NewPostDetailAdapter();
            postAdapter.setOnItemClickListener(this);
            postAdapter.setOnLoadMoreListener(this, mRecyclerView);
            postAdapter.setEmptyView(getLayoutInflater().inflate(2131493918, null));
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            mRecyclerView.addItemDecoration(new ItemSpacingDecoration());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(postAdapter);
            stateLoading();
            requestPosts();
        }
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        topicId = savedInstanceState.getLong("id");
        type = savedInstanceState.getInt("type");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493369, container, false);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Vote rows open the item on cover taps and send a like request on like icon or
        // like count taps.
        if (view.getId() == R.id.iv_cover) {
            // A cover tap behaves like onItemClick, except that ad rows (positive adv_type) record
            // the click before opening.
            if (voteAdapter != null) {
                VotePostDetail item = voteAdapter.getItem(position);
                if (item != null) {
                    if (item.adv_type > 0) {
                        recordAdvClick(item.id);
                        if (item.status == 0) {
                            ShopWebActivity.startShareable(getActivity(), item.url, item.title, true);
                        } else {
                            ActionRouter.route(item.modelid, item.cid_type, getActivity(), item.cid, item.url, item.content, item.live_type,item.adv_data);
                        }
                    } else {
                        PostWebActivity.launch(getActivity(), item.id + "",item.space_url);
                    }
                }
            }
        } else if (view.getId() == R.id.iv_zan || view.getId() == R.id.tv_zan) {
            if (voteAdapter != null) {
                VotePostDetail item = voteAdapter.getItem(position);
                if (item != null) {
                    // The loading indicator and pendingLikePosition are set before the request so
                    // handleMessage knows which row the reply belongs to. A second tap before the
                    // reply replaces the stored position.
                    showLoading();
                    pendingLikePosition = position;
                    CommonParam params = new CommonParam();
                    params.put("cid", item.id);
                    params.put("type", 6);
                    mPresenter.addLikeComment(Message.obtain(this), params);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // postAdapter exists only outside type 3, so voteAdapter is used otherwise. Unlike a cover
        // tap, this path does not record ad clicks.
        NewPostDetail item = null;
        if (postAdapter != null) {
            item = postAdapter.getItem(position);
        } else {
            item = voteAdapter.getItem(position);
        }
        if (item.adv_type > 0) {
            if (item.status == 0) {
                ShopWebActivity.startShareable(getActivity(), item.url, item.title, true);
            } else {
                ActionRouter.route(item.modelid, item.cid_type, getActivity(), item.cid, item.url, item.content, item.live_type, item.adv_data);
            }
        } else {
            PostWebActivity.launch(getActivity(), item.id + "",item.space_url);
        }
    }

    @Subscriber
    public void onLikeEvent(LikePhotoEvent event) {
        // Copies a like change made elsewhere into the vote list. Only the first row with the
        // event's id is examined, and its count moves by one only when its state differs, so a
        // repeated event is not counted twice.
        if (voteAdapter != null) {
            if (voteAdapter.getData().isEmpty()) return;
            for (VotePostDetail item : voteAdapter.getData()) {
                if (event.id == item.id) {
                    if (item.is_like != event.isLike) {
                        if (event.isLike) {
                            item.is_like = true;
                            item.like++;
                        } else {
                            item.is_like = false;
                            item.like--;
                        }
                        voteAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Only the regular-post adapter registers for load-more, so this always goes through
        // requestPosts.
        page++;
        requestPosts();
    }

    @Subscriber(tag = "9")
    public void onLogoutEvent(final String msg) {
        // Reloads page 1 with the request that matches the current mode, so the reply cast in
        // handleMessage fits.
        page = 1;
        if (type == 3) {
            requestVotePosts();
        } else {
            requestPosts();
        }
    }
}
