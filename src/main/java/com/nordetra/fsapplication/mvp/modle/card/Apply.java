/*
 * Holder for a parsed service response. service groups word, adv and image entries, each a flat
 * record of ids, type codes, title, subtitle, icon and a jump address. focus_news lists items that
 * each have a category id, title, type and url. All fields are public and no type here has any
 * behaviour.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import java.util.List;

public class Apply {

    public ServiceBean service;
    public List<FocusNewsBean> focus_news;

    public static class ServiceBean {
        public List<WordBean> word;
        public List<AdvBean> adv;
        public List<ImageBean> image;

        /**
         * WordBean, AdvBean and ImageBean declare the same nine fields, so code reading an entry
         * works the same way for all three lists.
         */
        public static class WordBean {
            public int cid;
            public String subtitle;
            public int modelid;
            public String address;//广告跳转地址
            public String icon;
            public int cate;
            public int type;
            public int id;
            public String title;
        }

        public static class AdvBean {
            public int cid;
            public String subtitle;
            public int modelid;
            public String address;//广告跳转地址
            public String icon;
            public int cate;
            public int type;
            public int id;
            public String title;
        }

        public static class ImageBean {
            public int cid;
            public String subtitle;
            public int modelid;
            public String address;//广告跳转地址
            public String icon;
            public int cate;
            public int type;
            public int id;
            public String title;
        }

    }


    public static class FocusNewsBean {

        public int cid;
        public String title;
        public int type;
        public String url;
    }
}
