// Stand-in for Tencent map SDK's TencentMap (the Tencent map SDK needs its native txmapengine, which the JVM lacks), written from this project's callers.
// It keeps the camera (at 0,0 until moved) and asks its view to redraw when the camera moves.
package com.tencent.tencentmap.mapsdk.maps;

import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class TencentMap {
    private final View view;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0));

    TencentMap(View view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target);
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }
}
