/*
 * Recording limits and other disclose settings, held as plain fields.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 配置信息
 */
public class DiscloseConfigSetting {
    public int auth;
    public int num;
    public int video_long; //录制时长
    public int video_short; //录制时长
    public int audio_long; //录制时长
    public int audio_short; //录制时长
    public String duration;
    /**
     * long is a Java keyword, so fastjson maps the JSON key long onto mediaLong.
     */
    @JSONField(name = "long")
    public int mediaLong;
}
