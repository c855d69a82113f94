package com.nordetra.fsapplication.event;

/**
 * 主要用于二级页面
 * 图片上传成功后 关闭二级页面
 */
public class UploadSuccessEvent {
}
