/*
 * Turns anti-addiction mode off after the user enters the password. The code input stores the
 * completed entry, and the submit button sends it to the presenter. handleMessage applies a
 * successful reply: it clears the shared AntiAddictionInfo, posts AntiAddictionEvent(false) and
 * returns to SettingActivityX. A forgot-password link opens a web page whose address is read from
 * the same shared info.
 */
package com.nordetra.fsapplication.mvp.ui.activity.antiaddiction;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.event.AntiAddictionEvent;
import com.nordetra.fsapplication.mvp.modle.AntiAddictionInfo;
import com.nordetra.fsapplication.mvp.presenter.AntiAddictionPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.SettingActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.util.AntiAddictionManager;
import com.nordetra.fsapplication.widget.VerificationHideCodeInput;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;
import com.nordetra.fsapplication.R;

public class AntiAddictionCloseActivity extends BaseActivity<AntiAddictionPresenter> {
    @BindView(R.id.codeTv)
    VerificationHideCodeInput mCodeInput;
    @BindView(R.id.forget_pwd)
    View mForgetPwd;
    @BindView(R.id.submit_text)
    TextView mSubmit;

    /**
     * Latest completed entry; it stays null until the code input reports completion.
     */
    private String password;

    public static void start(Context context) {
        Intent intent = new Intent(context, AntiAddictionCloseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public AntiAddictionPresenter obtainPresenter() {
        return new AntiAddictionPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Matches only the reply that submitCloseRequest tagged with arg1 272. A non-zero
        // error_code leaves the shared state unchanged and shows nothing.
        if(1001 == message.what && 272 == message.arg1) {
            ResponseBase response = (ResponseBase) message.obj;
            if(0 == response.error_code) {
                shortToast("防沉迷关闭成功");
                AntiAddictionInfo info = AntiAddictionManager.getInstance().getIndulgeInfo();
                // The flag and the limit are both cleared in the shared info before the event is
                // posted, so subscribers already see mode off.
                info.is_open_indulge = false;
                info.indulge_time = 0;
                EventBusManager.getInstance().post(new AntiAddictionEvent(false));

                Intent intent = new Intent(this, SettingActivityX.class);
                // Reuses an existing SettingActivityX in the task and finishes this screen along
                // with anything above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_anti_addiction_close;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xff000000);
        }
        View view = getWindow().getDecorView();
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mCodeInput.setOnCompleteListener(inputCode -> {
            password = inputCode;
        });
        mForgetPwd.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // The url is read from the manager at click time, so it reflects whatever info the
            // manager holds at that moment.
            ShopWebActivity.startShareable(this, AntiAddictionManager.getInstance().getIndulgeInfo().url, "找回密码", false);
        });
        mSubmit.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // TextUtils.isEmpty catches both null, when no entry has completed yet, and an empty
            // string.
            if(TextUtils.isEmpty(password))
                shortToast("请输入密码");
            else {
                submitCloseRequest();
            }
        });
    }

    /**
     * Only the password is sent; arg1 272 lets handleMessage recognise this reply among other
     * messages.
     */
    private void submitCloseRequest() {
        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        CommonParam param = new CommonParam();
        param.put("pwd", password);
        mPresenter.closeAntiAddiction(msg, param);
    }
}
