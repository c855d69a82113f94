/*
 * Receives the cover image result from onGenerateComplete together with the editor's generate
 * result captured at construction, and hands both to GenerateResultRunnable.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.ResponseBase;
import com.tencent.ugc.TXVideoEditConstants;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

class GenerateSubscriber extends ErrorHandlingSubscriber<ResponseBase<String>> {

    final TXVideoEditConstants.TXGenerateResult generateResult;
    final TCPictureJoinActivity activity;

    GenerateSubscriber(TCPictureJoinActivity activity, RxErrorHandler handler,
                       TXVideoEditConstants.TXGenerateResult txGenerateResult) {
        super(handler);
        this.activity = activity;
        generateResult = txGenerateResult;
    }

    @Override
    public void onError(Throwable t) {
        // Errors go only to the base handler; the activity's state and progress UI are left as
        // they are.
        super.onError(t);
    }

    @Override
    public void onSuccess(ResponseBase<String> response) {
        // The result is posted to the activity's UI thread, because the runnable releases the
        // editor and starts another activity.
        activity.runOnUiThread(new GenerateResultRunnable(this, response));
    }
}
