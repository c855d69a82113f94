/*
 * A mutable Serializable holder for a share: an int shareType with a title, description, image URL
 * and link, each set through its setter before the bean is handed on.
 */
package com.nordetra.fsapplication.bean;

import java.io.Serializable;

/** What a share dialog shares; passed in its arguments. */
public class ShareBean implements Serializable {
    /**
     * shareType is a primitive int, so it reads 0 when never set; its values are interpreted by
     * whoever reads it.
     */
    private int shareType;
    private String title;
    private String description;
    private String imageUrl;
    private String url;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
