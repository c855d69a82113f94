/*
 * Application-wide lifecycle listener. It runs AutoUtils.autoFit on each created activity, adds
 * activities to AppManager unless the class name contains MainActivity, removes each destroyed
 * activity, and logs a count of started-but-not-stopped activities.
 */
package com.telvalix.common.android.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.telvalix.common.utils.AutoUtils;
import com.telvalix.common.utils.LogUtils;

public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Start count minus stop count. For example, with A alone the count is 1; opening B runs
     * start(B) to reach 2, then stop(A) brings it back to 1.
     */
    private int mFinalCount;
    float sNonCompatDensity = 0;
    float sNonCompatScaleDensity = 0;

    public static AppActivityLifecycleCallbacks newInstance() {
        return new AppActivityLifecycleCallbacks();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AutoUtils.autoFit(activity, false);
        activity.getClass().getName();
        // Substring match: any class name containing MainActivity is skipped here, yet still goes
        // to removeActivity on destroy.
        if (!(activity.getClass().getName().contains("MainActivity"))) {
            AppManager.getAppManager().addActivity(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mFinalCount++;
        LogUtils.e("onActivityStarted", mFinalCount + "");
    }


    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        mFinalCount--;
        Log.i("onActivityStopped", mFinalCount + "");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getAppManager().removeActivity(activity);
    }
}
