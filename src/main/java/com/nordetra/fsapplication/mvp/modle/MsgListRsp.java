/*
 * Carries a message-list response: error fields, flush_id, max and a list of MsgDetailEntity
 * items.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.util.List;

public class MsgListRsp {

    public int error_code;
    public String error_msg;
    public String msg;
    public int flush_id;
    public int max;
    public List<MsgDetailEntity> data;


}
