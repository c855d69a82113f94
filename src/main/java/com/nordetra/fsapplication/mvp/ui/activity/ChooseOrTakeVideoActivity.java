/*
 * Lets the user either open the recorder or pick a device video whose length lies within a
 * millisecond range, and returns the pick to the caller. start passes the range as extras, and
 * initData clamps it into the static bounds, builds the grid and then asks for storage and camera
 * permission. Once permission is granted, the media store is read on an IO thread into VideoInfo
 * items, newest first, and handed to the adapter on the main thread. A tap checks the video's
 * duration against the bounds and finishes with its path, duration, thumbnail and, when it can be
 * worked out, an orientation flag.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.Manifest;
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

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsRecordVideoActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ChooseOrTakeVideoAdapter;
import com.nordetra.fsapplication.tcvideo.data.VideoInfo;
import com.nordetra.fsapplication.R;

import ecomm.lib_comm.permission.PermissionRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

public class ChooseOrTakeVideoActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.back_container)
    View mBack;

    private ChooseOrTakeVideoAdapter adapter;

    private Disposable mLoadDisposable;

    // 最长视频时长
    private static int maxDuration = 15000;
    /**
     * Lower bound in milliseconds. Like maxDuration it is static, so initData's defaults are
     * whatever an earlier launch left, not always 3000 and 15000.
     */
    private static int minDuration = 3000;

    /**
     * The caller gets the result under its own requestCode. Both durations are in milliseconds,
     * and initData replaces a zero minimum or a maximum below the minimum.
     */
    public static void start(Activity activity, int requestCode, int MIN_DURATION, int MAX_DURATION) {
        Intent i = new Intent(activity, ChooseOrTakeVideoActivity.class);
        i.putExtra("MIN_DURATION", MIN_DURATION);
        i.putExtra("MAX_DURATION", MAX_DURATION);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_choose_or_take_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Example: extras of 5000 and 2000 keep the minimum at 5000 and reset the maximum to
        // 15000, because 2000 < 5000. Extras of 0 and 60000 give 3000 and 60000.
        maxDuration = getIntent().getIntExtra("MAX_DURATION", maxDuration);
        minDuration = getIntent().getIntExtra("MIN_DURATION", minDuration);
        if (minDuration == 0) {
            minDuration = 3000;
        }
        if (maxDuration < minDuration) {
            maxDuration = 15 * 1000;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The adapter must exist before loading starts, because the load's onNext hands its list
        // straight to it.
        setupViews();
        checkPermissionsAndLoad();
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending load from delivering its list to the adapter of a destroyed
        // screen.
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
        }
    }

    /**
     * Videos are read only from onPermissionsGranted, so if the permissions are not granted, no
     * list reaches the adapter.
     */
    private void checkPermissionsAndLoad() {
        final String permission_denied = getString(R.string.permission_denied);

        String[] requestList = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        new PermissionRequest(this, this, requestList) {
            @Override
            protected String getTipMessage(int requestCode, ArrayList<String> allPermission, boolean isAllRequestedPermissionGranted) {
                // Request code 0 gets the denial text, and every other code gets an empty tip.
                if (requestCode == 0) {
                    return permission_denied;
                }
                return "";
            }

            @Override
            protected void onPermissionsGranted(ArrayList<String> allPermission) {
                super.onPermissionsGranted(allPermission);
                // The query runs on an IO thread and the list is delivered on the main thread. The
                // source emits at most one list and never calls onComplete.
                Observable.create((ObservableOnSubscribe<List<VideoInfo>>) emitter -> {
                    List<VideoInfo> videos = new ArrayList<>();
                    // When external storage is not mounted, nothing is emitted and the adapter
                    // never receives a list.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        Uri mImageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        ContentResolver mContentResolver = getContentResolver();

                        // Sorting by date_added DESC puts the newest videos first.
                        Cursor cursor = mContentResolver.query(mImageUri, null, null, null, "date_added DESC");
                        // A null cursor also ends the source without emitting anything.
                        if (cursor == null) {
                            return;
                        }
                        // This runs at most once: it moves to the first row and breaks, leaving
                        // the loop below to stop at isAfterLast.
                        while (cursor.moveToFirst()) {
                            break;
                        }
                        while (!cursor.isAfterLast()) {
                            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                            // Skip empty files
                            if (size < 1) {
                                cursor.moveToNext();
                                continue;
                            }
                            String portrait = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            // DURATION is in milliseconds, the same unit as the bounds checked
                            // when a cell is tapped.
                            int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            int vid = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            String selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
                            String[] selectionArgs = {vid + ""};
                            String[] projection_thumb = {
                                    MediaStore.Video.Thumbnails.DATA,
                                    MediaStore.Video.Thumbnails.VIDEO_ID};
                            // Each video gets its own thumbnail query keyed by its _ID. The DATA
                            // path of the first matching row is used, or an empty string when no
                            // row matches.
                            Cursor thumbCursor = getContentResolver()
                                    .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                            projection_thumb, selection, selectionArgs, null);
                            String thumb = "";
                            if (thumbCursor != null && thumbCursor.moveToFirst()) {
                                thumb = thumbCursor.getString(thumbCursor
                                        .getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                            }
                            // Closing the cursor here means only one thumbnail cursor per video is
                            // open at a time.
                            if (thumbCursor != null) {
                                thumbCursor.close();
                            }
                            Log.e("tag", "---------------------" + videoPath + "  " + duration + "  thumb" + thumb);
                            videos.add(new VideoInfo(vid, videoPath, title, thumb, duration, portrait));
                            cursor.moveToNext();
                        }
                        cursor.close();
                        // The whole list, which may be empty, is emitted once, after the cursor is
                        // closed.
                        emitter.onNext(videos);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<VideoInfo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mLoadDisposable = d;
                            }

                            @Override
                            public void onNext(List<VideoInfo> videoInfos) {
                                // Replaces the adapter's contents with the full list in one call.
                                adapter.setVideos(videoInfos);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        };
    }

    public void setupViews() {
        adapter = new ChooseOrTakeVideoAdapter();
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
            // The first cell opens the recorder
            if (position == 0) {
                // Only the bounds are passed on, and this screen finishes without setting a
                // result.
                PoliticsRecordVideoActivity.launchFromContext(ChooseOrTakeVideoActivity.this, minDuration, maxDuration);
                finish();
            } else {
                // If getItem returns null, the tap does nothing.
                VideoInfo video = (VideoInfo) adapter.getItem(position);
                if (video != null) {
                    // The bounds are inclusive: a 15000 ms video passes when maxDuration is 15000.
                    if (video.duration > maxDuration) {
                        // The toast shows whole seconds by integer division, so a maxDuration of
                        // 15500 shows 15.
                        shortToast("视频时间不能大于" + maxDuration / 1000 + "秒");
                    } else if (video.duration < minDuration) {
                        shortToast("视频时间不能小于" + minDuration / 1000 + "秒");
                    } else {
                        Intent intent = new Intent();
                        // Resolution is "widthxheight"; "0" when width sorts after height
                        if (!TextUtils.isEmpty(video.rotation) && video.rotation.contains("x")) {
                            String[] split = video.rotation.split("x");
                            // Orientation is added only when the string splits into exactly two
                            // parts. Otherwise the result has no orientation extra.
                            if (split != null && split.length == 2) {
                                // The two parts are compared by length, then character by character.
                                // "1920x1080" gives "0", and "1080x1920" gives "1".
                                int result = split[0].length() != split[1].length()
                                        ? split[0].length() - split[1].length()
                                        : split[0].compareTo(split[1]);
                                intent.putExtra("orientation", result > 0 ? "0" : "1");
                            }


                        }
                        // The caller reads the file path from video, the length in milliseconds
                        // from duration, and the thumbnail path, which may be empty, from image.
                        intent.putExtra("video", video.path);
                        intent.putExtra("duration", video.duration);
                        intent.putExtra("image", video.thumb);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

            }
        });
        // The back view acts like the system back key.
        mBack.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            onBackPressed();
        });
    }
}
