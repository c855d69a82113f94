package com.nordetra.fsapplication.tcvideo;

import android.graphics.Bitmap;

import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * What the editing screens share while one video is being edited: the editor, the recorder, the
 * source's info, the thumbnails made so far and the cut range. Cleared when a new edit begins.
 */
public class TCEditSession {

    /** Told of the shared edit's events; each screen takes those it needs. */
    public interface TCEditListener {
        default void onPreviewFinished() {
        }

        default void onProgressChanged(int progress) {
        }

        default void resumePlayback() {
        }

        default void onItemCountChanged(int count) {
        }
    }

    public static class Thumbnail {
        public final long timestamp;
        public final Bitmap bitmap;

        Thumbnail(long timestamp, Bitmap bitmap) {
            this.timestamp = timestamp;
            this.bitmap = bitmap;
        }
    }

    private static TCEditSession instance;

    private TXVideoEditer editer;
    private TXUGCRecord recorder;
    private TXVideoEditConstants.TXVideoInfo videoInfo;
    private final List<Thumbnail> thumbnails = new ArrayList<>();
    private final List<TCEditListener> listeners = new ArrayList<>();
    private long cutterStartTime;
    private long cutterEndTime;

    public static synchronized TCEditSession getInstance() {
        if (instance == null) {
            instance = new TCEditSession();
        }
        return instance;
    }

    public void setEditer(TXVideoEditer editer) {
        this.editer = editer;
    }

    /** The editor of the video being edited. */
    public TXVideoEditer getVideoEditor() {
        return editer;
    }

    /** The editor of a picture slideshow: the same shared editor, set by the picture join screen. */
    public TXVideoEditer getPictureEditor() {
        return editer;
    }

    public void setRecorder(TXUGCRecord recorder) {
        this.recorder = recorder;
    }

    public void setVideoInfo(TXVideoEditConstants.TXVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public TXVideoEditConstants.TXVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setCutterTime(long startTime, long endTime) {
        cutterStartTime = startTime;
        cutterEndTime = endTime;
    }

    public synchronized void addThumbnail(long timestamp, Bitmap bitmap) {
        thumbnails.add(new Thumbnail(timestamp, bitmap));
    }

    public void addThumbnailBitmap(long timestamp, Bitmap bitmap) {
        addThumbnail(timestamp, bitmap);
    }

    public synchronized void addListener(TCEditListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addEditListener(TCEditListener listener) {
        addListener(listener);
    }

    public synchronized void removeListener(TCEditListener listener) {
        listeners.remove(listener);
    }

    public void removeEditListener(TCEditListener listener) {
        removeListener(listener);
    }

    /** Forgets the edit: thumbnails, info and cut range. The listeners stay. */
    public synchronized void clear() {
        editer = null;
        videoInfo = null;
        thumbnails.clear();
        cutterStartTime = 0;
        cutterEndTime = 0;
    }

    /** Ends the edit: the editor is released by its owner, the session forgets it. */
    public synchronized void release() {
        clear();
        recorder = null;
        listeners.clear();
    }
}
