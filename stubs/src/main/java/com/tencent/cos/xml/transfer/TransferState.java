// Stand-in for Tencent Cloud COS XML SDK's TransferState (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    PAUSED,
    COMPLETED,
    CANCELED,
    FAILED
}
