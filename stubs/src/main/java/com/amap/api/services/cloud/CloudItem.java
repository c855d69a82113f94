// Plain stand-in for AMap search SDK's CloudItem, written from this project's callers: a row of a
// cloud table. The cloud search stand-in (see CloudSearch) makes none.
package com.amap.api.services.cloud;

import com.amap.api.services.core.LatLonPoint;

import java.util.HashMap;

public class CloudItem {
    private String id;
    private LatLonPoint point;
    private String title;
    private String snippet;
    private String createtime;
    private String updatetime;
    private int distance;
    private HashMap<String, String> customfield = new HashMap<>();

    public String getID() {
        return id;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public int getDistance() {
        return distance;
    }

    public HashMap<String, String> getCustomfield() {
        return customfield;
    }
}
