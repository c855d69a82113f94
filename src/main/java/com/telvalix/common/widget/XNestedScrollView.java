package com.telvalix.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * The nested scroll view of the sub-app's layouts. It can drive a title bar, whose background
 * fades in as the content scrolls past the header, and a header that scrolls at half speed.
 */
public class XNestedScrollView extends NestedScrollView {

    public XNestedScrollView(Context context) {
        super(context);
    }

    public XNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fades the title bar's background in over the scroll that takes the header out from under it,
     * and moves the header at half the scroll speed.
     */
    public void setOnScrollChangeListener(final View titleBar, final View parallaxView) {
        setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int range = Math.max(1, parallaxView.getHeight() - titleBar.getHeight());
                float fraction = Math.min(1f, Math.max(0f, scrollY / (float) range));
                Drawable background = titleBar.getBackground();
                if (background != null) {
                    background.mutate().setAlpha((int) (255 * fraction));
                }
                parallaxView.setTranslationY(scrollY / 2f);
            }
        });
    }
}
