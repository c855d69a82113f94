/*
 * create copies a server MessageVo's id, title, text and creation date into this entity.
 * Afterwards the fields are only read.
 */
package com.telvalix.shrmt.android.net.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A message to the user, built from the server's message.
 */
public class MyMessageEntity extends BaseEntity implements Serializable {
    private String id;
    private String title;
    private String content;
    /**
     * Stays the raw string the vo gives; no parsing or formatting happens here.
     */
    private String createDate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Null fields of vo stay null, and a null vo throws NullPointerException.
     */
    public static MyMessageEntity create(com.telvalix.common.android.api.protocol.MyMessageListVo.MessageVo vo) {
        MyMessageEntity entity = new MyMessageEntity();
        entity.id = vo.getId();
        entity.title = vo.getTitle();
        entity.content = vo.getContent();
        entity.createDate = vo.getCreateDate();
        return entity;
    }

}
