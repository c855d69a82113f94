package com.telvalix.common.utils;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The running application, for code that has no context of its own.
 */
public final class ApplicationHolder {

    private ApplicationHolder() {
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static Context getContext() {
        return getApplication().getApplicationContext();
    }
}
