// Stand-in for the UtoVR panorama player SDK's UVEventListener (a vendor jar on no registry, GL and native code), written
// from this project's callers. States as the callers read them: 3 buffering, 4 ready,
// 5 ended.
package com.utovr.player;

public interface UVEventListener {
    void onError(Exception error, int errorCode);

    void onVideoSizeChanged(int width, int height);

    void onStateChanged(int playbackState);
}
