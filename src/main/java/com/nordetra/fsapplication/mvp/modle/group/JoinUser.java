/*
 * Plate member entry in which ids, counts and level arrive as strings. The nested user bean is
 * also Serializable, so the whole entry can be serialized.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;

/**
 * 参加圈子人员
 */
public class JoinUser implements Serializable {

    public String create_uid;
    public String postsum;
    public UserBean user;

    public static class UserBean implements Serializable {

        public String id;
        public String nickname;
        public String image;
        public String level;
    }
}
