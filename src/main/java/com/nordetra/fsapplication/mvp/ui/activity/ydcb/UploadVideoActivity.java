/*
 * Lets the user pick or record a video, enter a title and an optional tag, and publish it.
 * Publishing runs in order. onClickRight uploads the saved cover frame through the presenter, and
 * that reply comes back under arg1 3. handleMessage passes the returned URL to startUpload, which
 * sends the video file through CosUploader. UploadUploadListener then calls uploadVideo on the UI
 * thread, and the reply under arg1 1 posts UploadSuccessEvent and closes the screen. videoPath,
 * coverPath, uploadedUrl and uploadKey carry state across these steps, and deleting the video
 * clears the first three.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.UploadSuccessEvent;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseOrTakeVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.CallbackHolder;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.CosUploader;
import com.nordetra.fsapplication.tcvideo.activity.TCVideoRecordActivity;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.MediaUtils;
import com.nordetra.fsapplication.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

public class UploadVideoActivity extends BaseActivity<YDCBPresenter> implements CallbackHolder.Callback {
    @BindView(R.id.img_item_delete_video)
    View deleteImg;
    @BindView(R.id.img_item_show_video)
    ImageView showImg;
    @BindView(R.id.et_title)
    EditText titleEt;
    @BindView(R.id.et_tag)
    EditText tagEt;
    @BindView(R.id.up_layout)
    View timeLayout;
    @BindView(R.id.up_time_number)
    TextView timeTv;
    @BindView(R.id.number_contrl)
    TextView numContrlTv;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Set from the isFromPlay extra; when true, going back reopens the recorder.
     */
    private boolean fromPlay;

    /**
     * Local file of the cover frame, written when the thumbnail arrives; delete sets it back to
     * null.
     */
    String coverPath;
    /**
     * Object key built by CosUploader for the current video; PostUploadRunnable reads it when
     * publishing.
     */
    String uploadKey;
    private String videoPath;
    /**
     * Cover URL from a finished image upload; it lets a later publish skip uploading the cover
     * again.
     */
    private String uploadedUrl;
    /**
     * Title cap enforced by the text watcher in initData.
     */
    private int maxTitleLength = 40;

    /**
     * Set in initData and used by startUpload to build the key.
     */
    CosUploader uploader;

    /**
     * Returns true only when extras exist and hold a non-empty path; isFromPlay is read only if
     * extras exist.
     */
    private boolean readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return false;
        videoPath = extras.getString("path");
        fromPlay = extras.getBoolean("isFromPlay");
        return !TextUtils.isEmpty(videoPath);
    }

    /**
     * Last step of publishing. It sends the title, the optional tag, the cover URL and the upload
     * key to the presenter. The title is read again here, so edits made while the video was
     * uploading are what get published.
     */
    final void uploadVideo(String imageUrl, String videoId) {
        CommonEditorParam param = new CommonEditorParam();
        param.put("title", titleEt.getText().toString().trim());
        String tag = tagEt.getText().toString().trim();
        if (!TextUtils.isEmpty(tag))
            param.put("tag", tag);
        param.put("image", imageUrl);
        param.put("key", videoId);
        mPresenter.uploadTencentVideo(Message.obtain(this, 1), param);
    }

    /**
     * Bottom sheet with choose, record and cancel; choosing record closes this screen instead of
     * returning to it.
     */
    private void showSelectDialog() {
        final Dialog dialog = new Dialog(this, R.style.UpdateDialog);

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_video_select, null);

        TextView tv_choose = v.findViewById(R.id.tv_choose);
        TextView tv_take = v.findViewById(R.id.tv_take);
        tv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
                // The picked file comes back through onActivityResult under the mFilePath extra.
                ChooseOrTakeVideoActivity.start(UploadVideoActivity.this, 106, 0, 120000);
            }
        });
        tv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
                startActivity(new Intent(UploadVideoActivity.this, TCVideoRecordActivity.class));
                // This screen finishes, so a recorded video does not come back to it.
                finish();
            }
        });
        v.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // With BOTTOM gravity, this sets the sheet 10 pixels above the bottom edge.
        lp.y = 10;
        window.setAttributes(lp);

        dialog.show();
    }

    /**
     * Checks the title and the path, builds the upload key, then starts the video upload; each
     * failed check hides the loading view and shows a toast.
     */
    private void startUpload(String imageUrl) {
        CallbackHolder c = new CallbackHolder(this);
        c.setCallback(this);
        Log.e("tag", "----mPath" + videoPath);
        String title = titleEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            hideLoading();
            shortToast("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            hideLoading();
            shortToast("请选择您要上传的视频");
            return;
        }

        // An empty key means the upload configuration could not be built, and nothing is sent.
        uploadKey = uploader.buildVideoPath(this, videoPath);
        if (TextUtils.isEmpty(uploadKey)) {
            shortToast("初始化上传配置失败，请稍后重试");
            hideLoading();
            return;
        }
        // The listener carries imageUrl forward to the publish step.
        CosUploader.getInstance(this).uploadVideo(this, videoPath, uploadKey, new UploadUploadListener(this, imageUrl));

    }

    @SuppressLint("CheckResult")
    public void loadThumbnail(String localVideoPath, final ImageView imageView) {
        // Asks for the frame at 1 microsecond, with the closest-frame option, to use as the cover.
        final RequestOptions options = RequestOptions
                .frameOf(1)
                .set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);

        // Glide calls onResourceReady on the main thread; the bitmap both fills the ImageView and
        // is saved as the cover file.
        Glide.with(this)
                .asBitmap()
                .load(localVideoPath)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        // coverPath is set only when the bitmap arrives. Until then it is null, so
                        // publishing does nothing yet.
                        coverPath = FileUtils.saveBitmapToTempFile(UploadVideoActivity.this, resource);
                    }
                });
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    public void uploadImage(String filePath) {
        File file = new File(filePath);
        // Files over 1 MiB (1,048,576 bytes) are compressed first, and the compressed path is sent
        // instead.
        if (file.length() > 1024 * 1024) {
            filePath = ImageUtil.getCompressImg(filePath);
            file = new File(filePath);
        }
        // The form has three parts: pic_name, the file under Filedata, and the session id.
        MultipartBody.Part picBody = MultipartBody.Part.createFormData("pic_name", "Filedata");
        MultipartBody.Part sessionBody = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part partBody = MultipartBody.Part.createFormData("Filedata", file.getName(), body);

        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(picBody);
        list.add(partBody);
        list.add(sessionBody);
        mPresenter.upLoadImage(Message.obtain(this, 3), list);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1001 is handled; arg1 tells the publish reply (1) apart from the cover upload
        // reply (3), matching the Message.obtain calls.
        switch (msg.what) {
            case 1001:
                if (msg.arg1 == 1) {
                    shortToast("发布成功");
                    EventBus.getDefault().post(new UploadSuccessEvent());
                    finish();
                    break;
                } else if (msg.arg1 == 3) {
                    UploadResult result = (UploadResult) msg.obj;
                    // uploadedUrl is stored even when startUpload returns early, so a retry reuses
                    // the same cover.
                    startUpload(result.getUrl());
                    uploadedUrl = result.getUrl();
                    break;
                }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // uploader must be set before any publish, because startUpload uses it.
        uploader = CosUploader.getInstance(this);
        titleBar.addAction(new TitleBar.TitleBarAction2("发布") {
            @Override
            public void performAction(View view) {
                onClickRight();
            }
        });
        // With a path from the launching intent, the preview and duration show at once; otherwise
        // the placeholder stays and the user taps it to choose a video.
        if (readIntentExtras()) {
            showImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadThumbnail(videoPath, showImg);
            String time = MediaUtils.getVideoDuration(videoPath);
            timeLayout.setVisibility(View.VISIBLE);
            timeTv.setText(time);
            deleteImg.setVisibility(View.VISIBLE);
        } else {
            deleteImg.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
        }

        titleEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged runs the watcher again at exactly 40
                // characters, which takes the else branch. For example, pasting 45 characters
                // trims to 40 and shows 40/40.
                if (s.length() > maxTitleLength) {
                    s.delete(maxTitleLength, s.length());
                    shortToast("最多" + maxTitleLength + "个字");
                    numContrlTv.setText(maxTitleLength + "/" + maxTitleLength);
                } else {
                    numContrlTv.setText(s.length() + "/" + maxTitleLength);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or null data leaves the current video unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // The thumbnail load below replaces coverPath once the new frame is ready.
                videoPath = data.getStringExtra("mFilePath");
                showImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                loadThumbnail(videoPath, showImg);
                String time = MediaUtils.getVideoDuration(videoPath);
                timeLayout.setVisibility(View.VISIBLE);
                timeTv.setText(time);
                deleteImg.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Reopens the recorder before closing when this screen was reached from playback.
        if (fromPlay)
            startActivity(new Intent(UploadVideoActivity.this, TCVideoRecordActivity.class));
        super.onBackPressed();
    }

    public void onClickRight() {
        // Without a video nothing happens, not even a toast.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        showLoading();
        // A cover that was already uploaded is reused, and only the video upload runs again.
        if (!TextUtils.isEmpty(uploadedUrl)) {
            startUpload(uploadedUrl);
            return;
        }
        // With no saved cover yet, this ends with the loading view hidden and no message.
        if (TextUtils.isEmpty(coverPath)) {
            hideLoading();
            return;
        }
        uploadImage(coverPath);
    }

    @OnClick({R.id.img_item_show_video, R.id.img_item_delete_video})
    public void onVideoClick(View v) {

        switch (v.getId()) {
            case R.id.img_item_delete_video:
                // Returns the preview to its empty placeholder state.
                deleteImg.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                // Clearing the path, coverPath and uploadedUrl forces a fresh cover upload for the
                // next video.
                videoPath = "";
                coverPath = null;
                showImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                showImg.setImageResource(R.drawable.icon_upload_video);
                deleteImg.setVisibility(View.GONE);
                uploadedUrl = "";
                break;
            case R.id.img_item_show_video:
                // Tapping the preview opens the picker only when no video is loaded.
                if (TextUtils.isEmpty(videoPath))
                    showSelectDialog();
                break;
        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.upload_video_fragment_layout;
    }

    @Override
    public void showMessage(String message) {

    }

}
