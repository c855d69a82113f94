/*
 * Adds contentid, title, modelid and an int type to the BaseMessage fields.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class CityMessage extends BaseMessage {

    public String contentid;

    public String title;

    public int modelid;

    public int type;
}
