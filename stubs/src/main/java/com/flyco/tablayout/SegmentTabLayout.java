// Stand-in for FlycoTabLayout (com.flyco.tablayout), written from this project's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.internal.TabAttrs;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A segmented control: equal text tabs in a row, the current one filled with the indicator
 * colour (tl_indicator_color) and drawn in tl_textSelectColor; tapping a tab selects it.
 */
public class SegmentTabLayout extends FrameLayout {
    private final LinearLayout mTabsContainer;
    private final int mIndicatorColor;
    private final int mTextSelectColor;
    private final int mTextUnselectColor;
    private String[] mTitles = new String[0];
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context) {
        this(context, null, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only these three colour attributes are read, and the current tab gets a flat fill;
        // FlycoTabLayout's SegmentTabLayout draws rounded corners and an outline from attributes
        // such as tl_indicator_corner_radius and tl_bar_stroke_color.
        mIndicatorColor = TabAttrs.color(context, attrs, "tl_indicator_color", Color.parseColor("#222831"));
        mTextSelectColor = TabAttrs.color(context, attrs, "tl_textSelectColor", Color.parseColor("#ffffff"));
        mTextUnselectColor = TabAttrs.color(context, attrs, "tl_textUnselectColor", mIndicatorColor);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        mTitles = titles.clone();
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setText(mTitles[i]);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= mTitles.length) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            if (selected) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(mIndicatorColor);
                tab.setBackground(bg);
            } else {
                tab.setBackground(null);
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
