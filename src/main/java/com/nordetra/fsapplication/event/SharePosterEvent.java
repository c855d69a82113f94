package com.nordetra.fsapplication.event;

/**
 * 保存海报后， 切到其他页面之后
 * 为了重新绘制二维码
 * 重新绘制海报
 */
public class SharePosterEvent {
}
