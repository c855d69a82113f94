/*
 * Collects an organization account application (organization name, real name, phone, SMS code and
 * license photo) and submits it through ImagePresenter. Input handlers validate fields and call
 * presenter methods, which answer asynchronously through handleMessage, keyed by msg.what and
 * msg.arg1. Submission takes two passes: the license image is uploaded, its returned URL is stored
 * in licenseUrl, and submitApply runs again to send the application. Requesting an SMS code needs
 * an image code, which is fetched on start, on taps of codeImg and after failures. A successful
 * SMS request starts a countdown driven by a WeakHandler.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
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
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.presenter.ImagePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BaseChooseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 机构号认证
 */
public class ApplyAskCompanyActivity extends BaseChooseActivity {
    @BindView(R.id.name_et)
    TextView nameEt;//昵称
    @BindView(R.id.des_et)
    EditText desEt;//申请的是机构信息 :  商业单位（清晰区分）
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.relName_et)
    EditText relNameEt;

    @BindView(R.id.tv_confirm_code)
    EditText tvConfirmCode;
    @BindView(R.id.tv_send_confirm)
    TextView mSendConfirmTxt;
    @BindView(R.id.code_img)
    ImageView codeImg;
    @BindView(R.id.img_code_tv)
    TextView imgCodeTv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private ImageLoaderHelper imageLoader;
    /**
     * click fills these from the inputs, and the SMS button listener fills phone. submitApply and
     * sendSmsCode read them, so they hold the last values taken from the screen.
     */
    private String realName, companyName, phone, smsCode;// 真实姓名,公司名称,手机号, 验证码
    /**
     * Local file picked in onActivityResult; click requires it before anything is submitted.
     */
    private String licensePath;
    /**
     * Server URL from a successful upload. Empty means the current licensePath still has to be
     * uploaded; picking a new image or any failure resets it to empty.
     */
    private String licenseUrl;

    /**
     * Seconds left in the resend countdown; it is set to 60 in initData and again when the
     * countdown ends.
     */
    private int countdownSeconds;//计时数量
    private Runnable countdownTask;

    // 人机验证
    private SessionId sessionId;
    /**
     * Replaced in initData, and set to null in onDestroy after its callbacks are removed.
     */
    private com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();
    private String imageCode;//图片验证码


    /**
     * Called from click and again from handleMessage after the upload succeeds. Without licenseUrl
     * it only starts the upload and leaves loading shown. With licenseUrl it posts the
     * application, adding code_sessionid only when an SMS request has returned a SessionId.
     */
    private void submitApply() {
        showLoading();
        if (TextUtils.isEmpty(licenseUrl)) {
            uploadLicenseImage(licensePath);
        } else if (!TextUtils.isEmpty(licenseUrl)) {
            CommonParam param = new CommonParam();
            param.put("name", companyName);//机构号名称
            param.put("realname", realName);//真实姓名
            param.put("license", licenseUrl);//营业执照
            param.put("phone", phone);//手机号
            param.put("code", smsCode);
            if (sessionId != null) {
                param.put("code_sessionid", sessionId.sessionid);
            }
            mPresenter.sendAskCompanyApply(Message.obtain(this), param);
        }
    }

    /**
     * 上传营业执照
     */
    private void uploadLicenseImage(String url) {
        // Sends three parts: a pic_name field, the file under Filedata with its own file name, and
        // the login session id. handleMessage treats a success with arg1 11 as this upload's
        // result.
        File file = new File(url);
        MultipartBody.Part partName = MultipartBody.Part.createFormData("pic_name", "Filedata");
        MultipartBody.Part sessionIdPart = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("Filedata", file.getName(), body);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(partName);
        parts.add(filePart);
        parts.add(sessionIdPart);

        ((ImagePresenter) mPresenter).upLoadImage(Message.obtain(this), parts);
    }

    /**
     * 限制输入字数
     *
     * @param tv    显示剩余字数
     */
    private void limitTextLength(final EditText vWeights, final int vMaxNumber, final TextView tv, final String promt) {
        // Runs after every edit. The counter view is optional and is skipped when tv is null, as
        // it is for the only caller here. Text past the maximum loses the character before the
        // cursor and shows the prompt.
        vWeights.addTextChangedListener(new TextWatcher() {
            private CharSequence mRecordEdtText;
            private int editStart;
            private int editEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mRecordEdtText = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Remaining characters, e.g. 5 typed with a maximum of 20 shows 15/20.
                int number = vMaxNumber - editable.length();
                if (null != tv) {
                    tv.setText(number + "/" + vMaxNumber);//remaining number and max number
                }

                editStart = vWeights.getSelectionStart();
                editEnd = vWeights.getSelectionEnd();
                if (mRecordEdtText.length() > vMaxNumber) {
                    editable.delete(editStart - 1, editEnd);
                    // setText re-enters this watcher with the shortened text.
                    vWeights.setText(editable);
                    shortToast(promt);
                }
            }
        });
    }

    /**
     * phone and imageCode must already be set by the SMS button listener; the reply arrives with
     * arg1 15.
     */
    private void sendSmsCode() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("phone", phone);
        commonParam.put("stat", "1");
        commonParam.put("code", imageCode);
        mPresenter.getMsgCode(Message.obtain(this), commonParam);
    }


    @OnClick({R.id.btn_send})
    public void click(View view) {
        // Checks run in screen order and stop at the first failure, so only one message is shown
        // at a time.
        switch (view.getId()) {
            case R.id.btn_send://提交
                companyName = desEt.getText().toString();
                if (TextUtils.isEmpty(companyName)) {
                    showMessage("请输入认证信息");
                    return;
                }
                realName = relNameEt.getText().toString();
                if (TextUtils.isEmpty(realName)) {
                    showMessage("请输入真实姓名");
                    return;
                }
                phone = phoneEt.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号码");
                    return;
                }
                // Accepts exactly 11 characters starting with 1, e.g. 12345678901 passes while
                // 2345678901 fails. Only the SMS code is trimmed, not the phone.
                if (!(phone.length() == 11 && phone.startsWith("1"))) {
                    showMessage("您输入的手机号码格式不正确");
                    return;
                }
                smsCode = tvConfirmCode.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    showMessage("请输入短信验证码");
                    return;
                }
                // Only a local path is required here; submitApply decides whether an upload is
                // still needed.
                if (TextUtils.isEmpty(licensePath)) {
                    showMessage("请上传机构营业证明图片");
                    return;
                }
                submitApply();
                break;
        }
    }

    /**
     * 选择营业执照照片
     */
    @OnClick(R.id.choose_photo)
    public void choosePhoto1() {
        // The picked image comes back through onActivityResult.
        showPickerDialog(1);
    }

    @Override
    public ImagePresenter obtainPresenter() {
        return new ImagePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void handleMessage(Message msg) {
        // 1001 marks success, and arg1 selects which request answered. Any other arg1 on success
        // is treated as the accepted application.
        if (msg.what == 1001) {
            if (msg.arg1 == 11) {//上传照片成功
                UploadResult result = (UploadResult) msg.obj;
                licenseUrl = result.getUrl();
                // licenseUrl is now set, so this call sends the application instead of uploading
                // again.
                submitApply();//上传照片成功后提交申请
            } else if (msg.arg1 == 16) {//获取图片验证码
                // Re-enabled before decoding, so the user can request a new image even if decoding
                // fails.
                codeImg.setClickable(true);
                String imageBase64 = (String) msg.obj;
                try {
                    byte[] imageBytes = Base64.decode(imageBase64, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    codeImg.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.arg1 == 15) {// 获取短信验证码
                mSendConfirmTxt.setClickable(true);
                sessionId = (SessionId) msg.obj;
                // Starts the countdown 100 ms later; the task then reposts itself every second.
                handler.postDelayed(countdownTask, 100L);
                shortToast(R.string.auth_confirm_success);
            } else {
                Intent intent = new Intent(this, ApplyResultActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                // Broadcasts tag 24 before closing, then opens the result screen with type 2.
                EventBusManager.getInstance().post("24", "24");
                finish();
            }
        } else {
            // Any failure drops licenseUrl so the next submit uploads again. It also requests a
            // fresh image code, unless the image code request itself failed.
            hideLoading();
            licenseUrl = "";

            if (msg.arg1 != 16) {
                CommonParam commonParam = new CommonParam();
                mPresenter.getImageCode(Message.obtain(this), commonParam);// 失败重新获取图片验证码
            }
            // Re-enables whichever trigger was disabled while its request was in flight.
            if (msg.arg1 == 15) {
                mSendConfirmTxt.setClickable(true);
            } else if (msg.arg1 == 16) {
                codeImg.setClickable(true);
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_apply_ask_company_new;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        mImmersionBar = immersionBar;
        immersionBar.keyboardEnable(true);
        immersionBar.keyboardMode(34);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rxErrorHandler = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler();
        rxPermissions = new RxPermissions(this);
        imageLoader = new ImageLoaderHelper(this);
        selectedPaths = new ArrayList<>();
        if (!LoginSession.getInstance().isLoggedIn()) {
            finish();
        }
        nameEt.setText(LoginSession.getInstance().getUser().nickname);
        limitTextLength(desEt, 20, null, "单位名称最多只能输入30个汉字");

        // Replaces the field's handler before countdownTask is created, so all posts and removals
        // use this one instance.
        handler = new com.badoo.mobile.util.WeakHandler();
        countdownSeconds = 60;
        // Stays disabled until the first image code arrives (arg1 16) or its request fails.
        codeImg.setClickable(false);
        mPresenter.getImageCode(Message.obtain(this), new CommonParam());
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Shows 60 down to 0, one value per second, so the label changes 61 times. At -1
                // it re-enables the button, restores the label and resets the count to 60 for the
                // next request.
                if (countdownSeconds >= 0) {
                    mSendConfirmTxt.setText(countdownSeconds + "s");
                    mSendConfirmTxt.setClickable(false);
                    handler.postDelayed(countdownTask, 1000L);
                    countdownSeconds--;
                } else {
                    mSendConfirmTxt.setClickable(true);
                    mSendConfirmTxt.setText(R.string.auth_confirm);
                    countdownSeconds = 60;
                }
            }
        };

        mSendConfirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checks that the phone and image code are non-empty; the phone format is
                // checked at submit.
                phone = phoneEt.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    imageCode = imgCodeTv.getText().toString().trim();
                    if (!TextUtils.isEmpty(imageCode)) {
                        // Stays disabled until handleMessage sees arg1 15, on success or on
                        // failure.
                        mSendConfirmTxt.setClickable(false);

                        sendSmsCode();
                    } else {
                        shortToast(R.string.str_pic_confirm);
                    }
                } else {
                    shortToast(R.string.auth_register_phone_tips);
                }
            }
        });

        SpannableString ss = new SpannableString("请使用体现企业特性的用户名称申请认证。不合规用户名称无法通过审核 ，修改用户名个人中心 >");
        // Makes characters 39 to 44 of the tip open EditInfoActivity. LinkMovementMethod is what
        // lets the span receive taps.
        ss.setSpan(new EditInfoSpan(this), 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsTv.setText(ss);
        tipsTv.setMovementMethod(LinkMovementMethod.getInstance());

        // 点击验证码切换图片
        codeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the new image, or a failure, re-enables it, so requests do not
                // overlap.
                codeImg.setClickable(false);
                mPresenter.getImageCode(Message.obtain(ApplyAskCompanyActivity.this), new CommonParam());
            }

        });

    }

    @Override
    public void showMessage(String message) {
        shortToast(message);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Closes the screen when a String event with tag 9 is posted.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String data) {
        finish();
    }

    /**
     * Re-reads the nickname from the login session when a tag 26 event is posted.
     */
    @Subscriber(tag = "26")
    public void onNameEvent(String data) {
        nameEt.setText(LoginSession.getInstance().getUser().nickname);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 909 takes the first item of the inherited mediaList, and 134 the first of
        // selectedImages. In both cases a new path clears licenseUrl, so the next submit uploads
        // it.
        if (requestCode == 909) {
            if (mediaList != null && mediaList.size() > 0) {
                LocalMedia media = mediaList.get(0);
                // A compressed file wins whenever one exists. The cut path is used only when the
                // image was cut and not compressed; otherwise the original path is used.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    licensePath = media.getCutPath();
                } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    licensePath = media.getCompressPath();
                } else {
                    // 原图
                    licensePath = media.getPath();
                }
                licenseUrl = "";

                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.loadImageWithPlaceholder(licensePath, 6, photo);
            }
        } else if (requestCode == 134) {
            if (selectedImages != null && selectedImages.size() > 0) {
                licensePath = selectedImages.get(0);
                licenseUrl = "";

                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.loadImageWithPlaceholder(licensePath, 6, photo);
            }
        }
    }

    /**
     * 点击修改用户名
     */
    class EditInfoSpan extends ClickableSpan implements View.OnClickListener {
        private Context context;

        public EditInfoSpan(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            EditInfoActivity.start(context);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the clickable text in a fixed color with no underline.
            ds.setColor(Color.parseColor("#2E8CFF"));
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown posts before dropping the handler, so no tick touches this
        // screen after it is destroyed.
        handler.removeCallbacks(countdownTask);
        countdownTask = null;
        handler = null;

        super.onDestroy();
    }
}
