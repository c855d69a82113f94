/*
 * Shows the device's JPEG and PNG images in a grid and lets the user pick up to nine, reporting
 * the picks to a callback. initData builds the adapter and the click handler, then loadImages
 * queries MediaStore on an IO thread and hands the paths, newest first, to the adapter on the main
 * thread. Each click toggles an item's selected flag and its membership in selectedImages, and the
 * whole list is passed to the listener after every click. onDestroyView disposes the pending
 * query, and onActivityResult adds a captured photo file to the media index and to the grid.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseVideoOrImageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ChooseImageAdapter;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

public class ChooseImageFragment extends SimpleFragment {
    @BindView(R.id.grid_view)
    GridView mGridView;

    private ChooseImageAdapter adapter;
    private File photoFile;
    /**
     * Keeps picks in click order; the click handler caps it at nine, and this same list instance
     * is passed to the listener each time.
     */
    private ArrayList<ImageInfo> selectedImages = new ArrayList<>();
    ChooseVideoOrImageActivity.ImagesCallback listener;
    private Disposable mDisposable;

    @Override
    public void initData() {

        // initView must run before loadImages, because onNext writes into the adapter that
        // initView creates.
        initView();

        loadImages();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_images, container, false);
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    private void loadImages() {

        Observable.<List<ImageInfo>>create(emitter -> {
            List<ImageInfo> mAllImgFiles = new ArrayList<ImageInfo>();
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = getContext().getContentResolver();

//只查询jpeg和png的图片
            Cursor cursor = mContentResolver.query(mImageUri, null,
                    MediaStore.Images.Media.MIME_TYPE + "=? or "
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED+" desc");
            // If the provider returns no cursor, the emitter ends without emitting anything, so
            // the grid stays empty.
            if (cursor == null) {
                return;


            }
            // Rows are read from first to last, so the paths keep the newest-first DATE_MODIFIED
            // order of the query.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                ImageInfo outwardDTO = new ImageInfo(imagePath);
                mAllImgFiles.add(outwardDTO);
                cursor.moveToNext();
            }
            cursor.close();
            // The full list is emitted once, after the cursor has been closed.
            emitter.onNext(mAllImgFiles);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so onDestroyView can dispose it and stop onNext
                        // from touching the adapter after the view is gone.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(List<ImageInfo> value) {
                        adapter.setImages(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ChooseImageFragment", "loadImages failed", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops a late result from reaching the adapter;
        // nulling the field makes a repeat call skip this step.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroyView();
    }

    public void setListener(ChooseVideoOrImageActivity.ImagesCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 273, the photo file is used only if it exists and is non-empty; the
        // broadcast asks the media scanner to index it, and its path is then added to the grid.
        if (requestCode == 273) {
            if (this.photoFile != null && this.photoFile.exists() && this.photoFile.length() != 0L) {
                getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(this.photoFile)));
                adapter.addImage(photoFile.getAbsolutePath());
            }
        }
    }

    public void initView() {
        adapter = new ChooseImageAdapter();
        mGridView.setAdapter(adapter);
        // Tracker.onItemClick records the click first, and a null item is then ignored.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            Tracker.onItemClick(parent, view, position, id);
            ImageInfo item = (ImageInfo) adapter.getItem(position);
            if (item == null) {
                return;
            }

            // A selected item is removed and unflagged; an unselected one is added only while
            // fewer than nine are chosen, so with nine already selected a tenth click just shows
            // the toast.
            boolean selected = item.selected;
            if (selected) {
                selectedImages.remove(item);
                item.selected = false;
                adapter.notifyDataSetChanged();
            } else {

                if (selectedImages.size() == 9) {
                    shortToast("最多选择9张图片");
                } else {
                    selectedImages.add(item);
                    item.selected = true;
                    adapter.notifyDataSetChanged();
                }
            }

            // The listener runs after every click, including a rejected tenth pick, and receives
            // the current list.
            if (listener != null) {
                listener.onImagesSelected(selectedImages);
            }
        });
    }
}
