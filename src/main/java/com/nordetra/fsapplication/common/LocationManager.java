/*
 * Keeps one shared LocationManager whose client is built on the first startLocation call and
 * reused after that. Each received location stops the client again, so every startLocation call
 * yields at most one result before the next start. The single City object is updated in place, so
 * a caller that kept the reference from getCity() sees the newest fix.
 */
package com.nordetra.fsapplication.common;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nordetra.fsapplication.mvp.modle.City;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.utils.SharedPrefsHelper;

/**
 * The device's position for the web pages, posts and the city channel: startLocation asks the
 * location client for one fix; a fix updates getCity(), sets the "is_located" preference and
 * posts EventBus tag "1", a failure posts tag "2" and keeps the last city.
 */
public class LocationManager implements BDLocationListener {

    private static LocationManager instance;

    /**
     * Never replaced; a failed fix leaves its fields as they were.
     */
    private final City city = new City();
    private LocationClient client;

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public City getCity() {
        return city;
    }

    public synchronized void startLocation() {
        // Options and the listener are set only once; later calls just restart the same client.
        if (client == null) {
            client = new LocationClient(BaseApplication.getInstance());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setAddrType("all");
            client.setLocOption(option);
            client.registerLocationListener(this);
        }
        client.start();
    }

    public synchronized void stopLocation() {
        if (client != null) {
            client.stop();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopped before the result is checked, so a failed fix also ends the request.
        client.stop();
        // A coordinate equal to Double.MIN_VALUE is treated as no fix.
        if (location == null || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
            EventBusManager.getInstance().post("", "2");
            return;
        }
        city.lat = location.getLatitude();
        city.lng = location.getLongitude();
        // A null city name or code keeps the earlier value while the coordinates still change.
        if (location.getCity() != null) {
            city.cityStr = location.getCity();
        }
        if (location.getCityCode() != null) {
            city.cityCode = location.getCityCode();
        }
        SharedPrefsHelper.getInstance().putBoolean("is_located", true);
        EventBusManager.getInstance().post("", "1");
    }
}
