/*
 * Shows a paged list of MyFans rows fetched with getNoticeMyFan in a pull-to-refresh RecyclerView,
 * and lets the user follow or unfollow each row. initData wires the adapter and asks for page 1.
 * Refresh resets mPage to 1 and load-more raises it, and both send their request through loadData.
 * Replies come back in handleMessage, which either flips the both flag of the tapped row or
 * replaces or appends a page, depending on mPage. mClickPosition carries the tapped row from
 * onItemChildClick to the follow or unfollow reply.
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
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.message.MyFans;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter1;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.MyFansAdapter;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class AttentionMyFragment extends SimpleFragment<PersonPresenter1>
        implements IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener
{

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Page number sent as p. Load-more raises it before the request, and a reply with arg1 11
     * lowers it again.
     */
    private int mPage = 1;
    private MyFansAdapter mAdapter;

    private void setupSwipeRefresh() {
        // Returns early when mSwipeLayout was not bound.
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
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // what 1001 carries a successful result. Which kind it is depends on arg1, as the comment
        // below says.
        if (message.what == 1001) {
            // 14: follow succeeded, 15: unfollow succeeded, otherwise a page of fans
            if (message.arg1 == 14) {
                // Uses the position saved by onItemChildClick and redraws only that row.
                mAdapter.getItem(mClickPosition).both = 1;
                mAdapter.notifyItemChanged(mClickPosition);
            } else if (message.arg1 == 15) {
                mAdapter.getItem(mClickPosition).both = 0;
                mAdapter.notifyItemChanged(mClickPosition);
            } else {
                List<MyFans> result = (List<MyFans>) message.obj;
                // Page 1 comes from the first load or from a pull-to-refresh. It stops the
                // spinner, leaves the loading or error state and replaces the whole list. Later
                // pages are added only when they hold rows.
                if (mPage == 1) {
                    mSwipeLayout.setRefreshing(false);
                    stateMain();
                    mAdapter.setNewData(result);
                } else {
                    if (result != null && !result.isEmpty()) {
                        mAdapter.addData(result);
                    }
                }
                // A non-empty page lets the adapter ask for more. A null or empty page ends
                // paging; for example, if page 3 returns 0 rows, loadMoreEnd marks the list as
                // fully loaded.
                if(result!=null && result.size()>0){
                    mAdapter.loadMoreComplete();
                }else{
                    mAdapter.loadMoreEnd();
                }
            }
        }else if (message.arg1 == 11) {
            mSwipeLayout.setRefreshing(false);
            if (mPage > 1) {
                mPage--;
            }
            mAdapter.loadMoreComplete();
            stateError();
        }
    }

    @Override
    public PersonPresenter1 obtainPresenter() {
        return new PersonPresenter1(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void initData() {
        // The error layout is set before super.initData() runs.
        setErrorResource(R.layout.error_view);
        super.initData();
        mAdapter = new MyFansAdapter();
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRv);
        setupSwipeRefresh();
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.list_empty_view, null));
        mRv.setAdapter(mAdapter);
        // The loading state stays until the first reply reaches stateMain in handleMessage, or
        // stateError on failure.
        stateLoading();
        loadData();

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loadmore_recyclerview, null);
    }

    @Override
    public void onDestroyView() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        super.onDestroyView();
    }

    /**
     * Sends page mPage with a page size of 20, both as strings. The Message built from this
     * fragment brings the reply to handleMessage.
     */
    private void loadData() {
        CommonParam param = new CommonParam();
        param.put("p", "" + mPage);
        param.put("pcount", "20");
        mPresenter.getNoticeMyFan(Message.obtain(this), param);
    }

    /**
     * Adapter position of the last tapped follow button. It is read back when the follow or
     * unfollow reply arrives.
     */
    private int mClickPosition;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the item_attention child reacts. When both is 1, a confirmation dialog comes before
        // delAttention. Otherwise a logged-in user follows at once through addAttention, and a
        // logged-out user is sent to the login screen.
        if (view.getId() == R.id.item_attention) {
            mClickPosition = position;
            MyFans myFans = mAdapter.getItem(position);
            if(myFans.both==1){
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
                        // The callback keeps myFans, so the id sent belongs to the row that opened
                        // the dialog.
                        param.put("f_uid", myFans.id);
                        mPresenter.delAttention(Message.obtain(AttentionMyFragment.this), param);
                    }
                });
                builder.show();
            }else{
                if (LoginSession.getInstance().isLoggedIn()) {
                    CommonParam param = new CommonParam();
                    param.put("f_uid", myFans.id);
                    mPresenter.addAttention(Message.obtain(this), param);
                } else {
                    LoginActivityX.start(mContext);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the constant 2 and the row's id as text to the profile screen.
        MyFans myFans = mAdapter.getItem(position);
        PersonalHomePageActivity.start(mContext, 2, String.valueOf(myFans.id));
    }

    @Override
    public void onLoadMoreRequested() {
        // Raises the page before loading. A failed reply undoes the raise in handleMessage.
        mPage++;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the reply replace the list instead of adding to it.
        mPage = 1;
        loadData();
    }
}
