/*
 * Bundle of everything a web page screen is opened with: page URL and id, share URL and image,
 * title, subtitle, description, display flags, and optionally the source ContentEntity. The three
 * create factories map a content item, a banner or an account comment onto it, each setting a
 * different subset of fields. Only the ContentEntity factory turns on the share icon, keeps the
 * entity, and picks the description from content or summary. Fields a factory leaves alone keep
 * their defaults: bottom menu and title image shown, right image hidden, everything else null.
 */
package com.telvalix.shrmt.android.ui.h5;

import android.text.TextUtils;

import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.entity.AccountComment;
import com.telvalix.shrmt.android.net.entity.BannerEntity;
import com.telvalix.shrmt.android.net.entity.ContentEntity;

public class WebBundleData extends BaseBundleData {
    /**
     * The only right-image type defined here; create(ContentEntity, ...) stores it in
     * rightImageType.
     */
    public static final String RIGHT_IMAGE_TYPE_SHARE = "share";//右边显示分享图片
    private String id;
    private String url;
    private String title;
    private String description;
    private String subtitle;
    private String imgUrl;//分享图
    private String type;//类型
    private String shareUrl;//分享的h5网址
    /**
     * Defaults to true. WebViewActivityUtils overwrites it in the overloads that take a
     * displayBottomMenu argument.
     */
    private boolean displayBottomMenu = true;//是否显示底部菜单(收藏点赞等)
    private boolean displayTitleImage = true;//是否显示标题图标
    /**
     * Only create(ContentEntity, ...) sets this to true, so banner and comment bundles keep the
     * right image hidden.
     */
    private boolean displayRightImage = false;//是否显示右边的图标

    private String rightImageType;//右边图标类型

    /**
     * Set only by create(ContentEntity, ...); null for banner bundles, comment bundles and bundles
     * built with new.
     */
    private ContentEntity contentEntity; //内容

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isDisplayBottomMenu() {
        return displayBottomMenu;
    }

    public void setDisplayBottomMenu(boolean displayBottomMenu) {
        this.displayBottomMenu = displayBottomMenu;
    }

    public boolean isDisplayTitleImage() {
        return displayTitleImage;
    }

    public void setDisplayTitleImage(boolean displayTitleImage) {
        this.displayTitleImage = displayTitleImage;
    }

    public boolean isDisplayRightImage() {
        return displayRightImage;
    }

    public void setDisplayRightImage(boolean displayRightImage) {
        this.displayRightImage = displayRightImage;
    }


    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRightImageType() {
        return rightImageType;
    }

    public void setRightImageType(String rightImageType) {
        this.rightImageType = rightImageType;
    }

    public ContentEntity getContentEntity() {
        return contentEntity;
    }

    public void setContentEntity(ContentEntity contentEntity) {
        this.contentEntity = contentEntity;
    }

    /**
     * contentEntity must be non-null, because its getters are called directly.
     */
    public static WebBundleData create(ContentEntity contentEntity, String type) {
        WebBundleData data = new WebBundleData();
        data.setType(type);
        data.setTitle(contentEntity.getTitle());
        // Description precedence is content, then summary, otherwise null. For example, content ""
        // and summary "abc" give "abc"; if both are empty the description stays null.
        if (!TextUtils.isEmpty(contentEntity.getContent())) {
            data.setDescription(contentEntity.getContent());
        } else if (!TextUtils.isEmpty(contentEntity.getSummary())) {
            data.setDescription(contentEntity.getSummary());
        }

        data.setRightImageType(RIGHT_IMAGE_TYPE_SHARE);
        data.setDisplayRightImage(true);
        // The share URL and the page URL both come from contentEntity.getUrl(), so sharing points
        // at the same page that is loaded.
        data.setShareUrl(contentEntity.getUrl());

        data.setUrl(contentEntity.getUrl());
        data.setId(contentEntity.getId());
        data.setContentEntity(contentEntity);

        return data;
    }

    /**
     * The banner's content is copied into description without an emptiness check, and no
     * share-icon fields or entity are set.
     */
    public static WebBundleData create(BannerEntity bannerEntity, String type) {
        WebBundleData data = new WebBundleData();
        data.setType(type);
        data.setShareUrl(bannerEntity.getUrl());
        data.setTitle(bannerEntity.getTitle());
        data.setDescription(bannerEntity.getContent());

        data.setUrl(bannerEntity.getUrl());
        data.setId(bannerEntity.getId());
        return data;
    }

    /**
     * The comment's text becomes the title, and the description is left null.
     */
    public static WebBundleData create(AccountComment accountComment, String type) {
        WebBundleData data = new WebBundleData();
        data.setType(type);
        data.setTitle(accountComment.getContent());
        data.setUrl(accountComment.getUrl());
        data.setShareUrl(accountComment.getUrl());
        data.setId(accountComment.getId());
        return data;
    }


}
