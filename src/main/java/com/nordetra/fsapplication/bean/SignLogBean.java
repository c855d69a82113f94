/*
 * One log record holding an activity, a route, a creation date and a thumbnail as strings, plus a
 * nested Coordinate with its own name and poster URL.
 */
package com.nordetra.fsapplication.bean;

public class SignLogBean {
    private String activity;
    private Coordinate coordinate;
    private String createDate;
    private String route;
    private String thumbnail;

    public String getActivity() {
        return activity;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getRoute() {
        return route;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
