/*
 * Shows the signed-in user's browse history as cards from ApplicationInitializer's card store for
 * userId, with an empty view and a "清空" title-bar action. initData and each pull-down read the
 * store. Deleting one card, or confirming the clear dialog, updates the store, the adapter and the
 * empty view together and posts tag "102" on the event bus. Paged server requests go out through
 * PersonPresenter1 and return in handleMessage, where arg1 tells the kind: 11 a history page, 12 a
 * delete, 13 a clear.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.modle.DaoCard;
import com.nordetra.fsapplication.mvp.modle.ScanRecord;
import com.nordetra.fsapplication.mvp.modle.mine.BrowseHistoryDayItem;
import com.nordetra.fsapplication.mvp.modle.mine.BrowseHistoryWrapper;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter1;
import com.nordetra.fsapplication.mvp.ui.adapter.CardListAdapter;
import com.nordetra.fsapplication.util.ApplicationInitializer;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

/**
 * 浏览历史页面
 */
public class BrowseRecordActivity extends BaseActivity<PersonPresenter1> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        com.nordetra.fsapplication.common2.ItemScrollListener {
    @BindView(R.id.listview)
    RecyclerView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips)
    TextView tipsTv;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.empty_view)
    View emptyView;
    private CardListAdapter adapter;
    /**
     * 1-based page number sent with each server request. onRefresh and a successful clear reset it
     * to 1, onLoadMoreRequested advances it, and a failed later page steps it back. For a
     * history-page reply, only page 1 changes the main state, the refresh indicator or the clear
     * action.
     */
    private int page = 1;
    /**
     * Sent as "pcount", the number of records asked for per page.
     */
    private int pageSize = 10;
    /**
     * The same instance is both added and removed, so removeAction finds it. The getActionCount
     * checks treat any title-bar action as this one, so it should stay the only action added.
     */
    private TitleBar.TitleBarAction2 clearAction;
    //当前正在被操作的位置
    private int deletePosition = -1;

    //上一个时间 分组
    private String lastDateKey = "";

    /**
     * Set in initData from the logged-in user. It keys each read and the clear of the card store,
     * so it must be set before refreshEmptyState or a pull-down runs.
     */
    private String userId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_browse_record;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    private void finishRefreshDelayed() {
        if (refreshLayout != null) {
            // Holds the refresh indicator for 500 ms. The field is checked again inside the
            // runnable because unbinding nulls it, and the activity may be unbound by the time the
            // runnable runs.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    private void setupRefreshLayout() {
        // 设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                // 执行刷新逻辑
                List<DaoCard> list = ApplicationInitializer.getInstance().getCards(userId);
                adapter.setCards(list);
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    // Adds the clear action only when the title bar has none, so repeated
                    // pull-downs do not add it twice.
                    if (mTitleBar.getActionCount() < 1) {
                        mTitleBar.addAction(clearAction);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                // 停止刷新动画
                refreshLayout.finishRefresh();
            }
        });
    }

    private void createClearAction() {
        clearAction = new TitleBar.TitleBarAction2("清空") {
            @Override
            public void performAction(View view) {
                showClearConfirmDialog();
            }
        };
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The refresh listener and clear action are set up before refreshEmptyState, which passes
        // clearAction to addAction. The adapter and userId, which it also needs, are set just
        // below.
        setupRefreshLayout();
        // 初始化清空按钮
        createClearAction();

        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardListAdapter(this, this);
        userId = LoginSession.getInstance().getUser().id;
        mListView.setAdapter(adapter);
        // 检查是否有历史数据显示空状态
        refreshEmptyState();
    }

    @Override
    public PersonPresenter1 obtainPresenter() {
        return new PersonPresenter1(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void handleMessage(@NonNull Message message) {

        if (message.what == 1001) {
            if (message.arg1 == 11) {
                // Unchecked cast: for arg1 11 the presenter must put a List<BrowseHistoryDayItem>
                // in obj.
                List<BrowseHistoryDayItem> items = (List<BrowseHistoryDayItem>) message.obj;
                List<BrowseHistoryWrapper> resultList = new ArrayList<>();
                if (items != null && !items.isEmpty()) {
                    for (BrowseHistoryDayItem item : items) {
                        // Days with null or empty data are skipped and leave lastDateKey
                        // unchanged. Any other day adds a header wrapper (type 1) when its
                        // year-date key differs from the previous key, then one type-2 wrapper per
                        // record. For example, days keyed K1 (two records), K1 (one) and K2 (one)
                        // give header K1, three records, header K2, one record: six wrappers.
                        if (item.data != null && !item.data.isEmpty()) {
                            // 生成分组日期key
                            String dateKey = item.year + "-" + item.date;
                            // 如果当前日期 != 上一个日期，则加入分组项
                            if (!lastDateKey.equals(dateKey)) {
                                // lastDateKey is a field, so it carries across pages: a page whose
                                // first day matches the last day of the previous page adds no
                                // second header.
                                lastDateKey = dateKey;
                                resultList.add(new BrowseHistoryWrapper(1, null, dateKey));
                            }
                            // 加入当前分组下的记录项
                            for (ScanRecord item1 : item.data) {
                                resultList.add(new BrowseHistoryWrapper(2, item1, null));
                            }
                        }
                    }
                }
                if (this.page == 1) {
                    stateMain();
                    finishRefreshDelayed();
                    // 如果有数据且按钮未显示，则添加"清空"按钮
                    if (items != null && !items.isEmpty() && mTitleBar.getActionCount() == 0) {
                        mTitleBar.addAction(clearAction);
                    }
                    // 如果没有数据且按钮已显示，则移除"清空"按钮
                    else if ((items == null || items.isEmpty()) && mTitleBar.getActionCount() > 0) {
                        mTitleBar.removeAction(clearAction);
                    }
                }
            } else if (message.arg1 == 12) {
                hideLoading();
                shortToast("删除成功");
                if (deletePosition >= 0) {
                    adapter.notifyDataSetChanged();
                }
            } else if (message.arg1 == 13) {
                hideLoading();
                shortToast("历史足迹已清空");
                // A successful server clear starts over at page 1 and requests it again.
                page = 1;
                loadBrowseRecord();
                // 清空成功后移除清空按钮
                if (mTitleBar.getActionCount() > 0) {
                    mTitleBar.removeAction(clearAction);
                }
            }
        } else {
            // Any other what is a failure. Only a failed first page shows the error state; a
            // failed later page steps the page counter back so it is requested again.
            if (message.arg1 == 11) {
                if (this.page == 1) {
                    finishRefreshDelayed();
                    stateError();
                } else {
                    page--;
                }
            } else if (message.arg1 == 12) {
                hideLoading();
            } else if (message.arg1 == 13) {
                hideLoading();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request and is stepped back in handleMessage if the
        // request fails.
        page++;
        // 开始请求
        this.loadBrowseRecord();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackEvents.setUserId("history_page");
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadBrowseRecord();
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackEvents.resetUserId("history_page");
    }

    /**
     * Both values are sent as strings. Message.obtain(this) addresses the reply to this activity,
     * so the presenter's result comes back in handleMessage.
     */
    private void loadBrowseRecord() {
        CommonParam param = new CommonParam();
        param.put("page", page + "");
        param.put("pcount", pageSize + "");
        mPresenter.getBrowseRecord(Message.obtain(this), param);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    @Override
    public void onItemScrolled(View view, int position) {
        // position indexes the adapter's card list. The card's fields are copied into a
        // HomeCardEntity, with id and type turned into strings and type stored as modelid, and
        // TypeEnum.onCardClick opens it.
        DaoCard card = adapter.getCard(position);
        HomeCardEntity entity = new HomeCardEntity();
        entity.setId("" + card.id);
        entity.setUrl(card.url);
        entity.setImage(card.image);
        entity.setTitle(card.title);
        entity.setModelid("" + card.type);
        TypeEnum.onCardClick(this, entity, false);
    }

    /**
     * 刷新空状态显示
     */
    private void refreshEmptyState() {
        // Reads the store synchronously; a null or empty list shows the empty view. Unlike the
        // pull-down listener, this adds the clear action without checking the count first.
        List<DaoCard> listCard = ApplicationInitializer.getInstance().getCards(userId);
        adapter.setCards(listCard);
        if (listCard != null && listCard.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // 有数据时显示清空按钮
            mTitleBar.addAction(clearAction);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除足迹
     */
    @Override
    public void onPageChanged(int position) {
        // The card is fetched before the adapter drops it, then deleted from the store, and "102"
        // is posted with an empty payload. The count after removal picks the state: with one card
        // left it drops to 0, so the empty view shows and the clear action is removed.
        DaoCard record = adapter.getCard(position);
        ApplicationInitializer.getInstance().deleteCard(record);
        EventBusManager.getInstance().post("", "102");
        adapter.removeCard(position);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (mTitleBar.getActionCount() > 0) {
                mTitleBar.removeAction(clearAction);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showClearConfirmDialog() {
        CommonTipsDialog dialog = new CommonTipsDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("确认要清空所有足迹？");
        dialog.setConfirmText("确认");
        dialog.setCancelText("取消");
        dialog.setConfirmClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            dialog.dismiss();
            // Clears the store for userId, then empties the adapter by removing index 0 until none
            // remain, and redraws once. This path sends no server request, so no arg1 13 reply
            // follows.
            ApplicationInitializer.getInstance().clearCards(userId);
            while (adapter.getItemCount() > 0) {
                adapter.removeCard(0);
            }
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
            EventBusManager.getInstance().post("", "102");
            // 清空所有数据后移除清空按钮
            if (mTitleBar.getActionCount() > 0) {
                mTitleBar.removeAction(clearAction);
            }
        });

        dialog.setCancelClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            dialog.dismiss();
        });
        dialog.show();
    }
}
