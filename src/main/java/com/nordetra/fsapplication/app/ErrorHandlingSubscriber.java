package com.nordetra.fsapplication.app;

import com.nordetra.fsapplication.base.ResponseBase;

import me.jessyan.art.utils.ApiException;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Subscriber of the presenters' requests: each result goes to onSuccess, and errors go to the
 * app's RxErrorHandler (a subclass that overrides onError and calls super keeps that). A reply
 * whose envelope carries an error_code other than 0 is the server's refusal: it goes to onError
 * as an ApiException with the server's message and code.
 */
public class ErrorHandlingSubscriber<T> extends ErrorHandleSubscriber<T> {

    public ErrorHandlingSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ResponseBase && ((ResponseBase<?>) t).error_code != 0) {
            onError(new ApiException(((ResponseBase<?>) t).error_msg, ((ResponseBase<?>) t).error_code));
            return;
        }
        onSuccess(t);
    }

    /** Receives each result of the request. */
    public void onSuccess(T t) {
    }
}
