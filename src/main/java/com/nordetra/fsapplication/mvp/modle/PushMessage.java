/*
 * Wraps a single Extra object as the payload of a push message.
 */
package com.nordetra.fsapplication.mvp.modle;

public class PushMessage {

    public Extra extra;

}
