// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), written from this project's callers.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/** The app's one place for reacting to a failed request. */
public interface ResponseErrorListener {
    ResponseErrorListener EMPTY = (context, t) -> {
    };

    void handleResponseError(Context context, Throwable t);
}
