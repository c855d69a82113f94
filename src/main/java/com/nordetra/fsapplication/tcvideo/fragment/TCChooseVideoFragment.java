/*
 * Lists the device's videos in a grid, newest first, pages them from the MediaStore on a
 * background thread, and opens the cutter screen for a tapped video that is long enough. initData
 * builds the adapter and refresh listeners, then asks the presenter for limits that handleMessage
 * copies into static fields of TCVideoConstants; onActivityCreated loads the first page. pageIndex
 * and the videos list are shared by three handlers: pull-to-refresh resets both, load-more
 * advances the page, and onNext appends each page and notifies the adapter. The click handler
 * falls back to default limits when none were received.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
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
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.tcvideo.TCVideoConstants;
import com.nordetra.fsapplication.tcvideo.activity.TCVideoCutterActivity;
import com.nordetra.fsapplication.tcvideo.adapter.TCChooseVideoAdapter;
import com.nordetra.fsapplication.tcvideo.data.TCConfig;
import com.nordetra.fsapplication.tcvideo.data.VideoInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class TCChooseVideoFragment extends SimpleFragment<VideoPresenter> {

    @BindView(R.id.gv)
    GridView mGridView;

    @BindView(R.id.pre_refresh)
    SmartRefreshLayout pre_refresh;

    private TCChooseVideoAdapter videoAdapter;
    /**
     * 1-based page number; the query offset is (pageIndex - 1) * pageSize.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per MediaStore page.
     */
    private static int pageSize = 80;
    private List<VideoInfo> videos = new ArrayList<>();

    private void requestTCConfig(){
        CommonParam params = new CommonParam();
        LoginSession session = LoginSession.getInstance();
        if (session.isLoggedIn()) {
            // The uid parameter is sent only for a logged-in user; otherwise the request goes out
            // without it.
            params.put("uid", session.getUser().id);
        }
        // Creates the presenter through obtainPresenter if the field is still null, so the request
        // below always has a receiver.
        if (mPresenter == null){
            mPresenter = obtainPresenter();
        }
        // The reply is handled in handleMessage, which reads it only when msg.what is 1001.
        mPresenter.getTCConfig(Message.obtain(this), params);
    }

    /**
     * 加载本机视频
     */
    private void loadLocalVideos() {
        // The query runs on the io scheduler and the result is delivered on the main thread. When
        // storage is not mounted or the query returns null, no list is emitted and onNext does not
        // run; onComplete still stops the indicators.
        Observable.create((ObservableOnSubscribe<List<VideoInfo>>) emitter -> {
            List<VideoInfo> list = new ArrayList<>();
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Cursor cursor = null;
                ContentResolver cr = getContext().getContentResolver();
                // API 30 and later pass sort, limit and offset as query-argument bundle keys,
                // while older releases append a limit/offset clause to the sort-order string. For
                // pageIndex 3, both forms skip 160 rows and return at most 80, rows 161 to 240 in
                // DATE_ADDED descending order.
                if (Build.VERSION.SDK_INT >= 30) { //android 11及以上版本
                    Bundle queryArgs = new Bundle();
                    queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                            MediaStore.Video.Media.DATE_ADDED + " DESC");
                    queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
                    queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, (pageIndex - 1) * pageSize);
                    cursor = cr.query(contentUri, null, queryArgs, null);
                } else{
                    String limit = "limit " + pageSize + " offset " + (pageIndex - 1) * pageSize;
                    cursor = cr.query(contentUri, null, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC " + limit);
                }
                if (cursor == null) {
                    emitter.onComplete();
                    return;
                }
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String title = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE));
                    String url = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    long size = cursor.getLong(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE));

                    // Rows with zero size are skipped entirely, so a page can hold fewer than
                    // pageSize items even when more videos exist.
                    if (size >= 1L) {  //视频大小不能为0
                        // MediaStore keeps DURATION in milliseconds; it is read as an int and
                        // widened to Long for VideoInfo.
                        Long duration = (long) cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                        //获取视频缩略图
                        String thumbPath = "";
                        // One extra thumbnail query runs per kept video; thumbPath stays empty
                        // when no thumbnail row matches this video id.
                        String selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
                        String[] selectionArgs = new String[]{id+""};
                        String[] thumbColumns = new String[]{MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
                        Cursor thumbCursor = getContext().getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, selection, selectionArgs, null);
                        if (thumbCursor != null && thumbCursor.moveToFirst()){
                            thumbPath = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                        }
                        // The thumbnail cursor is closed whether or not it had a row.
                        if (thumbCursor != null) {
                            thumbCursor.close();
                        }
                        VideoInfo item = new VideoInfo(id, url, title, thumbPath, duration);
                        list.add(item);
                    }

                    cursor.moveToNext();
                }
                cursor.close();
                // The page list is emitted even when empty, which is how onNext learns there are
                // no more rows.
                emitter.onNext(list);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<VideoInfo>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<VideoInfo> videoInfos) {
                pre_refresh.finishLoadMore();
                pre_refresh.finishRefresh();
                // An empty page disables further load-more requests.
                if (videoInfos.isEmpty()){
                    pre_refresh.setEnableLoadMore(false);
                }
                videos.addAll(videoInfos);
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Passing false marks the refresh or load-more as failed rather than successful.
                pre_refresh.finishLoadMore(false);
                pre_refresh.finishRefresh(false);
            }

            @Override
            public void onComplete() {
                pre_refresh.finishLoadMore();
                pre_refresh.finishRefresh();
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tc_fragment_choose_video, container, false);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only message 1001 is handled; its obj must be a TCConfig or the cast throws.
        if (msg.what == 1001){
            TCConfig config = (TCConfig) msg.obj;
            // Config values are multiplied by 1000 into the millisecond scale of
            // VideoInfo.duration; a minDuration of 3 becomes 3000, and the click handler then
            // rejects videos shorter than 3000 ms. These fields are static, so the values outlive
            // this fragment.
            TCVideoConstants.SELECTED_RESOLUTION_INDEX = config.maxDuratipn * 1000;
            TCVideoConstants.SELECTED_BITRATE_INDEX = config.minDuration * 1000;
            TCVideoConstants.PAGE_SIZE = config.maxContentLength;
        }
    }

    @Override
    public void initData() {
        // initView runs before the config request; it creates videoAdapter, which onNext needs
        // when a page arrives.
        initView();
        requestTCConfig();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void initView(){

        videoAdapter = new TCChooseVideoAdapter();
        pre_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and empties the list before reloading, so rows
                // already shown are not appended twice.
                pageIndex = 1;
                videos.clear();
                loadLocalVideos();
            }
        });
        pre_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more advances the page first so the query offset moves past the rows
                // already shown.
                pageIndex++;
                loadLocalVideos();
            }
        });
        // The adapter receives the same list object that onNext appends to and onRefresh clears.
        videoAdapter.setVideos(videos);
        mGridView.setAdapter(videoAdapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            Tracker.onItemClick(parent, view, position, id);
            VideoInfo item = (VideoInfo) videoAdapter.getItem(position);
            // A null item is ignored.
            if (item != null){
                // Uses the limits from the config reply when SELECTED_RESOLUTION_INDEX is positive
                // and SELECTED_BITRATE_INDEX is not negative; otherwise the else branch installs
                // the TCVideoConstants defaults.
                if (TCVideoConstants.SELECTED_RESOLUTION_INDEX > 0 && TCVideoConstants.SELECTED_BITRATE_INDEX >= 0){
                    // Videos shorter than SELECTED_BITRATE_INDEX milliseconds are rejected. The
                    // toast shows the limit in whole seconds by integer division, so 2500 is shown
                    // as 2.
                    if (item.duration < TCVideoConstants.SELECTED_BITRATE_INDEX){
                        shortToast("视频时间不能小于" + TCVideoConstants.SELECTED_BITRATE_INDEX/1000 + "秒");
                        return;
                    }
                    TCVideoCutterActivity.startWithDuration(getContext(), item.path, item.duration);
                } else {
                    // The defaults are stored in the static fields first, and then the tapped
                    // video is checked against READ_TIMEOUT_MS.
                    TCVideoConstants.SELECTED_RESOLUTION_INDEX = TCVideoConstants.CONNECT_TIMEOUT_MS;
                    TCVideoConstants.SELECTED_BITRATE_INDEX = TCVideoConstants.READ_TIMEOUT_MS;

                    if (item.duration < TCVideoConstants.READ_TIMEOUT_MS){
                        shortToast("视频时间不能小于" + TCVideoConstants.READ_TIMEOUT_MS/1000 + "秒");
                    } else {
                        TCVideoCutterActivity.startWithDuration(getContext(), item.path, item.duration);
                        // Only this fallback path finishes the host activity after starting the
                        // cutter; the configured path leaves it open.
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page loads here, with pageIndex still at its initial value of 1.
        loadLocalVideos();
    }

    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
