// Stand-in for the UtoVR panorama player SDK's UVMediaType (a vendor jar on no registry, GL and native code), written
// from this project's callers.
package com.utovr.player;

public enum UVMediaType {
    UVMEDIA_TYPE_MP4,
    UVMEDIA_TYPE_M3U8
}
