// Stand-in for Tencent map SDK's CameraUpdateFactory (the Tencent map SDK needs its native txmapengine, which the JVM lacks), written from this project's callers.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target);
    }
}
