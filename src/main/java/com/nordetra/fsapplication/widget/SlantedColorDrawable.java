/*
 * Fills one solid-colored four-sided shape that is full width at the top, with a right edge that
 * slants inwards to end slantWidth pixels short at the bottom. The path is rebuilt from the
 * current bounds on every draw. setColor updates the paint and invalidates, so the change appears
 * on the next frame.
 */
package com.nordetra.fsapplication.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.nordetra.fsapplication.util.ScreenUtils;

public class SlantedColorDrawable extends Drawable {

    private Path path;
    private Paint paint;
    /**
     * The constructor always replaces this default.
     */
    private int color = 0xffff4c67;
    private int slantWidth = ScreenUtils.dp2px(8);


    public SlantedColorDrawable(int color) {
        this.color = color;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.color);
        path = new Path();
    }

    public void setColor(int color){
        this.color = color;
        paint.setColor(this.color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Right edge slants inwards towards the bottom
        path.reset();
        // The path starts at 0,0 rather than at bounds.left and bounds.top, so the shape lines up
        // only when the bounds begin at the origin.
        path.moveTo(0, 0);
        path.lineTo(bounds.right, 0);
        path.lineTo(bounds.right - slantWidth, bounds.bottom);
        path.lineTo(0, bounds.bottom);
        path.lineTo(0, 0);

        canvas.drawPath(path, paint);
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
