/*
 * Represents one web shortcut entry, built from a WebShortcutVo, with optional nested content and
 * page lists of the same type that form a tree. create picks between alternate source fields by
 * priority, copies the styling strings as they are, and fills the nested lists through
 * CollectionUtils.mapList with recursive calls to create. Many fields, such as id, type, index and
 * isSelection, are never set by create, so they stay null, 0 or false until a caller sets them.
 * The class implements Serializable, so the whole tree serializes only if every value in its
 * fields and lists is serializable.
 */
package com.telvalix.shrmt.android.net.entity;

import android.text.TextUtils;

import com.telvalix.common.android.api.protocol.WebShortcutVo;
import com.telvalix.common.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class WebShortcutEntity implements Serializable {
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResourceImageId() {
        return resourceImageId;
    }

    public void setResourceImageId(String resourceImageId) {
        this.resourceImageId = resourceImageId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResourceBgId() {
        return resourceBgId;
    }

    public void setResourceBgId(String resourceBgId) {
        this.resourceBgId = resourceBgId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSelectionImgId() {
        return selectionImgId;
    }

    public void setSelectionImgId(String selectionImgId) {
        this.selectionImgId = selectionImgId;
    }

    public String getUncheckedImgId() {
        return uncheckedImgId;
    }

    public void setUncheckedImgId(String uncheckedImgId) {
        this.uncheckedImgId = uncheckedImgId;
    }

    public boolean isSelection() {
        return isSelection;
    }

    public void setSelection(boolean selection) {
        isSelection = selection;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }


    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    /**
     * Returns null rather than an empty list when create found no content entries and no caller
     * has set the list.
     */
    public List<WebShortcutEntity> getListContentWebShortcutEntity() {
        return mListContentWebShortcutEntity;
    }

    public void setListContentWebShortcutEntity(List<WebShortcutEntity> listContentWebShortcutEntity) {
        mListContentWebShortcutEntity = listContentWebShortcutEntity;
    }

    public List<WebShortcutEntity> getListPageWebShortcutEntity() {
        return mListPageWebShortcutEntity;
    }

    public void setListPageWebShortcutEntity(List<WebShortcutEntity> listPageWebShortcutEntity) {
        mListPageWebShortcutEntity = listPageWebShortcutEntity;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Non-null only when create received a List as info; in that case subtitle stays null, because
     * the two are filled from the same source value.
     */
    public List<String> getListValue() {
        return listValue;
    }

    public void setListValue(List<String> listValue) {
        this.listValue = listValue;
    }

    private String id;
    private String title;
    private String subtitle;
    private String content;
    private String url;
    private String resourceImageId;
    private String resourceBgId;
    private String type;
    private String colorId;
    private String selectionImgId;
    private String uncheckedImgId;
    private String bannerType;
    private int index;
    private boolean isSelection;

    public String getButtoncolor() {
        return buttoncolor;
    }

    public void setButtoncolor(String buttoncolor) {
        this.buttoncolor = buttoncolor;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitleimage() {
        return titleimage;
    }

    public void setTitleimage(String titleimage) {
        this.titleimage = titleimage;
    }

    private String buttoncolor;
    private String color;
    private String titleimage;
    private List<WebShortcutEntity> mListContentWebShortcutEntity;
    private List<WebShortcutEntity> mListPageWebShortcutEntity;

    private String imgUrl;
    private List<String> listValue;

    /**
     * The source must not be null, because its getters are called directly. The alternate pairs
     * use different priorities: url1 wins over url, but title wins over title1, and imgUrl1 wins
     * over imgUrl2. When both values of a pair are empty, the field stays null. For example, url1
     * "" and url "a" give url "a", and title "" and title1 "b" give title "b".
     */
    public static WebShortcutEntity create(WebShortcutVo source) {

        WebShortcutEntity webShortcutEntity = new WebShortcutEntity();

        if (!TextUtils.isEmpty(source.getUrl1())) {
            webShortcutEntity.setUrl(source.getUrl1());
        } else if (!TextUtils.isEmpty(source.getUrl())) {
            webShortcutEntity.setUrl(source.getUrl());
        }

        if (!TextUtils.isEmpty(source.getTitle())) {
            webShortcutEntity.setTitle(source.getTitle());
        } else if (!TextUtils.isEmpty(source.getTitle1())) {
            webShortcutEntity.setTitle(source.getTitle1());
        }

        // info is either a list of values or a plain subtitle
        Object info = source.getInfo();
        // When info is neither a List nor a String, including when it is null, both listValue and
        // subtitle stay unset.
        if (info instanceof List) {
            webShortcutEntity.setListValue((List<String>) info);
        } else if (info instanceof String) {
            webShortcutEntity.setSubtitle((String) info);
        }

        if (!TextUtils.isEmpty(source.getImgUrl1())) {
            webShortcutEntity.setImgUrl(source.getImgUrl1());
        } else if (!TextUtils.isEmpty(source.getImgUrl2())) {
            webShortcutEntity.setImgUrl(source.getImgUrl2());
        }

        // These three values are copied without an emptiness check, so null or empty values pass
        // straight through.
        webShortcutEntity.setTitleimage(source.getTitleimage());
        webShortcutEntity.setColor(source.getColor());
        webShortcutEntity.setButtoncolor(source.getButtoncolor());

        // Each contentlist element is converted by a recursive call to create, so nested entries
        // follow the same field rules. When the check fails, the field stays null instead of
        // becoming an empty list.
        if (CollectionUtils.isNotEmpty(source.getContentlist())) {
            webShortcutEntity.setListContentWebShortcutEntity(CollectionUtils.mapList(source.getContentlist(),
                    WebShortcutEntity::create));
        }

        // The page list is handled separately from the content list, so an entry may have either
        // list, both, or neither.
        if (CollectionUtils.isNotEmpty(source.getPagecontent())) {
            webShortcutEntity.setListPageWebShortcutEntity(CollectionUtils.mapList(source.getPagecontent(),
                    WebShortcutEntity::create));
        }

        return webShortcutEntity;
    }

}
