/*
 * Makes a ViewPager page vertically. Its page transformer cancels the built-in horizontal offset
 * and moves each page by its height. Touch events are rescaled with X and Y swapped, so a vertical
 * drag reaches ViewPager as a horizontal swipe.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new VerticalPageTransformer());
    }

    public class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            if (!(position >= 0 && position <= 1) && position > -1) {
                int pos = position < 0 ? -1 : (position == 0 ? 0 : 1);
            }
            // At position 1, the first line undoes the sideways shift and the second moves the
            // page down one full height.
            view.setTranslationX(view.getWidth() * -position);
            view.setTranslationY(view.getHeight() * position);

        }
    }

    /**
     * Swaps the X and Y coordinates of your touch event.
     */
    private MotionEvent swapCoordinates(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Maps each axis by fraction, e.g. in a 1080x1920 view, a touch at (540, 480) becomes
        // (270, 960).
        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;

        ev.setLocation(swappedX, swappedY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapCoordinates(ev));
        // Applying the swap twice restores the original coordinates, so the event returns
        // unchanged after interception is decided.
        swapCoordinates(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapCoordinates(ev));
    }
}
