/*
 * Sizes the pager to one registered page rather than to the tallest child. Pages are kept by
 * position in a SparseArray; resetHeight stores the position and asks for a new layout, and
 * onMeasure then measures that page alone.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager as tall as the page it shows: each page registers its view with
 * setViewForPosition, and resetHeight(position) resizes the pager to that page.
 */
public class CustomViewpager extends ViewPager {

    private final SparseArray<View> pageViews = new SparseArray<>();
    private int currentPosition;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    public void resetHeight(int position) {
        currentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(currentPosition);
        if (page != null) {
            // Measures the page with no height limit to learn its natural height, e.g. 480 px,
            // which then becomes the pager's exact height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight();
            ViewGroup.LayoutParams lp = getLayoutParams();
            // The forced height is skipped when the page measures 0 or the pager is laid out to
            // match its parent; with no page registered for the position the pager measures as
            // usual.
            if (height > 0 && lp != null && lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
