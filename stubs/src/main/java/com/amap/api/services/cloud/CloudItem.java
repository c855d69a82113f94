// Stand-in for AMap search SDK's CloudItem (the served search SDK asks AMap's own hosts over HTTPS
// with a key the app doesn't ship), written from this project's callers.
// A row of a cloud table found by a search (see CloudSearch): its id, where it is, its name (the
// title) and address (the snippet), when it was made and changed, how far it is from the search's
// centre in metres, and the table's own fields (the custom fields).
package com.amap.api.services.cloud;

import com.amap.api.services.core.LatLonPoint;

import java.util.HashMap;

public class CloudItem {
    String id;
    LatLonPoint point;
    String title;
    String snippet;
    String createtime;
    String updatetime;
    int distance;
    final HashMap<String, String> customfield = new HashMap<>();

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
