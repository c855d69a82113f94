/*
 * Describes one live show with read-only texts, int counts, states and links. Only the id has a
 * setter, so it is the one field a caller can change afterwards. The host is typed as
 * LivePageVo.RecordsBean.AnchorBean, so this class and the paged list share one host shape.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * A live show.
 */
public class LiveContentVo implements Serializable {
    /**
     * A boxed Integer, unlike the int ids elsewhere, so it stays null until something sets it.
     */
    private Integer id;
    private String title;
    private String introduction;
    private String coverImage;
    private int column;
    private int state;
    private int type;
    private int onlineNumber;
    private String shareUrl;
    private String webUrl;
    private LivePageVo.RecordsBean.AnchorBean anchor;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getColumn() {
        return column;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public int getOnlineNumber() {
        return onlineNumber;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public LivePageVo.RecordsBean.AnchorBean getAnchor() {
        return anchor;
    }

}
