// Stand-in for Tencent location SDK's TencentLocationManager (the Tencent location SDK needs its
// native code and its vendor's servers), written from this project's callers.
// A single fresh fix comes from Android's LocationManager: the newest last-known fix of the allowed
// providers (GPS only when the request allows it), else the next fix of the first enabled one. The
// city is looked up with Android's Geocoder when the request's level asks for it. The listener hears
// the fix on the given looper, with error 0; without permission or any enabled provider it hears
// only a status update. removeUpdates drops the listener's pending request: it hears nothing more.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Context context;
    /** The request each listener waits on, with the Android listener of a pending next fix (or null). */
    private final Map<TencentLocationListener, Object[]> waiting = new IdentityHashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    /** 0 when the request was taken, 1 when the device has no location service. */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return 1;
        }
        Handler handler = new Handler(looper);
        removeUpdates(listener);
        Object[] token = new Object[1];
        synchronized (waiting) {
            waiting.put(listener, token);
        }
        String[] providers = request.allowGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        try {
            Location newest = null;
            for (String provider : providers) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
            if (newest != null) {
                report(newest, request, listener, handler, token);
                return 0;
            }
            for (String provider : providers) {
                if (manager.isProviderEnabled(provider)) {
                    android.location.LocationListener next = new android.location.LocationListener() {
                        @Override
                        public void onLocationChanged(Location fix) {
                            report(fix, request, listener, handler, token);
                        }

                        @Override
                        public void onStatusChanged(String name, int status, Bundle extras) {
                        }

                        @Override
                        public void onProviderEnabled(String name) {
                        }

                        @Override
                        public void onProviderDisabled(String name) {
                        }
                    };
                    token[0] = next;
                    manager.requestSingleUpdate(provider, next, looper);
                    return 0;
                }
            }
            handler.post(() -> {
                if (finish(listener, token))
                    listener.onStatusUpdate("gps", 0, "no location provider is enabled");
            });
        } catch (SecurityException e) {
            handler.post(() -> {
                if (finish(listener, token))
                    listener.onStatusUpdate("gps", 0, "location permission denied");
            });
        }
        return 0;
    }

    /** Stops the listener's pending request; a fix already on its way is not delivered. */
    public void removeUpdates(TencentLocationListener listener) {
        Object[] token;
        synchronized (waiting) {
            token = waiting.remove(listener);
        }
        if (token != null && token[0] != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null)
                manager.removeUpdates((android.location.LocationListener) token[0]);
        }
    }

    /** True when the request is still the listener's pending one, which it then ends. */
    private boolean finish(TencentLocationListener listener, Object[] token) {
        synchronized (waiting) {
            if (waiting.get(listener) != token)
                return false;
            waiting.remove(listener);
            return true;
        }
    }

    private void report(Location fix, TencentLocationRequest request, TencentLocationListener listener, Handler handler, Object[] token) {
        new Thread(() -> {
            String city = request.requestLevel >= TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA ? city(fix) : null;
            TencentLocation location = new TencentLocation() {
                @Override
                public double getLatitude() {
                    return fix.getLatitude();
                }

                @Override
                public double getLongitude() {
                    return fix.getLongitude();
                }

                @Override
                public String getCity() {
                    return city;
                }

                @Override
                public String toString() {
                    return "TencentLocation{" + fix.getLatitude() + "," + fix.getLongitude() + "," + city + "}";
                }
            };
            handler.post(() -> {
                if (finish(listener, token))
                    listener.onLocationChanged(location, 0, "OK");
            });
        }, "tencent-location").start();
    }

    private String city(Location fix) {
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0).getLocality();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
