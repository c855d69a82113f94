/*
 * Video source option with id, title and default watermark value.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

public class VideoSource {
    public int id;
    public int default_watermark;
    public String title;
}
