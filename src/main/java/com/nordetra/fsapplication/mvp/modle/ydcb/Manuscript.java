/*
 * List entry for a submitted work, with a fallback link getter and a short debug string.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.mvp.modle.Tag;

import java.util.List;

/**
 * 作品列表中的列表
 */
public class Manuscript {


    public String create_time;
    public long id;
    public String title;
    public String url;
    public int status;
    public int modelid;
    public String sm_image;
    /**
     * When parsed by fastjson, a "thumb" key also fills image.
     */
    @JSONField(alternateNames = "thumb")
    public String image;
    public List<Tag> tags;
    public String pub_time;
    public String detail_url;
    public String views;

    public String getUrl() {
        // Null or empty url falls back to detail_url, so url "" with detail_url "d" returns "d";
        // the result is null if both are unset.
        if (TextUtils.isEmpty(url)) {
            return detail_url;
        }
        return url;
    }

    @Override
    public String toString() {
        // Prints only title, modelid and both URL fields, not the fallback result.
        return "Manuscript{" +
                "title='" + title + '\'' +
                ", modelid=" + modelid +
                ", detail_url='" + detail_url + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
