// Stand-in for Baidu's map SDK OverlayOptions (the Baidu SDKs are on no registry and need native code), written from this
// project's callers.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
