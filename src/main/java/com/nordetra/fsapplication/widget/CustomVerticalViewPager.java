package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.util.AttributeSet;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * A vertical pager whose pages below pageBase are placeholders: settling on one of them moves
 * the pager back to pageBase.
 */
public class CustomVerticalViewPager extends VerticalViewPager {

    /** The lowest page that may be shown. */
    public int pageBase;

    public CustomVerticalViewPager(Context context) {
        this(context, null);
    }

    public CustomVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < pageBase) {
                    setCurrentItem(pageBase);
                }
            }
        });
    }
}
