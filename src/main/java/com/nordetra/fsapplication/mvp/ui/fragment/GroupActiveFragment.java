/*
 * Shows a paged list of active users with pull-to-refresh, load-more and a follow button on each
 * row. initData builds the adapter and asks CirclePresenter for page 1. Replies come back through
 * handleMessage, which fills or extends the list for arg1 11 and applies a follow result for arg1
 * 14. The page field is shared by the refresh, load-more and reply paths. pendingFollows ties each
 * outgoing follow request to the row it was sent for. Tapping a name or avatar opens that user's
 * home page, or opens the login screen when nobody is logged in.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.ExpertUser;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ExpertUserAdapter;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * 活跃用户
 */
public class GroupActiveFragment extends SimpleFragment<CirclePresenter> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, IView {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private ExpertUserAdapter adapter;
    private String userId;
    /**
     * Next page to request, starting at 1; onRefresh resets it and onLoadMoreRequested advances it
     * before each load.
     */
    private int page = 1;
    /**
     * Keyed by identity, so a reply finds its user only when it carries the same Message instance
     * that addAttention was given, whatever equals would say.
     */
    private final Map<Message, ExpertUser> pendingFollows = new IdentityHashMap<>();


    private void setupSwipeLayout() {
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    /**
     * Requests the current page at 20 users per page; after two load-more calls page is 3, so the
     * third block of 20 is asked for.
     */
    private void loadActiveUsers() {
        CommonParam param = new CommonParam();
        param.put("page", page + "");
        param.put("pcount", "20");
        mPresenter.getActivesUsers(Message.obtain(this), param);
    }


    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            switch (message.arg1) {
                case 11:
                    List<ExpertUser> data = (List<ExpertUser>) message.obj;
                    // page is read when the reply arrives, not when the request left. Page 1 ends
                    // the refresh spinner and loading state and replaces the list. Later pages
                    // append, and null or empty data adds nothing.
                    if (page == 1) {
                        mSwipeLayout.setRefreshing(false);
                        stateMain();
                        adapter.setNewData(data);
                    } else {
                        if (data == null || data.isEmpty()) {
                        } else {
                            adapter.addData(data);
                        }
                    }
                    // Null or empty data marks load-more as ended in the adapter; any other data
                    // only marks the current load-more complete.
                    if (data != null && data.size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    break;
                case 14:
                    // arg1 14 answers a follow request. It marks the user saved with the
                    // message that was sent to addAttention, wherever that row now sits.
                    ExpertUser followed = pendingFollows.remove(message);
                    if (followed != null) {
                        followed.follow = true;
                        // indexOf gives -1 when no row equals the saved user, for example after a
                        // refresh replaced the list; then nothing is redrawn, though the saved
                        // object still has follow set.
                        int index = adapter.getData().indexOf(followed);
                        if (index >= 0) {
                            adapter.notifyItemChanged(index);
                        }
                    }
                    // Posted for every arg1 14 reply, even when no pending user matched the
                    // message.
                    EventBusManager.getInstance().post("", "106");

                    break;
            }
        }

    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void initData() {
        super.initData();
        // userId stays null while logged out, until the login callback in onItemChildClick fills
        // it.
        if (LoginSession.getInstance().isLoggedIn()) {
            userId = LoginSession.getInstance().getLoginInfo().user.id;
        }
        setupSwipeLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ExpertUserAdapter(getContext());
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        adapter.setEmptyView(v);
        adapter.setOnItemChildClickListener(this);
        // Registers this fragment with the recycler view, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, this.mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // The loading state is left by stateMain when a page-1 reply arrives.
        stateLoading();
        loadActiveUsers();


    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_swipeloadlayout, container, false);
    }

    @Override
    public void onDestroyView() {
        // Stops the spinner before the view goes away; the null check covers a view that was never
        // bound.
        if (null != mSwipeLayout) {
            mSwipeLayout.setRefreshing(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExpertUser entity = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.btnAttention:
                // An already followed row only calls showMessage, which does nothing in this
                // class.
                if (entity.follow) {
                    showMessage("已经关注了");
                } else {
                    if (LoginSession.getInstance().isLoggedIn()) {
                        // Ids are compared as strings: userId "42" against entity.id 42 gives
                        // "42".equals("42"), so the toast shows and no request is sent.
                        if (!TextUtils.isEmpty(userId) && userId.equals("" + entity.id)) {
                            shortToast("自己不能关注自己");
                            return;
                        }
                        // handleMessage looks up the sent message to know which user to mark as followed.
                        CommonParam param = new CommonParam();
                        param.put("f_uid", entity.id);
                        Message followMessage = Message.obtain(this);
                        pendingFollows.put(followMessage, entity);
                        mPresenter.addAttention(followMessage, param);
                    } else {
                        // When not logged in, the login screen opens and its callback stores the
                        // new user's id; the follow itself is not sent again.
                        LoginActivityX.startWithListener(getActivity(), new LoginSession.LogoutCallback() {
                            @Override
                            public void onLogout(Context context) {
                                userId = LoginSession.getInstance().getLoginInfo().user.id;
                            }
                        });
                    }
                }

                break;
            case R.id.tvNick:
            case R.id.ivLogo:
                timber.log.Timber.e("-----------------------------userId " + entity.id);
                if (LoginSession.getInstance().isLoggedIn()) {
                    PersonalHomePageActivity.start(mContext, 2, entity.id + "");
                } else {
                    LoginActivityX.start(mContext);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadActiveUsers();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before loading, so the first load-more asks for page 2.
        page = page + 1;
        loadActiveUsers();
    }

    @Override
    public void showMessage(String message) {

    }


}
