/*
 * Extends BaseDetail with an image count, a creator list, related items, per-image extension
 * entries and two reward user lists.
 */
package com.nordetra.fsapplication.mvp.modle.detail;

import com.nordetra.fsapplication.mvp.RecommendItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagesDetail extends BaseDetail implements Serializable {

    public int num;
    public List<User> creation;//创作人，对应user属性
    public ArrayList<RecommendItem> recom;
    public ArrayList<ImageExtend> extend;

    public ArrayList<RewardSocre> user_socre;//获得打赏积分用户
    public ArrayList<RewardSocre> reward_socre;//打赏用户

    public static class Recom implements Serializable {
        public String contentid;
        public String title;
        public String thumb;
        public String views;
        public String description;
        public String share_url;

    }

    /**
     * One image entry; sort is a string, so ordering by it is textual unless it is parsed.
     */
    public static class ImageExtend implements Serializable {
        public String note;
        public String sort;
        public String image;
    }


    /**
     * Holds only an id and image per user; both reward lists use this same shape.
     */
    public static class RewardSocre implements Serializable {
        public String id;
        public String image;
    }
}
