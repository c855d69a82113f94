/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively. getTotalCacheSize adds both sizes and formats the sum, and clearAllCache deletes
 * everything inside both while leaving the two directories in place.
 */
package com.telvalix.common.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The size of the app's caches, and clearing them.
 */
public final class CleanDataUtils {

    private CleanDataUtils() {
    }

    /**
     * The size of the internal and external cache directories, formatted, e.g. "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is not available; sizeOf
        // counts that as 0.
        size += sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or for an unreadable directory, so such a
        // directory adds nothing to the size.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A plain file passed here is left alone; the caller's loop deletes it once this returns.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty directory; a
                // failed delete is not reported.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * Steps by 1024: for example, 1,310,720 bytes is 1280 KB, which is 1.25 MB and prints as
     * "1.25MB". Anything under 1024 bytes gives "0KB".
     */
    private static String formatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            // The default locale can print a comma as the decimal mark, for example "1,25MB".
            return String.format(Locale.getDefault(), "%.2fKB", kb);
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return String.format(Locale.getDefault(), "%.2fMB", mb);
        }
        return String.format(Locale.getDefault(), "%.2fGB", gb);
    }
}
