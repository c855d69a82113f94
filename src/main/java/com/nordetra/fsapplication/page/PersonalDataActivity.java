/*
 * Shows the signed-in user's cached profile for editing and saves only the fields that changed
 * when the user leaves. The title-bar back arrow and the hardware back key both go through
 * doFinish, which compares each field with the snapshot taken in initView. It then either closes
 * at once or sends the differences through FocusApi.updateMemberInfo. Changing the avatar runs a
 * longer chain: permission request, camera or album pick, compression, an upload-token request, a
 * Qiniu upload, a lookup of the stored image's URL, and finally updateMemberInfo with only that
 * URL. updateInfoCallBack serves both paths, and the shared isFinish flag decides whether a
 * successful save also closes the screen.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.bean.UpLoadBean;
import com.nordetra.fsapplication.bean.UserBean;
import com.nordetra.fsapplication.dialog.CameraDialog;
import com.nordetra.fsapplication.dialog.DialogControls;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.DialogUtil;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.PhoneUtil;
import com.nordetra.fsapplication.util.SharedPreferencesUtil;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.util.photo.CapturePhotoHelper;
import com.nordetra.fsapplication.widget.RoundedImageView;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PersonalDataActivity";
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on SCAN_OPEN_PHONE for
     * the album and PHONE_CAMERA for the camera.
     */
    private final int SCAN_OPEN_PHONE = 1;
    private final int PHONE_CAMERA = 2;
    private final int PHONE_CROP = 3;
    private RoundedImageView mImageUserHead;
    private EditText mTextUserName;
    private TextView mTextInventionCode;
    private EditText mTextUserPhone;
    private EditText mTextUserAddress;
    private EditText mTextUserSex;
    private EditText mTextNickName;
    //是否退出
    private boolean isFinish;
    //授权
    private boolean isGrant;
    //昵称、真实姓名、性别、手机号码、详细地址
    private String mNickName, mRealName, mSex, mMobile, mAddress;
    private CapturePhotoHelper mCapturePhotoHelper;
    /**
     * Set to the camera output path before the camera is launched, then overwritten with the
     * compressed copy's path. getUpLoadTokenCallBack uploads whatever path this holds when the
     * token arrives.
     */
    private String upLoadHeadFile;/**要上传的头像**/
    private UploadManager uploadManager;/** 初始化上传管理器,token 有请求接口获取**/
    /**
     * Written by the upload completion handler and read later by materialCallback as the key into
     * its reply, so it must be set before getMaterialUrls answers.
     */
    private int materialId;
    /**
     * Output URI recorded by the most recent crop intent built by CutForPhoto, cutFromAlbum or
     * CutForCamera.
     */
    private Uri mCutUri;

    @Override
    public void initView(View view) {
        mBarTitle.setText("个人资料");
        // Uploads go to the fixed Qiniu zone0 region; the token that authorizes each upload is
        // requested from the server per file.
        Configuration config = new Configuration.Builder().zone(FixedZone.zone0).build();
        uploadManager = new UploadManager(config);
        ((ImageView) mBaseView.findViewById(R.id.image_bar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalDataActivity.this.doFinish();
            }
        });
        findViewById(R.id.rl_modify_head).setOnClickListener(this);
        mImageUserHead = (RoundedImageView) findViewById(R.id.image_user_head);
        mTextNickName = (EditText) findViewById(R.id.tv_nickName);
        mTextInventionCode = (TextView) findViewById(R.id.tv_inventionCode);
        mTextUserName = (EditText) findViewById(R.id.tv_user_name);
        mTextUserSex = (EditText) findViewById(R.id.tv_user_sex);
        mTextUserPhone = (EditText) findViewById(R.id.tv_user_phone);
        mTextUserAddress = (EditText) findViewById(R.id.tv_user_address);
        // Fields are filled only from the locally cached user info; a null user or a blank value
        // leaves that view's layout default in place.
        UserBean.DataBean userBean = SharedPreferencesUtil.getUserInfo();
        if (userBean != null) {
            String avatarUrl = userBean.getAvatarUrl();
            if (StringUtil.isNoNullOrNoBlank(avatarUrl))
                Glide.with(mBaseActivity).asBitmap().load(avatarUrl).into(mImageUserHead);
            String nickname = userBean.getNickname();
            if (StringUtil.isNoNullOrNoBlank(nickname)) {
                mTextNickName.setText(nickname);
            }
            String inventionCode = userBean.getInventionCode();
            if (StringUtil.isNoNullOrNoBlank(inventionCode)) {
                mTextInventionCode.setText(inventionCode);
            }
            String name = userBean.getRealName();
            if (StringUtil.isNoNullOrNoBlank(name)) {
                mTextUserName.setText(name);
            }
            String sex = userBean.getSex();
            if (StringUtil.isNoNullOrNoBlank(sex)) {
                // Any stored sex other than exactly male or female is shown as --.
                if ("male".equals(sex)) {
                    mTextUserSex.setText("男");
                } else if ("female".equals(sex)) {
                    mTextUserSex.setText("女");
                } else {
                    mTextUserSex.setText("--");
                }
            }
            String mobile = userBean.getMobile();
            if (StringUtil.isNoNullOrNoBlank(mobile)) {
                mTextUserPhone.setText(mobile);
            }
            String address = userBean.getAddress();
            if (StringUtil.isNoNullOrNoBlank(address)) {
                mTextUserAddress.setText(address);
            }
        }
        // Snapshot of the text actually displayed after filling; doFinish treats any field still
        // equal to its snapshot as untouched.
        mNickName = UIHelper.getText(mTextNickName);
        mRealName = UIHelper.getText(mTextUserName);
        // The snapshot holds the displayed text ("男", "女" or "--"), not the stored
        // "male"/"female", so an edited sex is compared as display text and mapped back in doFinish.
        mSex = UIHelper.getText(mTextUserSex);
        mMobile = UIHelper.getText(mTextUserPhone);
        mAddress = UIHelper.getText(mTextUserAddress);
    }



    /**
     * Each field equal to its snapshot is turned into an empty string, so only edits are sent. For
     * example, if only the address changed, the call is ("", "", "", "", newAddress, ""). If
     * nothing changed, the activity finishes without a request. Otherwise isFinish is set so
     * updateInfoCallBack closes the screen after a successful save, while a failed save leaves the
     * user here.
     */
    private void doFinish() {
        String newNickName = UIHelper.getText(mTextNickName);
        String newRealName = UIHelper.getText(mTextUserName);
        String newSex = UIHelper.getText(mTextUserSex);
        String newMobile = UIHelper.getText(mTextUserPhone);
        String newAddress = UIHelper.getText(mTextUserAddress);
        if (newNickName.equals(mNickName)) newNickName = "";
        if (newRealName.equals(mRealName)) newRealName = "";
        if (newSex.equals(mSex)) newSex = "";
        // Mapping runs after the unchanged check, so an edited 男 or 女 is sent as male or female,
        // and any other typed text is sent exactly as typed.
        if ("男".equals(newSex)) newSex = "male";
        else if ("女".equals(newSex)) newSex = "female";
        if (newMobile.equals(mMobile)) newMobile = "";
        if (newAddress.equals(mAddress)) newAddress = "";
        if ("".equals(newNickName) && "".equals(newRealName) && "".equals(newSex) && "".equals(newMobile) && "".equals(newAddress)) {
            finish();
        } else {
            isFinish = true;
            // The sixth argument is the avatar URL, left empty here; only materialCallback fills
            // it.
            FocusApi.updateMemberInfo(newNickName, newRealName, newSex, newMobile, newAddress, "", updateInfoCallBack);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the system from finishing the activity before doFinish has
        // decided whether to save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored entirely, so no preview changes and no upload starts.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN_OPEN_PHONE:
                    //从相册返回的数据
                    try {
                        // The picked content URI is decoded once for the on-screen preview, then
                        // resolved to a file path so a compressed copy can be uploaded by path. A
                        // URI that cannot be resolved only shows a toast, and nothing is uploaded.
                        Uri uri = data.getData();
                        if (uri != null) {
                            Logger.error("uri=" + uri);
                            InputStream in = mBaseActivity.getContentResolver().openInputStream(uri);
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            mImageUserHead.setImageBitmap(bitmap);
                            String fileString = FileUtils.getImagePathFromURI(mBaseActivity, uri);
                            if (StringUtil.isNoNullOrNoBlank(fileString)) {
                                upLoadHeadFile = FileUtils.compressImage(fileString);
                                if (StringUtil.isNoNullOrNoBlank(upLoadHeadFile)) {
                                    upLoadFileNameList(upLoadHeadFile);
                                }else {
                                    UIHelper.showToast(mBaseActivity, "upLoadHeadFile is null");
                                }
                            }else {
                                UIHelper.showToast(mBaseActivity, "fileString is null");
                            }
                        }else {
                            UIHelper.showToast(mBaseActivity, "获取图片失败");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case PHONE_CAMERA:
                    // The camera wrote its image to the path cameraPic stored in upLoadHeadFile.
                    // The preview is decoded from that full-size file before the field is switched
                    // to the compressed copy's path.
                    showMyProgressDialog();
                    Bitmap photo = BitmapFactory.decodeFile(upLoadHeadFile);
                    mImageUserHead.setImageBitmap(photo);
                    upLoadHeadFile = FileUtils.compressImage(upLoadHeadFile);
                    upLoadFileNameList(upLoadHeadFile);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_head:           //修改头像
                // Camera and storage permission groups are requested together, and the
                // camera-or-album dialog opens only once they are granted.
                AndPermission.with(mBaseActivity).runtime()
                        .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                CameraDialog mCameraDialog = new CameraDialog();
                                mCameraDialog.setTakePhotoInterface(new CameraDialog.TakePhotoInterface() {
                                    @Override
                                    public void camera() {
                                        cameraPic();
                                    }

                                    @Override
                                    public void album() {
                                        albumPic();
                                    }
                                });
                                mCameraDialog.show(getSupportFragmentManager(), "cameradialog");
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // A dialog appears only when a permission was permanently denied.
                                // Its confirm button opens the app's system settings page;
                                // returning from there only logs, so the user must tap the avatar
                                // again.
                                if (AndPermission.hasAlwaysDeniedPermission(mBaseActivity, permissions)) {
                                    DialogUtil.showDialog(mBaseActivity, false, "请开启相关权限，以便更好的服务", "", "", "", new DialogControls() {
                                        @Override
                                        public void confirm() {
                                            AndPermission.with(mBaseActivity)
                                                    .runtime()
                                                    .setting()
                                                    .onComeback(new Setting.Action() {
                                                        @Override
                                                        public void onAction() {
                                                            Logger.error(TAG, "返回-----");
                                                        }
                                                    })
                                                    .start();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                }


                            }
                        }).start();


                break;
        }
    }

    /**
     * 打开相册选择图片
     */
    private void albumPic() {
        // ACTION_GET_CONTENT with an image MIME type lets any image provider answer, and the
        // result arrives as a content URI in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * 进入照相
     */
    private void cameraPic() {
        // The same output.png is reused for every shot. It is deleted and recreated empty, so an
        // earlier photo cannot be taken for the new one.
        String path = FileUtils.getDir("images");
        String name = "output.png";
        File imageFile = new File(path, name);
        try {
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        upLoadHeadFile = imageFile.getAbsolutePath();
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(mBaseActivity, "com.example.fileprovider", imageFile);
        } else {
            imageUri = Uri.fromFile(imageFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHONE_CAMERA);
    }

    @NonNull
    private Intent CutForPhoto(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            //设置裁剪
            File file = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            Uri outputUri = Uri.fromFile(file);
            mCutUri = outputUri;
            intent.putExtra("crop", true);
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            //设置要裁剪的宽高
            intent.putExtra("outputX", PhoneUtil.dip2px(mBaseActivity, 200));
            intent.putExtra("outputY", PhoneUtil.dip2px(mBaseActivity, 200));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (uri != null) {
                // 设置来源
                intent.setDataAndType(uri, "image/*");
            }
            if (outputUri != null) {
                // 设置输出
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other crop builders, this keeps an existing small.jpg instead of recreating it.
     * It sizes the output as a raw 200 by 200 rather than converting from dp, and it sets mCutUri
     * by parsing the plain file path as a URI.
     */
    private Intent cutFromAlbum(Uri mImageCaptureUri) {
        //裁剪图片，裁剪完毕之后的图片为 photo_image 目录下的 small.jpg
        Intent intent = new Intent();
        intent.setDataAndType(mImageCaptureUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高像素值
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        String path = FileUtils.getDir("photo_image");
        String name = "small.jpg";
        File file = new File(path, name);
        if (!file.exists()) {
            //文件不存在，则创建一个新文件
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mCutUri = Uri.parse(file.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);//输出路径
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.setAction("com.android.camera.action.CROP");
        return intent;
    }

    @NonNull
    private Intent CutForCamera(String path, String name) {
        try {
            // 启动裁剪
            File file = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            Intent intent = new Intent("com.android.camera.action.CROP");
            File sourceFile = new File(path, name);
            Uri uri;
            // 当前版本大于23
            if (Build.VERSION.SDK_INT >= 24) {
                //设置权限，可以读取图片资源
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(mBaseActivity, "com.example.fileprovider", sourceFile);
            } else {
                uri = Uri.fromFile(sourceFile);
            }
            Uri outputUri = Uri.fromFile(file);
            mCutUri = outputUri;
            intent.putExtra("crop", true);
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", PhoneUtil.dip2px(mBaseActivity, 200));
            intent.putExtra("outputY", PhoneUtil.dip2px(mBaseActivity, 200));
            intent.putExtra("scale", true);
            // 是否返回bitmap对象
            intent.putExtra("return-data", false);

            if (uri != null) {
                // 设置来源
                intent.setDataAndType(uri, "image/*");
            }
            if (outputUri != null) {
                // 设置输出
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());

            return intent;
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Receives the token for the single file name sent by upLoadFileNameList, so only element 0 of
     * the data list is read, and its storage name becomes the Qiniu key. A null body or a nonzero
     * code stops the chain here.
     */
    private final BaseCallback<UpLoadBean> getUpLoadTokenCallBack = new BaseCallback<UpLoadBean>() {

        @Override
        public void onRequestBefore() {
            showMyProgressDialog();
        }

        @Override
        public void onFailure(Request request, Exception e) {
            // Transport failure ends the avatar chain; only the progress dialog is dismissed, and
            // no message is shown.
            hideMyProgressDialog();
        }

        @Override
        public void onSuccess(Response response, UpLoadBean uploadToken) {
            if (null != uploadToken && uploadToken.getCode() == 0) {
                List<UpLoadBean.DataBean> dataBean = uploadToken.getData();
                String key = dataBean.get(0).getStorageName();
                String token = dataBean.get(0).getUploadToken();
                upLoad(upLoadHeadFile, key, token);
            }
        }

        @Override
        public void onError(Response response, int code, Exception exception) {
            hideMyProgressDialog();
        }
    };
    /**
     * Expects a data object keyed by material id as text. For example, materialId 42 reads
     * data["42"] as the image URL, which is then saved as the avatar through updateMemberInfo with
     * every profile text field empty.
     */
    private final BaseCallback<String> materialCallback = new BaseCallback<String>() {
        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {
            hideMyProgressDialog();
            UIHelper.showToast(mBaseActivity, "发布失败");
        }

        @Override
        public void onSuccess(Response response, String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONObject data = jsonObject.getJSONObject("data");
                String content = data.getString(materialId + "");
                // isFinish is cleared so a successful avatar save keeps the screen open; a
                // doFinish still in flight would be affected too, because the flag is shared.
                isFinish = false;
                FocusApi.updateMemberInfo("", "", "", "", "", content, updateInfoCallBack);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Response response, int code, Exception exception) {
            hideMyProgressDialog();
            UIHelper.showToast(mBaseActivity, "发布失败");
        }
    };
    /**
     * Shared by doFinish and the avatar chain. A null body or any code other than 0 counts as
     * failure, shows a toast and keeps the screen open.
     */
    private final BaseCallback<CodeMsgBean> updateInfoCallBack = new BaseCallback<CodeMsgBean>() {
        @Override
        public void onRequestBefore() {
            showMyProgressDialog();
        }

        @Override
        public void onFailure(Request request, Exception e) {
            hideMyProgressDialog();
        }

        @Override
        public void onSuccess(Response response, CodeMsgBean codeMsgBean) {
            hideMyProgressDialog();
            if (null == codeMsgBean || codeMsgBean.getCode() != 0) {
                UIHelper.showToast(mBaseActivity, "修改失败");
                return;
            }
            // Both actions are broadcast after every successful save, whether profile text or
            // avatar.
            Intent updateIntent = new Intent();
            updateIntent.setAction(AppConstants.UPDATE_USER_INFO);
            Intent refreshIntent = new Intent();
            refreshIntent.setAction(AppConstants.REFRESH_COMMUNITY_CONTENT);
            sendBroadcast(updateIntent);
            sendBroadcast(refreshIntent);
            UIHelper.showToast(mBaseActivity, "修改成功");
            // Only a save started from doFinish closes the screen; avatar saves leave it open.
            if (isFinish) {
                finish();
            }
        }

        @Override
        public void onError(Response response, int code, Exception exception) {
            hideMyProgressDialog();
        }
    };

    /**
     * 上传图片
     */
    private void upLoad(String filePath, String key, String mToken) {
        // Puts the local file under the server-issued key using the given token, with no upload
        // options passed.
        uploadManager.put(filePath, key, mToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success, the response's data object supplies the stored key and materialId.
                // materialId is kept in the field because materialCallback needs it to pick the
                // URL out of its own reply.
                if (info.isOK()) {
                    Logger.error(TAG, "qi niu upload success");
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        String storageKey = jsonObject.getString("key");
                        materialId = jsonObject.getInt("materialId");
                        FocusApi.getMaterialUrls(storageKey, String.valueOf(materialId), materialCallback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed upload ends the chain here: the dialog is dismissed and a toast
                    // shown.
                    Logger.error(TAG, "qi niu upload fail");
                    hideMyProgressDialog();
                    UIHelper.showToast(mBaseActivity, "qi niu upload fail");
                }
                // Logged for both outcomes, with key, response info and body.
                Logger.error(TAG, "qi niu key=" + key + ",\r\n info=" + info + ",\r\n response=" + response);
            }
        }, null);
    }

    /**
     * Sends only the file name, the text after the last slash; for example,
     * /sdcard/images/output.png gives output.png, and a path with no slash is sent whole. The
     * token request's onRequestBefore opens the progress dialog that the rest of the chain later
     * dismisses.
     */
    private void upLoadFileNameList(String upLoadFile) {
        List<String> list = new ArrayList<>();
        String[] split = upLoadFile.split("/");
        String s = split[split.length - 1];
        list.add(s);
        FocusApi.getUploadToken(list, getUpLoadTokenCallBack);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_personal_data;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public boolean initSystemBar() {
        return false;
    }
}
