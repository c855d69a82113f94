// Stand-in for PageIndicatorView (com.rd), written from this project's callers.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the ViewPager named by its piv_viewPager attribute (or
 * piv_count dots), the current one in the selected colour; it follows the pager.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius;
    private final int mSpacing;
    private int mCount;
    private int mSelection;
    private int mViewPagerId = View.NO_ID;
    private ViewPager mViewPager;
    private int mSelectedColor = Color.parseColor("#ffffff");
    private int mUnselectedColor = Color.parseColor("#33ffffff");

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = (int) (6 * density);
        mSpacing = (int) (8 * density);
        // Only these four attributes are read; the library's others, such as piv_radius,
        // piv_padding and piv_animationType, have no effect in this stub, so the dots always keep
        // the fixed 6dp radius and 8dp gap set above.
        if (attrs != null) {
            mCount = attrs.getAttributeIntValue(APP_NS, "piv_count", 0);
            mViewPagerId = attrs.getAttributeResourceValue(APP_NS, "piv_viewPager", View.NO_ID);
            mSelectedColor = color(attrs.getAttributeValue(APP_NS, "piv_selectedColor"), mSelectedColor);
            mUnselectedColor = color(attrs.getAttributeValue(APP_NS, "piv_unselectedColor"), mUnselectedColor);
        }
    }

    private int color(String value, int defValue) {
        try {
            if (value == null) {
                return defValue;
            }
            if (value.startsWith("@")) {
                return getResources().getColor(Integer.parseInt(value.substring(1)), getContext().getTheme());
            }
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPagerId == View.NO_ID) {
            return;
        }
        for (ViewParent p = getParent(); p instanceof View; p = p.getParent()) {
            View found = ((View) p).findViewById(mViewPagerId);
            if (found instanceof ViewPager) {
                mViewPager = (ViewPager) found;
                mViewPager.addOnPageChangeListener(this);
                if (mViewPager.getAdapter() != null) {
                    mCount = mViewPager.getAdapter().getCount();
                }
                mSelection = mViewPager.getCurrentItem();
                requestLayout();
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing + getPaddingLeft() + getPaddingRight();
        int height = 2 * mRadius + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() != mCount) {
            mCount = mViewPager.getAdapter().getCount();
            requestLayout();
        }
        float total = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing;
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? mSelectedColor : mUnselectedColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mSelection = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
