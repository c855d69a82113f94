/*
 * Wraps an AlertDialog whose rows are the watermark names in list order, so the tapped row index
 * picks the matching WaterMark.
 */
package com.nordetra.fsapplication.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.nordetra.fsapplication.mvp.modle.ydcb.WaterMark;

import java.util.List;

/**
 * List of watermarks by name. Picking a row closes the dialog and reports that watermark.
 */
public class ChooseWaterMarkDialog {

    public interface OnWaterMarkChooseListener {
        void onChoose(WaterMark item);
    }

    private final AlertDialog dialog;

    public ChooseWaterMarkDialog(Context context, List<WaterMark> waterMarks, OnWaterMarkChooseListener listener) {
        // A null list gives an empty array and so a dialog with no rows.
        String[] names = new String[waterMarks == null ? 0 : waterMarks.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = waterMarks.get(i).name;
        }
        dialog = new AlertDialog.Builder(context)
                .setItems(names, (d, which) -> {
                    // Dismissed before the listener runs, so the listener may open another dialog.
                    d.dismiss();
                    if (listener != null) {
                        listener.onChoose(waterMarks.get(which));
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
