package com.telvalix.web.jsbridge;

/**
 * Sends an answer back to the page's script.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
