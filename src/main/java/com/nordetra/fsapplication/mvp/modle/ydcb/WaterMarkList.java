/*
 * Watermark list response with error code and message and a default watermark value.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import java.util.List;

/***
 * 视频加工源
 */
public class WaterMarkList {

    public int error_code;
    public String error_msg;
    public int default_watermark;
    public List<WaterMark> watermark_arr;


}
