/*
 * Carries the same video detail as VideosDetail, except that extend is a single RecommendItem
 * rather than a list. getVideoDetail converts it into a VideosDetail by copying field by field,
 * and getVideos maps the video list to HomeCardEntity cards.
 */
package com.nordetra.fsapplication.mvp.modle.detail;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.mvp.entity.AdvEntity;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.entity.VideoAdEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideosDetail2 extends BaseDetail implements Serializable {
    public List<RecommendItem> video;
    public int is_vr;
    public List<RecommendItem> recom;
    public RecommendItem extend;
    public List<User> creation;  //创作人，对应user属性
    public List<AdvEntity> adv;
    public String position;//经纬度，以逗号分割
    public int new_show;  //小视频详情 0==原来的样式   1==新的样式


    @JSONField(name = "ip_attribution")
    public String ipAddress;

    public VideoAdEntity video_adv;//广告信息


    /**
     * Unlike VideosDetail.getCardArrary, this puts duration into views and sets no id; video must
     * be non-null or the for-each throws.
     */
    public List<HomeCardEntity> getVideos() {
        List<HomeCardEntity> list = new ArrayList<>();
        for (RecommendItem item : video) {
            HomeCardEntity entity = new HomeCardEntity();
            entity.setTitle(item.title);
            entity.setViews(item.duration);
            entity.setImage(item.thumb);
            list.add(entity);
        }
        return list;
    }

    public String lon_lat;
    /**
     * Lists and nested objects are assigned, not copied, so the result shares them with this
     * object. Fields not assigned here keep their defaults in the result, such as comments,
     * is_reward, reward_content_prize, view_content_prize_second, head_image, create_uid, is_score
     * and videp_type.
     */
    public VideosDetail getVideoDetail(){
        VideosDetail detail = new VideosDetail();
        detail.video = video;
        detail.is_vr = is_vr;
        detail.recom = recom;
        detail.copyright = copyright;
        detail.adv = adv;
        // Wraps the single extend item in a one-element list; a null extend yields a list holding
        // one null, not an empty list.
        detail.extend = new ArrayList<>();
        detail.extend.add(extend);
        detail.id = id;
        detail.new_show = new_show;
        detail.position = position;
        detail.lon_lat = lon_lat;
        detail.creation = creation;
        detail.type = type;
        detail.is_faved = is_faved;
        detail.loves = loves;
        detail.is_love = is_love;
        detail.viewsUser = viewsUser;
        detail.siteid = siteid;
        detail.title = title;
        detail.comment_tourist = comment_tourist;
        detail.view_content_prize = view_content_prize;
        detail.desc = desc;
        detail.share_url = share_url;
        detail.image = image ;
        detail.share_image = share_image;
        detail.score = score;
        detail.video_adv = video_adv;
        detail.reward_count = reward_count;
        detail.reward_user = reward_user;
        detail.view_content = view_content;
        detail.is_follow = is_follow;
        detail.user = user;
        detail.create_time = create_time;
        detail.ipAddress = ipAddress;

        return detail;
    }
}
