/*
 * Draws a single-thumb slider and turns touch positions into values. valueAt maps an x coordinate
 * onto the track between the two thumb-radius insets, onTouchEvent passes each down, move and up
 * position to moveTo, and moveTo stores the value in the Thumb, redraws and reports it as coming
 * from the user. setProgress is the programmatic path and reports as not from the user. onDraw
 * maps the stored value back to an x coordinate the same way, so drawing and touch agree.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal seek bar with one thumb (the left one) over the range 0 to 100. Dragging the
 * thumb reports start, changes and stop to an OnRangeSeekBarListener; the right value is always
 * the maximum.
 */
public class RangeSeekBar extends View {

    private static final float MIN = 0f;
    private static final float MAX = 100f;

    private final Thumb leftSeekBar = new Thumb();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 10dp in pixels; the track is inset by this much on each side so the thumb stays inside the
     * view at 0 and at 100.
     */
    private final float thumbRadius;
    private OnRangeSeekBarListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(0xFFE5E5E5);
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(0xFF2E8CFF);
        progressPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, 0, 0x40000000);
    }

    public void setOnRangeChangedListener(OnRangeSeekBarListener listener) {
        this.listener = listener;
    }

    public Thumb getLeftSeekBar() {
        return leftSeekBar;
    }

    /** Moves the thumb to the value (clamped to 0..100); the listener hears it as not from the user. */
    public void setProgress(float value) {
        // Notifies even when the value is unchanged, unlike moveTo.
        leftSeekBar.progress = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, MAX, false);
        }
    }

    private static float clamp(float value) {
        return Math.max(MIN, Math.min(MAX, value));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /**
     * Example: no padding, width 220 px and radius 20 px give a track from 20 to 200; x = 110 maps
     * to (110 − 20) / 180 × 100 = 50, and any x past either end clamps to 0 or 100.
     */
    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        // Before layout the width is 0, so the current value is kept instead of dividing by zero.
        if (width <= 0) {
            return leftSeekBar.progress;
        }
        return clamp(MIN + (x - trackLeft()) / width * (MAX - MIN));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted height is the thumb diameter plus 8dp and the vertical padding; the width takes
        // whatever size the parent's spec gives.
        int wanted = (int) (thumbRadius * 2 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics())) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = trackLeft();
        float right = trackRight();
        float thumbX = left + (right - left) * (leftSeekBar.progress - MIN) / (MAX - MIN);
        canvas.drawLine(left, cy, right, cy, trackPaint);
        canvas.drawLine(left, cy, thumbX, cy, progressPaint);
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from intercepting the rest of the gesture; released
                    // again on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel also moves the thumb to the last touch x before tracking stops.
                moveTo(event.getX());
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = valueAt(x);
        // Skips the redraw and the listener when the mapped value has not changed, for example
        // repeated moves past the track's end that all clamp to 100.
        if (value == leftSeekBar.progress) {
            return;
        }
        leftSeekBar.progress = value;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, value, MAX, true);
        }
    }

    /** One thumb of the bar and its value. */
    public static class Thumb {
        private float progress = MIN;

        public float getProgress() {
            return progress;
        }
    }
}
