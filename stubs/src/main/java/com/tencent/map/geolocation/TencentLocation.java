// Stand-in for Tencent location SDK's TencentLocation (the Tencent location SDK needs its native code and its vendor's servers), written from this project's callers.
// A fix: its coordinates as Android gives them, and its city when the request asked for it.
package com.tencent.map.geolocation;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    String getCity();
}
