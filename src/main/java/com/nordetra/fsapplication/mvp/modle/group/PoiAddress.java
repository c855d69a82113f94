/*
 * Location entry built from a title, an AMap LatLonPoint and a snippet, all given to its only
 * constructor.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import com.amap.api.services.core.LatLonPoint;

public class PoiAddress {
    public String title;
    public LatLonPoint point;
    public String snippet;

    /**
     * Stores the arguments as given, with no null checks.
     */
    public PoiAddress(String title, LatLonPoint point, String snippet) {
        this.title = title;
        this.point = point;
        this.snippet = snippet;
    }
}
