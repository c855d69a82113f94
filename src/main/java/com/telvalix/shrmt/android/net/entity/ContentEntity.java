/*
 * create turns a ContentVo into a list item. It copies the scalar fields and passes the image and
 * video JSON text through parseResources to get resource lists. getDisplayDate later turns the
 * stored release-date string into the text the lists show. No field changes after create.
 */
package com.telvalix.shrmt.android.net.entity;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.utils.DateUtils;
import com.telvalix.common.utils.LogUtils;

import java.util.List;

/**
 * A content item for the lists, built from the server's ContentVo: its images and videos are
 * parsed from the JSON arrays the server sends.
 */
public class ContentEntity extends BaseEntity {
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
     * Copied as the vo's int and not checked here.
     */
    private int displayType;
    private String releaseDate;
    private List<ContentResourceEntity> imageList;
    private List<ContentResourceEntity> videoList;

    public static ContentEntity create(ContentVo vo) {
        ContentEntity entity = new ContentEntity();
        entity.id = vo.getId();
        entity.contentId = vo.getContentId();
        entity.title = vo.getTitle();
        entity.originalTitle = vo.getOriginalTitle();
        entity.summary = vo.getSummary();
        entity.content = vo.getContent();
        entity.url = vo.getUrl();
        entity.originUrl = vo.getOriginUrl();
        entity.origin = vo.getOrigin();
        entity.author = vo.getAuthor();
        entity.channelName = vo.getChannelName();
        entity.titleImageUrl = vo.getTitleImageUrl();
        entity.displayType = vo.getDisplayType();
        entity.releaseDate = vo.getReleaseDate();
        // The two lists are parsed separately. Malformed video text leaves videoList null while
        // imageList can still hold items.
        entity.imageList = parseResources(vo.getImages());
        entity.videoList = parseResources(vo.getVideos());
        return entity;
    }

    /**
     * The resources of a JSON array; null when there is no text or it cannot be parsed.
     */
    private static List<ContentResourceEntity> parseResources(String json) {
        // TextUtils.isEmpty covers both null and the empty string, so a missing field never
        // reaches Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the generic element type at run time, so Gson
            // builds ContentResourceEntity objects rather than maps. JSON text that is just null
            // also yields null.
            return new Gson().fromJson(json, new TypeToken<List<ContentResourceEntity>>() {
            }.getType());
        } catch (JsonParseException e) {
            LogUtils.e("ContentEntity", "资源数据解析异常!");
            return null;
        }
    }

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

    public int getDisplayType() {
        return displayType;
    }

    /**
     * The release time as the lists show it, e.g. "5分钟前"; "" when there is none.
     */
    public String getDisplayDate() {
        // This guard keeps string2Date from being handed a null or empty string.
        if (TextUtils.isEmpty(releaseDate)) {
            return "";
        }
        // The string is first parsed to a Date by TimeUtils, then handed to DateUtils for the
        // wording the lists use.
        return DateUtils.getDisplayDate(TimeUtils.string2Date(releaseDate));
    }

    /**
     * May be null when the vo had no image text or the text failed to parse, so callers must check
     * before iterating.
     */
    public List<ContentResourceEntity> getImageList() {
        return imageList;
    }

    public List<ContentResourceEntity> getVideoList() {
        return videoList;
    }
}
