/*
 * A BaseMessage subtype with an id, content, department name, user string and integer status.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.mvp.modle.message.BaseMessage;

public class PoliticsMessage extends BaseMessage {

    public int id;
    public String content;
    public String depart_name;
    public String user;
    public int status;
}
