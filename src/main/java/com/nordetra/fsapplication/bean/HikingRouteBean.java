package com.nordetra.fsapplication.bean;

public class HikingRouteBean {
    private String id;
    private String name;
    private String x;
    private String y;
    private boolean beSign;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public boolean isBeSign() {
        return beSign;
    }
}
