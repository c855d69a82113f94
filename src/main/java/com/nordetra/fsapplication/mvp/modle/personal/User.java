/*
 * Holds a user's profile, counts, scores, read flags, login session and third-party binding flags;
 * the class is serializable and uses fastjson annotations for renamed keys.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * fastjson also fills follow from an is_follow key.
     */
    @JSONField(alternateNames = {"is_follow"})
    public boolean follow;

    /**
     * Serialized as id; fastjson also accepts a userid key when reading it.
     */
    @JSONField(alternateNames={"userid"},name="id")
    public String id;

    public long fens;
    public long focus;
    public String showscore;
    public String level;
    public String image;
    public String background;
    public String nickname;
    public String name;
    public String phone;
    public String sign;
    public String msg;
    public String slogan;
    public String scorelevel;
    public long score;
    public String gender;
    public int politics_id;
    public int politics_is_read;
    public int meeting_is_read;
    public int award_is_read;
    public String coin_num;
    public boolean isagin;
    public String identity;
    public String intro;
    public String rand_name;
    public boolean isThird;
    public String commentNum;

    public int uid;
    public long bind_id;
    public String sessionid;
    public String userid;

    public int all_num;
    public int dingyue_num;

    public int tips;

    public boolean bindphone;
    public boolean playbill;
    public long cost;
    public boolean is_zhubo;

    //三方登陆标志
    public boolean bind_weixin;
    public boolean bind_qq;
    public boolean bind_weibo;

    public String createTime;
    public String signTime;

    /**
     * Kept under the ip_attribution key in JSON, while the Java field is named ipAddress.
     */
    @JSONField(name = "ip_attribution")
    public String ipAddress;

    public boolean isSubscribe(){
        // Only tips equal to 2 counts as subscribed; for example, tips 1 or 0 returns false.
        return tips == 2;
    }
}
