package com.nordetra.fsapplication.tcvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorder's progress bar: the recorded time fills the bar from the left in proportion to
 * maxDuration, each pause leaves a thin mark where one part ends, and with setShowMin(true) a mark
 * shows where minDuration is reached. Times are in milliseconds.
 */
public class RecordProgressView extends View {

    private int maxDuration = 15000;
    private int minDuration;
    private boolean showMin;
    private int progress;
    private final List<Integer> pauseMarks = new ArrayList<>();

    private final Paint backgroundPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private final Paint markPaint = new Paint();
    private final Paint minPaint = new Paint();

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(0x4DFFFFFF);
        progressPaint.setColor(0xFFFF584C);
        markPaint.setColor(Color.WHITE);
        minPaint.setColor(Color.WHITE);
    }

    public void setShowMin(boolean showMin) {
        this.showMin = showMin;
        invalidate();
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        invalidate();
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        invalidate();
    }

    /** The recorded time so far, capped at maxDuration. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxDuration));
        invalidate();
    }

    /** Marks the end of the current part at the present progress; a repeated mark is kept once. */
    public void markPause() {
        if (pauseMarks.isEmpty() || pauseMarks.get(pauseMarks.size() - 1) != progress) {
            pauseMarks.add(progress);
        }
        invalidate();
    }

    /** Forgets the progress and the pause marks. */
    public void release() {
        pauseMarks.clear();
        progress = 0;
        invalidate();
    }

    /** Fills the width it is given; a wrap_content height is a 4dp bar. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int barHeight = Math.round(4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(barHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        if (maxDuration <= 0) {
            return;
        }
        float markWidth = Math.max(2f, getResources().getDisplayMetrics().density);
        canvas.drawRect(0, 0, xOf(progress, width), height, progressPaint);
        for (int mark : pauseMarks) {
            float x = xOf(mark, width);
            canvas.drawRect(x - markWidth, 0, x, height, markPaint);
        }
        if (showMin && minDuration > 0 && progress < minDuration) {
            float x = xOf(minDuration, width);
            canvas.drawRect(x, 0, x + markWidth, height, minPaint);
        }
    }

    private float xOf(int time, int width) {
        return (float) width * Math.min(time, maxDuration) / maxDuration;
    }
}
