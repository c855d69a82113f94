// Stand-in for Tencent location SDK's TencentLocationListener (the Tencent location SDK needs its native code and its vendor's servers), written from this project's callers.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
