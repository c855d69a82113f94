package com.nordetra.fsapplication.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.presenter.FeedbackPresenter;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.mvp.Message;

public class FeedBackActivity extends BaseActivity<FeedbackPresenter> {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.feedback_content)
    EditText mContent;

    @BindView(R.id.phone)
    EditText mPhone;

    @BindView(R.id.submit)
    TextView mSubmit;

    private String phone;
    private String feedbackContent;


    private void setupSubmitListener() {
        mSubmit.setOnClickListener(v -> {
            com.bytedance.applog.tracker.a.onClick(v);
            Editable content = mContent.getText();
            if (content == null || content.toString().isEmpty()) {
                shortToast("");
                return;
            }else {
                feedbackContent = content.toString();
            }

            Editable etPhone = mPhone.getText();

            if (etPhone == null || etPhone.toString().isEmpty()) {
                shortToast("\u8bf7\u7559\u4e0b\u60a8\u7684\u8054\u7cfb\u65b9\u5f0f");
                return;
            } else {
                phone = etPhone.toString();
                if (!KeyboardUtils.isPhoneNumber(phone)) {
                    shortToast("\u624b\u673a\u53f7\u7801\u4e0d\u5408\u6cd5");
                    return;
                }
            }

            submitFeedback();
        });
    }

    private void requestFeedbackHint() {
        CommonParam commonParam = new CommonParam();
        Message message = Message.obtain(this);
        message.arg1 = 272;
        mPresenter.getFeedbackHint(message, commonParam);
    }

    private void submitFeedback() {
        mSubmit.setEnabled(false);
        CommonParam commonParam = new CommonParam();
        commonParam.put("phone", phone);
        commonParam.put("advise", feedbackContent);
        Message message = Message.obtain(this);
        message.arg1 = 273;
        mPresenter.submitFeedback(message, commonParam);
    }

    @Override
    public FeedbackPresenter obtainPresenter() {
        return new FeedbackPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            if (msg.arg1 == 272) {
                mContent.setHint(msg.obj.toString());
            } else if (msg.arg1 == 273) {
                ResponseBase responseBase = (ResponseBase) msg.obj;
                if (responseBase != null && !TextUtils.isEmpty(responseBase.error_msg)) {
                    shortToast(responseBase.error_msg);
                } else {
                    shortToast("\u6211\u4eec\u5c06\u5c3d\u5feb\u5904\u7406\u60a8\u7684\u53cd\u9988\uff0c\u611f\u8c22\u652f\u6301");
                }
                mSubmit.postDelayed(() -> finish(), 1050);
            }
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void initData(Bundle bundle) {
        mTitleBar.setTitle("");
        setupSubmitListener();
        requestFeedbackHint();

    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.feed_back;
    }
}
