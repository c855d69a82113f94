/*
 * Collects a real-name application and submits it through YDZBPresenter: name, mobile number, ID
 * number, photos of both sides of an ID card, and agreement consent. Each photo is picked through
 * a bottom dialog offering camera or gallery. The result arrives in onActivityResult, is shown at
 * once and uploaded, and isFrontSelected decides which side it belongs to. Uploads and the
 * submission are tagged in Message.arg1 (0x111 front, 0x112 back, 0x110 submit), and handleMessage
 * routes each reply by that tag, storing the returned URL or resetting the side on failure.
 * checkInput lets the submission go only once both URLs are present.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.SimpleTextWatcher;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.ui.WebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ChoosePhotoActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.event.RefreshEvent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

/**
 * Des:进行实名认证的页面
 */
public class YDZBApplyHostActivity extends BaseActivity<YDZBPresenter> {
    @BindView(R.id.agreement)
    TextView mAgreement;
    @BindView(R.id.front_card)
    ImageView mFrontCard;
    @BindView(R.id.front_delete)
    View mFrontDelete;
    @BindView(R.id.back_card)
    ImageView mBackCard;
    @BindView(R.id.back_delete)
    View mBackDelete;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.mobile_edit)
    EditText mMobileEdit;
    @BindView(R.id.card_edit)
    EditText mCardEdit;
    @BindView(R.id.check)
    ImageView mCheck;
    @BindView(R.id.submit)
    View mSubmit;
    /**
     * For each side, the path is the local file picked and the URL is what the server returned for
     * it. A path with an empty URL means the upload has not succeeded yet, and checkInput reports
     * that as still uploading.
     */
    private String frontImagePath;
    private String backImagePath;
    private String frontImageUrl;
    private String backImageUrl;
    /**
     * Both are read from the launching Intent by readIntentExtras; the name is shown as the link
     * text and the URL is opened on tap.
     */
    private String agreementName;
    private String agreementUrl;
    /**
     * Tells handleSelectedImage and uploadImage which side the next picked photo is for; each card
     * tap sets it before opening the picker.
     */
    private boolean isFrontSelected = true;//正反面标志
    /**
     * Holds the camera result list; only its first item is used.
     */
    protected List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Set when a side's upload starts and cleared by its reply or by that side's delete button. A
     * card tap while it is set shows a toast instead of opening the picker.
     */
    private boolean isFrontUploading = false;
    private boolean isBackUploading = false;
    /**
     * Starts true, so the form counts as agreed until the check icon is tapped; checkInput blocks
     * submission while it is false.
     */
    private boolean isAgreed = true;

    @Override
    public int initView(Bundle savedInstanceState) {
        // fromOldAge later chooses new_type in submitApply: true sends "2", and false or a missing
        // extra sends "1".
        isOldAge = getIntent().getBooleanExtra("fromOldAge", false);
        return R.layout.activity_ydzb_apply_host;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //导航栏设为黑色
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        View decorView = getWindow().getDecorView();
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar, and LIGHT_STATUS_BAR asks
        // for dark status bar icons.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        // Must run before bindListeners, which sets the agreement text from the agreementName read
        // here.
        readIntentExtras();
        bindListeners();
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Builds a new dialog on every call, so each card tap creates its own. Every button dismisses
     * the dialog after acting. Touching outside cancels it without a pick, which leaves the side's
     * state unchanged.
     */
    private Dialog createPickerDialog() {
        Dialog dialog = new Dialog(this, R.style.CommonDialogTheme);
        dialog.setContentView(R.layout.dialog_ydzb_apply_host);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部弹窗
        window.setBackgroundDrawableResource(android.R.color.transparent); // 背景设置透明
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Set to the full screen width so the bottom sheet spans the display.
        lp.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(lp);

        TextView camera = dialog.findViewById(R.id.camera);
        TextView album = dialog.findViewById(R.id.album);
        TextView cancel = dialog.findViewById(R.id.cancel);

        camera.setOnClickListener(v -> {
            Tracker.onClick(v);
            openCamera3();
            dialog.dismiss();
        });
        album.setOnClickListener(v -> {
            Tracker.onClick(v);
            openAlbum();
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
        });
        return dialog;
    }

    private void readIntentExtras() {
        agreementName = getIntent().getStringExtra("NAME");
        agreementUrl = getIntent().getStringExtra("URL");
    }

    /**
     * 处理选择到的图片--更新到UI
     *
     * @param path
     */
    private void handleSelectedImage(String path) {
        // The side comes from isFrontSelected, which the card tap set before the picker opened.
        // The new path is kept and any earlier URL dropped, so checkInput treats the side as not
        // uploaded until the reply arrives.
        if (isFrontSelected) {//正面
            frontImagePath = path;
            frontImageUrl = "";
            if (!isFinishing()) {
                Glide.with(this).load(new File(path))
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                        .into(mFrontCard);
            }
            //禁止切换卡面
            isFrontUploading = true;
            showLoading("处理中");
        } else {//反面
            backImagePath = path;
            backImageUrl = "";
            Glide.with(this).load(new File(path))
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                    .into(mBackCard);
            isBackUploading = true;
            showLoading("处理中");
        }
        // The same flag goes to uploadImage, so the reply carries 0x111 or 0x112 and reaches the
        // matching side in handleMessage. The loading indicator shown above is hidden there.
        uploadImage(path, isFrontSelected);//开始上传
    }

    private void bindListeners() {
        //协议显示
        mAgreement.setText(agreementName);
        mAgreement.setOnClickListener(v -> {
            Tracker.onClick(v);
            // The title passed is agreementName without its first and last character: a
            // 6-character name gives its middle 4.
            WebActivity.start(this, agreementUrl, agreementName.substring(1, agreementName.length() - 1));
        });
        //添加正面
        mFrontCard.setOnClickListener(v -> {
            Tracker.onClick(v);
            // Opens the picker only while the side holds neither a path nor a URL. Once a photo is
            // picked, tapping does nothing until the delete button clears it.
            if (TextUtils.isEmpty(frontImagePath) && TextUtils.isEmpty(frontImageUrl)) {//Path和URL都为空
                if (isFrontUploading) {
                    shortToast("证件正面正在上传中，请稍后再试");
                    return;
                }
                isFrontSelected = true;
                createPickerDialog().show();
            }
        });
        //删除正面
        mFrontDelete.setOnClickListener(v -> {
            Tracker.onClick(v);
            // Empties this side and restores the placeholder, so the next tap on the card opens
            // the picker again. isFrontSelected is cleared as well; either card tap sets it again
            // before a pick.
            isFrontUploading = false;
            isFrontSelected = false;
            frontImagePath = "";
            frontImageUrl = "";
            mFrontDelete.setVisibility(View.GONE);
            mFrontCard.setImageResource(R.mipmap.icon_upload_id_card_front);
        });
        //添加反面
        mBackCard.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (TextUtils.isEmpty(backImagePath) && TextUtils.isEmpty(backImageUrl)) {

                if (isBackUploading) {
                    shortToast("证件背面正在上传中，请稍后再试");
                    return;
                }
                isFrontSelected = false;
                createPickerDialog().show();
            }
        });
        //删除反面
        mBackDelete.setOnClickListener(view -> {
            Tracker.onClick(view);
            isBackUploading = false;
            backImageUrl = "";
            backImagePath = "";
            mBackDelete.setVisibility(View.GONE);
            mBackCard.setImageResource(R.mipmap.icon_upload_id_card_back);
        });
        //姓名输入框
        mNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Truncating inside afterTextChanged fires the watcher again, but the length is
                // then within the limit, so it stops. Pasting 25 characters keeps the first 20.
                if (s.length() > 20) {
                    s.replace(20, s.length(), "");//限制20个字
                }
            }
        });
        //手机输入框
        mMobileEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Same truncation at 11 characters; checkInput then accepts only a value beginning
                // with "1".
                if (s.length() > 11) {
                    s.replace(11, s.length(), "");//限制11个字
                }
            }
        });
        //身份证输入框
        mCardEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Capped at 18 characters; checkInput only requires that it is not blank.
                if (s.length() > 18) {
                    s.replace(18, s.length(), "");//限制18个字
                }
            }
        });
        //协议勾选
        mCheck.setOnClickListener(view -> {
            Tracker.onClick(view);
            // Swaps the icon for the current state first, then flips the flag: tapping while
            // agreed shows the not-read icon and sets isAgreed to false.
            if (isAgreed) {
                mCheck.setImageResource(R.mipmap.icon_not_read_agreement);
            } else {
                mCheck.setImageResource(R.mipmap.icon_already_read);
            }
            isAgreed = !isAgreed;
        });
        //提交按钮
        mSubmit.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (checkInput()) {
                // The loading indicator shown here is hidden when the 0x110 reply reaches
                // handleMessage, whether it succeeded or failed.
                showLoading("处理中");
                submitApply();
            }
        });
    }

    private boolean isOldAge;

    /**
     * 跳转方法
     *
     * @param mContext
     * @param agreementName 协议名称
     * @param agreementUrl  协议链接
     * @param isOldAge      作为 fromOldAge 传入
     */
    public static void start(Context mContext, String agreementName, String agreementUrl, boolean isOldAge) {
        // The extras are keyed NAME, URL and fromOldAge, the keys that readIntentExtras and
        // initView read back.
        Intent i = new Intent(mContext, YDZBApplyHostActivity.class);
        i.putExtra("NAME", agreementName);
        i.putExtra("fromOldAge", isOldAge);
        i.putExtra("URL", agreementUrl);
        mContext.startActivity(i);
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        // arg1 tags the request so that handleMessage can tell the submission reply apart from the
        // upload replies.
        Message message = Message.obtain(this);
        message.arg1 = 0x110;
        CommonParam params = new CommonParam();
        params.put("identity_name", mNameEdit.getEditableText().toString());
        params.put("identity_phone", mMobileEdit.getEditableText().toString());
        params.put("identity_number", mCardEdit.getEditableText().toString());
        // The server URLs are sent, not the local paths; checkInput has already required both to
        // be non-empty.
        params.put("identity_document1", frontImageUrl);
        params.put("identity_document2", backImageUrl);
        params.put("new_type", isOldAge ? "2" : "1");
        mPresenter.applyAnchor(message, params);
    }

    /**
     * 打开照相机
     */
    private void openCamera3() {
        // Request code 188 matches the camera case in onActivityResult. One image is taken and
        // compressed, and images under 100 KB are left uncompressed.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.PictureSelectorTheme)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void uploadImage(String path, boolean isFront) {
        File file = new File(path);
        // Sends three form fields in one multipart list: pic_name, the file under Filedata with
        // its own file name, and the session id from LoginSession.
        MultipartBody.Part pic_name = MultipartBody.Part.createFormData("pic_name", "Filedata");
        MultipartBody.Part sessionid = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part picture = MultipartBody.Part.createFormData("Filedata", file.getName(), requestBody);

        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(pic_name);
        parts.add(picture);
        parts.add(sessionid);

        Message message = Message.obtain(this);
        message.arg1 = isFront ? 0x111 : 0x112;
        mPresenter.upLoadImage(message, parts);
    }

    /**
     * 打开图库
     */
    protected void openAlbum() {
        ChoosePhotoActivity.start(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery pick leaves the form untouched, since nothing after this
        // line runs.
        if (RESULT_OK != resultCode) return;
        switch (requestCode) {
            case 134://打开图库
                ArrayList<String> selectedImagePaths = data
                        .getStringArrayListExtra("images");
                // Only the first path of the images list is used; an empty or missing list leaves
                // the form unchanged.
                if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                    handleSelectedImage(selectedImagePaths.get(0));
                }
                break;
            case 188: //打开相机
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                // Like the gallery case, only the first result is used and an empty list changes
                // nothing.
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    handleSelectedImage(selectedMedia.get(0).getPath());
                }
                break;
        }
    }

    @Override
    public void handleMessage(Message message) {
        // A what of 1001 marks a successful reply and any other value a failure. Inside each
        // branch, arg1 picks the submission (0x110), the front (0x111) or the back (0x112).
        if (1001 == message.what) {
            switch (message.arg1) {
                case 0x110:
                    hideLoading();
                    ResponseBase responseBase = (ResponseBase) message.obj;
                    // A success reply with a nonzero error_code only hides the loading indicator
                    // and shows no message.
                    if (0 == responseBase.error_code) {//提交成功
                        shortToast("提交成功");
                        // The RefreshEvent is posted to any subscribers before the result page
                        // opens.
                        EventBusManager.getInstance().post(new RefreshEvent());
                        YDZBApplySubmitActivity.start(this);
                    }
                    break;
                case 0x111://证件正面上传成功
                    isFrontUploading = false;
                    // Storing the URL is what lets this side pass checkInput; the delete button
                    // only appears from this point.
                    frontImageUrl = ((UploadResult) message.obj).getUrl();
                    shortToast("证件正面上传成功");
                    mFrontDelete.setVisibility(View.VISIBLE);
                    hideLoading();
                    break;
                case 0x112://证件背面上传成功
                    isBackUploading = false;
                    backImageUrl = ((UploadResult) message.obj).getUrl();
                    shortToast("证件背面上传成功");
                    mBackDelete.setVisibility(View.VISIBLE);
                    hideLoading();
                    break;
            }
        } else {
            switch (message.arg1) {
                case 0x110:
                    hideLoading();
                    ResponseBase base = (ResponseBase) message.obj;
                    if (base != null) {
                        // error_msg takes precedence over msg. If both are empty or base is null,
                        // no toast appears.
                        if (!TextUtils.isEmpty(base.error_msg)) {
                            shortToast(base.error_msg);
                        } else if (!TextUtils.isEmpty(base.msg)) {
                            shortToast(base.msg);
                        }
                    }
                    break;
                case 0x111:
                    isFrontUploading = false;
                    // A failed upload clears both path and URL and restores the placeholder, so
                    // the card accepts a new pick.
                    frontImageUrl = "";
                    frontImagePath = "";
                    mFrontCard.setImageResource(R.mipmap.icon_upload_id_card_front);
                    shortToast("证件正面上传失败");
                    hideLoading();
                    break;
                case 0x112:
                    isBackUploading = false;
                    backImageUrl = "";
                    backImagePath = "";
                    mBackCard.setImageResource(R.mipmap.icon_upload_id_card_back);
                    shortToast("证件背面上传失败");
                    hideLoading();
                    break;
            }
        }
    }


    /**
     * 检查输入数据的正确性
     */
    private boolean checkInput() {
        // Checks run in form order and stop at the first failure, showing its toast; with an empty
        // name, the name is reported even if the photos are missing.
        String name = mNameEdit.getEditableText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            shortToast("请输入申请人姓名");
            return false;
        }
        String mobile = mMobileEdit.getEditableText().toString();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(mobile.trim())) {
            shortToast("请输入手机号");
            return false;
        }
        // Together with the 11-character cap from the watcher, only an 11-character value starting
        // with "1" gets past this check.
        if (mobile.length() < 11 || !mobile.startsWith("1")) {
            shortToast("您输入的手机号码不正确");
            return false;
        }
        String card = mCardEdit.getEditableText().toString();
        if (TextUtils.isEmpty(card) || TextUtils.isEmpty(card.trim())) {
            shortToast("请输入18位身份证号码");
            return false;
        }
        // A path without a URL means the upload has not returned yet, which is why the message
        // differs from the missing-photo case.
        if (TextUtils.isEmpty(frontImagePath)) {
            shortToast("请上传证件照片");
            return false;
        }
        if (TextUtils.isEmpty(frontImageUrl)) {
            shortToast("证件照片上传中，请稍等");
            return false;
        }
        if (TextUtils.isEmpty(backImagePath)) {
            shortToast("请上传证件照片");
            return false;
        }
        if (TextUtils.isEmpty(backImageUrl)) {
            shortToast("证件照片上传中，请稍等");
            return false;
        }
        if (!isAgreed) {
            shortToast("请阅读并同意相关协议");
            return false;
        }
        return true;
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        // The presenter is built from the app component obtained through this context.
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

}
