/*
 * Runs the sign-up screen: it collects nickname, phone, image code, SMS code, password and gender,
 * and sends them through the presenter, which answers asynchronously through handleMessage.
 * initData loads the captcha image and the agreement texts and builds the clickable agreement
 * line. The send-code button needs phone and image code, and a successful SMS-code reply stores
 * the session ID and starts a 60-second countdown. Register is sent only once every field passes
 * its check, the agreement box is ticked and a session ID exists. Replies come back as Messages
 * whose arg1 identifies the call they answer, and what equal to 1001 selects the success path.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.AggrementData;
import com.nordetra.fsapplication.mvp.modle.AppAgreement;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.presenter.LoginPresenter;
import com.nordetra.fsapplication.mvp.ui.WebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.util.AesCipher;
import com.nordetra.fsapplication.widget.dialog.SexSettingDialog;
import com.gyf.immersionbar.ImmersionBar;

import com.badoo.mobile.util.WeakHandler;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class RegisterActivity extends BaseActivity<LoginPresenter> {


    /**
     * Left empty, so anything routed here is dropped; feedback on this screen is shown with
     * shortToast from the click handlers and handleMessage.
     */
    @Override
    public void showMessage(String message) {

    }

    @BindView(R.id.register_phone_num)
    EditText mPhoneNumTxt;
    @BindView(R.id.register_password)
    EditText mPasswordTxt;
    @BindView(R.id.register_name)
    EditText mNameExt;
    @BindView(R.id.register_pass_confirm)
    EditText mConfirmPasswordTxt;
    @BindView(R.id.register_confirm_code)
    EditText mConfirmCodeExt;
    @BindView(R.id.send_confirm)
    TextView mSendConfirmTxt;
    @BindView(R.id.register)
    TextView mRigisterTxt;
    @BindView(R.id.aggrement)
    TextView aggrementTv;
    @BindView(R.id.code_img)
    ImageView codeImg;
    @BindView(R.id.img_code)
    EditText imgCodeTv;
    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.agreement_text)
    TextView mAgreementText;
    @BindView(R.id.read_agreement_check)
    ImageView mReadAgreementCheck;
    /**
     * Toggled by the check image's click listener; the register handler refuses to proceed while
     * it is false.
     */
    private boolean agreementChecked = false;
    /**
     * Set only when the SMS-code request succeeds (arg1 11); its presence gates the register
     * handler, and it supplies the sessionid parameter.
     */
    private SessionId sessionId;
    /**
     * Filled by the reply tagged 0x110; while null, tapping either agreement link re-requests it
     * instead of opening a page.
     */
    private AppAgreement appAgreement;

    /**
     * These fields hold the last values read from the form; register and requestMsgCode read them
     * rather than the views.
     */
    private String phone;
    private String imageCode;
    private String nickname;
    private String confirmCode;
    private String password;
    private String gender;
    /**
     * Seconds left on the SMS resend countdown, reset to 60 when the countdown ends.
     */
    private int countdownSeconds;
    private WeakHandler handler;
    private Runnable countdownRunnable;

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));

    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A phone number passed in the launching intent prefills the field, with the cursor placed
        // after it.
        String phoneNum = getIntent().getStringExtra("extra_stringinfo");
        if (!TextUtils.isEmpty(phoneNum)) {
            mPhoneNumTxt.setText(phoneNum);
            mPhoneNumTxt.setSelection(phoneNum.length());
        }
        // Gender defaults to male so register has a value even if the dialog is never opened.
        gender = "m";
        handler = new WeakHandler();
        countdownSeconds = 60;

        //获取图形验证码
        codeImg.setClickable(false);
        // The captcha image was just made unclickable and stays so until a reply with arg1 16
        // arrives, so a second fetch can't start while one is in flight.
        mPresenter.getImageCode(Message.obtain(this), new CommonParam());
        mPresenter.registerAggrement(Message.obtain(this));

        // Each run shows the current value, disables the button and schedules itself one second
        // later before decrementing; starting from 60 it shows 60s down to 0s, then on the 62nd
        // run, with the value at -1, it re-enables the button and restores the label.
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                if (countdownSeconds >= 0) {
                    mSendConfirmTxt.setText(countdownSeconds + "s");
                    mSendConfirmTxt.setClickable(false);

                    handler.postDelayed(countdownRunnable, 1000);
                    countdownSeconds--;
                } else {
                    mSendConfirmTxt.setClickable(true);
                    mSendConfirmTxt.setText(R.string.send_confirm_code);
                    // Resetting here lets the next successful code request start a full countdown
                    // again.
                    countdownSeconds = 60;
                }
            }
        };
        // In this text the first link covers indices 8 to 12, the four characters inside the first
        // pair of title marks, and the second covers 15 to 19, the four inside the second pair;
        // changing the wording means moving these offsets.
        SpannableStringBuilder spannableStr = new SpannableStringBuilder();
        spannableStr.append("我已阅读并同意《用户协议》和《隐私政策》");
        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // If the agreement URLs have not arrived yet, the tap only triggers another
                // request and the user must tap again once it lands.
                if (appAgreement == null) {
                    requestAppAgreement();
                } else {
                    ShopWebActivity.startShareable(RegisterActivity.this, appAgreement.user_protocol_url, "用户协议", false);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn in a fixed ARGB color with no underline.
                ds.setColor(0xff2e8cff);
                ds.setUnderlineText(false);
            }
        }, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (appAgreement == null) {
                    requestAppAgreement();
                } else {
                    ShopWebActivity.startShareable(RegisterActivity.this, appAgreement.privacy_policy_url, "隐私相关政策", false);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff2e8cff);
                ds.setUnderlineText(false);
            }
        }, 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mAgreementText.setText(spannableStr);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        mAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // The icon is chosen from the old value before the flag flips, so a tap on an unticked box
        // shows the agree icon.
        mReadAgreementCheck.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (agreementChecked) {
                mReadAgreementCheck.setImageResource(R.mipmap.disagree);
            } else {
                mReadAgreementCheck.setImageResource(R.mipmap.agree);
            }
            agreementChecked = !agreementChecked;
        });
        // Requests the agreement URLs up front so the links can open on the first tap.
        requestAppAgreement();
        bindListeners();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.keyboardEnable(true)
                    .keyboardMode(18)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .init();
        } else {
            mImmersionBar.keyboardEnable(true)
                    .keyboardMode(18)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white)
                    .init();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops a running countdown from touching views after destroy;
        // the handler is created in initData, which must have run before this.
        handler.removeCallbacks(countdownRunnable);
        countdownRunnable = null;
        handler = null;
        super.onDestroy();
    }

    private void bindListeners() {
        //获取验证码
        codeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Disabled until the new image arrives or the request fails, both handled in
                // handleMessage.
                codeImg.setClickable(false);
                mPresenter.getImageCode(Message.obtain(RegisterActivity.this), new CommonParam());
            }
        });
        mSendConfirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Only phone and image code are needed to request an SMS code; an empty field
                // stops with a toast.
                Editable phoneNumbuilder = mPhoneNumTxt.getText();
                if (phoneNumbuilder == null || phoneNumbuilder.toString().isEmpty()) {
                    shortToast(R.string.enter_phoneNum);
                    return;
                }
                phone = phoneNumbuilder.toString();

                Editable imgCodeBuilder = imgCodeTv.getText();
                if (imgCodeBuilder == null || imgCodeBuilder.toString().isEmpty()) {
                    shortToast(R.string.enter_code_img);
                    return;
                }
                imageCode = imgCodeBuilder.toString();
                // Disabled until the reply: success starts the countdown, which keeps it disabled,
                // and failure re-enables it.
                mSendConfirmTxt.setClickable(false);
                //点击后发送验证码
                requestMsgCode();
            }
        });
        mRigisterTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Checks run in form order and stop at the first problem, so only one toast shows
                // per tap.
                Editable nameBuilder = mNameExt.getText();
                if (nameBuilder == null || nameBuilder.toString().isEmpty()) {
                    shortToast(R.string.enter_username);
                    return;
                }
                nickname = nameBuilder.toString();

                Editable phoneNumbuilder = mPhoneNumTxt.getText();
                if (phoneNumbuilder == null || phoneNumbuilder.toString().isEmpty()) {
                    shortToast(R.string.enter_phoneNum);
                    return;
                }
                phone = phoneNumbuilder.toString();

                Editable confirmCodebuilder = mConfirmCodeExt.getText();
                if (confirmCodebuilder == null || confirmCodebuilder.toString().isEmpty()) {
                    shortToast(R.string.enter_confirm_code);
                    return;
                }
                confirmCode = confirmCodebuilder.toString();

                //第一次输入密码
                Editable firstPasswordbuilder = mPasswordTxt.getText();
                if (firstPasswordbuilder == null || firstPasswordbuilder.toString().isEmpty()) {
                    shortToast(R.string.enter_password);
                    return;
                }
                password = firstPasswordbuilder.toString();
                // Only a minimum length of 6 characters is enforced on the password.
                if (password.length() < 6) {
                    shortToast(R.string.setting_password);
                    return;
                }

                if (!agreementChecked) {
                    shortToast("请先同意《用户协议》和《隐私政策》");
                    return;
                }
                //请求服务器
                if (sessionId == null) {
                    shortToast(R.string.input_confirm_code);
                    return;
                }
                register();
            }
        });
        // Every text change sends a nickname check; checkName skips empty text.
        mNameExt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    checkName(s.toString());
                }
            }
        });
    }

    private void register() {
        // Disabled until handleMessage runs, which re-enables it on any reply.
        mRigisterTxt.setEnabled(false);
        CommonParam param = new CommonParam();
        param.put("phone", phone);
        param.put("nickname", nickname);
        // The sessionid parameter is added only when both the holder and its inner value are
        // non-null.
        if (sessionId != null) {
            String sessionid = sessionId.sessionid;
            if (sessionid != null) {
                param.put("sessionid", sessionid);
            }
        }
        param.put("code", confirmCode);
        try {
            AesCipher.identity(password);
            param.put("pwd", new String(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.put("gender", gender);
        mPresenter.registerUser(Message.obtain(this), param);
    }

    /**
     * Tags the request with arg1 0x110 so handleMessage can recognize the reply, and creates the
     * presenter first if none is set.
     */
    private void requestAppAgreement() {
        Message message = Message.obtain(this);
        message.arg1 = 0x110;
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getAppAgreement(message);
    }

    private void requestMsgCode() {
        CommonParam param = new CommonParam();
        param.put("phone", phone);
        // The code parameter here is the image captcha text, not the SMS code.
        param.put("stat", "1");
        param.put("code", imageCode);
        mPresenter.getMsgCode(Message.obtain(this), param);
    }

    /**
     * Empty text sends nothing, so clearing the field triggers no request.
     */
    private void checkName(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        CommonParam param = new CommonParam();
        param.put("nickname", key);
        mPresenter.checkName(Message.obtain(this), param);
    }


    @OnClick(R.id.sex)
    public void chooseSex() {
        // The dialog is created once and reused, while its listener is replaced on every open.
        if (sexDialog == null) {
            sexDialog = SexSettingDialog.newInstance(this);
        }

        sexDialog.setListener(new SexSettingDialog.OnSexSelectedListener() {
            @Override
            public void onClick(int sex) {//选择性别：1男，其余女
                if (sex == 1) {
                    sexTv.setText("男");
                    gender = "m";
                } else {
                    sexTv.setText("女");
                    gender = "f";
                }
            }
        });

        sexDialog.show();
    }

    SexSettingDialog sexDialog;

    @Override
    public void handleMessage(Message msg) {
        // A reply to any request, even an unrelated one, re-enables the register button.
        mRigisterTxt.setEnabled(true);
        if (msg.what == 1001) {
            if (msg.arg1 == 12) {//用户注册成功
                LoginInfo loginInfo = new LoginInfo();
                User user = (User) msg.obj;
                // The reply carries userid as a string that is copied to id and parsed into uid,
                // so a non-numeric userid throws NumberFormatException here.
                user.id = user.userid;
                user.uid = Integer.parseInt(user.userid);
                loginInfo.user = user;
                LoginSession.getInstance().saveLoginInfo(loginInfo);
                // Saving first means anything reacting to the posted event already finds the new
                // user in LoginSession.
                EventBusManager.getInstance().post("16", "16");
                shortToast(R.string.register_finish);
                finish();
            } else if (msg.arg1 == 11) {//获取验证码成功
                sessionId = (SessionId) msg.obj;
                // The countdown starts after 100 ms and then ticks every second.
                handler.postDelayed(countdownRunnable, 100);
                shortToast(R.string.confired_sended);
            } else if (msg.arg1 == 13) {
                // A non-empty string in obj is shown as a toast; null or empty text is ignored.
                if (!TextUtils.isEmpty((String) msg.obj)) {
                    shortToast((String) msg.obj);
                }
            } else if (msg.arg1 == 16) {
                codeImg.setClickable(true);

                try {
                    // obj is Base64 text of an encoded image; invalid Base64 throws and is only
                    // logged, leaving the previous image, while the view is already clickable
                    // again for a retry.
                    byte[] decode = Base64.decode((String) msg.obj, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    codeImg.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.arg1 == 14) {
                AggrementData aggrementData = (AggrementData) msg.obj;
                // The link runs from index 8, just after the fixed eight-character prefix, to the
                // end of the text, so it covers exactly the agreement name.
                String text = "用户注册代表同意" + aggrementData.agreement_name;
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebActivity.start(RegisterActivity.this, aggrementData.agreement_url, "用户协议");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(android.R.color.holo_blue_bright));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();

                    }
                }, 8, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                aggrementTv.setMovementMethod(LinkMovementMethod.getInstance());
                aggrementTv.setText(spannableString);
            } else if (0x110 == msg.arg1) {
                appAgreement = (AppAgreement) msg.obj;
            }
        } else {
            // Any failure except a failed captcha fetch loads a fresh captcha, so a captcha
            // failure does not loop into another request.
            if (msg.arg1 != 16) {
                mPresenter.getImageCode(Message.obtain(this), new CommonParam());
            }
            // Each branch re-enables the control that its request had disabled.
            if (msg.arg1 == 11) {
                mSendConfirmTxt.setClickable(true);
            } else if (msg.arg1 == 12) {
                mRigisterTxt.setEnabled(true);
            } else if (msg.arg1 == 16) {
                codeImg.setClickable(true);
            }
        }
    }
}
