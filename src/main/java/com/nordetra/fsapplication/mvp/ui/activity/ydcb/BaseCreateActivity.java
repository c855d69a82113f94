/*
 * Shared base for content-creation screens: it picks images through the camera, a cropping gallery
 * or an in-app photo chooser, after checking runtime permissions, and uploads images through the
 * presenter. The picker a permission grant leads to is chosen by fromCamera and galleryMode, and
 * the selection limit comes from maxSelectNum, which showImageCountDialog sets before any picker
 * opens. Picker results come back in onActivityResult and land in selectedMedia or
 * selectedImagePaths. Uploads go one at a time: uploadNext walks firstImage, secondImage, the
 * extraImages list, then the fourth to sixth images. It calls the subclass's onAllImagesUploaded
 * once every step reports uploaded.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ChoosePhotoActivity;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import ecomm.lib_comm.permission.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.PermissionUtil;

/**
 * 创建页基类
 * 抽取公共的 图片选择、权限管理、图片上传逻辑
 */

public abstract class BaseCreateActivity extends BaseActivity<YDCBPresenter> {

    /**
     * Set by the two options in showImageCountDialog; once storage permission is granted, true
     * leads to the camera and false to the gallery or in-app chooser.
     */
    protected boolean fromCamera; //是否来自相机
    /**
     * Filled only from a result with request code 134, from its "images" string list extra.
     */
    protected ArrayList<String> selectedImagePaths;
    /**
     * Starts at 1; showPhotoSourceDialog overwrites it with 1 to 6, depending on the tapped row,
     * just before calling onSelectedTypeChanged.
     */
    protected int selectedType = 1;
    //存储已选择的图片
    protected ArrayList<String> photoPaths;
    /**
     * Passed as the selection limit to the camera picker and the in-app chooser; it is set by
     * showImageCountDialog, so that dialog should run before either opens.
     */
    protected int maxSelectNum;
    /**
     * Not read or written by the methods shown here.
     */
    protected String outputPath;
    /**
     * Created empty in initData.
     */
    List<ImageInfo> imageList;
    /**
     * When true and fromCamera is false, a permission grant opens the cropping gallery instead of
     * the in-app chooser.
     */
    private boolean galleryMode;

    // 按顺序上传的图片
    ImageInfo firstImage, secondImage, fourthImage, fifthImage, sixthImage;
    /**
     * Uploaded as step 3 of uploadNext, one element at a time; null or empty skips the step.
     */
    List<ImageInfo> extraImages; // 第3步上传的图片列表

    /**
     * Created in initData with this activity as its context.
     */
    ImageLoaderHelper fileDialog;

    // 上传图片会用到的值
    List<String> uploadedUrls;
    /**
     * Holds the step number (1 to 6) of the upload last started, so a response can be matched to
     * its place in the sequence.
     */
    int uploadStep; // 图片上传顺序

    /**
     * Position in extraImages of the next item to check; uploadNext treats step 3 as done only
     * once this equals the list size.
     */
    int uploadIndex; // extraImages 中当前上传的下标

    /**
     * Created inline so it is never null before the first picker result; the gallery picker hands
     * it back as the preselection.
     */
    protected List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Opens a single-image gallery with no camera button, a 1:1 but freely adjustable crop, and
     * compression for files of 100 KB or more. The result returns with request code 188.
     */
    private void openGalleryPicker() {
        // With maxSelectNum of 1 no preselection is passed; otherwise the earlier selectedMedia is
        // shown as already checked.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)    // 是否圆形裁剪
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(maxSelectNum == 1 ? null : selectedMedia)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    /**
     * Explains a denied permission and offers a button that opens this app's system settings page;
     * cancel only dismisses.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showPermissionDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                        // 应用权限设置界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,Uri.parse("package:" + getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
        builder.show();
    }

    // 请求权限
    protected boolean checkAndRequestPermissions() {
        List<String> neededPermissions = new ArrayList<>();
        if (!checkPermission(Manifest.permission.CAMERA)) {
            neededPermissions.add(Manifest.permission.CAMERA);
        }
        if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            neededPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            neededPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // An empty list means everything is granted, so the else branch skips the request
        // entirely.
        if (neededPermissions.size() > 0) {
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    // 请求权限成功
                    ChooseOrTakeVideoActivity.start(BaseCreateActivity.this, 12400, 3000, 1800000);
                }

                // Denials are silently ignored here; the chooser simply does not open.
                @Override
                public void onRequestPermissionFailure(List<String> permissions) {

                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

                }
            }, rxPermissions, ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler(), neededPermissions.toArray(new String[]{}));
        } else {
            ChooseOrTakeVideoActivity.start(this, 12400, 3000, 1800000);
            return true;
        }
        return false;
    }

    // common method

    protected void choosePhoto() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .compress(false)// 是否压缩
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .setOutputCameraPath(AppConstants.getImageDir())// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .forResult(909);//结果回调onActivityResult code
    }

    /**
     * Hands the current photoPaths to the in-app chooser so earlier picks stay selected, with
     * maxSelectNum as the limit.
     */
    protected void launchChoosePhoto() {
        ChoosePhotoActivity.startWithSelection(this, maxSelectNum, photoPaths);
    }

    /**
     * 请在 PermissionRequest#onPermissionsGranted 打开相册，保证获取了权限
     */
    protected void requestStorageAndChoose() {
        // 本界面或拍照所需
        String tips = getString(R.string.storgae_permisson_tips);
        ArrayList<String> permissions = new ArrayList<>();
        Collections.addAll(permissions,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        new PermissionRequest(this, this,
                permissions.toArray(new String[0])) {
            // Overridden only to delegate; the dialog comes entirely from PermissionRequest.
            @Override
            protected void showPermissionDialog(String boldHintTitle, boolean storeNeverAskAgain, int requestCode, ArrayList<String> permissions, boolean closePageWhenError, Runnable canRun, Runnable cancelRun) {
                super.showPermissionDialog(boldHintTitle, storeNeverAskAgain, requestCode, permissions, closePageWhenError, canRun, cancelRun);
            }

            @Override
            protected void onPermissionsGranted(ArrayList<String> permissions) {
                super.onPermissionsGranted(permissions);
                // Camera takes priority over galleryMode; only with both false does the in-app
                // chooser open.
                if (fromCamera) choosePhoto();
                else if (galleryMode) openGalleryPicker();
                else launchChoosePhoto();
            }

            @Override
            protected void onPermissionsDenied(ArrayList<String> permissionsGranted, ArrayList<String> permissionDenied, ArrayList<String> permissionDeniedForever) {
                super.onPermissionsDenied(permissionsGranted, permissionDenied, permissionDeniedForever);
            }

            @Override
            protected String getTipMessage(int requestCode, ArrayList<String> permissions, boolean storeNeverAskAgain) {
                // Only request code 0 gets the storage explanation; any other code gets an empty
                // message.
                if (requestCode == 0) return tips;
                return "";
            }
        };
    }

    // 按顺序上传图片，全部完成后回调 onAllImagesUploaded
    protected void uploadNext() {
        Log.e("tag", "--------------sm " + firstImage.upload + " " + secondImage.upload + " " +
                (extraImages == null ? 0 : extraImages.size()) + " " + uploadIndex + " " +
                fourthImage.upload + " " + fifthImage.upload + " " + sixthImage.upload);

        if (!firstImage.upload) uploadSingleImage(firstImage, 1);
        else if (!secondImage.upload) uploadSingleImage(secondImage, 2);
        else if (null != extraImages && extraImages.size() > 0 && uploadIndex != extraImages.size()) {
            // Rewinds to the head of the list; uploadImageList then skips items already marked
            // uploaded, re-adding their URLs to uploadedUrls.
            uploadIndex = 0;
            uploadImageList(extraImages, 3);
        } else if (!fourthImage.upload) uploadSingleImage(fourthImage, 4);
        else if (!fifthImage.upload) uploadSingleImage(fifthImage, 5);
        else if (!sixthImage.upload) uploadSingleImage(sixthImage, 6);
        else onAllImagesUploaded();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    // abstract
    protected abstract void onSelectedTypeChanged();

    /**
     * Called by uploadNext only once all six steps report uploaded; the subclass carries on from
     * there.
     */
    protected abstract void onAllImagesUploaded();

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // common data
        photoPaths = new ArrayList<>();
        uploadedUrls = new ArrayList<>();
        imageList = new ArrayList<>();
        fileDialog = new ImageLoaderHelper(this);
    }

    /**
     * A null or empty array does nothing. Otherwise the camera opens on success. A denial of two
     * permissions shows a combined hint, and a denial of one shows a hint naming camera or
     * storage. An empty denied list opens the camera as if granted.
     */
    protected void requestPhotoPermissions(String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    // 请求权限成功
                    choosePhoto();
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    if (permissions.size() == 2)
                        showPermissionDialog("权限提示", "请打开存储权限和相机权限，否则无法进行拍照");
                    else if (permissions.size() == 1) {
                        if (permissions.get(0).equals(Manifest.permission.CAMERA))
                            showPermissionDialog("权限提示", "请打开拍照权限，否则无法进行拍照操作");
                        else showPermissionDialog("权限提示", "请打开存储权限，否则无法获取拍照图片信息");
                    } else if (permissions.size() == 0) {
                        choosePhoto();
                    }

                }

                // Permanently denied permissions get no dialog and no retry.
                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

                }
            }, rxPermissions, rxErrorHandler, permissions);
        }
    }

    /**
     * 选择类型dialog
     */
    protected void showPhotoSourceDialog() {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.dialog_type_choose, null);
        TextView tv0 = contentView.findViewById(R.id.add_v);
        tv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the tap to the analytics tracker before acting on it.
                com.bytedance.applog.tracker.Tracker.onClick(v);
                selectedType = 1;
                onSelectedTypeChanged();
                dialog.dismiss();
            }
        });
        TextView tv5 = contentView.findViewById(R.id.add_boart);
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                selectedType = 5;
                onSelectedTypeChanged();
                dialog.dismiss();
            }
        });
        TextView tv1 = contentView.findViewById(R.id.add_info);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                selectedType = 2;
                onSelectedTypeChanged();
                dialog.dismiss();
            }
        });
        TextView tv2 = contentView.findViewById(R.id.add_live);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                selectedType = 3;
                onSelectedTypeChanged();
                dialog.dismiss();
            }
        });
        TextView tv3 = contentView.findViewById(R.id.add_chooise);
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                selectedType = 4;
                onSelectedTypeChanged();
                dialog.dismiss();
            }
        });
        TextView tv4 = contentView.findViewById(R.id.add_write);
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                selectedType = 6;
                onSelectedTypeChanged();
                dialog.dismiss();
            }
        });

        dialog.setContentView(contentView);
        // Clearing the decor padding lets the content reach the screen edges; MATCH_PARENT width
        // below does the same horizontally.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 显示选择图片是拍摄还是相册的dialog弹窗
     */
    public void showImageCountDialog(int maxSize) {
        maxSelectNum = maxSize;
        Dialog dialog = new Dialog(this, R.style.BottomDialog);

        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.dialog_pic_select, null);
        TextView photoTv = contentView.findViewById(R.id.tv_photo);
        TextView photographTv = contentView.findViewById(R.id.tv_photography);
        photoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Cleared before dismissing, so a later permission grant routes to the gallery or
                // in-app chooser rather than the camera.
                fromCamera = false;
                dialog.dismiss();
                // Only read access is checked here; if it is missing, the request asks for write
                // storage and camera instead.
                if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    launchChoosePhoto();
                } else {
                    requestStorageAndChoose();
                }
            }
        });
        photographTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
                // Set before requesting permissions so the PermissionRequest grant path, if used,
                // still routes to the camera.
                fromCamera = true;
                requestPhotoPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        });
        contentView.findViewById(R.id.btn_cancel_pich).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Lifts the sheet 10 pixels above the bottom edge.
        lp.y = 10; // 距离底部
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    // common upload

    public void uploadImageFile(String path) {
        showLoading();
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic_name", "Filedata");
        MultipartBody.Part head = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        MultipartBody.Part thumb = MultipartBody.Part.createFormData("is_thumb", "1");
        // The file's bytes are streamed from disk when the request is sent, so the path must still
        // exist then.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
        List<MultipartBody.Part> list = new ArrayList<MultipartBody.Part>();
        list.add(part);
        list.add(body);
        list.add(head);
        list.add(thumb);
        mPresenter.uploadImages(Message.obtain(this, 4), list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 摄影
            if (requestCode == 909) {
                Log.e("tag", "--------camear");
                selectedMedia = PictureSelector.obtainMultipleResult(data);
            } else
                // 相册导航
                if (requestCode == 188) {
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                } else
                    if (requestCode == 134) {
                        selectedImagePaths = data.getStringArrayListExtra("images");
                    }
        }
    }

    // 上传单张图片
    protected void uploadSingleImage(ImageInfo imageInfo, int step) {
        // Recorded before sending so the response handler knows which of steps 1, 2, 4, 5 or 6
        // finished.
        uploadStep = step;
        File file = new File(imageInfo.path);
        // RequestBody
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic_name", "Filedata");
        MultipartBody.Part head = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
        List<MultipartBody.Part> list = new ArrayList<MultipartBody.Part>();
        list.add(part);
        list.add(body);
        list.add(head);
        // Tagged 5, unlike list items (3) and uploadImageFile (4), so single-step responses can be
        // told apart.
        mPresenter.upLoadImage(Message.obtain(this, 5), list);
    }

    // 上传多张图片
    protected void uploadImageList(List<ImageInfo> imageList, int step) {
        uploadStep = step;
        // End of list: uploadNext sees uploadIndex equal to the size and moves on to step 4.
        if (uploadIndex == imageList.size()) { // 已全部上传
            uploadNext();
            return;
        }
        ImageInfo imageInfo = imageList.get(uploadIndex);
        if (imageInfo.upload) { // 出现已上传项
            uploadIndex++;
            uploadedUrls.add(imageInfo.uplodUrl);
            // Recursion depth grows with each consecutive already-uploaded item in the list.
            uploadImageList(imageList, step); // 继续上传下一个
            return;
        }

        // 按顺序逐个上传
        File file = new File(imageInfo.path);
        // RequestBody
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic_name", "Filedata");

        MultipartBody.Part head = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);

        List<MultipartBody.Part> list = new ArrayList<MultipartBody.Part>();

        list.add(part);
        list.add(body);
        list.add(head);

        // Tagged 3 for list items; uploadIndex is not advanced here, so the next item goes out
        // only when this method runs again with a higher index.
        mPresenter.upLoadImage(Message.obtain(this, 3), list);
    }

}
