/*
 * Collects the basic details for a join application: name, slogan, introduction, a round icon and
 * agreement consent. It then hands them to the company or person step, chosen by the int
 * "extra_type" it was started with. The presenter fetches the agreement link and checks the name
 * when the field loses focus. Replies arrive in handleMessage, which sets nameAvailable; every
 * edit to the name clears that flag again. The icon passes through picker results, a crop screen
 * (request 1313) and finally iconPath, which submit requires.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.AggrementData;
import com.nordetra.fsapplication.mvp.presenter.ImagePresenter;
import com.nordetra.fsapplication.mvp.ui.WebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.BaseChooseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.CropActivity;
import com.nordetra.fsapplication.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 入驻申请基本信息填写页
 */
public class ApplyFirstStepActivity extends BaseChooseActivity {
/**
 * Time in milliseconds of the previous submit tap; it starts at 0, so the first tap is never
 * treated as fast.
 */
private   long lastClickTime;
 @Override
 public boolean beFastClick() {


        long currentTime = System.currentTimeMillis();


        // A tap at 1300 ms after one at 1000 ms gives 300 < 400, so it is reported as fast.
        boolean isFastDoubleClick = currentTime - lastClickTime < 400L;


        // The time is stored even for a rejected tap, so tapping every 300 ms keeps every tap
        // after the first blocked.
        lastClickTime = currentTime;


        return isFastDoubleClick;
    }
    @OnClick({R.id.tv_aggrement,R.id.tip1,R.id.tip2,
            R.id.fl_photo, R.id.submit})

    public void click(View view){
        switch (view.getId()) {
            case R.id.tv_aggrement:
                if(aggrementData!=null){
                    String url=aggrementData.url;
                    // For example "web/terms.html" becomes "terms.html" before it is appended to
                    // webBaseUrl. Until the agreement reply has arrived, aggrementData is null and
                    // the tap does nothing.
                    if(url.startsWith("web/")){//如果是web/开头的去掉前面的web/
                        url=url.substring(4);
                    }
                    WebActivity.start(this,AppConstants.webBaseUrl+url,aggrementData.title);
                }
                break;

            // Both consent views toggle the same flag, but only tip1 shows the checked or
            // unchecked image.
            case R.id.tip1:case R.id.tip2:
                if (agreed) {
                    agreed = false;
                    tip1.setImageResource(R.drawable.oval_select_off);
                } else {
                    agreed = true;
                    tip1.setImageResource(R.drawable.yes_s);
                }
                break;
            case R.id.fl_photo:
                showPickerDialog(1);
                break;
            case R.id.submit:
                // Only submit uses the 400 ms guard; the other views rely on the binder's
                // debouncing alone.
                if(beFastClick()){
                    return;
                }
                // Checks run in this order: name, name availability, slogan (desEt), introduction,
                // icon, consent. The first failure shows a toast and stops without navigating.
                String title = nameEt.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showMessage("请输入" + getString(R.string.app_yljg) + "名称");
                    return;
                }
               // nameAvailable starts false, is reset by any name edit, and only a 1001 reply with arg1 13 sets it true.
               // Submit is refused until the name check has come back positive.
               if(!nameAvailable){
                   showMessage("该" + getString(R.string.app_yljg) + "名称已被使用");

                    return;
                }
                String type = desEt.getText().toString().trim();
                if (TextUtils.isEmpty(type)) {
                    showMessage("请输入" + getString(R.string.app_yljg) + "标语");
                    return;
                }
                String intro = introEt.getText().toString().trim();
                if (TextUtils.isEmpty(intro)) {
                    showMessage("请输入" + getString(R.string.app_yljg) + "简介");
                    return;
                }
                if (TextUtils.isEmpty(iconPath)) {
                    showMessage("请上传" + getString(R.string.app_yljg) + "图标");
                    return;
                }
                if (!agreed) {
                    showMessage("请同意" + getString(R.string.app_yljg) + "认证协议");
                    return;
                }
                Intent intent = null;
                // Any applyType other than 1 goes to the person step.
                if (applyType == 1) {
                    intent = new Intent(this, ApplyCompanyActivity.class);
                } else {
                    intent = new Intent(this, ApplyPersonActivity.class);
                }
                intent.putExtra("extra_title", title);
                // The key "extra_type" carries the slogan string here, while this screen itself
                // reads the same key as an int.
                intent.putExtra("extra_type", type);
                intent.putExtra("extra_stringinfo", intro);
                intent.putExtra("extra_image", iconPath);
                startActivity(intent);
                break;
        }
    }

    @Override
    public ImagePresenter obtainPresenter() {
        return new ImagePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1001:
                // With what 1001, arg1 11 carries the agreement data that the link text and the
                // agreement tap use.
                if (msg.arg1 == 11) {
                    aggrementData = (AggrementData) msg.obj;
                    aggrementTv.setText(aggrementData.title);
                } else if(msg.arg1 == 13){//验证是否已被使用
                    nameAvailable=true;

                }
                break;
            default:
                // A reply with any other what and arg1 13 marks the name as taken and tells the
                // user.
                if (msg.arg1 == 13) {//验证是否已被使用
                    nameAvailable=false;
                    showMessage("该" + getString(R.string.app_yljg) + "名称已被使用");
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        shortToast(message);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // With keyboardEnable, the layout can adjust for the soft keyboard so the lower text
        // fields stay reachable.
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.keyboardMode(34);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After picker request 909 succeeds, the first item of mediaList is sent to the crop
        // screen.
        if (requestCode == 909 && resultCode == RESULT_OK) {
            if (mediaList != null && mediaList.size() > 0) {
                LocalMedia localMedia = mediaList.get(0);

                String path = "";
                // A compressed file wins whenever one exists. A crop-only item uses the crop path,
                // and an untouched item uses its original path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    path = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = localMedia.getCompressPath();
                } else {
                    // 原图
                    path = localMedia.getPath();
                }
                Intent cropIntent = new Intent(this, CropActivity.class);
                Bundle mBundle = new Bundle();
                boolean isHttp = PictureMimeType.isHttp(path);
                String currentFormat = PictureMimeType.getLastImgType(path);
                // Remote paths are parsed as-is and local ones become file URIs. The crop output
                // goes to the disk cache dir, named by the current millisecond count plus the
                // source's image type.
                Uri sourceUri = isHttp ? Uri.parse(path) : Uri.fromFile(new File(path));
                Uri destinationUri = Uri.fromFile(new File(PictureFileUtils.getDiskCacheDir(this),
                        System.currentTimeMillis() + currentFormat));
                mBundle.putParcelable(UCrop.EXTRA_INPUT_URI, sourceUri);
                mBundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri);
                cropIntent.putExtras(mBundle);
                startActivityForResult(cropIntent, 1313);
            }

            mediaList.clear();
        } else if (requestCode == 134) {
            if (selectedImages != null && selectedImages.size() > 0) {
                String path = selectedImages.get(0);

                Intent cropIntent = new Intent(this, CropActivity.class);
                Bundle mBundle = new Bundle();
                boolean isHttp = PictureMimeType.isHttp(path);
                String currentFormat = PictureMimeType.getLastImgType(path);
                Uri sourceUri = isHttp ? Uri.parse(path) : Uri.fromFile(new File(path));
                Uri destinationUri = Uri.fromFile(new File(PictureFileUtils.getDiskCacheDir(this),
                        System.currentTimeMillis() + currentFormat));
                mBundle.putParcelable(UCrop.EXTRA_INPUT_URI, sourceUri);
                mBundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri);
                cropIntent.putExtras(mBundle);
                startActivityForResult(cropIntent, 1313);

                selectedImages.clear();
            }

        } else if (requestCode == 1313 && resultCode == RESULT_OK) {
            // A successful crop is the only place iconPath is set, so submit cannot pass the icon
            // check until one completes.
            final Uri resultUri = UCrop.getOutput(data);
            iconPath =resultUri.getPath();
            imageLoader.loadCircleImage(iconPath, photo);

        }
    }

    /**
     * These subscribers receive events only because useEventBus returns true; tags "9" and "15"
     * both close the screen.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String msg) {
        finish();
    }

    @Subscriber(tag = "15")
    public void onSubFinish(String msg) {
        finish();
    }
    /**
     * The int type passed here is read back by readApplyType; 1 selects the company flow.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, ApplyFirstStepActivity.class);
        starter.putExtra("extra_type", type);
        context.startActivity(starter);
    }
    /**
     * Adds a live "length/max" counter to the given field and trims input that goes past max,
     * showing msg when it does.
     */
    private void addLimitWatcher(final EditText edit, final int max, final TextView tip, final String msg) {
        edit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;// 最近一次变化后的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
                // Any change to the name, including one made by this watcher, forces a fresh
                // availability check before submit.
                if (edit == nameEt) {
                    nameAvailable = false;
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                int textLength = s.length();
                // Seven characters in the name field show "7/10".
                tip.setText(textLength + "/" + max);
                selectionStart = edit.getSelectionStart();
                selectionEnd = edit.getSelectionEnd();

                // Past the limit, the characters just before and within the selection are deleted
                // and the text is set again. That re-enters this watcher, which repeats until the
                // length is within max.
                if (temp.length() > max) {
                    s.delete(selectionStart - 1, selectionEnd);
                    edit.setText(s);
                    shortToast(msg);
                }
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_apply_first_step;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // imageLoader is created here, before any crop result can call loadCircleImage. The apply
        // type is read before the title depends on it.
        super.initData(savedInstanceState);
        imageLoader = new ImageLoaderHelper(this);
        readApplyType();
        if (applyType == 1) {
            titleBar.setTitle("单位入驻");
        } else {
            titleBar.setTitle("个人入驻");
        }
        // Limits are 10 for the name, 20 for desEt and 500 for introEt; the counters start
        // updating only after the first edit.
        addLimitWatcher(nameEt, 10, tipTv, getString(R.string.app_yljg) + "名称最多只能输入10个汉字");
        addLimitWatcher(desEt, 20, tipTv1, getString(R.string.app_yljg) + "简介最多只能输入20个汉字");
        addLimitWatcher(introEt, 500, tipTv2, getString(R.string.app_yljg) + "运营内容最多只能输入500个汉字");
        // The reply comes back through handleMessage with arg1 11 and fills the agreement link.
        mPresenter.getSubAggrement(Message.obtain(this), new CommonParam());
        nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                com.bytedance.applog.tracker.Tracker.onFocusChange(view, b);
                // The name is checked only when the field loses focus with non-blank text, and the
                // trimmed name is sent as "media_name". Editing without leaving the field leaves
                // nameAvailable false.
                if(!b &&!TextUtils.isEmpty(nameEt.getText().toString().trim())){
                    CommonParam commonParam=new CommonParam();
                    commonParam.put("media_name",nameEt.getText().toString().trim());
                    mPresenter.checkSubNmae(Message.obtain(ApplyFirstStepActivity.this),commonParam);
                }
            }
        });
    }

    private void readApplyType() {
        // A missing extra falls back to 1, the company flow.
        applyType = getIntent().getIntExtra("extra_type", 1);
    }

    ImageLoaderHelper imageLoader;
    @BindView(R.id.tip1)
    ImageView tip1;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_intro)
    EditText introEt;
    @BindView(R.id.et_des)
    EditText desEt;
    @BindView(R.id.fl_photo)
    ImageView photo;
    @BindView(R.id.tip)
    TextView tipTv;
    @BindView(R.id.tip_1)
    TextView tipTv1;
    @BindView(R.id.tip_2)
    TextView tipTv2;

    @BindView(R.id.tv_aggrement)
    TextView aggrementTv;

    int applyType;
    AggrementData aggrementData;
    /**
     * Consent starts unchecked and changes only through the tip1 or tip2 toggle.
     */
    private boolean agreed;
    private boolean nameAvailable;
    private String iconPath;

}
