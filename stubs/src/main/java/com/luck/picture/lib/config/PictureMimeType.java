// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this project's callers.
package com.luck.picture.lib.config;

import android.text.TextUtils;

/** The kinds of media the picker can show, and helpers on paths and MIME types. */
public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static boolean isHttp(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** The image extension of path with its dot (".jpg", ".png", ...), ".png" when it has none. */
    public static String getLastImgType(String path) {
        if (TextUtils.isEmpty(path)) {
            return PNG;
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash) {
            return PNG;
        }
        String ext = path.substring(dot).toLowerCase();
        int query = ext.indexOf('?');
        if (query > 0) {
            ext = ext.substring(0, query);
        }
        switch (ext) {
            case ".png":
            case ".jpg":
            case ".jpeg":
            case ".bmp":
            case ".gif":
            case ".webp":
                return ext;
            default:
                return PNG;
        }
    }

    /** Whether a MIME type (or extension) names a video. */
    public static boolean isVideo(String pictureType) {
        if (TextUtils.isEmpty(pictureType)) {
            return false;
        }
        String t = pictureType.toLowerCase();
        return t.startsWith("video") || t.endsWith(".mp4") || t.endsWith(".3gp") || t.endsWith(".avi")
                || t.endsWith(".mkv") || t.endsWith(".mov") || t.endsWith("mp4");
    }
}
