// Stand-in for VasSonic's SonicSessionClient (com.tencent.sonic:sdk is on no registry here), written from this project's
// callers. The WebView side of a session: when it is ready the session has it
// load the URL.
package com.tencent.sonic.sdk;

import android.os.Bundle;

import java.util.HashMap;

public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public boolean clientReady() {
        return session != null && session.onClientReady();
    }

    /** No cached response: the WebView fetches the resource itself. */
    public Object requestResource(String url) {
        return null;
    }

    public void pageFinish(String url) {
    }

    public abstract void loadUrl(String url, Bundle extraData);

    public abstract void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding,
                                             String historyUrl);

    public abstract void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType,
                                                      String encoding, String historyUrl,
                                                      HashMap<String, String> headers);
}
