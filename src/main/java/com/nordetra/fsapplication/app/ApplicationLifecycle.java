/*
 * Registers anti-addiction detection when the application is created. GlobalConfiguration adds it
 * through injectAppLifecycle.
 */
package com.nordetra.fsapplication.app;

import android.app.Application;
import android.content.Context;

import com.nordetra.fsapplication.util.AntiAddictionManager;

import me.jessyan.art.base.delegate.AppLifecycles;

public class ApplicationLifecycle implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onTerminate(Application application) {

    }

    /**
     * Only onCreate does work (anti-addiction registration); attachBaseContext and onTerminate are empty.
     */
    @Override
    public void onCreate(Application application) {
        //开启防沉迷检测
        AntiAddictionManager.getInstance().register();
    }

}
