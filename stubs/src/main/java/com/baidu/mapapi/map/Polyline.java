// Stand-in for Baidu's map SDK Polyline (the Baidu SDKs are on no registry and need native code), written from this
// project's callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int width;
    private final boolean dottedLine;

    Polyline(List<LatLng> points, int width, boolean dottedLine) {
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
        this.width = width;
        this.dottedLine = dottedLine;
    }

    public List<LatLng> getPoints() { return points; }
    public int getWidth() { return width; }
    public boolean isDottedLine() { return dottedLine; }
}
