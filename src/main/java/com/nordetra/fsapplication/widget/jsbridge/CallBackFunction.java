package com.nordetra.fsapplication.widget.jsbridge;

/**
 * The answer to a page's bridge message: onCallBack hands data back to the page's callback.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
