// Stand-in for Qiniu PLDroidPlayer's PLOnInfoListener (a vendor SDK with native decoders, on no registry here),
// written from this project's callers.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
