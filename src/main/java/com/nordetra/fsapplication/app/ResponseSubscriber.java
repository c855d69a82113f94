package com.nordetra.fsapplication.app;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Subscriber of the editing presenter's requests: results go to onSuccess, errors to the app's
 * RxErrorHandler first (through super.onError).
 */
public class ResponseSubscriber<T> extends ErrorHandlingSubscriber<T> {

    public ResponseSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }
}
