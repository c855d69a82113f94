/*
 * Topic detail payload: the shared detail fields plus a status, categories and two news lists.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import com.nordetra.fsapplication.mvp.modle.detail.News;

import java.util.List;

/**
 * 专题列表的实体类
 */

public class SpecailDetail extends BaseDetail{

    public int special_status;
    public List<Cate> cates;
    public List<News> news;
    public List<NewNews> xin_news;


    /**
     * Category entry pairing an id and name with a content id.
     */
    public static class Cate{
        public int id;
        public long contentid;
        public String name;
    }

}
