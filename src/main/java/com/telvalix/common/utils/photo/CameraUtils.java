/*
 * Takes a photo with the system camera or picks one from the gallery, compresses it with Luban and
 * hands the resulting file to a PicturePath callback. openCamera and selectPicture store the
 * callback in static state and launch the intent only after AndPermissionUtils.storage reports a
 * full grant. The host activity must forward its onActivityResult here, where the request code is
 * matched, the image path resolved and savePhoto called. Because the callback and camera path are
 * static, only the latest request is served; a new call replaces the earlier callback.
 */
package com.telvalix.common.utils.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.sina.weibo.sdk.utils.LogUtil;
import com.telvalix.common.utils.ApplicationHolder;
import com.telvalix.common.utils.FileUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CameraUtils {
    /**
     * Request code for camera captures; onActivityResult uses it to pick up the stored output
     * path.
     */
    private static final int PHONE_CAMERA = 2;

    private static final int REQUEST_CODE_CAMERA = 1000;
    private static final int REQUEST_CODE_GALLERY = 1001;
    private static final int REQUEST_CODE_EDIT = 1003;

    /**
     * Request code for gallery picks; the chosen image arrives as a URI in the result intent.
     */
    private static final int SCAN_OPEN_PHONE = 1;

    private static PicturePath mPicturePath;
    /**
     * Absolute path the camera writes to; with EXTRA_OUTPUT set the capture result carries no
     * image data, so this path is the only way back to the photo.
     */
    private static String sSupLoadHeadFile;
    private static Disposable sDisposable;


    private static void cameraPic(Activity activity) {
        String dir = FileUtils.getDir("images");
        // Fixed file name, so each capture deletes and replaces the previous output.png before the
        // camera writes to it.
        File file = new File(dir, "output.png");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sSupLoadHeadFile = file.getAbsolutePath();

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, PHONE_CAMERA);
    }

    private static void albumPic(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    public static void openCamera(AppCompatActivity activity, boolean isCut, PicturePath picturePath) {
        mPicturePath = picturePath;
        AndPermissionUtils.storage(activity, new AndPermissionAction() {
            @Override
            public void onGranted() {
                cameraPic(activity);
            }
        });
    }

    public static void selectPicture(AppCompatActivity activity, boolean isCut, boolean isCompress, PicturePath picturePath) {
        mPicturePath = picturePath;
        AndPermissionUtils.storage(activity, new AndPermissionAction() {
            @Override
            public void onGranted() {
                albumPic(activity);
            }
        });
    }

    /**
     * Results other than RESULT_OK, such as a cancelled capture, are ignored and no callback
     * fires.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SCAN_OPEN_PHONE) {
                //选取
                try {
                    Uri originalUri = data.getData();
                    if (originalUri != null) {
                        compressor(FileUtils.getImagePathFromURI(ApplicationHolder.getContext(), originalUri), mPicturePath);
                    } else {
                        // An album result without a URI, or one whose path can't be read (below), reports
                        // through onError.
                        mPicturePath.onError("获取图片失败");
                    }
                } catch (Exception e) {
                    if (mPicturePath != null) {
                        mPicturePath.onError("获取图片失败");
                    }
                }
            } else if (requestCode == PHONE_CAMERA) {
                //拍摄
                if (sSupLoadHeadFile != null && mPicturePath != null) {
                    compressor(sSupLoadHeadFile, mPicturePath);
                }
            }
        }
    }

    public static void compressor(String path, PicturePath picturePath) {
        File file = new File(path);
        savePhoto(file, picturePath);
    }

    public static void compressor(File file, PicturePath picturePath) {
        savePhoto(file, picturePath);
    }

    private static void savePhoto(final File file, final PicturePath picturePath) {
        Luban.with(ApplicationHolder.getContext())
                .load(file)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only non-empty paths not ending in .gif are compressed; the check is
                        // case-insensitive, so "a.GIF" is skipped too.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        picturePath.onCompressPath(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the uncompressed source file is delivered, so the caller
                        // still receives an image.
                        picturePath.onCompressPath(file);
                        LogUtil.i("压缩", e != null ? e.getMessage() : "压缩失败");
                    }
                }).launch();
    }

    /**
     * The mkdirs result is ignored; the path is returned whether the directory was created,
     * already existed or could not be made.
     */
    private static String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    public static void selectPictures(Activity mActivity, int maxCount, boolean isEdit, boolean isCompress, PicturePath picturePath) {

    }

    /**
     * onCompressPath delivers the single result and onError reports gallery failures; onPath is
     * never called by this class.
     */
    public interface PicturePath {
        void onPath(ArrayList<String> fileName);

        void onCompressPath(File file);

        void onError(String errorMg);
    }
}
