/*
 * Shared base for the detail payloads in this package: public fields filled from JSON, plus nested
 * Score and User types that subclasses reuse. Identity rests on id and type together with the
 * exact runtime class. As a result, equal objects always hash alike and instances of two different
 * subclasses never compare equal. getShareImage picks the image to share, falling back from
 * share_image to image.
 */
package com.nordetra.fsapplication.mvp.modle.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class BaseDetail implements Serializable {
    public long id;// id
    public String copyright;// copyright
    public String desc;// desc
    public String image;// image
    public String create_time;// create_time
    public int type;// type
    public int is_faved;
    public int is_follow;

    //互动量  人气  loves
    public int loves;

    //评论数
    public int comments;

    public int is_love;

    public User user;

    public int is_reward;// is_reward
    public int reward_content_prize;// reward_content_prize
    public String reward_count;// reward_count
    public List<String> reward_user;


    public String videp_type;               //video视频类型 1本地 2推流 3拉流
    public int view_content_prize;          //view_content_prize
    public int view_content_prize_second;   //view_content_prize_second
    public String view_content;             //view_content

    public String title;

    public String head_image;// head_image

    public Score score;

    public int siteid;// siteid
    public int create_uid;// create_uid
    public String share_image;  //分享的图片
    //浏览量
    @JSONField(name = "views")
    public String viewsUser;

    public String share_url;// url

    @JSONField(name = "comment_tourist")
    public int comment_tourist;// 是否允許遊客評論

    //是否支持打赏 0 不支持 大于0 支持
    public int is_score;

    /**
     * Returns share_image when it is non-null and non-empty, otherwise image, which may itself be
     * null.
     */
    public String getShareImage() {
        if (!TextUtils.isEmpty(share_image)) return share_image;
        return image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a VideosDetail and a VideosDetail2
        // with the same id and type are still unequal.
        if (o == null || getClass() != o.getClass()) return false;
        BaseDetail that = (BaseDetail) o;
        return id == that.id &&
                type == that.type;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does, then mixes in type; id 5
        // with type 2 gives 31*5+2 = 157. It uses the same two fields as equals, which keeps the
        // pair consistent.
        return 31 * (int) (id ^ (id >>> 32)) + type;
    }

    @Override
    public String toString() {
        return "BaseDetail{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", comments=" + comments +
                ", isFaved=" + is_faved +
                ", shareUrl='" + share_url + '\'' +
                ", user.id=" + (user != null ? user.id : null) + '\'' +
                '}';
    }

    public boolean isDeepBg;

    public static class Score implements Serializable {
        public long score;// score
        public int id;// id
        public String img;// img
        public long give_score;// give_score
        public int status;// status
        public String url;// url
    }

    /**
     * User ids are strings here, unlike CommentUser's int id. Subclasses that refer to plain User,
     * such as their creation lists, get this type unless they declare their own.
     */
    public static class User implements Serializable {
        public String id;
        public String userid;
        public String nickname;
        public String gender;
        public String image;
        public String slogan;
        public String front_uid;
        public String identity;
        public String level;
    }
}
