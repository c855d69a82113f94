/*
 * Draws one filled, anti-aliased triangle whose tip points up, down, right or left inside a fixed
 * width-by-height box. The XML constructor reads the color, size and direction from styled
 * attributes. onMeasure then reports exactly that size, and onDraw builds a closed path from
 * corners of the box.
 */
package com.nordetra.fsapplication.widget.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.nordetra.fsapplication.R;

public class SanJiaoView extends View {

    /**
     * Direction codes matched against the direction attribute; any other integer matches no case
     * in onDraw, so the path stays empty and nothing is drawn.
     */
    private final int TOP = 0;
    private final int BOTTOM = 1;
    private final int RIGHT = 2;
    private final int LEFT = 3;

    private Paint mPaint = new Paint();
    private int color = Color.BLACK;
    /**
     * Default size in pixels, kept when the attribute is absent.
     */
    private int width = 50;
    private int height = 50;
    private int direction = TOP;

    public SanJiaoView(Context context) {
        super(context);
    }

    public SanJiaoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SanJiaoView, 0, 0);
        // indices into R.styleable.SanJiaoView: color, direction, height, width
        color = a.getColor(0, color);
        // getDimension converts dp or sp to pixels as a float, and the cast drops the fraction, so
        // 12.75 becomes 12.
        width = (int) a.getDimension(3, width);
        height = (int) a.getDimension(2, height);
        direction = a.getInt(1, direction);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured, so the measured size always equals the attribute size,
        // whatever spec the parent passes.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        Path p = new Path();
        // Each case walks three corners of the box. For TOP with the 50×50 default, the points are
        // (0,50), (50,50) and (25,0): the base runs along the bottom and the tip is at top centre.
        // Integer division puts the tip of a 51-wide box at 25.
        switch (direction) {
            case TOP:
                p.moveTo(0, height);
                p.lineTo(width, height);
                p.lineTo(width / 2, 0);
                break;

            case BOTTOM:
                p.moveTo(0, 0);
                p.lineTo(width / 2, height);
                p.lineTo(width, 0);
                break;

            case RIGHT:
                p.moveTo(0, 0);
                p.lineTo(0, height);
                p.lineTo(width, height / 2);
                break;

            case LEFT:
                p.moveTo(0, height / 2);
                p.lineTo(width, height);
                p.lineTo(width, 0);
                break;
        }
        // Closing adds the edge back to the start point, so the fill covers a full triangle.
        p.close();
        canvas.drawPath(p, mPaint);
    }
}
