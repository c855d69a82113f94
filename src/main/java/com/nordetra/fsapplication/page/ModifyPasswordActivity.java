/*
 * Changes the user's password in two server steps: first it requests a verification code for the
 * mobile number read from SharedPreferencesUtil.getUserInfo(), then it submits that code with a
 * new password. A successful code request stores the returned check-code key id in
 * mCheckCodeKeyId. The confirm button refuses to submit until that key exists, so a code request
 * must succeed before any submit. The TimeVeryCodeUtil is started on each code request, reset
 * through resetVeryCodeTimer when that request fails, and cancelled in onDestroy. A successful
 * password update closes the screen; any other outcome shows a toast and leaves it open.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.bean.LoginBean;
import com.nordetra.fsapplication.bean.UserBean;
import com.nordetra.fsapplication.util.SharedPreferencesUtil;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.TimeVeryCodeUtil;
import com.nordetra.fsapplication.util.UIHelper;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 修改密码
 */

public class ModifyPasswordActivity extends BaseActivity {
    /**
     * Created once in initView and shared by the code button, the callback reset path and
     * onDestroy; it is null until initView runs, which is why those other users check for null.
     */
    private TimeVeryCodeUtil mTimeVeryCodeUtil;
    /**
     * Key id from the last successful code request; it stays null until then, and a later
     * successful request overwrites it, so the submit pairs the code with the most recent key.
     */
    private String mCheckCodeKeyId;

    @Override
    public void initView(View view) {
        mBarTitle.setText("修改密码");
        TextView phoneNumView = (TextView) findViewById(R.id.tv_phone_num);
        TextView getVeryCodeView = (TextView) findViewById(R.id.tv_get_veryCode);
        final EditText mEditVeryCode = (EditText) findViewById(R.id.edit_verycode);
        final EditText mEditNewPassWord = (EditText) findViewById(R.id.edit_new_password);
        final EditText mEditConfirmPassWord = (EditText) findViewById(R.id.edit_confirm_password);
        // Starts empty so that, when no user info is stored, the phone field is left unchanged and
        // the click handler below receives an empty mobile.
        String mobile = "";
        UserBean.DataBean userInfo = SharedPreferencesUtil.getUserInfo();
        if (userInfo != null) {
            mobile = userInfo.getMobile();
            phoneNumView.setText(mobile);
        }
        mTimeVeryCodeUtil = new TimeVeryCodeUtil(mBaseActivity, 60000, 1000, getVeryCodeView);
        // Copied into an effectively final local because the anonymous listener can only capture
        // such variables, and mobile is reassigned above.
        final String finalMobile = mobile;
        getVeryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer starts and the request is sent only when StringUtil.isNoNullOrNoBlank
                // accepts the mobile; otherwise the tap does nothing. The timer starts before any
                // response arrives, so the callbacks must undo it on failure.
                if(StringUtil.isNoNullOrNoBlank(finalMobile)){
                    mTimeVeryCodeUtil.start();
                    FocusApi.getVeryCode(finalMobile, getVeryCodeCallBack);
                }
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String verycode = UIHelper.getText(mEditVeryCode);
                String newPassword = UIHelper.getText(mEditNewPassWord);
                String confirmPassword = UIHelper.getText(mEditConfirmPassWord);
                // The checks run in this order and stop at the first failure with a single toast:
                // key id, code, new password, repeated password, then equality. For example,
                // entering "abc" and "abd" passes the first four checks and fails only the match.
                if (!StringUtil.isNoNullOrNoBlank(mCheckCodeKeyId)) {
                    UIHelper.showToast(mBaseActivity, "请先获取验证码");
                    return;
                }
                if (!StringUtil.isNoNullOrNoBlank(verycode)) {
                    UIHelper.showToast(mBaseActivity, getResources().getString(R.string.input_verycode));
                    return;
                }
                if (!StringUtil.isNoNullOrNoBlank(newPassword)) {
                    UIHelper.showToast(mBaseActivity, getResources().getString(R.string.input_new_password));
                    return;
                }
                if (!StringUtil.isNoNullOrNoBlank(confirmPassword)) {
                    UIHelper.showToast(mBaseActivity, getResources().getString(R.string.input_new_password_again));
                    return;
                }
                if (!newPassword.equals(confirmPassword)) {
                    UIHelper.showToast(mBaseActivity, "两次密码不一致");
                    return;
                }
                // Sends the entered code together with the stored key id; the new password is sent
                // once, since it equals the confirmation at this point.
                FocusApi.updatePassword(verycode, mCheckCodeKeyId, newPassword, updatePasswordCallBack);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_modify_password;
    }


    @Override
    public void initData(Context context) {

    }

    @Override
    public boolean initSystemBar() {
        return false;
    }

    /**
     * Handles the code request; every path except a response with code 0 calls resetVeryCodeTimer,
     * so a failed send does not leave the timer running.
     */
    private BaseCallback<LoginBean> getVeryCodeCallBack = new BaseCallback<LoginBean>() {

        @Override
        public void onFailure(Request request, Exception e) {
            resetVeryCodeTimer();
            UIHelper.showToast(mBaseActivity, getResources().getString(R.string.failure));
        }

        @Override
        public void onSuccess(Response response, LoginBean loginBean) {
            if (loginBean != null && loginBean.getCode() == 0) {
                //成功
                UIHelper.showToast(mBaseActivity, "发送成功");
                // This is the only place that sets the key id the submit handler requires.
                mCheckCodeKeyId = loginBean.getData().getCheckCodeKeyId();
            } else {
                // A null response or a non-zero code resets the timer without showing a toast.
                resetVeryCodeTimer();
            }
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            resetVeryCodeTimer();
            UIHelper.showToast(mBaseActivity, getResources().getString(R.string.failure));
        }

        @Override
        public void onRequestBefore() {

        }
    };
    /**
     * Handles the password update; only a response with code 0 closes the screen.
     */
    private final BaseCallback<CodeMsgBean> updatePasswordCallBack = new BaseCallback<CodeMsgBean>() {

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mBaseActivity, getResources().getString(R.string.failure));
        }

        @Override
        public void onSuccess(Response response, CodeMsgBean codeMsgBean) {
            if (codeMsgBean != null && codeMsgBean.getCode() == 0) {
                //success
                UIHelper.showToast(mBaseActivity, "修改成功");
                finish();
                return;
            }
            // Shows the server's msg when a response arrived with a non-zero code, and the fixed
            // text only when the response is null.
            UIHelper.showToast(mBaseActivity, codeMsgBean != null ? codeMsgBean.getMsg() : "修改失败");
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            UIHelper.showToast(mBaseActivity, getResources().getString(R.string.failure));
        }

        @Override
        public void onRequestBefore() {

        }
    };

    /**
     * Calls cancel and then onFinish directly, so whatever onFinish does to the code view runs at
     * once instead of when the timer would end. The null check covers a callback arriving before
     * initView has created the timer.
     */
    private void resetVeryCodeTimer() {
        if (mTimeVeryCodeUtil != null) {
            mTimeVeryCodeUtil.cancel();
            mTimeVeryCodeUtil.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer together with the screen; unlike resetVeryCodeTimer, onFinish is not
        // called here.
        if (mTimeVeryCodeUtil != null) {
            mTimeVeryCodeUtil.cancel();
        }
    }
}
