package com.telvalix.map;

/**
 * The result of a location request: whether a position was found, and where.
 */
public class LocationInfo {
    private final boolean success;
    private final double longitude;
    private final double latitude;

    public LocationInfo(boolean success, double longitude, double latitude) {
        this.success = success;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public boolean isSuccess() {
        return success;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
