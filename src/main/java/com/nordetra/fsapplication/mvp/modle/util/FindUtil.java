/*
 * Category with an id, a title and a list of nested Util entries, each carrying display, link and
 * classification fields plus a boolean collect flag.
 */
package com.nordetra.fsapplication.mvp.modle.util;

import java.util.List;

public class FindUtil {
    public String id;
    public String title;

    public List<Util> data;

    public static class Util {
        public String icon;
        public String url;
        public String title;
        public String id;
        public int type;
        public String cate;
        public String cid;
        public String address;
        public int modelid;
        public int fav_users;

        public boolean collect;
    }
}
