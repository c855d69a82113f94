/*
 * Fills its bounds with one paint, whose alpha and colour filter the host can change through the
 * Drawable hooks.
 */
package com.nordetra.fsapplication.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The half-transparent dark layer drawn over the camera preview around the scan box: it fills its
 * bounds with translucent black.
 */
public class ScanMaskDrawable extends Drawable {

    private static final int MASK_COLOR = 0x80000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanMaskDrawable() {
        paint.setColor(MASK_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Overwrites the paint's alpha, so setAlpha(255) makes the mask opaque black instead of
        // scaling the default half alpha.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Stays TRANSLUCENT whatever alpha is set.
        return PixelFormat.TRANSLUCENT;
    }
}
