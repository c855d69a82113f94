/*
 * Fades a title bar's background colour in as the app bar collapses, and can also cross-fade two
 * parallax views. Each setOnScrollChangeListener overload waits for parallax1's first layout. It
 * then takes parallax1's height minus the title bar's as the fade distance. Last, it adds an
 * offset listener that maps the app bar's vertical offset onto alpha values.
 */
package com.telvalix.common.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.appbar.AppBarLayout;

public class XObservableAppBarLayout extends AppBarLayout {
    private static final String TAG = XObservableAppBarLayout.class.getSimpleName();

    public XObservableAppBarLayout(Context context) {
        super(context);
    }

    public XObservableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 修复主题标题伸缩背景
     *
     * @param titleBar    主题标题
     * @param parallax1   主题标题背景内容渐变
     * @param red,green,blue 背景颜色
     */
    public void setOnScrollChangeListener(View titleBar, View parallax1, int red, int green, int blue) {
        // The layout listener removes itself on its first call, so the distance is measured once;
        // every call of this method adds one more offset listener instead of replacing one.
        parallax1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parallax1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = parallax1.getHeight() - titleBar.getHeight();
                addOnOffsetChangedListener(new MyOnOffsetChangedListener(titleBar, height, red, green, blue));
            }
        });
    }

    /**
     * 修复主题标题伸缩背景
     *
     * @param titleBar    主题标题
     * @param parallax1   主题标题背景内容渐变
     * @param parallax2   渐变背景
     * @param red,green,blue 背景颜色
     */
    public void setOnScrollChangeListener(View titleBar, View parallax1, View parallax2, int red, int green, int blue) {
        parallax1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parallax1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = parallax1.getHeight() - titleBar.getHeight();
                addOnOffsetChangedListener(new MyOnOffsetChangedListener(titleBar, parallax1, parallax2, height, red, green, blue));

            }
        });
        // Hides parallax2 at once, before the first layout pass registers the listener that later
        // drives its alpha.
        parallax2.setAlpha(0);
    }


    /**
     * Holds the colour and fade distance for one registration; parallax1 and parallax2 stay null
     * with the two-view constructor, which turns off the cross-fade.
     */
    private class MyOnOffsetChangedListener implements OnOffsetChangedListener {
        public View parallax1;
        //上一次的滑动值
        private int lastScrollY;
        private int mScrollY;
        private int red;
        private int green;
        private int blue;
        public View parallax2;
        public View titleBar;
        public int height;

        public MyOnOffsetChangedListener(View titleBar, int height, int red, int green, int blue) {
            this.titleBar = titleBar;
            this.height = height;
            this.red = red;
            this.green = green;
            this.blue = blue;

        }

        public MyOnOffsetChangedListener(View titleBar, View parallax1, View parallax2, int height, int red, int green, int blue) {
            this.titleBar = titleBar;
            this.height = height;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.parallax2 = parallax2;
            this.parallax1 = parallax1;

        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // AppBarLayout reports collapse as a negative offset, so the absolute value is the
            // distance collapsed so far.
            verticalOffset = Math.abs(verticalOffset);
            if (verticalOffset <= 0) {
                titleBar.setBackgroundColor(Color.argb(0, red, green, blue));
                if (parallax2 != null) {
                    parallax2.setAlpha(0);
                    parallax1.setAlpha(1);
                }
            } else if (verticalOffset > 0 && verticalOffset < height) {
                // Alpha grows linearly with the offset: with height 300 and offset 150, 150 / 300
                // * 255 = 127.5, truncated to 127.
                titleBar.setBackgroundColor(Color.argb((int) ((float) verticalOffset / height * 255), red, green, blue));
            } else {
                titleBar.setBackgroundColor(Color.argb(255, red, green, blue));
            }
            //验证是否为空
            if (parallax2 != null) {
                // parallax2 gets mScrollY / height and parallax1 gets |1 - height / mScrollY|;
                // with height 300, offset 300 gives 1 and 0, offset 200 gives about 0.67 and 0.5,
                // and offset 150 gives 0.5 and 1.
                if (lastScrollY <= height) {
                    verticalOffset = Math.min(height, verticalOffset);
                    mScrollY = verticalOffset <= height ? verticalOffset : height;
                    parallax2.setAlpha((float) mScrollY * 1.0f / height);
                    float alpha = Math.abs(1.0f - ((float) height * 1.0f / mScrollY));
                    parallax1.setAlpha(alpha);
                }
                // Records this call's offset, clamped to height when the branch above ran, for the
                // next call's check.
                lastScrollY = verticalOffset;
            }
        }

    }
}
