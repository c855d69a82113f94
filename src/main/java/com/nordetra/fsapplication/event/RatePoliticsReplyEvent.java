package com.nordetra.fsapplication.event;

/**
 * 回复评论后 箭头缩到下面去
 *如果用户没有回复， 取消时设置箭头缩到上面去
 */
public class RatePoliticsReplyEvent {
}
