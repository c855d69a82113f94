/*
 * Lists questions page by page in a RecyclerView for the list type given as an argument, with
 * load-more paging and click routing. initData builds the adapter and empty view and asks for page
 * 1. onLoadMoreRequested increments page and asks again. handleMessage replaces or appends the
 * reply depending on page. page is the only paging state, shared by the request, the reply handler
 * and the failure rollback. Clicks with a positive adv_type record the click and open a web page
 * or route by the item's fields; other items open a question page.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;
import com.nordetra.fsapplication.mvp.modle.group.AskLists;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.AskAdapter2;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class AnswertemFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Current page, starting at 1. On page 1 a reply replaces the list, and a failure shows the
     * error state instead of a load-more failure.
     */
    private int page = 1;
    /**
     * Read in initVariables and sent with every list request.
     */
    private int type;
    private AskAdapter2 adapter;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;


    /**
     * Stores type under the key "type", the same key initVariables reads.
     */
    public static AnswertemFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AnswertemFragment fragment = new AnswertemFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sends the item id to the presenter. Any reply comes back as a message to this fragment.
     */
    private void recordAdvClick(int id) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", id);
        mPresenter.addAdvClick(Message.obtain(this), commonParam);
    }


    /**
     * Requests 10 items of the current page for this fragment's type.
     */
    private void requestAskList() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("page", page);
        commonParam.put("pcount", 10);
        commonParam.put("type", type);
        mPresenter.getAskLists(Message.obtain(this), commonParam);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            // Only arg1 13 under what 1001 is handled. Other 1001 replies change nothing.
            if (message.arg1 == 13) {
                AskLists askLists = (AskLists) message.obj;
                List<AskItem> list = askLists.list;
                // Page 1 leaves the loading state and replaces the data. Later pages append.
                if (page == 1) {
                    stateMain();
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // A null list counts as size 0, so an empty or missing page ends load-more instead
                // of completing it.
                int size = 0;
                if (list != null) {
                    size = list.size();
                }
                if (size > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

            }
        } else {
            // For example, a failed page 3 leaves page at 2, and the next load-more asks for page
            // 3 again.
            if (page == 1) {
                stateError();
            } else {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new AskAdapter2();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Inflated without a parent and handed to the adapter as its empty view.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        TextView empty_tv = emptyView.findViewById(R.id.empty_tv);
        empty_tv.setText("暂时没有要回答的问题");
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The loading state lasts until the first reply calls stateMain or stateError.
        stateLoading();
        requestAskList();
    }


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        type = savedInstanceState.getInt("type");
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recyclerview_layout, container, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request and is rolled back if the request fails.
        page++;
        requestAskList();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AskItem item = this.adapter.getItem(position);
        // With a positive adv_type, the click is recorded first. Status 0 then opens a shareable
        // web page, and any other status goes through ActionRouter with the item's routing fields.
        if (item.adv_type > 0) {
            recordAdvClick(item.id);
            if (item.status == 0) {
                ShopWebActivity.startShareable(getActivity(), item.url, item.title, false);
            } else {
                ActionRouter.route(item.modelid, item.cid_type, getActivity(), item.cid, item.url, item.title, item.live_type, item.adv_data);
            }
        } else {
            // The URL is the web base URL plus "ask/ask/" plus the id; for example, id 42 gives
            // the base followed by "ask/ask/42".
            AskWebActivity.start(getActivity(), item.id + "", AppConstants.webBaseUrl + "ask/ask/" + item.id, 0L);
        }

    }

    @Override
    public void showMessage(@NonNull String message) {

    }
}
