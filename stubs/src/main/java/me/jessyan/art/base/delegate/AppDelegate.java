// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.di.component.AppComponentImpl;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.integration.ActivityLifecycle;
import me.jessyan.art.integration.ConfigModule;
import me.jessyan.art.integration.ManifestParser;

/**
 * Does the Application's work for BaseApplication: reads the ConfigModules named in the manifest,
 * lets them add their lifecycles and options, builds the AppComponent and registers the activity
 * (and through it the fragment) lifecycle callbacks.
 */
public class AppDelegate implements App, AppLifecycles {

    private final List<ConfigModule> mModules;
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private Application mApplication;
    private AppComponent mAppComponent;
    private ActivityLifecycle mActivityLifecycle;

    public AppDelegate(Context context) {
        mModules = new ManifestParser(context).parse();
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(context, mAppLifecycles);
            module.injectActivityLifecycle(context, mActivityLifecycles);
            module.injectFragmentLifecycle(context, mFragmentLifecycles);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(Application application) {
        mApplication = application;
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(application, builder);
        }
        // This stub builds the component by hand from the options; the framework builds its
        // AppComponent with Dagger instead.
        mAppComponent = new AppComponentImpl(application, builder.build());

        mActivityLifecycle = new ActivityLifecycle(mFragmentLifecycles);
        application.registerActivityLifecycleCallbacks(mActivityLifecycle);
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    @Override
    public void onTerminate(Application application) {
        if (mActivityLifecycle != null) {
            application.unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        }
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(application);
        }
        mActivityLifecycle = null;
        mApplication = null;
    }

    @Override
    public AppComponent getAppComponent() {
        if (mAppComponent == null) {
            throw new IllegalStateException("AppComponent is built in Application.onCreate");
        }
        return mAppComponent;
    }
}
