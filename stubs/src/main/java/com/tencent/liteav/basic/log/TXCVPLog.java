// Stand-in for an old Tencent LiteAV internal, TXCVPLog (gone from the served SDK, which in any case runs only
// on its native libraries), written from the callers in the vendored com.tencent.liteav.beauty.filter. It writes to
// android.util.Log.
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCVPLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
