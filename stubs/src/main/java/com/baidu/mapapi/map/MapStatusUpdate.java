// Stand-in for Baidu's map SDK MapStatusUpdate (the Baidu SDKs are on no registry and need native code), written from this
// project's callers. A change to the camera.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final Float zoom;

    MapStatusUpdate(MapStatus status, Float zoom) {
        this.status = status;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return status;
        }
        return new MapStatus.Builder(current).zoom(zoom).build();
    }
}
