// Stand-in for AMap search SDK's LatLonPoint (the served search SDK asks AMap's own hosts over
// HTTPS with a key the app doesn't ship), written from this project's callers.
// A point: latitude and longitude in degrees.
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
