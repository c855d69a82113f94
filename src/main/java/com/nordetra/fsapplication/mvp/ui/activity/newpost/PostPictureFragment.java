/*
 * Lets the user pick images or videos from the device media store, up to a limit, and hands the
 * selection to a follow-up screen. initData reads the launch arguments, creates the adapter and
 * the folder map, then runs loadImages or loadVideos on an io thread. Their results arrive on the
 * main thread, fill the adapter and the images list, and refreshPicker passes the folder buckets
 * to the host PosterTypeActivity. Grid taps toggle entries in selectedImages, while addImage and
 * addVideo put newly captured media at the front. performActionWithImages checks the selection,
 * starts the activity for the action code and finishes the host.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.modle.BucketEntity;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.circle.EditArticleActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.SendPosterActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.AskDiscloseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.ChooseAskDepartmentActivity;
import com.nordetra.fsapplication.tcvideo.TCVideoConstants;
import com.nordetra.fsapplication.tcvideo.activity.TCPictureJoinActivity;
import com.nordetra.fsapplication.tcvideo.activity.TCVideoCutterActivity;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.util.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.Message;

public class PostPictureFragment extends SimpleFragment<IndexPresent> {

    /**
     * Defaults to 9 and is replaced in initData only when the "maxCount" argument is greater than
     * 0.
     */
    private int maxSelectCount = 9;
    /**
     * Maps a parent-folder name to its media, newest first. Once buildBuckets runs, it also holds
     * the "all" entry, keyed by that bucket's title and pointing at the same list object as
     * images.
     */
    private Map<String, List<ImageInfo>> bucketImages;
    private List<ImageInfo> images;
    /**
     * Built once by buildBuckets. Index 0 is always the synthetic "all" bucket, which addImage and
     * addVideo rely on when they update its count and selection.
     */
    private List<BucketEntity> buckets;
    private PostImgAdapter adapter;
    private PosterTypeActivity posterActivity;
    /**
     * Live selection in tap order, shared by reference with getSelectedImages and with the
     * AT_WRITE intent. Index 0 is the video that the duration checks inspect.
     */
    private ArrayList<ImageInfo> selectedImages = new ArrayList<>();
    private boolean isShort;

    @BindView(R.id.gridView)
    GridView mGridView;
    private boolean isVideo;

    /**
     * Queries jpeg, png and gif rows newest-modified first and keeps those whose size is at least
     * 10 bytes. Each kept row is filed into its folder bucket while the flat list is built. A null
     * cursor returns without emitting, so the observer never runs and the grid stays empty.
     */
    private void loadImages() {
        Observable.create((ObservableOnSubscribe<List<ImageInfo>>) e -> {
            List<ImageInfo> images = new ArrayList<>();
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = getActivity().getContentResolver();
            //Get jpeg, png and gif images
            Cursor mCursor = mContentResolver.query(mImageUri, null,
                    MediaStore.Images.Media.MIME_TYPE + "=? or " +
                            MediaStore.Images.Media.MIME_TYPE + "=? or " +
                            MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png", "image/gif"},
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
            if (mCursor == null) {
                return;
            }
            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {
                long size = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                if (size >= 10) {
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    ImageInfo info = new ImageInfo(path);
                    images.add(info);
                    addToBucket(path, info);
                }
                mCursor.moveToNext();
            }
            mCursor.close();
            // onNext is emitted without onComplete, and the observer ignores errors, so a failing
            // query shows nothing.
            e.onNext(images);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<ImageInfo> images) {
                        // An empty result leaves the adapter, images and the picker untouched, so
                        // images stays null and addImage and getSelectedImages keep bailing out.
                        if (images == null || images.isEmpty()) {
                            return;
                        }
                        adapter.setImages(images);
                        PostPictureFragment.this.images = images;
                        refreshPicker();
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
     * Creates an image picker with the default selection limit and no duration arguments.
     */
    public static PostPictureFragment newInstance() {
        return newInstance(false, null, null, null);
    }

    public static PostPictureFragment newInstance(boolean isVideo, Integer minDuration, Integer maxDuration, Integer maxSelectCount) {
        return newInstance(isVideo, minDuration, maxDuration, maxSelectCount, false);
    }

    /**
     * Duration arguments are stored only when both bounds are given, so passing just one leaves
     * both to initData's fallbacks. A null maxSelectCount stores nothing, and initData then keeps
     * the default of 9.
     */
    public static PostPictureFragment newInstance(boolean isVideo, Integer minDuration, Integer maxDuration, Integer maxSelectCount, boolean isShort) {

        PostPictureFragment fragment = new PostPictureFragment();
        Bundle args = new Bundle();
        args.putBoolean("isVideo", isVideo);
        args.putBoolean("isShort", isShort);
        if (maxSelectCount != null) {
            args.putInt("maxCount", maxSelectCount);
        }
        if (minDuration != null && maxDuration != null) {
            args.putInt("MIN_DURATION", minDuration);
            args.putInt("MAX_DURATION", maxDuration);
        }
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Caches the host on first use. The cast assumes the fragment is always attached to a
     * PosterTypeActivity.
     */
    private PosterTypeActivity getPosterActivity() {
        if (posterActivity == null) {
            posterActivity = (PosterTypeActivity) getActivity();
        }
        return posterActivity;
    }

    /**
     * Lists videos newest-added first, and only while external storage is mounted. Otherwise
     * nothing is emitted and the grid stays empty. For each row of at least 10 bytes, a second
     * query looks up a stored thumbnail by video id. When none exists, coverPath stays "".
     */
    private void loadVideos() {
        Observable.create((ObservableOnSubscribe<List<ImageInfo>>) e -> {
            List<ImageInfo> videos = new ArrayList<>();
            Cursor mCursor = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Uri mImageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getActivity().getContentResolver();
                mCursor = mContentResolver.query(mImageUri, null,
                        null,
                        null,
                        MediaStore.Video.Media.DATE_ADDED + " DESC");
                if (mCursor == null) {
                    return;
                }
                mCursor.moveToFirst();
                while (!mCursor.isAfterLast()) {

                    long size = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    if (size >= 10) {
                        String title = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // Duration is read as an int column and widened into the long field.
                        long duration = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        int id = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        // The thumbnail cursor is closed on every path, including when it has no
                        // rows.
                        Cursor cursor = mContentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID},
                                MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[]{id + ""}, null);

                        String coverPath = "";
                        if (cursor != null && cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA);
                            coverPath = cursor.getString(column_index);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        Log.e("tag", "---------------------" + path + "  " + duration + "  thumb" + coverPath);
                        ImageInfo info = new ImageInfo(id, path, title, coverPath, duration);
                        videos.add(info);
                        addToBucket(path, info);
                    }
                    mCursor.moveToNext();
                }
                mCursor.close();
                e.onNext(videos);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<ImageInfo> videos) {
                        if (videos == null || videos.isEmpty()) {
                            return;
                        }
                        adapter.setImages(videos);
                        PostPictureFragment.this.images = videos;
                        refreshPicker();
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
     * Appends to the end of the folder's list, matching the newest-first order of the initial
     * scan.
     */
    private String addToBucket(String path, ImageInfo info) {
        return insertIntoBucket(path, info, -1);
    }

    // The bucket key is the name of the file's parent folder
    private String insertIntoBucket(String path, ImageInfo info, int index) {
        // Returns null before initData creates the map, and also for a path without a parent
        // folder. Callers treat a null key as "no bucket".
        if (bucketImages == null) {
            return null;
        }
        // Example: "/sdcard/DCIM/Camera/a.jpg" splits into ["", "sdcard", "DCIM", "Camera",
        // "a.jpg"], so the key is "Camera". A bare "a.jpg" gives one element and returns null.
        String[] keys = path.split("/");
        if (keys.length < 2) {
            return null;
        }
        String key = keys[keys.length - 2];
        if (bucketImages.get(key) == null) {
            bucketImages.put(key, new ArrayList<ImageInfo>());
        }
        // addImage and addVideo pass 0 so fresh captures appear first, in line with the
        // newest-first scan.
        if (index >= 0) {
            bucketImages.get(key).add(index, info);
        } else
            bucketImages.get(key).add(info);
        return key;
    }

    /**
     * Opens the camera only when permission is already granted. Otherwise the request is started
     * and this tap ends there.
     */
    private void openCamera() {
        if (!checkCameraPermission()) return;
        getPosterActivity().openCamera();
    }

    /**
     * Returns true only when CAMERA is already granted. When it is missing, the permission request
     * runs asynchronously and false is returned at once. The success callback is empty, so the
     * camera opens on a later tap after permission is granted.
     */
    private boolean checkCameraPermission() {
        List<String> permissions = new ArrayList<>();
        if (!hasPermission(Manifest.permission.CAMERA)) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (permissions.size() > 0) {
            String premissionArray[] = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                premissionArray[i] = permissions.get(i);
            }
            RxPermissions rxPermissions = new RxPermissions(this);
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {

                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {

                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

                }
            }, rxPermissions, ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler(), premissionArray);
            return false;
        }
        return true;
    }

    protected boolean hasPermission(String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs its body once, on the first call after media is loaded, and later calls return the
     * cached list. Folder buckets come out in HashMap iteration order, with the "all" bucket then
     * placed at index 0. Its count is the size of images, and its cover is the first image of
     * whichever folder bucket came first.
     */
    private List<BucketEntity> buildBuckets() {
        if (buckets == null && bucketImages != null && bucketImages.size() > 0) {
            buckets = new ArrayList<>();
            Set<Map.Entry<String, List<ImageInfo>>> set = bucketImages.entrySet();
            for (Map.Entry<String, List<ImageInfo>> entry : set) {
                buckets.add(new BucketEntity(entry.getValue().size(), entry.getKey(), entry.getValue().get(0).path));
            }
            BucketEntity all = new BucketEntity(isVideo ? "全部视频" : "全部图片");
            all.number = images.size();
            all.selected = true;
            all.pathImg = buckets.get(0).pathImg;
            buckets.add(0, all);
            // Registering images under the "all" title lets the host show the full list when that
            // bucket is chosen. Because it is the same list object, later images.add calls show up
            // there too.
            bucketImages.put(all.title, images);
        }
        return buckets;
    }

    /**
     * Returns null until media has loaded and been bucketed. After that it returns the live
     * selection list itself, so changes by the caller affect this fragment.
     */
    public ArrayList<ImageInfo> getSelectedImages() {
        if (bucketImages == null || bucketImages.size() <= 0 || images == null) {
            return null;
        }
        return selectedImages;
    }

    /**
     * Adds a newly captured image at the front of both its folder bucket and the flat list. It
     * also bumps or creates that folder's bucket entity and keeps the "all" count equal to
     * images.size(). It expects buckets to be built already, which happens through refreshPicker
     * after loading.
     */
    public void addImage(String path, boolean refresh) {
        //目前只处理图片，不处理视频
        if (isVideo || images == null || bucketImages == null) {
            return;
        }
        final ImageInfo info = new ImageInfo(path);
        String key = insertIntoBucket(path, info, 0);
        boolean found = false;
        for (BucketEntity entity : buckets) {
            if (TextUtils.equals(entity.title, key)) {
                entity.number++;
                found = true;
                break;
            }
        }
        // A null key, for a path without a parent folder, creates no bucket, so the image only
        // appears under "all".
        if (!found && key != null) {
            buckets.add(new BucketEntity(1, key, path));
        }
        images.add(0, info);
        buckets.get(0).number = images.size();
        // The capture is auto-selected only while the fragment is visible and below the limit.
        // Example: with 9 already selected and the default limit, it is added to the grid
        // unselected.
        if (isVisible() && selectedImages.size() < maxSelectCount) {
            selectedImages.add(info);
            info.selected = true;
            adapter.notifyDataSetChanged();
        }
        adapter.setImages(images);
        for (BucketEntity entity : buckets) {
            entity.selected = false;
        }
        buckets.get(0).selected = true;
        if (refresh) refreshPicker();
    }

    /**
     * Adds a recorded video whose duration arrives as text. A non-numeric time throws inside
     * Long.valueOf and is swallowed by the empty catch, so nothing is added. All list and bucket
     * updates wait until Glide delivers a frame, so they happen asynchronously and only when path
     * is non-empty.
     */
    public void addVideo(String path, String time, boolean refresh) {
        //目前处理视频，不处理图片
        if (!isVideo || images == null || bucketImages == null) {
            return;
        }
        try {
            Long dur = Long.valueOf(time);
            final ImageInfo info = new ImageInfo();
            info.duration = dur;
            info.path = path;
            adapter.formatDuration(dur);
            if (!TextUtils.isEmpty(path)) {
                // Requests the frame at 1 microsecond, closest match, as the cover bitmap. It is
                // saved to a temp file and stored as the thumb.
                com.bumptech.glide.request.RequestOptions requestOptions = RequestOptions.frameOf(1);
                requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
                Glide.with(this)
                        .asBitmap()
                        .load(path)
                        .apply(requestOptions)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                String bpath = FileUtils.saveBitmapToTempFile(mContext, bitmap);
                                info.thumb = bpath;
                                String key = insertIntoBucket(path, info, 0);
                                // Unlike addImage, a video in a folder with no existing bucket
                                // entity only appears under "all", and the "all" count is not
                                // changed here.
                                for (BucketEntity entity : buckets) {
                                    if (TextUtils.equals(entity.title, key)) {
                                        entity.number++;
                                        break;
                                    }
                                }
                                images.add(0, info);
                                if (isVisible() && selectedImages.size() < maxSelectCount) {
                                    selectedImages.add(info);
                                    info.selected = true;
                                    adapter.notifyDataSetChanged();
                                    // In short mode an auto-selected recording goes straight on to
                                    // the AT_ALL flow, which can finish the host.
                                    if (isShort) {
                                        performAction(AT_ALL);
                                    }
                                }
                                adapter.setImages(images);
                                for (BucketEntity entity : buckets) {
                                    entity.selected = false;
                                }
                                buckets.get(0).selected = true;
                                if (refresh) refreshPicker();
                            }
                        });

            }
        } catch (Exception e) {

        }
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Action codes for performAction. AT_ALL goes to the video cutter or picture join, and the
     * others open the poster, department, disclosure or article-editor screens.
     */
    private static final int AT_ALL = 0;
    private static final int AT_POST = 1;
    private static final int AT_ARTICLE = 2;
    private static final int AT_EXPOSE = 3;
    private static final int AT_WRITE = 4;

    public void performAction(final int actionType) {
        performActionWithImages(actionType, null);
    }

    /**
     * Static, so the values are shared by every instance. initData and setDurationLimits overwrite
     * them for all pickers in the process.
     */
    private static int minDuration = 15 * 1000;
    private static int maxDuration = 3 * 1000;

    /**
     * Needs a non-empty selection. ids carries the selected paths in selection order. Every branch
     * that passes its checks reaches finish() on the host, and an unknown code goes straight there
     * as well. A failed check returns early and leaves the host open.
     */
    public void performActionWithImages(final int actionType, ArrayList<ImageInfo> extraImages) {

        if (selectedImages.isEmpty()) {
            shortToast("请先选择");
            return;
        }
        final ArrayList<String> ids = new ArrayList<>();
        for (ImageInfo image : selectedImages) {
            ids.add(image.path);
        }
        switch (actionType) {
            case AT_ALL:
                if (isVideo) {

                    // Unset values in TCVideoConstants get defaults before they are used as
                    // duration bounds. Only the first selected item is checked.
                    if (TCVideoConstants.SELECTED_RESOLUTION_INDEX <= 0) {
                        TCVideoConstants.SELECTED_RESOLUTION_INDEX = TCVideoConstants.CONNECT_TIMEOUT_MS;
                    }
                    if (TCVideoConstants.SELECTED_BITRATE_INDEX < 0) {
                        TCVideoConstants.SELECTED_BITRATE_INDEX = TCVideoConstants.READ_TIMEOUT_MS;
                    }
                    if (selectedImages.get(0).duration < TCVideoConstants.SELECTED_BITRATE_INDEX) {
                        // Example: a bound of 5000 shows as 5, since integer division by 1000
                        // turns it into whole seconds.
                        shortToast("视频时间不能小于" + TCVideoConstants.SELECTED_BITRATE_INDEX / 1000 + "秒");
                        return;
                    }

                    TCVideoCutterActivity.startWithDuration(getContext(), selectedImages.get(0).path, selectedImages.get(0).duration);
                } else {
                    // Picture join needs at least three images. Example: two selected shows the
                    // toast and keeps the picker open.
                    if (ids.size() < 3) {
                        shortToast("至少选择3张图片");
                        return;
                    }
                    TCPictureJoinActivity.start(mContext, ids);
                }

                break;
            case AT_POST:
                SendPosterActivity.launchWithImages(mContext, ids);
                break;
            case AT_ARTICLE:
                if (isVideo) {

                    // Same defaults and lower bound as AT_ALL, plus an upper bound taken from
                    // SELECTED_RESOLUTION_INDEX.
                    if (TCVideoConstants.SELECTED_RESOLUTION_INDEX <= 0) {
                        TCVideoConstants.SELECTED_RESOLUTION_INDEX = TCVideoConstants.CONNECT_TIMEOUT_MS;
                    }
                    if (TCVideoConstants.SELECTED_BITRATE_INDEX < 0) {
                        TCVideoConstants.SELECTED_BITRATE_INDEX = TCVideoConstants.READ_TIMEOUT_MS;
                    }
                    if (selectedImages.get(0).duration < TCVideoConstants.SELECTED_BITRATE_INDEX) {
                        shortToast("视频时间不能小于" + TCVideoConstants.SELECTED_BITRATE_INDEX / 1000 + "秒");
                        return;
                    }
                    if (selectedImages.get(0).duration > TCVideoConstants.SELECTED_RESOLUTION_INDEX) {
                        shortToast("视频时间不能大于" + TCVideoConstants.SELECTED_RESOLUTION_INDEX / 1000 + "秒");
                        return;
                    }
                }
                // Passes 2 for video and 1 for images as the media kind.
                ChooseAskDepartmentActivity.startWithImages(mContext, isVideo ? 2 : 1, ids);
                break;
            case AT_WRITE:
                // extraImages is used only by AT_WRITE, where it is appended to the live selection.
                if (extraImages != null && extraImages.size() > 0) {
                    // This modifies the fragment's own selection list, so the extras stay selected
                    // for any later action.
                    selectedImages.addAll(extraImages);
                }
                Intent intent = new Intent(getActivity(), EditArticleActivity.class);
                intent.putExtra("images", selectedImages);
                startActivity(intent);
                break;
            case AT_EXPOSE:
                // Here the media kind is 1 for video and 0 for images, unlike the 2/1 used for
                // AT_ARTICLE.
                AskDiscloseActivity.startWithMedia(getPosterActivity(), isVideo ? 1 : 0, null, ids);
                break;

        }
        getPosterActivity().finish();
    }

    /**
     * Does nothing until the host exists and media has been loaded and bucketed. Each call after
     * that passes the same adapter, map and cached bucket list to the host.
     */
    public synchronized void refreshPicker() {
        if (getPosterActivity() == null || bucketImages == null || bucketImages.size() <= 0 || images == null) {
            return;
        }

        getPosterActivity().setBucketData(adapter, bucketImages, buildBuckets());
    }

    /**
     * Note the argument order: max comes first, then min.
     */
    public void setDurationLimits(int max, int min) {
        maxDuration = max;
        minDuration = min;
    }

    /**
     * Must run after view binding, because it uses mGridView. The adapter and the empty bucket map
     * are created before loading starts, since the load callbacks use both.
     */
    @Override
    public void initData() {
        Bundle args = getArguments();
        isVideo = args.getBoolean("isVideo", false);
        isShort = args.getBoolean("isShort", false);
        int maxCount = args.getInt("maxCount", 0);
        if (maxCount > 0) {
            maxSelectCount = maxCount;
        }
        // A missing argument falls back to the current static value. A max of 0 keeps the old max,
        // and a min is accepted only when it is below the passed max. Example: MIN 5000 and MAX
        // 60000 give min 5000 and max 60000, while MIN 70000 with MAX 60000 keeps the previous
        // min.
        int maxD = args.getInt("MAX_DURATION", maxDuration);
        int minD = args.getInt("MIN_DURATION", minDuration);
        maxDuration = maxD == 0 ? maxDuration : maxD;
        minDuration = minD < maxD ? minD : minDuration;
        adapter = new PostImgAdapter(isVideo);
        mGridView.setAdapter(adapter);
        bucketImages = new HashMap<>();
        if (isVideo) {
            loadVideos();
        } else {
            loadImages();
        }

        mGridView.setOnItemClickListener((parent, itemView, position, id) -> {
            com.bytedance.applog.tracker.Tracker.onItemClick(parent, itemView, position, id);

            // Position 0 is the capture tile. It starts a recording with the current limits for
            // video, or the camera flow for images, and never changes the selection.
            if (position == 0) {
                if (isVideo) {
                    getPosterActivity().startVideoRecord(maxDuration, minDuration);
                } else {
                    openCamera();
                }
                return;
            }
            ImageInfo image = (ImageInfo) adapter.getItem(position);
            if (image == null) return;

            // Tapping a selected item deselects it. At the limit a new pick is refused with a
            // toast, and otherwise the item is added at the end of the selection.
            if (image.selected) {
                selectedImages.remove(image);
                image.selected = false;
                adapter.notifyDataSetChanged();
            } else if (selectedImages.size() == maxSelectCount) {
                shortToast("最多选择" + maxSelectCount + (isVideo ? "个视频" : "张图片"));
            } else {
                selectedImages.add(image);
                image.selected = true;
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_picture, container, false);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    /**
     * Pushes the buckets to the host each time the fragment becomes visible, so the host's folder
     * list matches this picker.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        refreshPicker();
    }
}
