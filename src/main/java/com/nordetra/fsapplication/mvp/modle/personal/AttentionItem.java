/*
 * Describes one followed account and turns its tips code into a display label.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import android.text.TextUtils;

public class AttentionItem {
    public String name;
    public String image;
    public String level;
    public String gender;
    public int id;
    public int both;
    public int fans_num;
    public String create_time;
    public String type;
    public String show_txt;
    public String tips;
    public boolean isNoAttention = false;//默认是已经关注

    public String getTipsName(){
        String tipsName = "";
        // TextUtils.equals tolerates null, so a null tips value, or anything other than "1" or
        // "2", returns the empty string.
        if(TextUtils.equals("2",tips)){
            tipsName = "醒目号";
        }else if(TextUtils.equals("1",tips)){
            tipsName = "小编";
        }
        return tipsName;
    }
}
