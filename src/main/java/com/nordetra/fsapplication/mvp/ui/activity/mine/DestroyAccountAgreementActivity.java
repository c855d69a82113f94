package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 注销帐号协议
 */
public class DestroyAccountAgreementActivity extends BaseActivity<PersonPresenter> {

    public static void start(Context context){
        Intent intent = new Intent(context,DestroyAccountAgreementActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.mCheck)
    ImageView mCheck;
    @BindView(R.id.mContent)
    WebView mContent;
    @BindView(R.id.mApply)
    TextView mApply;
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    /**
     * Starts as agreed, so Apply works without touching the check box. Each tap on mCheck flips
     * the flag and swaps the icon.
     */
    private boolean agreed = true;
    private AppAgreement agreement;

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Only a successful reply tagged 272 loads the notice page. Any other what value switches to
     * the error layout set in initData.
     */
    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            if (272 == message.arg1) {
                agreement = (AppAgreement) message.obj;
                stateMain();
                com.bytedance.applog.tracker.a.d(mContent, agreement.cancellation_notice_url);
            }
        } else {
            stateError();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.error_xary);
        super.initData(savedInstanceState);


        mCheck.setOnClickListener(view -> {
            com.bytedance.applog.tracker.a.onClick(view);
            if (agreed) {
                mCheck.setImageResource(R.mipmap.un_check);
            } else {
                mCheck.setImageResource(R.mipmap.icon_check);
            }
            agreed = !agreed;
        });
        mApply.setOnClickListener(view -> {
            com.bytedance.applog.tracker.a.onClick(view);
            // This screen closes as it moves on, so going back from verification does not return
            // to the notice.
            if (agreed) {
                DestroyAccountActivity.start(this);
                finish();
            } else {
                shortToast("请先同意注销须知");
            }
        });


        // The loading state lasts until handleMessage switches to the main or error state.
        stateLoading();
        Message message = Message.obtain(this);
        message.arg1 = 272;
        mPresenter.getAppAgreement(message);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_destroy_account_agreement;

    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }
}
