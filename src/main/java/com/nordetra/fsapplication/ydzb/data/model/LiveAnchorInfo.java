/*
 * Pairs a lor code and a title with the host's LiveHostInfo.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class LiveAnchorInfo {
    public int lor;
    public String title;
    public LiveHostInfo uid_info;
}
