// Stand-in for Tencent LiteAV UGC's TXVideoInfoReader (the served LiteAV AAR runs only on its native
// libraries), written from this project's callers. It reads a local file's metadata with Android's
// MediaMetadataRetriever.
package com.tencent.ugc;

import android.media.MediaMetadataRetriever;

import java.io.File;

public class TXVideoInfoReader {
    private static final TXVideoInfoReader INSTANCE = new TXVideoInfoReader();

    public static TXVideoInfoReader getInstance() {
        return INSTANCE;
    }

    /** The file's duration (ms), size and first frame, or null when the file can't be read. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
            info.duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.coverImage = retriever.getFrameAtTime(0);
            return info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }

    static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
