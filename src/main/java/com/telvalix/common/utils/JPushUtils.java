package com.telvalix.common.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush values the server needs.
 */
public final class JPushUtils {

    private JPushUtils() {
    }

    /**
     * The push registration id of this device, which the server pushes to.
     */
    public static String getDeviceId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }
}
