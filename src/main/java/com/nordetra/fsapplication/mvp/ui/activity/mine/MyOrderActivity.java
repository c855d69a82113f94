/*
 * Lists the user's orders. initData sets up the list and adapter, then asks the presenter for the
 * orders, and handleMessage puts the reply into the adapter. With no orders to show, a view with a
 * button to the shop web page appears. Tapping an order opens its url, and a bus event tagged "9"
 * closes the screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.personal.Order;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.WebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class MyOrderActivity extends BaseActivity<PersonPresenter> {
    @BindView(R.id.list_view)
    RecyclerView mListView;

    private OrderAdapter orderAdapter;

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only what 1001 is acted on, leaving the loading state. A null or empty list leaves the
        // adapter as it was.
        if (message.what == 1001){
            stateMain();
            List<Order> list = (List<Order>) message.obj;
            if (list != null && list.size() > 0){
                // 商品数目为0不显示
                int total = 0;
                // Orders with counts 0 and 3 give 3, so the whole list is shown, including the
                // zero-count order; only an all-zero total empties it.
                for (Order o: list){
                    total+=o.count;
                }
                if (total == 0){
                    orderAdapter.setNewData(new ArrayList<>());
                }else{
                    orderAdapter.setNewData(list);
                }

            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_order;
    }

    /**
     * Must run before loadOrders, because handleMessage writes into orderAdapter.
     */
    private void initList(){
        mListView.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter();

        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_order, null);
        View goButton = emptyView.findViewById(R.id.tv_go);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                WebActivity.start(MyOrderActivity.this, AppConstants.webBaseUrl + "shop/index", "积分商城");
            }
        });
        orderAdapter.setEmptyView(emptyView);

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts the tapped item to Order and opens its url.
                ShopWebActivity.startShareable(MyOrderActivity.this, ((Order) orderAdapter.getItem(position)).url, "金币商城订单", false);
            }
        });

        mListView.setAdapter(orderAdapter);
    }

    private void loadOrders(){
        stateLoading();
        Message message = Message.obtain(this);
        mPresenter.getMyOrders(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initList();
        loadOrders();
    }



    /**
     * Runs when a String event tagged "9" is posted; it is only registered because useEventBus
     * returns true.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String s) {
        finish();
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isImmersionBlack()  { return true; }
}
