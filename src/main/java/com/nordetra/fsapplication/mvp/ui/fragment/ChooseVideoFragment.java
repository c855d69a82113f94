/*
 * Lists the device's videos in a grid, newest first, and hands the path of a tapped video back to
 * the calling activity as its result. The media store query runs on an IO thread through an RxJava
 * Observable, and the finished list is delivered on the main thread to the adapter. initData
 * builds the adapter and click handler, onActivityCreated starts the load, and onDestroyView
 * disposes the subscription kept in mDisposable. onNext writes straight into the adapter, so the
 * adapter from initView has to exist when the list arrives.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.ChooseVideoAdapter;
import com.nordetra.fsapplication.tcvideo.data.VideoInfo;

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

public class ChooseVideoFragment extends SimpleFragment {

    @BindView(R.id.grid_view)
    GridView mGridView;

    private ChooseVideoAdapter adapter;

    /**
     * Set in onSubscribe so onDestroyView can cancel a load that is still running when the view
     * goes away.
     */
    private Disposable mDisposable;

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; this fragment queries the media store itself.
        return null;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    private void loadVideos(){
        // Builds the whole list inside the emitter and emits it once; nothing is emitted when
        // storage is not mounted or the query returns no cursor, so the grid stays as it is.
        Observable.create((ObservableOnSubscribe<List<VideoInfo>>) emitter -> {
            List<VideoInfo> infos = new ArrayList<>();
            if (Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                Uri mImageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Cursor mCursor = getContext().getContentResolver().query(mImageUri, null,
                        null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");//倒序查询

                if (mCursor == null){
                    return;
                }
                // Walking from first until after-last also covers an empty cursor: isAfterLast is
                // true at once and the loop body never runs.
                mCursor.moveToFirst();
                while (!mCursor.isAfterLast()) {
                    String videoTitle = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE));
                    String videoPath = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                    long videoSize = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE));
                    long videoTime = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                    int id = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    // For each video a second query looks up its thumbnail row by the video's _ID,
                    // asking only for the thumbnail file path and the video id.
                    String[] projection = new String[]{MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
                    String selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
                    String[] selectionArgs = new String[]{id + ""};
                    Cursor thumbCursor = getContext().getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                    // Stays empty when no thumbnail row exists, so each entry still gets a
                    // non-null thumb string.
                    String videoThumb = "";
                    if (thumbCursor != null && thumbCursor.moveToFirst()) {
                        videoThumb = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                    }
                    // Closed whether or not a row was found, so each per-video query releases its
                    // cursor before the next iteration.
                    if (thumbCursor != null) {
                        thumbCursor.close();
                    }
                    // Entries are appended in cursor order, so the list keeps the newest-first
                    // sort.
                    infos.add(new VideoInfo(id, videoPath, videoTitle, videoThumb, videoTime));
                    mCursor.moveToNext();
                }
                mCursor.close();
                emitter.onNext(infos);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<VideoInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(List<VideoInfo> videoInfos) {
                        // Replaces the grid contents on the main thread.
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

    @Override
    public void initData() {
        // This calls the no-argument initView that wires the adapter, not the inflating overload
        // further down.
        initView();
    }

    public void initView(){
        adapter = new ChooseVideoAdapter();
        mGridView.setAdapter(adapter);
        // A tap puts the item's file path in the result intent under the video extra, sets type to
        // video, then finishes the host activity.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            Tracker.onItemClick(parent, view, position, id);
            VideoInfo item = (VideoInfo) adapter.getItem(position);
            if (item != null){
                String path = item.path;
                Intent intent = new Intent();
                intent.putExtra("type","video");
                intent.putExtra("video",path);
                Activity activity = getActivity();
                // Skipped when the fragment is no longer attached, since getActivity then returns
                // null.
                if (activity!=null) {
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load starts here, once the activity exists, because the query needs getContext for
        // its content resolver.
        loadVideos();
    }

    @Override
    public void onDestroyView() {
        // Disposing stops delivery to onNext after the view is gone; resetting to null makes a
        // repeat call do nothing.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, leaving the container to the fragment framework.
        return inflater.inflate(R.layout.fragment_choose_video,container,false);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }
}
