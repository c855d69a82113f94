package com.nordetra.fsapplication.event;

/**
 * 提交短视频编辑后，选择封面和标题后
 * 完成编辑，即可上传
 */
public class EditVideoCompleteEvent {
}
