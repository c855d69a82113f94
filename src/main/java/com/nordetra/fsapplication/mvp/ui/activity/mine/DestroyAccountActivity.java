/*
 * Runs account deletion as a three-step exchange with the presenter. A picture code loads on
 * start, the user types it to get an SMS code, then submits that code together with the returned
 * session id. Each request is tagged in Message.arg1 (272 picture, 273 SMS, 274 delete), and every
 * reply comes back through handleMessage, which takes what == 1001 as success and uses the tag to
 * pick the branch. A successful SMS request starts a countdown on the send control, driven by a
 * WeakHandler. A successful deletion logs out, posts event "9" and closes the screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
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
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

/**
 * 注销账号
 */
public class DestroyAccountActivity extends BaseActivity<PersonPresenter> {

    public static void start(Context context){
        Intent intent = new Intent(context,DestroyAccountActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtNumber)
    EditText mEtNumber;
    @BindView(R.id.mSendNumber)
    TextView mSendNumber;
    @BindView(R.id.codeImg)
    ImageView codeImg;
    @BindView(R.id.imgCodeTv)
    EditText imgCodeTv;
    @BindView(R.id.mSubmit)
    TextView mSubmit;

    /**
     * timer schedules countdownTask. countdown holds the seconds left to display and goes back to
     * 60 whenever a run ends.
     */
    private com.badoo.mobile.util.WeakHandler timer;
    private Runnable countdownTask;
    private int countdown = 60;


    /**
     * phone, imgCode and code are copied in viewClick just before each request. sessionId comes
     * from a successful SMS reply and must be set before submitting.
     */
    private String phone;
    private String imgCode;
    private SessionId sessionId;
    private String code;

    private void requestImageCode() {
        CommonParam map = new CommonParam();
        Message message = Message.obtain(this);
        // Tag 272 makes handleMessage decode the reply as a picture.
        message.arg1 = 272;
        mPresenter.getImageCode(message, map);
    }


    private void requestSmsCode() {
        CommonParam map = new CommonParam();
        // Sends the full stored phone number, not the masked text shown in mEtPhone, along with
        // the typed picture code.
        map.put("phone", phone);
        map.put("code", imgCode);
        Message message = Message.obtain(this);
        message.arg1 = 273;
        mPresenter.getMsgCode(message, map);
    }

    private void submitDestroy() {
        CommonParam map = new CommonParam();
        map.put("phone", phone);
        // sessionId is non-null here, because viewClick returns early when it is missing.
        map.put("code_sessionid", sessionId.sessionid);
        map.put("code", code);
        Message message = Message.obtain(this);
        message.arg1 = 274;
        mPresenter.destroyAccount(message, map);
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * what 1001 is success. On any other result a new picture code is requested, unless the failed
     * request was the picture code itself, and the control tied to that request is re-enabled.
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            switch (message.arg1) {
                case 273: {
                    shortToast(R.string.sms_this);
                    sessionId = (SessionId) message.obj;
                    // The first countdown tick runs after 100 ms; each later tick follows one
                    // second after the previous one.
                    timer.postDelayed(countdownTask,100);
                    mSendNumber.setClickable(true);
                }
                break;
                case 274: {
                    hideLoading();
                    shortToast("注销帐号成功");
                    LoginSession.getInstance().logout();
                    // Posted with tag "9", which CollectsActivity subscribes to in order to close
                    // itself.
                    EventBusManager.getInstance().post("9", "9");
                    // Drops any pending countdown tick before the activity finishes.
                    timer.removeCallbacks(countdownTask);
                    finish();
                }
                break;
                case 272: {
                    codeImg.setClickable(true);
                    try {
                        // The reply is a Base64 string of the image bytes. A string that fails to
                        // decode is caught and printed, and the previous picture stays.
                        byte[] bytes = Base64.decode((String) message.obj, Base64.DEFAULT);
                        Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        codeImg.setImageBitmap(bm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            }
        } else {
            // After a failed SMS or delete request, a fresh picture code is fetched. A failed
            // picture fetch is not retried here, so a server that keeps failing does not cause an
            // endless chain of requests.
            if (message.arg1 != 272) {
                requestImageCode();
            }
            if (message.arg1 == 273) {
                mSendNumber.setClickable(true);
            } else if (message.arg1 == 272) {
                codeImg.setClickable(true);
            } else if (message.arg1 == 274) {
                hideLoading();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        timer = new com.badoo.mobile.util.WeakHandler();
        countdown = 60;
        requestImageCode();

        // Shows the first three characters and everything from index 7 on, with four stars
        // between. For example, 12345678901 becomes 123****8901. The stored number must have at
        // least seven characters, or substring throws.
        mEtPhone.setText(LoginSession.getInstance().getUser().phone.substring(0,3) +
                "****"+ LoginSession.getInstance().getUser().phone.substring(7));
        mEtPhone.setEnabled(false);
        mTitleBar.setTitle("注销帐号验证");
        // Each run shows the remaining seconds and reschedules itself one second later, counting
        // from 60 down to 0 (61 runs). Once countdown drops below zero, the control becomes
        // clickable again with its original label, and countdown is reset for the next send.
        countdownTask = new Runnable() {
            @Override
            public void run() {
                if (countdown >= 0) {
                    // The bound view can be null after unbinding, so it is checked before each
                    // use.
                    if (mSendNumber != null) {
                        mSendNumber.setText(countdown+"s");
                        mSendNumber.setClickable(false);
                    }
                    timer.postDelayed(countdownTask, 1000);
                    countdown--;
                } else {
                    if (mSendNumber != null) {
                        mSendNumber.setClickable(true);
                        mSendNumber.setText(R.string.sms_code);
                    }
                    countdown = 60;
                }

            }
        };



    }

    @OnClick({R.id.mSendNumber, R.id.mSubmit, R.id.codeImg})
    public void viewClick(View view) {
        if (view.getId() == R.id.tv_send_number) {
            phone =  LoginSession.getInstance().getUser().phone;
            Editable text = imgCodeTv.getText();
            // An empty picture code stops here, and no request is sent.
            if (text == null || text.toString().isEmpty()) {
                shortToast(R.string.please_input_image_code);
                return;
            } else {
                imgCode = text.toString();
                requestSmsCode();
            }

        } else if (view.getId() == R.id.tv_submit) {
            // Submitting needs a session id from a successful SMS request and a typed SMS code.
            if (sessionId == null) {
                shortToast("请先获取短信验证码");
                return;
            }
            Editable text = mEtNumber.getText();
            if (text == null || text.toString().isEmpty()) {
                shortToast(R.string.auth_code_this);
                return;
            }
            code = text.toString();
            // showLoading is matched by hideLoading in both the success and the failure branches
            // for tag 274.
            showLoading();
            submitDestroy();

        } else if (view.getId() == R.id.codeImg) {
            // The picture stays unclickable until a reply, successful or not, re-enables it, so
            // repeated taps do not stack requests.
            codeImg.setClickable(false);
            requestImageCode();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_destroy_account;
    }

}
