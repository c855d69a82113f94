/*
 * Full record of one submitted item, with media, status, handler and timing fields, the user, the
 * nested comment, share and social state, and error fields. All fields are public and the class
 * has no logic.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

import com.nordetra.fsapplication.mvp.modle.personal.User;

import java.util.List;

public class PoliticsDetail {
    public int id;
    public int annex;//图片0和视频
    public List<PoliticsImageItem> images;//图片
    public String video;//视频
    public int video_type;//2033竖屏,2032横屏,2024图文
    public String video_image;//视频封面
    public String time;
    public int mold;//1 直属，
    public String title;
    public User user;
    public String phone;
    public String create_time;//创建时间
    public int status;
    public String serial;
    public int departid;
    public String content;
    public float per;
    public int type;

    public int classifyid;

    public int update_uid;//处理人列表

    /**
     * accept_time is an int while accept_time_end and appoint_time are Strings, so each time field
     * must be read as its own type.
     */
    public int accept_time;//处理人处理中时间
    public String accept_time_end;//处理人完成时间
    public int reply_time_end;//部门完成时间
    public String appoint_time;//预约时间

    public int stat;
    public int loves;
    public int comments;
    public int uid;
    public int plate;
    public int reply_day;

    public int is_private;

    public PoliticsComment comment;//问政详情评论

    public String share_url;
    public int is_time;
    public int is_love;
    public int is_follow;
    public int is_faved;

    public String old_uid;
    public int accept_uid;//处理人
    public int reject;
    public int reject_uid;//退回
    public int appoint_uid;//部门预约时间修改记录

    public int error_code;
    public String error_msg;
    public String nickname;

    /**
     * update_time is a long, unlike create_time, which is a String.
     */
    public long update_time;

    public String depart_name;
    /**
     * When this is never set it stays 0, which matches neither listed value.
     */
    public int comments_ops; // 1 开启评论  2禁止评论
    public int favs;
}
