/*
 * Shows a paged list of MyFollwow rows fetched with getMyFollow in a pull-to-refresh RecyclerView,
 * with a button on each row to follow or unfollow. initData wires the adapter and loads page 1.
 * Refresh and load-more change mPage and call loadData. handleMessage either flips the noFollow
 * flag of the tapped row or replaces or appends the page. The reply wraps its rows in a
 * MyFollwoContent, unlike the plain list in the fans screen. mClickPosition links a tap to its
 * later reply, and a failed load-more here goes through loadMoreFail.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.message.MyFollwoContent;
import com.nordetra.fsapplication.mvp.modle.message.MyFollwow;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter1;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.MyFollowAdapter2;
import com.nordetra.fsapplication.widget.DisallowSwipeRefreshLayout;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class AttentionPeopleFragment extends SimpleFragment<PersonPresenter1>
        implements SwipeRefreshLayout.OnRefreshListener, IView, BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Typed as DisallowSwipeRefreshLayout, so the binder's castView needs the swipe_layout view to
     * be of that class.
     */
    @BindView(R.id.swipe_layout)
    DisallowSwipeRefreshLayout mSwipeLayout;
    private MyFollowAdapter2 mAdapter;
    /**
     * Page number sent as p. It goes up on load-more and back down when a reply with arg1 11
     * arrives.
     */
    private int mPage = 1;

    private void setupSwipeRefresh() {
        // Does nothing when the swipe layout was not bound.
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes handleMessage replace the list instead of appending.
        mPage = 1;
        loadData();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

        // what 1001 is the success path. arg1 picks the follow, unfollow or page case.
        if (message.what == 1001) {
            // 14: follow succeeded, 15: unfollow succeeded, otherwise a page of followed users
            if (message.arg1 == 14) {
                // noFollow false now shows the row as followed. Only the row at mClickPosition is
                // redrawn.
                mAdapter.getItem(mClickPosition).noFollow = false;
                mAdapter.notifyItemChanged(mClickPosition);
            } else if (message.arg1 == 15) {
                mAdapter.getItem(mClickPosition).noFollow = true;
                mAdapter.notifyItemChanged(mClickPosition);
            } else {
                // The rows sit in home.data. A null home would fail here before any paging logic
                // runs.
                MyFollwoContent home = (MyFollwoContent) message.obj;
                List<MyFollwow> result = home.data;
                // Page 1 stops the spinner, shows content and replaces all rows. Later pages are
                // added only when they are non-empty.
                if (mPage == 1) {
                    mSwipeLayout.setRefreshing(false);
                    stateMain();
                    mAdapter.setNewData(result);
                } else {
                    if (result != null && !result.isEmpty()) {
                        mAdapter.addData(result);
                    }
                }
                // An empty or null page calls loadMoreEnd, so the adapter stops asking for more.
                // For example, a page 4 with 0 rows ends paging there.
                if(result!=null && result.size()>0){
                    mAdapter.loadMoreComplete();
                }else{
                    mAdapter.loadMoreEnd();
                }
            }
        }else if (message.arg1 == 11) {
            if (mSwipeLayout != null) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mPage > 1) {
                mPage--;
            }
            // loadMoreFail keeps the load-more footer in a failed state, where the fans screen
            // uses loadMoreComplete.
            mAdapter.loadMoreFail();
            stateError();
        }
    }

    @Override
    public PersonPresenter1 obtainPresenter() {
        return new PersonPresenter1(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.error_view);
        super.initData();
        // The layout manager is set before the adapter is attached at the end of this method.
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        setupSwipeRefresh();
        mAdapter = new MyFollowAdapter2();
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.list_empty_view, null));
        mAdapter.setOnLoadMoreListener(this, mRv);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRv.setAdapter(mAdapter);
        // Loading shows until handleMessage calls stateMain or stateError.
        stateLoading();
        loadData();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loadmore_recyclerview, null);
    }

    @Override
    public void onDestroyView() {
        // Stops the spinner before the view is torn down. The null check covers an unbound layout.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the item_attention child reacts. A row with noFollow true is followed at once
        // through addAttention with no login check. A followed row first asks for confirmation in
        // a dialog and then calls delAttention.
        if (view.getId() == R.id.item_attention) {
            mClickPosition = position;
            MyFollwow follwow = mAdapter.getItem(position);
            if (follwow.noFollow) {
                CommonParam param = new CommonParam();
                param.put("f_uid", follwow.id);
                mPresenter.addAttention(Message.obtain(this), param);
            } else {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                builder.content("\u786e\u5b9a\u8981\u53d6\u6d88\u5173\u6ce8\u5417\uff1f");
                builder.cancelable(true);
                builder.positiveText(R.string.ensure);
                builder.negativeText(R.string.cancle);
                builder.callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        CommonParam param = new CommonParam();
                        // The callback keeps follwow, so the id sent belongs to the row that
                        // opened the dialog.
                        param.put("f_uid", follwow.id);
                        mPresenter.delAttention(Message.obtain(AttentionPeopleFragment.this), param);
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Position of the last tapped follow button, read when the follow or unfollow reply arrives.
     */
    private int mClickPosition;


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyFollwow myFollwow = mAdapter.getItem(position);
        // Passes the constant 2 and the row's id as text to the profile screen.
        PersonalHomePageActivity.start(mContext,2,String.valueOf(myFollwow.id));
    }

    @Override
    public void onLoadMoreRequested() {
        // Raises the page before the request. A reply with arg1 11 lowers it back.
        mPage++;
        loadData();
    }

    private void loadData() {
        CommonParam param = new CommonParam();
        // Sends the page as p with a page size of 20. The reply comes back to handleMessage
        // through the Message built from this fragment.
        param.put("p", "" + mPage);
        param.put("pcount", "20");
        mPresenter.getMyFollow(Message.obtain(this), param);
    }
}
