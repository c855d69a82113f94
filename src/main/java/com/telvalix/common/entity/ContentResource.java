package com.telvalix.common.entity;

import java.io.Serializable;

/**
 * An image or video of a content.
 */
public class ContentResource implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

}
