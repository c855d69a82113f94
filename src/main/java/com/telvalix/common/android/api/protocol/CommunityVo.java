/*
 * Holds one community post with its author, topic, media and counts; fields are filled by
 * deserialization, and setLikeCount is the one setter, letting a caller overwrite the like count
 * held in this object.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.Date;

/**
 * A post of the community.
 */
public class CommunityVo implements Serializable {
    private String contentId;
    private String memberId;
    private String author;
    private String avatarUrl;
    private String hotspotId;
    private String hotspotName;
    private String texts;
    private String images;
    private String videos;
    private String releaseDate;
    /**
     * Integer rather than int, so a missing count reads as null, and unboxing it into an int
     * throws a NullPointerException; callers must check first.
     */
    private Integer likeCount;
    private Integer commentCount;

    public String getContentId() {
        return contentId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getHotspotId() {
        return hotspotId;
    }

    public String getHotspotName() {
        return hotspotName;
    }

    public String getTexts() {
        return texts;
    }

    public String getImages() {
        return images;
    }

    public String getVideos() {
        return videos;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    /**
     * Replaces the held count in place without re-reading from the server, so the new value lasts
     * only as long as this instance.
     */
    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

}
