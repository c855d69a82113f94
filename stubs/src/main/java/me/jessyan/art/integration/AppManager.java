// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.integration;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/** The activities alive now, in creation order, and the one in front; kept by ActivityLifecycle. */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> mActivityList = new LinkedList<>();
    private Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** The live list: callers may remove entries through its iterator. */
    public List<Activity> getActivityList() {
        return mActivityList;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    void addActivity(Activity activity) {
        synchronized (mActivityList) {
            if (!mActivityList.contains(activity)) {
                mActivityList.add(activity);
            }
        }
    }

    void removeActivity(Activity activity) {
        synchronized (mActivityList) {
            mActivityList.remove(activity);
        }
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
