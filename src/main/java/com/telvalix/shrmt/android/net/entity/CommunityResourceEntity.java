/*
 * Read-only address and size of one post resource. Width and height read 0, and url null, unless
 * filled from outside this class.
 */
package com.telvalix.shrmt.android.net.entity;

import java.io.Serializable;

/**
 * An image or video of a community post.
 */
public class CommunityResourceEntity extends BaseEntity implements Serializable {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
