/*
 * Keeps a row of TextView tabs in a horizontal scroll view in step with a ViewPager. setViewPager
 * registers this view as the pager's page listener and calls notifyDataSetChanged, which builds
 * one tab per page title. During a swipe onPageScrolled stores the left page and the fraction
 * toward the next one in currentTab and currentOffset, scrolls the strip and redraws; onDraw reads
 * the same two fields to slide the indicator between tabs. Text size and colour change only in
 * updateTabStyles, which runs when a page is selected or a size setter is called.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable text tabs over a ViewPager: the current tab's text is larger (selected size) than
 * the others (unselected size), and an indicator line under it follows the pager's scrolling.
 * Tapping a tab moves the pager there and tells the OnTabSelectListener (onTabReselect when it is
 * already the current one). Indicator sizes and margins are in dp, text sizes in sp.
 */
public class SlidingScaleTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.parseColor("#222222");
    private static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    /**
     * Holds only the tab TextViews; updateTabStyles casts every child to TextView, and the
     * subclass reads it to resize tabs.
     */
    protected final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    private ViewPager viewPager;
    private OnTabSelectListener listener;
    /**
     * Index of the page at the left edge of a swipe, as given by onPageScrolled, or the selected
     * page otherwise; the indicator starts from this tab.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab to the next tab.
     */
    private float currentOffset;

    private float indicatorHeight;
    /**
     * Any negative value means the indicator takes the width of the tab under it.
     */
    private float indicatorWidth = -1;
    private float indicatorCornerRadius;
    private int indicatorGravity = Gravity.BOTTOM;
    private float indicatorMarginLeft;
    private float indicatorMarginTop;
    private float indicatorMarginRight;
    private float indicatorMarginBottom;
    private float textSelectSize = 18;
    private float textUnselectSize = 14;
    private final int tabPadding;

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the tab row to at least the view's width; setWillNotDraw(false)
        // is needed because a ViewGroup otherwise skips onDraw, where the indicator is drawn.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#FF4C67"));
        indicatorHeight = dp(2);
        tabPadding = (int) dp(12);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager vp) {
        // Throws before touching any state, so a rejected pager leaves the previous one attached.
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        if (viewPager != null) {
            // Detaches from the previous pager so it no longer moves this strip.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time; a tap on the current page's tab calls
                    // onTabReselect and leaves the pager where it is.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Both scroll fields restart from the pager's current page, so the indicator sits fully
        // under that tab until the next scroll callback.
        currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();
        currentOffset = 0;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSelectSize : textUnselectSize);
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        // Also redraws the indicator for the current currentTab.
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(float heightDp) {
        indicatorHeight = dp(heightDp);
        invalidate();
    }

    /** Width of the line; without one it is as wide as the tab. */
    public void setIndicatorWidth(float widthDp) {
        indicatorWidth = dp(widthDp);
        invalidate();
    }

    public void setIndicatorCornerRadius(float radiusDp) {
        indicatorCornerRadius = dp(radiusDp);
        invalidate();
    }

    /** Gravity.BOTTOM or Gravity.TOP. */
    public void setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        invalidate();
    }

    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        indicatorMarginLeft = dp(left);
        indicatorMarginTop = dp(top);
        indicatorMarginRight = dp(right);
        indicatorMarginBottom = dp(bottom);
        invalidate();
    }

    public void setTextSelectsize(float sizeSp) {
        textSelectSize = sizeSp;
        updateTabStyles();
    }

    public void setTextUnselectSize(float sizeSp) {
        textUnselectSize = sizeSp;
        updateTabStyles();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only position and offset are stored here; text styles follow later, in onPageSelected.
        currentTab = position;
        currentOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Example: tab left 200, width 100, offset 0.25 in a 360 px wide strip gives 200 + 25 −
        // 130 = 95, centring a tab-wide window that has moved a quarter of the way on; negative
        // targets clamp to 0 and HorizontalScrollView keeps scrollTo within its scroll range.
        int offset = (int) (currentOffset * tab.getWidth());
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // onDraw runs before the children are drawn, so the line sits under the tab text; nothing
        // is drawn without tabs or with a zero height.
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Example: tab 0 spans 0 to 100, tab 1 spans 100 to 180, and offset 0.5 gives 50 to 140
        // for the line's span.
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // A fixed width is centred on that span: width 20 px with span 50 to 140 gives 85 to 105.
        if (indicatorWidth >= 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2;
            right = center + indicatorWidth / 2;
        }
        // Left and right margins shrink the line from the sides; top and bottom margins apply only
        // with the matching gravity.
        left += indicatorMarginLeft;
        right -= indicatorMarginRight;
        int height = getHeight();
        // Any gravity other than TOP is drawn at the bottom.
        if (indicatorGravity == Gravity.TOP) {
            indicatorRect.set(left, indicatorMarginTop, right, indicatorMarginTop + indicatorHeight);
        } else {
            float bottom = height - indicatorMarginBottom;
            indicatorRect.set(left, bottom - indicatorHeight, right, bottom);
        }
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }
}
