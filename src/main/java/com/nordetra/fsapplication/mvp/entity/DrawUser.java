/*
 * Plain record pairing a LiveHostInfo with prize and time strings.
 */
package com.nordetra.fsapplication.mvp.entity;

import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;

public class DrawUser {
    public LiveHostInfo user_info;
    public String prize;
    public String time;
}
