// Stand-in for Baidu's map SDK Overlay (the Baidu SDKs are on no registry and need native code), written from this
// project's callers.
package com.baidu.mapapi.map;

public abstract class Overlay {
    private int zIndex;

    public void setZIndex(int zIndex) { this.zIndex = zIndex; }
    public int getZIndex() { return zIndex; }
}
