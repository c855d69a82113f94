/*
 * Named news group with a count; content starts as an empty list, not null.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import com.nordetra.fsapplication.mvp.modle.detail.News;

import java.util.ArrayList;
import java.util.List;

public class NewNews {

    public int id;
    public String name;
    public int cate_num;
    public List<News> content = new ArrayList<>();


}
