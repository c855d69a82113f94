/*
 * Wraps the focus list of image entries, each with id, image, cid, title, type, url and topic
 * title.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

public class AskFoucs
{
    public List<ImageItem> focus;

    public class ImageItem
    {
        public int id;
        public String img;
        public int cid;
        public String title;
        public int type;
        public String url;
        public String topic_title;


    }
}
