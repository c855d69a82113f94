/*
 * Holds a reply's error fields, push_url, share_url and live_id, plus an int coin value.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class LivePushUrl {
    public int error_code;
    public String error_msg;
    public String push_url;
    public String share_url;
    public int coin;
    public String live_id;
}
