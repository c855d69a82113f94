/*
 * Shows a paged list of sub-category items for one id taken from the fragment's arguments.
 * initData builds the adapter and asks the presenter for page 1. Replies come back to
 * handleMessage with what 1001: the first page replaces the list and later pages append to it.
 * Scrolling to the end raises page and requests again. Item clicks post event-bus messages on tags
 * "108" and "110", and the fragment also listens on "108" itself. It registers with the bus in
 * initView and unregisters in onDestroy.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.ydcb.SubCateItem;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.SubCateAdapter2;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class ItemFragmentForList extends SimpleFragment<YDCBPresenter> implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private SubCateAdapter2 adapter;
    /**
     * Page 1 is treated as a first load that replaces the adapter data; any higher page is
     * appended.
     */
    private int page = 1;
    private String extraId;

    /**
     * The id is stored under "extra_id", which initVariables reads back into extraId.
     */
    public static ItemFragmentForList newInstance(String id, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        ItemFragmentForList fragment = new ItemFragmentForList();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only replies with what 1001 are handled; anything else leaves the list as it is.
        if (msg.what == 1001) {
            List<SubCateItem> subCateItems = (List<SubCateItem>) msg.obj;
            // An empty first page posts extraId on tag "110" and returns early, so neither
            // load-more call below runs for it.
            if (page == 1) {
                stateMain();
                if (subCateItems != null && subCateItems.size() > 0) {
                    adapter.setNewData(subCateItems);
                    adapter.loadMoreEnd(true);
                } else {
                    EventBusManager.getInstance().post(extraId, "110");
                    return;
                }
            } else {
                // For later pages the new items are appended; for example, an empty page 3 appends
                // nothing and then reaches loadMoreEnd below.
                adapter.addData(subCateItems);
            }
            // Applies to the first page with data as well, so loadMoreComplete follows the
            // loadMoreEnd(true) call made above.
            if (subCateItems != null && subCateItems.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        stateLoading();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SubCateAdapter2();
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_layout, null));
        // This fragment is the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // The request is sent only after the adapter is attached, so the reply in handleMessage
        // always has an adapter to fill.
        requestData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the clicked item as selected, posts its id as a string on "108", then
                // posts extraId on "110".
                ItemFragmentForList.this.adapter.setSelectedId(((SubCateItem) (ItemFragmentForList.this.adapter.getItem(position))).id);
                EventBusManager.getInstance().post("" + ((SubCateItem) (ItemFragmentForList.this.adapter.getItem(position))).id, "108");
                EventBusManager.getInstance().post(extraId, "110");
            }
        });
    }

    @Override
    public void initVariables(Bundle args) {
        super.initVariables(args);
        extraId = args.getString("extra_id");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy.
        setForceLoad(true);
        onVisible();
        EventBusManager.getInstance().register(this);
        return inflater.inflate(R.layout.fragment_item_coll, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public YDCBPresenter obtainPresenter() {
        // The existing presenter is reused when there is one; otherwise each call builds a new one
        // from the app component.
        if (mPresenter != null) {
            return (YDCBPresenter) mPresenter;
        }
        return new YDCBPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Sends extraId and the current page; Message.obtain(this) routes the reply back to
     * handleMessage.
     */
    public void requestData() {
        Log.e("tag", "---------------channel  id " + extraId);
        CommonEditorParam params = new CommonEditorParam();
        params.put("id", extraId);
        params.put("page", page);
        obtainPresenter().getSubChildList(Message.obtain(this), params);
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the same "108" event that item clicks post. Only a fragment that is not visible
     * clears its selection to -1, so the visible one keeps its highlight.
     */
    @Subscriber(tag = "108")
    public void onEvent(String isOk) {
        Log.e("tag", "----------------???? isok " + isOk);

        if (adapter != null&&!isFragmentVisible()){
            adapter.setSelectedId(-1);
        }
    }
    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so the reply is appended rather than treated as a
        // first load.
        page++;
        requestData();
    }
}
