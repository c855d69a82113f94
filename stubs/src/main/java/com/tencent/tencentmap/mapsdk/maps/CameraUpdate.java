// Stand-in for Tencent map SDK's CameraUpdate (the Tencent map SDK needs its native txmapengine, which the JVM lacks), written from this project's callers.
// A new camera target.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
