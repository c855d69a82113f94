/*
 * Shows a paged list of Manuscript items in a pull-to-refresh RecyclerView, filtered by a status
 * that newInstance stores as the "type" argument. initView(inflater, ...) reads that status and
 * registers on the EventBus, then initData runs initView(), which requests page 1 and builds the
 * adapter whose load-more callback asks for the next page. Each request goes from loadData to
 * YDCBPresenter and the reply lands in handleMessage. Pull-to-refresh, refresh, setKeyword and
 * both bus events reset page to 1 and reload, and tapping an item opens a detail screen chosen by
 * its modelid.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.event.MessageEvent;
import com.nordetra.fsapplication.event.SaveEvent;
import com.nordetra.fsapplication.mvp.modle.ydcb.Manuscript;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ManuscriptTagAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.ArticleDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.ImagesDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.VideoDetailActivity;
import com.nordetra.fsapplication.widget.header.smart2.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyManuscriptFragment extends SimpleFragment<YDCBPresenter> {
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mSwipeLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Page of the latest request, starting at 1; load-more increments it before asking, and
     * handleMessage compares it with 1 to choose between replacing and appending.
     */
    private int page;
    private String keyword;
    private int catId;
    private ManuscriptTagAdapter adapter;
    private int pageCount = 10;
    private int status;
    @Override
    public void handleMessage(Message msg) {
        // Stops the pull-down spinner for every reply, including ones that carry no list.
        mSwipeLayout.finishRefresh();
        if (msg.what == 1001) {
            List<Manuscript> list = (List<Manuscript>) msg.obj;
            // Page 1 is a fresh load, so the old items are replaced and load-more is re-armed. On
            // a later page, for example page 3 coming back empty, loadMoreEnd stops further
            // paging, while a non-empty page 3 is appended.
            if (page == 1) {
                stateMain();
                adapter.setNewData(list);
                adapter.loadMoreComplete();
            } else {
                if (list.isEmpty()) {
                    //加载完了，以后不需要进行一次上拉加载
                    adapter.loadMoreEnd();
                } else {
                    //还有下一页
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void initData() {
        initView();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // status is also read from the arguments in initView(inflater, ...); whichever of the two
        // runs later decides the status that is sent.
        status = savedInstanceState.getInt("type");
    }

    public void initView() {
        setupRefresh();

        page = 1;
        loadData();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ManuscriptTagAdapter();
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_empty_view, null));
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Manuscript manuscript = adapter.getItem(position);
            // Worked cases: modelid 3 opens with url and realCommonLayout 3, modelid 1 uses
            // detail_url and 1, modelid 103 becomes 3 with url and 103, and modelid 101 becomes 1
            // with detail_url and 100.
            int layout = manuscript.modelid;
            if(layout<100){
                if (layout == 3) {
                    openDetail(layout, manuscript.id, manuscript.url,layout);

                } else {
                    openDetail(layout, manuscript.id, manuscript.detail_url,layout);
                }
            }else {
                // model ids from 100 upwards carry an offset of 100
                layout = layout-100;
                if (layout == 3) {
                    openDetail(layout, manuscript.id, manuscript.url,100+layout);

                } else {
                    openDetail(layout, manuscript.id, manuscript.detail_url,100);
                }
            }
        });
    }

    private void setupRefresh() {
        // Without a bound refresh layout no listener is set, so pulling down does nothing.
        if (mSwipeLayout == null) return;
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                refresh();
            }
        });
    }

    /**
     * The type stored here is what initView(inflater, ...) reads into status; if the key is
     * missing, it reads as 0.
     */
    public static MyManuscriptFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MyManuscriptFragment fragment = new MyManuscriptFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData() {
        CommonEditorParam map = new CommonEditorParam();
        // catid is sent only when catId is nonzero and keyword only when it is non-empty, while
        // page, pcount (10 per page) and status go with every request.
        if (catId != 0)
            map.put("catid", catId);
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        map.put("page", page);
        map.put("pcount", pageCount);
        map.put("status", status);
        // The Message names this fragment as its target, which is how the answer comes back to
        // handleMessage.
        mPresenter.getManuscriptDatas(Message.obtain(this, 1), map);
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void onDestroy() {
        // Balances the register call in initView(inflater, ...), so the bus stops delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscriber
    public void onEvent(MessageEvent event) {
        // A hidden fragment ignores the event; only the visible one reloads from page 1.
        if (isFragmentVisible())
            refresh();
    }


    public void refresh() {
        page = 1;
        loadData();
    }

    @Override
    public void showMessage(String message) {

    }

    public void setKeyword(String text) {
        // A null or empty text drops the keyword from the next request; either way paging starts
        // again at page 1.
        keyword = text;
        page = 1;
        loadData();
    }

    @Subscriber
    public void onEvent(SaveEvent event) {
        if (isFragmentVisible())
            refresh();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must already be set, as newInstance does, before this view is created.
        status = getArguments().getInt("type");
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_manuscript, container, false);
    }


    private void openDetail(int modelid, long id, String url,int realCommonLayout) {
        // Routes by the adjusted model id: 1, 7 and 3 open an article with realCommonLayout, 4
        // opens a video, 2 opens images and 15 a video collection. 5 and 6 only show a toast that
        // preview isn't available, and 9 or any other value does nothing.
        if (modelid == 1 ||modelid == 7) {
            ArticleDetailActivity.start(getActivity(), id, url, 1, 0,realCommonLayout);
        }
        else if(modelid== 4 ) {
            VideoDetailActivity.launch(getActivity(),id,1);
        }
        else if(modelid== 2) {
            ImagesDetailActivity.launch(getActivity(),id,1);
        }
        else if(modelid== 6) {
            shortToast("该内容不支持预览");
        }
        else if(modelid== 5){
            shortToast("该内容不支持预览");
        }
        else if(modelid==3){
            ArticleDetailActivity.start(getActivity(), id, url, 1, 0,realCommonLayout);
        }
        else if(modelid==9){

        }
        else if(modelid==15){
            VideoDetailActivity.launchCollection(getActivity(),id,1,true);
        }
    }
}
