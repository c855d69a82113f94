/*
 * A read-only set of strings: a URL, title and description, a type, ids of a content, comment and
 * member, plus a black member's id and nickname.
 */
package com.nordetra.fsapplication.bean;

/** What a page of the web view hands to the app. */
public class WebViewBean {
    private String url;
    private String title;
    private String description;
    /**
     * With no setters, every field is filled by whatever writes private fields directly, and any
     * field left out reads null.
     */
    private String type;
    private String contentId;
    private String commentId;
    private String memberId;
    private String blackMemberId;
    private String blackNickName;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getBlackMemberId() {
        return blackMemberId;
    }

    public String getBlackNickName() {
        return blackNickName;
    }
}
