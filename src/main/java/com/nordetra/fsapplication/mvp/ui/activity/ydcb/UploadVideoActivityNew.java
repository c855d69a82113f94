/*
 * Screen where the user picks or records a video, writes a title and tags, picks a category,
 * source, watermark and transcode types, then publishes. Publishing runs a fixed chain:
 * onClickRight uploads the cover frame saved by loadThumbnail, or reuses coverUrl if it is set.
 * prepareUpload then fetches a signature if none is cached, builds an upload key and calls
 * startUpload. VideoPublisher sends the file, and publishVideo posts the metadata. Presenter
 * replies return through handleMessage, keyed by arg1, and the arg1 2 reply ends the screen with
 * an UploadSuccessEvent. The source, watermark and category choices come from the upload data
 * requested in initData.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.util.ImageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.UploadSuccessEvent;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.ydcb.UploadSignEntity;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoCate;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoSource;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoUploadData;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoWatermark;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsRecordVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.CallbackHolder;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.ChooseDialog;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.CosUploader;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.SimpleTextWatcher;
import com.nordetra.fsapplication.tcvideo.publish.PublishListener;
import com.nordetra.fsapplication.tcvideo.publish.PublishParams;
import com.nordetra.fsapplication.tcvideo.publish.PublishResult;
import com.nordetra.fsapplication.tcvideo.publish.VideoPublisher;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.MediaUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.google.android.material.tabs.TabLayout;
import com.tencent.rtmp.TXLog;

import ecomm.lib_comm.permission.PermissionRequest;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

/**
 * 上传视频并发布
 */

public class UploadVideoActivityNew extends BaseActivity<YDCBPresenter> implements CallbackHolder.Callback {


    @BindView(R.id.delete_img)
    View deleteImg;
    @BindView(R.id.showImg)
    ImageView showImg;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.tag_et)
    EditText tagEt;
    @BindView(R.id.time_layout)
    View timeLayout;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.water_mark_tex)
    TextView mWaterMarkTex;
    @BindView(R.id.cate_container)
    View mCateContainer;
    @BindView(R.id.cate_name_text)
    TextView mCateNameText;
    @BindView(R.id.watermark_container)
    View mWatermarkContainer;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.column_container)
    View mColumnContainer;
    @BindView(R.id.column_tv)
    TextView columnTv;
    @BindView(R.id.radio_button_type1)
    View type1;
    @BindView(R.id.radio_button_type2)
    View type2;
    @BindView(R.id.radio_button_type3)
    View type3;
    @BindView(R.id.radio_button_type4)
    View type4;

    //标题总长度
    private int maxTitleLength = 40;
    /**
     * Builds the upload key in prepareUpload; set once in initData.
     */
    CosUploader configHelper;
    /**
     * Key from configHelper; it is reused in publishVideo after the video upload completes.
     */
    private String uploadKey;
    private VideoPublisher vodUploader;
    private ProgressDialog progressDialog;
    private ImageLoaderHelper thumbLoader;
    String coverFilePath;
    private String videoPath;
    private boolean fromPlay;
    /**
     * Tag texts kept in step with the tabs in tabLayout: added together in addTabClick and removed
     * together by a tab's delete icon.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * Selected transcode types "1" to "4"; initData starts with "1" so a fresh screen passes the
     * empty-list check in onClickRight.
     */
    ArrayList<String> videoTypes = new ArrayList<>();

    /**
     * Cached after the first reply, so later publish attempts skip the signature request.
     */
    private String signature;
    private VideoUploadData uploadData;
    /**
     * Server URL of the uploaded cover; while it is non-empty, onClickRight skips re-uploading the
     * cover.
     */
    private String coverUrl;
    private boolean landscape;
    private VideoSource videoSource;
    private VideoWatermark watermark;
    private VideoCate cate;

    /**
     * Reads width, height and rotation from the file and assumes all three are present, since
     * Integer.valueOf throws on a missing value. The video counts as landscape when it is wider
     * with rotation 0 or 180, taller with rotation 90 or 270, or square. For example, 1080x1920 at
     * rotation 90 gives 1 as an odd quotient, so it counts as landscape; 1920x1080 at rotation 90
     * does not.
     */
    private synchronized void startUpload() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        String widthString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("video_meta_data", "width=" + widthString + ",height=" + heightString + ",rotation=" + rotation);
        boolean isHeightGreater = Integer.valueOf(widthString) > Integer.valueOf(heightString) && Integer.valueOf(rotation) / 90 % 2 == 0;
        // 宽 < 高 且 旋转角度为90度的奇数倍 , 旋转后为横屏
        boolean isHeightLess = Integer.valueOf(widthString) < Integer.valueOf(heightString) && Integer.valueOf(rotation) / 90 % 2 != 0;

        // Compares the raw strings, so "1080" and "1080" count as square.
        boolean isEqual = widthString.equals(heightString);
        landscape = isHeightGreater || isHeightLess || isEqual;

        Log.d("video_meta_data", "isLandscape=" + landscape);
        // A new publisher is created for each attempt, with its listener attached before
        // publishVideo starts the transfer.
        vodUploader = new VideoPublisher(getApplicationContext());

        vodUploader.setListener(new PublishListener() {
            @Override
            public void onPublishComplete(PublishResult publishResult) {
                TXLog.d(getClass().getSimpleName(), "onPublishComplete [" +
                        publishResult.retCode +
                        "/" +
                        ((publishResult.retCode == 0) ? publishResult.videoURL : publishResult.descMsg)
                        + "]");
                // retCode 0 is success: the returned videoId is sent with coverUrl and uploadKey
                // to publishVideo, whose reply finishes the screen.
                if (publishResult.retCode == 0) {
                    publishVideo(coverUrl, uploadKey, publishResult.videoId);
                    dismissProgress();

                } else {
                    dismissProgress();
                    // Connection failures are recognised only by these exception names appearing
                    // in descMsg; any other failure shows the code and message.
                    if (publishResult.descMsg.contains("java.net.UnknownHostException") || publishResult.descMsg.contains("java.net.ConnectException")) {
                        Toast.makeText(UploadVideoActivityNew.this, "网络连接断开，视频上传失败" + publishResult.descMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UploadVideoActivityNew.this, "发布失败，errCode = " + publishResult.retCode + ", msg = " + publishResult.descMsg, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                TXLog.d(getClass().getSimpleName(), "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
                // Percentage as a float: 512 of 2048 bytes gives 25, and 1 of 3 gives 33.333…,
                // which "#0.##" formats as "33.33".
                float progress = uploadBytes * 100f / totalBytes;
                DecimalFormat df = new DecimalFormat("#0.##");
                String s = df.format(progress);
                String message = String.format("视频上传中(%s%%)", s);
                // The dialog is updated through runOnUiThread, so it is touched only on the UI
                // thread; the dialog is created once and then only has its text replaced.
                runOnUiThread(() -> showProgress(message, false));
            }
        });
        PublishParams params = new PublishParams();

        params.signature = signature;         //上传所需签名
        params.videoPath = videoPath;         //视频文件路径
        params.coverPath = coverFilePath;     //封面图路径
        // The signature, video path and cover path must all be set before this call; onClickRight
        // and prepareUpload ensure the first two.
        vodUploader.publishVideo(params);

    }


    /**
     * The url argument is not read; the cover URL used later comes from the coverUrl field. With
     * no signature yet, this requests one and returns, and the arg1 1 reply calls back in here.
     */
    private void prepareUpload(String url) {
        if (TextUtils.isEmpty(signature)) {
            requestSignature();
            return;
        }
        Log.e("tag", "----mPath" + videoPath);
        // An empty key stops the publish with a toast, before any metadata is read or upload
        // started.
        uploadKey = configHelper.buildVideoPath(this, videoPath);
        if (TextUtils.isEmpty(uploadKey)) {
            shortToast("初始化上传配置失败，请稍后重试");
            return;
        }
        startUpload();
    }

    private void requestSignature() {
        CommonEditorParam commonEditorParam = new CommonEditorParam();
        commonEditorParam.put("platform", "8");
        // The reply is handled by the arg1 == 1 branch of handleMessage, which stores the
        // signature and re-enters prepareUpload.
        mPresenter.getVideoSignature(Message.obtain(this, 1), commonEditorParam);
    }

    /**
     * A non-positive id omits source_id: initData passes -1 for the first load, and choosing a
     * source passes its id to refresh the watermark data for it.
     */
    private void requestUploadData(int sourceId) {
        CommonEditorParam params = new CommonEditorParam();
        if (sourceId > 0) {
            params.put("source_id", sourceId);
        }
        mPresenter.getVideoUploadData(Message.obtain(this, 4), params);
    }

    /**
     * True only when the extras carry a non-empty "path". When there are no extras at all,
     * videoPath and fromPlay keep their previous values.
     */
    private boolean loadVideoFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        videoPath = bundle.getString("path");
        fromPlay = bundle.getBoolean("isFromPlay");
        return !TextUtils.isEmpty(videoPath);
    }

    /**
     * Sends the final metadata after the video upload succeeds; the reply is the arg1 == 2 branch.
     * Tags and transcode types are sent only when non-empty, because joinWithComma fails on an
     * empty list. watermark falls back to 0 when none is chosen, while source_id and category_id
     * are simply left out when unset.
     */
    private void publishVideo(String url, String key, String fileId) {
        CommonEditorParam params = new CommonEditorParam();
        params.put("title", titleEt.getText().toString().trim());
        if (tags.size() > 0)
            params.put("tag", joinWithComma(tags));
        params.put("image", url);
        params.put("key", key);
        if (videoSource != null) {
            params.put("source_id", videoSource.id);
        }
        if (watermark != null) {
            params.put("watermark", watermark.id);
        } else {
            params.put("watermark", 0);
        }
        if (cate != null) {
            params.put("category_id", cate.id);
        }
        params.put("fileId", fileId);
        if (videoTypes.size() > 0)
            params.put("mp4", joinWithComma(videoTypes));
        mPresenter.uploadTencentVodVideo(Message.obtain(this, 2), params);
    }

    /**
     * Picks the watermark whose id equals the current source's default_watermark. If none matches,
     * it uses a local placeholder with id 0 named "无水印", which publishVideo then sends as 0. It
     * needs videoSource to be set whenever the list is non-empty; handleMessage sets it before
     * calling here.
     */
    private void selectDefaultWatermark() {
        if (uploadData == null) {
            return;
        }
        List<VideoWatermark> watermarks = uploadData.watermark_arr;
        if (watermarks == null || watermarks.isEmpty()) {
            watermark = null;
            mWaterMarkTex.setText("无水印");
            return;
        }
        // Cleared first so that a failed match is detected below rather than keeping the previous
        // choice.
        watermark = null;
        for (VideoWatermark watermark1 : uploadData.watermark_arr) {
            if (watermark1.id == videoSource.default_watermark) {
                watermark = watermark1;
                break;
            }
        }
        if (watermark == null) {
            watermark = new VideoWatermark();
            watermark.id = 0;
            watermark.name = "无水印";
            watermark.image = "";
        }
        mWaterMarkTex.setText(watermark.name);
    }

    /**
     * The dialog lists source titles with resultSelected preselected. Picking a different source
     * updates the label and reloads the upload data for it, which in turn re-runs
     * selectDefaultWatermark. Picking the same source changes nothing.
     */
    private void showSourceDialog(int resultSelected) {
        if (uploadData == null) {
            return;
        }
        ArrayList<String> sourceNames = new ArrayList<>();
        for (VideoSource sourceTitle : uploadData.sourceList) {
            sourceNames.add(sourceTitle.title);
        }
        new ChooseDialog(this, sourceNames, resultSelected, result -> {
            VideoSource source = uploadData.sourceList.get(result);
            if (videoSource.id != source.id) {
                videoSource = source;
                columnTv.setText(videoSource.title);
                requestUploadData(videoSource.id);
            }
        }).show();
    }

    /**
     * Bottom sheet with three options: pick a file, record, or cancel. Pick and record both use
     * request code 123, so onActivityResult handles their results the same way. Picking needs
     * storage permission first; otherwise the permission flow starts, and on grant it opens the
     * picker with code 124.
     */
    private void showPickVideoDialog() {
        Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        View mShareView = LayoutInflater.from(this).inflate(R.layout.pick_video_dialog, null);
        TextView menuPickVideoView = (TextView) mShareView.findViewById(R.id.menu_pick_video);
        TextView mRecordVideoView = mShareView.findViewById(R.id.menu_recording_video);
        menuPickVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
                if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {     /*权限判断*/
                    ChooseOrTakeVideoActivity.start(UploadVideoActivityNew.this, 123, 3 * 1000, 30 * 60 * 1000);
                } else {
                    requestStoragePermission();
                }
            }
        });
        mRecordVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
                PoliticsRecordVideoActivity.launchForResult(UploadVideoActivityNew.this, 3 * 1000, 30 * 60 * 1000, 123);
            }
        });
        mShareView.findViewById(R.id.menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
            }
        });
        // The content view is set before padding and layout params are changed, so the change
        // applies to the inflated sheet; it is stretched to full width and anchored at the bottom.
        Window window = dialog.getWindow();
        dialog.setContentView(mShareView);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 10;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Does nothing when there are no watermarks. Any choice replaces watermark, even the one
     * already selected.
     */
    private void showWatermarkDialog(int resultSelected) {
        if (uploadData == null) {
            return;
        }
        List<VideoWatermark> watermarks = uploadData.watermark_arr;
        if (watermarks == null || watermarks.isEmpty()) {
            return;
        }
        ArrayList<String> sourceNames = new ArrayList<>();
        for (VideoWatermark watermarkTitle : uploadData.watermark_arr) {
            sourceNames.add(watermarkTitle.name);
        }
        new ChooseDialog(this, sourceNames, resultSelected, result -> {
            watermark = uploadData.watermark_arr.get(result);
            mWaterMarkTex.setText(watermark.name);
        }).show();
    }


    /**
     * Adds the typed text as a tag only when it is non-empty and fewer than four tabs exist, so a
     * fifth tag is refused with a toast. The same text may be added more than once.
     */
    @OnClick(R.id.add_tab)
    public void addTabClick() {
        String tag = tagEt.getText().toString().trim();
        if (TextUtils.isEmpty(tag)) {
            shortToast("请输入您要添加的标签");
            return;
        }
        if (tabLayout.getTabCount() >= 4) {
            shortToast("最多添加4个标签");
            return;
        }
        addTagView(tag);
        tags.add(tag);
        tagEt.setText("");
    }

    /**
     * Each type view toggles between selected and not, adding or removing its digit, so a digit is
     * in videoTypes exactly when its view is selected. Deselecting every type makes onClickRight
     * refuse to publish.
     */
    @OnClick({R.id.type1, R.id.type2, R.id.type3, R.id.type4})
    public void changeVideoType(View view) {
        switch (view.getId()) {
            case R.id.type1:
                if (type1.isSelected()) {
                    type1.setSelected(false);
                    videoTypes.remove("1");
                } else {
                    type1.setSelected(true);
                    videoTypes.add("1");
                }
                break;
            case R.id.type2:
                if (type2.isSelected()) {
                    type2.setSelected(false);
                    videoTypes.remove("2");
                    break;
                } else {
                    type2.setSelected(true);
                    videoTypes.add("2");
                }
                break;
            case R.id.type3:
                if (type3.isSelected()) {
                    type3.setSelected(false);
                    videoTypes.remove("3");
                    break;
                } else {
                    type3.setSelected(true);
                    videoTypes.add("3");
                }
                break;
            case R.id.type4:
                if (type4.isSelected()) {
                    type4.setSelected(false);
                    videoTypes.remove("4");
                } else {
                    type4.setSelected(true);
                    videoTypes.add("4");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The delete icon removes the tab by its position at click time, not when it was added,
     * because earlier removals shift later positions. tags.remove drops the first equal string,
     * which stays correct for duplicate tags because equal entries are interchangeable.
     */
    public void addTagView(String tag) {
        TabLayout.Tab tab = tabLayout.newTab();
        View view = LayoutInflater.from(this).inflate(R.layout.item_label, null);
        TextView textView = view.findViewById(R.id.textView);
        View image = view.findViewById(R.id.imageView);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                tags.remove(tag);
                removeTab(tab.getPosition());
            }
        });
        textView.setText(tag);
        tab.setCustomView(view);
        tabLayout.addTab(tab);
    }

    public void removeTab(int index) {
        tabLayout.removeTabAt(index);
    }


    /**
     * Safe to call before any dialog exists or after it is hidden.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void handleMessage(Message message) {
        // Only replies with what 1001 are handled. arg1 selects the step: 1 signature, 2 publish
        // done, 3 cover uploaded, 4 upload data loaded.
        if (message.what == 1001) {
            if (message.arg1 == 1) {
                UploadSignEntity entity = (UploadSignEntity) message.obj;
                signature = entity.getSign();
                // An empty signature ends the chain silently, with no toast and the progress
                // dialog left as it is.
                if (TextUtils.isEmpty(signature)) {
                    return;
                }
                prepareUpload(coverUrl);
            } else if (message.arg1 == 2) {
                shortToast("发布成功");
                EventBus.getDefault().post(new UploadSuccessEvent());
                finish();
            } else if (message.arg1 == 3) {
                UploadResult result = (UploadResult) message.obj;
                // prepareUpload ignores its argument; coverUrl is what the later publish step
                // reads.
                prepareUpload(result.getUrl());
                coverUrl = result.getUrl();
            } else if (message.arg1 == 4) {
                VideoUploadData data = (VideoUploadData) message.obj;
                // A null payload keeps any previously loaded data.
                if (data == null) {
                    return;
                }
                uploadData = data;
                // The first load selects the first source and assumes sourceList has at least one
                // entry; later reloads keep the user's choice.
                if (videoSource == null) {
                    videoSource = uploadData.sourceList.get(0);
                    columnTv.setText(videoSource.title);
                }
                selectDefaultWatermark();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The preselection matches the "1" added to videoTypes, which keeps the view state and the
        // list consistent.
        type1.setSelected(true);
        videoTypes.add("1");
        thumbLoader = new ImageLoaderHelper(this);
        tabLayout.setSelectedTabIndicatorHeight(0);
        configHelper = CosUploader.getInstance(this);

        titleBar.addAction(new TitleBar.TitleBarAction2("发布") {
            @Override
            public void performAction(View v) {
                onClickRight();
            }
        });

        // When the screen opens with a video path, the thumbnail, duration and delete button are
        // shown; otherwise the screen waits for the user to pick one.
        if (loadVideoFromIntent()) {
            showImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadThumbnail(videoPath, showImg);
            String videoDuration = MediaUtils.getVideoDuration(videoPath);
            timeLayout.setVisibility(View.VISIBLE);
            timeTv.setText(videoDuration);
            deleteImg.setVisibility(View.VISIBLE);
        } else {
            deleteImg.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
        }
        mCateContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (uploadData == null) {
                return;
            }
            List<VideoCate> cateList = uploadData.cateList;
            ArrayList<VideoCate> cates;
            // The category screen needs an ArrayList, so the list is passed as it is when it
            // already is one and copied otherwise; 272 marks the reply in onActivityResult.
            if (cateList instanceof ArrayList) {
                cates = (ArrayList<VideoCate>) cateList;
            } else {
                cates = new ArrayList<>(uploadData.cateList);
            }
            ChooseUploadVideoCateActivity.start(this, 272, cates);
        });

        mWatermarkContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (uploadData == null) {
                return;
            }
            List<VideoWatermark> videoWatermarkList = uploadData.watermark_arr;
            if (videoWatermarkList == null || videoWatermarkList.isEmpty()) {
                return;
            }
            // Preselects the entry whose id matches the current watermark. If nothing matches,
            // such as the id-0 placeholder, it falls back to index 0.
            if (watermark == null) {
                showWatermarkDialog(0);
                return;
            }
            for (int i = 0; i < uploadData.watermark_arr.size(); i++) {
                if (uploadData.watermark_arr.get(i).id == watermark.id) {
                    showWatermarkDialog(i);
                    return;
                }
            }
            showWatermarkDialog(0);
        });
        mColumnContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (uploadData == null) {
                return;
            }
            List<VideoSource> videoSourceList = uploadData.sourceList;
            if (videoSourceList == null || videoSourceList.isEmpty()) {
                return;
            }
            // Same preselection rule as the watermark picker, matched by source id.
            if (videoSource == null) {
                showSourceDialog(0);
                return;
            }
            for (int i = 0; i < uploadData.sourceList.size(); i++) {
                VideoSource s = uploadData.sourceList.get(i);
                if (s.id == videoSource.id) {
                    showSourceDialog(i);
                    return;
                }
            }
            showSourceDialog(0);
        });
        titleEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Cuts any excess after the edit: pasting 45 characters keeps the first 40 and
                // shows a toast. The delete fires this watcher again, but the length is then
                // within the limit.
                if (s.length() > maxTitleLength) {
                    s.delete(maxTitleLength, s.length());
                    shortToast("最多" + maxTitleLength + "个字");
                }
            }
        });
        // -1 means no source filter; the reply selects the first source and its default watermark.
        requestUploadData(-1);
    }


    /**
     * Asks only for write storage. getTipMessage returns the tip only when nothing has been
     * rejected yet. A grant opens the picker with request code 124, which onActivityResult treats
     * like 123.
     */
    protected void requestStoragePermission() {
        String tip = getString(R.string.denied_storage_permissions);
        ArrayList<String> permission = new ArrayList<>();
        Collections.addAll(permission, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
        new PermissionRequest(this, this, permission.toArray(new String[permission.size()])) {
            @Override
            protected String getTipMessage(int rejectedCount, ArrayList<String> rejectedList, boolean allNeverAsk) {
                if (rejectedCount == 0) {
                    return tip;
                }
                return "";
            }

            @Override
            protected void showPermissionDialog(String content, boolean notAsk, int rejectedCount,
                             ArrayList<String> rejectedList, boolean show,
                             Runnable deniedFun, Runnable skipFun) {
                super.showPermissionDialog(content, notAsk, rejectedCount, rejectedList, show, deniedFun, skipFun);
            }

            @Override
            protected void onPermissionsGranted(ArrayList<String> grantedList) {
                super.onPermissionsGranted(grantedList);
                ChooseOrTakeVideoActivity.start(UploadVideoActivityNew.this, 124, 5 * 1000, Integer.MAX_VALUE);
            }


            @Override
            protected void onPermissionsDenied(@NonNull ArrayList<String> deniedList,
                             @NonNull ArrayList<String> grantedList,
                             @NonNull ArrayList<String> neverAskList) {
                super.onPermissionsDenied(deniedList, grantedList, neverAskList);
            }
        };


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 272 is the category screen; 123 and 124 are the pick or record screens.
        if (requestCode == 272) {
            cate = data.getParcelableExtra("CATE");
            if (cate != null) {
                mCateNameText.setText(cate.title);
            }
        } else if (requestCode == 123 || requestCode == 124) {
            if (data != null) {
                // A new video replaces the preview and duration, and loadThumbnail saves a new
                // cover file for the next publish.
                videoPath = data.getStringExtra("video");
                thumbLoader.loadDefaultImage(videoPath, showImg);
                loadThumbnail(videoPath, showImg);
                String videoDuration = MediaUtils.getVideoDuration(videoPath);
                timeLayout.setVisibility(View.VISIBLE);
                timeTv.setText(videoDuration);
                deleteImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from playback, going back reopens the recorder before this
        // screen finishes.
        if (fromPlay) {
            PoliticsRecordVideoActivity.launchForResult(this, 5 * 1000, Integer.MAX_VALUE, 123);
        }
        super.onBackPressed();
    }

    /**
     * Checks run in this order: title, video, category, transcode types, and the first failure
     * shows its toast and stops. The cover file from loadThumbnail must exist when coverUrl is
     * empty, since uploadImage opens it directly.
     */
    public void onClickRight() {
        if (TextUtils.isEmpty(titleEt.getText().toString().trim())) {
            shortToast("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            shortToast("请选择您要上传的视频");
            return;
        }
        if (cate == null) {
            shortToast("请选择分类");
            return;
        }
        if (videoTypes.size() <= 0) {
            shortToast("请添加转码");
            return;
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            prepareUpload(coverUrl);
        } else {
            uploadImage(coverFilePath);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one so loadVideoFromIntent reads the new extras.
        setIntent(intent);
        if (loadVideoFromIntent()) {
            showImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadThumbnail(videoPath, showImg);
            String videoDuration = MediaUtils.getVideoDuration(videoPath);
            timeLayout.setVisibility(View.VISIBLE);
            timeTv.setText(videoDuration);
            deleteImg.setVisibility(View.VISIBLE);
        } else {
            deleteImg.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.deleteVideo, R.id.showVideoImg})
    public void onVideoClick(View view) {
        switch (view.getId()) {
            // Removing the video also clears coverUrl, so the next publish uploads a new cover
            // instead of reusing the old one.
            case R.id.deleteVideo:
                timeLayout.setVisibility(View.INVISIBLE);
                videoPath = "";
                deleteImg.setVisibility(View.GONE);
                coverUrl = "";
                showImg.setImageResource(R.drawable.img_default);
                break;
            case R.id.showVideoImg:
                // Tapping the preview opens the picker only when no video is loaded.
                if (TextUtils.isEmpty(videoPath)) {
                    showPickVideoDialog();
                }
                break;
        }
    }

    /**
     * Glide decodes a frame near 1 microsecond; OPTION_CLOSEST takes the frame nearest that time
     * rather than the nearest sync frame. The frame is both shown and saved as coverFilePath,
     * which becomes the uploaded cover.
     */
    @SuppressLint("CheckResult")
    public void loadThumbnail(String videoPath, ImageView imageView) {
        RequestOptions options = RequestOptions.frameOf(1);
        options.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        Glide.with(this)
                .asBitmap()
                .load(videoPath)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        coverFilePath = FileUtils.saveBitmapToTempFile(UploadVideoActivityNew.this, resource);
                    }
                });

    }


    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.ydcb_activity_upload_video_new;
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Appends "tag," for each item and then drops the last comma: ["a","b"] gives "a,b". An empty
     * list leaves nothing to delete and throws, so callers check the size first.
     */
    public String joinWithComma(List<String> list) {
        StringBuffer sb = new StringBuffer();
        for (String tag : list) {
            sb.append(tag + ",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * The dialog is built once, so canCancel takes effect only on the first call; later calls only
     * replace the message and show it if it is hidden.
     */
    public void showProgress(String message, boolean canCancel) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(canCancel);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Files over 1 MiB (1,048,576 bytes) are compressed first, so a 2 MB frame is sent compressed
     * and a 500 KB one is sent as it is. The body carries the pic_name field, the file under
     * Filedata and the session id, and the reply returns through the arg1 == 3 branch.
     */
    public void uploadImage(String compressPath) {
        File faceImage = null;
        File file = new File(compressPath);
        if (file.length() > 1 * 1024 * 1024) {
            String compressImg = ImageUtil.getCompressImg(compressPath);
            faceImage = new File(compressImg);
        } else {
            faceImage = file;
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic_name", "Filedata");
        MultipartBody.Part sessionPart = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), faceImage);

        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", faceImage.getName(), requestFile);
        List<MultipartBody.Part> multipartBuilder = new ArrayList<>();
        multipartBuilder.add(part);
        multipartBuilder.add(body);
        multipartBuilder.add(sessionPart);
        mPresenter.upLoadImage(Message.obtain(this, 3), multipartBuilder);
    }


}
