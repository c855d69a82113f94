package com.telvalix.web.jsbridge;

/**
 * Handles one call from the page's script; the answer goes back through the function.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
