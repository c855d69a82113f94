// Stand-in for Tencent map SDK's LatLng (the Tencent map SDK needs its native txmapengine, which the JVM lacks), written from this project's callers.
// A point in degrees.
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
