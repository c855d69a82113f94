/*
 * Records a camera video and returns its file path and duration to the caller. The static launch
 * helpers pass the minimum and maximum duration in milliseconds, plus an optional save path or
 * long-mode flag, as extras; initData reads them and wires up the views and the TXUGCRecord
 * instance. onResume checks permissions and starts the camera preview, and onPause stops the
 * preview and pauses any running recording. The record button cycles through start, pause and
 * resume, and the confirm button stops recording; on success, onRecordComplete sets RESULT_OK with
 * "video" and "duration" and finishes. Touches on the preview drive tap focus, vertical-swipe
 * brightness (kept in step with a seek bar through the shared brightness field) and pinch zoom.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.tcvideo.TCEditSession;
import com.nordetra.fsapplication.tcvideo.TCVideoConstants;
import com.nordetra.fsapplication.tcvideo.drawable.RecordIndicatorDrawable;
import com.nordetra.fsapplication.tcvideo.widget.RecordProgressView;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCBase;
import com.tencent.ugc.TXUGCPartsManager;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

/**
 * 录制视频
 */
public class PoliticsRecordVideoActivity extends BaseActivity
        implements GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener,
        TXRecordCommon.ITXVideoRecordListener {

    /**
     * recordStarted is true from a successful startRecording until stopRecording or a failed
     * completion; paused tells whether that recording is currently paused.
     */
    private boolean recordStarted = false;
    private boolean previewStarted = false;
    private boolean frontCamera = false;
    private boolean paused = false;
    private boolean torchOn = false;
    /**
     * These settings go to the SDK in startCameraPreview; the preview is only started while
     * videoQuality is non-negative.
     */
    private int aspectRatio = 0;
    private int videoQuality = 4;
    private int homeOrientation = 1;
    private int renderRotation = 0;
    private int recordSpeed = 2;

    private boolean touchFocus = true;

    /**
     * lastScaleFactor is the scale factor of the last handled pinch event; zoomLevel is kept
     * between 0 and 1 and scaled by the camera's maximum zoom.
     */
    private float lastScaleFactor;
    private float zoomLevel;
    /**
     * Time of the last record-button action that was carried out; toggleRecord uses it for its 200
     * ms and 3 s checks.
     */
    private long lastActionTime;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Last progress value in milliseconds, sent back as the "duration" extra.
     */
    private long recordedDuration;
    private String videoPath;

    private TXRecordCommon.TXRecordResult recordResult;

    private TXCloudVideoView previewView;
    private SeekBar brightnessSeekBar;

    //录制视频使用的类
    private TXUGCRecord recorder;
    private ImageView recordButton;

    private RecordIndicatorDrawable recordIndicator;
    private ImageView torchView;

    /**
     * Reset to false on every start or resume and set by the first progress callback afterwards;
     * toggleRecord uses it to hold back an early pause.
     */
    private boolean hasRecordedData = false;

    /**
     * Defaults in milliseconds; initData replaces them with the intent extras when those are
     * present.
     */
    private int minDuration = 0;
    private int maxDuration = 15000;
    private boolean isScrollLocked;
    /**
     * True while a swipe is adjusting brightness, so the seek bar listener ignores the progress
     * updates the swipe itself makes; a single tap resets it.
     */
    private boolean scrolling;
    private boolean isLongMode;

    /**
     * Current window brightness on a 0..1 scale, written by the swipe handler, the seek bar and
     * getScreenBrightnessPercent.
     */
    private float brightness;

    @BindView(R.id.close)
    View mClose;
    @BindView(R.id.tv_max_time)
    TextView mMaxTime;
    @BindView(R.id.record_progress_view)
    RecordProgressView mRecordProgressView;
    @BindView(R.id.iv_confirm)
    ImageView mIvConfirm;
    @BindView(R.id.tv_min_duration)
    TextView mMinDurationText;

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getIntExtra falls back to the current field value, so a missing extra keeps the default.
        maxDuration = getIntent().getIntExtra("MAX_DURATION", maxDuration);
        minDuration = getIntent().getIntExtra("MIN_DURATION", minDuration);
        isLongMode = getIntent().getBooleanExtra("isLong", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xFF000000);
        }
        // The recorder must exist before initViews, which calls setRecordSpeed on it.
        recorder = TXUGCRecord.getInstance(getApplicationContext());

        initViews();
        //设置最短时间
        if (minDuration > 0) {
            mRecordProgressView.setShowMin(true);
        } else {
            mRecordProgressView.setShowMin(false);
        }
        mRecordProgressView.setMaxDuration(maxDuration);
        mRecordProgressView.setMinDuration(minDuration);
        // Must run after setMaxDuration and setMinDuration, because it positions the label from
        // the same two values.
        updateMinDurationText();
    }

    private void initViews() {
        mClose.setOnClickListener(v -> {
            Log.d(TAG, "click close");
            back();
        });
        brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_seek_bar);

        // The initial progress is set before setupBrightnessSeekBar attaches the listener, so this
        // first value does not rewrite the window brightness.
        brightnessSeekBar.setProgress(getScreenBrightnessPercent());
        setupBrightnessSeekBar();

        mIvConfirm.setOnClickListener(v -> stopRecording());
        // Confirm stays disabled until onRecordProgress reports at least minDuration.
        mIvConfirm.setEnabled(false);
        previewView = (TXCloudVideoView) findViewById(R.id.video_view);
        GestureDetector gestureDetector = new GestureDetector(this, this);
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, this);
        // Every event goes to both detectors, pinch first; returning true keeps the rest of the
        // gesture arriving here.
        previewView.setOnTouchListener((v, event) -> {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        });
        torchView = (ImageView) findViewById(R.id.btn_torch);
        // frontCamera is false at this point, so the torch starts enabled; with the front camera
        // the torch is disabled and drawn at half opacity.
        if (frontCamera) {
            torchView.setImageResource(R.mipmap.icon_flash);
            torchView.setEnabled(false);
            torchView.setAlpha(0.5f);
        } else {
            torchView.setImageResource(R.mipmap.icon_flash);
            torchView.setEnabled(true);
            torchView.setAlpha(1.0f);
        }
        recordButton = (ImageView) findViewById(R.id.btn_record);

        recordIndicator = new RecordIndicatorDrawable();
        recordButton.setImageDrawable(recordIndicator);

        recorder.setRecordSpeed(recordSpeed);
        recorder.setAspectRatio(0);
        // Integer division truncates the label, e.g. 15500 ms shows as 15.
        mMaxTime.setText(maxDuration / 1000 + "秒");
        recordButton.setOnClickListener(v -> toggleRecord());
    }

    /**
     * min and max are in milliseconds; the result comes back to the caller's onActivityResult with
     * requestCode.
     */
    public static void launchForResult(Activity activity, int min, int max, int requestCode) {
        Intent intent = new Intent(activity, PoliticsRecordVideoActivity.class);
        intent.putExtra("MIN_DURATION", min);
        intent.putExtra("MAX_DURATION", max);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchForResultWithDefaults(Activity activity, int min, int max, int requestCode) {
        Intent intent = new Intent(activity, PoliticsRecordVideoActivity.class);
        intent.putExtra("MIN_DURATION", min);
        intent.putExtra("MAX_DURATION", max);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A non-empty savePath replaces the generated file name in startRecording.
     */
    public static void launchForResultWithSavePath(Activity activity, int min, int max, int requestCode, String path) {
        Intent intent = new Intent(activity, PoliticsRecordVideoActivity.class);
        intent.putExtra("MIN_DURATION", min);
        intent.putExtra("MAX_DURATION", max);
        intent.putExtra("savePath", path);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * With FLAG_ACTIVITY_FORWARD_RESULT, the result goes to the activity that started the caller.
     * isLong makes the "duration" extra a long instead of a String.
     */
    public static void launchWithLongFlag(Activity activity, int min, int max, boolean isLong) {
        Intent intent = new Intent(activity, PoliticsRecordVideoActivity.class);
        intent.putExtra("MIN_DURATION", min);
        intent.putExtra("MAX_DURATION", max);
        intent.putExtra("isLong", isLong);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
    }

    /**
     * Same as launchWithLongFlag without isLong, so the duration is returned as a String.
     */
    public static void launchFromContext(Context context, int min, int max) {
        Intent intent = new Intent(context, PoliticsRecordVideoActivity.class);
        intent.putExtra("MIN_DURATION", min);
        intent.putExtra("MAX_DURATION", max);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(intent);
    }

    private void updateMinDurationText() {
        ViewGroup.MarginLayoutParams layPa = ((ViewGroup.MarginLayoutParams) mMinDurationText.getLayoutParams());
        // Puts the label at the minimum's fraction of a track inset 20 dp on each side. For
        // example, with 60 px for 20 dp, a 1080 px screen, min 3000 and max 15000: 60 + (1080 -
        // 120) * 0.2 = 252 px. maxDuration has to be positive for this to give a real position.
        layPa.leftMargin = (int) (ScreenUtils.dp2px(20) + (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(40)) * 1f * minDuration / maxDuration);

        mMinDurationText.setLayoutParams(layPa);
        mMinDurationText.setText(minDuration / 1000 + "秒");
        mMinDurationText.setVisibility(View.VISIBLE);
    }

    /**
     * The name embeds the current time down to milliseconds, giving TXUGC_<timestamp>.mp4 inside
     * VIDEO_DIR; the directory is created first if it does not exist.
     */
    private String createVideoFilePath() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        long timeS = System.currentTimeMillis();
        String sDate = format.format(new Date(timeS));
        String outStr = TCVideoConstants.VIDEO_DIR;
        File outDir = new File(outStr);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        String fileName = TCVideoConstants.VIDEO_DIR + File.separator + "TXUGC_" + sDate + ".mp4";
        return fileName;
    }

    private String getVideoDirectory() {
        return TCVideoConstants.VIDEO_DIR;
    }

    private int getScreenBrightnessPercent() {
        int screenBrightness = 0;
        try {
            screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Maps the system setting onto a 0..1 scale by dividing by 255, e.g. a setting of 204
        // gives 0.8 and a percent of 80. If the setting is missing, both stay 0.
        brightness = screenBrightness * 1.0f / 255f;
        return (int) (100f * brightness);
    }

    /**
     * Requests only the permissions not yet granted, with request code 100, and returns false
     * whenever it makes a request, so onResume skips starting the preview that time.
     */
    private boolean checkPermissions() {
        // Before Android M, permissions are granted at install time and the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recorder is registered with the shared edit session only while the activity is in
        // the foreground; onPause clears it.
        TCEditSession.getInstance().setRecorder(recorder);
        if (checkPermissions()) {
            startCameraPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        TXCLog.i(TAG, "onPause");
        TCEditSession.getInstance().setRecorder(null);
        if (recorder != null) {
            recorder.setVideoProcessListener(null);
            // Resetting previewStarted lets the next onResume start the preview again. The torch
            // goes off with the camera, so its flag and icon are reset to match.
            recorder.stopCameraPreview();
            previewStarted = false;
            if (torchOn) {
                torchOn = false;
                if (frontCamera) {
                    torchView.setImageResource(R.mipmap.icon_flash);
                    torchView.setEnabled(false);
                    torchView.setAlpha(0.5f);
                } else {
                    torchView.setImageResource(R.mipmap.icon_flash);
                    torchView.setEnabled(true);
                    torchView.setAlpha(1.0f);
                }
            }
        }

        // A running recording is paused rather than stopped, so its recorded parts remain and the
        // user can resume after returning.
        if (recordStarted && !paused) {
            pauseRecording();
            recordIndicator.setRecording(false);
        }

        if (recorder != null) {
            recorder.pauseBGM();
        }
    }

    @Override
    protected void onDestroy() {
        if (mRecordProgressView != null) {
            mRecordProgressView.release();
        }
        if (recorder != null) {
            recorder.release();
        }
        super.onDestroy();
        TXCLog.i(TAG, "onDestroy");
    }

    /**
     * Works as a small state machine: not started leads to a start; started and paused leads to a
     * start if no parts exist yet, otherwise a resume; started and running leads to a pause.
     */
    private void toggleRecord() {
        long now = System.currentTimeMillis();
        // Taps closer than 200 ms to the last carried-out action are ignored; for example, taps at
        // 0 and 150 ms run only the first.
        if (now - lastActionTime < 200) {
            return;
        }
        if (recordStarted) {
            if (paused) {
                if (recorder == null) {
                    return;
                }
                recordButton.setActivated(true);
                // An empty parts list means nothing was captured before the pause, so a fresh
                // startRecord is needed instead of resumeRecord.
                if (recorder.getPartsManager().getPartsPathList().size() == 0) {
                    startRecording();
                } else {
                    resumeRecording();
                }
                recordIndicator.setRecording(true);
            } else {
                // Without any progress callback yet, a pause within 3 s of the last action is
                // refused with a toast. lastActionTime is not updated on that path, so after 3 s
                // the pause goes through.
                if (!hasRecordedData) {
                    if (now - lastActionTime < 3000) {
                        Toast.makeText(getApplicationContext(), "别着急，还没有录制数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                recordButton.setActivated(false);
                mIvConfirm.setImageResource(R.mipmap.icon_complete);
                mIvConfirm.setAlpha(1f);
                mIvConfirm.setEnabled(true);
                pauseRecording();
                recordIndicator.setRecording(false);
            }
        } else {
            recordButton.setActivated(true);
            startRecording();
            recordIndicator.setRecording(true);
        }
        // Updated only after an action is carried out; the early returns above leave it unchanged.
        lastActionTime = now;
    }

    private void startRecording() {
        if (recorder == null) {
            // releaseRecorder sets recorder to null, so a new instance is fetched here if
            // recording starts again.
            recorder = TXUGCRecord.getInstance(BaseApplication.getInstance());
        }
        String videoPath = getIntent().getStringExtra("savePath");
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = createVideoFilePath();
        }
        this.videoPath = videoPath;
        // Derived by replacing ".mp4" with ".jpg" in the video path.
        String coverPath = videoPath.replace(".mp4", ".jpg");

        String videoDir = getVideoDirectory();
        int result = recorder.startRecord(this.videoPath, videoDir, null);
        // Known negative codes each show a toast, and other non-zero codes return with no message.
        // The state flags stay unchanged, so the next tap tries to start again.
        if (result != 0) {
            if (result == -4) {
                Toast.makeText(getApplicationContext(), "别着急，画面还没出来", Toast.LENGTH_SHORT).show();
            } else if (result == -1) {
                Toast.makeText(getApplicationContext(), "还有录制的任务没有结束", Toast.LENGTH_SHORT).show();
            } else if (result == -2) {
                Toast.makeText(getApplicationContext(), "传入的视频路径为空", Toast.LENGTH_SHORT).show();
            } else if (result == -3) {
                Toast.makeText(getApplicationContext(), "版本太低", Toast.LENGTH_SHORT).show();
            } else if (result == -5) {
                Toast.makeText(getApplicationContext(), "licence校验失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // State and audio focus change only after startRecord succeeds.
        recordStarted = true;
        paused = false;

        requestAudioFocus();
        hasRecordedData = false;
    }

    private void resumeRecording() {
        if (recorder == null) {
            return;
        }
        int result = recorder.resumeRecord();
        // On failure paused stays true, so the next record tap tries again.
        if (result != 0) {
            TXCLog.i(TAG, "resumeRecord, startResult = " + result);
            if (result == -4) {
                Toast.makeText(getApplicationContext(), "别着急，画面还没出来", Toast.LENGTH_SHORT).show();
            } else if (result == -1) {
                Toast.makeText(getApplicationContext(), "还有录制的任务没有结束", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        paused = false;
        requestAudioFocus();
        hasRecordedData = false;
    }

    /**
     * The running part is paused first so it ends before stopRecord. The final result then arrives
     * through onRecordComplete.
     */
    private void stopRecording() {
        if (recordStarted && !paused) {
            pauseRecording();
        }

        if (recorder != null) {
            recorder.stopBGM();
            recorder.stopRecord();
        }

        recordStarted = false;
        paused = false;

        releaseAudioFocus();
    }

    private void pauseRecording() {
        // paused is set before the recorder call, so the state reads as paused even when recorder
        // is null.
        paused = true;
        if (recorder != null) {
            recorder.pauseRecord();
        }
    }

    /**
     * The manager and one listener are created once and reused, so abandonAudioFocus in
     * releaseAudioFocus gets the same listener that was registered.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioFocusListener == null) {
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    try {
                        TXCLog.i(TAG, "requestAudioFocus, onAudioFocusChange focusChange = " + focusChange);
                        // Any focus change other than AUDIOFOCUS_GAIN pauses the recording;
                        // regaining focus does not resume it.
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            pauseRecording();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            pauseRecording();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        } else {
                            pauseRecording();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        try {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseAudioFocus() {
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCameraPreview() {
        // previewStarted stops repeated onResume calls from starting a second preview; onPause and
        // releaseRecorder reset it.
        if (previewStarted) {
            return;
        }

        previewStarted = true;
        // The listener is attached before the preview starts, so events and progress from this
        // session reach this activity.
        recorder.setVideoRecordListener(this);
        recorder.setHomeOrientation(homeOrientation);
        recorder.setRenderRotation(renderRotation);
        if (videoQuality >= 0) {
            TXRecordCommon.TXUGCSimpleConfig simpleConfig = new TXRecordCommon.TXUGCSimpleConfig();
            simpleConfig.videoQuality = videoQuality;
            simpleConfig.minDuration = minDuration;
            simpleConfig.maxDuration = maxDuration;
            simpleConfig.isFront = frontCamera;
            simpleConfig.touchFocus = touchFocus;
            simpleConfig.needEdit = false;
            // Speed is applied again before the preview starts, and the aspect ratio is set after
            // startCameraSimplePreview.
            recorder.setRecordSpeed(recordSpeed);
            recorder.startCameraSimplePreview(simpleConfig, previewView);
            recorder.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public void onRecordEvent(int event, Bundle bundle) {
        Log.e("tag","------------------------onRecordEvent  "+event);
        TXCLog.d(TAG, "onRecordEvent event id = " + event);
        // Event 1 adds a pause mark to the progress bar; events 3 and 4 show camera and microphone
        // failure toasts.
        if (event == 1) {
            mRecordProgressView.markPause();
        } else if (event == 3) {
            Toast.makeText(this, "摄像头打开失败，请检查权限", Toast.LENGTH_SHORT).show();
        } else if (event == 4) {
            Toast.makeText(this, "麦克风打开失败，请检查权限", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onRecordProgress(long milliSecond) {
        if (mRecordProgressView == null) {
            return;
        }
        // milliSecond is the recorded length in milliseconds and drives the progress bar directly.
        mRecordProgressView.setProgress((int) (milliSecond));
        if (milliSecond >= minDuration) {
            mIvConfirm.setVisibility(View.VISIBLE);
        }
        // Comparing in seconds gives the same result as comparing in milliseconds. For example,
        // with min 3000, 2500 ms leaves confirm disabled at half opacity and 3000 ms enables it.
        if (milliSecond / 1000f < minDuration / 1000f) {
            mIvConfirm.setAlpha(.5f);
            mIvConfirm.setEnabled(false);
        } else {
            mIvConfirm.setAlpha(1f);
            mIvConfirm.setEnabled(true);
        }
        hasRecordedData = true;
        recordedDuration = milliSecond;
    }


    //录制结束
    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        recordResult = result;
        Log.e("tag", "----------------------retCode " + recordResult.retCode+"  "+videoPath);
        Log.d(TAG, "licence=" + TXUGCBase.getInstance().getLicenceInfo(this));
        // A negative retCode shows the failure message and clears recordStarted, but the recorded
        // parts are kept.
        if (recordResult.retCode < 0) {

            recordStarted = false;

            int partsCount = 0;
            if (recorder != null) {
                TXUGCPartsManager partsManager = recorder.getPartsManager();
                int duration = partsManager.getDuration();
                partsCount = duration / 1000;
            }

            Toast.makeText(getApplicationContext(), "录制失败，原因：" + recordResult.descMsg, Toast.LENGTH_SHORT).show();
        } else {
            if (recorder != null) {
                // On success the parts are deleted before the result is returned.
                recorder.getPartsManager().deleteAllParts();
            }
            Intent intent = new Intent();
            intent.putExtra("video", videoPath);
            // Long mode returns the duration as a long; otherwise it goes back as a String, so the
            // receiver has to read it with the matching getter.
            if (isLongMode) {
                intent.putExtra("duration", recordedDuration);
            } else {
                intent.putExtra("duration", "" + recordedDuration);
            }
            setResult(Activity.RESULT_OK, intent);
            releaseRecorder();
            finish();
        }
    }

    /**
     * Tears down the recorder and sets it to null; startRecording can fetch a new instance later.
     * Audio focus is released even when the recorder is already null.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.stopBGM();
            recorder.stopCameraPreview();
            recorder.setVideoRecordListener(null);
            recorder.getPartsManager().deleteAllParts();
            recorder.release();
            recorder = null;
            previewStarted = false;
        }
        releaseAudioFocus();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_switch_camera) {
            // Switching cameras turns the torch flag off and enables the torch button only for the
            // back camera.
            frontCamera = !frontCamera;
            torchOn = false;
            if (frontCamera) {
                torchView.setImageResource(R.mipmap.icon_flash);
                torchView.setEnabled(false);
                torchView.setAlpha(0.5f);
            } else {
                torchView.setImageResource(R.mipmap.icon_flash);
                torchView.setEnabled(true);
                torchView.setAlpha(1.0f);
            }

            if (recorder != null) {
                TXCLog.i(TAG, "switchCamera = " + frontCamera);
                recorder.switchCamera(frontCamera);
            }
        } else if (id == R.id.btn_torch) {
            toggleTorch();
        }
    }

    private void toggleTorch() {
        // The SDK is called first, and then the flag is flipped to match the new torch state.
        if (torchOn) {
            recorder.toggleTorch(false);
            torchView.setImageResource(R.mipmap.icon_flash);
        } else {
            recorder.toggleTorch(true);
            torchView.setImageResource(R.mipmap.icon_flash_on);
        }
        torchOn = !torchOn;
    }

    //手势识别
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap ends swipe mode, so seek bar drags apply brightness again; focus moves to the tap
        // point when touch focus is on.
        scrolling = false;
        if (recorder != null && touchFocus) {
            recorder.setFocusPosition(e.getX(), e.getY());
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (isScrollLocked) {
            return true;
        }
        scrolling = true;
        float y = e1.getY();
        float offsetY = e2.getRawY();
        double bright = brightness;
        double perStep = 0.02;
        // Only drags that are mostly vertical and at least 1 dp per event change brightness, in
        // steps of 0.02. GestureDetector's distanceY is the previous y minus the current y, so
        // dragging upward brightens. The field can step just past 1 (e.g. 0.99 to 1.01), while the
        // window value is clamped to 0.01..1.
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            if (distanceY >= ScreenUtils.dpToPx(1.0F)) {
                if (brightness < 1) {
                    bright += perStep;
                    brightness = (float) bright;
                }
            } else if (distanceY <= -ScreenUtils.dpToPx(1.0F)) {
                if (brightness > 0) {
                    bright -= perStep;
                    brightness = (float) bright;
                }
            }
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = brightness;
            if (lp.screenBrightness > 1) {
                lp.screenBrightness = 1f;
            } else if (lp.screenBrightness < 0.01f) {
                lp.screenBrightness = 0.01f;
            }
            getWindow().setAttributes(lp);

            int brightPercent = (int) (100 * brightness);

            // Setting the seek bar here would fire its listener, which ignores the change because
            // scrolling is true.
            brightnessSeekBar.setProgress(brightPercent);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    //手势缩放
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Stores the starting factor so onScale can add the change between successive factors.
        lastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        int maxZoom = recorder.getMaxZoom();
        // A maximum zoom of 0 means the camera cannot zoom, so pinching does nothing.
        if (maxZoom == 0) {
            TXCLog.i(TAG, "camera not support zoom");
            return false;
        }

        float diff = detector.getScaleFactor() - lastScaleFactor;

        zoomLevel += diff;
        lastScaleFactor = detector.getScaleFactor();

        if (zoomLevel < 0) {
            zoomLevel = 0;
        }
        if (zoomLevel > 1) {
            zoomLevel = 1;
        }

        // For example, with maxZoom 60 and zoomLevel 0.25, zoom is set to 15.
        int zoomValue = Math.round(zoomLevel * maxZoom);
        recorder.setZoom(zoomValue);
        // Returning false makes ScaleGestureDetector keep accumulating from the last handled
        // event; lastScaleFactor follows the reported factor so that each increment is added once.
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Keeps the screen on while this activity is shown; the returned layout id is used by the
        // base activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_record_video_politics;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // If recording never started, the recorder is released and the activity finishes. If it is
        // paused, the parts are deleted first; if it is running, stopRecording runs before
        // release. back itself sets no result.
        if (!recordStarted) {
            releaseRecorder();
            finish();
            return;
        }
        if (paused) {
            if (recorder != null) {
                recorder.getPartsManager().deleteAllParts();
            }
            releaseRecorder();
            finish();
        } else {
            stopRecording();
            releaseRecorder();
            finish();
        }
    }

    /**
     * Changes only the window attribute; the brightness field is left unchanged.
     */
    public void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        super.getWindow().setAttributes(lp);
    }

    private void setupBrightnessSeekBar() {
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While a swipe is driving brightness, the handler has already set the window, so
                // the seek bar echo is skipped.
                if (scrolling) {
                    return;
                }
                // Progress 0..100 maps linearly to brightness, e.g. 80 gives 0.8, and also updates
                // the shared field used by swipes.
                float brightness = 1f * progress / 100;
                setScreenBrightness(brightness);
                PoliticsRecordVideoActivity.this.brightness = brightness;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

}
