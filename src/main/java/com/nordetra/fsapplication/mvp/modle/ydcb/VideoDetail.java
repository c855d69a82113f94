/*
 * Video detail payload: shared detail fields plus display images, publishing metadata, recommended
 * videos, and VR and favourite flags.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import com.nordetra.fsapplication.mvp.RecommendItem;

import java.util.List;

public class VideoDetail extends BaseDetail {

    public String thumb;
    public String double_sm_image;
    public String shu_image;
    public String sm_image;
    public String published;
    public String description;
    public String position;
    public String bg_image;
    public String waterfall_image;
    public int app_card;
    public int status;
    public int catid;
    public String unpublished;
    public String editor;
    public String source_title;
    public String tag;
    public List<String> card_imgs;

    public String author;
    public String lon_lat;
    public String status_name;
    public int modelid;
    public String catname;

    /**
     * A single recommended item, kept apart from the video list below.
     */
    public RecommendItem extend;  //推荐视频

    public List<RecommendItem> video;
    public String thumb_image;
    public String viewsUser;
    public int is_vr;
    public int is_faved;

    public boolean isVr() {
        // Any positive is_vr counts as VR; 0 or a negative value does not.
        return is_vr > 0;
    }
}
