/*
 * Pairs an isAttention flag with a userId string, both public and assigned once by the
 * constructor.
 */
package com.nordetra.fsapplication.event;

public class AttentionEvent {
    public boolean isAttention;
    public String userId;
    public AttentionEvent(boolean isAttention, String userId) {
        this.isAttention = isAttention;
        this.userId = userId;
    }
}
