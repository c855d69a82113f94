/*
 * Holds host details and a list of live rooms, with an error code and message.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveRoomInfo;

import java.util.List;

public class LiveInfo {

    public int error_code;
    public String error_msg;
    public LiveHostInfo uid_info;
    public List<LiveRoomInfo> data;
}
