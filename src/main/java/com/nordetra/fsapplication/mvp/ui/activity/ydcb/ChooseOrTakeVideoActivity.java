/*
 * Lets the user either start recording or pick a local video from MediaStore, shown newest first
 * in a paged grid, and returns the chosen video's path, duration and orientation as the activity
 * result. initData first goes through checkPermissions, which may defer setup until the permission
 * callback calls initData again. It then reads the duration limits from the intent, creates the
 * adapter and listeners, and loads the first page. Refresh and load-more change the shared pageNum
 * before calling loadVideos. loadVideos queries on an IO thread, and its observer replaces the
 * grid contents when pageNum is 1 and appends to them otherwise.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoItem;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsRecordVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ChooseOrTakeVideoAdapter;
import com.nordetra.fsapplication.util.UiHelper;
import com.nordetra.fsapplication.R;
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

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.PermissionUtil;

public class ChooseOrTakeVideoActivity extends BaseActivity {


    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.back_container)
    View mBack;
    @BindView(R.id.pre_refresh)
    SmartRefreshLayout pre_refresh;

    /**
     * Limits in milliseconds, compared against the MediaStore duration column. They are static, so
     * a value read from one launch's intent becomes the default when a later launch omits the
     * extra.
     */
    private static int minDuration = 3 * 1000;
    private static int maxDuration = 15 * 1000;

    private ChooseOrTakeVideoAdapter adapter;
    private int pageNum = 1;
    /**
     * Rows per query page; it serves as the LIMIT and as the multiplier for the OFFSET in
     * loadVideos.
     */
    private int pageSize = 82;
    /**
     * Read from the "canrecord" extra with a default of true; start does not put this extra, so
     * launches through start keep recording enabled.
     */
    private boolean canRecord;// 视频录制是否开启

    /**
     * Both times are in milliseconds; the caller gets the picked video in onActivityResult under
     * the given request code.
     */
    public static void start(Activity activity, int request,int minTime,int maxTime){
        Intent intent = new Intent(activity,ChooseOrTakeVideoActivity.class);
        intent.putExtra("MIN_DURATION",minTime);
        intent.putExtra("MAX_DURATION",maxTime);
        activity.startActivityForResult(intent,request);
    }

    /**
     * Returns true only when camera, read-storage and write-storage are all granted. Otherwise it
     * requests just the missing ones and returns false, so initData stops and waits for the
     * callback. A grant re-runs setup, and a denial of either kind closes the screen.
     */
    private boolean checkPermissions() {
        List<String> permissions = new ArrayList<>();
        if (!checkPermission(Manifest.permission.CAMERA)) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissions.size() > 0) {
            String[] s = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                s[i] = permissions.get(i);
            }
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    // Re-enters initData, which checks again and, with everything granted, goes on
                    // with setup.
                    initData((Bundle) null);
                }

                @Override
                public void onRequestPermissionFailure(List<String> list) {
                    finish();
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                    finish();
                }
            }, rxPermissions, ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler(), s);
            return false;
        }
        return true;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }

    /**
     * No presenter: this screen reads MediaStore directly in loadVideos.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_or_take_video_2;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (!checkPermissions()) {
            return;
        }

        // An absent extra keeps the current static value as the limit.
        maxDuration = getIntent().getIntExtra("MAX_DURATION", maxDuration);
        minDuration = getIntent().getIntExtra("MIN_DURATION", minDuration);
        canRecord = getIntent().getBooleanExtra("canrecord",true);
        // A zero minimum falls back to 3 s. If the maximum is below the minimum, for example min
        // 5000 and max 4000, the maximum resets to 15000.
        if (minDuration == 0) {
            minDuration = 3000;
        }
        if (maxDuration < minDuration) {
            maxDuration = 15 * 1000;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Draws the layout under the status bar and uses dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must come before loadVideos, because the observer in loadVideos writes to the adapter
        // that setupListeners creates.
        setupListeners();
        loadVideos();
    }

    public void setupListeners() {
        pre_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes onNext replace the adapter contents instead of appending.
                pageNum = 1;
                loadVideos();
            }
        });

        pre_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Any page above 1 makes onNext append, so the grid grows by up to pageSize rows
                // per load.
                pageNum++;
                loadVideos();
            }
        });

        adapter = new ChooseOrTakeVideoAdapter();
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);

            // With recording enabled, position 0 opens the recorder with the current limits and
            // closes this screen without setting a result here.
            if (position == 0 && canRecord) {
                PoliticsRecordVideoActivity.launchWithLongFlag(this, minDuration, maxDuration,true);
                finish();
            } else {
                VideoItem item = (VideoItem) adapter.getItem(position);
                if (item != null) {
                    // dur is in milliseconds. With max 15000, a 20000 ms clip is rejected, and the
                    // toast shows 15000 / 1000 = 15 seconds; integer division means 15500 would
                    // also show 15.
                    if (Long.valueOf(item.dur) > maxDuration) {
                        shortToast("视频时间不能大于" + maxDuration / 1000 + "秒");
                    } else if (Long.valueOf(item.dur) < minDuration) {
                        shortToast("视频时间不能小于" + minDuration / 1000 + "秒");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("video", item.path);
                        intent.putExtra("duration", item.dur);
                        // The resolution text has the form "WxH", stored in item.rotation.
                        // "1920x1080" has width greater than height and gives "0", while
                        // "720x1280" gives "1". Without exactly one "x" separator, no orientation
                        // extra is sent.
                        if (!TextUtils.isEmpty(item.rotation)&&item.rotation.contains("x")){
                            String[] rotations = item.rotation.split("x");
                            if (rotations!=null&&rotations.length==2){
                                String videoDirection = "1";
                                // width and height are compared as numbers; text comparison only as a fallback
                                try {
                                    if (Integer.parseInt(rotations[0].trim()) > Integer.parseInt(rotations[1].trim())) {
                                        videoDirection = "0";
                                    }
                                } catch (NumberFormatException e) {
                                    if (rotations[0].compareTo(rotations[1])>0){
                                        videoDirection = "0";
                                    }
                                }
                                intent.putExtra("orientation", videoDirection);
                            }
                        }
                        // The result carries the file path, the duration as a long in milliseconds
                        // and, when it could be derived, the orientation.
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }

        });

        // Routes through onBackPressed, so leaving this way sets no result.
        mBack.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            onBackPressed();
        });
    }

    @SuppressLint("AutoDispose")
    private void loadVideos(){
        Observable.create(new ObservableOnSubscribe<List<VideoItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoItem>> emitter) throws Exception {
                List<VideoItem> videos = new ArrayList<>();
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Uri mUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // Before Android 11, paging is done by appending LIMIT and OFFSET to the sort
                    // order. Page 3 with 82 rows per page gives "limit 82 offset 164".
                    String order = MediaStore.Video.Media.DATE_ADDED + " DESC limit " + pageSize + " offset " + (pageNum - 1) * pageSize;
                    Cursor cursor;
                    // From API 30 on, the same order, limit and offset go through the
                    // query-argument bundle instead of the sort-order string.
                    if (Build.VERSION.SDK_INT >= 30) {
                        Bundle queryArgs = new Bundle();
                        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Video.Media.DATE_ADDED + " DESC");
                        queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
                        queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, (pageNum - 1) * pageSize);
                        cursor = getContentResolver().query(mUri, null, queryArgs, null);
                    } else {
                        cursor = getContentResolver().query(mUri, null, null, null, order);//直接可以按时间排序
                    }
                    // A null cursor still emits an empty list, so onNext runs and load-more is
                    // switched off.
                    if (cursor != null) {
                        cursor.moveToFirst();
                        //利用游标遍历所有视频的信息
                        while (!cursor.isAfterLast()) {
                            long size = cursor.getLong(cursor.getColumnIndex("_size"));
                            // Rows under 10 bytes are skipped, so a page can hold fewer than
                            // pageSize items even when more pages follow.
                            if (size >= 10) {
                                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                long search_size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                                String resolution = cursor.getString(cursor.getColumnIndexOrThrow("resolution"));
                                // Read as an int and widened, then compared against the limits in
                                // the click handler.
                                long dur = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                //获取视频缩略图
                                String[] mediaColumns = {MediaStore.Video.Media.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
                                // One extra query per video for the first matching thumbnail row.
                                // The path stays empty when there is none, and the cursor is
                                // closed in both cases.
                                Cursor thumbCursor = getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, mediaColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[]{"" + id}, null);
                                String thumbPath = "";
                                if (thumbCursor != null && thumbCursor.moveToFirst()) {
                                    thumbPath = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));
                                }
                                if (thumbCursor != null) {
                                    thumbCursor.close();
                                }

                                VideoItem item = new VideoItem();
                                Log.e("tag", "-----------rui_thumb " + thumbPath);
                                item.id = id;
                                item.path = path;
                                item.dur = dur;
                                // The resolution string goes into rotation, which the click
                                // handler splits on "x" to derive the orientation.
                                item.rotation = resolution;
                                item.title = title;
                                videos.add(item);
                            }

                            cursor.moveToNext();
                        }
                        // Any exception thrown inside this subscribe reaches onError instead of
                        // onNext.
                        cursor.close();
                        emitter.onNext(videos);
                    } else {
                        timber.log.Timber.e("test----on cursor null");
                        emitter.onNext(videos);
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<VideoItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<VideoItem> videoItems) {

                        // Page 1, from the first load or a refresh, replaces the grid; later pages
                        // append to it.
                        if (pageNum == 1) {
                            adapter.setVideos(videoItems);
                        } else {
                            adapter.addVideos(videoItems);
                        }
                        pre_refresh.finishLoadMore();
                        pre_refresh.finishRefresh();
                        // Load-more stays on while pages return items; the first empty page turns
                        // it off until a refresh returns data.
                        pre_refresh.setEnableLoadMore(UiHelper.isNotEmpty(videoItems));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops both indicators so the layout is not left spinning, then tells the
                        // user that loading failed.
                        timber.log.Timber.e(e);
                        pre_refresh.finishLoadMore();
                        pre_refresh.finishRefresh();
                        shortToast("视频加载失败");
                    }

                    @Override
                    public void onComplete() {
                        // Also covers the unmounted-storage case, where no onNext arrives to stop
                        // the indicators.
                        pre_refresh.finishLoadMore();
                        pre_refresh.finishRefresh();
                    }
                });
    }
}
