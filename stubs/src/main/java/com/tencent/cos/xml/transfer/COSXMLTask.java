// Stand-in for Tencent Cloud COS XML SDK's COSXMLTask (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;

/**
 * Unlike the SDK's transfer tasks, this stub has no pause, resume or cancel.
 */
public abstract class COSXMLTask {
    protected CosXmlProgressListener progressListener;
    protected CosXmlResultListener resultListener;
    protected TransferStateListener stateListener;
    protected volatile TransferState state = TransferState.WAITING;

    public void setCosXmlProgressListener(CosXmlProgressListener listener) { progressListener = listener; }
    public void setCosXmlResultListener(CosXmlResultListener listener) { resultListener = listener; }
    public void setTransferStateListener(TransferStateListener listener) { stateListener = listener; }

    public TransferState getTaskState() { return state; }

    protected void updateState(TransferState newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }
}
