package com.telvalix.shrmt.android;

import com.telvalix.common.config.Config;
import com.telvalix.traffic.TrafficUtils;
import com.telvalix.traffic.sdk.extra.TrafficApplication;

/**
 * An example host of the sub-app (the sub-app is a module that a host app embeds): the application
 * keeps the traffic tracker and sets the site whose content the sub-app shows, from the system
 * property "shrmt.siteId" (default: the backend stand-in's site, "site1"). No manifest names it;
 * the sub-app's tests run under it (Robolectric's @Config(application = ExampleHostApp.class)).
 */
public class ExampleHostApp extends TrafficApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Config.setSiteId(System.getProperty("shrmt.siteId", "site1"));
    }

    @Override
    protected String getTrackerUrl() {
        return TrafficUtils.API_URL;
    }
}
