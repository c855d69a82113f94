/*
 * Sizes itself to 2 × offset + 1 rows and draws the two divider lines around the middle row;
 * onDraw draws nothing else. Setters that change the row height or row count call requestLayout,
 * while those that change only colour or typeface call invalidate. DividerConfig holds the lines'
 * visibility, colour, alpha and thickness and is read on each draw.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

/**
 * The wheel of a picker: offset rows above and below the selected row, which the divider lines
 * frame. Rows are lineSpaceMultiplier times the text size tall, plus the text padding above and
 * below.
 */
public class WheelView extends View {

    /** How the lines around the selected row look. */
    public static class DividerConfig {
        private boolean visible = true;
        private int color = 0xFF0288CE;
        /**
         * On the 0 to 255 scale; it scales the colour's own alpha at draw time.
         */
        private int alpha = 220;
        /**
         * In dp; converted with the display density when drawn.
         */
        private float thick = 1f;

        public DividerConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }
    }

    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineSpaceMultiplier = 2f;
    private int textPadding;
    private float textSize;
    private Typeface typeface = Typeface.DEFAULT;
    private int normalColor = 0xFFBBBBBB;
    private int selectedColor = 0xFF0288CE;
    private DividerConfig dividerConfig = new DividerConfig();
    /**
     * The default of 3 makes the view seven rows tall.
     */
    private int offset = 3;
    private boolean cycleDisable = true;
    private boolean useWeight = true;
    private boolean textSizeAutoFit = true;

    public WheelView(Context context) {
        super(context);
        // 16sp is the default text size.
        setTextSize(16);
    }

    public void setLineSpaceMultiplier(float multiplier) {
        lineSpaceMultiplier = multiplier;
        requestLayout();
    }

    public void setTextPadding(int padding) {
        // The dp value is converted to pixels and truncated.
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics());
        requestLayout();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        // Stored in pixels, so rowHeight works in pixels.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    public void setTextColor(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    /** null hides the dividers. */
    public void setDividerConfig(DividerConfig config) {
        if (config == null) {
            // A hidden config makes onDraw return before drawing.
            config = new DividerConfig().setVisible(false);
        }
        dividerConfig = config;
        invalidate();
    }

    /** Rows shown on each side of the selected one, at least one. */
    public void setOffset(int offset) {
        // 0 or a negative value becomes 1, so at least three rows show.
        this.offset = Math.max(1, offset);
        requestLayout();
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTextSizeAutoFit(boolean textSizeAutoFit) {
        this.textSizeAutoFit = textSizeAutoFit;
    }

    private float rowHeight() {
        // 16sp at a scale of 2 is 32px; times 2 gives 64, plus 2 × textPadding.
        return textSize * lineSpaceMultiplier + 2 * textPadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 64px rows and offset 3, this asks for 448px plus vertical padding, rounded up.
        int height = (int) Math.ceil(rowHeight() * (2 * offset + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!dividerConfig.visible) {
            return;
        }
        float row = rowHeight();
        // Top of the selected row: with 64px rows and offset 3, this is 192px below the top
        // padding.
        float top = getPaddingTop() + row * offset;
        dividerPaint.setColor(dividerConfig.color);
        // The default colour's alpha of 255, times 220 / 255, gives 220.
        dividerPaint.setAlpha(Color.alpha(dividerConfig.color) * dividerConfig.alpha / 255);
        dividerPaint.setStrokeWidth(dividerConfig.thick * getResources().getDisplayMetrics().density);
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        // One row lower, closing the frame around the selected row.
        canvas.drawLine(0, top + row, getWidth(), top + row, dividerPaint);
    }
}
