/*
 * Holds counters from a room-entry reply, and isSigned turns the is_sign code into a flag.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class EnterRoomInfo {

    public int error_code;
    public String error_msg;
    public int viewer_count;
    public int like_count;
    public int is_sign;
    public int intimacy;
    public int coin;

    /**
     * Returns true only when is_sign is exactly 1, so 0 or any other value reads as unsigned.
     */
    public boolean isSigned() {
        return is_sign == 1;
    }

}
