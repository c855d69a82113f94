// Stand-in for the UtoVR panorama player SDK's UVInfoListener (a vendor jar on no registry, GL and native code), written
// from this project's callers.
package com.utovr.player;

public interface UVInfoListener {
    void onLoadStarted();

    void onLoadCompleted();

    void onBandwidthSample(int bitrate, long totalMs, long totalBytes);
}
