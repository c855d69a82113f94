/*
 * Lists Manuscript items page by page in a pull-to-refresh RecyclerView for the status passed as
 * the "type" argument. It asks YDCBPresenter.getManuscriptDatas1 and gets back a ResponseBase
 * whose data holds the page and whose sum goes to the host activity when status is 10.
 * initView(inflater, ...) sets status and registers on the EventBus, then initData runs
 * initView(), which fixes source, requests page 1 and builds the adapter. handleMessage replaces
 * the list on page 1 and otherwise appends or ends paging, and source and status go with each
 * detail screen opened from a tapped item.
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
import com.nordetra.fsapplication.base.ResponseBase;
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

public class MyManuscriptFragment1 extends SimpleFragment<YDCBPresenter> {
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mSwipeLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private int page;
    private String keyword;
    private int catId;
    private ManuscriptTagAdapter adapter;
    private int pageCount = 10;
    private int status;

    /**
     * Passed to the detail screens: it stays 1 while status is 10 and is set to 2 in initView()
     * otherwise.
     */
    private int source = 1;
    @Override
    public void handleMessage(Message msg) {
        // Called for any reply, so a pull-down never keeps spinning.
        mSwipeLayout.finishRefresh();
        if (msg.what == 1001) {
            ResponseBase response = (ResponseBase) msg.obj;
            List<Manuscript> list = (List<Manuscript>) response.data;
            // For status 10 the host must be MyManuscriptActivity1, or the cast fails; it receives
            // sum on every reply, later pages included.
            if(status==10){
                ((MyManuscriptActivity1) getActivity()).updateFirstMsg(response.sum);
            }
            if (page == 1) {
                stateMain();
                adapter.setNewData(list);
                adapter.loadMoreComplete();
            } else {
                // On a later page a null data field counts as the end, just like an empty one; on
                // page 1 it goes to setNewData unchanged.
                if (list==null||list.isEmpty()) {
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
        // status is also read from the arguments in initView(inflater, ...); whichever runs later
        // decides the value sent.
        status = savedInstanceState.getInt("type");
    }

    public void initView() {
        // Example: status 10 keeps source at 1, while status 3 makes it 2.
        if(status!=10) source = 2;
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
            // Every branch passes url, never detail_url; only realCommonLayout differs, so 103
            // gives layout 3 with 103, 102 gives layout 2 with 100, and 5 gives 5 with 5.
            int layout = manuscript.modelid;
            if(layout<100){
                if (layout == 3) {
                    openDetail(layout, manuscript.id, manuscript.url,layout);

                } else {
                    openDetail(layout, manuscript.id, manuscript.url,layout);
                }
            }else {
                // model ids from 100 upwards carry an offset of 100
                layout = layout-100;
                if (layout == 3) {
                    openDetail(layout, manuscript.id, manuscript.url,100+layout);

                } else {
                    openDetail(layout, manuscript.id, manuscript.url,100);
                }
            }
        });
    }

    private void setupRefresh() {
        // With no refresh layout bound, no listener is attached and a pull-down triggers nothing.
        if (mSwipeLayout == null) return;
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                refresh();
            }
        });
    }

    /**
     * The stored type becomes status in initView(inflater, ...); a fragment built without it reads
     * status as 0.
     */
    public static MyManuscriptFragment1 newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MyManuscriptFragment1 fragment = new MyManuscriptFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData() {
        CommonEditorParam map = new CommonEditorParam();
        // catid is added only for a nonzero catId and keyword only when it is non-empty, while
        // page, pcount and status are always sent.
        if (catId != 0)
            map.put("catid", catId);
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        map.put("page", page);
        map.put("pcount", pageCount);
        map.put("status", status);
        // The Message targets this fragment, so the presenter's answer is delivered to
        // handleMessage.
        mPresenter.getManuscriptDatas1(Message.obtain(this, 1), map);
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void onDestroy() {
        // Undoes the register call in initView(inflater, ...), so no events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscriber
    public void onEvent(MessageEvent event) {
        // Only a visible fragment reloads from page 1; hidden ones ignore the event.
        if (isFragmentVisible())
            refresh();
    }


    public void refresh() {
        page = 1;
        loadData();
    }

    /** The search box's words: the list loads again from its first page with them. */
    public void setKeyword(String text) {
        keyword = text;
        refresh();
    }

    @Subscriber
    public void onEvent(SaveEvent event) {
        // A save reloads this list only while it is showing.
        if (isFragmentVisible())
            refresh();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments that newInstance sets; the status read here is sent with every
        // request.
        status = getArguments().getInt("type");
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_manuscript, container, false);
    }

    @Override
    public void showMessage(String message) {

    }


    private void openDetail(int modelid, long id, String url,int realCommonLayout) {
        // Routes by the adjusted model id, and every screen gets source and status. For 1, 7, 4, 2
        // and 15 the adjusted id itself is passed, so realCommonLayout reaches only the article
        // screen for 3. 5 and 6 show a toast that preview isn't supported, and 9 or unknown ids do
        // nothing.
        if (modelid == 1 ||modelid == 7) {
            ArticleDetailActivity.start(getActivity(), id, url, source, status,modelid);
        }
        else if(modelid== 4 ) {
            VideoDetailActivity.launchWithLayout(getActivity(),id,source,status,modelid);
        }
        else if(modelid== 2) {
            ImagesDetailActivity.launchWithCardType(getActivity(),id,source,status,modelid);
        }
        else if(modelid== 6) {
            shortToast("该内容不支持预览");
        }
        else if(modelid== 5){
            shortToast("该内容不支持预览");
        }
        else if(modelid==3){
            ArticleDetailActivity.start(getActivity(), id, url, source, status,realCommonLayout);
        }
        else if(modelid==9){

        }
        else if(modelid==15){
            VideoDetailActivity.launchIntent(getActivity(),id,true,source,status,modelid);
        }
    }
}
