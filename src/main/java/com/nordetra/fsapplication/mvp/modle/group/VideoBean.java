/*
 * Holder for a video's image, title, duration and url, all kept as Strings.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class VideoBean {

    public String image;
    public String title;
    public String duration;
    public String url;
}
