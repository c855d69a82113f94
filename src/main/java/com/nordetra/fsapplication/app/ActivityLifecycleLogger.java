/*
 * Logs activity lifecycle events with Timber and counts started activities to detect when the app
 * comes to the foreground. When the count is zero and the splash activity starts, two tip flags in
 * shared preferences are reset to false. onActivityStopped lowers the count, so after every
 * activity stops the next splash start resets the flags again.
 */
package com.nordetra.fsapplication.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nordetra.fsapplication.mvp.ui.activity.SplanActivityX;

import me.jessyan.art.utils.SharedPrefsHelper;
import timber.log.Timber;

public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities started but not yet stopped; 0 means none is visible.
     */
    private int startedActivityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.e(activity + " - onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activity.getIntent().getBooleanExtra("isInitToolbar", false);
        // Example: launching from the background starts the splash at count 0 and resets the
        // flags; starting another activity at count 1 does not.
        if (startedActivityCount == 0 && activity instanceof SplanActivityX) {
            // Application just entered foreground
            SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", false);
            SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tap", false);

        }

        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.e(activity + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.w(activity + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Timber.w(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.w(activity + " - onActivityDestroyed");
        activity.getIntent().removeExtra("isInitToolbar");
    }
}
