/*
 * Watermark option: watermark value, image, name and position string.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

/***
 * 视频加工源
 */
public class WaterMark {

    public int watermark;
    public String image;
    public String name;
    public String position;

}
