/*
 * Shows device images in a grid, lets the user toggle up to a maximum number of them, and returns
 * the chosen ones to the caller. initData reads the maximum and any preselected paths, asks the
 * media scanner to index the camera folder, and adds a title-bar count label that also confirms
 * the choice. It then builds the grid and starts loading. The load runs on an IO thread and
 * records preselected images by their index in the passed list. On the main thread, those images
 * are appended in that order before the adapter receives every image.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.tcvideo.adapter.TCChooseImageAdapter;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;
import com.nordetra.fsapplication.R;

public class ChoosePhotoActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.grid_view)
    GridView mGridView;

    private TCChooseImageAdapter adapter;
    private TextView selectedCountView;
    /**
     * Upper limit on selections. It comes from the extra_image extra and defaults to 9.
     */
    private int maxCount = 9;
    /**
     * Selected images in selection order: preselected ones first, in the passed order, then tapped
     * ones. Confirm returns this list.
     */
    private ArrayList<ImageInfo> selectedImages = new ArrayList<ImageInfo>();
    /**
     * Maps the index of each preselected path in selectedPaths to its ImageInfo. It is filled on
     * the IO thread and read in onNext.
     */
    private HashMap<Integer, ImageInfo> selectedMap = new HashMap<>();

    /**
     * Paths passed in by startWithSelection. This is null when start was used.
     */
    ArrayList<String> selectedPaths;

    private void loadImages() {

        Observable.create((ObservableOnSubscribe<List<ImageInfo>>) emitter -> {
            List<ImageInfo> images = new ArrayList<>();

            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = getContentResolver();

            // Rows come newest-modified first, and every row is listed with no size filter.
            Cursor cursor = mContentResolver.query(mImageUri, null, null, null, "date_modified desc");
            // A null cursor ends the source without emitting, so the adapter never receives a
            // list.
            if (cursor == null) {
                return;
            }
            // Runs at most once, moving to the first row before the loop below.
            while (cursor.moveToFirst()) {
                break;
            }
            while (!cursor.isAfterLast()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                ImageInfo ii = new ImageInfo(path);
                // Remember preselected images by their position in the passed list
                if (selectedPaths != null && selectedPaths.size() > 0 && selectedPaths.contains(path)) {
                    ii.selected = true;
                    // indexOf gives the path's first position. If the store lists the same path
                    // twice, the later ImageInfo replaces the earlier one under that key.
                    selectedMap.put(selectedPaths.indexOf(path), ii);
                }
                images.add(ii);
                cursor.moveToNext();
            }
            cursor.close();
            emitter.onNext(images);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ImageInfo> images) {
                        // Example: passed paths [a, b] found in the order b, a get keys 1 and 0,
                        // and sorting by key appends a and then b.
                        if (selectedMap.size() > 0) {
                            List<Map.Entry<Integer, ImageInfo>> mapList = new ArrayList<>(selectedMap.entrySet());
                            Collections.sort(mapList, new Comparator<Map.Entry<Integer, ImageInfo>>() {
                                @Override
                                public int compare(Map.Entry<Integer, ImageInfo> o1, Map.Entry<Integer, ImageInfo> o2) {
                                    // Keys are compared as numbers, so indices keep the passed order.
                                    return o1.getKey().compareTo(o2.getKey());
                                }
                            });
                            for (int i = 0; i < mapList.size(); i++) {
                                Map.Entry<Integer, ImageInfo> entry = mapList.get(i);
                                selectedImages.add(entry.getValue());
                            }
                            // The label is refreshed here because the preselection is only known
                            // after the load.
                            selectedCountView.setText("选择（" + selectedImages.size() + "）");
                        }
                        adapter.setImages(images);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The result always comes back under request code 134.
     */
    public static void start(Activity context, int maxCount) {
        Intent i = new Intent(context, ChoosePhotoActivity.class);
        i.putExtra("extra_image", maxCount);
        context.startActivityForResult(i, 134);
    }

    public static void startWithSelection(Activity context, int maxCount, ArrayList<String> selection) {
        Intent i = new Intent(context, ChoosePhotoActivity.class);
        i.putExtra("extra_image", maxCount);
        // Paths in this list become preselected if the store holds them, and their order sets the
        // order in which they are returned.
        i.putExtra("extra_stringinfo", selection);
        context.startActivityForResult(i, 134);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_choose_photo;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    /**
     * Asks the media scanner to index the camera folder. sendBroadcast does not wait, so the query
     * in loadImages is not guaranteed to run after the scan.
     */
    private void scanCameraFolder() {
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        String path = Environment.getExternalStorageDirectory()
                + "/DCIM/Camera";
        File dir = new File(path);
        Uri uri = Uri.fromFile(dir);
        scan.setData(uri);
        sendBroadcast(scan);
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras must be read before loadImages, because its background work reads
        // selectedPaths.
        maxCount = getIntent().getIntExtra("extra_image", 9);
        selectedPaths = getIntent().getStringArrayListExtra("extra_stringinfo");
        scanCameraFolder();
        TitleBar.TitleBarAction2 action = new TitleBar.TitleBarAction2("选择（0）") {
            @Override
            public void performAction(View v) {
                String text = selectedCountView.getText().toString();
                // Confirming with nothing selected only shows a toast and keeps the screen open.
                if (selectedImages.size() <= 0) {
                    shortToast("请选择至少一张图片");
                } else {
                    ArrayList<String> strings = new ArrayList<String>();
                    for (ImageInfo info : selectedImages) {
                        strings.add(info.path);
                    }
                    Intent data = new Intent();
                    // Paths go under images and the ImageInfo objects under images1, both in
                    // selectedImages order.
                    data.putStringArrayListExtra("images", strings);
                    data.putParcelableArrayListExtra("images1", selectedImages);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        };
        titleBar.addAction(action);
        // The action's view is the count label, which onNext and the tap handler rewrite.
        selectedCountView = (TextView) titleBar.getActionView(action);
        selectedCountView.setTextColor(Color.parseColor("#2E8CFF"));

        // The adapter and the label must exist before loadImages, because its onNext uses both.
        setupGrid();
        loadImages();
    }

    public void setupGrid() {
        adapter = new TCChooseImageAdapter();
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
            ImageInfo image = (ImageInfo) adapter.getItem(position);
            if (image == null) {
                return;
            }
            // Tapping a selected image removes that object from selectedImages and clears its
            // flag, so the cell redraws as unselected.
            if (image.selected) {
                selectedImages.remove(image);
                image.selected = false;
                adapter.notifyDataSetChanged();
            } else if (selectedImages.size() == maxCount) {
                shortToast("最多选择" + maxCount + "张图片");
            } else {
                selectedImages.add(image);
                image.selected = true;
                adapter.notifyDataSetChanged();
            }
            if (selectedImages.size() > 0) {
                selectedCountView.setText("选择（" + selectedImages.size() + "）");
            } else {
                selectedCountView.setText("选择（0）");
            }
        });
    }

    private File cameraFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 273) {
            if (cameraFile != null && cameraFile.exists() && cameraFile.length() != 0) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(cameraFile));
                sendBroadcast(intent);
                adapter.addImage(cameraFile.getAbsolutePath());
            }
        }
    }
}
