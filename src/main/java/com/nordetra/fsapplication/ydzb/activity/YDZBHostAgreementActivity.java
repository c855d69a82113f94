package com.nordetra.fsapplication.ydzb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.LiveAgreement;
import com.tencent.smtt.sdk.WebView;

import me.jessyan.art.mvp.Message;

/**
 * Description 成为主播说明界面
 */
public class YDZBHostAgreementActivity extends BaseActivity<YDZBPresenter> {

    @BindView(R.id.content)
    WebView mContent;

    @BindView(R.id.apply)
    TextView mApply;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * Read from the "fromOldAge" extra, false when absent. It is only forwarded to the apply
     * screen.
     */
    private boolean isFromOldAge;

    public static void start(Context context, boolean isFromOldAge) {
        Intent opentNewPage = new Intent(context, YDZBHostAgreementActivity.class);
        opentNewPage.putExtra("fromOldAge", isFromOldAge);
        context.startActivity(opentNewPage);
    }

    LiveAgreement agreement;

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The reply carries a list. Entry 0 gives this page's title and content URL, and entry 1 the
     * title and URL handed to the apply screen. An error_code other than 0, or a what other than
     * 1001, shows the error layout.
     */
    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            if (272 == message.arg1) {
                agreement = (LiveAgreement) message.obj;
                if (agreement.error_code == 0) {
                    stateMain();
                    mTitleBar.setTitle(agreement.data.get(0).title);
                    com.bytedance.applog.tracker.a.d(mContent, agreement.data.get(0).url);
                } else {
                    stateError();
                }
            }
        } else {
            stateError();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The extra is read here, before the layout id is returned, so the field is set before
        // initData runs.
        isFromOldAge = getIntent().getBooleanExtra("fromOldAge", false);
        return R.layout.activity_host_agreement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.host_agreement_error_view);
        super.initData(savedInstanceState);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        // Expects the agreement reply to have arrived with at least two entries.
        mApply.setOnClickListener(v -> {
            com.bytedance.applog.tracker.a.onClick(v);
            YDZBApplyHostActivity.start(YDZBHostAgreementActivity.this, agreement.data.get(1).title, agreement.data.get(1).url, isFromOldAge);
        });

        // No parameters are sent. arg1 272 routes the reply in handleMessage.
        stateLoading();
        Message message = Message.obtain(this);
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        mPresenter.getAgreement(message, param);
    }
}
