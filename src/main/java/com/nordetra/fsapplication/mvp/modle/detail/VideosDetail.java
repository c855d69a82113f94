/*
 * Holds a video detail: video and related RecommendItem lists, creators, ads, location strings and
 * optional start-of-video ad data. hasVideoStartAd and isVr turn raw fields into booleans, and the
 * static getCardArrary maps RecommendItem lists to HomeCardEntity cards.
 * VideosDetail2.getVideoDetail builds instances of this class by copying fields.
 */
package com.nordetra.fsapplication.mvp.modle.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.mvp.entity.AdvEntity;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.entity.VideoAdEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideosDetail extends BaseDetail implements Serializable {
    public List<RecommendItem> video;
    public int is_vr;
    public List<RecommendItem> recom;
    public List<RecommendItem> extend;
    public List<User> creation;  //创作人，对应user属性
    public List<AdvEntity> adv;
    public String position;//经纬度，以逗号分割
    public String lon_lat;//二维码经纬度
    public int new_show;  //小视频详情 0==原来的样式   1==新的样式


    @JSONField(name = "ip_attribution")
    public String ipAddress;

    public VideoAdEntity video_adv;//广告信息

    /**
     * True only when video_adv and its start part both exist and at least one of the start image
     * or start video_url is non-empty; either one alone is enough.
     */
    public boolean hasVideoStartAd() {
        if (video_adv == null || video_adv.getStart() == null
                || (TextUtils.isEmpty(video_adv.getStart().getImage())
                && TextUtils.isEmpty(video_adv.getStart().getVideo_url()))) {
            return false;
        }
        return true;
    }

    public boolean isVr() {
        // Any positive is_vr counts as VR; 0 and negative values do not.
        return is_vr > 0;
    }


    /**
     * Copies title, duration, vid as id and thumb as image into one card per item, in input order.
     * An empty list gives an empty result, and a null list throws from the for-each.
     */
    public static List<HomeCardEntity> getCardArrary(List<RecommendItem> recommendItemList) {
        List<HomeCardEntity> list = new ArrayList<>();
        for (RecommendItem item : recommendItemList) {
            HomeCardEntity entity = new HomeCardEntity();
            entity.setTitle(item.title);
            entity.setDuration(item.duration);
            entity.setId(item.vid);
            entity.setImage(item.thumb);
            list.add(entity);
        }
        return list;
    }
}
