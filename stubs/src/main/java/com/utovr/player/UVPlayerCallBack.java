// Stand-in for the UtoVR panorama player SDK's UVPlayerCallBack (a vendor jar on no registry, GL and native code), written
// from this project's callers.
package com.utovr.player;

public interface UVPlayerCallBack {
    void createEnv();

    void updateProgress(long position);
}
