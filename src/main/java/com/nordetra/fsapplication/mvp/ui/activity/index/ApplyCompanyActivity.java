/*
 * Collects an organisation application (contact name, organisation name, phone and a licence
 * photo) and submits it together with media details passed in through the intent. click validates
 * the form and starts submitApply, which uploads the intent image and then the licence image, one
 * per presenter round trip. handleMessage stores each returned URL and calls submitApply again
 * until both exist, and then the final request is sent. A failure reply clears both URLs, so the
 * next attempt uploads both images again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.presenter.ImagePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BaseChooseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.Subscriber;

/**
 * 申请机构
 * 提交时 type = 2
 */
public class ApplyCompanyActivity extends BaseChooseActivity {

    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.desEt)
    EditText desEt;
    @BindView(R.id.introEt)
    EditText introEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.photo)
    ImageView photo;

    @BindView(R.id.nextStep)
    View nextStep;
    private ImageLoaderHelper imageLoader;


    /**
     * These values are read from intent extras in readIntentExtras and sent unchanged with the
     * application.
     */
    private String mediaTitle;
    private String slogan;
    private String content;
    private String imagePath;

    /**
     * Uploaded URLs for the intent image and the licence image. An empty value means that image is
     * not uploaded yet, and submitApply picks its next step from which one is empty.
     */
    private String uploadedImageUrl;
    private String companyImageUrl;


    private String contactName;
    private String companyName;
    private String phone;

    /**
     * Local path of the chosen licence picture. It must be set before submission.
     */
    private String licensePath;

    /**
     * Time of the previous tap in milliseconds, compared in beFastClick.
     */
    private long lastClickTime;
    @OnClick({R.id.upStep, R.id.nextStep})
    public void click(View view) {
        if (view.getId() == R.id.upStep) {
            finish();
        }
        else if (view.getId() == R.id.nextStep) {
            // A tap within 400 ms of the previous one is ignored.
            if (beFastClick()) return;

            contactName = nameEt.getText().toString();
            if(TextUtils.isEmpty(contactName)){
                showMessage("请输入联系人姓名");
                return;
            }
            companyName = desEt.getText().toString();
            if(TextUtils.isEmpty(companyName)){
                showMessage("请输入申请单位的名称");
                return;
            }
            phone = phoneEt.getText().toString();
            if(TextUtils.isEmpty(phone)){
                showMessage("请输入手机号码");
                return;
            }
            // Only a value of 11 characters starting with "1" passes. "13800000000" passes, while
            // a 10-digit value or one starting with "2" is rejected.
            if(phone.length() != 11 || !phone.startsWith("1") ){
                showMessage("您输入的手机号码格式不正确");
                return;
            }

            if(TextUtils.isEmpty(licensePath)){
                showMessage("请上传机构营业证明图片");
                return;
            }

            // The button is disabled while uploads and the submit are in flight. handleMessage
            // enables it again on success, or on a failure reply whose arg1 is 12.
            nextStep.setEnabled(false);
            nextStep.setClickable(false);
            submitApply();

        }
    }


    /**
     * Each call performs exactly one step: upload the intent image if it has no URL yet, otherwise
     * upload the licence, otherwise send the application. handleMessage calls back after each
     * upload, so a fresh submit makes three presenter requests in sequence.
     */
    private void submitApply(){
        if(TextUtils.isEmpty(uploadedImageUrl)){
            uploadImage(imagePath);
        }else if(TextUtils.isEmpty(companyImageUrl)){
            uploadImage(licensePath);
        }else if(!TextUtils.isEmpty(uploadedImageUrl) && !TextUtils.isEmpty(companyImageUrl)){
            String companyIntro = introEt.getText().toString();
            CommonParam commonParam = new CommonParam();
            commonParam.put("type", 2);
            commonParam.put("media_name", mediaTitle);
            commonParam.put("slogan", slogan);
            commonParam.put("content", content);
            commonParam.put("image", uploadedImageUrl);
            commonParam.put("phone", phone);
            commonParam.put("name", contactName);
            commonParam.put("company_name", companyName);
            commonParam.put("company_image", companyImageUrl);
            commonParam.put("company_site", companyIntro);
            //提交申请
            mPresenter.sendApply(Message.obtain(this), commonParam);
        }
    }

    @Override
    public boolean beFastClick(){
        // Example: taps at 1000 and 1300 ms give 300 < 400, so the second tap is blocked.
        // lastClickTime updates even on blocked taps, so tapping every 300 ms keeps being blocked.
        long now = System.currentTimeMillis();
        long time = now - lastClickTime;
        boolean result = time < 400;
        lastClickTime = now;
        return result;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.keyboardMode(34);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public void showMessage(@NonNull String message) {
        shortToast(message);
    }

    @Override
    @OnClick(2131296362)
    public void choosePhoto() {
        showPickerDialog(1);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_apply_company;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The extras are read first so the media fields are set before any submit can use them.
        readIntentExtras();

        imageLoader = new ImageLoaderHelper(this);

        // These watchers cap the contact name at 10 characters and the organisation name at 20. No
        // counter view is passed for either field.
        addTextLimitWatcher(nameEt, 10, null, "联系人最多只能输入10个字");
        addTextLimitWatcher(desEt, 20, null, "单位名称最多只能输入30个汉字");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Two picker paths deliver results: one fills mediaList with LocalMedia entries, the other
        // fills selectedImages with paths. Only the first item of each is used.
        if (requestCode == 909) {
            List<LocalMedia> selectList = mediaList;
            // 图片选择结果回调
            if(selectList != null &&selectList.size() > 0){
                LocalMedia media = mediaList.get(0);
                // A cropped-only image uses its crop path, any compressed image uses its
                // compressed path, and otherwise the original path is used.
                if(media.isCut() && !media.isCompressed()){
                    // 裁剪过
                    licensePath = media.getCutPath();
                }else if(media.isCompressed() || (media.isCut() && media.isCompressed())){
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    licensePath = media.getCompressPath();
                }else{
                    licensePath = media.getPath();
                }
                // Clearing the licence URL makes submitApply upload the newly chosen picture
                // instead of reusing an earlier upload.
                companyImageUrl = "";
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.loadImageWithPlaceholder(licensePath,6,photo);
            }

        }else  if(requestCode == 134){

            if(selectedImages != null &&selectedImages.size() > 0){
                licensePath = selectedImages.get(0);
                companyImageUrl = "";
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.loadImageWithPlaceholder(licensePath,6,photo);
            }

        }

    }

    private void readIntentExtras(){
        mediaTitle = getIntent().getStringExtra("extra_title");
        slogan = getIntent().getStringExtra("extra_type");
        content = getIntent().getStringExtra("extra_stringinfo");
        imagePath = getIntent().getStringExtra("extra_image");
    }

    /**
     * Closes this screen when a String event tagged "9" is posted on the event bus.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String event) {
        finish();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // what 1001 is a success reply. arg1 11 marks an upload reply, and any other arg1 marks
        // the application reply.
        if (msg.what == 1001) {
            if(msg.arg1 == 11){
                UploadResult uploadResult = (UploadResult) msg.obj;
                // URLs are assigned by order: the first upload is always the intent image, because
                // submitApply uploads it before the licence.
                if(TextUtils.isEmpty(uploadedImageUrl)){
                    uploadedImageUrl = uploadResult.getUrl();
                }else{
                    companyImageUrl = uploadResult.getUrl();
                }

                submitApply();

            }else{
                shortToast("申请成功，等待审核");
                // Broadcasts tag "15" on the event bus so subscribers can react to the submitted
                // application.
                EventBusManager.getInstance().post("15", "15");
                nextStep.setEnabled(true);
                nextStep.setClickable(true);
                finish();
            }
        }else {
            // Any non-success reply clears both URLs, so the next submit re-uploads both images.
            uploadedImageUrl = "";
            companyImageUrl = "";
            if(msg.arg1 == 12) {
                nextStep.setEnabled(true);
                nextStep.setClickable(true);
            }
        }
    }

    @Override
    public ImagePresenter obtainPresenter() {
        return new ImagePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * After each edit, writes the remaining count to the optional counter view; for example, 7
     * characters with a maximum of 10 shows "3/10". When the text exceeds the maximum, the
     * character before the cursor is deleted and msg is toasted. For example, typing an 11th
     * character at the end with the cursor at 11 deletes range 10 to 11, and setText then reruns
     * the watcher with 10 characters, which deletes nothing.
     */
    private void addTextLimitWatcher(final EditText editText, final int maxLength, final TextView textView, final String msg){

        editText.addTextChangedListener( new TextWatcher() {
            private CharSequence temp;
            // 光标选中起始位置
            private int editStart;
            // 光标选中结束位置
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // temp holds the changed text that afterTextChanged compares against the limit.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                int number = maxLength - s.length();

                if (textView != null) {
                    textView.setText(number + "/" + maxLength);
                }

                editStart = editText.getSelectionStart();
                editEnd = editText.getSelectionEnd();

                if (temp.length() > maxLength) {
                    s.delete(editStart - 1, editEnd);
                    editText.setText(s);
                    shortToast(msg);
                }

            }
        });
    }

    /**
     * Builds a three-part multipart body: a "pic_name" field with value "Filedata", the file under
     * "Filedata" with its own name, and the session id. The presenter's reply reaches
     * handleMessage with arg1 11 on success.
     */
    private void uploadImage(String imagePath) {
        File file = new File(imagePath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic_name", "Filedata");

        MultipartBody.Part sessionId = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("Filedata", file.getName(), fileBody);

        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(part);
        list.add(filePart);
        list.add(sessionId);

        mPresenter.upLoadImage(Message.obtain(this), list);
    }

}
