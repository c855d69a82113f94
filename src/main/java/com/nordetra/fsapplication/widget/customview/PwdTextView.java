/*
 * Text view that can draw a filled black circle at its centre over its normal text. showDot sets
 * the radius and turns the dot on, hideDot turns it off, and both redraw the view.
 */
package com.nordetra.fsapplication.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PwdTextView extends androidx.appcompat.widget.AppCompatTextView {
    private boolean dotVisible;
    private float radius;


    public PwdTextView(Context context) {
        this(context, null);

    }

    public PwdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void hideDot() {
        dotVisible = false;
        invalidate();
    }

    public void showDot(float radius) {
        dotVisible = true;
        // A radius of zero means a quarter of the current width, using integer division, so a
        // width of 160 gives 40. The width is read at call time, so before layout it is 0 and the
        // dot has no size.
        if (radius == 0) {
            this.radius = getWidth() / 4;
        } else {
            this.radius = radius;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotVisible) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            // The centre is recomputed on every draw, so the dot stays centred after a resize,
            // although a derived radius does not.
            int center_x = getWidth() / 2;
            int center_y = getHeight() / 2;
            canvas.drawCircle(center_x, center_y, radius, paint);
        }
    }
}
