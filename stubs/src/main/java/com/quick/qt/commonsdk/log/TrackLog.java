// Stand-in for QuickTracking's internal log (the SDK is not served; its internals in app.* call it),
// written from those callers: debug and info lines go to the SDK's LogUtils, which prints only while
// logging is switched on (QtConfigure.setLogEnabled).
package com.quick.qt.commonsdk.log;

import com.quick.qt.commonsdk.util.LogUtils;

public final class TrackLog {
    private TrackLog() {
    }

    public static void d(String tag, String msg) {
        LogUtils.debugWithTag(tag, msg, null);
    }

    public static void i(String tag, String msg) {
        LogUtils.infoWithTag(tag, msg, null);
    }
}
