/*
 * Mutable record of one viewed item, with a setter per field. Unlike the other entities, it keeps
 * the release date as a Date and can hold the full ContentEntity it refers to.
 */
package com.telvalix.shrmt.android.net.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A content the user has viewed, for the history list.
 */
public class HistoryEntity extends BaseEntity implements Serializable {
    private String id;
    private String title;
    private String url;
    private String type;
    /**
     * A Date is mutable and the setter stores the caller's object, so later changes to it show
     * here.
     */
    private Date releaseDate;
    private ContentEntity contentEntity;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public ContentEntity getContentEntity() {
        return contentEntity;
    }

    public void setContentEntity(ContentEntity contentEntity) {
        this.contentEntity = contentEntity;
    }

}
