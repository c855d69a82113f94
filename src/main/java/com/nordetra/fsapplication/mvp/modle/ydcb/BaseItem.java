/*
 * Common fields for editable content items, extended by the album, article and video edit classes;
 * it holds no logic, only public fields, including several image variants.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import java.util.List;

public class BaseItem {
    public String id;
    public String author;
    public String title;
    public String thumb;
    public String thumb_image;
    public String double_sm_image;
    public String shu_image;
    public String sm_image;
    public String published;
    public String subtitle;
    public String description;
    public String position;
    public String bg_image;
    public String waterfall_image;
    public String lon_lat;
    public String status_name;
    public int modelid;
    public int catid;
    public String catname;
    public int status;
    public String unpublished;
    public String editor;
    public String source_title;
    public String tag;
    /**
     * app_card is an int kept apart from the card_imgs list; nothing here links the two.
     */
    public int app_card;
    public List<String> card_imgs;
}
