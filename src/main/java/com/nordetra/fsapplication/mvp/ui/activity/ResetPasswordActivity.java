/*
 * Resets a password using an SMS code. When the screen is started with a title other than the
 * forgot-password one, the phone field is filled from the logged-in user and locked. A captcha
 * image is fetched at start and on each tap of it. Sending an SMS code needs the phone and the
 * captcha text; success stores a session id and starts a 60 second countdown on the send button.
 * Submitting checks the fields, sends phone, code, password and that session id, then posts an
 * event and closes; every presenter answer comes back through handleMessage, keyed by arg1.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.presenter.LoginPresenter;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class ResetPasswordActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.phone_number_txt)
    EditText mPhoneNumTxt;

    @BindView(R.id.password_txt)
    EditText mPasswordTxt;

    @BindView(R.id.confirm_pw_txt)
    EditText mConfirmPasswordTxt;

    @BindView(R.id.confirm_code_txt)
    EditText mConfirmCodeExt;

    @BindView(R.id.send_confirm_txt)
    TextView mSendConfirmTxt;

    @BindView(R.id.register_txt)
    TextView mRegisterTxt;

    @BindView(R.id.img_title_bar)
    TitleBar titleBar;

    @BindView(R.id.code_img)
    ImageView codeImg;

    @BindView(R.id.img_value)
    EditText imgCodeTv;

    private String title;
    /**
     * Set from the SMS code answer and sent with the reset only when present, so a reset with no
     * earlier SMS answer leaves it out.
     */
    private SessionId sessionInfo;
    private String phone;
    private String smsCode;
    private String imageCode;
    private String password;

    /**
     * Drives countdownTask; it is replaced in initData and cleared in onDestroy.
     */
    private com.badoo.mobile.util.WeakHandler countdownTimer = new com.badoo.mobile.util.WeakHandler();
    private Runnable countdownTask;
    /**
     * Counts down from 60 and is reset to 60 once the button is enabled again.
     */
    private int countdownSeconds;

    @OnClick({R.id.send_confirm_txt, R.id.register_txt, R.id.code_img})
    public void onViewClick(View view) {
        // Send code: from here the button stays disabled until the request fails or the countdown
        // ends.
        if (view.getId() == R.id.send_confirm_txt) {
            Editable phoneText = mPhoneNumTxt.getText();
            if (phoneText == null || phoneText.toString().isEmpty()) {
                shortToast(R.string.phone_num_input_tips);
                return;
            } else {
                phone = phoneText.toString();
            }

            Editable codeText = imgCodeTv.getText();
            if (codeText == null || codeText.toString().isEmpty()) {
                shortToast(R.string.image_code_tips);
                return;
            } else {
                imageCode = codeText.toString();
            }

            mSendConfirmTxt.setEnabled(false);
            requestSmsCode();

        } else if (view.getId() == R.id.register_txt) {
            Editable phoneText = mPhoneNumTxt.getText();
            if (phoneText == null || phoneText.toString().isEmpty()) {
                shortToast(R.string.phone_num_input_tips);
                return;
            } else {
                phone = phoneText.toString();
            }

            Editable confirmText = mConfirmCodeExt.getText();
            if (confirmText == null || confirmText.toString().isEmpty()) {
                shortToast(R.string.confirm_code_input_tips);
                return;
            } else {
                smsCode = confirmText.toString();
            }

            Editable pwdText = mPasswordTxt.getText();
            if (pwdText == null || pwdText.toString().isEmpty()) {
                shortToast(R.string.password_input_tips);
                return;
            } else {
                password = pwdText.toString();
            }

            // Only a minimum length of 6 is checked: 5 characters are refused and 6 are accepted.
            if (password.length() < 6) {
                shortToast(R.string.password_length_limit_tips);
               return;
            }

            Editable pw2Text = mConfirmPasswordTxt.getText();
            // The confirmation must match exactly; an empty confirmation fails, because the
            // password is already known to be non-empty.
            if (pw2Text == null || !password.contentEquals(pw2Text.toString())) {
                shortToast(R.string.password_reenter_tips);
                return;
            }

            submitReset();

        } else if (view.getId() == R.id.code_img) {
            // Blocks further captcha taps until an answer, success or failure, makes the image
            // clickable again.
            codeImg.setClickable(false);
            mPresenter.getImageCode(Message.obtain(this), new CommonParam());
        }
    }

    private void submitReset() {
        // Enabled again only on failure; on success the screen closes.
        mRegisterTxt.setEnabled(false);

        CommonParam param = new CommonParam();
        param.put("phone", phone);
        if (sessionInfo != null && sessionInfo.sessionid != null) {
            param.put("sessionid", sessionInfo.sessionid);
        }
        param.put("code", smsCode);
        param.put("pwd", password);
        mPresenter.updatePassWord(Message.obtain(this), param);
    }

    private void requestSmsCode() {
        CommonParam param = new CommonParam();
        param.put("phone", phone);
        param.put("code", imageCode);
        mPresenter.getMsgCode(Message.obtain(this), param);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_psw;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing or empty title selects forgot-password mode.
        title = getIntent().getStringExtra("ext_title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.title_forgot_password);
        }

        titleBar.setTitle(title);

        // Any other title means a known user, so their phone number is filled in and locked.
        if (!title.equals(getString(R.string.title_forgot_password))) {
            mRegisterTxt.setText(R.string.title_title_register);
            mPhoneNumTxt.setText(LoginSession.getInstance().getUser().phone);
            mPhoneNumTxt.setEnabled(false);
        } else {
            mRegisterTxt.setText(R.string.title_title_register);
        }

        // The first captcha is requested at once so that the send-code step can be completed.
        mPresenter.getImageCode(Message.obtain(this), new CommonParam());

        countdownTimer = new com.badoo.mobile.util.WeakHandler();
        countdownSeconds = 60;

        // Each run shows the remaining seconds and posts itself again a second later. After 0s is
        // shown the count is -1, so the next run enables the button and resets the count. Starting
        // at 60, it shows 60s down to 0s, which is 61 ticks, before the button returns.
        countdownTask = new Runnable() {
            @Override
            public void run() {
                if (countdownSeconds >= 0) {
                    mSendConfirmTxt.setText(countdownSeconds + "s");
                    mSendConfirmTxt.setEnabled(false);
                    countdownTimer.postDelayed(countdownTask, 1000);
                    countdownSeconds--;
                } else {
                    mSendConfirmTxt.setEnabled(true);
                    mSendConfirmTxt.setText(R.string.send_confirm_code_again);
                    countdownSeconds = 60;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown runs so that none touches the views after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.removeCallbacksAndMessages(null);
        }

        countdownTask = null;
        countdownTimer = null;
        super.onDestroy();
    }

    @Override
    public void showMessage(@NonNull String string) {
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // 11: 短信验证码, 12: 修改密码, 16: 图片验证码
        if (msg.what == 1001) {
            if (msg.arg1 == 11) {
                shortToast(R.string.send_sms_success);
                sessionInfo = (SessionId) msg.obj;
                // Starts the countdown almost at once, and the button, disabled on tap, stays
                // disabled while it runs.
                countdownTimer.postDelayed(countdownTask, 100);
            }

            if (msg.arg1 == 12) {
                // The toast wording depends on whether the screen was opened with the register
                // title.
                if (title.equals(getString(R.string.title_title_register))) {
                    shortToast(R.string.register_successful);
                } else {
                    shortToast(R.string.change_psd_success);
                }

                // Posts the value 18 under tag 18 for other event bus subscribers, then closes.
                EventBusManager.getInstance().post("18", "18");
                finish();
                return;
            }
            if (msg.arg1 == 16) {
                // Made clickable before decoding, so a bad image still lets the user request
                // another.
                codeImg.setClickable(true);
                try {
                    // The answer is a Base64 string; if decoding fails, the error is logged and
                    // the previous image stays.
                    byte[] decode = Base64.decode((String) msg.obj, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    codeImg.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Every failed request other than an image code request fetches a new image code. The
            // control that made the request is then made usable again.
            if (msg.arg1 != 16) {
                mPresenter.getImageCode(Message.obtain(this), new CommonParam());
            }
            if (msg.arg1 == 11) {
                mSendConfirmTxt.setEnabled(true);
            } else if (msg.arg1 == 12) {
                mRegisterTxt.setEnabled(true);
            } else if (msg.arg1 == 16) {
                codeImg.setClickable(true);
            }
        }
    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
