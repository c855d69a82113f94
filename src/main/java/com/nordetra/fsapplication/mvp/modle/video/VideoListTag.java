/*
 * Tag entry with id, title, description, a list of background strings, rate and index.
 */
package com.nordetra.fsapplication.mvp.modle.video;

import java.util.List;

public class VideoListTag {
    public int tid;
    public String title;
    public String desc;
    public List<String> bg;
    public int rate;
    public int index;
}
