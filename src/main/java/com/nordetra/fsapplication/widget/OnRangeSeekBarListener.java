/*
 * Callbacks from a RangeSeekBar: new left and right values with a from-user flag, and start and
 * stop of touch tracking per thumb.
 */
package com.nordetra.fsapplication.widget;

public interface OnRangeSeekBarListener {
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser);

    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft);

    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft);
}
