/*
 * Adds two ways to observe vertical scrolling on a NestedScrollView. onScrollChanged forwards
 * every change to an optional OnObservableScrollViewListener. The colour helpers install a
 * MyOnScrollChangeListener that fades a title bar's background in, and can also cross-fade two
 * parallax views. Its fade distance is measured once, after parallax1's first layout. The two ways
 * are independent, so both can be active at once.
 */
package com.telvalix.common.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

public class XObservableNestedScrollView extends NestedScrollView {
    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops the forwarding.
     */
    private OnObservableScrollViewListener mOnObservableScrollViewListener;

    public XObservableNestedScrollView(Context context) {
        super(context);
    }

    public XObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XObservableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener onObservableScrollViewListener) {
        mOnObservableScrollViewListener = onObservableScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call comes first, so the base class's handling runs before the custom listener
        // is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnObservableScrollViewListener != null) {
            mOnObservableScrollViewListener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }

    /**
     * 滑到一定距离之后修改view的颜色
     *
     * @param titleBar    主题标题
     * @param parallax1   主题标题背景内容渐变
     * @param red,green,blue 背景颜色
     */
    public void setChangeBackgroundColor(View titleBar, View parallax1, int red, int green, int blue) {
        parallax1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parallax1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The fade distance is parallax1's height minus the title bar's, e.g. 400 - 100 =
                // 300 pixels of scroll from transparent to opaque.
                int height = parallax1.getHeight() - titleBar.getHeight();
                // This is NestedScrollView's single-listener setter, so it replaces any scroll
                // change listener set earlier, including one installed by the other helper.
                setOnScrollChangeListener(new MyOnScrollChangeListener(titleBar, height, red, green, blue));
            }
        });
    }

    /**
     * 滑到一定距离之后修改view的颜色
     *
     * @param titleBar    主题标题
     * @param parallax1   主题标题背景内容渐变
     * @param parallax2 渐变背景颜色
     * @param red,green,blue 背景颜色
     */
    public void setOnScrollChangeListener(View titleBar, View parallax1, View parallax2, int red, int green, int blue) {
        parallax1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parallax1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = parallax1.getHeight() - titleBar.getHeight();
                // With one argument this resolves to the inherited setter, not to this three-view
                // overload.
                setOnScrollChangeListener(new MyOnScrollChangeListener(titleBar, parallax1, parallax2, height, red, green, blue));
            }
        });
        // parallax2 starts hidden and becomes visible only as scrolling raises its alpha.
        parallax2.setAlpha(0);
    }

    /**
     * Public but non-static, so each instance needs an enclosing scroll view; parallax1 and
     * parallax2 are null after the two-view constructor, which skips the cross-fade.
     */
    public class MyOnScrollChangeListener implements OnScrollChangeListener {
        private int lastScrollY;//上一次的滑动值
        private int mScrollY;
        private int red;
        private int green;
        private int blue;
        public View titleBar;
        public View parallax2;
        public View parallax1;
        public int height;

        public MyOnScrollChangeListener(View titleBar, int height, int red, int green, int blue) {
            this.titleBar = titleBar;
            this.height = height;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public MyOnScrollChangeListener(View titleBar, View parallax1, View parallax2, int height, int red, int green, int blue) {
            this.titleBar = titleBar;
            this.height = height;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.parallax2 = parallax2;
            this.parallax1 = parallax1;

        }

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // scrollY is used as given; at the top it is 0, which resets the title bar to
            // transparent and the parallax views to their starting alphas.
            if (scrollY <= 0) {
                titleBar.setBackgroundColor(Color.argb(0, red, green, blue));
                if (parallax2 != null) {
                    parallax2.setAlpha(0);
                    parallax1.setAlpha(1);
                }
            } else if (scrollY > 0 && scrollY < height) {
                // With height 300 and scrollY 75: 75 / 300 * 255 = 63.75, truncated to alpha 63.
                titleBar.setBackgroundColor(Color.argb((int) ((float) scrollY / height * 255), red, green, blue));
            } else {
                titleBar.setBackgroundColor(Color.argb(255, red, green, blue));
            }
            //验证是否为空
            if (parallax2 != null) {
                if (lastScrollY <= height) {
                    // Clamping caps parallax2 at alpha 1; with height 300 and scrollY 225,
                    // parallax2 gets 0.75 and parallax1 gets |1 - 300 / 225|, about 0.33.
                    scrollY = Math.min(height, scrollY);
                    mScrollY = scrollY <= height ? scrollY : height;
                    parallax2.setAlpha((float) mScrollY * 1.0f / height);
                    float alpha = Math.abs(1.0f - ((float) height * 1.0f / mScrollY));
                    parallax1.setAlpha(alpha);
                }
                lastScrollY = scrollY;
            }
        }

    }
}
