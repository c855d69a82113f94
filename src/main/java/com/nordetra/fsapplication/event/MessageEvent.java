/*
 * Wraps a single String message, stored as passed, null included.
 */
package com.nordetra.fsapplication.event;

public class MessageEvent {

    public String msg;

    public MessageEvent(String msg) {
        this.msg = msg;
    }
}
