/*
 * Extends the community vo with a local like state. It also adds helpers that turn the vo's JSON
 * image and video strings into resource objects and turn its release date into display text. Parse
 * failures are logged and returned as null instead of being thrown.
 */
package com.telvalix.shrmt.android.net.entity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.android.api.protocol.CommunityVo;
import com.telvalix.common.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class CommunityEntity extends CommunityVo {
    /**
     * LIKE = 点赞
     */
    public static final int LIKE = 1;
    /**
     * UNLIKE = 取消点赞
     */
    public static final int UNLIKE = 2;

    /**
     * Starts at LIKE (1); UNLIKE (2) is the only other value defined here.
     */
    private int likeType = LIKE;

    public int getLikeType() {
        return likeType;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    /**
     * 把json格式的图片数据转换成List数据
     */
    public List<CommunityResourceEntity> getImageList() {
        // Any exception from parsing is caught, logged and returned as null, so callers must check
        // for null.
        try {
            return GsonUtils.fromJson(getImages(),new TypeToken<List<CommunityResourceEntity>>(){}.getType());
        } catch (Exception e) {
            LogUtils.e("CommunityBean", "图片数据解析异常!");
            return null;
        }
    }

    /**
     * 把json格式的视频数据转换成Object数据
     */
    public CommunityResourceEntity getVideo() {
        try {
            return GsonUtils.fromJson(getVideos(),CommunityResourceEntity.class);
        } catch (Exception e) {
            LogUtils.e("CommunityBean", "视频数据解析异常!");
            return null;
        }
    }

    /**
     * 获取显示在界面评论时间格式
     */
    public String getDisplayDate() {
        // Parses the release date string with the TimeUtils default pattern before DateUtils
        // formats it for display.
        Date mDate = TimeUtils.string2Date(getReleaseDate());
        return DateUtils.getDisplayDate(mDate);
    }
}
