// Stand-in for VasSonic's SonicSession (com.tencent.sonic:sdk is on no registry here), written from this project's
// callers. A pass-through session: nothing is cached or prefetched, the client loads
// the URL itself.
package com.tencent.sonic.sdk;

public class SonicSession {
    private final String url;
    private final SonicSessionConfig config;
    private SonicSessionClient client;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config) {
        this.url = url;
        this.config = config;
    }

    public String getUrl() {
        return url;
    }

    public boolean bindClient(SonicSessionClient sessionClient) {
        if (destroyed || sessionClient == null) {
            return false;
        }
        client = sessionClient;
        sessionClient.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    boolean onClientReady() {
        if (destroyed || client == null) {
            return false;
        }
        client.loadUrl(url, null);
        return true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        client = null;
    }
}
