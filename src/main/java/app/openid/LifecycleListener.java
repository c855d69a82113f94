package app.openid;

import android.app.Activity;
import android.os.Bundle;

/**
 * The tracking SDK's view of the app's life: the activity callbacks, plus the moves between
 * foreground and background and the app's exit.
 */
public interface LifecycleListener {
    void onForeground();

    void onBackground();

    void onAppExit();

    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    void onActivityDestroyed(Activity activity);
}
