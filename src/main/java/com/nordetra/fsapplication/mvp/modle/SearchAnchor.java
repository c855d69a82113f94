/*
 * Search result entry whose getItemType always returns the fixed code 1003. Its nested User holds
 * nickname, id, avatar, gender, level and is_follow, implements the same interface and returns
 * 1008.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

public class SearchAnchor implements MultiItemEntity {
    public String title;
    public int lor;
    public User uid_info;

    @Override
    public int getItemType() {
        return 1003;
    }

    public static class User implements MultiItemEntity{
        public String nickname;
        public int userid;
        public String image;
        public String gender;
        public String level;
        public int is_follow;

        @Override
        public int getItemType() {
            return 1008;
        }
    }
}
