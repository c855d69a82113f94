/*
 * Holds the id, title, text and release date of a community post. create copies them from a
 * CommunityContentVo, and they are read-only afterwards.
 */
package com.telvalix.shrmt.android.net.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A post of a community topic, built from CommunityContentVo.
 */
public class CommunityContentEntity extends BaseEntity implements Serializable {
    private String hotspotId;
    private String title;
    private String content;
    /**
     * Kept as the string the vo gives; it is not parsed into a date.
     */
    private String releaseDate;

    public String getHotspotId() {
        return hotspotId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * A null vo throws NullPointerException at the first getter call.
     */
    public static CommunityContentEntity create(com.telvalix.common.android.api.protocol.CommunityContentVo vo) {
        CommunityContentEntity entity = new CommunityContentEntity();
        entity.hotspotId = vo.getHotspotId();
        entity.title = vo.getTitle();
        entity.content = vo.getContent();
        entity.releaseDate = vo.getReleaseDate();
        return entity;
    }

}
