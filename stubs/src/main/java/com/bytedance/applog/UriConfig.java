// Stand-in for ByteDance AppLog's UriConfig (the SDK is not served), written from this project's callers.
// createByDomain is the call the project names `r.a(domain, null)`.
package com.bytedance.applog;

public final class UriConfig {
    private final String domain;
    private final String[] sendUrls;

    private UriConfig(String domain, String[] sendUrls) {
        this.domain = domain;
        this.sendUrls = sendUrls;
    }

    public static UriConfig createByDomain(String domain, String[] sendUrls) {
        return new UriConfig(domain, sendUrls);
    }

    public String getDomain() {
        return domain;
    }

    public String[] getSendUrls() {
        return sendUrls;
    }
}
