/*
 * Listens for DownloadManager completion broadcasts and, when the finished download's id equals
 * the one AppDownloadManager holds, asks it to install the downloaded APK file.
 */
package com.nordetra.fsapplication.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class CustomDownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE, intent.getAction())) {
            // A broadcast without the id extra reads as -1.
            long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (AppDownloadManager.getInstance(context).getDownloadId() == reference) {
                AppDownloadManager.getInstance(context).installApk(context,
                        AppDownloadManager.getInstance(context).getDownloadedFile(context));
            }
        }
    }
}
