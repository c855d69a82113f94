package com.nordetra.fsapplication.util.file;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uris that another app may read. Before Android 7 a file Uri does; from Android 7 on a file is
 * shared through the app's FileProvider, whose authority is the package name plus ".fileprovider".
 */
public class FileUriUtils {

    public static Uri toContentUri(Context context, File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
