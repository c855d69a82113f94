/*
 * Shows one filtered, paged list with pull-to-refresh and load-more on scroll. The filters come
 * from the arguments set by newInstance and are read in initView. initData then builds the list
 * and sends the first request. Each request goes through the presenter for a page of 10, and the
 * reply arrives in handleMessage, which replaces the items on page 1, appends them on later pages,
 * and updates the adapter's footer state. An event tagged "10" reloads lists of status 1.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsChild;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsChildData;
import com.nordetra.fsapplication.mvp.presenter.PoliticsPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.PoliticsChildAdapter;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class PoliticsChildFragment extends SimpleFragment<PoliticsPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    private PoliticsChildAdapter adapter;

    /**
     * One-based page number. onRefresh resets it to 1, loadMore raises it before each request, and
     * handleMessage uses it to tell a first page from a later one.
     */
    private int page = 1;
    private int status;
    private int departId;
    private boolean mine;
    private boolean support;

    @BindView(R.id.recycler_politics)
    RecyclerView recyclerPolitics;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.tv_empty)
    TextView emptyTv;
    @BindView(R.id.ll_empty)
    View emptyView;

    @BindView(R.id.view_loading)
    View view_loading;

    private void loadMore() {
        // footer state 3: more pages can be loaded; 1: loading
        if (adapter.getFooterState() == 3) {
            // Setting state 1 before the request stops further scroll events from asking for the
            // same page again, until the reply sets state 2 or 3.
            adapter.setFooterState(1);
            page++;
            requestData();
        }
    }

    private void initRefreshLayout() {
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);

    }

    /**
     * These bundle keys must match the ones initView reads. Create the fragment this way, since
     * initView reads getArguments() without a null check.
     */
    public static PoliticsChildFragment newInstance(int status, int departId, boolean mine, boolean support) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("depart_id", departId);
        args.putBoolean("mine", mine);
        args.putBoolean("support", support);

        PoliticsChildFragment fragment = new PoliticsChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void requestData() {
        CommonParam param = new CommonParam();
        param.put("page", page + "");
        // handleMessage compares a first page's size against this same 10 to decide whether more
        // pages exist.
        param.put("pcount", "10");

        // Zero ids and false flags are left out of the request, so 0 means no filter for status or
        // department.
        if (status != 0) {
            param.put("status", status + "");
        }

        if (departId != 0) {
            param.put("depart_id", departId + "");
        }

        if (mine) {
            param.put("mine", "1");
        }

        if (support) {
            param.put("support", "1");
        }

        mPresenter.getPoliticsChild(Message.obtain(this), param);
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        // The support flag takes priority over status. Status 1 and every other status use the
        // same image but different text.
        if (support) {
            emptyImg.setImageResource(R.mipmap.img_empty1);
            emptyTv.setText("没有支持的问题");
        } else {
            if (status == 1) {
                emptyImg.setImageResource(R.mipmap.img_empty1);
                emptyTv.setText("没有待处理问题");
            } else {
                emptyImg.setImageResource(R.mipmap.img_empty1);
                emptyTv.setText("没有已处理问题");
            }

        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Subscriber(tag = "10")
    public void onEvent(String flag) {
        // The string is ignored. Only status 1 lists reload, and only when isFirstLoad() returns
        // false.
        if (status == 1 && !isFirstLoad()) {
            onRefresh();
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        status = getArguments().getInt("status");
        departId = getArguments().getInt("depart_id");
        mine = getArguments().getBoolean("mine");
        support = getArguments().getBoolean("support");

        View view = inflater.inflate(R.layout.fragment_politics_child, container, false);
        return view;
    }

    @Override
    public PoliticsPresenter obtainPresenter() {
        return new PoliticsPresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void initData() {
        super.initData();

        // Filling the empty view once and then hiding it sets its image and text early, while
        // keeping it out of sight until a first page comes back empty.
        showEmptyView();
        emptyView.setVisibility(View.GONE);
        initRefreshLayout();
        recyclerPolitics.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PoliticsChildAdapter(getActivity());
        recyclerPolitics.setAdapter(adapter);
        recyclerPolitics.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager llm = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    int first = llm.findFirstCompletelyVisibleItemPosition();
                    int end = llm.findLastCompletelyVisibleItemPosition();
                    // first > 0 means the top item is not fully visible, so a list that fits on
                    // one screen never loads more. An end at or past the last adapter position
                    // means the bottom has been reached.
                    if (first > 0 && end >= adapter.getItemCount() - 1) {
                        loadMore();
                    }
                }
            }
        });

        requestData();
    }

    @Override
    public void handleMessage(Message message) {
        // The loading view is hidden on any reply, whatever its code.
        view_loading.setVisibility(View.GONE);
        switch (message.what) {
            case 1001:
                PoliticsChildData data = (PoliticsChildData) message.obj;
                List<PoliticsChild> list = data.data;

                adapter.setAppointMode(data.countdown_on);

                // footer state 2: no more pages; 3: more pages can be loaded
                if (list != null) {
                    if (page == 1) {
                        refreshLayout.setRefreshing(false);
                        if (list.isEmpty()) {
                            showEmptyView();
                            adapter.setItems(list);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            // A full first page allows more pages to be loaded.
                            if (list.size() < 10) {
                                adapter.setFooterState(2);
                            } else {
                                adapter.setFooterState(3);
                            }
                            adapter.setItems(list);
                        }
                    } else {
                        if (list.isEmpty()) {
                            adapter.setFooterState(2);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A shorter later page still sets state 3. The next scroll then asks
                            // for one more page, and only an empty reply sets state 2.
                            adapter.setFooterState(3);
                            adapter.addItems(list);
                        }

                    }

                } else {
                    // A failed first page stops the refresh and shows the error state. A failed
                    // later page ends paging as if no pages remained.
                    if (page == 1) {
                        refreshLayout.setRefreshing(false);
                        stateError();
                    } else {
                        adapter.setFooterState(2);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;

        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Returning true opts the fragment into the event bus that delivers onEvent.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
