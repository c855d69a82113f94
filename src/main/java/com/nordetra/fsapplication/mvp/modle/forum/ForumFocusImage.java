/*
 * Focus image entry with title, picture, link url and tid, and it implements Serializable.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

import java.io.Serializable;

public class ForumFocusImage implements Serializable {

    public String title;
    public String pic;
    public String url;
    public String tid;

    /**
     * The debug text includes title, pic and url but not tid.
     */
    @Override
    public String toString() {
        return "FocusImage{" +
                "title='" + title + '\'' +
                ", cid=" + pic +
                ", url='" + url + '\'' +
                '}';
    }
}
