package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.AboutUsInfo;
import com.nordetra.fsapplication.mvp.presenter.AboutUsPresenter;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.mvp.Message;

public class AboutUsActivity extends BaseActivity<AboutUsPresenter> {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.about_us_tv_kefu_phone)
    TextView mPhone;
    @BindView(R.id.about_us_tv_work_time)
    TextView mTime;
    @BindView(R.id.app_version)
    TextView mVersion;
    @BindView(R.id.tv_app_name)
    TextView mAppName;
    @BindView(R.id.tv_record_num)
    TextView mTvRecordNum;

    @BindView(R.id.tv_copygright1)
    TextView mCopyright1;
    @BindView(R.id.tv_copygright2)
    TextView mCopyright2;

    @BindView(R.id.iv_app_logo)
    ImageView mAppLogo;

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    /**
     * Stays null until the first 1001 reply arrives, and showAboutUsInfo runs only after it has
     * been assigned.
     */
    private AboutUsInfo aboutUsInfo = null;

    @Override
    public AboutUsPresenter obtainPresenter() {
        return new AboutUsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Any other message code is ignored, so a failed request leaves the server fields at
            // their layout defaults.
            case 1001:
                aboutUsInfo = (AboutUsInfo) msg.obj;
                showAboutUsInfo();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitleBar.setTitle("关于我们");
        // The version name from KeyboardUtils is shown after a fixed prefix.
        mVersion.setText("版本" + KeyboardUtils.getVersionName());
        mTvRecordNum.setText(buildRecordText());
        // Without LinkMovementMethod the URLSpan would still be drawn but taps on it would do
        // nothing.
        mTvRecordNum.setMovementMethod(LinkMovementMethod.getInstance());
        requestAboutUsInfo();
    }

    private void requestAboutUsInfo() {
        CommonParam param = new CommonParam();
        // The message is tied to this view so that the presenter's answer comes back through
        // handleMessage.
        Message msg = Message.obtain(this);
        mPresenter.getAboutUsInfo(msg, param);
    }

    private void showAboutUsInfo() {
        mPhone.setText(aboutUsInfo.kefu_phone);
        mTime.setText(aboutUsInfo.work_time);
        mCopyright1.setText(aboutUsInfo.copyright_info1);
        mCopyright2.setText(aboutUsInfo.copyright_info2);
        mAppName.setText(aboutUsInfo.system_title);

        // A new helper is made on each call, and it loads the image named by system_logo into the
        // logo view.
        ImageLoaderHelper helper = new ImageLoaderHelper();
        helper.loadDefaultImage(aboutUsInfo.system_logo, mAppLogo);
    }

    /**
     * Builds "label：number" with only the number made clickable. For example, if the label plus
     * the colon is 5 characters, start is 5 and the span covers from index 5 to the end of the
     * text.
     */
    private CharSequence buildRecordText() {
        final int color = ResourcesCompat.getColor(getResources(), R.color.blue, null);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(getString(R.string.bei_an_hao_code)).append("：");
        int start = spanBuilder.length();

        spanBuilder.append("粤ICP备00000000号-1");
        spanBuilder.setSpan(new URLSpan("https://beian.miit.gov.cn/") {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(true);
            }
        }, start, spanBuilder.length(), 33);
        return spanBuilder;
    }

    @OnClick({R.id.privacy_policy, R.id.user_agreement})
    public void onViewClick(View view) {
        // Dispatches on the view id: the privacy policy passes false to PrivacyActivity.start, and
        // the user agreement passes true.
        switch (view.getId()) {
            case R.id.privacy_policy:
                PrivacyActivity.start(this, false);
                break;
            case R.id.user_agreement:
                PrivacyActivity.start(this, true);
                break;

            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }
}
