/*
 * Holds one home-feed card as parsed by fastjson, where @JSONField alternateNames let several key
 * spellings fill the same field. Cards nest: content and icon hold child cards of the same type,
 * and parentContent can point back to an enclosing card. Most accessors pass raw strings through,
 * while a few derived getters choose among fallbacks: getLongId takes the first usable of three
 * ids, getUsefulUrl the first of three links containing http, and getLiveUrl the live or replay
 * stream by broad_status. Fields such as isExposed, selected, preload and is_page hold mutable
 * state, and getNextPage changes is_page in place.
 */
package com.nordetra.fsapplication.mvp.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.widget.marquee.MarqueeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐
 * 首推banner图，突发新闻，粉丝资讯，直播，短视频，今日热点
 */
public class HomeCardEntity implements MarqueeItem {

    /**
     * Channel id kept as a raw string; it is separate from the int cid_type and from the cid
     * inside more_btn_data.
     */
    private String cid;
    /**
     * Fastjson also fills id from the content_id key through alternateNames; getLongId reads this
     * field only after contentid and content_id.
     */
    @JSONField(alternateNames = "content_id")
    private String id;//    内容ID、课程id
    private String pid;
    private String title;
    private String subtitle;
    /**
     * First choice in getUsefulUrl, but only when it contains http; it is also what that method
     * returns when no candidate qualifies.
     */
    private String url;//跳转H5的地址
    /**
     * Also filled from the background_icon key.
     */
    @JSONField(alternateNames = {"background_icon"})
    private String vertical_image;//推荐图
    private String stat;//  阅读量
    private String video_url;//  视频地址
    private String video_img;
    /**
     * Also filled from the live_time key.
     */
    @JSONField(alternateNames = "live_time")
    private String broad_time;//直播时间
    /**
     * Returned by getLiveUrl for every broad_status other than "2", null included.
     */
    private String review;//	直播回放地址
    /**
     * Returned by getLiveUrl only when broad_status equals "2".
     */
    private String live;//	直播地址
    private String anchor_name;// 直播主持人名称
    private String anchor_image;// 直播主持人头像
    private String app_card;//	1：小编推荐 2：小编推荐最大化 3：小编推荐B，4，5是样式
    private String adv_type;//广告内容类型
    /**
     * Kept as a string, so getLiveUrl compares it as text with "2"; a value such as "02" selects
     * review.
     */
    private String broad_status;// 轮播状态 1.上新 2.直播 3。轮播 4.回看
    private String link_type;
    private String name;// 小编推荐
    private String is_show;//是否显示标题 0：不显示 1：显示
    private String code;//更多接口
    private String cate_id;
    private String tag;//标签 App推荐优质内容：0：普通标签  1:原创,2:独家 ，3:品牌
    /**
     * contentid and content_id are kept apart: getLongId tries contentid first, while getMarqueeId
     * returns contentid alone with no fallback.
     */
    private String contentid;
    private String content_id;
    private String content_url;
    private String color;//字的颜色
    private String created;
    private String published;//		发布时间
    private String thumb;
    /**
     * Also read from the image_w key; an absent key leaves the default 0.
     */
    @JSONField(alternateNames = "image_w")
    private int image_width;
    /**
     * Also read from the image_h key; an absent key leaves the default 0.
     */
    @JSONField(alternateNames = "image_h")
    private int image_height;
    /**
     * Back-reference to an enclosing card, assigned here only through setParentContent; transient
     * keeps it out of the serialized form, so parent and child cards do not refer to each other
     * there.
     */
    private transient  HomeCardEntity parentContent;//人气榜content

    public int getImage_width() {
        return image_width;
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
    }

    public int getImage_height() {
        return image_height;
    }

    public void setImage_height(int image_height) {
        this.image_height = image_height;
    }

    public int getExtType() {
        return extType;
    }

    public void setExtType(int extType) {
        this.extType = extType;
    }

    /**
     * Declared after its accessors, which Java allows; as an int it stays 0 until setExtType is
     * called.
     */
    private int extType;//Adapter 的扩展字段     默认为0，   0  课程选修课   1  课程选修课      2   课程直播课        3   课程精品课


    public HomeCardEntity getParentContent() {
        return parentContent;
    }

    public void setParentContent(HomeCardEntity parentContent) {
        this.parentContent = parentContent;
    }

    /**
     * 列表上显示的type
     */
    private int tips;

    /**
     * Also filled from the create_time key.
     */
    @JSONField(alternateNames = "create_time")
    private String pub_time;
    /**
     * Also filled from the playtime key; kept as a string, so any formatting is up to the reader.
     */
    @JSONField(alternateNames = {"playtime"})
    private String duration; //视频时长   直播
    private String follow;//粉丝数
    /**
     * Also filled from the big_image key.
     */
    @JSONField(alternateNames = "big_image")
    private String image; //    大图
    private ArrayList<Tag> tags;
    /**
     * Transient per-object flag read and written through isExposed and setExposed; it starts false
     * for every new card.
     */
    private transient boolean isExposed;//是否埋点曝光

    private String views; //阅读量
    /**
     * Parsed into the inner Video class, whose instances belong to an enclosing HomeCardEntity.
     */
    private Video video;//av视频
    /**
     * Child cards of the same type, so one card can carry a row of icon cards.
     */
    private ArrayList<HomeCardEntity> icon;
    private String is_change;
    private int img_num;//图集多图 数量
    /**
     * Child cards of the same type; a child's parentContent can point back to the card holding
     * this list.
     */
    private ArrayList<HomeCardEntity> content;
    private String type;
    private int types;
    private int is_more;//更多类型  0 不显示,1 页面内跳转,2 跳转H5,3 10部精品课页面
    private MoreBtnEntity more_btn_data;//         由more_type对应的扩展类
    /**
     * Page counter shared by getNextPage, which increments it in place, and isShowChange, which
     * treats any value of 1 or more as true.
     */
    private int is_page;
    /**
     * Read through getModelid, which turns an empty value or the literal text "null" into a real
     * null.
     */
    private String modelid;//扩展字段，如果是12则是课程条目
    private String page_id;
    private String num;//	锚点阅读数
    private String share_url;
    /**
     * Plain flag with default false, changed only through its setter.
     */
    private boolean preload;
    private String font_color;//文字颜色
    private boolean selected; //是不是选中项
    private int end_last;//尾款是否结束 0 倒数第一尾款未结束 1为最后一项
    private int cid_type;//资讯对应的模块id 1,2,3
    private String background_color; // 直播间背景
    private String live_type;//直播状态（0：点播;1：rtmp推流;2：回放）
    private User user;
    private List<String> images;//图片集合
    private String sort;//直播排序   0为未排序  是否订阅 1按时间排序, 2按人气热度排序(默认), 3按关注度排序
    private String xcx_url; //nativeApps 跳转
    private String xcx_id;
    private boolean is_url;

    public String getXcx_url() {
        return xcx_url;
    }

    public void setXcx_url(String xcx_url) {
        this.xcx_url = xcx_url;
    }

    public String getXcx_id() {
        return xcx_id;
    }

    public void setXcx_id(String xcx_id) {
        this.xcx_id = xcx_id;
    }


    public boolean isIs_url() {
        return is_url;
    }

    public void setIs_url(boolean is_url) {
        this.is_url = is_url;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }


    public int getEnd_last() {
        return end_last;
    }

    public void setEnd_last(int end_last) {
        this.end_last = end_last;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public int getCid_type() {
        return cid_type;
    }

    public void setCid_type(int cid_type) {
        this.cid_type = cid_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public int getIs_page() {
        return is_page;
    }

    public void setIs_page(int is_page) {
        this.is_page = is_page;
    }

    /**
     * Pre-increments the stored is_page and returns the new value, so repeated calls are not
     * idempotent: from 0 the first call returns 1 and the second 2, and isShowChange turns true
     * after the first.
     */
    public int getNextPage() {
        return ++is_page;
    }

    /**
     * Maps an empty or null modelid and the literal text "null" to a real null; any other value is
     * returned unchanged.
     */
    public String getModelid() {
        return !TextUtils.isEmpty(modelid) && !TextUtils.equals("null", modelid) ? modelid : null;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public int getIs_more() {
        return is_more;
    }

    public void setIs_more(int is_more) {
        this.is_more = is_more;
    }

    public MoreBtnEntity getMore_btn_data() {
        return more_btn_data;
    }

    public void setMore_btn_data(MoreBtnEntity more_btn_data) {
        this.more_btn_data = more_btn_data;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * An empty or null type becomes 0; anything else goes through Integer.parseInt, so non-numeric
     * text throws NumberFormatException, and the literal "null" is not special-cased here as it is
     * in getModelid.
     */
    public int getIntType() {
        return TextUtils.isEmpty(this.type) ? 0 : Integer.parseInt(this.type);
    }

    public ArrayList<HomeCardEntity> getContent() {
        return content;
    }

    public void setContent(ArrayList<HomeCardEntity> content) {
        this.content = content;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public boolean isExposed() {
        return isExposed;
    }

    public void setExposed(boolean exposed) {
        isExposed = exposed;
    }

    /**
     * Returns the first id that isEmptyOrNull does not reject, in the order contentid, content_id,
     * id, and 0 when none qualifies. With contentid "null" and content_id "42", the first branch
     * is skipped and 42 is returned. Long.parseLong throws NumberFormatException on non-numeric
     * text in the chosen field, and the next field is not tried.
     */
    public long getLongId() {
             if (!isEmptyOrNull(contentid)) {
            return Long.parseLong(contentid);
        } else if (!isEmptyOrNull(content_id)) {
            return Long.parseLong(content_id);
        } else if (!isEmptyOrNull(id)) {
            return Long.parseLong(id);
        }
        return 0;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Treats null, the empty string and the literal text "null" alike; the parameter shadows the
     * id field, so only the argument is tested.
     */
    public boolean isEmptyOrNull(String id) {
        return TextUtils.isEmpty(id) || TextUtils.equals("null",id);
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public int getImg_num() {
        return img_num;
    }

    public void setImg_num(int img_num) {
        this.img_num = img_num;
    }

    public String getIs_change() {
        return is_change;

    }

    public void setIs_change(String is_change) {
        this.is_change = is_change;
    }

    public ArrayList<HomeCardEntity> getIcon() {
        return icon;
    }

    public void setIcon(ArrayList<HomeCardEntity> icon) {
        this.icon = icon;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getApp_card() {
        return app_card;
    }

    public void setApp_card(String app_card) {
        this.app_card = app_card;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public String getAnchor_image() {
        return anchor_image;
    }

    public void setAnchor_image(String anchor_image) {
        this.anchor_image = anchor_image;
    }

    public String getBroad_time() {
        return broad_time;
    }

    public void setBroad_time(String broad_time) {
        this.broad_time = broad_time;
    }

    public String getBroad_status() {
        return broad_status;
    }

    public void setBroad_status(String broad_status) {
        this.broad_status = broad_status;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    /**
     * Returns live only when broad_status is exactly "2"; for "4" or null it returns review, even
     * when review is null and live is set.
     */
    public String getLiveUrl() {
        if (TextUtils.equals(broad_status, "2")) {
            return live;
        }
        return review;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getVertical_image() {
        return vertical_image;
    }

    public void setVertical_image(String vertical_image) {
        this.vertical_image = vertical_image;
    }

    public String getAdv_type() {
        return adv_type;
    }

    public void setAdv_type(String adv_type) {
        this.adv_type = adv_type;
    }

    /**
     * A null is_show counts as false. It needs exactly "1"
     * plus a non-empty name.
     */
    public boolean isShowTitle() {
        return TextUtils.equals(is_show, "1") && !TextUtils.isEmpty(name);
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public int getTips() {
        return tips;
    }

    public void setTips(int tips) {
        this.tips = tips;
    }

    /**
     * 是否展现资讯item
     *
     * @return
     */
    public boolean isShowChange() {
        // True when is_change is exactly "1" or is_page is 1 or more; with a null is_change, it is
        // false only while is_page stays at 0.
        return TextUtils.equals(is_change, "1") || is_page >= 1;
    }

    /**
     * 是否订阅item
     *
     * @return
     */
    public boolean isSubscribe() {
        // Needs both the subscribe card type in tips and a non-null user, so a subscribe card
        // parsed without user data reports false.
        return tips == TypeEnum.CardType.SUBSCRIBE.getValue() && user != null;
    }

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing HomeCardEntity;
     * it holds the video fields reached through getVideo.
     */
    public class Video {
        private String content;
        private String views;
        private String user_name;
        private String duration;
        private String user_image;
        private String cover; //封面图片

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getMarqueeId() {
        // Unlike getLongId, this has no fallback to content_id or id, so it can be null while
        // getLongId returns a non-zero id.
        return contentid;
    }

    @Override
    public String getMarqueeContent() {
        // The marquee text is the title as stored, null included.
        return title;
    }

    /**
     * 首页布局   优先级
     * url > share_url > content_url
     * @return
     */
    public String getUsefulUrl() {

        // Each candidate must be non-empty and contain "http" somewhere in it. If url is "/page"
        // and share_url contains http, share_url is returned.
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            return url;
        }
        if (!TextUtils.isEmpty(share_url) && share_url.contains("http")) {
            return share_url;
        }
        if (!TextUtils.isEmpty(content_url) && content_url.contains("http")) {
            return content_url;
        }
        // When no candidate qualifies, the raw url comes back even without http, so this may be
        // null, empty or a relative path.
        return url;
    }
}
