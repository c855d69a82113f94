/*
 * Shared base for feed cards: it holds the fields common to every card kind, defines the numeric
 * card-kind codes and, as a MultiItemEntity, reports through getItemType which layout an adapter
 * row should use. Fastjson annotations let cardType, image and url each be filled from either of
 * two JSON keys. Several subclasses redeclare views, src, tags or pub_time and override the
 * matching accessors, so a value set through such an accessor is kept in the subclass field, not
 * the one declared here. Nested SubscribeUser holds the user attached to subscription cards.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;
import com.nordetra.fsapplication.mvp.modle.Tag;

import java.util.ArrayList;
import java.util.List;

public class BaseCard implements MultiItemEntity {

    /**
     * Card-kind codes compared against cardType and returned by getItemType; the numbers are not
     * unique, so two names with the same value select the same layout.
     */
    public static final int TYPE_NO_IMAGE = 0;//无图体裁
    public static final int TYPE_SMALL_IMAGE = 1;//一个小图
    public static final int TYPE_ATLAS = 2;//一个大图体裁
    public static final int TYPE_CUSTOM = 3;//自定义体裁
    public static final int TYPE_IMAGES = 4;//组图
    public static final int TYPE_SPECIAL = 5;//专题
    public static final int TYPE_LIVESOld = 6;//大视频
    public static final int TYPE_STRATEGY = 7;//攻略
    public static final int TYPE_MERCHANT = 8;//商家
    public static final int TYPE_VISUAL_SPECIAL = 9;//视觉专题
    public static final int TYPE_VIDEO_LIVE = 11;//视频直播
    public static final int TYPE_VIDEO_FM = 12;//音频
    public static final int TYPE_VIDEO_ALBUM = 13;//视频专集
    public static final int TYPE_POSTER = 14;//新版海报
    public static final int TYPE_DOWNLOAD = 18;//最新下载
    /**
     * From here the codes reuse numbers already taken above: TYPE_VIDEO and TYPE_IMAGES are both
     * 4, TYPE_AD_TEXT and TYPE_STRATEGY are both 7, and TYPE_SMALL_IMAGES and TYPE_CUSTOM are both
     * 3, so a view type alone cannot tell these pairs apart.
     */
    public static final int TYPE_VIDEO = 4;//视频
    public static final int TYPE_TEXT = 17;//文章
    public static final int TYPE_AD_TEXT = 7;//文章广告
    public static final int TYPE_AD_IMAGE_TEXT = 6;//图文广告
    public static final int TYPE_AD_APP = 8;//广告
    public static final int TYPE_AD_VIDEO = 9;//视频广告
    public static final int TYPE_SMALL_IMAGES = 3;
    public static final int TYPE_BIG_IMAGE = 2;
    public static final int TYPE_BIG_VIDEO = 5;
    public static final int TYPE_CIRCLE = 200;//圈子
    public static final int TYPE_IMAGE_TEXT = 16;//图文
    public static final int TYPE_SHORT_VIDEO = 100;//短视频
    public static final int TYPE_LIVES = 116;//直播
    public static final int TYPE_ACTIVITY = 118;//抽奖
    public static final int TYPE_ACTIVE = 1007;//活动
    public static final int TYPE_VOTE = 117;//投票
    public static final int TYPE_POLITICS = 1005;//政务
    //问政
    public static final int TYPE_ASK_NOIMG = 1010;
    public static final int TYPE_ASK_SMALLIMG = 1011;
    public static final int TYPE_ASK_BIGIMG = 1012;
    public static final int TYPE_SUBSCRUBER = 1004;//订阅用户
    public static final int TYPE_ANCHOR = 1003;//主播推荐
    public static final int TYPE_ARRAY = 1002;//jsonArray
    public static final int TYPE_ARRAY_SHOW = 1009;//jsonArray
    public static final int TYPE_DISCLOSE = 1006;//曝光台
    public static final int TYPE_USER = 1008;

    public static final int TYPE_SERVICES = 300;//掌上政务体裁
    public static final int TYPE_TITLE = 301;//标题

    public static final int TYPE_SEARCH_DESC = 1013;//描述类型

    /**
     * Fastjson fills cardType from either the card_type or the app_card key; getItemType reads
     * only cardType, never the public app_card field declared below.
     */
    @JSONField(name = "card_type", alternateNames = {"app_card"})
    protected int cardType;
    protected long id;
    protected String title;
    protected String desc;
    protected String duration;
    protected int type;
    protected int cate;
    public int cid;

    public String video_image;
    public String video_duration;
    /**
     * Filled from either the image or the thumb key.
     */
    @JSONField(name = "image", alternateNames = {"thumb"})
    protected String image;
    public String video_url;
    protected String src;
    protected String views;
    protected int img_num;
    protected ArrayList<Tag> tags;
    protected String partner_num;//合作方
    /**
     * Filled from either the url or the wap_url key.
     */
    @JSONField(name = "url", alternateNames = "wap_url")
    public String url;
    /**
     * Private, unlike most fields here, so subclasses reach it only through getShare_url and
     * setShare_url.
     */
    private String share_url;

    protected List<String> images;

    public String pub_time;
    public int app_card;
    public int index;
    public int cid_type;
    public int modelid;
    //直播类型 0暂停 1直播中
    public int live_broadcast;
    public String show_txt;
    //直播类型 视频直播--1 图文直播--0
    public int live_type;
    public String android;

    public String request_id;//广告平台返回的requestid
    public int adv_type;
    public String addon_text;//广告类型不为2时，广告附加文案，可能为空

    //订阅
    public String user_name;
    public int status;
    //主播推荐
    public List<VideoItem> data;
    //用户
    public SubscribeUser subscribe;
    //自定义推广
    public AdvLiveData adv_data;


    /**
     * Static accessor that always returns TYPE_SMALL_IMAGE, which is 1.
     */
    public static int getTypeSmallImage() {
        return TYPE_SMALL_IMAGE;
    }

    // 广告条目按广告类型映射布局类型
    @Override
    public int getItemType() {
        // Any positive adv_type takes precedence over cardType: adv_type 2 gives TYPE_NO_IMAGE (0)
        // and any other positive value, such as 1 or 3, gives TYPE_BIG_IMAGE (2). With adv_type 0
        // or negative the row uses cardType unchanged, so cardType 17 with adv_type 0 returns 17.
        if (adv_type > 0) {
            if (adv_type == 2) {
                return TYPE_NO_IMAGE;
            } else {
                return TYPE_BIG_IMAGE;
            }
        }
        return cardType;
    }

    public int getCardType() {
        return cardType;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    /**
     * A new cardType changes the layout chosen by getItemType only while adv_type is not positive.
     */
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * On subclasses that override this pair, the returned list comes from the subclass's own tags
     * field.
     */
    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    @Override
    public String toString() {
        // Summarises only cardType, id, title, desc and type, with type quoted like a string;
        // subclasses that call super.toString append this text after their own fields.
        return "BaseCard{" +
                "cardType=" + cardType +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    public int getImg_num() {
        return img_num;
    }

    public void setImg_num(int img_num) {
        this.img_num = img_num;
    }

    public String getPartner_num() {
        return partner_num;
    }

    public void setPartner_num(String partner_num) {
        this.partner_num = partner_num;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Plain holder for the user carried by the subscribe field; it has no behaviour.
     */
    public static class SubscribeUser {
        public int id;
        public String realname;
        public String nickname;
        public String name;
        public String image;
    }

}
