// Stand-in for Baidu's map SDK BitmapDescriptor (the Baidu SDKs are on no registry and need native code), written from this
// project's callers. It names the image; no bitmap is loaded since nothing is drawn.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;
    private final String assetName;

    BitmapDescriptor(int resourceId, String assetName) {
        this.resourceId = resourceId;
        this.assetName = assetName;
    }

    public int getResourceId() { return resourceId; }
    public String getAssetName() { return assetName; }

    /** Nothing was loaded, so there is nothing to free. */
    public void recycle() {
    }
}
