/*
 * Shows the list of rich users with pull-to-refresh and a follow button on each row, backed by
 * CirclePresenter. initData builds the adapter and requests page 1. handleMessage fills the list
 * for arg1 11 replies and applies follow results for arg1 14. pendingFollows links each follow
 * request to its row until the reply comes back. No load-more listener is set, so loads start only
 * from initData and onRefresh, each asking for 20 users.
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
import com.nordetra.fsapplication.mvp.modle.group.RichesUser;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.RichesUserAdapter;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class GroupRichesFragment extends SimpleFragment<CirclePresenter> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private RichesUserAdapter adapter;
    /**
     * Sent with each load; onRefresh sets it back to 1.
     */
    private int page = 1;
    private String userId;
    /**
     * Identity-keyed, so only the exact Message instance handed to addAttention finds its user
     * again.
     */
    private final Map<Message, RichesUser> pendingFollows = new IdentityHashMap<>();

    private void setupSwipeLayout() {
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    /**
     * Requests the current page at 20 users per page.
     */
    private void loadRichUsers() {
        CommonParam param = new CommonParam();
        param.put("page", page + "");
        param.put("pcount", "20");
        mPresenter.getRichUsers(Message.obtain(this), param);
    }


    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            switch (message.arg1) {
                case 11:
                    List<RichesUser> data = (List<RichesUser>) message.obj;
                    // On page 1 the loading state ends, the spinner stops and the list is replaced
                    // by data.
                    if (page == 1) {
                        stateMain();
                        mSwipeLayout.setRefreshing(false);
                        adapter.setNewData(data);
                    } else {
                        if (data == null || data.isEmpty()) {
                        } else {
                            adapter.addData(data);
                        }
                    }
                    // Null or empty data marks load-more as ended; otherwise the current load-more
                    // is marked complete.
                    if (data != null && data.size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    break;
                case 14:
                    // arg1 14 marks the user saved with the sent follow message, wherever that row
                    // now sits. Unlike the active-users list, no event-bus post follows.
                    RichesUser followed = pendingFollows.remove(message);
                    if (followed != null) {
                        followed.follow = true;
                        // -1 when no row equals the saved user, for example after a refresh
                        // replaced the list; the saved object is still marked as followed.
                        int index = adapter.getData().indexOf(followed);
                        if (index >= 0) {
                            adapter.notifyItemChanged(index);
                        }
                    }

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
        // No empty view or load-more listener is attached to this adapter.
        adapter = new RichesUserAdapter(getContext());
        // userId stays null while logged out, until the login callback in onItemChildClick sets
        // it.
        if (LoginSession.getInstance().isLoggedIn()) {
            userId = LoginSession.getInstance().getLoginInfo().user.id;
        }
        setupSwipeLayout();
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // Left by stateMain when the page-1 reply arrives.
        stateLoading();
        loadRichUsers();


    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_swipeloadlayout, container, false);
    }

    @Override
    public void onDestroyView() {
        // Stops the spinner before teardown; the check covers a view that was never bound.
        if (null != mSwipeLayout) {
            mSwipeLayout.setRefreshing(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RichesUser entity = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.btnAttention:
                // Rows already followed only reach showMessage, which is empty here.
                if (entity.follow) {
                    showMessage("已经关注了");
                } else {
                    if (LoginSession.getInstance().isLoggedIn()) {
                        // String comparison: userId "42" and entity.id 42 give "42" on both sides,
                        // so the toast shows and nothing is sent.
                        if (!TextUtils.isEmpty(userId) && userId.equals("" + entity.id)) {
                            shortToast("自己不能关注自己");
                            return;
                        }
                        // Saved with the sent message so the follow reply marks this user.
                        CommonParam param = new CommonParam();
                        param.put("f_uid", entity.id);
                        Message followMessage = Message.obtain(this);
                        pendingFollows.put(followMessage, entity);
                        mPresenter.addAttention(followMessage, param);
                    } else {
                        // Opens login; its callback stores the new user's id, and the follow tap
                        // is not repeated.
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
        loadRichUsers();
    }

    @Override
    public void showMessage(String message) {

    }

}
