/*
 * Draws a thin rounded track with an orange thumb whose width is the share of a total width that
 * the screen width covers, placed by an offset into that total. Callers set totalWidth and
 * currentOffset, and each setter invalidates the view. onDraw scales screen width and offset by
 * the ratio of the view's own width to totalWidth.
 */
package com.nordetra.fsapplication.reward.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;

public class RewardProgressBar extends View{

    /**
     * One paint serves both track and thumb; onDraw sets its colour before each shape.
     */
    private Paint paint;
    /**
     * One rectangle is reused: it is set to the full view for the track, then narrowed to the
     * thumb when the thumb is shorter.
     */
    private RectF rect;

    private int cornerRadius;

    private int screenWidth;
    /** 进度条的总宽度 */
    private int totalWidth;
    /** 当前进度条的偏移量 */
    private int currentOffset;

    /**
     * Chooses the track colour only, and is read on the next draw.
     */
    private boolean black;


    public RewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        screenWidth = ScreenUtils.getScreenWidth(context);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        rect = new RectF();

        // Both track and thumb use a 1dp corner radius.
        cornerRadius = ScreenUtils.dp2px(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float rectWidth;
        if (black) {
            paint.setColor(0xFFFFFFFF);
        }else {
            paint.setColor(0xFFEEEEEE);
        }

        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // Avoids dividing by zero: with no total width, only the track is drawn.
        if (totalWidth == 0) {
            return;
        }
        // 屏幕宽度占总宽度的比例换算成进度条上的长度
        rectWidth = 1 * screenWidth / (totalWidth * 1.0f) * getWidth();

        paint.setColor(getResources().getColor(R.color.orange));

        // When the screen is at least as wide as the total, the thumb covers the whole track,
        // which rect still spans.
        if (rectWidth >= getWidth()) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }else {

            // Example: screen 1080, total 2160 and view width 200 give a thumb of 100. An offset
            // of 540 gives left = 540 / 2160 * 200 = 50, so the thumb spans 50 to 150.
            float left = (currentOffset * 1.0f) / (totalWidth * 1.0f) * getWidth();

            rect.set(left, 0, rectWidth + left, getHeight());
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }

    public void setBlack(boolean isBlack) {
        this.black = isBlack;
    }

    /**
     * 设置当前的偏移量
     */
    public void setCurrentOffset(int offset) {
        this.currentOffset = offset;
        // Redraws so the thumb moves straight away.
        invalidate();
    }

    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
        invalidate();
    }

    public RewardProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
