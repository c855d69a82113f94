/*
 * Describes a subscribed news item: content id, title, images and image count, views, publish
 * details, author, description, card and live flags, date and share link.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import java.util.List;

public class SubscribeNews {

    public String title;
    public int status;
    public long contentid;
    public int type;
    public String image;
    public int img_num;
    public String views;
    public String published;
    public String user_name;
    public int modelid;
    public String description;
    public int app_card;
    public int live_broadcast;
    public String date;
    public String share_url;
    public String createdby;

    public List<String> images;
}
