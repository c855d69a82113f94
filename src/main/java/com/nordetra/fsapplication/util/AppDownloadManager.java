package com.nordetra.fsapplication.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.nordetra.fsapplication.ui.file.FileUriUtils;

import java.io.File;

/**
 * Downloads a new version's APK through the system DownloadManager. The download's id is kept so
 * that CustomDownloadReceiver, on the download-complete broadcast, hands that file to the package
 * installer.
 */
public class AppDownloadManager {

    private static final String PREFS = "app_download";
    private static final String KEY_ID = "download_id";

    private static AppDownloadManager instance;

    private final SharedPreferences prefs;

    private AppDownloadManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AppDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppDownloadManager(context);
        }
        return instance;
    }

    /** Starts the download of the APK of version (its name) from url. */
    public void downloadApk(Context context, String url, String version) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || url == null) {
            return;
        }
        String name = "app_" + (version == null || version.isEmpty() ? "update" : version) + ".apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        prefs.edit().putLong(KEY_ID, manager.enqueue(request)).apply();
    }

    /** The id of the last download started, or -1. */
    public long getDownloadId() {
        return prefs.getLong(KEY_ID, -1);
    }

    /** The file that download has written, or null when it has none (yet). */
    public File getDownloadedFile(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = getDownloadId();
        if (manager == null || id == -1) {
            return null;
        }
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor == null || !cursor.moveToFirst()
                    || cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                return null;
            }
            String local = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            return local == null ? null : new File(Uri.parse(local).getPath());
        }
    }

    /** Opens the package installer on apk; nothing happens when there is no file. */
    public void installApk(Context context, File apk) {
        if (apk == null || !apk.exists()) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileUriUtils.getUriForFile(context, apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
