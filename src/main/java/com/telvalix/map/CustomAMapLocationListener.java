package com.telvalix.map;

/**
 * Told the result of a {@link LocationMap} request.
 */
public class CustomAMapLocationListener {

    /**
     * The request is over; see {@link LocationInfo#isSuccess()}.
     */
    public void locationSuccess(LocationInfo locationInfo) {
    }
}
