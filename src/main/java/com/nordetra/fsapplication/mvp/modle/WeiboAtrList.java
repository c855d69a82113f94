/*
 * Wraps a list of WeiboItem entries, each a flat set of string fields: weihao, id, url, text,
 * thumbnail, screen name, creation time and source.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.util.List;

public class WeiboAtrList {
    public List<WeiboItem> data;

    public static class WeiboItem {

        public String weihao;
        public String id;
        public String url;
        public String text;
        public String thumbnail_pic;
        public String screen_name;
        public String created_at;
        public String source;
    }
}
