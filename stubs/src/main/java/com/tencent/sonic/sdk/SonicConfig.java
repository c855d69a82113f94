// Stand-in for VasSonic's SonicConfig (com.tencent.sonic:sdk is on no registry here), written from this project's
// callers.
package com.tencent.sonic.sdk;

public class SonicConfig {
    SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
