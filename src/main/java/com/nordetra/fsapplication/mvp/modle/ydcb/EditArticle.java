package com.nordetra.fsapplication.mvp.modle.ydcb;

import com.nordetra.fsapplication.mvp.modle.group.MultipleItem;

import java.util.List;

/**
 * 文章数据
 */
public class EditArticle extends BaseItem {

    //绑定活动的id，名称
    public QuoteItem event;
    //绑定热线的id，名称
    public QuoteItem answer;
    //绑定投票的id，名称
    public QuoteItem vote;
    //绑定语音的id，名称
    public QuoteItem audio;
    //自定义按钮的链接
    public CustomItem custom;
    //文章内容
    public List<MultipleItem> content;
}
