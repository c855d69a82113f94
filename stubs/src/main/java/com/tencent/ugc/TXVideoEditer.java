// Stand-in for Tencent LiteAV UGC's video editor TXVideoEditer (the served LiteAV AAR runs only on its
// native libraries), written from this project's callers. Thumbnails come from Android's
// MediaMetadataRetriever. Exporting needs the licence, and none is set (TXUGCBase), so generateVideo
// reports the licence failure (-5) and writes no file. A picture list lasts one frame per picture at the
// given frame rate.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the editor's settings in fields and answers on two paths. A thumbnail request runs
 * readThumbnails on a new thread, which reads frames spread evenly over the cut range (or over the
 * whole video when no cut is set) and hands each one to the listener on that worker thread.
 * processVideo and generateVideo post their results to the main-thread handler instead. For
 * example, a cut of 2000 to 6000 ms with count 4 reads frames at 2000, 3000, 4000 and 5000 ms.
 * cancel and release remove only callbacks already posted, not a thread that is still reading.
 */
public class TXVideoEditer {
    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoProcessListener {
        void onProcessProgress(float progress);

        void onProcessComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    private static final int GENERATE_RESULT_FAILED = -1;
    private static final int GENERATE_RESULT_LICENCE_VERIFICATION_FAILED = -5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private String videoPath;
    private final List<Bitmap> pictures = new ArrayList<>();
    private int pictureFps;
    private Bitmap filter;
    private String bgmPath;
    private int renderRotation;
    private TXVideoEditConstants.TXPreviewParam previewParam;
    private TXVideoEditConstants.TXThumbnail thumbnail;
    private TXThumbnailListener thumbnailListener;
    private TXVideoProcessListener processListener;
    private TXVideoGenerateListener generateListener;
    private long cutFrom;
    private long cutTo;
    private boolean playing;

    public TXVideoEditer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public int setVideoPath(String path) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        videoPath = path;
        return 0;
    }

    public int setPictureList(List<Bitmap> list, int fps) {
        if (list == null || list.isEmpty() || fps <= 0) {
            return -1;
        }
        pictures.clear();
        pictures.addAll(list);
        pictureFps = fps;
        return 0;
    }

    /** The length in ms of the picture list: one frame per picture at the frame rate it was given. */
    public long setPictureTransition(int type) {
        if (pictures.isEmpty()) {
            return 0;
        }
        return pictures.size() * 1000L / pictureFps;
    }

    public int setBGM(String path) {
        bgmPath = path;
        return 0;
    }

    public void setRenderRotation(int rotation) { renderRotation = rotation; }

    /** The colour lookup picture for the filter; null clears it. Kept for the editor's preview and output. */
    public void setFilter(Bitmap filter) { this.filter = filter; }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) { previewParam = param; }

    public void startPlayFromTime(long startMs, long endMs) { playing = true; }

    public void stopPlay() { playing = false; }

    public void setCutFromTime(long startMs, long endMs) {
        cutFrom = startMs;
        cutTo = endMs;
    }

    public void setThumbnail(TXVideoEditConstants.TXThumbnail thumbnail) { this.thumbnail = thumbnail; }
    public void setThumbnailListener(TXThumbnailListener listener) { thumbnailListener = listener; }
    public void setVideoProcessListener(TXVideoProcessListener listener) { processListener = listener; }
    public void setVideoGenerateListener(TXVideoGenerateListener listener) { generateListener = listener; }

    /** Makes {@code count} thumbnails spread over the video and hands each to the listener. */
    public void getThumbnail(int count, int width, int height, boolean fast, TXThumbnailListener listener) {
        if (listener == null || count <= 0 || videoPath == null) {
            return;
        }
        new Thread(() -> readThumbnails(count, width, height, listener), "TXVideoEditer-thumbnails").start();
    }

    /** Pre-processing only makes the thumbnails that setThumbnail asked for. */
    public void processVideo() {
        final TXVideoEditConstants.TXThumbnail wanted = thumbnail;
        final TXThumbnailListener listener = thumbnailListener;
        new Thread(() -> {
            if (wanted != null && listener != null && videoPath != null) {
                readThumbnails(wanted.count, wanted.width, wanted.height, listener);
            }
            TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
            result.retCode = videoPath == null ? GENERATE_RESULT_FAILED : 0;
            result.descMsg = videoPath == null ? "no video" : "";
            handler.post(() -> {
                if (processListener != null) {
                    processListener.onProcessProgress(1f);
                    processListener.onProcessComplete(result);
                }
            });
        }, "TXVideoEditer-process").start();
    }

    public void generateVideo(int quality, String outputPath) {
        TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
        result.retCode = GENERATE_RESULT_LICENCE_VERIFICATION_FAILED;
        result.descMsg = "licence verification failed";
        handler.post(() -> {
            if (generateListener != null) {
                generateListener.onGenerateComplete(result);
            }
        });
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        pictures.clear();
        thumbnailListener = null;
        processListener = null;
        generateListener = null;
    }

    private void readThumbnails(int count, int width, int height, TXThumbnailListener listener) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            long durationMs = TXVideoInfoReader.parseLong(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            long from = cutTo > cutFrom ? cutFrom : 0;
            long span = cutTo > cutFrom ? cutTo - cutFrom : durationMs;
            for (int i = 0; i < count; i++) {
                long timeMs = from + span * i / count;
                Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null && width > 0 && height > 0) {
                    frame = Bitmap.createScaledBitmap(frame, width, height, true);
                }
                listener.onThumbnail(i, timeMs, frame);
            }
        } catch (RuntimeException e) {
            // an unreadable file gives no thumbnails
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
