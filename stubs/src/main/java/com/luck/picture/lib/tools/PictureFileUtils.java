// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this project's callers.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** The app's external cache directory (internal when there is none), created if needed. */
    public static String getDiskCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
