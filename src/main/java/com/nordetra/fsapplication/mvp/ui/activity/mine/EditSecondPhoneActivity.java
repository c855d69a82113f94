/*
 * Lets the user bind a second phone number in three steps through PersonPresenter. An image
 * captcha is fetched on start. The phone number plus the captcha text requests an SMS code. The
 * phone, the SMS session id and the typed code are then sent as a user-info update. Each request
 * is tagged in Message.arg1 (272 image, 273 SMS, 274 bind), and handleMessage branches on that tag
 * and on message.what to update the views. A successful bind returns the number to the caller
 * under "SECOND_PHONE" with RESULT_OK, while a WeakHandler runs a 60-second countdown on the
 * send-code button after each SMS send.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.app.Activity;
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
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.mvp.Message;

public class EditSecondPhoneActivity extends BaseActivity<PersonPresenter>{

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.send_number)
    TextView mSendNumber;

    @BindView(R.id.code_img)
    ImageView codeImg;
    @BindView(R.id.et_img_code)
    EditText imgCodeTv;

    /**
     * Captured when the SMS code is requested; the bind request and the result intent both reuse
     * it, so editing the phone field after sending the SMS does not change what is bound.
     */
    private String phone;

    /**
     * Set only by a successful SMS reply; submit is refused while it is null, and its sessionid
     * goes out with the bind request.
     */
    private SessionId session;

    private String smsCode;
    private String imageCode;

    private Runnable countdownTask;

    /**
     * Seconds shown on the send-code button; counts from 60 down past 0, then is reset to 60.
     */
    private int countdown;

    /**
     * Posts countdownTask once per second; onDestroy removes pending posts before dropping it.
     */
    private com.badoo.mobile.util.WeakHandler scheduler;


    /**
     * Precondition: session is non-null, which viewClick checks before calling this.
     */
    private void bindSecondPhone(){
        CommonParam mapParam = new CommonParam();
        mapParam.put("sec_phone", phone);
        mapParam.put("code_sessionid", session.sessionid);
        mapParam.put("code", smsCode);
        Message message = Message.obtain(this);
        message.arg1 = 274;
        mPresenter.updateUserInfo(message,mapParam);

    }

    /**
     * Opens the screen for a result; on success the caller receives RESULT_OK for requestCode with
     * the bound number under "SECOND_PHONE".
     */
    public static void start(Activity activty , int requestCode){
        Intent intent = new Intent(activty ,EditSecondPhoneActivity.class);
        activty.startActivityForResult(intent, requestCode);
    }

    private void requestImageCode(){
        Message message = Message.obtain(this);
        message.arg1 = 272;
        mPresenter.getImageCode(message,new CommonParam());
    }

    /**
     * Sends the phone and captcha text stored by viewClick just before the call; the tag-273 reply
     * carries the SessionId.
     */
    private void requestSmsCode(){
        CommonParam param = new CommonParam();
        param.put("phone",phone);
        param.put("code",imageCode);
        Message message = Message.obtain(this);
        message.arg1 = 273;
        mPresenter.getMsgCode(message,param);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_edit_second_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        scheduler=new com.badoo.mobile.util.WeakHandler();
        getIntent().getBooleanExtra("jump", false);
        countdown =60;
        requestImageCode();
        // Each run shows the remaining seconds and reposts itself after 1000 ms. Starting at 60
        // the button reads 60s, 59s, … 0s over 61 runs, and the 62nd run finds -1. That run
        // re-enables the button, restores its label and resets the count to 60 for the next send.
        countdownTask=new Runnable() {
            @Override
            public void run() {
                if (countdown >= 0) {
                    mSendNumber.setText(countdown +"s");
                    mSendNumber.setEnabled(false);
                    scheduler.postDelayed(countdownTask, 1000);
                    countdown--;
                } else {
                    mSendNumber.setEnabled(true);
                    mSendNumber.setText(R.string.send_number);
                    countdown =60;
                }
            }
        };
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onDestroy() {
        // Removing the queued post first stops a pending tick from touching views after the
        // activity is destroyed.
        scheduler.removeCallbacks(countdownTask);
        countdownTask=null;
        scheduler=null;
        super.onDestroy();
    }

    @OnClick({R.id.send_number,R.id.btn_submit,R.id.code_img})
    public void viewClick(View view) {
        if(view.getId() == R.id.send_number){//发送短信
            Editable text = mEtPhone.getText();
            if (text == null || text.toString().isEmpty()) {
                shortToast(R.string.edit_contact_phone_empty);
                return;
            }
            // Disabled to block repeat sends while the request is pending; the empty-captcha path
            // below re-enables it, as do both the reply and the failure for tag 273.
            mSendNumber.setEnabled(false);
            phone = text.toString();
            Editable imgCodeText = imgCodeTv.getText();
            if (imgCodeText == null || imgCodeText.toString().isEmpty()) {
                mSendNumber.setEnabled(true);
                shortToast(R.string.reference_code_empty);
                return;
            }
            imageCode = imgCodeText.toString();
            requestSmsCode();
        } else if(view.getId() == R.id.btn_submit){//绑定
            // session is set only by a successful SMS reply, so this forces the SMS step before
            // binding.
            if(session == null){
                shortToast("请先获取短信验证码");
                return;
            }
            Editable text = mEtNumber.getText();
            if (text == null || text.toString().isEmpty()) {
                shortToast(R.string.vldt_num_is_empty);
                return;
            }
            smsCode = text.toString();
            // Paired with hideLoading in both the success and the failure branch for tag 274.
            showLoading();
            bindSecondPhone();
        } else if(view.getId() == R.id.code_img){
            // Blocks repeat taps until the tag-272 reply or failure makes the image clickable
            // again.
            codeImg.setClickable(false);
            requestImageCode();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // A what of 1001 takes the success path; every other value goes to the failure branch
        // below.
        if(message.what == 1001){
            int arg1 = message.arg1;
            if(arg1 == 273){//短信
                shortToast(R.string.sms_send_success);
                session = (SessionId) message.obj;
                // The first tick runs 100 ms later and disables the button again, so the enable on
                // the next line holds only for that short gap.
                scheduler.postDelayed(countdownTask, 100);
                mSendNumber.setEnabled(true);

            } else if(arg1 == 274){//换绑成功
                shortToast("绑定成功");
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra("SECOND_PHONE", phone);
                setResult(RESULT_OK, intent);
                finish();
            } else if(arg1 ==272){
                // Clickability is restored before decoding, so the image can be tapped again even
                // if decoding fails.
                codeImg.setClickable(true);
                try {
                    // message.obj is expected to be a Base64 string of image bytes; a cast or
                    // decode exception is caught and logged, and the previous image stays.
                    String imageBase64 = (String) message.obj;
                    byte[] imageBytes = Base64.decode(imageBase64, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    codeImg.setImageBitmap(bitmap);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            // A failure of the SMS or bind request fetches a fresh image captcha. The old captcha
            // text may no longer be accepted.
            if (message.arg1 != 272) {
                requestImageCode();
            }
            // Each tag restores the control its own request had disabled or hides the loading it
            // had shown.
            int arg1 = message.arg1;
            if(arg1 == 273){//短信
                mSendNumber.setEnabled(true);
            } else if(arg1 == 272){
                codeImg.setClickable(true);
            } else if(arg1 == 274){
                hideLoading();
            }
        }
    }
}
