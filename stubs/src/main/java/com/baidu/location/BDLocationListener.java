// Stand-in for Baidu's location SDK BDLocationListener (the Baidu SDKs are on no registry and need native code), written from this
// project's callers.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
