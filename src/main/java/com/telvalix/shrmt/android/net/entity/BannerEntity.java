/*
 * Turns a ContentVo into a serializable banner item with a title, a link, text, an image and a
 * special id taken from the vo's origin. The static create method is the only conversion path. It
 * copies the plain fields, takes the text from content or else from summary, and takes the image
 * from the title image or else from the first entry of a JSON image list parsed with Gson. The
 * getters and setters are plain field access with no checks.
 */
package com.telvalix.shrmt.android.net.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class BannerEntity implements Serializable {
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
     * Expects a non-null contentVo, because its getters are called without a check. Any field it
     * cannot fill stays null; for example, imageUrl stays null when both the title image and the
     * images string are empty.
     */
    public static BannerEntity create(ContentVo contentVo) {
        BannerEntity entity = new BannerEntity();
        entity.setId(contentVo.getId());
        entity.setTitle(contentVo.getTitle());
        entity.setUrl(contentVo.getUrl());
        // TextUtils.isEmpty treats null and "" the same way, so either one falls back to the
        // summary.
        if (TextUtils.isEmpty(contentVo.getContent())) {
            entity.setContent(contentVo.getSummary());
        } else {
            entity.setContent(contentVo.getContent());
        }

        // specialId is filled from the vo's origin value, not from a field of the same name.
        entity.setSpecialId(contentVo.getOrigin());
        if (!TextUtils.isEmpty(contentVo.getTitleImageUrl())) {
            entity.setImageUrl(contentVo.getTitleImageUrl());
        } else {
            // The images string is parsed only as a fallback, and it must then be a JSON array,
            // because nothing here catches Gson errors. A two-element array gives the first
            // element's url.
            if (!TextUtils.isEmpty(contentVo.getImages())) {
                String imageStr = contentVo.getImages();
                Gson gson = new Gson();
                List<ContentResourceEntity> imageList = gson.fromJson(imageStr, new TypeToken<List<ContentResourceEntity>>() {
                }.getType());
                if (!CollectionUtils.isEmpty(imageList)) {
                    entity.setImageUrl(imageList.get(0).getUrl());
                }
            }
        }

        entity.setOriginalTitle(contentVo.getOriginalTitle());

        return entity;
    }
}
