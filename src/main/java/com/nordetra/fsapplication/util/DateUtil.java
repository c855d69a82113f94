package com.nordetra.fsapplication.util;

/**
 * Name helpers for files saved by the app.
 */
public class DateUtil {

    /**
     * A file-name-safe key for a name such as an image URL: the same name always gives the same
     * key, so a file saved under it can be found again (FileUtils.saveImageToCache).
     */
    public static String formatDate(String name) {
        return EncryptUtils.md5(name == null ? "" : name);
    }
}
