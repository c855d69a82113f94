/*
 * Describes a home-page shortcut through titles, links, images and colours, and nests two lists of
 * the same type, contentlist and pagecontent, so shortcuts form a tree. All fields are read-only
 * strings or lists, null when unfilled.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * A shortcut of the home page, with the shortcuts it holds.
 */
public class WebShortcutVo implements Serializable {
    private String title;
    /**
     * Fields ending in 1 or 2 are separate values next to title, url and the images, not indexes
     * into a list.
     */
    private String title1;
    private String info;
    private String url;
    private String url1;
    private String imgUrl1;
    private String imgUrl2;
    /**
     * Colours are kept as strings; turning them into colour ints is left to callers.
     */
    private String color;
    private String buttoncolor;
    private String titleimage;
    /**
     * Both lists hold WebShortcutVo again and set no depth limit, so code walking the tree relies
     * on the data ending.
     */
    private List<WebShortcutVo> contentlist;
    private List<WebShortcutVo> pagecontent;

    public String getTitle() {
        return title;
    }

    public String getTitle1() {
        return title1;
    }

    public String getInfo() {
        return info;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl1() {
        return url1;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getColor() {
        return color;
    }

    public String getButtoncolor() {
        return buttoncolor;
    }

    public String getTitleimage() {
        return titleimage;
    }

    public List<WebShortcutVo> getContentlist() {
        return contentlist;
    }

    public List<WebShortcutVo> getPagecontent() {
        return pagecontent;
    }

}
