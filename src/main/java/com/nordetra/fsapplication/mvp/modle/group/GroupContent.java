/*
 * Home recommendation content: focus images, plates, topics, recommended posters and posts, plus
 * an error message and flag. Every list starts empty, so a key missing from the response leaves an
 * empty list instead of null.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import com.nordetra.fsapplication.mvp.modle.FocusImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取首页推荐列表数据
 */
public class GroupContent implements Serializable {

    public String error_msg;

    public boolean fanleg;
    public List<FocusImage> focus = new ArrayList<>();
    public List<Plate> plate = new ArrayList<>();
    public List<CityTopic> topic = new ArrayList<>();
    public List<PosterRecommend> push = new ArrayList<>();
    public List<PostDetail> posts = new ArrayList<>();
}
