/*
 * A two-item alert dialog for publishing a short video: the first item opens the recording screen,
 * the other opens the album picker for videos and pictures. Callers get one through create() and
 * then call show().
 */
package com.nordetra.fsapplication.widget.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.nordetra.fsapplication.tcvideo.activity.TCVideoChooseVideoAndImageActivity;
import com.nordetra.fsapplication.tcvideo.activity.TCVideoRecordActivity;

/**
 * The short-video publish chooser: shoot a new video, or pick videos or pictures from the album.
 */
public class VideoChooseDialog {

    private final AlertDialog dialog;

    private VideoChooseDialog(final Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{"拍摄", "从相册选择"}, (d, which) -> {
                    if (which == 0) {
                        TCVideoRecordActivity.start(activity);
                    } else {
                        TCVideoChooseVideoAndImageActivity.start(activity);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public static VideoChooseDialog create(Activity activity) {
        return new VideoChooseDialog(activity);
    }

    public void show() {
        dialog.show();
    }
}
