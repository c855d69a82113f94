package com.nordetra.fsapplication.widget.jsbridge;

/**
 * Handles one message a page sends through the bridge: data is the message, and function answers
 * the page.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
