/*
 * Holds a reply's error fields together with live_id and share_url strings.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class CreateRoomInfo {
    public int error_code;
    public String error_msg;
    public String live_id;
    public String share_url;
}
