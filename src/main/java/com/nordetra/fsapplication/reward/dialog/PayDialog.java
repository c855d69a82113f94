package com.nordetra.fsapplication.reward.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.event.WxPaySuccessEvent;
import com.nordetra.fsapplication.mvp.modle.reward.PayInfo;
import com.nordetra.fsapplication.mvp.modle.reward.RechargeItem;
import com.nordetra.fsapplication.mvp.modle.reward.WxPayInfo;
import com.nordetra.fsapplication.reward.presenter.RewardPresenter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Map;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.IView;

import org.simple.eventbus.Subscriber;

public class PayDialog extends Dialog implements IView {
    @BindView(R.id.pay_amount)
    TextView mPayAmount;
    @BindView(R.id.alipay_container)
    View mAlipayContainer;
    @BindView(R.id.alipay_check)
    ImageView mAlipayCheck;
    @BindView(R.id.wxpay_container)
    View mWxpayContainer;
    @BindView(R.id.wxpay_check)
    ImageView mWxpayCheck;
    @BindView(R.id.submit)
    View mSubmit;

    private boolean dimBackground;
    private RewardPresenter presenter;
    private RechargeItem rechargeItem;
    private int payType = 2; // 默认支付宝
    private Activity activity;

    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理支付宝返回的 resultStatus
            switch (msg.what) {
                case 9000:
                    ArtUtils.makeText(getContext(), "");
                    EventBusManager.getInstance().post("", "");
                    dismiss();
                    break;
                case 8000:
                    ArtUtils.makeText(getContext(), "");
                    dismiss();
                    break;
                case 4000:
                    ArtUtils.makeText(getContext(), "");
                    break;
                case 5000:
                    ArtUtils.makeText(getContext(), "");
                    dismiss();
                    break;
                case 6001:
                    ArtUtils.makeText(getContext(), "");
                    break;
                case 6002:
                    ArtUtils.makeText(getContext(), "");
                    break;
                case 6:
                    ArtUtils.makeText(getContext(), "");
                    break;
            }
        }
    };

    public PayDialog(Activity activity, RechargeItem item, boolean dimBackground) {
        super(activity, R.style.Theme_AppCompat_Dialog);
        this.dimBackground = dimBackground;
        this.activity = activity;
        this.rechargeItem = item;
    }

    private void submitOrder() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 273;
        CommonParam params = new CommonParam();
        params.put("", rechargeItem.id);
        params.put("type", payType);
        presenter.reqRechargeOrder(message, params);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        AutoDisposeConverter<T> autoDisposeConverter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return new Lifecycle() {
                    @Override
                    public void addObserver(LifecycleObserver owner) {

                    }

                    @Override
                    public void removeObserver(LifecycleObserver owner) {

                    }

                    @Override
                    public State getCurrentState() {
                        return State.RESUMED;
                    }
                };
            }
        }, Lifecycle.Event.ON_DESTROY));
        return autoDisposeConverter;
    }

    @Override
    public void dismiss() {
        EventBusManager.getInstance().unregister(this);
        super.dismiss();
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message msg) {
        if (1001 == msg.what) {
            PayInfo payInfo = (PayInfo) msg.obj;
            if (payType == 2) {
                // alipay
                String orderStr = payInfo.str.replace("", "");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> result = alipay.payV2(orderStr,true);
                        if (result != null && result.size() > 0) {
                            String resultStatus = result.get("resultStatus");
                            Message msg = new Message();
                            msg.what = Integer.valueOf(resultStatus);
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }
                    }
                };
                Thread alipayThread = new Thread(payRunnable);
                alipayThread.start();
            } else {
                try {
                    WxPayInfo wxPayInfo = new Gson().fromJson(payInfo.str, WxPayInfo.class);
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(BaseApp.getInstance(), null);
                    wxapi.registerApp("");

                    PayReq request = new PayReq();
                    request.appId = wxPayInfo.responseData.app_response.appid;
                    request.partnerId = wxPayInfo.responseData.app_response.partnerid;
                    request.prepayId = wxPayInfo.responseData.app_response.prepayid;
                    request.packageValue = wxPayInfo.responseData.app_response.packagestr;
                    request.nonceStr = wxPayInfo.responseData.app_response.noncestr;
                    request.timeStamp = String.valueOf(wxPayInfo.responseData.app_response.timestamp);
                    request.sign = wxPayInfo.responseData.app_response.sign;

                    // 自定义消息
                    JsonObject customMessage = new JsonObject();
                    customMessage.addProperty("payType", 1);
                    request.extData = customMessage.toString();
                    wxapi.sendReq(request);
                } catch (Exception ex) {
                    Log.d("wxpay", ex.toString());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_pay);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(lp);

        if (dimBackground) {
            getWindow().setDimAmount(0.0f); // 0表示透明
        }

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        presenter = new RewardPresenter(ArtUtils.obtainAppComponentFromContext(getContext()));

        mPayAmount.setText(rechargeItem.price + "");

        mAlipayContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.a.onClick(v);
            if (payType == 2) return;
            payType = 2;
            mAlipayCheck.setImageResource(R.mipmap.icon_pay_check);
            mWxpayCheck.setImageResource(R.mipmap.icon_pay_uncheck);
        });

        mWxpayContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.a.onClick(v);
            if (payType == 1) return;
            payType = 1;
            mWxpayCheck.setImageResource(R.mipmap.icon_pay_check);
            mAlipayCheck.setImageResource(R.mipmap.icon_pay_uncheck);
        });

        mSubmit.setOnClickListener(v -> {
            com.bytedance.applog.tracker.a.onClick(v);
            submitOrder();
        });

        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
    }

    @Subscriber
    public void onEvent(WxPaySuccessEvent event) {
        if (event.payType == 1) {
            dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
    }
}
