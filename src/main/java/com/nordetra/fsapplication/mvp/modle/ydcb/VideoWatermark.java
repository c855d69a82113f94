/*
 * Watermark template tied to a source id, with image, position, sort order and creator details.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

public class VideoWatermark {

    public int id;
    public int source_id;
    public String image;
    public String name;
    public int position;
    public String createdby;
    public long created;
    public int sort;
    public String create_name;
    public String template_id;
}
