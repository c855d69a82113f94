// Stand-in for Qiniu PLDroidPlayer's PLOnVideoSizeChangedListener (a vendor SDK with native decoders, on no registry here),
// written from this project's callers.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
