/*
 * Draws a crop frame: a thin white border rectangle with a short, thick bracket at each corner.
 * setBounds grows the rectangle it receives by half the corner size on every side, and draw
 * shrinks the stored bounds back by that same half. The border therefore lands exactly on the
 * caller's rectangle, while getBounds reports the larger area. CropImageView tests touches against
 * that larger area, using getCornerPx and getHandlePx as the sides of each corner hit square.
 */
package com.nordetra.fsapplication.ydzb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CropFrameDrawable extends Drawable {

    /**
     * Corner size in dp, converted through dpToPx on every use; at density 2 it is 100 px, which
     * makes a 50 px margin around the crop.
     */
    private int cornerSizeDp = 50;

    private Paint borderPaint = new Paint();
    private Paint cornerPaint = new Paint();

    private Context context;

    /**
     * Both paints draw strokes: the border is 1 px wide and the corner bars are 7 px. The context
     * is kept for the dp conversions done in every draw.
     */
    public CropFrameDrawable(Context context) {
        super();
        borderPaint.setARGB(200, 50, 50, 50);
        borderPaint.setStrokeWidth(1.f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);

        cornerPaint.setARGB(200, 50, 50, 50);
        cornerPaint.setStrokeWidth(7.f);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(Color.WHITE);
        this.context = context;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 50 dp at density 2.75 is 137.5,
     * which gives 138.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density
                + 0.5f);
    }

    public int getCornerPx() {
        return dpToPx(context, cornerSizeDp);
    }

    /**
     * Returns the same value as getCornerPx; the two serve as width and height of the corner hit
     * squares.
     */
    public int getHandlePx() {
        return dpToPx(context, cornerSizeDp);
    }

    /**
     * Each bracket has a horizontal bar that runs 42 px in from the corner (half of 100 minus 8 at
     * density 2) and a vertical bar that is 30 px long. At every corner one bar is extended 3.5 px
     * past the corner, half the 7 px stroke, so the two bars meet without a notch.
     */
    @Override
    public void draw(Canvas canvas) {
        int left = getBounds().left;
        int top = getBounds().top;
        int right = getBounds().right;
        int bottom = getBounds().bottom;
        // Insetting by half the corner size undoes the growth in setBounds. With density 2 and a
        // crop of (100,100,400,400), the bounds are (50,50,450,450) and the border is drawn back
        // at (100,100,400,400).
        canvas.drawRect(new Rect(left + dpToPx(context, cornerSizeDp) / 2, top
                + dpToPx(context, cornerSizeDp) / 2, right
                - dpToPx(context, cornerSizeDp) / 2, bottom
                - dpToPx(context, cornerSizeDp) / 2), borderPaint);
        // 左上横向
        canvas.drawLine(left + dpToPx(context, cornerSizeDp) / 2-3.5f, top + dpToPx(context, cornerSizeDp) / 2, left + dpToPx(context, cornerSizeDp)-8.0f, top + dpToPx(context, cornerSizeDp) / 2, cornerPaint);
        // 左上竖向
        canvas.drawLine(left + dpToPx(context, cornerSizeDp) / 2, top + dpToPx(context, cornerSizeDp) / 2, left + dpToPx(context, cornerSizeDp) / 2, top + dpToPx(context, cornerSizeDp) / 2+30, cornerPaint);

        // 右上横向
        canvas.drawLine(right - dpToPx(context, cornerSizeDp) + 8.0f, top + dpToPx(context, cornerSizeDp) / 2, right - dpToPx(context, cornerSizeDp) / 2, top + dpToPx(context, cornerSizeDp) / 2, cornerPaint);
        // 右上竖向
        canvas.drawLine(right - dpToPx(context, cornerSizeDp) / 2, top + dpToPx(context, cornerSizeDp) / 2-3.5f, right - dpToPx(context, cornerSizeDp) / 2, top + dpToPx(context, cornerSizeDp) / 2+30, cornerPaint);
        // 左下横向
        canvas.drawLine(left + dpToPx(context, cornerSizeDp) / 2-3.5f, bottom - dpToPx(context, cornerSizeDp) / 2, left + dpToPx(context, cornerSizeDp)-8.0f, bottom - dpToPx(context, cornerSizeDp) / 2, cornerPaint);
        // 左下竖向
        canvas.drawLine(left + dpToPx(context, cornerSizeDp) / 2, bottom - dpToPx(context, cornerSizeDp) / 2, left + dpToPx(context, cornerSizeDp) / 2, bottom - dpToPx(context, cornerSizeDp) / 2-30, cornerPaint);
        // 右下横向
        canvas.drawLine(right - dpToPx(context, cornerSizeDp) + 8.0f, bottom - dpToPx(context, cornerSizeDp) / 2, right - dpToPx(context, cornerSizeDp) / 2, bottom - dpToPx(context, cornerSizeDp) / 2, cornerPaint);
        // 右下竖向
        canvas.drawLine(right - dpToPx(context, cornerSizeDp) / 2, bottom - dpToPx(context, cornerSizeDp) / 2-30, right - dpToPx(context, cornerSizeDp) / 2, bottom - dpToPx(context, cornerSizeDp) / 2+3.5f, cornerPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * Grows the given rectangle by half the corner size per side, so the corner hit squares
     * centred on the crop corners lie within getBounds. CropImageView passes its cropRect here on
     * every layoutImage.
     */
    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(new Rect(bounds.left - dpToPx(context, cornerSizeDp)
                / 2, bounds.top - dpToPx(context, cornerSizeDp) / 2,
                bounds.right + dpToPx(context, cornerSizeDp) / 2, bounds.bottom
                + dpToPx(context, cornerSizeDp) / 2));
    }


}
