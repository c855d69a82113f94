/*
 * Holds a search hit that pairs host and room info with a lor code.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class OldSearchItemEntity {
    public int lor;
    public LiveHostInfo uid_info;
    public LiveRoomInfo info;

    /**
     * Maps lor to a label: 1 gives 直播, 3 gives 预告, and any other value, including 0, gives 回顾.
     */
    public String liveType() {
        if (lor == 1) {
            return "直播";
        } else if (lor == 3) {
            return "预告";
        } else {
            return "回顾";
        }
    }
}
