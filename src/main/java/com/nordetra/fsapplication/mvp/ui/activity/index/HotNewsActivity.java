/*
 * Shows a paged list of news cards with pull-to-refresh, load-more and an optional header image.
 * initData sizes the views, sets up the adapter and asks for page 1. Refresh resets to page 1 and
 * load-more asks for the next page, each through loadFocusPage to the presenter. Replies come back
 * in handleMessage, which numbers the cards, replaces or appends them, and ends the refresh
 * indicator. These paths share the page field: it is raised before a load-more request and lowered
 * again if that request fails. Tapping a card opens it and, for a logged-in user, stores a record
 * of it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.DaoCard;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.adapter.CardAdapter2;
import com.nordetra.fsapplication.util.ApplicationInitializer;
import com.nordetra.fsapplication.util.DateUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class HotNewsActivity extends BaseActivity<IndexPresent> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_hot_news;
    }

    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private CardAdapter2 adapter;
    /**
     * Page last requested, starting at 1; handleMessage reads it to choose between replacing and
     * appending.
     */
    private int page;
    private List<BaseCard> cards;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.img_header)
    ImageView imgHeader;

    /**
     * Stops the refresh indicator half a second later and resets the tip text. The second null
     * check covers views cleared while the delay ran.
     */
    private void finishRefreshDelayed() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Every reply, success or failure, ends a pending pull-to-refresh.
        finishRefreshDelayed();
        if (msg.what == 1001) {
            List<BaseCard> cardList = (List<BaseCard>) msg.obj;
            if (cardList != null && !cardList.isEmpty()) {
                // Cards are numbered from 1 across pages. On page 1 the count starts at 0, and on
                // later pages at the current item count, so with 20 cards shown the next three get
                // 21, 22 and 23.
                int index = page == 1 ? 0 : adapter.getData().size();
                for (BaseCard card : cardList) {
                    index += 1;
                    card.index = index;
                }
                if (page == 1) {
                    adapter.setNewData(cardList);
                    stateMain();
                    // The message's str field may carry a header image URL; the header is shown
                    // only when it is not empty.
                    String url = msg.str;
                    if (!TextUtils.isEmpty(url)) {
                        new ImageLoaderHelper().loadDefaultImage(url, imgHeader);
                        imgHeader.setVisibility(View.VISIBLE);
                    }
                } else {
                    adapter.addData(cardList);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page shows as an error, and an empty later page as the end of the
                // list.
                if (page == 1) {
                    stateError();
                    imgHeader.setVisibility(View.GONE);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // Any other message code is treated as a failure. On page 1 the header is hidden; on a
            // later page the page number is restored and load-more is marked failed, so a tap on
            // the footer retries it.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            } else {
                stateError();
                imgHeader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The empty view is a spacer as tall as the status bar, and the list gets the screen
        // height minus 68dp.
        empty.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        mRecyclerView.getLayoutParams().height = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2px(68);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cards = new ArrayList<>();
        adapter = new CardAdapter2(cards);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging from page 1, so the reply replaces the whole list.
                page = 1;
                loadFocusPage(page);
            }
        });
        stateLoading();
        page = 1;
        loadFocusPage(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseCard card = this.adapter.getItem(position);
        // The card is always opened. The record below is saved only for a logged-in user, stamped
        // with the current time and that user's id, and the save result is logged.
        ActionRouter.open(card, this);
        boolean logged = LoginSession.getInstance().isLoggedIn();
        if (logged) {
            DaoCard daoCard = new DaoCard();
            daoCard.id = card.getId();
            daoCard.url = card.getShare_url();
            daoCard.title = card.getTitle();
            daoCard.type = card.getType();
            daoCard.time = DateUtils.getCurrentTime();
            daoCard.userId = LoginSession.getInstance().getUser().id;
            Log.e("tag", "--------------------------save is ok? " + ApplicationInitializer.getInstance().saveCard(daoCard));
        }
    }

    private void loadFocusPage(int page) {
        CommonParam param = new CommonParam();
        param.put("page", page);
        // Asks for twenty cards per page; the reply arrives as a Message in handleMessage.
        param.put("pcount", 20);
        mPresenter.getFocusList(Message.obtain(this), param);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and a failed reply lowers it again in
        // handleMessage.
        page++;
        loadFocusPage(page);
    }

    @OnClick({R.id.img_back})
    public void onViewClicked() {
        // Bound to the back image; it behaves like the system back key.
        onBackPressed();
    }
}
