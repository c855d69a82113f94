/*
 * Everything is sized from the shorter side of the bounds. The ring's stroke is a twelfth of it,
 * and inside the ring sits either a disc or a rounded square, chosen by the recording flag.
 * setRecording redraws only on a change. Alpha and colour filter apply to both paints.
 */
package com.nordetra.fsapplication.tcvideo.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The record button's face: a white ring around a red disc while idle; while recording the disc
 * shrinks to a rounded square.
 */
public class RecordIndicatorDrawable extends Drawable {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint corePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF coreRect = new RectF();
    private boolean recording;
    /** The button's natural size, 72dp, for a wrap_content ImageView. */
    private final int naturalSize = Math.round(72 * Resources.getSystem().getDisplayMetrics().density);

    public RecordIndicatorDrawable() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFFFFFF);
        corePaint.setStyle(Paint.Style.FILL);
        corePaint.setColor(0xFFFF584C);
    }

    public void setRecording(boolean recording) {
        // Skips the redraw when the state does not change.
        if (this.recording != recording) {
            this.recording = recording;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        // Empty bounds draw nothing.
        if (size <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float stroke = size / 12f;
        ringPaint.setStrokeWidth(stroke);
        // The radius is pulled in by half a stroke so the ring's outer edge touches the bounds:
        // size 144 gives stroke 12 and radius 66.
        canvas.drawCircle(cx, cy, size / 2f - stroke / 2f, ringPaint);
        if (recording) {
            // At size 144, half is 24, so the square is 48 px wide with corner radius 8.
            float half = size / 6f;
            coreRect.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawRoundRect(coreRect, half / 3f, half / 3f, corePaint);
        } else {
            // At size 144 the disc radius is 48, leaving a 12 px gap (one stroke) inside the
            // ring's inner edge at 60.
            canvas.drawCircle(cx, cy, size / 2f - stroke * 2f, corePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        ringPaint.setAlpha(alpha);
        corePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ringPaint.setColorFilter(colorFilter);
        corePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return naturalSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return naturalSize;
    }

    @Override
    public int getOpacity() {
        // Translucent because pixels outside the ring and between ring and core stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
