/*
 * Returns the ART framework's BaseApplication instance as the app-wide Context for code that holds
 * none.
 */
package com.nordetra.fsapplication.tcvideo.corner;

import android.content.Context;

import me.jessyan.art.base.BaseApplication;

/**
 * AppContextHolder - 通过 ART 框架获取应用上下文
 */
public class AppContextHolder {

    public static Context getAppContext() {
        return BaseApplication.getInstance();
    }
}
