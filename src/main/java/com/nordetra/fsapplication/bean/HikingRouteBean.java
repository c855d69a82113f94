/*
 * One route entry: an int id, a name, x and y kept as strings, and a beSign flag, all read-only.
 */
package com.nordetra.fsapplication.bean;

public class HikingRouteBean {
    private int id;
    private String name;
    private String x;
    private String y;
    private boolean beSign;

    public int getId() {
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
