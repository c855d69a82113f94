/*
 * Holds a member's id, name and avatar plus a link state. Equality goes by userid only, so lists
 * and sets find a member whatever its name, avatar or state.
 */
package com.nordetra.fsapplication.ydzb.data;

/**
 * A room member as the link (co-host) lists show it. Two are equal when their userid is.
 */
public class TCSimpleUserInfo {
    /**
     * These are the values linkStatus can hold (none, waiting to link, linking); a new member
     * starts at none.
     */
    public static final int LINK_STATUS_NONE = 0;
    public static final int LINK_STATUS_WAIT_LINK = 1;
    public static final int LINK_STATUS_LINKING = 2;

    public String userid;
    public String nickname;
    public String avatar;
    public int linkStatus = LINK_STATUS_NONE;

    public TCSimpleUserInfo(String userid, String nickname, String avatar) {
        this.userid = userid;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TCSimpleUserInfo)) {
            return false;
        }
        TCSimpleUserInfo other = (TCSimpleUserInfo) o;
        // Two null ids count as equal, and name, avatar and link status are ignored.
        return userid == null ? other.userid == null : userid.equals(other.userid);
    }

    @Override
    public int hashCode() {
        // This agrees with equals: a null id hashes to 0.
        return userid == null ? 0 : userid.hashCode();
    }
}
