/*
 * Plays a local video file, whose path comes from the "video_path" extra, in a SurfaceView. The
 * surface callbacks attach the MediaPlayer's output and start preparing it once. Playback starts
 * when preparation finishes, and the view is resized to the video's aspect ratio when the size is
 * known. Pause and resume keep track of whether playback should continue.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.R;

import java.io.IOException;

/**
 * 视频页面
 */
public class TCPlayLocalVideoActivity extends SimpleActivity {

    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.video_parent)
    RelativeLayout mParent;
    private String videoPath;
    private MediaPlayer mediaPlayer;
    /**
     * Set only when onPause actually paused playback, so onResume restarts it only in that case.
     */
    private boolean wasPlaying = false;
    /**
     * Ensures the data source is set and preparation started only once, even if the surface is
     * recreated.
     */
    private boolean started = false;

    private void readIntent() {
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("video_path");
    }

    /**
     * Preparation is asynchronous and playback starts in the prepared callback. An IOException
     * from setDataSource is only printed, so nothing plays in that case.
     */
    private void prepareMediaPlayer() {
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setOnPreparedListener((mp) -> {
                TCPlayLocalVideoActivity.this.mediaPlayer.start();
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                adjustSurfaceSize();
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits the video inside the view while keeping its aspect ratio. Portrait, video 1920x1080,
     * canvas 1080x1920: scale = max(1.78, 0.56) = 1.78, so 1080x608. Landscape compares against
     * the canvas dimensions in the same way.
     */
    public void adjustSurfaceSize() {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        int canvasWidth = mSurfaceView.getWidth();
        int canvasHeight = mSurfaceView.getHeight();
        float scale;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            scale = Math.max(((float) videoWidth) / canvasWidth, ((float) videoHeight) / canvasHeight);
        } else {
            scale = Math.max(((float) videoWidth) / canvasWidth, ((float) videoHeight) / canvasHeight);
        }
        int targetWidth = (int) Math.ceil(videoWidth / scale);
        int targetHeight = (int) Math.ceil(videoHeight / scale);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, mParent.getId());
        mSurfaceView.setLayoutParams(lp);
    }

    @Override
    protected void initData() {
        readIntent();
        // The callbacks use mediaPlayer, which is assigned at the end of initData. Every surface
        // create or change reattaches the output, and surfaceDestroyed detaches it.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                TCPlayLocalVideoActivity.this.mediaPlayer.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                TCPlayLocalVideoActivity.this.mediaPlayer.setSurface(holder.getSurface());
                if (!started) {
                    prepareMediaPlayer();
                    started = true;
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                TCPlayLocalVideoActivity.this.mediaPlayer.setSurface(null);
            }
        });
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_play_local;
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears down the activity.
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Records whether the video was playing, so that returning to the activity resumes it only
        // if it was.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            wasPlaying = true;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasPlaying) {
            mediaPlayer.start();
            wasPlaying = false;
        }
    }

}
