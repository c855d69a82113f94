// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.mvp.IPresenter;

/**
 * Follows every activity: keeps AppManager's list and current activity, registers IActivity
 * instances on the event bus, hands them their presenter, and follows their fragments.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private final List<FragmentManager.FragmentLifecycleCallbacks> mExtraFragmentLifecycles;
    private final FragmentLifecycle mFragmentLifecycle = new FragmentLifecycle();

    public ActivityLifecycle(List<FragmentManager.FragmentLifecycleCallbacks> extraFragmentLifecycles) {
        mExtraFragmentLifecycles = extraFragmentLifecycles;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // This stub lists every activity; the framework skips one whose intent has the
        // AppManager.IS_NOT_ADD_ACTIVITY_LIST extra set to true.
        AppManager.getAppManager().addActivity(activity);
        boolean useFragment = true;
        if (activity instanceof IActivity) {
            IActivity iActivity = (IActivity) activity;
            if (iActivity.useEventBus()) {
                EventBusManager.getInstance().register(activity);
            }
            if (iActivity.userPresenter()) {
                IPresenter presenter = iActivity.obtainPresenter();
                iActivity.setPresenter(presenter);
            }
            useFragment = iActivity.useFragment();
        }
        if (useFragment && activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            fm.registerFragmentLifecycleCallbacks(mFragmentLifecycle, true);
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : mExtraFragmentLifecycles) {
                fm.registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppManager.getAppManager().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (AppManager.getAppManager().getCurrentActivity() == activity) {
            AppManager.getAppManager().setCurrentActivity(null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getAppManager().removeActivity(activity);
        if (activity instanceof IActivity && ((IActivity<?>) activity).useEventBus()) {
            EventBusManager.getInstance().unregister(activity);
        }
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            fm.unregisterFragmentLifecycleCallbacks(mFragmentLifecycle);
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : mExtraFragmentLifecycles) {
                fm.unregisterFragmentLifecycleCallbacks(callbacks);
            }
        }
    }
}
