// Stand-in for Tencent LiteAV's TXLivePlayConfig (the served LiteAV AAR runs only on its native
// libraries), written from this project's callers, which only create it.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public TXLivePlayConfig() {
    }
}
