/*
 * Lists the users who can be invited for the item named by inviteId, twelve per page, and sends an
 * invite when a child view in a row is tapped. Requests go out through CirclePresenter with a
 * Message aimed at this fragment. Replies come back to handleMessage with what 1001: arg1 11
 * carries a page of users and arg1 12 confirms one invite. Paging state is kept in page, which
 * starts at 1 and is advanced by onLoadMoreRequested.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.InviteUser;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.InviteUserAdapter;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class InviteAskFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(com.nordetra.fsapplication.R.id.tv_tips)
    TextView tipsTv;
    @BindView(com.nordetra.fsapplication.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.nordetra.fsapplication.R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private InviteUserAdapter inviteAdapter;

    /**
     * Read from the "id" argument and sent as id with both the list request and the invite
     * request.
     */
    private String inviteId;
    /**
     * 当前点击的项
     */
    private int clickedPosition;
    /**
     * Starts at 1 and is only ever raised in this class, so page 1 is loaded once for each
     * fragment instance.
     */
    private int page = 1;

    public static InviteAskFragment newInstance(String id) {
        InviteAskFragment fragment = new InviteAskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadInvites() {
        CommonParam parameters = new CommonParam();
        parameters.put("page", page);
        parameters.put("id", inviteId);
        // The page size for this list is fixed at 12.
        parameters.put("pcount", 12);
        mPresenter.getInviteData(Message.obtain(this), parameters);
    }


    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                switch (msg.arg1) {
                    case 11:
                        // Page 1 leaves the loading state and replaces the list, and later pages
                        // go to addData as they arrive. In both cases a null or empty page calls
                        // loadMoreEnd and a non-empty one calls loadMoreComplete.
                        List<InviteUser> inviteUsers = (List<InviteUser>) msg.obj;
                        if (page == 1) {
                            stateMain();
                            inviteAdapter.setNewData(inviteUsers);
                        } else {
                            inviteAdapter.addData(inviteUsers);
                        }
                        if (inviteUsers != null && inviteUsers.size() > 0) {
                            inviteAdapter.loadMoreComplete();
                        } else {
                            inviteAdapter.loadMoreEnd();
                        }
                        break;
                    case 12:
                        // The row whose position travelled with the request in arg2 is marked
                        // invited locally and redrawn, without a reload.
                        int invitedPosition = msg.arg2;
                        InviteUser user = inviteAdapter.getItem(invitedPosition);
                        user.is_invited = true;
                        inviteAdapter.notifyItemChanged(invitedPosition);
                        break;
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is attached before setOnLoadMoreListener is given the same recyclerView. The
        // loading state is set before the first request so that the page-1 reply can clear it.
        inviteAdapter = new InviteUserAdapter();
        View emptyView = LayoutInflater.from(getActivity()).inflate(com.nordetra.fsapplication.R.layout.recyclerview_empty_view_layout, null);
        inviteAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        inviteAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(inviteAdapter);
        inviteAdapter.setOnLoadMoreListener(this, recyclerView);
        stateLoading();
        loadInvites();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // The "id" key matches the one written by newInstance.
        inviteId = savedInstanceState.getString("id");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.nordetra.fsapplication.R.layout.fragment_invite_ask, container, false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InviteUser user = inviteAdapter.getItem(position);
        // Rows already marked invited, either locally after a confirmation or in the loaded data,
        // ignore taps, so no second invite is sent for them.
        if (user.is_invited) {
            return;
        }
        // The most recent click is kept here; each request also carries its own position in
        // arg2, so every confirmation marks the row it was sent for.
        clickedPosition = position;
        CommonParam parameters = new CommonParam();
        parameters.put("id", inviteId);
        // The tapped user's uid is sent as uidd together with the item id.
        parameters.put("uidd", user.uid);
        Message inviteMsg = Message.obtain(this);
        inviteMsg.arg2 = position;
        mPresenter.addInvite(inviteMsg, parameters);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before loading, so the request asks for the next page. For example, the
        // first load-more sends page=2.
        page += 1;
        loadInvites();
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showMessage(String message) {

    }
}
