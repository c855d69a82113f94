/*
 * Holds a horizontal progress bar pinned to the top of the layout, which starts hidden. show
 * resets the bar to 0 and reveals it, setProgress moves it and hides it at 100 or more, and hide
 * removes it from layout.
 */
package com.telvalix.web.progress;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading bar along the top of a web page: shown while a page loads, hidden when it is done.
 */
public class CoolIndicatorLayout extends FrameLayout {
    private final ProgressBar mProgressBar;

    public CoolIndicatorLayout(Context context) {
        super(context);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Converts 3 dp to pixels; at density 2.0 the bar is 6 px tall, and the cast drops any
        // fraction.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        setVisibility(GONE);
    }

    public void show() {
        mProgressBar.setProgress(0);
        setVisibility(VISIBLE);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        // ProgressBar clamps values above 100 to its max, and such values still hide the bar.
        if (progress >= 100) {
            hide();
        }
    }

    public void hide() {
        setVisibility(GONE);
    }
}
