// Stand-in for VasSonic's SonicSessionConfig (com.tencent.sonic:sdk is on no registry here), written from this project's
// callers.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {
    final boolean supportLocalServer;

    SonicSessionConfig(boolean supportLocalServer) {
        this.supportLocalServer = supportLocalServer;
    }

    public static class Builder {
        private boolean supportLocalServer;

        public Builder setSupportLocalServer(boolean enable) {
            supportLocalServer = enable;
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig(supportLocalServer);
        }
    }
}
