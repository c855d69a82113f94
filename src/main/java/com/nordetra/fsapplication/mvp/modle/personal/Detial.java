/*
 * Describes one content entry with images, tags, source and share link, and exposes its fields
 * through getters and a toString that prints all eleven fields.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import com.nordetra.fsapplication.mvp.modle.Tag;

import java.util.List;

public class Detial {
    public int cate;
    public String desc;
    public long id;
    public List<String> image;//图片
    public String pub_time;
    public String share_url;
    public String src;
    public String title;
    public int type;
    public String views;

    public List<Tag> tags;

    public String getSrc() {
        return src;
    }

    public int getCate(){
        return cate;
    }
    public String getDesc(){
        return desc;
    }
    public long getId(){
        return id;
    }
    /**
     * Returns the stored list itself, so callers that modify it change this entry.
     */
    public List<String> getImage(){
        return image;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getPub_time(){
        return pub_time;
    }
    public String getShare_url(){
        return share_url;
    }
    public String getTitle(){
        return title;
    }
    public int getType(){
        return type;
    }

    public String getViews(){
        return views;
    }

    @Override
    public String toString()
    {
        // String fields are wrapped in single quotes, while views, lists and numbers are not; for
        // example, id 5 and title "A" begin the result as Detial{id=5, title='A', and null strings
        // print as 'null'.
        return "Detial{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", image=" + image +
                ", type=" + type +
                ", cate=" + cate +
                 ", share_url='" + share_url + '\'' +
                ", src='" + src + '\'' +
                ", desc='" + desc + '\'' +
                ", pub_time='" + pub_time + '\'' +
                ", views=" + views +
                ", tags=" + tags +
                '}';
    }

}
