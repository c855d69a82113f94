/*
 * Image picker that shows the device's JPEG and PNG images in a grid, with position 0 opening the
 * camera, and returns the chosen file paths. Callers use the startPicker methods to pass
 * preselected paths, a maximum count or a label for the finish button. initData reads those
 * extras, builds the grid and loads images once read-storage permission is granted. Images are
 * queried on an IO thread, newest first, then marked against the preselected paths on the main
 * thread. Grid taps keep selectedImages and each item's selected flag in step, and tapping the
 * count label returns the selected paths with RESULT_OK.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ChooseImageOrTakePhotoAdapter;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

/**
 * 选择图片
 */

public class ChooseImageOrTakePhotoActivity extends BaseActivity{
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.choose_image_count)
    TextView mChooseCount;
    @BindView(R.id.back_container)
    View mBack;
    private ChooseImageOrTakePhotoAdapter adapter;

    /**
     * Selected items in the order they were chosen; the returned paths follow this order.
     */
    private ArrayList<ImageInfo> selectedImages = new ArrayList<>();
    private List<String> preSelected;
    /**
     * Overwritten in initData from the intent and defaults to 9 when the extra is absent, as it is
     * for startPickerWithSendLabel.
     */
    private int maxCount = 9;

    private File tempFile;

    /**
     * Finish button text used only while at least one image is selected; otherwise the button
     * shows the default text.
     */
    private String sendLabel;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_image_or_take_photo;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xFF000000);
        }
        sendLabel = getIntent().getStringExtra("keySend");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Null when no preselection was passed, and onNext then skips the marking step.
        preSelected = getIntent().getStringArrayListExtra(ChooseImageOrTakePhotoActivity.SELECTED_IMAGES);
        maxCount = getIntent().getIntExtra(ChooseImageOrTakePhotoActivity.MAX_COUNT, 9);
        initGrid();
        loadImages();
        // An empty selection returns an empty list, so the caller always receives the images
        // extra.
        mChooseCount.setOnClickListener(view -> {
            ArrayList<String> images = new ArrayList<>();
            if(selectedImages!=null&&!selectedImages.isEmpty()){
                for(ImageInfo info : selectedImages){
                    images.add(info.path);
                }
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("images", images);
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    /**
     * Returns true only if camera permission is already held. Otherwise it starts a permission
     * request and returns false, so this tap does not open the camera; the callbacks take no
     * action.
     */
    private boolean ensureCameraPermission(){
        List<String> permissions = new ArrayList<>();
        if(!checkPermission(Manifest.permission.CAMERA)){
            permissions.add(Manifest.permission.CAMERA);
        }
        if(permissions.size()>0){//请求权限
            String[] requests = new String[permissions.size()];
            for(int i=0;i<permissions.size();i++){
                requests[i] = permissions.get(i);
            }
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionFailure(List<String> permissions) {

                }

                @Override
                public void onRequestPermissionSuccess() {

                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

                }
            }, new RxPermissions(this), me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler(), requests);
            return false;
        }else{
            return true;
        }
    }

    private void launchCamera(){
        if(!ensureCameraPermission()){
            return;
        }
        // The timestamp gives each capture its own file in the external storage root.
        String fileName = "tc_image_" + System.currentTimeMillis() + ".jpg";
        tempFile = new File(Environment.getExternalStorageDirectory(), fileName);
        //启动拍照,并保存到临时文件
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri mUri;
        // Below API 24 a plain file URI is passed. From 24 on, a FileProvider content URI with
        // this authority is used, because file URIs exposed to other apps are rejected there.
        if (Build.VERSION.SDK_INT < 24) {
            mUri = Uri.fromFile(tempFile);
        } else {
            mUri = FileProvider.getUriForFile(this,
                    "com.nordetra.fsapplication.fileprovider", tempFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        // The result returns in onActivityResult under the same 0x111 code.
        startActivityForResult(intent, 0x111);
    }

    private void loadImages() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                shortToast("请在设置中开启权限");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                shortToast("请在设置中开启权限");
            }

            @Override
            public void onRequestPermissionSuccess() {
                Observable.create((ObservableOnSubscribe<List<ImageInfo>>) emitter -> {
                    List<ImageInfo> images = new ArrayList<>();
                    //获取所有图片
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver contentResolver = getContentResolver();
                    // Selects only JPEG and PNG rows, sorted by modification date with the newest
                    // first.
                    Cursor cursor = contentResolver.query(uri,null,MediaStore.Images.Media.MIME_TYPE+"=? or "+MediaStore.Images.Media.MIME_TYPE+"=?",
                            new String[]{"image/jpeg","image/png"},MediaStore.Images.Media.DATE_MODIFIED+" desc");
                    if(cursor==null){
                        return;
                    }
                    // On an empty cursor, moveToFirst leaves it after the last row, so the loop
                    // adds nothing and an empty list is emitted.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // The DATA column holds the file path, which is both matched against
                        // preselected paths and returned to the caller.
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        images.add(new ImageInfo(path));
                        cursor.moveToNext();
                    }
                    cursor.close();
                    emitter.onNext(images);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<ImageInfo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(List<ImageInfo> images) {
                                // Matching is by exact path; a path that appears twice in
                                // preSelected adds the same item to selectedImages twice.
                                if(preSelected!=null&&!preSelected.isEmpty()&&images!=null&&!images.isEmpty()){
                                    for(String image : preSelected){
                                        for(ImageInfo info : images){
                                            if(!TextUtils.isEmpty(image)&&image.equals(info.path)){
                                                info.selected = true;
                                                selectedImages.add(info);
                                            }
                                        }
                                    }
                                }
                                // Flags are set before the adapter gets the list, so the first
                                // draw already shows the preselection.
                                adapter.setImages(images);
                                syncSelectView();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }, new RxPermissions(this), me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler(), Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected boolean checkPermission(String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    public void initGrid() {
        adapter = new ChooseImageOrTakePhotoAdapter();
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener((adapterView, view, position, l) -> {
            // Position 0 is the camera cell; other positions are read as images through
            // adapter.getItem.
            if(position==0){//拍照
                launchCamera();
                return;
            }
            ImageInfo item = (ImageInfo) adapter.getItem(position);
            if(item==null){
                return;
            }
            // Tapping a selected item always deselects it, even when the limit has been reached.
            if(item.selected){
                selectedImages.remove(item);
                item.selected = false;
                adapter.notifyDataSetChanged();
                syncSelectView();
                return;
            }
            // With maxCount 9 and nine images chosen, a tenth tap only shows the limit message.
            if(selectedImages.size()>=maxCount){
                shortToast("最多选择"+maxCount+"张图片");
                syncSelectView();
                return;
            }
            selectedImages.add(item);
            item.selected = true;
            adapter.notifyDataSetChanged();
            syncSelectView();
        });
        mBack.setOnClickListener(v -> onBackPressed());
    }

    private void syncSelectView(){
        // Switches to sendLabel only when something is selected and a label was passed.
        if(selectedImages.size()>0 && !TextUtils.isEmpty(sendLabel)){
            mChooseCount.setText(sendLabel);
        }else{
            mChooseCount.setText("完成");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips a capture file that is missing or empty.
        if(requestCode==0x111&&tempFile!=null&&tempFile.exists()&&tempFile.length()!=0){//拍照返回
            //更新相册
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(tempFile);//指定文件
            scanIntent.setData(uri);
            // The scan broadcast asks the media scanner to index the photo so later gallery
            // queries include it.
            sendBroadcast(scanIntent);
            // The new path goes straight to the adapter and is not selected automatically.
            adapter.addImage(tempFile.getAbsolutePath());//添加图片
        }
    }

    private static final String SELECTED_IMAGES = "SELECTED_IMAGES";
    private static final String MAX_COUNT = "maxCount";

    /**
     * Uses the default limit of 9.
     */
    public static void startPicker(Activity activity, ArrayList<String> selectedImages, int requestCode) {
        startPickerWithCount(activity, selectedImages, requestCode, 9);
    }

    public static void startPickerWithCount(Activity activity, ArrayList<String> selectedImages, int requestCode,int maxCnt) {
        Intent intent = new Intent(activity, ChooseImageOrTakePhotoActivity.class);
        Bundle bundle = new Bundle();
        if (selectedImages != null) {
            bundle.putStringArrayList(ChooseImageOrTakePhotoActivity.SELECTED_IMAGES, selectedImages);
        }
        bundle.putInt(MAX_COUNT, maxCnt);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes no maximum, so initData falls back to 9.
     */
    public static void startPickerWithSendLabel(Activity activity, ArrayList<String> selectedImages, int requestCode,String sendLabel){
        Intent intent = new Intent(activity, ChooseImageOrTakePhotoActivity.class);
        Bundle bundle = new Bundle();
        if (selectedImages != null) {
            bundle.putStringArrayList(ChooseImageOrTakePhotoActivity.SELECTED_IMAGES, selectedImages);
        }
        if(!TextUtils.isEmpty(sendLabel)){
            bundle.putString("keySend",sendLabel);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }

    @Override
    public IPresenter obtainPresenter() {
        // Without a presenter, handleMessage and showMessage have nothing to act on.
        return null;
    }

}
