/*
 * Forum member profile with the shared login fields and notice. getGenderName turns the gender
 * code into a string resource.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

import android.content.Context;

import com.nordetra.fsapplication.R;

public class ForumUserInfo implements IHasForumNotice {

    public String saltkey;
    public String auth;
    public String member_uid;
    //昵称
    public String member_username;
    public String groupid;
    public String formhash;
    public String ismoderator;
    public String readaccess;
    public ForumNotice notice;
    public String gender;
    public String cookiepre;
    public String member_avatar;

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }

    public String getGenderName(Context context) {
        // Only the exact string "2" gives R.string.gender_male; null, "1" or anything else gives
        // R.string.gender_female.
        if (gender != null && gender.equals("2")) {
            return context.getResources().getString(R.string.gender_male);
        } else {
            return context.getResources().getString(R.string.gender_female);
        }
    }
}
