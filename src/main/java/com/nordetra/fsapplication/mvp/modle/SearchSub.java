/*
 * Search result entry with a category id, name, title, profile fields and a follow flag.
 * getItemType always returns the fixed code 1004.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

public class SearchSub implements MultiItemEntity {
    public int catid;
    public String level;
    public String image;
    public String title;
    public String gender;
    public int follow;
    public int userid;
    public String nickname;
    public String name;

    @Override
    public int getItemType() {
        return 1004;
    }
}
