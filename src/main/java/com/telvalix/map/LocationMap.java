/*
 * Gets one position from the platform LocationManager and reports it as a LocationInfo.
 * startLocation takes the newest last-known fix among enabled providers, or else asks one provider
 * for a single update on the main looper. Every path, failures included, ends in deliver, which
 * stores the result in mResult and passes it to the current listener. registerLocationListener
 * replays a stored result, so a listener registered before or after the result arrives still gets
 * it.
 */
package com.telvalix.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Finds the device's position once, with the platform's location service: the last known
 * position when there is one, else the next fix. The result goes to the registered listener, also
 * when it registers after the result came.
 */
public class LocationMap {
    private final LocationManager mLocationManager;
    private CustomAMapLocationListener mListener;
    private LocationInfo mResult;

    private LocationMap(Context context) {
        // Uses the application context, so the instance holds no activity; a null service is
        // turned into a failed result by startLocation.
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationMap newInstance(Context context) {
        return new LocationMap(context);
    }

    public void registerLocationListener(CustomAMapLocationListener listener) {
        this.mListener = listener;
        if (mResult != null && listener != null) {
            listener.locationSuccess(mResult);
        }
    }

    public void startLocation() {
        if (mLocationManager == null) {
            deliver(null);
            return;
        }
        try {
            Location best = null;
            for (String provider : mLocationManager.getProviders(true)) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                // Keeps the fix with the largest timestamp: with fixes at times 1000 and 5000, the
                // one at 5000 wins, whichever provider is listed first.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                deliver(best);
                return;
            }
            // The network provider is asked when it is enabled; otherwise the GPS provider is
            // asked.
            String provider = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            mLocationManager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // A disabled provider ends the request as a failure, a LocationInfo(false, 0,
                    // 0).
                    deliver(null);
                }
            }, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // SecurityException comes without location permission and IllegalArgumentException
            // from an unknown provider; both are reported as a failed result rather than thrown.
            deliver(null);
        }
    }

    private void deliver(Location location) {
        mResult = location == null ? new LocationInfo(false, 0, 0)
                : new LocationInfo(true, location.getLongitude(), location.getLatitude());
        if (mListener != null) {
            mListener.locationSuccess(mResult);
        }
    }
}
