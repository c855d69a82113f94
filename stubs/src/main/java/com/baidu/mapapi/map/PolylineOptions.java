// Stand-in for Baidu's map SDK PolylineOptions (the Baidu SDKs are on no registry and need native code), written from this
// project's callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private int width = 5;
    private List<LatLng> points = new ArrayList<>();
    private boolean dottedLine;
    private List<BitmapDescriptor> textures = new ArrayList<>();
    private List<Integer> textureIndex = new ArrayList<>();

    public PolylineOptions width(int width) { this.width = width; return this; }
    public PolylineOptions points(List<LatLng> points) { this.points = points; return this; }
    public PolylineOptions dottedLine(boolean dottedLine) { this.dottedLine = dottedLine; return this; }
    public PolylineOptions customTextureList(List<BitmapDescriptor> textures) { this.textures = textures; return this; }
    public PolylineOptions textureIndex(List<Integer> textureIndex) { this.textureIndex = textureIndex; return this; }

    @Override
    Overlay newOverlay() {
        return new Polyline(points, width, dottedLine);
    }
}
