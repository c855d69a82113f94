/*
 * Adds status and name, both Strings, to the BaseMessage fields.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class LoveMessage extends BaseMessage {

    public String status;
    public String name;

}
