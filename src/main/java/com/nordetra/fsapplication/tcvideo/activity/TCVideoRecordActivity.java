/*
 * initData works out the length limit, takes the shared TXUGCRecord, makes this screen its
 * listener, hands it to TCEditSession and starts the camera preview. The record button toggles
 * between startRecord and stopRecord. onRecordProgress shows the elapsed time and stops at the
 * limit. onRecordComplete opens TCVideoEditerActivity with the file and closes this screen.
 * onDestroy stops, detaches and releases the recorder.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.tcvideo.TCEditSession;
import com.nordetra.fsapplication.tcvideo.corner.MediaFileUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;

/**
 * Records a short video with the camera (tap to start, tap again to stop) and hands it to the
 * editor. Started with a source video (chorus), the recording is limited to that video's length.
 */
public class TCVideoRecordActivity extends SimpleActivity implements TXRecordCommon.ITXVideoRecordListener {

    /**
     * Default limit when no chorus video is given: 60 000 ms.
     */
    private static final int MAX_DURATION = 60 * 1000;

    private TXUGCRecord recorder;
    private TextView tvTime;
    private TextView btnRecord;
    private boolean recording;
    /**
     * Starts on the front camera; the switch button flips it.
     */
    private boolean frontCamera = true;
    private int maxDuration = MAX_DURATION;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TCVideoRecordActivity.class));
    }

    /** Chorus: record beside the video at videoPath, as long as it (duration in seconds). */
    public static void start(Context context, String videoPath, float duration, int sampleRate, int fps) {
        Intent intent = new Intent(context, TCVideoRecordActivity.class);
        intent.putExtra("chorus_path", videoPath);
        intent.putExtra("chorus_duration", duration);
        intent.putExtra("sample_rate", sampleRate);
        intent.putExtra("fps", fps);
        context.startActivity(intent);
    }

    public static void startChorus(Context context, String videoPath, float duration, int sampleRate, int fps) {
        // Same as the five-argument start.
        start(context, videoPath, duration, sampleRate, fps);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void initData() {
        // 0 when the extra is absent, which keeps the default limit.
        float chorusSeconds = getIntent().getFloatExtra("chorus_duration", 0f);
        // Both a path and a positive length are needed. For example, 12.5 s becomes 12500 ms; the
        // cast drops fractions of a millisecond.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("chorus_path")) && chorusSeconds > 0) {
            maxDuration = (int) (chorusSeconds * 1000);
        }
        tvTime = findViewById(R.id.record_time);
        btnRecord = findViewById(R.id.record_button);
        // The recorder is obtained with the application context, not this screen.
        recorder = TXUGCRecord.getInstance(getApplicationContext());
        recorder.setVideoRecordListener(this);
        TCEditSession.getInstance().setRecorder(recorder);
        // Runs after maxDuration is settled, because the preview config carries the limit.
        startPreview();

        findViewById(R.id.record_close).setOnClickListener(v -> finish());
        findViewById(R.id.record_switch).setOnClickListener(v -> {
            // The flag tracks the side so switchCamera is told which camera to use.
            frontCamera = !frontCamera;
            recorder.switchCamera(frontCamera);
        });
        btnRecord.setOnClickListener(v -> {
            if (recording) {
                // Only requests the stop; recording turns false when onRecordComplete arrives.
                recorder.stopRecord();
            } else {
                startRecord();
            }
        });
    }

    private void startPreview() {
        TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
        config.isFront = frontCamera;
        // Shortest recording the config allows, 2000 ms.
        config.minDuration = 2000;
        config.maxDuration = maxDuration;
        TXCloudVideoView preview = findViewById(R.id.record_preview);
        recorder.startCameraSimplePreview(config, preview);
    }

    private void startRecord() {
        String videoPath = MediaFileUtils.createVideoFilePath();
        // Scratch folder in the app cache for the recorder's parts; mkdirs is a no-op when it
        // already exists.
        File parts = new File(getCacheDir(), "record_parts");
        parts.mkdirs();
        // Cover next to the video: "/d/v.mp4" gives "/d/v.jpg".
        String coverPath = videoPath.substring(0, videoPath.lastIndexOf('.') + 1) + "jpg";
        int ret = recorder.startRecord(videoPath, parts.getAbsolutePath(), coverPath);
        if (ret != 0) {
            // -5: the SDK's licence check failed; the message is the app's own for it.
            Toast.makeText(this, ret == -5 ? "licence校验失败" : "录制失败，请检查相机是否可用", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after a zero return, so a failed start leaves the button ready to try again.
        recording = true;
        btnRecord.setText("停止");
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // Elapsed seconds to one decimal: 12345 ms shows as "12.3秒".
        tvTime.setText(String.format("%.1f秒", milliSecond / 1000f));
        // Stops once the limit is reached; with a 12.5 s chorus video that is at 12500 ms.
        if (milliSecond >= maxDuration && recording) {
            recorder.stopRecord();
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        recording = false;
        btnRecord.setText("拍摄");
        // A negative code or a missing file counts as failure; the screen stays open for another
        // try.
        if (result == null || result.retCode < 0 || TextUtils.isEmpty(result.videoPath)) {
            Toast.makeText(this, "录制失败" + (result == null || result.descMsg == null ? "" : "：" + result.descMsg),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, TCVideoEditerActivity.class);
        intent.putExtra("key_video_editer_path", result.videoPath);
        intent.putExtra("is_choose_video", false);
        startActivity(intent);
        // Closing here sends onDestroy to release the recorder; the editor works only from the
        // file path.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (recorder != null) {
            // Stops an unfinished recording, then detaches the listener before the preview is
            // stopped and the recorder released.
            if (recording) recorder.stopRecord();
            recorder.setVideoRecordListener(null);
            recorder.stopCameraPreview();
            recorder.release();
        }
        super.onDestroy();
    }
}
