/*
 * Plays one video full screen with a TXVodPlayer, with its own play and pause buttons, seek bar
 * and time labels. initData reads the URL and orientation flag that start puts in the intent,
 * wires the click and seek listeners, then creates the player, registers a call-state listener
 * that mutes it during calls, and calls setupPlayer, which attaches the view and event listener
 * and starts playback. Player events drive the seek bar and time labels and reset the controls at
 * the end. The flags paused, playEnded and seeking keep buttons, lifecycle callbacks and progress
 * updates in step, and onDestroy stops the player and unregisters the phone listener.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

/**
 * 放大播放视频
 */
public class DisclosePlayVideoActivity extends BaseActivity {

    private TXVodPlayer player;
    /**
     * True while the user drags the seek bar; progress events are ignored meanwhile so they don't
     * move the thumb under the finger.
     */
    private boolean seeking;

    /**
     * Wall-clock time of the last accepted progress update, used to throttle UI updates to one per
     * 500 ms.
     */
    private long lastUpdateTime;
    private int seekPosition;
    /**
     * Set to true only by a user pause (tap on the video or a play button); onResume resumes the
     * player only while it is false.
     */
    private boolean paused = false;
    /**
     * Set when the player reports the end; the play buttons then restart from the URL instead of
     * resuming, and progress events no longer move the bar or played time.
     */
    private boolean playEnded = false;
    private TXVodPlayConfig playConfig = new TXVodPlayConfig();
    /**
     * Set in initData; onDestroy computes the elapsed seconds from it.
     */
    private long startTime;
    private String videoUrl;

    /**
     * Kept so the same instance can be unregistered in stopPhoneListener.
     */
    private PhoneStateListener phoneStateListener = null;

    @BindView(R.id.ts_vodplayer)
    TXCloudVideoView mVideoView;
    @BindView(R.id.iv_play)
    ImageView mPlay;
    @BindView(R.id.iv_big_play)
    ImageView mBigPlay;
    @BindView(R.id.tv_played_time)
    TextView mPlayedTimeText;
    @BindView(R.id.sb_progressbar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_total_time)
    TextView mTotalTime;
    @BindView(R.id.rl_bottom_container)
    View mBottomContainer;
    @BindView(R.id.back)
    View back;
    /**
     * Copied from the LANDSCAPE extra; forces landscape orientation and picks the initial render
     * mode.
     */
    private boolean landscape;


    //状态改变监听器
    private static class CallStateMuteListener extends PhoneStateListener {
        /**
         * Weak so the telephony service, which holds this listener, does not keep the player
         * alive.
         */
        WeakReference<TXVodPlayer> playerRef;

        public CallStateMuteListener(TXVodPlayer player) {
            playerRef = new WeakReference<TXVodPlayer>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = playerRef.get();

            // Ringing and an active call both mute; only the return to idle unmutes, so audio
            // stays off for the whole call. Other states are ignored.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
            }
        }
    }

    private void listenPhoneState() {
        // Must run after player is assigned, otherwise the weak reference would capture null and
        // the listener would never mute anything.
        phoneStateListener = new CallStateMuteListener(player);
        TelephonyManager telephonyManager =
                (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Entry point for callers; the extras written here are read back in initData under the same
     * keys.
     */
    public static void start(Context context, String url, boolean landscape) {
        Intent intent = new Intent(context, DisclosePlayVideoActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("LANDSCAPE", landscape);
        context.startActivity(intent);
    }

    private void setupPlayer() {
        player.setPlayerView(mVideoView);
        // Both branches keep portrait rotation; the flag only chooses fill-screen versus
        // adjust-resolution rendering.
        if (landscape) {
            player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        } else {
            player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        }
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
                if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                    int width = param.getInt(TXLiveConstants.EVT_PARAM1);
                    int height = param.getInt(TXLiveConstants.EVT_PARAM2);
                    // Compares height/width with 4/3 in integers without division: a 720x1280
                    // stream gives 11520 > 8640 and fills the screen, while 1920x1080 gives 9720 <
                    // 23040 and keeps adjust-resolution. This replaces the mode chosen from
                    // landscape once the resolution is reported.
                    if (height * 9 > width * 12) {
                        // h > 4/3
                        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                    } else {
                        //h <= 4/3
                        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                    }

                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    // Dropping events during a drag keeps the bar from jumping back to the
                    // playback position while the user moves it.
                    if (seeking) {
                        return;
                    }

                    int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);

                    //防止频繁setProgress，控制设置进度的频率
                    long curTime = System.currentTimeMillis();
                    // Events closer than 500 ms to the last update are dropped; Math.abs means a
                    // backwards clock change larger than that lets the next update through rather
                    // than blocking updates.
                    if (Math.abs(curTime - lastUpdateTime) < 500) {
                        return;
                    }
                    lastUpdateTime = curTime;

                    //更新进度
                    if (mSeekBar != null && !playEnded) {
                        mSeekBar.setProgress(progress);
                    }
                    if (mPlayedTimeText != null && !playEnded) {
                        // Progress is split into hours, minutes and seconds: 3725 becomes
                        // 01:02:05.
                        mPlayedTimeText.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", progress / 3600, (progress % 3600) / 60, (progress % 60)));
                    }
                    // Max and total time are refreshed on each accepted event, regardless of
                    // playEnded.
                    if (mSeekBar != null) {
                        mSeekBar.setMax(duration);
                        mTotalTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", duration / 3600, (duration % 3600) / 60, duration % 60));
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {//视频播放完毕
                    stopPlay(false);
                    paused = false;
                    // With playEnded set, the next tap on either play button restarts via
                    // startPlay rather than resume.
                    playEnded = true;
                    mPlay.setImageResource(R.mipmap.ic_play);
                    mBigPlay.setImageResource(R.mipmap.ic_big_play_play);
                    if (mPlayedTimeText != null) {
                        mPlayedTimeText.setText(String.format(Locale.CHINA, "%s", "00:00:00"));
                        seekPosition = 0;
                    }

                    if (mSeekBar != null) {
                        mSeekBar.setProgress(0);
                    }
                    mBigPlay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
        player.setConfig(playConfig);
        // 设置自动播放
        player.setAutoPlay(true);
        // A non-zero result is only logged here; -1 gets its own message.
        int result = player.startPlay(videoUrl);
        if (result != 0) {
            Intent rstData = new Intent();
            if (-1 == result) {
                Log.d(TAG, "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                rstData.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            } else {
                Log.d(TAG, "视频流播放失败，Error:");
                rstData.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            }
        }
    }

    private void stopPlay(boolean clearLastState) {
        // Acts only when clearLastState is true: the listener is detached first so no further
        // events reach the UI, then the player is stopped.
        if (player != null && clearLastState) {
            player.setVodListener(null);
            player.stopPlay(clearLastState);
        }
    }

    private void stopPhoneListener() {
        TelephonyManager telephonyManager =
                (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE with the same instance that was registered unregisters it.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        phoneStateListener = null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setNavigationBarColor exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        videoUrl = getIntent().getStringExtra("URL");
        landscape = getIntent().getBooleanExtra("LANDSCAPE", false);
        // Orientation is forced only for landscape videos; otherwise it is left unchanged.
        if (landscape) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        startTime = System.currentTimeMillis();


        back.setOnClickListener(v -> {
            finish();
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (mPlayedTimeText != null) {
                    mPlayedTimeText.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", i / 3600, (i % 3600) / 60, (i % 60)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the bar's value, then refreshes lastUpdateTime so the throttle holds
                // off progress updates for 500 ms after the seek; seeking is cleared last.
                player.seek(seekBar.getProgress());
                seekPosition = seekBar.getProgress();
                lastUpdateTime = System.currentTimeMillis();
                seeking = false;
            }
        });
        // Tapping the video only pauses; resuming goes through the play buttons.
        mVideoView.setOnClickListener(v -> {
            if (player != null && player.isPlaying()) {
                player.pause();
                paused = true;
                mBigPlay.setImageResource(R.mipmap.ic_big_play_play);
                mBigPlay.setVisibility(View.VISIBLE);
            }
        });
        // Three states: ended restarts from the URL, user-paused resumes, playing pauses. Only
        // this button's icon changes; mPlay keeps its own icon although both share paused and
        // playEnded.
        mBigPlay.setOnClickListener(v -> {
            if (playEnded) {
                //重新播放
                player.startPlay(videoUrl);//重新开始播放
                playEnded = false;
                mBigPlay.setImageResource(R.mipmap.cbj);
                mBigPlay.setVisibility(View.GONE);
            } else if (paused) {//继续播放
                if (player != null) {
                    player.resume();
                    paused = false;
                    mBigPlay.setImageResource(R.mipmap.cbj);
                    mBigPlay.setVisibility(View.GONE);
                }
            } else {
                if (player != null && player.isPlaying()) {
                    player.pause();
                    paused = true;
                    mBigPlay.setImageResource(R.mipmap.ic_big_play_play);
                }
            }
        });
        // Same three-way logic as the big button, switching this control between its pause and
        // play icons.
        mPlay.setOnClickListener(v -> {
            if (playEnded) {
                //重新播放
                player.startPlay(videoUrl);//重新开始播放
                playEnded = false;
                mPlay.setImageResource(R.mipmap.ic_pause);
            } else if (paused) {//继续播放
                if (player != null) {
                    player.resume();
                    paused = false;
                    mPlay.setImageResource(R.mipmap.ic_pause);
                }
            } else {
                if (player != null && player.isPlaying()) {
                    player.pause();
                    paused = true;
                    mPlay.setImageResource(R.mipmap.ic_play);
                }
            }
        });
        // Created after the listeners above, which read the player field only when they fire;
        // listenPhoneState and setupPlayer below both need it set.
        player = new TXVodPlayer(this);
        listenPhoneState();
        setupPlayer();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Keeps the screen on for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_disclose_play_video;
    }

    @Override
    protected void onDestroy() {
        // The listener is detached and playback stopped before the player is dropped; the phone
        // listener is then unregistered so it no longer outlives the activity.
        stopPlay(true);
        player = null;
        stopPhoneListener();
        super.onDestroy();
        // Elapsed time since initData in whole seconds.
        long time = (System.currentTimeMillis() - startTime) / 1000;
    }

    @Override
    protected void onPause() {
        // Pauses on leaving the foreground without touching paused, so onResume can tell a
        // lifecycle pause from a user pause.
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A video the user paused stays paused after returning; otherwise playback resumes.
        if (!paused) {
            if (player != null) {
                player.resume();
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter; the activity drives the player itself.
        return null;
    }

}
