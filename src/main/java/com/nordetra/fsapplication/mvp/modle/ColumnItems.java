/*
 * Holds a page of ColumnItem entries, each with title, description, image, account, id and URL,
 * plus a max_id value returned alongside them.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.util.List;

public class ColumnItems{
    public List<ColumnItem> data;
    public int max_id;
    public static class ColumnItem{
        public String title;
        public String description;
        public String image;
        public String account;
        public int id;
        public String url;
    }
}
