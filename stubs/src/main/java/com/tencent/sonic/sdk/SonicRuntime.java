// Stand-in for VasSonic's SonicRuntime (com.tencent.sonic:sdk is on no registry here), written from this project's
// callers. The app's runtime hooks; the stand-in engine needs none of them.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
