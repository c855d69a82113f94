package com.nordetra.fsapplication.mvp.modle;

/**
 * Plain data holder. Every field is a String, including force and the version fields, so compare
 * them as text.
 */
public class AboutUsInfo {
    public String id;
    public String system_logo;
    public String system_title;
    public String android_version;
    public String force;
    public String msg;
    public String system_version;
    public String kefu_phone;
    public String work_time;
    public String url;
    public String copyright_info1;
    public String copyright_info2;
    public String update_time;
    public String user_protocol_title;
}
