/*
 * Holds title and URL string pairs for several agreement documents: three login_* pairs, the user
 * protocol, the privacy policy and the cancellation notice, each read as a matching _title and
 * _url field.
 */
package com.nordetra.fsapplication.mvp.modle;

public class AppAgreement {
    public String login_dianxin_title;
    public String login_dianxin_url;
    public String login_liantong_title;
    public String login_liantong_url;
    public String login_yidong_title;
    public String login_yidong_url;
    public String user_protocol_title;
    public String user_protocol_url;
    public String privacy_policy_title;
    public String privacy_policy_url;
    public String cancellation_notice_title;
    public String cancellation_notice_url;
}
