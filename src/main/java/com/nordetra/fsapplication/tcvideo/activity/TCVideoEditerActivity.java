/*
 * initData loads the path into a new TXVideoEditer, shares it through TCEditSession, reads the
 * duration and cover, and binds the preview to editer_preview. onResume plays from 0 to the end
 * and onPause stops. Next stops playback and generates a 720p file. onGenerateComplete then either
 * opens the publish screen with the file, a saved cover and the duration, or shows a toast and
 * resumes the preview. onDestroy releases the editor and clears it from the session.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.tcvideo.TCEditSession;
import com.nordetra.fsapplication.tcvideo.corner.MediaFileUtils;
import com.nordetra.fsapplication.tcvideo.fragment.FilterFragment;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Previews a recorded or cut video (extra key_video_editer_path), lets the user pick a filter,
 * then generates the final file and opens the publish screen with it.
 */
public class TCVideoEditerActivity extends SimpleActivity implements TXVideoEditer.TXVideoGenerateListener {

    private TXVideoEditer editer;
    private String videoPath;
    private String outputPath;
    private long duration;
    private Bitmap cover;
    private boolean generating;
    private View filterContainer;
    private FilterFragment filterFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_editer;
    }

    @Override
    protected void initData() {
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        // Leaving here means no editor ever exists, which is why onResume, onPause and onDestroy
        // check editer for null.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        editer = new TXVideoEditer(this);
        // Shared before the path is checked; if the check fails, onDestroy still clears it from
        // the session.
        TCEditSession.getInstance().setEditer(editer);
        // A nonzero return means the SDK would not take this file.
        if (editer.setVideoPath(videoPath) != 0) {
            Toast.makeText(this, "视频无法编辑", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
        // Without file info the duration is 0, so the preview plays from 0 to 0 and the publish
        // screen is given 0.
        duration = info == null ? 0 : info.duration;
        cover = info == null ? null : info.coverImage;
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = (FrameLayout) findViewById(R.id.editer_preview);
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        editer.initWithPreview(param);

        filterContainer = findViewById(R.id.editer_filter_container);
        findViewById(R.id.editer_back).setOnClickListener(v -> finish());
        findViewById(R.id.editer_filter).setOnClickListener(v -> showFilter());
        findViewById(R.id.editer_next).setOnClickListener(v -> generate());
    }

    private void showFilter() {
        // The fragment is created and added on the first tap only; later taps just show the
        // container again.
        if (filterFragment == null) {
            filterFragment = FilterFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(R.id.editer_filter_container, filterFragment).commit();
        }
        filterContainer.setVisibility(View.VISIBLE);
    }

    /** FilterFragment's confirm button: the chosen filter stays on the editor, the list closes. */
    public void onFilterConfirm() {
        filterContainer.setVisibility(View.GONE);
    }

    private void generate() {
        // Ignores repeated taps while a file is being made. The flag also stops onResume from
        // restarting playback mid-generation.
        if (generating) return;
        generating = true;
        editer.stopPlay();
        // saveCover derives the cover's name from this path, so it must be set before generation
        // completes.
        outputPath = MediaFileUtils.createVideoFilePath();
        showloading("视频生成中");
        editer.setVideoGenerateListener(this);
        editer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, outputPath);
    }

    @Override
    public void onGenerateProgress(float progress) {
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        generating = false;
        dismissloading();
        // retCode 0 means the file was written to outputPath.
        if (result != null && result.retCode == 0) {
            TCPublishVideoActivity.startPublish(this, outputPath, saveCover(), 0, duration);
            // Finishing leads to onDestroy, which releases the editor now that the file exists.
            finish();
        } else if (result != null && result.retCode == -5) {
            // the SDK's licence check failed, told as the recorder tells it
            Toast.makeText(this, "licence校验失败", Toast.LENGTH_SHORT).show();
            editer.startPlayFromTime(0, duration);
        } else {
            Toast.makeText(this, "视频生成失败" + (result == null || result.descMsg == null ? "" : "：" + result.descMsg),
                    Toast.LENGTH_SHORT).show();
            // The preview restarts from the beginning; generating is already false, so Next can be
            // tried again.
            editer.startPlayFromTime(0, duration);
        }
    }

    /**
     * The video's first frame as the cover picture, beside the output file. Without a frame the
     * path is handed on all the same: the publish screen needs one to open, and its cover chooser
     * can still give the picture.
     */
    private String saveCover() {
        // Replaces the extension: "/d/v.mp4" is cut after the last dot to "/d/v." and becomes
        // "/d/v.jpg".
        File file = new File(outputPath.substring(0, outputPath.lastIndexOf('.') + 1) + "jpg");
        if (cover == null) return file.getAbsolutePath();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. A write failure is only logged and the same path is still
            // returned.
            cover.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays the whole video from 0 each time the screen comes back, except while a file is
        // being generated.
        if (editer != null && !generating) editer.startPlayFromTime(0, duration);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (editer != null) editer.stopPlay();
    }

    @Override
    protected void onDestroy() {
        if (editer != null) {
            // Detached before release so no generate callback arrives for this closing screen.
            editer.setVideoGenerateListener(null);
            editer.release();
        }
        // Leaves the session without an editor once this one is released.
        TCEditSession.getInstance().setEditer(null);
        super.onDestroy();
    }
}
