/*
 * Holds one banner item's display fields and converts between two other shapes: create fills a
 * Banner from a ContentVo, choosing fallbacks when fields are empty, and getContentObject copies
 * the Banner into a new Content. The two conversions are not symmetric, because create reads from
 * ContentVo while getContentObject writes a Content. All state is the plain fields below, which
 * the setters overwrite freely.
 */
package com.telvalix.common.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.utils.CollectionUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class Banner implements Serializable {
    private String id;
    private String title;
    private String imageUrl;
    private String url;
    private String content;
    private String specialId;
    private String originalTitle;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    /**
     * Builds a fresh Content on each call, so changes to the result do not touch this Banner;
     * imageUrl becomes Content's title image URL, and specialId is not copied.
     */
    public Content getContentObject() {
        Content content = new Content();
        content.setId(this.id);
        content.setTitle(this.title);
        content.setTitleImageUrl(this.imageUrl);
        content.setUrl(this.url);
        content.setContent(this.content);
        content.setOriginalTitle(this.originalTitle);
        return content;
    }

    /**
     * Reads vo's getters without a null check on vo itself; each fallback below leaves the banner
     * field null when every candidate source is empty.
     */
    public static Banner create(ContentVo vo) {
        Banner banner = new Banner();
        banner.setId(vo.getId());
        banner.setTitle(vo.getTitle());
        banner.setUrl(vo.getUrl());

        // TextUtils.isEmpty treats null and "" alike, so a missing or blank content falls back to
        // the summary text.
        if (TextUtils.isEmpty(vo.getContent())) {
            banner.setContent(vo.getSummary());
        } else {
            banner.setContent(vo.getContent());
        }

        banner.setSpecialId(vo.getOrigin());
        // The title image URL wins; only when it is empty is the images JSON parsed, so a vo with
        // both set never touches Gson.
        if (!TextUtils.isEmpty(vo.getTitleImageUrl())) {
            banner.setImageUrl(vo.getTitleImageUrl());
        } else {
            if (!TextUtils.isEmpty(vo.getImages())) {
                String images = vo.getImages();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<ContentResource> type at
                // runtime so Gson can build typed elements; malformed JSON makes fromJson throw
                // out of create.
                Type type = new TypeToken<List<ContentResource>>() {
                }.getType();
                List<ContentResource> mImagses = gson.fromJson(images, type);

                // Only the first parsed resource is used: for a two-element array the first
                // element's URL becomes the banner image, and an empty array leaves imageUrl null.
                if (!CollectionUtils.isEmpty(mImagses)) {
                    String bannerImgUrl = mImagses.get(0).getUrl();
                    banner.setImageUrl(bannerImgUrl);
                }
            }
        }
        banner.setOriginalTitle(vo.getOriginalTitle());
        return banner;
    }

}
