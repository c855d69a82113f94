/*
 * Flat, mutable record of a card with an id, a long timems value, display fields, a URL, an image
 * and several free-text info strings, with a getter and setter for each field. It implements
 * MultiItemEntity but reports the same item type for every instance, so the type field does not
 * feed getItemType. The all-arguments constructor and the no-arguments constructor plus setters
 * are two ways to fill the same fields.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

/**
 * 数据库数据
 */
public class DaoCard implements MultiItemEntity {
    public int type;
    public long id;
    public long timems;
    public String title;
    public String duration;
    public String time;
    public String userId;
    public String url;
    public String image;
    public String subsInof;
    public String tagsInof;
    public String tagsInof2;
    public String tagsInof3;

    /**
     * Leaves every field at its default: numbers 0 and strings null.
     */
    public DaoCard() {
    }

    /**
     * Parameter order differs from field order, since duration comes before type; positional
     * callers must follow this signature, not the order of the field declarations.
     */
    public DaoCard(long id, long timems, String title, String duration, int type,
            String time, String userId, String url, String image, String subsInof,
            String tagsInof, String tagsInof2, String tagsInof3) {
        this.id = id;
        this.timems = timems;
        this.title = title;
        this.duration = duration;
        this.type = type;
        this.time = time;
        this.userId = userId;
        this.url = url;
        this.image = image;
        this.subsInof = subsInof;
        this.tagsInof = tagsInof;
        this.tagsInof2 = tagsInof2;
        this.tagsInof3 = tagsInof3;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getSubsInof() {
        return subsInof;
    }

    public String getTagsInof() {
        return tagsInof;
    }

    public String getTagsInof2() {
        return tagsInof2;
    }

    public String getTagsInof3() {
        return tagsInof3;
    }

    public String getTime() {
        return time;
    }

    public long getTimems() {
        return timems;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored type field, which is separate from getItemType.
     */
    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSubsInof(String subsInof) {
        this.subsInof = subsInof;
    }

    public void setTagsInof(String tagsInof) {
        this.tagsInof = tagsInof;
    }

    public void setTagsInof2(String tagsInof2) {
        this.tagsInof2 = tagsInof2;
    }

    public void setTagsInof3(String tagsInof3) {
        this.tagsInof3 = tagsInof3;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimems(long timems) {
        this.timems = timems;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
