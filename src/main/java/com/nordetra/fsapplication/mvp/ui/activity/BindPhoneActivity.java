/*
 * Screen that binds a phone number to the account identified by the bind id from its launch
 * intent. On start it asks the presenter for an image captcha. The user enters phone and captcha
 * to request an SMS code, then enters that code to submit the binding together with any profile
 * extras from the intent. Replies with what 1001 are dispatched on arg1: 16 carries the Base64
 * captcha, 11 the SMS session id and starts a one-second countdown, 12 the bind result, which may
 * offer a replace, and 13 a user to log in. Leaving without binding returns bind_success false and
 * logs out unless jump is set.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.presenter.LoginPresenter;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;

import com.badoo.mobile.util.WeakHandler;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class BindPhoneActivity extends BaseActivity<LoginPresenter> {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.send_number)
    TextView mSendNumber;
    @BindView(R.id.img_code)
    ImageView codeImg;
    @BindView(R.id.et_img_code)
    EditText imgCodeTv;
    /**
     * Seconds shown on the send button; counts down from 60 and is reset to 60 when the countdown
     * ends.
     */
    private int countdown;
    private Runnable countdownTask;
    private String phone;

    private String imgCode;
    /**
     * Set only when the SMS code request succeeds; submit is refused while it is still null.
     */
    private SessionId sessionId;
    private String code;
    /**
     * Runs the countdown ticks; onDestroy removes its pending callback and then sets it to null.
     */
    private WeakHandler timer;
    private long bindId;
    /**
     * When true, leaving without binding just closes the screen and keeps the current login.
     */
    private boolean jump;

    private String nickname, image, intro, gender;

    /**
     * The extras keys set here must match those read in initData. From LoginActivityX or
     * MsgLoginActivity the screen starts for a result with request code 202, so the caller
     * receives the bind_success extra. Any other context starts it without a result.
     */
    public static void launch(Context context, boolean jump, long bindId, String image, String intro, String gender, String nickname) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("jump", jump);
        intent.putExtra("id", bindId);
        intent.putExtra("img", image);
        intent.putExtra("intro", intro);
        intent.putExtra("gender", gender);
        intent.putExtra("name", nickname);
        if (context instanceof LoginActivityX) {
            ((LoginActivityX) context).startActivityForResult(intent, 202);
        } else if (context instanceof MsgLoginActivity) {
            ((MsgLoginActivity) context).startActivityForResult(intent, 202);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_with_bind_phone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        timer = new WeakHandler();
        jump = getIntent().getBooleanExtra("jump", false);
        // Defaults to 0 when the launcher passes no id.
        bindId = getIntent().getLongExtra("id", 0);
        image = getIntent().getStringExtra("img");
        intro = getIntent().getStringExtra("intro");
        gender = getIntent().getStringExtra("gender");
        nickname = getIntent().getStringExtra("name");
        countdown = 60;
        // Requests the first captcha right away; handleMessage decodes the image from the arg1 16
        // reply.
        mPresenter.getImageCode(Message.obtain(this), new CommonParam());
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Each tick shows the remaining seconds, locks the button and reposts itself one
                // second later. Starting at 60, the text runs from 60s down to 0s. The next tick,
                // with countdown at -1, restores the send label and resets to 60, so the countdown
                // lasts about 61 seconds.
                if (countdown >= 0) {
                    mSendNumber.setText(countdown + "s");
                    mSendNumber.setClickable(false);
                    timer.postDelayed(countdownTask, 1000);
                    countdown--;
                } else {
                    mSendNumber.setClickable(true);
                    mSendNumber.setText(R.string.send_verify);
                    countdown = 60;
                }
            }
        };

    }

    /**
     * Handles leaving without a bind. With jump set the screen simply closes. Otherwise the
     * session is logged out and RESULT_OK is returned with bind_success false, so the caller can
     * tell the bind was abandoned.
     */
    public void finishWithResult() {
        if (jump) {
            finish();
        } else {
            LoginSession.getInstance().logout();
            Intent intent = new Intent();
            intent.putExtra("bind_success", false);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @OnClick({R.id.tv_send_number, R.id.tv_submit,R.id.codeImg})
    public void viewClick(final View v) {
        if (v.getId() == R.id.tv_send_number) {
            Editable editable = mEtPhone.getText();
            if (editable != null && editable.toString() != null && !editable.toString().isEmpty()) {
                // The send button stays disabled while the request is pending. It is re-enabled if
                // the captcha field is empty, or by the failure branch of handleMessage for arg1
                // 11.
                mSendNumber.setClickable(false);
                // The phone is stored before the captcha check, so submitBindPhone sends the phone
                // from the latest send attempt.
                phone = editable.toString();
                editable = imgCodeTv.getText();
                if (editable == null || editable.toString().isEmpty()) {
                    mSendNumber.setClickable(true);
                    shortToast(R.string.req_img_code);
                    return;
                }
                imgCode = editable.toString();
                requestSmsCode();
            } else {
                shortToast(R.string.phone_please);
            }
        } else if (v.getId() == R.id.tv_submit) {
            // A successful SMS request must come first, because submitBindPhone reads
            // sessionId.sessionid.
            if (sessionId == null) {
                shortToast("请先获取短信验证码");
                return;
            }
            Editable editable = mEtNumber.getText();
            if (editable == null || editable.toString() == null || editable.toString().isEmpty()) {
                shortToast(R.string.code_please);
                return;
            }
            code = editable.toString();
            submitBindPhone();
        }else if(v.getId()==R.id.codeImg){
            // Stays disabled until the captcha reply or its failure re-enables it, so repeated
            // taps cannot stack requests.
            codeImg.setClickable(false);
            mPresenter.getImageCode(Message.obtain(this), new CommonParam());
        }
    }

    @Override
    public void handleMessage(Message message) {
        // A what of 1001 is handled as a success reply, and arg1 tells which request it answers.
        if (message.what == 1001) {
            int what = message.arg1;
            if (what == 11) {
                shortToast(R.string.sms_code_send_success);
                sessionId = (SessionId) message.obj;
                // The first tick runs after 100 ms and locks the button for the rest of the
                // countdown.
                timer.postDelayed(countdownTask, 100);
                mSendNumber.setClickable(true);
            } else if (what == 12) {
                User user = (User) message.obj;
                // When bindphone is false, user.msg is shown with a replace choice. Choosing it
                // sends bind_id and uid from this reply to replaceBindPhone.
                if (user.bindphone) {
                    shortToast("绑定成功");
                    // Posts the same event as the arg1 13 branch, then logs in with the returned
                    // user before returning.
                    EventBusManager.getInstance().post("16", "16");
                    LoginInfo info = new LoginInfo();
                    info.user = user;
                    LoginSession.getInstance().login(info);
                    Intent intent = new Intent();
                    intent.putExtra("bind_success", true);
                    // RESULT_OK with bind_success true tells the launcher the bind completed.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(this);
                    builder.setMessage(user.msg);
                    builder.setLeftText("替换");
                    builder.setRightText("取消");
                    TipsDialog dialog = builder.build();
                    dialog.setListener(new TipsDialog.TipsDialogListener() {
                        @Override
                        public void onLeftClick() {
                            CommonParam param = new CommonParam();
                            param.put("bind_id", user.bind_id);
                            param.put("uid", user.uid);
                            mPresenter.replaceBindPhone(Message.obtain(BindPhoneActivity.this), param);
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
                    dialog.show();
                }
            } else if (what == 16) {
                codeImg.setClickable(true);
                // Invalid Base64 throws and is only logged, which leaves the previous captcha
                // image in place.
                try {
                    byte[] buffer = Base64.decode((String) message.obj, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                    codeImg.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (what == 13) {
                EventBusManager.getInstance().post("16", "16");
                LoginInfo info = new LoginInfo();
                info.user = (User) message.obj;
                LoginSession.getInstance().login(info);
                Intent intent = new Intent();
                intent.putExtra("bind_success", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {//显示图片验证码
            // Any other message.what fetches a fresh captcha, unless the captcha request itself
            // failed, and re-enables the control that started the request (11 for the send
            // button, 16 for the captcha image).
            int what = message.arg1;
            if (what != 16) {
                mPresenter.getImageCode(Message.obtain(this), new CommonParam());
            }
            if (what == 11) {
                mSendNumber.setClickable(true);
            }else if (what == 16) {
                codeImg.setClickable(true);
            }
        }
    }

    /**
     * Sends the phone and captcha with is_bind set to 1; handleMessage takes the SessionId from
     * the arg1 11 reply.
     */
    private void requestSmsCode() {
        CommonParam param = new CommonParam();
        param.put("phone", phone);
        param.put("code", imgCode);
        param.put("is_bind", 1);
        mPresenter.getMsgCode(Message.obtain(this), param);
    }

    /**
     * Optional profile fields from the intent are added only when non-empty, while bind_id, phone,
     * the SMS session id and the code are always sent. viewClick ensures sessionId is non-null
     * before this runs.
     */
    private void submitBindPhone() {
        CommonParam param = new CommonParam();
        param.put("bind_id", bindId);
        if (!TextUtils.isEmpty(nickname)) {
            param.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(image)) {
            param.put("image", image);
        }
        if (!TextUtils.isEmpty(intro)) {
            param.put("intro", intro);
        }
        if (!TextUtils.isEmpty(gender)) {
            param.put("gender", gender);
        }
        param.put("phone", phone);
        param.put("code_sessionid", sessionId.sessionid);
        param.put("code", code);
        mPresenter.bindPhone(Message.obtain(this), param);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick first keeps the countdown from touching views after the screen
        // is destroyed.
        timer.removeCallbacks(countdownTask);
        countdownTask = null;
        timer = null;
        super.onDestroy();
    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }
}
