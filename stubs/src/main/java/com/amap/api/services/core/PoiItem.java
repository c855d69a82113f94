// Stand-in for AMap search SDK's PoiItem (the served search SDK asks AMap's own hosts over HTTPS
// with a key the app doesn't ship), written from this project's callers.
// A place found by a search: its title, its address (the snippet) and where it is.
package com.amap.api.services.core;

public class PoiItem {
    private final String id;
    private final LatLonPoint point;
    private final String title;
    private final String snippet;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.id = id;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
