/*
 * Draws a rounded bar split into segmentCount equal parts. The whole bounds are filled in the
 * normal color, then one segment-wide block is filled in the selected color on top. setPosition
 * moves that block, and a fractional offset can place it between two segments. segmentWidth is
 * worked out again on every draw from the current bounds, so resizing needs no extra call.
 */
package com.nordetra.fsapplication.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.nordetra.fsapplication.util.ScreenUtils;

public class SegmentIndicatorDrawable extends Drawable {

    private int segmentCount = 3;
    private int selectedColor = 0xffffaa00;
    private int normalColor = 0xffeeeeee;


    private int index = 0;
    private float offset = 0;

    private int segmentWidth;
    /**
     * One corner radius in pixels is used for both the background and the highlight.
     */
    private int radius = ScreenUtils.dp2px(1);
    private Paint paint = new Paint();
    private RectF rect;

    public SegmentIndicatorDrawable() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        rect = new RectF();
    }

    /**
     * The count must be at least 1 because draw divides the width by it. No invalidation is
     * requested here, so a new count shows only at the next redraw.
     */
    public void setSegmentCount(int count) {
        segmentCount = count;
    }

    /**
     * The highlight starts at bounds.left + segmentWidth * (index + offset). With a width of 300 and 3 segments,
     * index 1 and offset 0.5 give 150 to 250.
     */
    public void setPosition(int index, float offset) {
        this.index = index;
        this.offset = offset;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The background is painted first so that the highlight drawn second covers its own
        // segment.
        paint.setColor(normalColor);
        rect.set(bounds);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setColor(selectedColor);
        // Integer division drops the remainder, so a width of 301 with 3 segments gives 100. The
        // highlight is measured from bounds.left.
        segmentWidth = bounds.width() / segmentCount;
        rect.set((int) (bounds.left + segmentWidth * (index + offset)), bounds.top, (int) (bounds.left + segmentWidth * (index + offset + 1)), bounds.bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
