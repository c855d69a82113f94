package com.telvalix.shrmt.android.net.entity;

import java.io.Serializable;

/**
 * An image or video of a content.
 */
public class ContentResourceEntity extends BaseEntity implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

}
