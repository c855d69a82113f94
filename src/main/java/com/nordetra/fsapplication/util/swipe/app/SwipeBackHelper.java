/*
 * Prepares an Activity for swipe-back in two ordered steps. setupSwipeLayout makes the window
 * background transparent and inflates a SwipeBackLayout. attachSwipeLayout then attaches that
 * layout to the activity and registers a SwipeBackActivityListener, so calling it before setup
 * throws NullPointerException.
 */
package com.nordetra.fsapplication.util.swipe.app;

import com.nordetra.fsapplication.R;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.nordetra.fsapplication.util.swipe.SwipeBackLayout;

public class SwipeBackHelper {
    private Activity activity;
    private SwipeBackLayout swipeLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Looks up views inside the swipe layout, and returns null until setupSwipeLayout has run.
     */
    public View findViewById(int id) {
        if (swipeLayout != null) {
            return swipeLayout.findViewById(id);
        }
        return null;
    }
    public SwipeBackLayout getSwipeLayout() {
        return swipeLayout;
    }



    public void setupSwipeLayout() {
        // override window background
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both the window and decor backgrounds cleared, no opaque fill is drawn behind the
        // content.
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        // create swipe layout
        swipeLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.layout_swipe_back, null);
     }

    public void attachSwipeLayout() {
        swipeLayout.attachToActivity(activity);
        swipeLayout.addSwipeListener(new SwipeBackActivityListener(activity));
    }
}
