// Stand-in for Tencent Cloud COS XML SDK's TransferStateListener (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
