/*
 * create copies the five fields of a ChannelVo into a serializable entity. Afterwards name and
 * type can still be changed, while the other fields are only read.
 */
package com.telvalix.shrmt.android.net.entity;

import java.io.Serializable;

/**
 * A channel, built from the server's ChannelVo.
 */
public class ChannelEntity extends BaseEntity implements Serializable {
    private String id;
    private String name;
    private String subName;
    private String type;
    private String titleImageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    /**
     * Copies field by field without checks. A null vo throws NullPointerException, and null fields
     * of vo stay null.
     */
    public static ChannelEntity create(com.telvalix.common.android.api.protocol.ChannelVo vo) {
        ChannelEntity entity = new ChannelEntity();
        entity.id = vo.getId();
        entity.name = vo.getName();
        entity.subName = vo.getSubName();
        entity.type = vo.getType();
        entity.titleImageUrl = vo.getTitleImageUrl();
        return entity;
    }

}
