/*
 * Base for the message types, giving create_time, msg, is_read and msgType to each subclass.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class BaseMessage {

    public String create_time;

    public String msg;

    public int is_read;

    public int msgType;


}
