/*
 * Pairs a host's LiveHostInfo with a LiveRoomInfo held in show_info.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class LiveAnchorLiveInfo {
    public LiveHostInfo uid_info;
    public LiveRoomInfo show_info;
}
