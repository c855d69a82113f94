/*
 * An AppBarLayout that fades a title bar in as the bar collapses. setOnScrollChangeListener makes
 * the title bar transparent and GONE, waits for the parallax view's next global layout, makes the
 * title bar visible again at alpha 0, and then attaches an offset listener. That listener maps the
 * collapse offset onto the title bar's alpha.
 */
package com.telvalix.shrmt.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.appbar.AppBarLayout;

public class MyXAppBarLayout extends AppBarLayout {
    private static final String TAG = MyXAppBarLayout.class.getSimpleName();

    public MyXAppBarLayout(Context context) {
        super(context);
    }

    public MyXAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds another layout listener and, after layout, another offset listener, so
     * calling it twice drives the same title bar from two listeners.
     */
    public void setOnScrollChangeListener(View titlebar, View parallax) {
        ViewTreeObserver vto = parallax.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() { //监听视图数状结构的改变事件
                //这里可以检查标题栏的显示和隐藏
                if (titlebar.getVisibility() == View.GONE) {
                    titlebar.setVisibility(VISIBLE);
                }
                //移除监听事件
                parallax.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //最后添加抽象类的实现，开始处理滑动事件
                MyXAppBarLayout.this.addOnOffsetChangedListener(new MyOnOffsetChangedListener(titlebar));
            }
        });
        // These lines run at once, before the layout callback, so the title bar starts hidden and
        // fully transparent.
        titlebar.setAlpha(0);
        titlebar.setVisibility(View.GONE);
    }


    /**
     * 控制标题栏的透明度
     */
    private class MyOnOffsetChangedListener implements OnOffsetChangedListener {
        private View titlebar;
        /**
         * Absolute offset seen on the previous call; it starts at 0.
         */
        private int lastScrollY;//最后一次滚动的Y值

        public MyOnOffsetChangedListener(View view) {
            this.titlebar = view;
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // AppBarLayout reports offsets of 0 or less as it collapses, so the sign is dropped.
            verticalOffset = Math.abs(verticalOffset);//取绝对值
            int scrollRange = appBarLayout.getTotalScrollRange();//可滚动的最大值

            if (lastScrollY <= scrollRange) {
                // Example: a scroll range of 300 and an offset of -150 give alpha 0.5, and a full
                // collapse gives 1. The guard tests the previous offset, not the current one.
                titlebar.setAlpha(verticalOffset * 1.0f / scrollRange);
            }
            lastScrollY = verticalOffset;
        }
    }

}
