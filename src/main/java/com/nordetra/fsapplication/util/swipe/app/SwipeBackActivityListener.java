/*
 * Bridges swipe-back layout events to an Activity: a completed swipe closes it with no transition,
 * and translucency requests go to SwipeBackUtils. Slide and open events do nothing.
 */
package com.nordetra.fsapplication.util.swipe.app;

import android.app.Activity;

import com.nordetra.fsapplication.util.swipe.SwipeBackLayout;
import com.nordetra.fsapplication.util.swipe.SwipeBackUtils;

import java.lang.ref.WeakReference;

public class SwipeBackActivityListener implements SwipeBackLayout.SwipeBackListener {

    /**
     * Held weakly so the listener registered on the layout does not by itself keep the activity
     * alive; each callback checks for null first.
     */
    private final WeakReference<Activity> activityRef;

    public SwipeBackActivityListener(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onPanelSlide(int direction, float scalePercent) {
    }

    @Override
    public void onPanelOpened() {
    }

    @Override
    public void finishActivity() {
        Activity activity = activityRef.get();
        if (activity != null) {
            // Avoids finishing twice if the swipe completes while the activity is already closing.
            if (!activity.isFinishing()) {
                activity.finish();
                // Passing 0 for both enter and exit animations suppresses the default close
                // transition.
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onActivityTranslucent(int progress) {
        Activity activity = activityRef.get();
        if (activity != null) {
            SwipeBackUtils.convertToTranslucent(activity);
        }
    }
}
