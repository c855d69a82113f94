/*
 * Pairs a user id with its new follow state, posted after a follow or unfollow succeeds.
 */
package com.nordetra.fsapplication.ydzb.event;

public class FollowUserEvent {
    public String userId;
    public boolean isFollow;
    public FollowUserEvent(String userId, boolean isFollow) {
        this.userId  = userId;
        this.isFollow = isFollow;
    }
}
