/*
 * Shows a paged news list for one category id passed in the intent, with pull-to-refresh and
 * load-more. initData builds the adapters and requests page 1. The refresh listener resets page to
 * 1 and the load-more listener increments it, and both send the request through the presenter. The
 * reply arrives in handleMessage, which shares page, newsList and the refreshing flag with those
 * listeners: page 1 replaces the list, later pages append, an empty page stops load-more and shows
 * a footer, and a failure rolls page back.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.base.ktui.util.RecyclerAdapterWithHF;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.modle.detail.News;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.adapter.NewsAdapter;
import com.nordetra.fsapplication.util.UiHelper;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class SpecialCateDetailActivity extends BaseActivity<IndexPresent> {
    @BindView(2131298497)
    TitleBar titleBar;
    @BindView(2131299017)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(2131298493)
    TextView tipsTv;
    private ArrayList<News> newsList;
    private RecyclerView.Adapter listAdapter;
    private String cateId;
    /**
     * One-based page number sent with each request; handleMessage reads it again to choose between
     * replacing and appending, so it must still hold the requested page when the reply arrives.
     */
    private int page = 1;
    private View footerView;
    /**
     * Set only by the refresh listener, so handleMessage ends the refresh animation only for
     * refresh replies; load-more replies leave it false.
     */
    private boolean refreshing;
    private RecyclerAdapterWithHF headerFooterAdapter;

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                refreshing = true;
                // Resetting to 1 makes the reply replace newsList instead of appending to it.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; on failure handleMessage decrements it, so a
                // failed load of page 3 drops back to 2 and the next load-more asks for 3 again.
                page++;
                loadData();
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_special_cate_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        cateId = getIntent().getStringExtra("extra_id");
        String title = getIntent().getStringExtra("extra_stringinfo");
        // Without a category id there is nothing to request, so the activity closes before any
        // listener or adapter is set up.
        if (TextUtils.isEmpty(cateId)) {
            finish();
            return;
        }
        titleBar.setTitle(title);
        setListeners();
        stateLoading();

        newsList = new ArrayList<>();
        // Inflated once and kept, so removeFooter in handleMessage removes the same instance that
        // addFooter added.
        footerView = getLayoutInflater().inflate(2131493568, null);
        listAdapter = new NewsAdapter(this, newsList);
        headerFooterAdapter = new RecyclerAdapterWithHF(listAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(headerFooterAdapter);
        page = 1;
        loadData();
        ((NewsAdapter) listAdapter).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<News>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, News news, int position) {
                HomeCardEntity item = new HomeCardEntity();
                item.setModelid(news.modelid + "");
                item.setTitle(news.getTitle());
                item.setUrl(news.getUrl());
                item.setImage(news.getImage());
                item.setId(news.getId());
                TypeEnum.onCardClick(SpecialCateDetailActivity.this, item, true);
            }
        });
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * The two extra keys must match the ones read in initData; an empty cateId makes the started
     * activity finish at once.
     */
    public static void start(Context context, String cateId, String cateName) {
        Intent intent = new Intent(context, SpecialCateDetailActivity.class);
        intent.putExtra("extra_id", cateId);
        intent.putExtra("extra_stringinfo", cateName);
        context.startActivity(intent);
    }

    /**
     * Asks for page `page` of cateId at 20 items per page; the Message targets this activity,
     * whose handleMessage receives the reply.
     */
    private void loadData() {
        CommonParam param = new CommonParam();
        param.put("cate_id", cateId);
        param.put("page", page);
        param.put("pcount", 20);
        mPresenter.getSpecialCate(Message.obtain(this), param);
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        if (refreshing) {
            refreshing = false;
            if (refreshLayout != null) {
                tipsTv.setText("松开即可刷新");
                refreshLayout.finishRefresh();
            }
        }
        // A what of 1001 takes the success path; any other value is handled as an error.
        if (message.what == 1001) {
            stateMain();
            List<News> items = (List<News>) message.obj;
            // Page 1 clears the list, so a refresh drops old items; later pages append.
            if (page == 1) {
                newsList.clear();
            }
            refreshLayout.finishLoadMore();
            // A non-empty page turns load-more back on and removes the footer that an earlier
            // empty page may have added. Both adapters are notified because the wrapper also holds
            // the footer.
            if (UiHelper.isNotEmpty(items)) {
                newsList.addAll(items);
                refreshLayout.setEnableLoadMore(true);
                headerFooterAdapter.removeFooter(footerView);
                listAdapter.notifyDataSetChanged();
                headerFooterAdapter.notifyDataSetChanged();
            } else {
                // no more pages: show the footer instead of loading more
                refreshLayout.setEnableLoadMore(false);
                headerFooterAdapter.addFooter(footerView);
                listAdapter.notifyDataSetChanged();
                headerFooterAdapter.notifyDataSetChanged();
            }
        } else {
            // Undoes the increment from onLoadMore; page 1 is never lowered, so a failed first
            // load retries page 1.
            if (page > 1) {
                page--;
            }
            refreshLayout.finishLoadMore();
            stateError();
        }
    }
}
