/*
 * Records a voice clip to a WAV file in external storage and returns its path to the caller. Once
 * RECORD_AUDIO is granted, tapping the record button starts an AudioRecorderThread that reports
 * back through a main-looper Handler. A second tap, or the next-step view, stops it once
 * minDuration has passed. When the thread posts its stop message, the handler returns the string
 * it carries as wav_path and finishes. Leaving while recording asks for confirmation and cancels
 * the recorder, and onDestroy cancels it too.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.util.AudioRecorderThread;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

public class RecordVoiceActivity extends BaseActivity {

    @BindView(R.id.record_voice_btn)
    ImageView mRecordVoiceBtn;
    @BindView(R.id.record_time)
    TextView mRecordTime;
    @BindView(R.id.next_step)
    View mNextStep;
    @BindView(R.id.recording_view)
    View mRecordingView;
    @BindView(R.id.back_view)
    View mBack;

    /**
     * Target directory under external storage; the recorder thread receives this path together
     * with a timestamped file name.
     */
    private String filePath = new File(Environment.getExternalStorageDirectory(), FileUtils.externalStorageRoot + FileUtils.voiceDir).getAbsolutePath();
    private String fileName;
    private boolean recording = false;
    /**
     * These are defaults that initData replaces from the RECORD_DURATION and MIN_DURATION extras,
     * in milliseconds (e.g. 30000 = 30 s). maxDuration is passed on to the recorder thread.
     */
    private int maxDuration = 30000; //30s
    private int minDuration = 0;
    /**
     * Set when the duration-update message arrives, not when the button is tapped. Both the timer
     * text and the minimum-length checks measure from it.
     */
    private long recordStartTime;

    /**
     * Runs on the main thread, so the recorder thread's messages can touch views here. The volume
     * message only logs. The stop message, unless the activity is finishing, disables the button,
     * returns the path with RESULT_OK and finishes.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RECORDTHREAD_WHAT_VOLUMEIZE_UPDATE:
                    Log.d("record_audio", "vol=" + ((Double) msg.obj).doubleValue());
                    break;
                case RECORDTHREAD_WHAT_RECORDTHREAD_WHAT_STOP_RECORD:
                    if(!isFinishing()) {
                        recording = false;
                        if (mRecordVoiceBtn != null) {
                            mRecordVoiceBtn.setClickable(false);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("wav_path", (String) msg.obj);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // Resets the label and the start time, then starts timeUpdater's one-second ticks.
                case RECORDTHREAD_WHAT_DURATION_UPDATE:
                    if(mRecordTime != null) {
                        mRecordTime.setText("00:00:00");
                        recordStartTime = System.currentTimeMillis();
                        handler.postDelayed(timeUpdater, 1000);
                    }
                    break;
            }
        }
    };

    private AudioRecorderThread recorder;
    /**
     * Reposts itself every second while recording. Example: 75 s elapsed gives min 1 and sec 15,
     * shown as 00:01:15, and 7 s shows 00:00:07. Once recording is false, the chain stops after
     * the current tick.
     */
    private Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            if (mRecordTime == null) return;
            long duration = (System.currentTimeMillis() - recordStartTime) / 1000;
            if (duration < 60) {
                mRecordTime.setText("00:00:" + (duration < 10 ? "0" + duration : duration));
            } else {
                long sec = duration % 60;
                long min = duration / 60;
                String min_str = min < 10 ? "00:0" + min : "00:" + min;
                String sec_str = sec < 10 ? min_str + ":0" + sec : min_str + ":" + sec;
                mRecordTime.setText(sec_str);
            }
            if (recording)
                handler.postDelayed(this, 1000);
        }
    };

    /**
     * Message what codes handled by the handler's switch; any other what value is ignored.
     */
    private static final int RECORDTHREAD_WHAT_DURATION_UPDATE = 275;

    private static final int RECORDTHREAD_WHAT_VOLUMEIZE_UPDATE = 272;
    private static final int RECORDTHREAD_WHAT_RECORDTHREAD_WHAT_STOP_RECORD = 273;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //保持屏幕常亮
        return R.layout.activity_record_voice;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        maxDuration = getIntent().getIntExtra("RECORD_DURATION", 30000);
        minDuration = getIntent().getIntExtra("MIN_DURATION", 0);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        mBack.setOnClickListener(v -> {
            if (recording) {
                showExitConfirmDialog();
            } else {
                finish();
            }
        });
        // Permission is checked first; if it has to be requested, this tap does nothing and the
        // user must tap again. While recording, stopping before minDuration only shows a toast.
        // Otherwise the thread is stopped and the button disabled until the stop message finishes
        // the activity.
        mRecordVoiceBtn.setOnClickListener(v -> {
            if (!checkRecordPermission()) return;
            if (recording) {
                if (recorder != null && !recorder.saved) {
                    if ((System.currentTimeMillis() - recordStartTime) < minDuration) {
                        shortToast("音频时间不能小于" + (minDuration/1000) + "秒");
                        return;
                    }
                    if (recorder.isRecording())
                        recorder.stopRecording();
                    mRecordVoiceBtn.setClickable(false);
                    recording = false;
                }
            } else {
                recording = true;
                mRecordVoiceBtn.setImageResource(R.mipmap.btn_record_voice_ing);
                mRecordingView.setVisibility(View.VISIBLE);
                startRecording();
            }
        });
        // Stops the recorder under the same minimum-length rule as the record button's second tap,
        // but leaves the recording flag to be cleared by the stop message.
        mNextStep.setOnClickListener(v -> {
            if (recorder != null && !recorder.saved) {
                if ((System.currentTimeMillis() - recordStartTime) < minDuration) {
                    shortToast("音频时间不能小于" + (minDuration/1000) + "秒");
                    return;
                }
                if (recorder.isRecording())
                    recorder.stopRecording();
            }
        });
    }

    private void startRecording(){
        // Any earlier recorder is cancelled before the field is overwritten and its reference
        // lost.
        if (recorder != null) {
            recorder.cancelRecording();
        }
        //实例化录音线程，录音状态通过 handler 回传
        fileName = "xingmu_auido_" + System.currentTimeMillis() + ".wav";
        recorder = new AudioRecorderThread(filePath, fileName, maxDuration, handler);
        //开始录音
        recorder.start();
    }

    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    /**
     * Returns true when RECORD_AUDIO is already granted or the OS is older than API 23. Otherwise
     * it starts a permission request and returns false.
     */
    private boolean checkRecordPermission() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }

            if (permissionList.size() == 0) {
                return true;
            }

            requestPermissions(permissionList.toArray(new String[permissionList.size()]), 4096 + 1);
        } else {
            return true;
        }
        return false;
    }

    /**
     * The caller reads wav_path from the result Intent returned for requestCode; both durations
     * are in milliseconds.
     */
    public static void startForResult(Activity activity, int maxDuration, int minDuration, int requestCode) {
        Intent intent = new Intent(activity, RecordVoiceActivity.class);
        intent.putExtra("RECORD_DURATION", maxDuration);
        intent.putExtra("MIN_DURATION", minDuration);
        activity.startActivityForResult(intent, requestCode);
    }

    private void showExitConfirmDialog() {
        CommonTipsDialog exitDialog = new CommonTipsDialog(RecordVoiceActivity.this);
        exitDialog.setContentGravity(Gravity.CENTER);
        exitDialog.setContentText("确定退出录制？退出后录制的音频将被删除。");
        exitDialog.setCancelClickListener(v -> {
            exitDialog.dismiss();
        });
        // Cancels and drops the recorder before finishing, so onDestroy finds nothing left to
        // cancel.
        exitDialog.setConfirmClickListener(v -> {
            if (recorder != null) {
                recorder.cancelRecording();
                recorder = null;
            }
            finish();
            exitDialog.dismiss();
        });
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        if (recording) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Cancels any recorder still referenced, which covers exits that skip the confirm dialog, and
     * clears the field before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (recorder != null) {
            recorder.cancelRecording();
            recorder = null;
        }
        super.onDestroy();
    }
}
