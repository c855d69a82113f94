/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by a boolean extra
 * that start puts in the Intent. initData reads the flag, sets the title, shows the loading state
 * and asks PersonPresenter for the agreement URLs with a message tagged 0x110. The reply comes
 * back through handleMessage, which stores it, switches to the main state and loads the matching
 * URL.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.modle.AppAgreement;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.tencent.smtt.sdk.WebView;

import me.jessyan.art.mvp.Message;

public class PrivacyActivity extends BaseActivity<PersonPresenter> {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.agreement_content)
    WebView mContent;
    private AppAgreement agreement;
    private boolean isUserAgreement = false;


    /**
     * Callers pick the page here, and initData reads the same key; a missing extra falls back to
     * the privacy policy.
     */
    public static void start(Context context, boolean isUserAgreement) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("IS_USER_AGREEMENT", isUserAgreement);
        context.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_privacy;
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only a 1001 reply tagged 0x110 loads a page. A 1001 reply with any other tag is ignored,
        // and any other what value shows the error layout set in initData.
        if (1001 == msg.what) {
            if (0x110 == msg.arg1) {
                agreement = (AppAgreement) msg.obj;
                stateMain();
                if (isUserAgreement) {
                    com.bytedance.applog.tracker.Tracker.loadUrl(mContent, agreement.user_protocol_url);
                } else {
                    com.bytedance.applog.tracker.Tracker.loadUrl(mContent, agreement.privacy_policy_url);
                }
            }
        } else {
            stateError();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        isUserAgreement = getIntent().getBooleanExtra("IS_USER_AGREEMENT", false);
        if(isUserAgreement){
            mTitleBar.setTitle("用户协议");
        }else{
            mTitleBar.setTitle("隐私政策");
        }
        setErrorResource(R.layout.view_load_error);
        super.initData(savedInstanceState);
        stateLoading();
        // arg1 marks this request, and handleMessage acts only on replies that carry the same
        // 0x110 tag.
        Message message = Message.obtain(this);
        message.arg1 = 0x110;
        mPresenter.getAppAgreement(message);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }
}
