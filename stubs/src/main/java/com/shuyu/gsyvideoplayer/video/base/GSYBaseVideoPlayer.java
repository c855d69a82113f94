// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from this project's callers: a plain MediaPlayer-based player.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.IOException;

/**
 * A video view over android.media.MediaPlayer: setUp gives it a URL, startPlayLogic plays it,
 * onVideoPause / onVideoResume / release control it, and startWindowFullscreen shows a copy over
 * the whole activity that GSYVideoManager.backFromWindowFull closes again.
 */
public class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected String mUrl;
    protected String mTitle;
    protected boolean mIfCurrentIsFullscreen;
    protected int mCurrentState = CURRENT_STATE_NORMAL;

    protected VideoAllCallBack mVideoAllCallBack;
    protected boolean mLooping;

    private SurfaceView mSurfaceView;
    /**
     * Playback goes through android.media.MediaPlayer drawing into a SurfaceView, while the
     * library runs its own selectable player kernel, IJK-based by default.
     */
    private MediaPlayer mMediaPlayer;
    private int mPausePosition;
    private GSYBaseVideoPlayer mSmallPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        if (mSurfaceView == null) {
            mSurfaceView = new SurfaceView(context);
            addView(mSurfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        mUrl = url;
        mTitle = title;
        return url != null;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Prepares the URL and plays it when ready. */
    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        releasePlayer();
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        mCurrentState = CURRENT_STATE_PREPAREING;
        GSYVideoManager.setCurrentPlayer(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        player.setLooping(mLooping);
        try {
            player.setDataSource(mUrl);
        } catch (IOException | RuntimeException e) {
            onError();
            return;
        }
        if (mSurfaceView.getHolder().getSurface().isValid()) {
            player.setDisplay(mSurfaceView.getHolder());
        }
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mMediaPlayer == player) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mMediaPlayer == player) {
                    player.setDisplay(null);
                }
            }
        });
        player.setOnPreparedListener(mp -> {
            if (mMediaPlayer != mp) {
                return;
            }
            if (mPausePosition > 0) {
                mp.seekTo(mPausePosition);
                mPausePosition = 0;
            }
            mp.start();
            mCurrentState = CURRENT_STATE_PLAYING;
            onStateChanged();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
        player.setOnCompletionListener(mp -> {
            mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
            onStateChanged();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            onError();
            return true;
        });
        onStateChanged();
        player.prepareAsync();
    }

    private void onError() {
        // A player in the error state answers nothing more: it is let go.
        releasePlayer();
        mCurrentState = CURRENT_STATE_ERROR;
        onStateChanged();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    /** Called after every state change, for subclasses that show the state. */
    protected void onStateChanged() {
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /** Playback position in ms (0 when nothing is loaded). */
    public int getCurrentPositionWhenPlaying() {
        return mMediaPlayer != null && mCurrentState != CURRENT_STATE_PREPAREING ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /** Duration in ms (0 when unknown). */
    public int getDuration() {
        return mMediaPlayer != null && mCurrentState != CURRENT_STATE_PREPAREING ? Math.max(0, mMediaPlayer.getDuration()) : 0;
    }

    public void seekTo(long position) {
        if (mMediaPlayer != null && mCurrentState != CURRENT_STATE_PREPAREING) {
            mMediaPlayer.seekTo((int) position);
        }
    }

    public void onVideoPause() {
        if (mMediaPlayer != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mMediaPlayer.pause();
            mPausePosition = mMediaPlayer.getCurrentPosition();
            mCurrentState = CURRENT_STATE_PAUSE;
            onStateChanged();
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Resumes a paused video; seek says whether to go back to where it was paused. */
    public void onVideoResume(boolean seek) {
        if (mMediaPlayer != null && mCurrentState == CURRENT_STATE_PAUSE) {
            if (seek && mPausePosition > 0) {
                mMediaPlayer.seekTo(mPausePosition);
            }
            mMediaPlayer.start();
            mCurrentState = CURRENT_STATE_PLAYING;
            GSYVideoManager.setCurrentPlayer(this);
            onStateChanged();
        }
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void release() {
        releasePlayer();
        mPausePosition = 0;
        mCurrentState = CURRENT_STATE_NORMAL;
        GSYVideoManager.clearCurrentPlayer(this);
        onStateChanged();
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Shows a full-screen copy of this player (same class, built with its (Context, Boolean)
     * constructor) over the activity's content and moves playback to it.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored in this stub, whereas the library hides the action
        // bar and status bar as they ask.
        Activity activity = findActivity(context);
        if (activity == null) {
            return null;
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            full = new GSYBaseVideoPlayer(activity, Boolean.TRUE);
        }
        full.setBackgroundColor(Color.BLACK);
        full.mSmallPlayer = this;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLooping = mLooping;
        full.setUp(mUrl, false, mTitle);
        int position = mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING;
        onVideoPause();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The copy prepares the URL again and seeks to the saved position, whereas the library
        // keeps its one shared player going and only moves its display.
        if (playing) {
            full.mPausePosition = position;
            full.startPlayLogic();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Closes this full-screen copy and lets the original player continue. */
    public void clearFullscreenLayout() {
        ViewGroup parent = (ViewGroup) getParent();
        boolean wasPlaying = mCurrentState == CURRENT_STATE_PLAYING;
        int position = mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
        release();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mSmallPlayer != null && wasPlaying) {
            mSmallPlayer.mPausePosition = position;
            mSmallPlayer.startPlayLogic();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, mSmallPlayer != null ? mSmallPlayer : this);
        }
    }
}
