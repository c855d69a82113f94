// Stand-in for Tencent map SDK's CameraPosition (the Tencent map SDK needs its native txmapengine, which the JVM lacks), written from this project's callers.
// Where the camera looks.
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
