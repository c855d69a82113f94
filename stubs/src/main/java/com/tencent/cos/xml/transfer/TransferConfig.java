// Stand-in for Tencent Cloud COS XML SDK's TransferConfig (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
