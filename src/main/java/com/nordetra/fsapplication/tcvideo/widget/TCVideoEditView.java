/*
 * Keeps a cut range, segmentFrom to segmentTo, over a strip of thumbnail slots and lets the user
 * drag its ends. setMediaFileInfo gives the duration and resets the range, initThumbnailList and
 * addThumbnail fill the slots, and touch events choose a handle, move it through moveHandle and
 * report the range. Times and x positions convert both ways in proportion to the view width, and
 * each change to the shared fields ends in invalidate so onDraw repaints.
 */
package com.nordetra.fsapplication.tcvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nordetra.fsapplication.tcvideo.corner.ProgressListener;
import com.tencent.ugc.TXVideoEditConstants;

/**
 * The cutter's timeline: a strip of thumbnails under a selection with a handle at each end.
 * Dragging a handle reports onStart on touch down and the new range on release. The selection
 * maps the strip width onto the clip's duration; it is never longer than maxDuration nor shorter
 * than minDuration.
 */
public class TCVideoEditView extends View {

    /**
     * A null slot, one whose thumbnail has not arrived yet, is skipped when drawing.
     */
    private Bitmap[] thumbnails = new Bitmap[0];
    private int thumbnailWidth;
    /**
     * While this is 0 the view ignores touches and timeToX returns 0.
     */
    private long videoDuration;
    private long maxDuration;
    private long minDuration;
    private long segmentFrom;
    private long segmentTo;
    private ProgressListener cutChangeListener;
    /** 0 while no handle is held, 1 for the left handle, 2 for the right one. */
    private int dragging;

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final Rect dst = new Rect();

    public TCVideoEditView(Context context) {
        this(context, null);
    }

    public TCVideoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setMediaFileInfo(TXVideoEditConstants.TXVideoInfo videoInfo) {
        videoDuration = videoInfo == null ? 0 : videoInfo.duration;
        segmentFrom = 0;
        // With maxDuration 15000 and a 60000 clip the range starts as 0 to 15000; a maxDuration of
        // 0 or less selects the whole clip.
        segmentTo = maxDuration > 0 ? Math.min(videoDuration, maxDuration) : videoDuration;
        invalidate();
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
        // Only the right end moves, so a lowered cap keeps the left end in place.
        if (maxDuration > 0 && segmentTo - segmentFrom > maxDuration) {
            segmentTo = segmentFrom + maxDuration;
        }
        invalidate();
    }

    public void setMinDuration(long minDuration) {
        // Stored only: the current range is not adjusted until the next drag.
        this.minDuration = minDuration;
    }

    public void setCutChangeListener(ProgressListener listener) {
        this.cutChangeListener = listener;
    }

    /**
     * Makes room for count thumbnails of the given width; they arrive later through addThumbnail.
     */
    public void initThumbnailList(int count, int width) {
        thumbnails = new Bitmap[Math.max(count, 0)];
        thumbnailWidth = width;
        requestLayout();
        invalidate();
    }

    public void addThumbnail(int index, Bitmap bitmap) {
        // An index outside the slots made by initThumbnailList is dropped.
        if (index >= 0 && index < thumbnails.length) {
            thumbnails[index] = bitmap;
            invalidate();
        }
    }

    public long getSegmentFrom() {
        return segmentFrom;
    }

    public long getSegmentTo() {
        return segmentTo;
    }

    private float timeToX(long time) {
        return videoDuration <= 0 ? 0 : getWidth() * (float) time / videoDuration;
    }

    private long xToTime(float x) {
        // A finger past either edge maps to 0 or the full duration; width 600, duration 60000 and
        // x 150 give 15000.
        float clamped = Math.max(0, Math.min(x, getWidth()));
        return getWidth() == 0 ? 0 : (long) (videoDuration * clamped / getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        for (int i = 0; i < thumbnails.length; i++) {
            if (thumbnails[i] != null) {
                dst.set(i * thumbnailWidth, 0, (i + 1) * thumbnailWidth, height);
                canvas.drawBitmap(thumbnails[i], null, dst, null);
            }
        }
        float left = timeToX(segmentFrom);
        float right = timeToX(segmentTo);
        canvas.drawRect(0, 0, left, height, maskPaint);
        canvas.drawRect(right, 0, getWidth(), height, maskPaint);
        canvas.drawRect(left, 0, right, height, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (videoDuration <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // The nearer handle is taken; at equal distance, as when both ends meet, the left
                // one is.
                dragging = Math.abs(x - timeToX(segmentFrom)) <= Math.abs(x - timeToX(segmentTo)) ? 1 : 2;
                if (cutChangeListener != null) {
                    cutChangeListener.onStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandle(xToTime(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL also applies the last position before the range is reported.
                moveHandle(xToTime(event.getX()));
                dragging = 0;
                if (cutChangeListener != null) {
                    cutChangeListener.onProgress(segmentFrom, segmentTo, (int) (segmentTo - segmentFrom));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the held handle to time, keeping the selection between minDuration and maxDuration.
     */
    private void moveHandle(long time) {
        if (dragging == 1) {
            // With minDuration 3000, maxDuration 15000 and range 0 to 15000 on a 60000 clip,
            // dragging the left handle to 14000 gives min(14000, 12000) = 12000, so 3000 remains;
            // dragging the right handle to 40000 then gives max(40000, 15000) = 40000, capped at
            // 12000 + 15000 = 27000.
            long from = Math.min(time, segmentTo - Math.max(minDuration, 0));
            if (maxDuration > 0) {
                from = Math.max(from, segmentTo - maxDuration);
            }
            // The left end stops at 0, as the right end below stops at videoDuration.
            segmentFrom = Math.max(0, from);
        } else if (dragging == 2) {
            long to = Math.max(time, segmentFrom + Math.max(minDuration, 0));
            if (maxDuration > 0) {
                to = Math.min(to, segmentFrom + maxDuration);
            }
            segmentTo = Math.min(videoDuration, to);
        }
        invalidate();
    }
}
