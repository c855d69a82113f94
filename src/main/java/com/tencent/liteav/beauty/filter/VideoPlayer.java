/*
 * Tears down a media decoding pipeline: a MediaExtractor, a MediaCodec, a SurfaceTexture, an asset
 * file descriptor and a Handler whose Looper thread owns them. destroy runs releaseResources on
 * that Looper's thread. If the caller is already on that thread it runs directly; otherwise a task
 * is posted and the caller blocks on lock until the task signals it. Either way the release
 * happens on one thread while the caller waits.
 */
package com.tencent.liteav.beauty.filter;

import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.basic.log.TXCVPLog;

public class VideoPlayer {

    private static final String TAG = "axt";

    private SurfaceTexture surfaceTexture;
    private AssetFileDescriptor assetFd;
    private MediaExtractor extractor;
    private MediaCodec codec;
    private int videoTrackIndex = -1;
    private boolean started = false;
    private long lastFrameTime;
    private int videoWidth = -1;
    private int videoHeight = -1;
    private int rotation = -1;
    private int decoderIndex = -1;
    private Handler handler;
    private boolean released = false;
    WaitNotifyLock lock = new WaitNotifyLock();

    /**
     * 创建VideoPlayer对象
     */
    VideoPlayer() {
    }

    SurfaceTexture.OnFrameAvailableListener frameListener;

    private void releaseCodec() {
        // Nothing is released unless started is set, and clearing it first keeps a second call
        // from touching the codec again.
        if (started) {
            started = false;
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            try {
                codec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // release still runs if stop throws, and codec is set to null even if release
                // throws.
                try {
                    codec.release();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    codec = null;
                }

            }


        }
    }


    private boolean frameAvailable;

    private void releaseResources() {
        releaseCodec();
        this.frameListener = null;
        lastFrameTime = 0;
        frameAvailable = false;
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // The looper is quit and lock is signalled while lock is held, so a caller waiting in
        // destroy is woken once the handler is gone.
        synchronized (lock) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.getLooper().quit();
                handler = null;
                lock.signal();
            }
        }

        if (assetFd != null) {
            try {
                assetFd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            assetFd = null;
        }
    }


    synchronized void destroy() {
        TXCVPLog.d(TAG, "come into player destroy");
        synchronized (lock) {
            if (handler != null) {
                Looper looper = Looper.myLooper();
                // The caller is already on the handler's thread, so the release runs inline.
                // Posting and then waiting here would block the only thread that could run the
                // task.
                if (looper == handler.getLooper()) {
                    releaseResources();
                } else {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                releaseResources();
                                lock.signal();
                            }
                        }
                    };
                    // Pending messages are dropped before the release task is posted. quitSafely
                    // lets messages that are already due, including this task, run before the
                    // looper stops.
                    handler.removeCallbacksAndMessages(null);
                    handler.post(task);
                    handler.getLooper().quitSafely();

                    try {
                        lock.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        TXCVPLog.d(TAG, "come out player destroy");
    }

}
