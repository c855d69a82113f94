/*
 * Second step of sending a question to a department: the caller's department id, text and picked
 * image paths arrive in the intent. The screen then collects a phone number, a picture code, an
 * SMS code, an address, a name choice and a public or private choice. initData starts two
 * presenter requests, one for the user's names and one for the picture code. Replies come back
 * through handleMessage, which treats msg.what 1001 as a reply with data and anything else as a
 * failure; arg1 tells which request answered: 1 names, 2 picture code, 3 SMS sent, 4 one image
 * uploaded, 5 submission. Submitting uploads the images one at a time, each reply starting the
 * next, then posts the form with the collected URLs, while a countdown on the SMS button runs on a
 * WeakHandler until onDestroy clears it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.modle.politics.ImageCode;
import com.nordetra.fsapplication.mvp.presenter.PoliticsPresenter;
import com.nordetra.fsapplication.widget.dialog.PoliticsSuccessDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class PoliticsSecondActivity extends BaseActivity<PoliticsPresenter> {

    /**
     * Packs the arguments under the keys initData reads back; imagePaths may be null or empty, and
     * then submit skips the upload step.
     */
    public static void start(Context context, int departId, String content, ArrayList<String> imagePaths) {
        Bundle bundle = new Bundle();
        bundle.putInt("depart_id", departId);
        bundle.putString("content", content);
        bundle.putStringArrayList("image_path", imagePaths);
        Intent intent = new Intent(context, PoliticsSecondActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_get_num)
    TextView tvGetNum;
    @BindView(R.id.et_words)
    EditText etWords;
    @BindView(R.id.rb_anonymous)
    RadioButton rbAnonymous;
    @BindView(R.id.rb_nickname)
    RadioButton rbNickname;
    /**
     * Copied from etSms in submit and read again when the last image upload finishes, so the code
     * posted is the one that was entered when submit was tapped.
     */
    String smsCode;

    /**
     * Disables the picture so it can't be requested again until the reply (arg1 2) or a failure
     * enables it.
     */
    private void loadImageCode() {
        ivCode.setEnabled(false);
        mPresenter.getphotoCheck(Message.obtain(this), new CommonParam());
    }

    private void loadPoliticsCheck(){
        mPresenter.getPoliticsCheck(Message.obtain(this), new CommonParam());
    }

    /**
     * Needs both a phone number and the picture code. With both, it disables the SMS button and
     * the picture until the reply and asks the presenter to send the SMS; a missing field only
     * shows a toast.
     */
    private void sendSms() {

        CommonParam commonParam = new CommonParam();
        Editable content = etPhone.getText();
        if (content != null && !TextUtils.isEmpty(content)) {
            // submit checks this field rather than etPhone, so the number it posts is the one
            // present when the SMS button was last tapped.
            phone = content.toString();
            commonParam.put("phone", phone);

            Editable numV = etNum.getText();
            if (numV != null && !TextUtils.isEmpty(numV)) {
                commonParam.put("code", numV.toString());
                tvGetNum.setEnabled(false);
                ivCode.setEnabled(false);
                mPresenter.getPoliticsSms(Message.obtain(this), commonParam);
            }else{
                shortToast("");
            }
        }else{
            shortToast("请输入手机号码");
        }
    }

    /**
     * The dialog is built once, so a later call only shows it again with the first postId;
     * dismissing it posts an event and closes the activity.
     */
    private void showSuccessDialog(int postId) {
        if (successDialog == null) {
            successDialog = PoliticsSuccessDialog.create(this);
            successDialog.setPostId(postId);
            successDialog.setOnDismissListener(dialog -> {
                EventBusManager.getInstance().post("10","10");
                finish();
            });
        }
        successDialog.show();
    }

    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.rb_public)
    RadioButton rbPublic;
    @BindView(R.id.rb_private)
    RadioButton rbPrivate;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radio_group_set)
    RadioGroup radioGroupSet;

    private PoliticsSuccessDialog successDialog;
    private User user;
    private int departId;
    private String content;
    private String nickname;
    private int open;
    private ArrayList<String> imagePaths;
    private List<String> imageUrls;

    /**
     * Requires phone from sendSms and a non-empty SMS code. With images, imageUrls is reset and
     * uploadImages starts the chain that handleMessage continues for arg1 4; without images, the
     * form is posted at once with no imgs.
     */
    private void submit() {
        if (TextUtils.isEmpty(phone)) {
            shortToast("请输入手机号码");
            return;
        }
        smsCode = etSms.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            shortToast("");
            return;
        }

        showLoading();

        if (imagePaths != null && imagePaths.size() > 0) {
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            }
            // Clearing matters for a repeated submit: handleMessage compares imageUrls.size() with
            // imagePaths.size() to pick the next path, so stale URLs would skip uploads.
            imageUrls.clear();
            timber.log.Timber.e(imagePaths.size() + "");
            uploadImages(imagePaths);
            return;
        }
        submitPolitics(smsCode.toString(), "");
    }

    /**
     * imgs is left out of the request when empty, and address is added only when etWords has text;
     * nickname and open are whatever the names reply or the radio listeners last set, and open
     * stays 0 until radioGroupSet changes.
     */
    private void submitPolitics(String smsCode, String imgs) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("code", smsCode);
        commonParam.put("phone_number", phone);
        commonParam.put("nickname", nickname);
        commonParam.put("open", open + "");
        commonParam.put("depart_id", departId + "");
        commonParam.put("content", content);
        if (!TextUtils.isEmpty(imgs)) {
            commonParam.put("imgs", imgs);
        }
        if (etWords.getText() != null && !TextUtils.isEmpty(etWords.getText())) {
            commonParam.put("address", etWords.getText().toString());
        }
        // The presenter sets arg1 only on success, so the failure reply needs it set here.
        Message msg = Message.obtain(this);
        msg.arg1 = 5;
        mPresenter.getPoliticscheckSub(msg, commonParam);
    }

    private String phone;
    private int countdown;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_politics_second;
    }

    private Runnable countdownRunnable;
    private com.badoo.mobile.util.WeakHandler handler;

    @Override
    public void initData(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        departId = extras.getInt("depart_id");
        content = extras.getString("content", "");
        imagePaths = extras.getStringArrayList("image_path");

        handler = new com.badoo.mobile.util.WeakHandler();
        // The countdown shows a value, disables the button, reschedules itself in one second and
        // decrements. Starting from 60 it shows 61 values, 60 down to 0, then the tick after 0
        // enables the button and the picture again and resets the counter for the next send.
        countdown = 60;
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                if (countdown >= 0) {
                    tvGetNum.setText(countdown + "");
                    tvGetNum.setEnabled(false);
                    handler.postDelayed(countdownRunnable, 1000);
                    countdown--;
                } else {
                    tvGetNum.setEnabled(true);
                    ivCode.setEnabled(true);
                    tvGetNum.setText(R.string.get_num);
                    countdown = 60;
                }
            }
        };
        // Keeps nickname in step with the chosen kind of name: a check on rbAnonymous picks
        // rand_name, and any other check picks nickname.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            com.bytedance.applog.tracker.Tracker.onCheckedChanged(group, checkedId);
            // Before the check's reply there are no names: the reply takes the checked one.
            if (user == null) {
                return;
            }
            if (rbAnonymous.getId() == checkedId) {
                nickname = user.rand_name;
            } else {
                nickname = user.nickname;
            }
        });

        // open becomes 0 for rbPublic and 1 for any other checked button.
        radioGroupSet.setOnCheckedChangeListener((group, checkedId) -> {
            com.bytedance.applog.tracker.Tracker.onCheckedChanged(group, checkedId);
            if (rbPublic.getId() == checkedId) {
                open = 0;
            }else{
                open = 1;
            }
        });
        // Both requests go out together, and their replies reach handleMessage as arg1 1 and 2 in
        // whatever order they finish.
        loadPoliticsCheck();
        loadImageCode();
    }

    @Override
    public PoliticsPresenter obtainPresenter() {
        return new PoliticsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            if (msg.arg1 == 1) {
                LoginInfo loginInfo = (LoginInfo) msg.obj;
                if (loginInfo != null) {
                    user = loginInfo.user;
                    rbAnonymous.setText(user.rand_name + "");
                    rbNickname.setText(user.nickname + "");
                    nickname = rbNickname.isChecked() ? user.nickname : user.rand_name;
                }else{
                    stateError();
                }
            } else if (msg.arg1 == 2) {
                ImageCode codes = (ImageCode) msg.obj;
                ivCode.setEnabled(true);
                showCodeImage(codes.code);
            } else if (msg.arg1 == 3) {
                // Starts the countdown after 100 ms rather than a full second, so the first number
                // appears almost at once.
                handler.postDelayed(countdownRunnable, 100);
                shortToast(R.string.get_num_success);
            }else if(msg.arg1 == 4){
                UploadResult result = (UploadResult) msg.obj;
                imageUrls.add(result.getUrl());
                // The picked paths stay whole, so a submit tapped again after a failure uploads them all.
                if (imageUrls.size() < imagePaths.size()) {
                    // Uploads the first path that has no URL yet. For example, with 3 paths and 1
                    // URL collected, subList(1, 3) is passed, and uploadImages sends its first
                    // entry, which is path index 1.
                    uploadImages(imagePaths.subList(imageUrls.size(), imagePaths.size()));
                }else{
                    // Joins the URLs as a bracketed, comma-separated list, so two URLs a and b
                    // give [a,b]; the length check drops the trailing comma only when at least one
                    // URL was added.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("[");
                    for (String url : imageUrls) {
                        stringBuilder.append(url);
                        stringBuilder.append(",");
                    }
                    if (stringBuilder.length() > 1) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    stringBuilder.append("]");
                    submitPolitics(smsCode, stringBuilder.toString());
                }
            }else if(msg.arg1 == 5){
                hideLoading();
                // A refusal comes as this body with an error_code other than 0: its message is shown.
                if (((ImageCode)msg.obj).error_code != 0) {
                    shortToast(((ImageCode)msg.obj).error_msg);
                    return;
                }
                showSuccessDialog(((ImageCode)msg.obj).id);
            }
        } else {
            // Failure branch: a failed names request (arg1 1) shows the error state, and a failed
            // picture or SMS request (arg1 2 or 3) enables the SMS button and the picture again so
            // the user can retry.
            if (msg.arg1 == 1) {
                stateError();
            } else
            if (msg.arg1 == 3) {
                tvGetNum.setEnabled(true);
                ivCode.setEnabled(true);
            } else
                if(msg.arg1 == 2){
                    tvGetNum.setEnabled(true);
                    ivCode.setEnabled(true);
            } else if (msg.arg1 == 4 || msg.arg1 == 5) {
                // A failed upload or submit hides the loading, so that submit can be tapped again.
                hideLoading();
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Reached through the listeners the binder sets, and dispatches on the view id.
     */
    @OnClick({R.id.tv_get_num, R.id.submit, R.id.iv_code})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_num) {
            sendSms();
        } else if (v.getId() == R.id.submit) {
            submit();
        } else if (v.getId() == R.id.iv_code) {
            loadImageCode();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so that none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    /**
     * Base64-decodes the picture code from the reply and shows it; a null or empty string leaves
     * the current image in place.
     */
    private void showCodeImage(String codes) {
        if (codes != null && !TextUtils.isEmpty(codes)) {
            byte[] decode = Base64.decode(codes, Base64.DEFAULT);
            Bitmap image = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            ivCode.setImageBitmap(image);
        }
    }


    /**
     * Uploads only the first path of list, as a multipart request with a Filedata file part and
     * the current session id; handleMessage requests the next path after the reply.
     */
    private void uploadImages(List<String> list) {
        File file = new File(list.get(0));
        MultipartBody.Part prefixFix = MultipartBody.Part.createFormData("", "Filedata");
        MultipartBody.Part sessionid = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        RequestBody fileBody = RequestBody.create(
                okhttp3.MediaType.parse("multipart/form-data"), file
        );
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("Filedata", file.getName(), fileBody);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(prefixFix);
        parts.add(filePart);
        parts.add(sessionid);
        mPresenter.upLoadImage(Message.obtain(this), parts);
    }


}
