/*
 * Read-only holder of one content item; fields arrive through deserialization, so getters return
 * null for absent strings and 0 for an absent displayType.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.Date;

/**
 * A content item (article, video, picture set) as the server sends it; images and videos are JSON arrays of resources.
 */
public class ContentVo implements Serializable {
    /**
     * id and contentId are separate fields with no link between them here; each is null unless its
     * own key was in the answer.
     */
    private String id;
    private String contentId;
    private String title;
    private String originalTitle;
    private String summary;
    private String content;
    private String url;
    private String originUrl;
    private String origin;
    private String author;
    private String channelName;
    private String titleImageUrl;
    /**
     * Held as unparsed text, so a caller must decode the array itself before use; null means the
     * answer had no such key.
     */
    private String images;
    private String videos;
    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from a 0 that was
     * sent.
     */
    private int displayType;
    private String releaseDate;

    public String getId() {
        return id;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getOrigin() {
        return origin;
    }

    public String getAuthor() {
        return author;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public String getImages() {
        return images;
    }

    public String getVideos() {
        return videos;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

}
