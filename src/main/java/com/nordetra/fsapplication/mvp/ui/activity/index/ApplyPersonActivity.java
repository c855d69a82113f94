package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.presenter.ImagePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BaseChooseActivity;
import com.nordetra.fsapplication.util.IdCardUtils;
import com.nordetra.fsapplication.widget.RoundedImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * Second step of a personal application. It collects the applicant name, ID number, phone and both
 * ID card photos. It uploads the images one at a time, then sends the application together with
 * the media details read from the intent.
 */
public class ApplyPersonActivity extends BaseChooseActivity {

    @BindView(R.id.name_et)
    EditText nameEt;

    @BindView(R.id.number_name_et)
    EditText desEt;

    @BindView(R.id.phone_et)
    EditText phoneEt;

    @BindView(R.id.loaction_et)
    RoundedImageView positiveImg;

    @BindView(R.id.describe_et)
    RoundedImageView opposiveImg;

    @BindView(R.id.reset_btnn)
    View resetFrontImg;

    @BindView(R.id.tip1)
    View tip1;

    @BindView(R.id.reset_btnn_opposive)
    View resetBackImg;

    @BindView(R.id.tip2)
    View tip2;

    @BindView(R.id.next_step)
    View nextStep;

    private String mediaName;
    private String slogan;
    private String content;
    private String imagePath;
    private String applicantName;
    private String idNumber;
    private String phone;
    private String frontImagePath;
    private String backImagePath;

    private String imageUrl;
    private String idFrontUrl;
    private String idBackUrl;

    /**
     * Set by the picker buttons before the picker opens. onActivityResult reads it to decide
     * whether the picked image is the front or the back photo.
     */
    private boolean selectingFront;
    private ImageLoaderHelper imageLoader;
    /**
     * Time of the previous next_step tap in milliseconds, kept for beFastClick.
     */
    private long lastClickTime;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_apply_person;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.C0(this);
        mImmersionBar.S(true);
        mImmersionBar.U(34);
        mImmersionBar.t0(true);
        mImmersionBar.J();
    }

    /**
     * Caps the text at i characters. When it grows past i, the character before the cursor is
     * deleted and tiptext is toasted. If textLenthTV is not null it shows the characters left,
     * e.g. 7 typed with i = 10 shows "3/10".
     */
    private void limitInputLength(EditText et, final int i, final TextView textLenthTV, final String tiptext) {
        et.addTextChangedListener(new TextWatcher() {
            //最近一次变化后的文本
            private CharSequence characters;
            //标记输入的位置
            private int temp_position_start;
            //标记光标所在的位置
            private int temp_poistion_end;

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //及时输入的字符的保存起来
                characters = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                int number = i - s.length();

                if( null != textLenthTV) {
                    textLenthTV.setText(number + "/" + i);
                }

                // start得出光标在哪个位置
                temp_position_start = nameEt.getSelectionStart();
                // end得出光标在哪个位置
                temp_poistion_end = nameEt.getSelectionEnd();
                // 超过限制长度时
                if (characters.length() > i) {
                    // 删除光标前最后输入的字符
                    s.delete(temp_position_start - 1, temp_poistion_end);

                    // Writing the trimmed text back runs the watcher again, but the length is now
                    // within i, so no further deletion happens.
                    nameEt.setText(s);
                    shortToast(tiptext);
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showMessage(String message) {
        shortToast(message);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        readIntentExtras();
        imageLoader = new ImageLoaderHelper(this);
        limitInputLength(nameEt, 10, null, "申请人最多只能输入10个字");

        // The ID number field accepts only digits and X or x. TYPE_CLASS_PHONE brings up a numeric
        // keypad.
        desEt.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] acceptedCharArray = { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X', 'x' };
                return acceptedCharArray;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
    }

    /**
     * All four values are sent unchanged with the application, and imagePath is the first image
     * uploaded.
     */
    private void readIntentExtras() {
        mediaName = getIntent().getStringExtra("extra_title");
        slogan = getIntent().getStringExtra("extra_type");
        content = getIntent().getStringExtra("extra_stringinfo");
        imagePath =  getIntent().getStringExtra("extra_image");
    }

    @Override
    public boolean beFastClick(){
        // A tap within 400 ms of the previous one counts as fast. The time is updated on every
        // call, so a steady run of quick taps keeps being rejected.
        long currentTime = System.currentTimeMillis();
        boolean idFastClick = (currentTime -lastClickTime < 400);
        lastClickTime = currentTime;
        return idFastClick;
    }

    @OnClick({R.id.back_layout, R.id.next_step, R.id.describe_select, R.id.loaction_select})
    public void click(View view) {
        if(view.getId() == R.id.back_layout) {
            finish();
        } else if(view.getId() == R.id.next_step) {
            // The checks run in order and stop at the first empty or invalid field, each with its
            // own toast.
            if(beFastClick()) {
                return;
            }

            applicantName = nameEt.getText().toString();

            if(TextUtils.isEmpty(applicantName)) {
                showMessage("请输入申请人姓名");
                return;
            }

            idNumber = desEt.getText().toString();

            if(TextUtils.isEmpty(idNumber)) {
                showMessage("请输入身份证号码");
                return;
            } else {
                // If isValidIdCard throws ParseException, the trace is printed and checking goes
                // on to the phone number.
                try {
                    boolean valid = IdCardUtils.isValidIdCard(idNumber);
                    if(!valid) {
                        showMessage("您输入的身份证号不合法");
                        return;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            phone = phoneEt.getText().toString();

            if(TextUtils.isEmpty(phone)) {
                showMessage("请输入手机号码");
                return;
            }

            if(TextUtils.isEmpty(frontImagePath)) {
                showMessage("请上传身份证正面照片");
                return;
            }

            if(TextUtils.isEmpty(backImagePath)) {
                showMessage("请上传身份证反面照片");
                return;
            }

            // Stays disabled until handleMessage gets the application result, so the upload chain
            // is started only once per submission.
            nextStep.setEnabled(false);
            nextStep.setClickable(false);

            submitApply();

        } else if(view.getId() == R.id.loaction_select) {
            selectingFront = true;
            showPickerDialog(1);
        }  else if(view.getId() == R.id.describe_select) {
            selectingFront = false;
            showPickerDialog(1);
        }
    }

    // 依次上传尚未上传的图片，全部上传完成后提交申请
    private void submitApply() {
        // This order must match the order handleMessage fills the URLs in, since each upload
        // result goes to the first empty one. URLs already set are skipped, so a retry uploads
        // only what is missing.
        if(TextUtils.isEmpty(imageUrl)) {
            uploadImage(imagePath);
        } else if(TextUtils.isEmpty(idFrontUrl)) {

            uploadImage(frontImagePath);

        } else if(TextUtils.isEmpty(idBackUrl)) {

            uploadImage(backImagePath);

        } else {
            // Reached only when all three image URLs are set.
            CommonParam param = new CommonParam();
            param.put("type", 1);
            param.put("media_name", mediaName);
            param.put("slogan", slogan);
            param.put("content", content);
            param.put("image", imageUrl);        //图片

            param.put("phone", phone);
            param.put("name", applicantName);
            param.put("id_number", idNumber);
            param.put("id_front", idFrontUrl);
            param.put("id_back", idBackUrl);
            mPresenter.sendApply(Message.obtain(this), param);
        }
    }

    @Override
    public ImagePresenter obtainPresenter() {

        return new ImagePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Sends one file as multipart with the fields pic_name, Filedata and sessionid. The result
     * comes back through handleMessage.
     */
    private void uploadImage(String path) {

        // path must not be null, or new File throws NullPointerException.
        File file = new File(path);

        MultipartBody.Part picName = MultipartBody.Part.createFormData("pic_name", "Filedata");
        MultipartBody.Part bSessionId = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);

        List<MultipartBody.Part> images = new ArrayList<>();

        images.add(picName);
        images.add(body);
        images.add(bSessionId);

        ((ImagePresenter)mPresenter).upLoadImage(Message.obtain(this), images);

    }

    @Override
    public void handleMessage(Message msg) {
        // Under code 1001, arg1 11 carries an UploadResult and arg1 12 ends the application.
        if(msg.what == 1001) {
            int imgType = msg.arg1;
            if(imgType == 11) {

                UploadResult uploadResult = (UploadResult)msg.obj;
                // Fills the first empty URL, then submitApply starts the next upload or the final
                // request.
                if(TextUtils.isEmpty(imageUrl)) {
                    imageUrl = uploadResult.getUrl();
                } else if(TextUtils.isEmpty(idFrontUrl)) {
                    idFrontUrl = uploadResult.getUrl();
                } else if(TextUtils.isEmpty(idBackUrl)) {
                    idBackUrl = uploadResult.getUrl();
                }

                submitApply();


            } else if(imgType == 12) {
                shortToast("申请成功，等待审核");
                // Posts tag "15" so that ApplySubActivity, which subscribes to it, closes as well.
                EventBusManager.getInstance().post("15", "15");

                nextStep.setEnabled(true);
                nextStep.setClickable(true);

                finish();
            }
        } else if(msg.arg1 == 12) {  //申请入驻失败
            nextStep.setEnabled(true);
            nextStep.setClickable(true);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 909) {
            // Only the first picked item is used.
            if(mediaList == null || mediaList.size() <= 0) {
                return;
            }

            LocalMedia localMedia = mediaList.get(0);

            // The crop path is used only when there was no compression. Any compression takes the
            // compressed path; otherwise the original path is used.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                if (selectingFront) {
                    frontImagePath = localMedia.getCutPath();
                } else {
                    backImagePath = localMedia.getCutPath();
                }

            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                if (selectingFront) {
                    frontImagePath = localMedia.getCompressPath();
                } else {
                    backImagePath = localMedia.getCompressPath();
                }

            } else {
                // 原图
                if (selectingFront) {
                    frontImagePath = localMedia.getPath();
                } else {
                    backImagePath = localMedia.getPath();
                }
            }

            if(selectingFront) {
                imageLoader.loadDefaultImage(frontImagePath, positiveImg);
                tip1.setVisibility(View.GONE);
                resetFrontImg.setVisibility(View.VISIBLE);
                // Clearing the URL makes the new photo upload on the next submit instead of
                // reusing the old one.
                idFrontUrl = "";
            } else {
                imageLoader.loadDefaultImage(backImagePath, opposiveImg);
                idBackUrl = "";
                tip2.setVisibility(View.GONE);
                resetBackImg.setVisibility(View.VISIBLE);
            }

        } else if(requestCode == 134) {

            if(selectedImages != null && selectedImages.size() > 0) {
                String friName = selectedImages.get(0);
                if (selectingFront) {
                    frontImagePath = friName;
                } else {
                    backImagePath = friName;
                }

                if (selectingFront) {
                    imageLoader.loadDefaultImage(frontImagePath, positiveImg);
                    tip1.setVisibility(View.GONE);
                    resetFrontImg.setVisibility(View.VISIBLE);
                    idFrontUrl = "";
                } else {
                    imageLoader.loadDefaultImage(backImagePath, opposiveImg);
                    idBackUrl = "";
                    tip2.setVisibility(View.GONE);
                    resetBackImg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Closes the screen on any tag "9" event.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String content) {
        finish();
    }

}
