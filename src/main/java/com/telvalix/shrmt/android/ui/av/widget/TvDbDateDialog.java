/*
 * A dialog that holds only a calendar, capped at the current moment so future days cannot be
 * picked. Choosing a day passes the year, month and day to the listener set through
 * setOnDateChangeListener, if there is one, and then dismisses the dialog.
 */
package com.telvalix.shrmt.android.ui.av.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.CalendarView;

/**
 * Picks the day of the TV replays to show; picking a day closes the dialog.
 */
public class TvDbDateDialog extends Dialog {
    private final CalendarView mCalendarView;
    private CalendarView.OnDateChangeListener mListener;

    private TvDbDateDialog(Context context) {
        super(context);
        mCalendarView = new CalendarView(context);
        // The cap is read once, when the dialog is built, so a dialog left open past midnight
        // still stops at the day it was built.
        mCalendarView.setMaxDate(System.currentTimeMillis());
        mCalendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            if (mListener != null) {
                // CalendarView reports the month zero-based, so March arrives as 2.
                mListener.onSelectedDayChange(view, year, month, dayOfMonth);
            }
            dismiss();
        });
        setContentView(mCalendarView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TvDbDateDialog newInstance(Context context) {
        return new TvDbDateDialog(context);
    }

    public void setOnDateChangeListener(CalendarView.OnDateChangeListener listener) {
        this.mListener = listener;
    }
}
