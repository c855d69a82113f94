// Stand-in for Baidu's map SDK BaiduMap (the Baidu SDKs are on no registry and need native code), written from this
// project's callers. It keeps the overlays, the info window and the camera that the app sets;
// nothing is drawn.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private OnMarkerClickListener markerClickListener;
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mapStatus = update.applyTo(mapStatus);
        }
    }

    /** No animation without drawing: the camera moves at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() { return mapStatus; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() { return new ArrayList<>(overlays); }

    public void showInfoWindow(InfoWindow window) { infoWindow = window; }
    public void hideInfoWindow() { infoWindow = null; }
    public InfoWindow getInfoWindow() { return infoWindow; }

    /** Hands a marker tap to the listener, as a tap on the drawn marker would. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }
}
