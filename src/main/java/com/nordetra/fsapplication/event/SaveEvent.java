package com.nordetra.fsapplication.event;

/**
 * 编辑短视频内容和封面
 * 保存后,可能滤镜有改变
 * 刷新预览图
 */
public class SaveEvent {
}
