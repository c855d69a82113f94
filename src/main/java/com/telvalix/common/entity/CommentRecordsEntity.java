/*
 * Adds a like-type string to CommentRecordsVo's fields, holding "1" until a setter replaces it.
 */
package com.telvalix.common.entity;

import com.telvalix.common.android.api.protocol.CommentRecordsVo;

public class CommentRecordsEntity extends CommentRecordsVo {

    private String likeType = "1";

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }
}
