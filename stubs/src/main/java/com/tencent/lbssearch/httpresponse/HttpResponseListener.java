// Stand-in for Tencent map SDK's HttpResponseListener (the Tencent map SDK needs its native code and its vendor's servers), written from this project's callers.
// Hears a search's answer on the main thread.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int status, T data);

    void onFailure(int status, String message, Throwable throwable);
}
