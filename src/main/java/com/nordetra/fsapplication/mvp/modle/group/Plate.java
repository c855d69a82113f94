/*
 * Serializable plate record. Title, icon, image, counts and id are private behind getters and
 * setters, while owner is a public field. Being Serializable lets it be stored inside PostDetail
 * and PlateDetail.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;

/**
 * 圈子
 */
public class Plate implements Serializable {

    private String title;
    private String icon;
    private String image;
    /**
     * Counts are long, as in CityTopic.
     */
    private long post_num;
    private long join_num;
    private int id;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public long getJoin_num() {
        return join_num;
    }

    public long getPost_num() {
        return post_num;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJoin_num(long join_num) {
        this.join_num = join_num;
    }

    public void setPost_num(long post_num) {
        this.post_num = post_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Public, unlike the other fields, so it is read and written directly. Its UserInfo type must
     * also be Serializable for a plate with an owner to serialize.
     */
    public UserInfo owner;
}
