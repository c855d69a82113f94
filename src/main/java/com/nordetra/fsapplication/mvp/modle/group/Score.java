/*
 * Holder for one score record with ids, type, create_time, coin and a nested UserBean.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class Score {

    public String id;
    public int uid;
    public String type;
    public String create_time;
    public int pid;
    public int coin;
    public UserBean user;

    /**
     * Static nested, so a UserBean can be created without a Score instance; its score is kept as a
     * String.
     */
    public static class UserBean {

        public int id;
        public String nickname;
        public String level;
        public String score;
        public String gender;
        public String image;
        public String userid;

    }
}
