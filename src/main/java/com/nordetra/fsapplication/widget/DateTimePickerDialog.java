/*
 * Builds a bottom dialog from code: a confirm text, a line, and five equal-width NumberPickers.
 * The date wheels are kept consistent by updateDateRanges, which narrows month and day to the
 * start and end dates and to the month's length. The time wheels are kept consistent by
 * updateTimeRanges, which narrows minutes at the first and last hours. Changing the year or month
 * reruns the date rule and changing the hour reruns the time rule; the setters rerun them as well.
 * Confirming dismisses the dialog and passes every wheel as text.
 */
package com.nordetra.fsapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Bottom dialog with wheels for year, month, day, hour and minute within the ranges set; "确定"
 * hands the choice to the DateSelectListener as zero-padded text ("2024", "03", "07", "09", "05").
 */
public class DateTimePickerDialog extends Dialog {

    /**
     * The callers name the pick onDateTimePicked or onDateSelected: the dialog calls
     * onDateTimePicked, whose default hands on to onDateSelected. Implement either.
     */
    public interface DateSelectListener {
        default void onDateTimePicked(String year, String month, String day, String hour, String minute) {
            onDateSelected(year, month, day, hour, minute);
        }

        /**
         * The default does nothing, so a listener that overrides neither method hears nothing.
         */
        default void onDateSelected(String year, String month, String day, String hour, String minute) {
        }
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final View topLine;
    private final LinearLayout wheels;
    private DateSelectListener listener;

    /**
     * The year range defaults to this year through ten years on, set in the constructor.
     */
    private int startYear;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear;
    private int endMonth = 12;
    private int endDay = 31;
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 23;
    private int endMinute = 59;

    /** mode is the set of wheels; the app uses 3, year to minute. */
    public DateTimePickerDialog(Context context, int mode) {
        super(context);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        startYear = year;
        endYear = year + 10;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // The year is passed unpadded, the other parts padded to two digits.
                    listener.onDateTimePicked(String.valueOf(yearPicker.getValue()), two(monthPicker.getValue()),
                            two(dayPicker.getValue()), two(hourPicker.getValue()), two(minutePicker.getValue()));
                }
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        topLine = new View(context);
        topLine.setBackgroundColor(Color.LTGRAY);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

        // The wheels row must exist before wheel() is called, since each picker adds itself to it.
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = wheel(context);
        monthPicker = wheel(context);
        dayPicker = wheel(context);
        hourPicker = wheel(context);
        minutePicker = wheel(context);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        NumberPicker.OnValueChangeListener dateChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDateRanges();
            }
        };
        yearPicker.setOnValueChangedListener(dateChanged);
        monthPicker.setOnValueChangedListener(dateChanged);
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateTimeRanges();
            }
        });
        // The hour and minute wheels start at the full day, matching the default time range of
        // 0:00 to 23:59.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        setContentView(root);
        // Sets the first year, month and day limits; before this the date pickers have no range.
        updateDateRanges();
    }

    private NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // tapping it does not open the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // Zero width with weight 1 gives the five wheels equal shares of the row.
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static String two(int value) {
        // Locale.US keeps ASCII digits whatever the device language: 7 becomes "07".
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Set on every show, so the dialog always sits at the bottom across the full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void showPicker() {
        show();
    }

    public void setOnDateTimePickListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        updateDateRanges();
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
        updateDateRanges();
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
        // Raising the hour minimum also moves an earlier chosen hour up to it before the minute
        // range is recomputed.
        hourPicker.setMinValue(hour);
        updateTimeRanges();
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
        hourPicker.setMaxValue(hour);
        updateTimeRanges();
    }

    /** Keeps the minute inside the time range for the chosen hour. */
    private void updateTimeRanges() {
        int hour = hourPicker.getValue();
        // The start minute applies only at the start hour: from 9:30, hour 9 allows 30 to 59 and
        // hour 10 allows 0 to 59.
        minutePicker.setMinValue(hour == startHour ? startMinute : 0);
        minutePicker.setMaxValue(hour == endHour ? endMinute : 59);
    }

    /** month is 1 to 12. */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        // Values set from code do not fire the change listeners, so each step recomputes the
        // ranges before the next wheel is set, letting the month wheel already hold that year's
        // months.
        yearPicker.setValue(year);
        updateDateRanges();
        monthPicker.setValue(month);
        updateDateRanges();
        dayPicker.setValue(day);
        hourPicker.setValue(hour);
        updateTimeRanges();
        minutePicker.setValue(minute);
    }

    public void setTopLineColor(int color) {
        topLine.setBackgroundColor(color);
    }

    public void setDividerColor(int color) {
        topLine.setBackgroundColor(color);
    }

    public void setSelectedTextColor(int color) {
        // NumberPicker.setTextColor exists only from Android 10, so on older systems this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker, hourPicker, minutePicker}) {
                picker.setTextColor(color);
            }
        }
    }

    public void setLabelTextColor(int color) {
        setSelectedTextColor(color);
    }

    /** Keeps month and day inside the date range and the month's length. */
    private void updateDateRanges() {
        yearPicker.setMinValue(startYear);
        // The max is never below the start year, so an end date before the start still leaves one
        // year to choose.
        yearPicker.setMaxValue(Math.max(startYear, endYear));
        int year = yearPicker.getValue();
        monthPicker.setMinValue(year == startYear ? startMonth : 1);
        monthPicker.setMaxValue(year == endYear ? endMonth : 12);
        int month = monthPicker.getValue();
        // Month is 1 to 12 but GregorianCalendar counts from 0, hence month - 1; February 2024
        // gives 29.
        int length = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        // The start day is capped by the month's length: a start day of 31 in February 2024 gives
        // a minimum of 29.
        dayPicker.setMinValue(year == startYear && month == startMonth ? Math.min(startDay, length) : 1);
        dayPicker.setMaxValue(year == endYear && month == endMonth ? Math.min(endDay, length) : length);
    }
}
