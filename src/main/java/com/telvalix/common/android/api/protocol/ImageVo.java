/*
 * Width and height are kept as strings rather than numbers, so a caller needs to parse them and
 * cope with null or non-numeric text.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * One size of an image.
 */
public class ImageVo implements Serializable {
    private String url;
    private String width;
    private String height;

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

}
