/*
 * Adds a single name String to the BaseMessage fields.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class MyFansMessage extends BaseMessage {

    public String name;

}
