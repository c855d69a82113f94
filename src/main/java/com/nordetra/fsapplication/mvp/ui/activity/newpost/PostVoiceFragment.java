/*
 * Records a voice clip, lets the user play it back, and passes its file path on to the next
 * screen. Tapping the record icon starts an AudioRecorderThread that reports back through the
 * main-thread handler: message 275 starts the elapsed-time ticker, and 273 delivers the saved
 * file, which is loaded into a MediaPlayer prepared asynchronously. The record/stop toggle,
 * play/pause and reset all go through onViewClicked, and they share the recording, audioPath and
 * playerPrepared flags that gate one another. goToDisclose forwards the recorded path to
 * AskDiscloseActivity, and onDestroy cancels the recorder, drops pending handler work and releases
 * the player.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.AskDiscloseActivity;
import com.nordetra.fsapplication.util.AudioRecorderThread;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

public class PostVoiceFragment extends BaseFragment {

    @BindView(R.id.record_voice_icon) ImageView mRecordVoiceBtn;
    @BindView(R.id.record_time) TextView mRecordTime;
    @BindView(R.id.tv_next_step) View mNextStep;
    @BindView(R.id.layout_recording_view) View mRecordingView;
    @BindView(R.id.layout_voice_player) View voiceContainer;
    @BindView(R.id.voice_seekbar) SeekBar mVoiceSeekbar;
    @BindView(R.id.voice_duration_text) TextView mVoiceDurationText;
    @BindView(R.id.play_icon) ImageView mPlayIcon;
    @BindView(R.id.rl_start) RelativeLayout rlStart;

    private AudioRecorderThread recorder;
    private boolean recording = false;
    /**
     * Directory the recorder writes into, resolved once at construction from external storage plus
     * FileUtils' folder names.
     */
    private String savePath = new File(Environment.getExternalStorageDirectory(), FileUtils.externalStorageRoot + FileUtils.voiceDir).getAbsolutePath();
    private long recordStartTime;
    /**
     * Length limit handed to each new recorder; the RECORD_DURATION argument or setRecordLimits
     * can replace it.
     */
    private int recordDuration = 30000;
    /**
     * Minimum elapsed milliseconds before a stop tap is accepted; 0 lets any stop through.
     */
    private int minDuration = 0;
    private String audioPath;
    private String audioFileName;

    /**
     * Ticks once a second while recording and formats elapsed whole seconds as 00:MM:SS; for
     * example, 75 s gives second 15 and minute 1, so the text is "00:01:15", while 7 s gives
     * "00:00:07".
     */
    private Runnable recordTimeUpdater = new Runnable() {

        @Override
        public void run() {
            // The view is nulled on unbind, so a tick after the view is gone returns without
            // rescheduling.
            if (mRecordTime == null) return;
            long duration = (System.currentTimeMillis() - recordStartTime) / 1000;
            if (duration < 60) {
                mRecordTime.setText("00:00:" + (duration < 10 ? "0" + duration : duration));
            } else {
                long second = duration % 60;
                long miniute = duration / 60;
                String timer;
                if (miniute < 10) {
                    timer = "00:0" + miniute + ":";
                } else {
                    timer = "00:" + miniute + ":";
                }
                if (second < 10) {
                    timer += "0" + second;
                } else {
                    timer += second;
                }
                mRecordTime.setText(timer);
            }
            // Rescheduling stops once recording is false, which ends the loop after at most one
            // more tick.
            if (recording)
                handler.postDelayed(this, 1000);
        }
    };
    private PosterTypeActivity posterActivity;

    private Handler handler= new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // volume update from the recorder
                case 272:
                    Log.d("record_audio", "vol=" + ((Double) msg.obj).doubleValue());
                    break;
                // recording started
                case 275:
                    if (mRecordTime != null) {
                        mRecordTime.setText("00:00:00");
                        recordStartTime = System.currentTimeMillis();
                        handler.postDelayed(recordTimeUpdater, 1000);
                    }
                    break;
                // recording saved, obj holds the file path
                case 273:
                    // Skipped when the activity is finishing, so no player is set up for a closing
                    // screen.
                    if (!getActivity().isFinishing()) {
                        recording = false;
                        audioPath = (String) msg.obj;
                        try {
                            // Creates the player only for the first saved clip; later clips reuse
                            // it after reset.
                            initMediaPlayer();
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(audioPath);
                            mPlayIcon.setImageResource(R.drawable.play_icon);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Cleared before prepareAsync so the progress loop waits until onPrepared
                        // sets it again.
                        playerPrepared = false;
                        mediaPlayer.prepareAsync();
                    }

                    break;
            }
        }
    };
    private int audioDuration;
    private boolean playerPrepared = false;
    private MediaPlayer mediaPlayer;
    /**
     * Maps the playback position to a 0–100 seek bar value every 200 ms; for example, position
     * 1500 in a 6000 ms clip gives 25. The loop stops itself once the player is gone or
     * unprepared.
     */
    private Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            if (mediaPlayer != null && playerPrepared) {
                int progress = (int)(mediaPlayer.getCurrentPosition() * 100f / audioDuration);
                mVoiceSeekbar.setProgress(progress);
                mVoiceSeekbar.postDelayed(this, 200);
            }
        }
    };

    @Override
    public void setData(Object data) {}

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_post_voice, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            recordDuration = getArguments().getInt("RECORD_DURATION", recordDuration);
            minDuration = getArguments().getInt("MIN_DURATION", minDuration);
        }
        rlStart.setVisibility(View.VISIBLE);
        voiceContainer.setVisibility(View.GONE);
    }

    @OnClick(value = {R.id.play_icon, R.id.reset_voice, R.id.record_voice_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_voice_icon:
                // Without the permission, a request is made and this tap is dropped, so the user
                // must tap again after granting it.
                if (!checkRecordPermission()) return;
                if (recording) {
                    // Ignored when no recorder exists or it has already saved, so a repeated stop
                    // does nothing.
                    if (recorder == null || recorder.saved) return;
                    // For example, with minDuration 3000 and 2000 ms elapsed, the stop is refused
                    // and the toast shows 3.
                    if ((System.currentTimeMillis() - recordStartTime) < minDuration) {
                        shortToast("音频时间不能小于"+minDuration/1000+"秒");
                        return;
                    }
                    if (recorder.isRecording()) {
                        recorder.stopRecording();
                    }
                    // Disabled until reset, so a new recording cannot start over the finished one.
                    mRecordVoiceBtn.setClickable(false);
                    recording = false;
                    rlStart.setVisibility(View.GONE);
                    voiceContainer.setVisibility(View.VISIBLE);
                } else {
                    // Set before startRecording so the ticker started by message 275 keeps
                    // rescheduling.
                    recording = true;
                    mRecordVoiceBtn.setImageResource(R.drawable.recdoring_stop_icon);
                    mRecordingView.setVisibility(View.VISIBLE);
                    startRecording();
                }
                break;
            // Returns the screen to its initial record state. The player is reset, not released,
            // so it can be reused; the progress loop is stopped; and audioPath is cleared so play
            // and goToDisclose refuse until a new clip is saved.
            case R.id.reset_voice:
                mediaPlayer.reset();
                audioDuration = 0;
                mVoiceSeekbar.setProgress(0);
                mVoiceSeekbar.removeCallbacks(progressUpdater);
                playerPrepared = false;
                audioPath = null;
                rlStart.setVisibility(View.VISIBLE);
                mRecordVoiceBtn.setClickable(true);
                mRecordVoiceBtn.setImageResource(R.drawable.voice_record_icon);
                voiceContainer.setVisibility(View.GONE);
                recordStartTime = 0;
                mRecordTime.setText("00:00:00");
                break;
            case R.id.play_icon:
                // There is nothing to play until message 273 has stored a path.
                if (TextUtils.isEmpty(audioPath)) return;
                if (mediaPlayer.isPlaying()) {
                    mPlayIcon.setImageResource(R.drawable.play_icon);
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                    // Removing before posting keeps a single progress loop running across repeated
                    // start taps.
                    mVoiceSeekbar.removeCallbacks(progressUpdater);
                    mVoiceSeekbar.post(progressUpdater);
                    mPlayIcon.setImageResource(R.drawable.pause_icon);
                }
                break;
        }
    }

    private boolean checkRecordPermission() {
        List<String> permissionList = new ArrayList<>();
        // Runtime checks apply only from Android M; on earlier versions the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            if (permissionList.size() != 0) {
                // The outcome arrives later through the fragment's permission callback; this
                // method only reports that the permission is not yet held.
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 4097);
                return false;
            }
        }
        return true;
    }

    private void startRecording() {
        // Any earlier recorder is cancelled before a new thread starts.
        if (recorder != null) {
            recorder.cancelRecording();
        }
        // The millisecond timestamp keeps each recording's file name distinct.
        audioFileName = "xingmu_auido_" + System.currentTimeMillis() + ".wav";
        // The recorder posts its status messages to handler, which handles them on the main
        // thread.
        recorder = new AudioRecorderThread(savePath, audioFileName, recordDuration, handler);
        recorder.start();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Requires a saved clip; on success, hands the path to AskDiscloseActivity and closes the
     * hosting activity.
     */
    public void goToDisclose() {
        if (TextUtils.isEmpty(audioPath)) {
            shortToast("请先录制音频");
            return;
        }
        AskDiscloseActivity.startWithMedia(getPosterActivity(), 2, audioPath, null);
        getPosterActivity().finish();
    }

    private PosterTypeActivity getPosterActivity() {
        // Lazily cached cast, so the fragment must be hosted by a PosterTypeActivity or this
        // throws ClassCastException.
        if (posterActivity == null) posterActivity = (PosterTypeActivity) getActivity();
        return posterActivity;
    }

    private void initMediaPlayer() {
        if (mediaPlayer != null) return;
        mediaPlayer = new MediaPlayer();
        // Once prepared, stores the clip length and shows it in the recording timer's 00:MM:SS
        // format; for example, 125000 ms gives 125 s, shown as "00:02:05".
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                playerPrepared = true;
                audioDuration = PostVoiceFragment.this.mediaPlayer.getDuration();
                int duration = audioDuration / 1000;
                if (duration < 60) {
                    mVoiceDurationText.setText("00:00:" + (duration < 10 ? "0" + duration : duration));
                } else {
                    int second = duration % 60;
                    int miniute = duration / 60;
                    String timer;
                    if (miniute < 10) {
                        timer = "00:0" + miniute + ":";
                    } else {
                        timer = "00:" + miniute + ":";
                    }
                    if (second < 10) {
                        timer += "0" + second;
                    } else {
                        timer += second;
                    }
                    mVoiceDurationText.setText(timer);
                }
            }
        });
        // On completion, the progress loop stops and the seek bar and play icon return to their
        // start state; the null check covers a callback after unbind.
        mediaPlayer.setOnCompletionListener(mp -> {
            if (mVoiceSeekbar != null) {
                mVoiceSeekbar.removeCallbacks(progressUpdater);
                mVoiceSeekbar.setProgress(0);
                mPlayIcon.setImageResource(R.drawable.play_icon);
            }
        });
    }

    /**
     * recordDuration only affects recorders created after this call, while minDuration is read on
     * each stop tap; initData can still override both from arguments.
     */
    public void setRecordLimits(int minDuration, int recordDuration) {
        this.recordDuration = recordDuration;
        this.minDuration = minDuration;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        getPosterActivity().hideSelector();
    }

    @Override
    public void onDestroy() {
        // Drops pending ticker runs and undelivered recorder messages so none reach the fragment
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        if (recorder != null) {
            recorder.cancelRecording();
            recorder = null;
        }
        if (mediaPlayer != null) {
            // Cleared before release so any further progressUpdater run stops instead of
            // rescheduling.
            playerPrepared = false;
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    public void showExitConfirm() {
        // Prompts only while recording. Confirming cancels the recorder and finishes the activity;
        // cancelling only dismisses the dialog.
        if (!recording) return;
        CommonTipsDialog dialog = new CommonTipsDialog(mContext);
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setContentText("确定退出录制？退出后录制的音频将被删除。");
        dialog.setCancelClickListener(view -> {
            Tracker.onClick(view);
            dialog.dismiss();
        });
        dialog.setConfirmClickListener(view -> {
            Tracker.onClick(view);
            if (recorder != null) {
                recorder.cancelRecording();
                recorder = null;
            }
            getActivity().finish();
            dialog.dismiss();
        });
        dialog.show();
    }
}
