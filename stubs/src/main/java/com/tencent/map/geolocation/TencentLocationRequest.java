// Stand-in for Tencent location SDK's TencentLocationRequest (the Tencent location SDK needs its native code and its vendor's servers), written from this project's callers.
// Levels from REQUEST_LEVEL_ADMIN_AREA up add the city to a fix.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static final int REQUEST_LEVEL_GEO = 0;
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;

    long interval = 10000;
    boolean allowGps = true;
    int requestLevel = REQUEST_LEVEL_GEO;
    String qq;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGps) {
        this.allowGps = allowGps;
        return this;
    }

    public TencentLocationRequest setQQ(String qq) {
        this.qq = qq;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }
}
