/*
 * Wraps a list of WeixinItem entries, each holding a date, cover, digest, title and two URL
 * strings.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.util.List;

public class WeixinAtrList {

    public List<WeixinItem> data;

    public static class WeixinItem {

        public String datetime;
        public String cover;
        public String digest;
        public String title;
        public String content_url;
        public String source_url;
    }
}
