/*
 * Shows a paged list of MyAward rows fetched with getMyAwards, filtered by a status taken from
 * mType. newInstance stores that type in the arguments under type, and initVariables reads the
 * type key from the bundle it receives. initData wires the adapter and loads page 1, and load-more
 * raises mPage and loads again. handleMessage replaces or appends rows according to mPage. Tapping
 * a row marks it read in the adapter and opens MyAwardActivity with the row's id.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.personal.MyAward;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.index.fragment.BaseIndexFragment;
import com.nordetra.fsapplication.mvp.ui.activity.mine.MyAwardActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.MyAwardAdapter;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class AwardFragment extends BaseIndexFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv)
    RecyclerView mListView;
    private MyAwardAdapter mAdapter;
    /**
     * Page number sent as page. It is reset to 1 in initVariables and raised on each load-more.
     */
    private int mPage = 1;
    /**
     * Status filter sent with every request in loadData.
     */
    private int mType;

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1001 is handled. Any other reply leaves the list and the loading state as they
        // are.
        if (message.what == 1001) {
            List<MyAward> result = (List<MyAward>) message.obj;
            // stateMain runs for every page, not only the first.
            stateMain();
            if (mPage == 1) {
                mAdapter.setNewData(result);
            } else {
                if (result != null && !result.isEmpty()) {
                    mAdapter.addData(result);
                }
            }
            // A null or empty page ends paging through loadMoreEnd. For example, if page 2 brings
            // 0 awards, no further request is made.
            if(result!=null && result.size()>0){
                mAdapter.loadMoreComplete();
            }else{
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyAwardAdapter();
        mAdapter.setOnLoadMoreListener(this, mListView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.list_empty_view,null));
        mListView.setAdapter(mAdapter);
        stateLoading();
        loadData();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Reads the key that newInstance writes. mType then goes out as status.
        mType = savedInstanceState.getInt("type");
        mPage = 1;
    }

    public static AwardFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        AwardFragment fragment = new AwardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_recyclerview_common, container, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPage++;
        loadData();
    }

    private void loadData() {
        CommonParam param = new CommonParam();
        // This call sends page with a size of 10, where the follow lists send p with a size of 20.
        param.put("page", "" + mPage);
        param.put("pcount", "10");
        param.put("status",""+mType);
        mPresenter.getMyAwards(Message.obtain(this), param);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyAward award = mAdapter.getItem(position);
        // A null item is ignored, so the tap neither marks the row read nor opens the detail
        // screen.
        if (award != null){
            mAdapter.markRead(position);
            MyAwardActivity.start(getActivity(),award.id);
        }
    }
}
