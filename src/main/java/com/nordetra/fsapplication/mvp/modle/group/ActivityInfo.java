package com.nordetra.fsapplication.mvp.modle.group;

public class ActivityInfo {
    public String title;//	String	活动名称
    public String desc;//	String	活动介绍内容
    public String image;//	String	背景图
    /**
     * These flags are ints (1 or 0), not booleans; compare against 1.
     */
    public int is_love;//	Int	是否赞 1是 0否
    public int loves;//	Int	赞数
    public int comments;//	Int	评论数
    public int is_faved;//	Int	是否收藏 1是 0否
    public String share_url;//	String	 活动分享 URL
    public UserInfo user;

    /**
     * Static, so instances need no enclosing ActivityInfo.
     */
    public static class UserInfo{
        public int userid;
        public String nickname;
        public String photo;
        public String tips;
        public String level;
        public String gender;
    }
}
