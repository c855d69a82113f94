/*
 * Topic record with id, title, description, image and three integer fields.
 */
package com.nordetra.fsapplication.mvp.modle.video;

public class VideoTopic {
    public int id;
    public String title;
    public String description;
    public String img;
    public int num;
    public int rate;
    public int active;
}
