/*
 * Lists the device's JPEG and PNG images, most recently modified first, in a grid, and lets the
 * user toggle up to 12 of them. After each tap it reports the selection list to a
 * SelectionListener. initData builds the adapter and refresh listeners before the first load,
 * because loadImages delivers into the shared images list that the adapter displays. The
 * MediaStore query runs on an io thread and its result is appended on the main thread.
 * Pull-to-refresh clears images and queries again, while load-more stops at once because one query
 * returns every match.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.tcvideo.activity.TCVideoChooseVideoAndImageActivity;
import com.nordetra.fsapplication.tcvideo.adapter.TCChooseImageAdapter;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

public class TCChooseImageFragment extends SimpleFragment {


    @BindView(R.id.smi_gv_image)
    GridView mGridView;
    /**
     * Selection in tap order. It holds the same ImageInfo objects as images, and their selected
     * flags are kept in step with membership here.
     */
    private ArrayList<ImageInfo> selectedImages = new ArrayList<>();
    private TCChooseImageAdapter adapter;

    @BindView(R.id.pre_prsv_image)
    SmartRefreshLayout pre_refresh;
    private int page = 1;
    /**
     * Given to the adapter through setImages, so loads and refreshes change this list in place
     * instead of replacing it.
     */
    private List<ImageInfo> images = new ArrayList<>();

    TCVideoChooseVideoAndImageActivity.SelectionListener selectListener;
    private File photoFile;


    @Override
    public void handleMessage(Message message) {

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

    /**
     * initView must run first, because loadImages' callback calls notifyDataSetChanged on the
     * adapter that initView creates.
     */
    @Override
    public void initData() {
        initView();
        loadImages();
    }

    /**
     * Each call queries the whole collection and appends the result to images, so a caller that
     * wants a fresh list clears images first.
     */
    private void loadImages() {
        Observable.create(new ObservableOnSubscribe<List<ImageInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageInfo>> emitter) throws Exception {
                List<ImageInfo> images = new ArrayList<>();
                Uri imageUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                ContentResolver contentResolver = getContext().getContentResolver();
                // Selects rows whose MIME type is image/jpeg or image/png, ordered by modification
                // date descending.
                Cursor cursor = contentResolver.query(imageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                // With no cursor, an empty list is emitted, so onNext still stops the indicators.
                if (cursor == null) {
                    emitter.onNext(images);
                    return;
                }
                // On an empty cursor isAfterLast is true at once, so the loop body never runs and
                // an empty list is emitted.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                    long size = cursor.getLong(sizeColumn);
                    // Rows with a size of 0 are skipped, so empty files never reach the grid.
                    if (size >= 1) {
                        // The file path from the DATA column is what each ImageInfo is built from.
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                        ImageInfo image = new ImageInfo(path);
                        images.add(image);
                    }
                    cursor.moveToNext();
                }
                // The emitter never calls onComplete, so the observer only ever gets onNext or
                // onError.
                cursor.close();
                emitter.onNext(images);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ImageInfo> loaded) {
                        // Both indicators are stopped whichever action started the load.
                        pre_refresh.finishLoadMore();
                        pre_refresh.finishRefresh();
                        // An empty result turns load-more off, and no later result in this code
                        // turns it back on.
                        if (loaded.isEmpty()) {
                            pre_refresh.setEnableLoadMore(false);
                        }
                        // Appends rather than replaces, which is why the refresh listener clears
                        // images before loading.
                        images.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passing false marks the refresh or load as failed. images and the grid
                        // stay as they were.
                        pre_refresh.finishLoadMore(false);
                        pre_refresh.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_choose_image, container, false);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 273, only a photoFile that exists and is nonempty is announced through
        // a media scanner broadcast and added to the adapter.
        if (requestCode == 273) {
            if (photoFile != null && photoFile.exists() && photoFile.length() != 0) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile));
                getActivity().sendBroadcast(intent);
                adapter.addImage(photoFile.getAbsolutePath());
            }
        }
    }

    public void setSelectListener(TCVideoChooseVideoAndImageActivity.SelectionListener selectListener) {
        this.selectListener = selectListener;
    }




    public void initView() {
        adapter = new TCChooseImageAdapter();
        pre_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing images first matters because each load appends to them.
                page = 1;
                images.clear();
                loadImages();

            }
        });

        pre_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                // Every matching image is already loaded by a single query, so there is no next page.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // The adapter holds this very list, so later addAll and clear calls appear once
        // notifyDataSetChanged runs.
        adapter.setImages(images);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            Tracker.onItemClick(parent, view, position, id);
            ImageInfo image = (ImageInfo) adapter.getItem(position);
            if (image == null) return;

            /*选中图片*/
            if (image.selected) {
                // The image is removed by equality from selectedImages and its flag is cleared, so
                // the grid redraws it unselected.
                selectedImages.remove(image);
                image.selected = false;
                adapter.notifyDataSetChanged();
            } else {
                // At 12 selections a toast is shown and nothing changes, yet the listener below is
                // still called with the unchanged list.
                if (selectedImages.size() == 12) {
                    shortToast("最多选择12张图片");
                } else {
                    selectedImages.add(image);
                    image.selected = true;
                    adapter.notifyDataSetChanged();
                }
            }

            // Passes selectedImages itself, so the listener receives the fragment's own list after
            // every tap, even when the cap blocked the change.
            if (selectListener != null) {
                selectListener.onSelectionChanged(selectedImages);
            }

        });



    }
}
