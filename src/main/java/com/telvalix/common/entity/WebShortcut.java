/*
 * Holds one web shortcut entry's display fields and builds itself, and any nested entries, from a
 * WebShortcutVo. create picks the first non-empty value from paired vo fields, routes the untyped
 * info value into either a string list or a subtitle, and converts the vo's contentlist and
 * pagecontent into child WebShortcut lists by calling itself. Many fields, such as id, type,
 * bannerType, content, index and the resource and colour ids, are never set by create and only
 * change through their setters. Because children are WebShortcut too, one converted vo can yield a
 * tree of entries.
 */
package com.telvalix.common.entity;

import android.text.TextUtils;

import com.telvalix.common.android.api.protocol.WebShortcutVo;
import com.telvalix.common.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 网页快捷
 */
public class WebShortcut implements Serializable {
    /**
     标题
     */
    private String title;
    /**
     文本
     */
    private String subtitle;
    /**
     网址
     */
    private String url;
    private String bannerType;
    private String type;
    /**
     id 标识
     */
    private String id;
    /**
     内容
     */
    private String content;
    private String colorId;
    private String imgUrl;
    private String resourceImageId;
    private String resourceBgId;

    /**
     * Filled only by create from the vo's contentlist; stays null when that list is empty, so
     * callers must null-check it.
     */
    private List<WebShortcut> listContentWebShortcut;
    /**
     * Filled only by create from the vo's pagecontent, with the same null-when-empty rule as the
     * content list.
     */
    private List<WebShortcut> listPageWebShortcut;
    /**
     * Set only when the vo's info is a List; then subtitle stays unset, because create fills at
     * most one of the two.
     */
    private List<String> listValue;
    private int index;
    private String selectionImgId;
    /**
     是否选中标识
     */
    private boolean isSelection;
    private String uncheckedImgId;
    private String buttoncolor;
    private String color;
    private String titleimage;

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
        return subtitle;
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
        return type;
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

    public List<WebShortcut> getListContentWebShortcut() {
        return listContentWebShortcut;
    }

    public void setListContentWebShortcut(List<WebShortcut> listContentWebShortcut) {
        this.listContentWebShortcut = listContentWebShortcut;
    }

    public List<WebShortcut> getListPageWebShortcut() {
        return listPageWebShortcut;
    }

    public void setListPageWebShortcut(List<WebShortcut> listPageWebShortcut) {
        this.listPageWebShortcut = listPageWebShortcut;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getListValue() {
        return listValue;
    }

    public void setListValue(List<String> listValue) {
        this.listValue = listValue;
    }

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

    /**
     * Copies fields with fixed priorities and recurses into nested lists; no field is written when
     * every one of its sources is empty, leaving the Java default.
     */
    public static WebShortcut create(WebShortcutVo vo) {
        WebShortcut shortcut = new WebShortcut();
        // url1 takes priority over url; for url1 empty and url "x" the result is "x", and with
        // both empty url stays null.
        if (!TextUtils.isEmpty(vo.getUrl1())) {
            shortcut.setUrl(vo.getUrl1());
        } else if (!TextUtils.isEmpty(vo.getUrl())) {
            shortcut.setUrl(vo.getUrl());
        }

        // The priority here is the reverse of the URL pair: title wins over title1, so title "A"
        // with title1 "B" gives "A".
        if (!TextUtils.isEmpty(vo.getTitle())) {
            shortcut.setTitle(vo.getTitle());
        } else if (!TextUtils.isEmpty(vo.getTitle1())) {
            shortcut.setTitle(vo.getTitle1());
        }


        // info is an untyped Object, so its runtime class decides where it goes; a value that is
        // neither a List nor a String, including null, sets neither listValue nor subtitle.
        Object info = vo.getInfo();
        if (info instanceof List) {
            // The cast is unchecked because generics are erased, so elements that are not strings
            // are only detected when someone later reads them as String.
            List<String> infoList = (List<String>) info;
            shortcut.setListValue(infoList);
        } else if (info instanceof String) {
            shortcut.setSubtitle((String) info);
        }
        // The first image URL wins over the second; with both empty imgUrl stays null.
        if (!TextUtils.isEmpty(vo.getImgUrl1())) {
            shortcut.setImgUrl(vo.getImgUrl1());
        } else if (!TextUtils.isEmpty(vo.getImgUrl2())) {
            shortcut.setImgUrl(vo.getImgUrl2());
        }
        // These three fields are copied as they are, so null or empty values pass straight
        // through.
        shortcut.setTitleimage(vo.getTitleimage());

        shortcut.setColor(vo.getColor());
        shortcut.setButtoncolor(vo.getButtoncolor());

        // Each nested vo goes through create again, so conversion depth follows the nesting depth
        // of the vo tree and priorities apply at every level.
        if (CollectionUtils.isNotEmpty(vo.getContentlist())) {
            shortcut.setListContentWebShortcut(CollectionUtils.mapList(vo.getContentlist(), WebShortcut::create));
        }

        if (CollectionUtils.isNotEmpty(vo.getPagecontent())) {
            shortcut.setListPageWebShortcut(CollectionUtils.mapList(vo.getPagecontent(), WebShortcut::create));
        }

        return shortcut;
    }

}
