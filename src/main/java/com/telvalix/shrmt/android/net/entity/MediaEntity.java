/*
 * Represents one slot in a media picking or upload list. A slot is either an "add" placeholder or
 * a media item with a local path, a remote path once uploaded, a type and a remote url. Each
 * constructor fills a different subset of these fields. equals and hashCode compare all five
 * fields, so two slots match only when every field matches.
 */
package com.telvalix.shrmt.android.net.entity;

import android.text.TextUtils;

import java.util.Objects;

/**
 * 上传媒体实体
 */
public class MediaEntity {
    /**
     * 是否是“加号”图片
     */
    private boolean isAdd;
    /**
     * 本地媒体路径
     */
    private String path = "";
    /**
     * 远端媒体路径
     */
    private String uploadSuccess = "";
    /**
     * 媒体类型
     */
    private String pictureType;
    /**
     * 远端Url
     */
    private String url;


    /**
     * 初始化本地媒体路径
     *
     * @param path 本地媒体路径
     */
    public MediaEntity(String path) {
        // path and uploadSuccess start as "", but passing null to a constructor replaces that
        // default with null.
        this.path = path;
    }

    /**
     * 初始化本地、远端媒体路径
     *
     * @param path          本地媒体路径
     * @param uploadSuccess 远端媒体路径
     */
    public MediaEntity(String path, String uploadSuccess) {
        this.path = path;
        this.uploadSuccess = uploadSuccess;
    }

    /**
     * 初始化本地、远端媒体路径，以及远端的Url
     *
     * @param path          本地媒体路径
     * @param uploadSuccess 远端媒体路径
     * @param url           远端Url
     */
    public MediaEntity(String path, String uploadSuccess, String url) {
        this.path = path;
        this.uploadSuccess = uploadSuccess;
        this.url = url;
    }

    /**
     * 初始化是否点击媒体添加控件相关信息
     *
     * @param path        媒体路径
     * @param isAdd       是否是“加号”图片
     * @param pictureType 媒体类型
     */
    public MediaEntity(String path, boolean isAdd, String pictureType) {
        this.path = path;
        this.isAdd = isAdd;
        this.pictureType = pictureType;
    }

    /**
     * 初始化是否点击
     *
     * @param isAdd 是否是“加号”图片
     */
    public MediaEntity(boolean isAdd) {
        // Leaves path and uploadSuccess at "" and leaves pictureType and url at null.
        this.isAdd = isAdd;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(String uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
     * MediaEntity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaEntity mediaEntity = (MediaEntity) o;
        return isAdd == mediaEntity.isAdd
                && Objects.equals(path, mediaEntity.path)
                && Objects.equals(uploadSuccess, mediaEntity.uploadSuccess)
                && Objects.equals(pictureType, mediaEntity.pictureType)
                && Objects.equals(url, mediaEntity.url);
    }

    /**
     * Every hashed field has a setter. Changing one after the object is put in a hash-based set or
     * map means it can no longer be found there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(path, isAdd, uploadSuccess, pictureType, url);
    }

    /**
     * True only when the type is non-empty and contains "image". For example, "image/jpeg" gives
     * true, while "video/mp4" or null gives false.
     */
    public boolean isPicture() {
        return !TextUtils.isEmpty(pictureType) && pictureType.contains("image");
    }
}
