/*
 * Content holder whose getShowTitle picks which of two strings to display.
 */
package com.nordetra.fsapplication.mvp.modle.message;

import android.text.TextUtils;

public class Content {

    public long id;
    public String title;
    public int type;
    public int del;

    public String msg;

    public String content;
    public int modelid;
    public String cate;
    public String share_url;
    public long contentid;
    /**
     * Returns content when it is non-empty, otherwise title. For example, content "" with title
     * "A" gives "A", and when both are null the result is null.
     */
    public String getShowTitle(){
        if(TextUtils.isEmpty(content)){
            return title;
        }else{
            return content;
        }
    }
}
