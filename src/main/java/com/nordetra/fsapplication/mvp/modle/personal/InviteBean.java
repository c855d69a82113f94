/*
 * Holds invitation codes, share text, link and image, a pid flag with its code, and a list of
 * companies that each carry their own invitation code.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import java.util.List;

public class InviteBean {

    public String invitation_code;
    public String company_invitation_code;
    public String title;
    public String content;
    public String share_description;
    public String url;
    public String image;
    public String pid_invitation_code;
    public int is_pid;
    public List<CompanyItem> company;

    public static class CompanyItem {

        public int id;
        public String invitation_code;
        public int siteid;
        public String name;
    }
}
