/*
 * Shows one column type of posts in a paged list, ten posts per page, and lets the user comment
 * on, share, like, collect or locate each post. Requests go through the presenter. Its replies
 * return to handleMessage, where arg1 tells the request apart. Item clicks first store
 * clickPosition, and the reply handlers use it to update that row in place. showReplyDialog stores
 * the target post before the dialog calls back into onReply. From attach to detach the fragment
 * listens on the event bus, so posts deleted elsewhere drop out of the list.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.DeletePosterEvent;
import com.nordetra.fsapplication.mvp.modle.City;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.Position;
import com.nordetra.fsapplication.mvp.modle.group.PostDetail;
import com.nordetra.fsapplication.mvp.modle.group.PraiseUser;
import com.nordetra.fsapplication.mvp.modle.personal.PostList;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.MainMapEnterActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.fragment.BaseIndexFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.PostDetailAdapter;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.dialog.ShareReplyDialog;

import com.badoo.mobile.util.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class CollectPostFragment extends BaseIndexFragment implements
        ShareReplyDialog.ReplyListener {

    @BindView(R.id.recyclerViewInner)
    RecyclerView mRecyclerView;

    private int type;  //栏目类型

    /**
     * This 1-based page number is raised by the load-more listener, reset to 1 on refresh, and
     * lowered again when a later page fails.
     */
    private int page = 1;
    private PostDetailAdapter adapter;
    /**
     * This is the adapter position of the last clicked item. The like, collect and uncollect
     * replies apply to the item found here.
     */
    private int clickPosition;
    private int targetId;    //回复目标id
    private int creatorUid;    //回复目标发布者id
    private ShareReplyDialog shareDialog;

    public CollectPostFragment() {
        new WeakHandler();
    }

    /**
     * Passes the column type in the arguments under the key "type".
     */
    public static CollectPostFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CollectPostFragment fragment = new CollectPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the current page of the chosen type. The page size of 10 matches the check in
     * handleMessage that ends load-more.
     */
    private void loadPosts() {

        CommonParam param = new CommonParam();
        param.put("page", "" + page);
        param.put("pcount", "10");
        param.put("type", type + "");

        City city = LocationManager.getInstance().getCity();
        // With no known city, the request still goes out without coordinates, and location is
        // started for later loads.
        if (city != null) {
            param.put("lon", "" + city.lng);
            param.put("lat", "" + city.lat);
        } else {
            LocationManager.getInstance().startLocation();
        }
        // 13 tags the list request, as its success reply does, so its failure is told apart.
        Message msg = Message.obtain(this);
        msg.arg1 = 13;
        mPresenter.getCollectPosts(msg, param);

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Builds a comment on the post stored by showReplyDialog. An id of -1 leaves out replyId; the
     * dialog is given -1 as its reply id.
     */
    @Override
    public void onReply(String content, long id) {
        CommonParam param = new CommonParam();
        param.put("cid", targetId);
        param.put("content", "" + content);
        if (id != -1) {
            param.put("replyId", "" + id);
        }
        // A logged-in user sends their uid and nickname. A guest sends only the shared anonymous
        // nickname.
        if (LoginSession.getInstance().isLoggedIn()) {
            param.put("uid", LoginSession.getInstance().getUser().id);
            param.put("userName", LoginSession.getInstance().getUser().nickname);
        } else {
            param.put("userName", AppConstants.anonymousNickname);
        }
        param.put("type", 1);
        // A creatorUid of 0 is treated as unknown, so create_uid is left out.
        if (creatorUid != 0) {
            param.put("create_uid", creatorUid);
        }
        mPresenter.sendComment(Message.obtain(this), param);
    }

    @Override
    public void handleMessage(@NonNull Message message) {

        // Of the failures only a like's and a later list page's are handled. On what 1001, arg1
        // picks the result: 13 list, 5 like, 1 collect, 2 uncollect, 3 comment.
        if (message.what == 1001) {
            switch (message.arg1) {
                case 13:
                    PostList res = (PostList) message.obj;
                    List<PostDetail> posterList = res.data;
                    // A full page of 10 may have more after it. A shorter or null page turns
                    // load-more off. For example, a third page of 4 posts disables load-more and
                    // appends the 4.
                    if (posterList != null && posterList.size() >= 10) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.setEnableLoadMore(false);
                    }
                    // The first page replaces the list and switches to the main state. Later pages
                    // only append, and an empty page adds nothing.
                    if (page == 1) {
                        stateMain();
                        adapter.setNewData(posterList);
                    } else {
                        if (posterList != null && !posterList.isEmpty()) {
                            adapter.addData(posterList);
                        }
                    }
                    break;

                case 5:
                    // The like is applied to the local item instead of reloading: the count goes
                    // up by one and the current user is added as a praiser. is_like then blocks a
                    // second like on the same item.
                    PostDetail detail = adapter.getItem(clickPosition);
                    detail.isLiking = false;
                    detail.like += 1;
                    User user = LoginSession.getInstance().getUser();
                    PraiseUser praiseUser = new PraiseUser(Integer.valueOf(user.id), user.nickname,
                            user.image);
                    if (detail.praise == null) {
                        detail.praise = new ArrayList<>();
                    }
                    detail.praise.add(praiseUser);
                    detail.is_like = true;
                    adapter.notifyItemChanged(clickPosition);
                    shortToast("点赞成功");
                    TrackEvents.trackTaskFinish("点赞", 2);
                    break;

                case 1:
                    // Sets only the local flag. The next follow click on this item therefore sends
                    // an uncollect.
                    PostDetail favDetail = adapter.getItem(clickPosition);
                    favDetail.is_fav = true;
                    adapter.notifyItemChanged(clickPosition);
                    shortToast(R.string.follow_success);
                    break;
                case 2:
                    PostDetail postDetail = adapter.getItem(clickPosition);
                    postDetail.is_fav = false;
                    adapter.notifyItemChanged(clickPosition);
                    shortToast(R.string.cancel_follow_success);
                    break;
                case 3:
                    //回复成功
                    CommentResult result = (CommentResult) message.obj;
                    if (!TextUtils.isEmpty(result.msg)) {
                        shortToast(result.msg);
                    } else {
                        shortToast("评论成功");
                    }
                    // Reloads from page 1, so the list shows the post in its refreshed state.
                    onRefresh();
            }
        } else if (message.arg1 == 5) {
            // A failed like clears the in-flight flag, so the post can be liked again.
            adapter.getItem(clickPosition).isLiking = false;
        } else if (message.arg1 == 13 && page > 1) {
            // This undoes the increment from the load-more listener, so a retry asks for the same
            // page again. For example, page 2 becomes 3 in the listener, fails, goes back to 2,
            // and the next scroll raises it to 3 again.
            page--;
            adapter.loadMoreFail();
        }

    }

    @Override
    public IndexPresent obtainPresenter() {
        // The presenter is built from the app component held by this fragment's context.
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void initData() {
        super.initData();

        // mRecyclerView must already be bound by this point, because it is used directly below.
        adapter = new PostDetailAdapter(getContext());
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        adapter.setEmptyView(emptyView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // The page is raised before the load, and the failure branch of handleMessage lowers it
        // again.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadPosts();
        }, mRecyclerView);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {


            }
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The position is stored before any request, because the asynchronous reply only finds
            // its item through clickPosition.
            clickPosition = position;
            PostDetail detail = adapter.getItem(position);
            switch (view.getId()) {
                case R.id.btnReply:
                case R.id.tvLikeCount:
                    if (detail.like > 0) {
                        return;
                    }
                case R.id.etReply:
                    // Posts whose ops flag is false can't be commented on, shared or liked.
                    if (!detail.ops) {
                        shortToast("您的帖子还未通过审核，不能评论");
                        return;
                    }
                    // A guest is sent to login with a callback that keeps this post.
                    if (LoginSession.getInstance().isLoggedIn()) {
                        showReplyDialog(detail);
                    } else {
                        LoginActivityX.startWithListener(mContext, new CollectPostDetailCallback(this, detail));
                    }
                    break;
                case R.id.btnShare:
                    if (!detail.ops) {
                        shortToast("您的帖子还未通过审核，不能分享");
                        return;
                    }
                    adapter.showShareDialog(detail);
                    break;
                case R.id.cbLike:
                    if (!detail.ops) {
                        shortToast("您的帖子还未通过审核，不能点赞");
                        return;
                    }
                    // isLiking stays set until the like reply or failure clears it, so repeated
                    // taps send only one request.
                    if (detail.isLiking) {
                        return;
                    }
                    if (detail.is_like) {
                        shortToast(R.string.has_like);
                        return;
                    }

                    if (LoginSession.getInstance().isLoggedIn()) {
                        detail.isLiking = true;
                        CommonParam param = new CommonParam();
                        param.put("id", detail.id);
                        // arg1 5 is kept on failure, which the presenter does not tag.
                        Message likeMsg = Message.obtain(this);
                        likeMsg.arg1 = 5;
                        mPresenter.addCircleLove(likeMsg, param);
                    } else {
                        LoginActivityX.startWithListener(mContext, new CollectPostEmptyCallback(this));
                    }

                    break;
                case R.id.cbFollow:
                    if (LoginSession.getInstance().isLoggedIn()) {
                        // The current is_fav flag decides between uncollect and collect. Both
                        // calls send the post id with type 2.
                        if (detail.is_fav) {
                            CommonParam param = new CommonParam();
                            param.put("cid", detail.id);
                            param.put("type", 2);
                            mPresenter.delCollect(Message.obtain(this), param);
                        } else {
                            CommonParam param = new CommonParam();
                            param.put("cid", detail.id);
                            param.put("type", 2);
                            mPresenter.coolect(Message.obtain(this), param);
                        }
                    } else {
                        LoginActivityX.start(mContext);
                    }
                    break;
                case R.id.tvAddress:
                    // The map opens only when the address and both coordinates are non-empty.
                    // Double.valueOf throws NumberFormatException if a coordinate is not numeric.
                    if (!TextUtils.isEmpty(detail.address) && !TextUtils.isEmpty(detail.lat) && !TextUtils.isEmpty(detail.lon)) {
                        Position poi = new Position();
                        poi.setLat(Double.valueOf(detail.lat));
                        poi.setLon(Double.valueOf(detail.lon));
                        poi.setName(detail.address);
                        poi.setAddress(detail.address);
                        MainMapEnterActivity.EnterBuilder builder = new MainMapEnterActivity
                                .EnterBuilder(mContext, 0);
                        builder.setPoi(poi);
                        builder.launch();
                    }
                    break;
            }
        });
        loadPosts();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // type is read from the bundle passed in here. page starts over at 1 for each
        // initialisation.
        type = savedInstanceState.getInt("type");
        page = 1;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_list, container, false);
    }

    public void showReplyDialog(PostDetail detail) {
        // These two fields are read later by onReply, when the dialog sends its content.
        targetId = detail.id;
        creatorUid = detail.create_uid;
        // One dialog is created lazily and reused. The listener is set again on every show.
        if (null == shareDialog) {
            shareDialog = ShareReplyDialog.create(getActivity());
        }
        shareDialog.setReplyListener(this);
        // The draft is keyed by the post id with -1 as reply id, so each post keeps its own unsent
        // draft.
        shareDialog.restoreDraft((long) detail.id, (long) -1, detail.create_uid);
        shareDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering on attach and unregistering on detach limits delete events to the time the
        // fragment is attached.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        EventBusManager.getInstance().unregister(this);
        super.onDetach();
    }

    @Subscriber
    public void onEvent(DeletePosterEvent model) {
        // Events that arrive before initData has built the adapter are ignored.
        if (adapter == null) {
            return;
        }
        List<PostDetail> datas = adapter.getData();
        if (datas.size() > 0) {
            int index = -1;
            // Only the first item with a matching id is removed.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).id == model.id) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                datas.remove(index);
                // The adapter's own list, now without the item, is set back and the whole list
                // redrawn.
                adapter.setNewData(datas);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onRefresh() {
        // Skips the reload when the fragment has no activity or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Resetting to 1 makes the list reply replace the list instead of appending to it.
        page = 1;
        loadPosts();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
