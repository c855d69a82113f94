/*
 * Draws one filled triangle spanning the whole view in the paint's colour, black by default, and
 * rebuilds its path from the current width, height and direction on every draw. setGravity and
 * setColor invalidate the view, so a change shows at once.
 */
package com.telvalix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * A filled triangle that fills the view and points to one side (Gravity.TOP, BOTTOM, LEFT or
 * RIGHT), e.g. the arrow of a popup.
 */
public class TriangleView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mGravity = Gravity.TOP;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The path is reused across draws, so it is cleared before the new outline is added.
        mPath.reset();
        switch (mGravity) {
            // Example at 20x10 px pointing down: corners at (0,0) and (20,0), with the tip at
            // (10,10).
            case Gravity.BOTTOM:
                mPath.moveTo(0, 0);
                mPath.lineTo(w, 0);
                mPath.lineTo(w / 2f, h);
                break;
            case Gravity.LEFT:
                mPath.moveTo(w, 0);
                mPath.lineTo(w, h);
                mPath.lineTo(0, h / 2f);
                break;
            case Gravity.RIGHT:
                mPath.moveTo(0, 0);
                mPath.lineTo(0, h);
                mPath.lineTo(w, h / 2f);
                break;
            // TOP and every other value point up, including Gravity.START and END, whose values
            // differ from LEFT and RIGHT.
            default:
                mPath.moveTo(0, h);
                mPath.lineTo(w, h);
                mPath.lineTo(w / 2f, 0);
                break;
        }
        // Closing the path joins the tip back to the first corner.
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
