/*
 * Serializable praise entry with user id, name, image, time and level.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;

public class PraiseUser implements Serializable {

    public int uid;
    public String username;
    public String image;
    public String create_time;
    public String level;

    /**
     * Leaves every field at its default, for filling after construction.
     */
    public PraiseUser() {
    }

    /**
     * Fills only uid, username and image; create_time and level stay null.
     */
    public PraiseUser(int uid, String username, String image) {
        this.uid = uid;
        this.username = username;
        this.image = image;
    }
}
