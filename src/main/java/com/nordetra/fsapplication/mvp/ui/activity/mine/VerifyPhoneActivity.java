/*
 * Two-step phone number change screen. In step one (verifyOld true) it shows the logged-in user's
 * number masked, fetches an image code, sends an SMS code once the image code is typed, and after
 * a 1001 reply to the registration check restarts itself with verifyOld false. In step two the
 * user types the new number, and a 1001 reply to the update stores it in LoginSession and
 * finishes. Each request tags its Message with an arg1 from 272 to 275, and handleMessage branches
 * on what and arg1; the phone, imgCode, msgCode and sessionId fields carry values from clicks into
 * the request builders.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.event.EditPhoneEvent;
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.widget.TitleBar;

import com.badoo.mobile.util.WeakHandler;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class VerifyPhoneActivity extends BaseActivity<PersonPresenter> {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_phone_number)
    EditText mEtPhone;
    @BindView(R.id.et_code_number)
    EditText mEtNumber;
    @BindView(R.id.tv_send_number)
    TextView mSendNumber;
    @BindView(R.id.iv_code)
    ImageView codeImg;
    @BindView(R.id.et_code)
    EditText imgCodeTv;
    @BindView(R.id.tv_submit)
    TextView mSubmit;

    /**
     * Created in initData and nulled in onDestroy; it schedules each countdown tick.
     */
    private WeakHandler delayHandler;
    private Runnable countdownTask;//延时任务
    private int countdownSeconds; // 倒计时秒数
    /**
     * True for step one (confirm the current number), false for step two (enter the new number);
     * read from the VERIFY_OLD extra.
     */
    private boolean verifyOld = true;

    public static void start(Context context, boolean verifyOld){
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.putExtra("VERIFY_OLD" , verifyOld);
        context.startActivity(intent);
    }

    private void readVerifyOldExtra(){
        verifyOld = getIntent().getBooleanExtra("VERIFY_OLD", true);
    }

    @Override
    public void handleMessage(Message message) {
        // Any what other than 1001 fetches a new image code, unless the image code request itself
        // failed, and re-enables the control tied to that request.
        if(message.what != 1001) {
            if (message.arg1 != 272) {
                requestImageCode();
            }
            // A non-1001 reply tagged 274 only refreshes the image code, since nothing was
            // disabled for that request.
            switch (message.arg1){
                case 273:
                    mSendNumber.setClickable(true);
                    break;
                case 272:
                    codeImg.setClickable(true);
                    break;
                case 275:
                    hideLoading();
                    break;
            }
        } else {
            switch (message.arg1){
                case 273:
                    shortToast(R.string.code_sent);
                    // Set only here; submit is refused until this is non-null, and its sessionid
                    // goes with the SMS code in both later requests.
                    sessionId = (SessionId) message.obj;
                    //  验证码发送成功, 开始倒数 , 屏蔽掉发送按钮, (1 分钟后才能发)
                    delayHandler.removeCallbacks(countdownTask);
                    // Restarting at 60 after removing any pending tick keeps a second sent code
                    // from running two countdowns at once.
                    countdownSeconds = 60;
                    delayHandler.postDelayed(countdownTask, 100); // delay 0.1 second
                    // The button becomes clickable here, but the first tick 100 ms later makes it
                    // unclickable for the countdown.
                    mSendNumber.setClickable(true);
                    break;
                case 275:
                    hideLoading();
                    shortToast("修改手机号成功");
                    EventBusManager.getInstance().post(new EditPhoneEvent());
                    // phone holds the number typed in step two, because arg1 275 is only set by
                    // updatePhoneNumber, which only step two calls.
                    User currentUser = LoginSession.getInstance().getUser();
                    currentUser.phone = phone;
                    LoginSession.getInstance().updateUser(currentUser);
                    User savedUser = LoginSession.getInstance().getSavedUser();
                    if(savedUser != null){
                        savedUser.phone = phone;
                        LoginSession.getInstance().saveUser(savedUser);
                    }
                    finish();
                    break;
                case 272:
                    codeImg.setClickable(true);
                    // message.obj must be a Base64 string; a failed cast or decode is logged and
                    // leaves the current image, while bytes that are not an image make
                    // decodeByteArray return null, which clears the view.
                    try {
                        // base64解码
                        byte[] imageBytes = Base64.decode((String) message.obj, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        codeImg.setImageBitmap(bitmap);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 274:// 验证手机号是否已经注册过
                    // Opens step two with verifyOld false and closes this instance, so step one is
                    // not left on the back stack.
                    start(this, false);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // verifyOld must be read before the branch below picks the title and field state.
        readVerifyOldExtra();
        delayHandler = new WeakHandler();
        boolean jump = getIntent().getBooleanExtra("jump", false);
        countdownSeconds = 60;
        requestImageCode();
        if(verifyOld){
            // Masks the number as its first three characters, four asterisks and the rest from
            // index 7, e.g. 12345678901 becomes 123****8901; a stored number shorter than 7
            // characters makes substring throw.
            mEtPhone.setText(LoginSession.getInstance().getUser().phone.substring(0, 3) + "****" + LoginSession.getInstance().getUser().phone.substring(7));
            mEtPhone.setEnabled(false);
            mTitleBar.setTitle("验证原手机号");
            mSubmit.setText("下一步");
        } else {
            mTitleBar.setTitle("输入新手机号");
            mSubmit.setText("确认");
        }
        // Each tick shows the remaining seconds, keeps the button unclickable, reposts itself one
        // second later and then decrements; from 60 it shows 60s down to 0s over 61 ticks, and the
        // next tick (count now -1) restores the button text, makes it clickable and resets the
        // count to 60.
        countdownTask = new Runnable() {
            @Override
            public void run() {
                if (countdownSeconds >= 0) {
                    mSendNumber.setText(countdownSeconds + "s");
                    mSendNumber.setClickable(false);
                    delayHandler.postDelayed(countdownTask, 1000); // 1 second
                    countdownSeconds --;
                } else{
                    mSendNumber.setClickable(true);
                    mSendNumber.setText(R.string.get_code);
                    countdownSeconds = 60;
                }
            }
        };
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Number used by the SMS and later requests: the logged-in user's real number in step one, the
     * typed number in step two.
     */
    private String phone;
    @OnClick({R.id.tv_send_number, R.id.tv_submit, R.id.iv_code})
    public void viewClick(View view) {
        if(view.getId() == R.id.tv_send_number) {
            // Step one takes the number from LoginSession, not the field, which holds only the
            // masked form.
            if(verifyOld){
                phone = LoginSession.getInstance().getUser().phone;
                Editable text = imgCodeTv.getText();
                if(text != null && !text.toString().isEmpty()){
                    mSendNumber.setClickable(false);
                    imgCode = text.toString();
                    requestSmsCode();
                } else {
                    shortToast(R.string.error_imgCode);
                }
            } else {
                Editable text = mEtPhone.getText();
                if(text != null && !text.toString().isEmpty()){
                    // Disabled before the image-code check, so the empty case below must re-enable
                    // it; phone is kept even when no request is sent.
                    mSendNumber.setClickable(false);
                    phone = text.toString();
                    Editable imgCodeText = imgCodeTv.getText();
                    if(imgCodeText != null && !imgCodeText.toString().isEmpty()){
                        imgCode = imgCodeText.toString();
                        requestSmsCode();
                    } else {
                        mSendNumber.setClickable(true);
                        shortToast(R.string.error_imgCode);
                    }
                } else{
                    shortToast(R.string.pls_input_phone);
                }
            }

        } else if(view.getId() == R.id.tv_submit) {
            // sessionId is set only by a 1001 reply to the SMS request, so submitting before a
            // code was sent is refused.
            if(sessionId == null){
                shortToast("请先获取短信验证码");
                return;
            }
            Editable text = mEtNumber.getText();
            if(text != null && !text.toString().isEmpty()){
                msgCode = text.toString();
                // Step one checks the code via isPhoneRegister and moves to step two on a 1001
                // reply; step two shows loading, which either 275 reply branch hides.
                if(verifyOld){
                    checkPhoneRegistered();
                } else {
                    showLoading();
                    updatePhoneNumber();
                }
            } else {
                shortToast(R.string.error_msgCode);
            }
        } else if(view.getId() == R.id.iv_code) {
            codeImg.setClickable(false);
            requestImageCode();
        }
    }

    private String imgCode;
    private String msgCode;
    private SessionId sessionId;

    private void requestImageCode(){
        Message message = Message.obtain(this);
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        mPresenter.getImageCode(message, param);
    }

    private void requestSmsCode(){
        CommonParam param = new CommonParam();
        param.put("phone", phone);
        param.put("code", imgCode);
        Message message = Message.obtain(this);
        message.arg1 = 273;
        mPresenter.getMsgCode(message, param);
    }

    private void checkPhoneRegistered(){
        CommonParam param = new CommonParam();
        param.put("phone", phone);
        param.put("code_sessionid", sessionId.sessionid);
        param.put("code", msgCode);
        Message message = Message.obtain(this);
        message.arg1 = 274;
        mPresenter.isPhoneRegister(message, param);
    }

    private void updatePhoneNumber(){
        CommonParam param = new CommonParam();
        param.put("phone", phone);
        param.put("code_sessionid", sessionId.sessionid);
        param.put("code", msgCode);
        Message message = Message.obtain(this);
        message.arg1 = 275;
        mPresenter.updateUserInfo(message, param);
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks first stops the countdown from touching views after the screen is
        // gone.
        delayHandler.removeCallbacks(countdownTask);
        countdownTask = null;
        delayHandler = null;
        super.onDestroy();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_verify_phone_number;
    }

    @Override
    public void showMessage(String message) {
    }
}
