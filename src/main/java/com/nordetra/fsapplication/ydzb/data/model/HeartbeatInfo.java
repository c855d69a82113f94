/*
 * Holds one heartbeat reply: several int order codes, view, like and coin counters, a notice with
 * its notice_id, and a list of online users.
 */
package com.nordetra.fsapplication.ydzb.data.model;

import java.util.List;

public class HeartbeatInfo {

    public String error_msg;
    public int kick_order;    //踢人
    public int colse_order;   //关闭直播
    public int login_order;  //进入或者离开
    public int duanmai_order;  //断麦或者接通
    public int draw;      //抽奖
    public int views;
    public String notice;
    public String notice_id;

    /**
     * Each online user reuses LiveHostInfo, so it gets the same fields and the same gender
     * helpers.
     */
    public List<LiveHostInfo> online_users;
    public int like_count;
    public int intimacy;
    public int coin;
    public int is_sign;
    public int red_envelope;   //有新红包没有
    public int is_open_goods;
    public int error_code;

    /**
     * Follows the same rule as EnterRoomInfo: only an is_sign value of 1 counts as signed.
     */
    public boolean isSigned() {
        return is_sign == 1;
    }
}
