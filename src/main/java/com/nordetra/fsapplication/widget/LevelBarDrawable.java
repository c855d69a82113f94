/*
 * Drawable that paints seven horizontal bars, stacked from the top, to show a level. Bars are lit
 * from the bottom up, one for every 5 points of the level, and the rest are drawn grey. Each bar
 * and each gap is 4dp high, and the widths shrink from 40dp at the top to 16dp at the bottom.
 */
package com.nordetra.fsapplication.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.nordetra.fsapplication.util.ScreenUtils;

public class LevelBarDrawable extends Drawable {

    /**
     * 底色 -9408400
     * 当前级别颜色 -1
     */

    private double level;
    private Paint paint;
    private int barHeight;
    private Rect rect;

    public LevelBarDrawable() {
        barHeight = ScreenUtils.dp2px(4);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        rect = new Rect();
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Stores the value and redraws; any double is accepted.
     */
    public void setLevel(double level) {
        this.level = level;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Example: level 12 gives l = 2.4, so bottom bars with index 1 and 2 (loop i 7 and 6) are
        // white and the other five are grey.
        double l = level / 5;
        for (int i = 1; i <= 7; i++) {
            // 从下往上数
            int index = 7 - i + 1;
            if (index <= l) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(0XFF707070);
            }
            // Bar i spans from (2i-1) to 2i bar heights down, leaving a gap of one bar height
            // above each bar. Its width is 40dp minus 4dp for every bar above it.
            rect.set(0, (i * 2 - 1) * barHeight, ScreenUtils.dp2px(40 - (i - 1) * 4), (i * 2) * barHeight);
            canvas.drawRect(rect, paint);
        }
    }

}
