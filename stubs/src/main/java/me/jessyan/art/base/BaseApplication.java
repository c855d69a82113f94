// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import me.jessyan.art.base.delegate.AppDelegate;
import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.di.component.AppComponent;

/**
 * The application base: creates the AppDelegate in attachBaseContext and forwards onCreate and
 * onTerminate to it.
 */
public class BaseApplication extends Application implements App {

    private static BaseApplication instance;

    private AppLifecycles mAppDelegate;
    private Typeface mDINTypeface;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        if (mAppDelegate == null) {
            mAppDelegate = new AppDelegate(base);
        }
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (mAppDelegate != null) {
            mAppDelegate.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppDelegate != null) {
            mAppDelegate.onTerminate(this);
        }
    }

    @Override
    public AppComponent getAppComponent() {
        if (!(mAppDelegate instanceof App)) {
            throw new IllegalStateException("AppDelegate has not been created");
        }
        return ((App) mAppDelegate).getAppComponent();
    }

    /** The DIN number font from assets/fonts, or the default bold face when the app ships none. */
    public Typeface getDINTypeface() {
        if (mDINTypeface == null) {
            try {
                mDINTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-Medium.otf");
            } catch (RuntimeException e) {
                mDINTypeface = Typeface.DEFAULT_BOLD;
            }
        }
        return mDINTypeface;
    }
}
