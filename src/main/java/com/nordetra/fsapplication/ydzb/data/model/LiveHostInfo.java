package com.nordetra.fsapplication.ydzb.data.model;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveHostInfo {
    public String userid;
    public String nickname;
    /**
     * fastjson reads fans as an alternate key here; Gson, which parses the replies, does not, so
     * fansNumber() reads either shape.
     */
    @JSONField(alternateNames = "fans", name = "fans_number")
    public int fans_number;
    public int fans;

    public int fansNumber() {
        return fans_number != 0 ? fans_number : fans;
    }

    public String image;
    /**
     * Null or any other value makes both isFemale and isMale false.
     */
    public String gender;
    public String level;
    public int is_follow;
    public int follow_number;

    /**
     * 性别 f标识女性
     */
    public boolean isFemale() {
        return "f".equals(gender);
    }

    /**
     * 性别 m标识男性
     */
    public boolean isMale() {
        return "m".equals(gender);
    }
}
