/*
 * Lets a screen pick images either from a gallery or by taking a photo, using PictureSelector
 * pickers and ChoosePhotoActivity. showPickerDialog drives the usual flow: it records the allowed
 * count and shows a bottom sheet, and each button sets takePhotoMode before permissions are
 * requested, because the grant callbacks branch on the mode flags. The pickers report back through
 * onActivityResult, which collects LocalMedia into mediaList, while a result with request code 134
 * fills selectedImages. selectedPaths is created in initData and handed to ChoosePhotoActivity as
 * the current selection.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.presenter.ImagePresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import ecomm.lib_comm.permission.PermissionRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.art.utils.PermissionUtil;

public abstract class BaseChooseActivity extends BaseActivity<ImagePresenter> {

    /**
     * Filled from the "images" string-list extra when a result with request code 134 comes back.
     */
    protected ArrayList<String> selectedImages;
    /**
     * Upper bound passed to every picker; showPickerDialog sets it, and a value above 1 sends a
     * fresh storage grant to the multi-select gallery.
     */
    protected int maxSelectCount;
    /**
     * Set by the dialog buttons and read later in onPermissionsGranted; true means the camera.
     */
    protected boolean takePhotoMode;
    /**
     * Current selection handed to ChoosePhotoActivity; it is null until initData runs.
     */
    protected ArrayList<String> selectedPaths;
    protected int pickIndex;
    /**
     * Media returned by PictureSelector. It is offered as the preselection when more than one item
     * may be chosen, replaced by gallery results and appended to by camera results.
     */
    protected List<LocalMedia> mediaList = new ArrayList<>();
    protected List<String> pathList = new ArrayList<>();
    /**
     * Consulted only when takePhotoMode is false; when true, the storage grant opens the square
     * crop gallery instead of the plain pickers.
     */
    private boolean cropEnabled;

    /*选择多个图片或视频*/
    private void openMultiGallery() {
        // Mixed image and video gallery allowing up to maxSelectCount items, with compression on.
        // With a limit of exactly 1 no earlier selection is passed in; otherwise mediaList is
        // preselected. Results return under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectCount)//最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)  // 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true) //同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音

                .selectionMedia(maxSelectCount == 1 ? null : mediaList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    /*跳转图片裁剪*/
    private void openCropGallery() {
        // Image-only single pick followed by a fixed 1:1 crop, with the crop frame shown and the
        // bottom crop controls hidden. It also returns under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)  // 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// 。glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度

                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音

                .selectionMedia(maxSelectCount == 1 ? null : mediaList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    //申请权限弹框
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showPermissionDialog(String title, String message) {
        // The positive button opens this app's system details screen through a package: URI so the
        // user can grant the permission there; cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                    dialog.dismiss();
                })
                .setPositiveButton("设置", (dialog, which) -> {
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                    dialog.dismiss();
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);
                })
                .setOnDismissListener(dialog -> {
                })
                .show();
    }

    /**
     * Opens the camera directly and returns under request code 909, where onActivityResult appends
     * the shot to mediaList. Photos are written to AppConstants.getImageDir() and are not
     * compressed.
     */
    protected void choosePhoto() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectCount)// 最大图片选择数量
                .compress(false)// 是否压缩
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)  // 图片列表点击 缩放效果 默认true
                .setOutputCameraPath(AppConstants.getImageDir())// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .forResult(909);
    }

    /**
     * Passes the limit and the current selectedPaths to ChoosePhotoActivity; selectedPaths must
     * already exist, so initData has to have run.
     */
    public void startChoosePhotoPage() {
        ChoosePhotoActivity.startWithSelection(this, maxSelectCount, selectedPaths);
    }

    /**
     * Requests storage write access through PermissionRequest, then branches on the flags: camera
     * if takePhotoMode is set, crop gallery if cropEnabled is set, otherwise the multi gallery
     * when more than one item is allowed or ChoosePhotoActivity for one. Example: with
     * maxSelectCount 3 and camera mode off, a fresh grant opens openMultiGallery, but if
     * READ_EXTERNAL_STORAGE was already held, showPickerDialog goes straight to
     * ChoosePhotoActivity instead.
     */
    protected void requestStoragePermissionAndPick() {
        String message = getString(R.string.permission_denied_prompt);
        ArrayList<String> permissions = new ArrayList<>();
        Collections.addAll(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] arrays = permissions.toArray(new String[0]);

        new PermissionRequest(this, this, arrays) {
            @Override
            protected void showPermissionDialog(String msg, boolean show, int requestCode, ArrayList<String> permissions, boolean cancelable, Runnable onPositive, Runnable onNegative) {
                super.showPermissionDialog(msg, show, requestCode, permissions, cancelable, onPositive, onNegative);
            }

            @Override
            protected void onPermissionsGranted(ArrayList<String> permissions) {
                super.onPermissionsGranted(permissions);
                if (takePhotoMode) {
                    choosePhoto();
                } else if (cropEnabled) {
                    openCropGallery();
                } else {
                    boolean isMultiChoose = maxSelectCount > 1;
                    if (isMultiChoose) {
                        openMultiGallery();
                    } else {
                        startChoosePhotoPage();
                    }
                }
            }

            @Override
            protected void onPermissionsDenied(ArrayList<String> granted, ArrayList<String> denied, ArrayList<String> neverAsk) {
                super.onPermissionsDenied(granted, denied, neverAsk);
            }

            @Override
            protected String getTipMessage(int responseCode, ArrayList<String> requestPermissionsList, boolean isSkipDangerousPermission) {
                // Only response code 0 gets the permission_denied_prompt text; every other code
                // gets an empty message.
                if (responseCode==0){
                    return message;
                }else {
                    return "";
                }
            }
        };
    }

    @Override
    public ImagePresenter obtainPresenter() {
        // Builds the presenter from the application component obtained through this context.
        return new ImagePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Camera-flow permission request. A null or empty array does nothing, a full grant opens the
     * camera through choosePhoto, and a refusal picks a prompt based on the refused list.
     */
    protected void requestPickPermissions(String[] permissions) {
        if (permissions == null || permissions.length <= 0) {
            return;
        }
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                choosePhoto();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsFailure) {
                // The dialog text depends on which permissions were refused. CAMERA with any
                // storage entry means both, CAMERA alone means the camera, and storage entries
                // alone mean storage. Zero opens the camera anyway.
                boolean cameraRefused = permissionsFailure.contains(Manifest.permission.CAMERA);
                // Example: refusing CAMERA and READ_EXTERNAL_STORAGE gives a list of two that
                // contains CAMERA, so the combined prompt appears. Refusing only the two storage
                // permissions reaches the else branch and gets the storage prompt.
                if (cameraRefused && permissionsFailure.size() >= 2) {
                    showPermissionDialog("权限提示","请打开存储权限和相机权限，否则无法进行拍照");
                } else if (permissionsFailure.size() >= 1){
                    if (cameraRefused){
                        showPermissionDialog("权限提示","请打开拍照权限，否则无法进行拍照操作");
                    } else {
                        showPermissionDialog("权限提示","请打开存储权限，否则无法获取拍照图片信息");
                    }
                } else if (permissionsFailure.size() == 0) {
                    choosePhoto();
                }
            }

            // Permissions refused with "ask never again" get no prompt here.
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsFailure) { }
        }, rxPermissions, rxErrorHandler, permissions);
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    protected void onPickFailed(String title, String message, int index) { }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created after the base setup, so that startChoosePhotoPage and replaceSelectedPaths have
        // a list to work with.
        selectedPaths = new ArrayList<>();
    }

    protected void replaceSelectedPaths(ArrayList<String> paths) {
        // Clears and refills the existing list instead of reassigning it, so anything holding the
        // same list object sees the new contents. A null argument makes addAll throw.
        selectedPaths.clear();
        selectedPaths.addAll(paths);
    }

    /**
     * count becomes maxSelectCount for every later picker call.
     */
    public void showPickerDialog(final int count){
        maxSelectCount = count;
        final Dialog dialog = new Dialog(this, R.style.public_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo_select,null);
        TextView mPickFrom = contentView.findViewById(R.id.pick_from);
        TextView mTakePhoto = contentView.findViewById(R.id.take_photo);
        View mCancelView = contentView.findViewById(R.id.cancel);
        mPickFrom.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Clearing the flag means a later storage grant opens a gallery rather than the
                // camera.
                takePhotoMode = false;
                dialog.dismiss();
                // If reading storage is already allowed, the gallery branches are skipped and
                // ChoosePhotoActivity opens whatever the count. Otherwise the write-permission
                // request decides the route.
                boolean checkPermission = checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (checkPermission){
                    startChoosePhotoPage();
                }else {
                    requestStoragePermissionAndPick();
                }
            }
        });

        mTakePhoto.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
                takePhotoMode = true;
                requestPickPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        });

        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        // Zero decor padding plus MATCH_PARENT width let the sheet span the screen. With BOTTOM
        // gravity, y = 10 lifts it 10 pixels from the bottom edge.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.y = 10;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave mediaList and selectedImages unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Gallery results replace mediaList entirely.
                mediaList = PictureSelector.obtainMultipleResult(data);
                break;
            case 909://拍照回调
                // Camera results are appended, so repeated shots build up in mediaList.
                mediaList.addAll(PictureSelector.obtainMultipleResult(data));
                break;
            case 134:
                selectedImages = data.getStringArrayListExtra("images");
                break;
        }
    }
}
