/*
 * Holds an image URL, a list of BaseCard items and int error values, read and written through
 * getters and setters, with a fastjson annotation naming an extra JSON key for the card list.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;

import java.util.List;

/**
 * 有banner的数据
 */
public class FocusNewsItemEntity {
    public String image;
    /**
     * alternateNames lets fastjson fill focus_news from a JSON key named top_news as well as from
     * focus_news.
     */
    @JSONField(alternateNames = "top_news")
    private List<BaseCard> focus_news;
    private int error_code;
    private int error_msg;

    public List<BaseCard> getFocus_news() {
        return focus_news;
    }

    public int getError_code() {
        return error_code;
    }

    public int getError_msg() {
        return error_msg;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(int error_msg) {
        this.error_msg = error_msg;
    }

    public void setFocus_news(List<BaseCard> focus_news) {
        this.focus_news = focus_news;
    }
}
