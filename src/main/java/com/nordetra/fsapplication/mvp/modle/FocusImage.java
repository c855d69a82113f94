/*
 * Serializable record for one image entry with title, target URLs, type codes, ids, a colour
 * string and a display name, with no behaviour beyond toString.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.io.Serializable;

public class FocusImage implements Serializable {
    public String title;
    public long cid;
    public String url;
    public int type;
    public String image;
    public String contentUrl;
    public String share_url; //分享链接
    public boolean commentTourist;//是否允许游客评论
    public String color;

    public int firstType;  //一级分类
    public int secondType; //二级分类
    public long post_id;
    public int album_id;
    public int chan_id;
    public String name; //图标名称

    @Override
    public String toString() {
        // Prints only title, cid, url, type, image and contentUrl; the other fields are left out
        // of the output.
        return "FocusImage{" +
                "title='" + title + '\'' +
                ", cid=" + cid +
                ", url='" + url + '\'' +
                ", type=" + type +
                ", image='" + image + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                '}';
    }
}
