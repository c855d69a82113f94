/*
 * Serializable profile response with error fields, an ownership flag, a user and two lists of
 * tabs, each tab giving a display title through a fallback.
 */
package com.nordetra.fsapplication.mvp.entity;

import android.text.TextUtils;

import com.nordetra.fsapplication.mvp.modle.personal.User;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonInfoEntity implements Serializable{
    public int error_code;
    public String error_msg;
    public boolean is_own;
    public int award_is_read;
    public User user;

    public ArrayList<TabEntity> tab_columns;
    public ArrayList<TabEntity> tab;

    public class TabEntity implements Serializable {
        public int id;
        public String name;
        public String title;

        /**
         * Prefers name, then title, and returns a single space when both are empty, so callers
         * never get null or an empty string.
         */
        public String getTitle() {
            if(!TextUtils.isEmpty(name))
                return name;
            if(!TextUtils.isEmpty(title))
                return title;
            return " ";
        }
    }
}
