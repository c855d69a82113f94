/*
 * Extends BaseDetail with a subtitle, category colours, a status, a News list and two more lists.
 * cates and xin_news start empty, while news starts null.
 */
package com.nordetra.fsapplication.mvp.modle.detail;

import com.nordetra.fsapplication.mvp.modle.ydcb.NewNews;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialDetail extends BaseDetail implements Serializable {

    public String subtitle;
    public String cate_bg_color;
    public String cate_color;
    public int special_status;// special_status


    public List<News> news;
    public List<Cate> cates = new ArrayList<>();

    public List<NewNews> xin_news=new ArrayList<>();


    /**
     * selected is a plain boolean that defaults to false for each new Cate.
     */
    public static class Cate {
        public int id;
        public String name;
        public long cid;
        public int nums;
        public boolean selected;
    }

}
