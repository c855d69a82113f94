package com.nordetra.fsapplication.app;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Subscriber of the presenters' requests: each result goes to onSuccess, and errors go to the
 * app's RxErrorHandler (a subclass that overrides onError and calls super keeps that).
 */
public class ErrorHandlingSubscriber<T> extends ErrorHandleSubscriber<T> {

    public ErrorHandlingSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /** Receives each result of the request. */
    public void onSuccess(T t) {
    }
}
