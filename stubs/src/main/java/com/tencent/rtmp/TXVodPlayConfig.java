// Stand-in for Tencent LiteAV's TXVodPlayConfig (the served LiteAV AAR runs only on its native
// libraries), written from this project's callers.
package com.tencent.rtmp;

import java.util.HashMap;
import java.util.Map;

public class TXVodPlayConfig {
    private int maxCacheItems;
    private String cacheFolderPath;
    private Map<String, String> headers = new HashMap<>();

    public TXVodPlayConfig() {
    }

    public void setMaxCacheItems(int maxCacheItems) { this.maxCacheItems = maxCacheItems; }
    public int getMaxCacheItems() { return maxCacheItems; }

    public void setCacheFolderPath(String cacheFolderPath) { this.cacheFolderPath = cacheFolderPath; }
    public String getCacheFolderPath() { return cacheFolderPath; }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
    }

    public Map<String, String> getHeaders() { return headers; }
}
