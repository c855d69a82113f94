/*
 * Fixes the inherited tab layout at 15sp for both states and, when expansion is on, stretches the
 * tab row to the full width and gives each tab an equal weight.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Pager tabs with an indicator line, the text the same size selected or not; with
 * setShouldExpand(true) the tabs share the whole width equally.
 */
public class SlidingPageIndicator extends SlidingScaleTabLayout {

    private boolean shouldExpand;

    public SlidingPageIndicator(Context context) {
        this(context, null);
    }

    public SlidingPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSelectsize(15);
        setTextUnselectSize(15);
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        applyExpand();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        applyExpand();
    }

    private void applyExpand() {
        if (!shouldExpand || tabsContainer == null) {
            return;
        }
        tabsContainer.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        tabsContainer.requestLayout();
    }
}
