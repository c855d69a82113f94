package com.nordetra.fsapplication.event;

/**
 * 新闻页面的中帖发布按钮
 * 跳到社区页面
 */
public class ToHomePageEvent {
}
