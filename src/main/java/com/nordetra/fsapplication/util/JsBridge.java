package com.nordetra.fsapplication.util;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * Script interface of a Sonic-backed web page: tells the page when the activity started loading it
 * (the "loadUrlTime" extra the activity puts on its intent).
 */
public class JsBridge {

    private final SonicClientImpl sessionClient;
    private final Intent intent;

    public JsBridge(SonicClientImpl sessionClient, Intent intent) {
        this.sessionClient = sessionClient;
        this.intent = intent;
    }

    @JavascriptInterface
    public long getLoadUrlTime() {
        return intent == null ? 0L : intent.getLongExtra("loadUrlTime", 0L);
    }
}
