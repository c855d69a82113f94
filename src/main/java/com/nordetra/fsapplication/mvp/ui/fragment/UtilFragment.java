/*
 * Shows a tool page as a pull-to-refresh list whose adapter receives the tool content and the
 * weather, plus a shop entry that opens a web page from a URL fetched on demand. initData builds
 * the adapter and the list, then asks the presenter for content and weather. Each reply arrives in
 * handleMessage, which picks its case by arg1 and always schedules the refresh header to close.
 * Content is requested again on a pull, on the tag 16 login event, and on ServiceCollectEvent once
 * rows exist. The shop URL is only fetched when loadingRetryTask runs.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.event.ServiceCollectEvent;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.util.UtilContent;
import com.nordetra.fsapplication.mvp.modle.util.Weather;
import com.nordetra.fsapplication.mvp.modle.util.WeatherContent;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.qr.CaptureActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.HomeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class UtilFragment extends SimpleFragment<IndexPresent> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeLayout)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_tips)
    TextView tipsTv;

    HomeAdapter adapter;

    /**
     * Last shop URL reply. It is set in handleMessage and read there to open the shop page.
     */
    private ShopUrl shopUrl = null;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_util, container, false);
    }

    /**
     * Closes the refresh header 500ms later and resets the tips text. The inner null check covers
     * refreshLayout being cleared in the meantime.
     */
    private void finishRefreshDelayed() {
        if (refreshLayout != null) {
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

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                // A pull reloads only the tool content, not the weather.
                requestUtilContent();
            }
        });
        // The header height is set to 44dp half a second after setup, with the same null check.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls the base class's onVisible hook as soon as the view exists.
        onVisible();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber
    public void onEvnet(ServiceCollectEvent ev) {
        // Reloads only when rows are already shown.
        if (adapter.getItemCount() > 0) {
            requestUtilContent();
        }
    }

    @Override
    public void onDestroyView() {
        mRecyclerView = null;
        super.onDestroyView();

    }

    @Override
    public void initData() {
        super.initData();
        // loadingRetryTask is an instance field initializer, so it is already set when it is
        // handed to the adapter here, even though it is declared further down.
        adapter = new HomeAdapter(getActivity(), this, loadingRetryTask);
        initRefreshLayout();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Content and weather are requested together, and whichever replies first switches to the
        // main view.
        stateLoading();
        requestUtilContent();
        requestWeather();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }


    @Override
    public void onRefresh() {
        requestUtilContent();
    }

    @Override
    public void handleMessage(Message msg) {
        // Every reply, whether in the 1001 branch or not, schedules the header to close.
        finishRefreshDelayed();
        if (msg.what == 1001) {
            switch (msg.arg1) {
                case 11:
                    stateMain();
                    adapter.setContent((UtilContent) msg.obj);
                    break;
                case 12:
                    stateMain();
                    WeatherContent wc = ((WeatherContent) msg.obj);
                    // The city name comes from the reply's image field and the weather from its
                    // city field. setWeather is skipped when city is null.
                    adapter.setCityName(wc.image);
                    Weather weather = wc.city;
                    if (weather != null) {
                        adapter.setWeather(weather);
                    }
                    break;
                case 0x112:
                    // Arg1 0x112 is the value requestShopUrl sets, so this case answers that
                    // request. It hides the loading shown by loadingRetryTask and opens the URL
                    // only if a ShopUrl came back.
                    shopUrl = (ShopUrl) msg.obj;
                    hideLoading();
                    if (shopUrl != null) {
                        ShopWebActivity.startShareable(getContext(), shopUrl.url, "积分商城", true);
                    }
                    break;
            }
        } else {
            // A failed shop URL request hides loading and shows a toast. Other failures leave
            // the loading state for the main view, where a pull can retry; the error handler
            // has already told the user.
            int code = msg.arg1;
            if (code == 0x112) {
                hideLoading();
                shortToast("网络错误");
            } else {
                stateMain();
            }
        }
    }

    private void requestUtilContent() {
        // Content and weather requests leave arg1 unset here, unlike the shop URL request.
        mPresenter.getUtilConten(Message.obtain(this), new CommonParam());
    }

    private void requestShopUrl() {
        Message message = Message.obtain(this);
        // Tagging arg1 lets handleMessage tell this reply and its failure apart from the others.
        message.arg1 = 0x112;
        mPresenter.getShopUrl(message, new CommonParam());
    }

    private void requestWeather() {
        mPresenter.getWeatherContent(Message.obtain(this), new CommonParam());
    }

    @Subscriber(tag = "16")
    public void loginOk(String s) {
        stateLoading();
        requestUtilContent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 2, a first result of 0 (PERMISSION_GRANTED) opens CaptureActivity. An
        // empty or denied result shows a toast instead.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                CaptureActivity.start(getActivity());
            } else {
                shortToast("你拒绝了权限");
            }
        }

    }

    /**
     * Handed to the adapter in initData. When run, it shows loading and fetches the shop URL, and
     * without a presenter it does nothing.
     */
    private Runnable loadingRetryTask = new Runnable() {
        @Override
        public void run() {
            if (mPresenter == null){
                return;
            }
            showLoading();
            requestShopUrl();
        }
    };
}
