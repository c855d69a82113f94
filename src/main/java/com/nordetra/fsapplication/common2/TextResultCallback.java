package com.nordetra.fsapplication.common2;

/**
 * Hands back a text that a call produced (a link, a channel, a message).
 */
public interface TextResultCallback {
    void onResult(String result);
}
