/*
 * Shows a platform DatePickerDialog and turns its results into calls on OnDatePickerListener. The
 * dialog counts months from 0, while the arguments and the listener use 1 to 12, so the method
 * shifts the month in both directions.
 */
package com.telvalix.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * Date picking.
 */
public final class BasisTimesUtils {
    /**
     * Passes on the platform's holo light dialog theme id, for use as themeId.
     */
    public static final int THEME_HOLO_LIGHT = AlertDialog.THEME_HOLO_LIGHT;

    /**
     * Gets the picked date; months run from 1 to 12.
     */
    public interface OnDatePickerListener {
        void onConfirm(int year, int month, int day);

        void onCancel();
    }

    private BasisTimesUtils() {
    }

    /**
     * Shows a date picker on the given date (month 1 to 12).
     */
    public static DatePickerDialog showDatePickerDialog(Activity context, int themeId, String title,
                                                        int year, int month, int day,
                                                        final OnDatePickerListener listener) {
        // The dialog opens on month - 1: for example, month 3 (March) is handed to the picker as
        // 2.
        DatePickerDialog dialog = new DatePickerDialog(context, themeId,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int y, int m, int d) {
                        if (listener != null) {
                            // m + 1 turns the picker's 0-based month back into 1 to 12: December
                            // arrives as 11 and is reported as 12.
                            listener.onConfirm(y, m + 1, d);
                        }
                    }
                }, year, month - 1, day);
        // Cancelling the dialog, for example with the back key, reports onCancel; with a null
        // listener both callbacks do nothing.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // A null title leaves the dialog's default title in place.
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.show();
        // The dialog is already showing; returning it lets the caller dismiss it later.
        return dialog;
    }
}
