// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.base.delegate;

import android.app.Application;
import android.content.Context;

/** Callbacks that follow the Application's own life: what a ConfigModule injects. */
public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
