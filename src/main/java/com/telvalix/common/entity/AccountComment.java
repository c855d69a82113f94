/*
 * Holds one account comment as an id, its text and a URL, all read-only strings.
 */
package com.telvalix.common.entity;

import java.io.Serializable;

/**
 * A comment of the user's account.
 */
public class AccountComment implements Serializable {
    private String id;
    private String content;
    private String url;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

}
