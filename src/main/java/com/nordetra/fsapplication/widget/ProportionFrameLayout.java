/*
 * FrameLayout that keeps a width-to-height ratio by rewriting its measure specs. When exactly one
 * dimension is EXACTLY, the other is derived from proportion and both are passed on as EXACTLY.
 * The ratio comes from XML attributes or from the setters, and a ratio of zero or less leaves
 * measuring to FrameLayout.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.nordetra.fsapplication.R;

/**
 * 按照比例调整大小的FrameLayout
 * 在属性中适配
 */

public class ProportionFrameLayout extends FrameLayout {

    private float proportion = 1.333333f;// 这依然是宽高比
    private int standardWidth = 0;

    public ProportionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProportionFrameLayout);
        /**
         *  标准转换宽度
         */
        standardWidth = a.getInt(1, standardWidth);
        // A positive integer at index 1 overrides the float at index 0 and is read as the ratio
        // times 1,000,000, e.g. 1777778 gives 1.777778.
        if (standardWidth <= 0) {
            proportion = a.getFloat(0, proportion);
        } else {
            proportion = standardWidth / 1000000.0f;
        }
        a.recycle();
    }

    public float getProporty() {
        return proportion;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (proportion > 0) {

            final int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            final int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);

            boolean widthFixed = (widthSpecMode == View.MeasureSpec.EXACTLY);
            boolean heightFixed = (heightSpecMode == View.MeasureSpec.EXACTLY);

            if (widthFixed && !heightFixed) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                // Rounds to the nearest pixel: width 1080 at 1.333333 gives 1080 / 1.333333 + 0.5
                // ≈ 810.5, truncated to 810.
                int heightSize = (int) ((width) / proportion + 0.5f);
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY));
            } else if (heightFixed && !widthFixed) {
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                // Inverse case: height 600 gives 600 * 1.333333 + 0.5 ≈ 800.4998, truncated to
                // 800.
                int widthSize = (int) (height * proportion + 0.5f);
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            } else {
                // When both dimensions are fixed or both are free, no ratio is applied.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setProporty(float proporty) {
        this.proportion = proporty;
        postInvalidate();
    }

    public void setStandardConvertWidth(int standardWidth) {
        // Negative values are ignored; 0 sets proportion to 0, which turns the ratio off in
        // onMeasure.
        if (standardWidth >= 0) {
            this.standardWidth = standardWidth;
            setProporty(standardWidth / 1000000.0f);
        }
    }

    public ProportionFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

}
