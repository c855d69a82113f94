/*
 * Runs the first step of a personal application: the user enters a name and an ID card number and
 * picks front and back photos of the card. The photos are then uploaded one at a time and the step
 * is sent to the presenter. click validates the input and starts submitOrUpload. Each upload reply
 * arrives in handleMessage, which records the returned url and calls submitOrUpload again until
 * both urls exist and the form is sent. Picking a new photo in onActivityResult empties that
 * side's url so it is uploaded again, and an event tagged "24" closes this screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.presenter.ImagePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BaseChooseActivity;
import com.nordetra.fsapplication.util.IdCardUtils;
import com.nordetra.fsapplication.widget.RoundedImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class ApplyAskPersonFirstActivity extends BaseChooseActivity {

    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_des)
    EditText desEt;
    @BindView(R.id.tip)
    ImageView tip;
    @BindView(R.id.positive_img)
    RoundedImageView positiveImg;
    @BindView(R.id.reset_front_img)
    TextView resetFrontImg;
    @BindView(R.id.positive_layout)
    RelativeLayout positiveLayout;
    @BindView(R.id.opposive_img)
    RoundedImageView opposiveImg;
    @BindView(R.id.reset_back_img)
    TextView resetBackImg;
    @BindView(R.id.opposive_layout)
    RelativeLayout opposiveLayout;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.tip_1)
    View tip1;
    @BindView(R.id.tip_2)
    View tip2;

    private String realName;
    private String idCard;
    /**
     * A path is the local file of the chosen photo, and a url is what the upload returned for it.
     * An empty url means that photo still needs uploading.
     */
    private String frontPath, backPath, frontUrl, backUrl;
    /**
     * Set just before the picker opens and read when its result arrives, to decide whether the
     * front or the back slot receives the photo.
     */
    private boolean isFrontSelected;
    ImageLoaderHelper imageLoader;

    /**
     * The checks run in order and stop at the first failure with a toast: name, ID number, ID
     * validity, front photo, back photo.
     */
    @OnClick({R.id.nextStep, R.id.opposiveLayout, R.id.positiveLayout})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.nextStep) {
            realName = nameEt.getText().toString();
            if (TextUtils.isEmpty(realName)) {
                showMessage("请输入申请人姓名");
                return;
            }
            idCard = desEt.getText().toString();
            if (TextUtils.isEmpty(idCard)) {
                showMessage("请输入身份证号码");
                return;
            }
            // If the validator throws ParseException, the trace is printed and the checks go on to
            // the photos as though the number had passed.
            try {
                boolean correct = IdCardUtils.isValidIdCard(idCard);
                if (!correct) {
                    showMessage("您输入的身份证号不合法");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(frontPath)) {
                showMessage("请上传身份证正面照片");
                return;
            }
            if (TextUtils.isEmpty(backPath)) {
                showMessage("请上传身份证反面照片");
                return;
            }
            // The loading indicator covers the whole chain of uploads; handleMessage hides it on
            // each reply and shows it again before the next step.
            showLoading();
            submitOrUpload();

        } else if (id == R.id.positiveLayout) {
            // Both layouts open the same picker with 1 and differ only in this flag.
            isFrontSelected = true;
            showPickerDialog(1);
        } else if (id == R.id.opposiveLayout) {
            isFrontSelected = false;
            showPickerDialog(1);
        }
    }

    // Uploads the images that have no url yet, one at a time, then submits the first step
    private void submitOrUpload() {
        // Example: with both urls empty, the first call uploads the front photo. Its reply sets
        // frontUrl, the next call uploads the back photo, and the third call, with both urls set,
        // sends realname, idcard, img1 and img2.
        if (TextUtils.isEmpty(frontUrl)) {
            uploadImage(frontPath);
        } else if (TextUtils.isEmpty(backUrl)) {
            uploadImage(backPath);
        } else {
            CommonParam commonParam = new CommonParam();
            commonParam.put("realname", realName);
            commonParam.put("idcard", idCard);
            commonParam.put("img1", frontUrl);
            commonParam.put("img2", backUrl);
            // The reply to this request comes back to handleMessage as what 1001 with arg1 12.
            mPresenter.sendAskPersonFisrstApply(Message.obtain(this), commonParam);
        }

    }

    /**
     * Builds three multipart parts: a pic_name field, the file itself under Filedata with its own
     * file name, and the session id from LoginSession. The presenter is cast to ImagePresenter, so
     * this screen's presenter must be one. The reply comes back as arg1 11.
     */
    private void uploadImage(String path) {
        File pic = new File(path);
        MultipartBody.Part picName = MultipartBody.Part.createFormData("pic_name", "Filedata");
        MultipartBody.Part session = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), pic);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", pic.getName(), requestFile);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(picName);
        parts.add(body);
        parts.add(session);

        ((ImagePresenter) mPresenter).upLoadImage(Message.obtain(this), parts);
    }

    @Override
    public void handleMessage(Message message) {
        // Every reply hides the indicator first, and the branches that continue show it again.
        hideLoading();
        switch (message.what) {
            case 1001:
                switch (message.arg1) {
                    // an image was uploaded
                    case 11:
                        UploadResult result = (UploadResult) message.obj;
                        // The url fills whichever slot is still empty, front first, matching the
                        // order in which submitOrUpload uploads. The reply itself does not say
                        // which photo it belongs to.
                        if (TextUtils.isEmpty(frontUrl)) {
                            frontUrl = result.getUrl();
                        } else if (TextUtils.isEmpty(backUrl)) {
                            backUrl = result.getUrl();
                        }
                        showLoading();
                        submitOrUpload();
                        break;
                    // the first step was accepted
                    case 12:
                        // Hands all four values to the second screen, which sends them again in
                        // its own request.
                        ApplyAskPersonSecondActivity.start(this, realName, idCard, frontUrl, backUrl);
                        break;
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets up rxErrorHandler, rxPermissions and selectedPaths, fields that come from
        // BaseChooseActivity, along with the image loader used for previews.
        rxErrorHandler = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler();
        rxPermissions = new RxPermissions(this);
        imageLoader = new ImageLoaderHelper(this);
        selectedPaths = new ArrayList<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 909 the photo comes from mediaList. A cut but uncompressed photo uses its
        // cut path, any compressed photo uses its compress path, and any other photo uses its
        // original path.
        if (requestCode == 909) {
            if (mediaList != null && mediaList.size() > 0) {
                LocalMedia media = mediaList.get(0);
                if (media.isCut() && !media.isCompressed()) {
                    if (isFrontSelected) {
                        frontPath = media.getCutPath();
                    } else {
                        backPath = media.getCutPath();
                    }
                } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                    if (isFrontSelected) {
                        frontPath = media.getCompressPath();
                    } else {
                        backPath = media.getCompressPath();
                    }
                } else {
                    if (isFrontSelected) {
                        frontPath = media.getPath();
                    } else {
                        backPath = media.getPath();
                    }

                }

                // Shows the preview, hides the hint and shows the reset label. The url is emptied
                // so the new photo is uploaded on the next submit instead of the old url being
                // reused.
                if (isFrontSelected) {
                    imageLoader.loadDefaultImage(frontPath, positiveImg);
                    tip1.setVisibility(View.GONE);
                    resetFrontImg.setVisibility(View.VISIBLE);
                    frontUrl = "";
                } else {
                    imageLoader.loadDefaultImage(backPath, opposiveImg);
                    backUrl = "";
                    tip2.setVisibility(View.GONE);
                    resetBackImg.setVisibility(View.VISIBLE);
                }

            }

        } else if (requestCode == 134) {
            // For request 134 the first entry of selectedImages is taken as it is, with the same
            // preview and url reset as above.
            if (selectedImages != null && selectedImages.size() > 0) {
                String path = selectedImages.get(0);
                if (isFrontSelected) {
                    frontPath = path;
                } else {
                    backPath = path;
                }

                if (isFrontSelected) {
                    imageLoader.loadDefaultImage(frontPath, positiveImg);
                    tip1.setVisibility(View.GONE);
                    resetFrontImg.setVisibility(View.VISIBLE);
                    frontUrl = "";
                } else {
                    imageLoader.loadDefaultImage(backPath, opposiveImg);
                    backUrl = "";
                    tip2.setVisibility(View.GONE);
                    resetBackImg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The second screen posts tag "24" after its submit succeeds, so this screen closes once the
     * whole application is done.
     */
    @Subscriber(tag = "24")
    public void onApply(String id) {
        finish();
    }

    @Override
    public void showMessage(String message) {
        shortToast(message);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_ask_person_first_apply;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
