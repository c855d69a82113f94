/*
 * Changes the logged-in user's password. resetPass checks the old, new and confirm inputs and
 * sends pwdOld and pwd through LoginPresenter.changeSecret; a success reply shows a toast and
 * closes the screen. forgetPass opens ResetPasswordActivity instead. An event-bus post tagged "18"
 * also closes this screen, which needs useEventBus to return true.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.presenter.LoginPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ResetPasswordActivity;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class ChangeSecretActivity extends BaseActivity<LoginPresenter> {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_secret;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only a what of 1001 is handled; any other reply is ignored and leaves the screen open
        // with the inputs as typed.
        if (message.what == 1001) {
            shortToast("修改成功");
            finish();
        }
    }

    @BindView(R.id.old_password)
    EditText mOldPasswordTxt;
    @BindView(R.id.password)
    EditText mPasswordTxt;
    @BindView(R.id.confirm_password)
    EditText mConfirmPasswordTxt;

    @Subscriber(tag = "18")//退出登录
    public void onLogoutEvent(String str) {
        this.finish();
    }

    @OnClick({R.id.reset_button})
    public void resetPass() {
        // Each input is trimmed before it is checked, and the first failing check shows its toast
        // and stops. For example, an old password of "12345" fails on length, and nothing is sent.
        String oldPass = mOldPasswordTxt.getText().toString().trim();
        if (TextUtils.isEmpty(oldPass)) {
            shortToast(R.string.toast_password_empty);
            return;
        }
        if (oldPass.length() < 6){
            shortToast(R.string.toast_password_too_short);
            return;
        }

        String password = mPasswordTxt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            shortToast(R.string.toast_password_empty);
            return;
        }
        if (password.length() < 6){
            shortToast(R.string.toast_password_too_short);
            return;
        }
        String reNewPassword = mConfirmPasswordTxt.getText().toString().trim();
        // A blank confirm field gets the mismatch toast rather than the empty-password one.
        if (TextUtils.isEmpty(reNewPassword) || !password.equals(reNewPassword)) {
            shortToast(R.string.toast_password_mismatch);
            return;
        }
        // The trimmed strings are sent, so spaces typed at either end of a field never reach the
        // request.
        CommonParam mCommonParams = new CommonParam();
        mCommonParams.put("pwdOld", oldPass);
        mCommonParams.put("pwd", password);
        mPresenter.changeSecret(Message.obtain(this), mCommonParams);
    }

    @OnClick({R.id.forgetButton})
    public void forgetPass() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
