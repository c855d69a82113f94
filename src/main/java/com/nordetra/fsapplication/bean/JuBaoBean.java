/*
 * A mutable holder of the ids a report concerns (comment, content, member) plus two type strings,
 * built through its setters; being Serializable lets it be put into a Bundle.
 */
package com.nordetra.fsapplication.bean;

import java.io.Serializable;

/** What a report names; passed to the report dialogs in their arguments. */
public class JuBaoBean implements Serializable {
    private String commentId;
    private String contentId;
    /**
     * jubaoType and type are separate fields; setting one leaves the other as it was.
     */
    private String jubaoType;
    private String memberId;
    private String type;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getJubaoType() {
        return jubaoType;
    }

    public void setJubaoType(String jubaoType) {
        this.jubaoType = jubaoType;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
