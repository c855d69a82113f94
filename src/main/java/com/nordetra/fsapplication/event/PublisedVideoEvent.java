package com.nordetra.fsapplication.event;

/**
 * 短视频或图集，发表成功后
 * 修该我的发表
 * 刷新缓存
 */
public class PublisedVideoEvent {
}
