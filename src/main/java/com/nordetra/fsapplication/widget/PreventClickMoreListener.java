package com.nordetra.fsapplication.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that lets one tap through per interval (1000 ms unless given): the first tap
 * reaches onSingleClick, taps within the interval after it reach onFastClick.
 */
public abstract class PreventClickMoreListener implements View.OnClickListener {

    private static final long DEFAULT_INTERVAL = 1000;

    private final long interval;
    private long lastClickTime;

    public PreventClickMoreListener() {
        this(DEFAULT_INTERVAL);
    }

    public PreventClickMoreListener(long interval) {
        this.interval = interval;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            onFastClick();
            return;
        }
        lastClickTime = now;
        onSingleClick();
    }

    protected abstract void onSingleClick();

    protected void onFastClick() {
    }
}
