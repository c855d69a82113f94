/*
 * Shows a paged list of cards in a RecyclerView under a header image, requests pages of 20 from
 * the presenter and handles each reply in handleMessage. initData builds the adapter, the header
 * and the refresh listener, then requests page 1. Pull-to-refresh resets to page 1, and the
 * adapter's load-more moves one page ahead. The shared page field decides whether a reply replaces
 * the list or appends to it, and a failed later page steps it back. Tapping a card opens it and,
 * for a logged-in user, stores a record of it locally.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.DaoCard;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.adapter.CardAdapter;
import com.nordetra.fsapplication.util.ApplicationInitializer;
import com.nordetra.fsapplication.util.DateUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class TopNewsActivity extends BaseActivity<IndexPresent> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.view_loading)
    FrameLayout viewLoading;
    @BindView(R.id.view_main)
    View viewMain;
    /**
     * This field has no BindView, so the binder leaves it alone; it is looked up in the inflated
     * header in initData and is null until then.
     */
    ImageView headerImage;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    private CardAdapter adapter;
    /**
     * The current page number, starting at 1. It is set to 1 on the first load and on refresh,
     * raised by load-more, and lowered again when that load fails.
     */
    private int page;

    /**
     * After 500 ms this ends the refresh animation and sets the tips text back. The second null
     * check covers the views being cleared by unbind before the delayed task runs.
     */
    private void showReleaseTips() {
        if (smartRefreshLayout != null){
            smartRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (smartRefreshLayout != null){
                        smartRefreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            },500);
        }
    }


    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * The page number and page size go to the presenter together with a Message obtained for this
     * activity, and the reply comes back through handleMessage.
     */
    private void loadPage(int page) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("page", page);
        commonParam.put("pcount", 20);
        mPresenter.getTopsItemList(Message.obtain(this), commonParam);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.BLACK);
        }
        // The loading state stays until a page-1 reply switches to the main state or the error
        // state.
        stateLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardAdapter();

        // This local empty view is a newly inflated layout that shadows the bound emptyView field;
        // the field itself is not used here.
        View emptyView = getLayoutInflater().inflate(R.layout.bottom_view, null);
        adapter.setEmptyView(emptyView);

        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);

        // 头部
        View headerView = LayoutInflater.from(this).inflate(R.layout.top_news_header, null);
        headerImage = headerView.findViewById(R.id.header_image);
        // As an adapter header it scrolls with the cards, and its image is made visible only when
        // a page-1 reply carries a non-empty URL.
        adapter.addHeaderView(headerView);
        // 头部end
        mRecyclerView.setAdapter(adapter);
        page = 1;
       loadPage(page);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (tipsTv != null)
                    tipsTv.setText("正在刷新...");
                page = 1;
                loadPage(page);
            }
        });
        // Pull-up load-more on the refresh layout is off, so onLoadMoreRequested is reached only
        // through the adapter's own load-more.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void handleMessage(Message msg) {
        // Every reply to a page-1 request, whether it succeeds or fails, ends the pull-to-refresh
        // after the delay.
        if (page == 1){
            showReleaseTips();
        }
        int what = msg.what;
        // Any other what value is handled as a failure: on page 1 the error state shows and the
        // header image is hidden; on a later page the page steps back and load-more is marked
        // failed.
        if (what == 1001) {
            List<BaseCard> list = (List<BaseCard>) msg.obj;
            // A null or empty list counts as no data. On page 1 it shows the error state, and on a
            // later page it ends load-more.
            if (list != null && list.isEmpty() == false) {
                if (page == 1) {
                    // Example: a refresh after loading page 3 resets page to 1, so setNewData
                    // replaces all earlier cards, while a later page-2 reply is appended with
                    // addData.
                    adapter.setNewData(list);
                    stateMain();
                    viewMain.setVisibility(View.VISIBLE);
                    // The header image URL arrives in msg.str and is read only for page 1.
                    String imageUrl = msg.str;
                    if (!TextUtils.isEmpty(imageUrl)){
                        new ImageLoaderHelper().loadDefaultImage(imageUrl,headerImage);
                        headerImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    stateError();
                    headerImage.setVisibility(View.GONE);
                } else {
                    adapter.loadMoreEnd(false);
                }
            }
        } else if (page == 1) {
            stateError();
            headerImage.setVisibility(View.GONE);
        } else {
            // Example: load-more raises page from 2 to 3, and if that request fails page returns
            // to 2, so the next load-more asks for page 3 again.
            page = page - 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter field is used here, not the parameter of the same name, which shadows it.
        BaseCard card = (BaseCard) this.adapter.getItem(position);
        ActionRouter.open(card, this);

        // 保存到本地数据库 card --- daoCard

        if (LoginSession.getInstance().isLoggedIn()) {
            DaoCard daoCard = new DaoCard();
            daoCard.id = card.getId();
            daoCard.url = card.getShare_url();
            daoCard.title = card.getTitle();
            daoCard.type = card.getType();
            daoCard.time = DateUtils.getCurrentTime();
            daoCard.userId = LoginSession.getInstance().getUser().id;
            boolean isSave = ApplicationInitializer.getInstance().saveCard(daoCard);
            Log.e("tag", "--------------------------save is ok? " + isSave);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so the reply is treated as a later page and
        // appended.
        page = page + 1;
        loadPage(page);
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
