/*
 * Draft video record with text, video and cover strings, a file id, an integer by_img and one Tag.
 */
package com.nordetra.fsapplication.mvp.modle.video;

public class VideoDraft {
    public int id;
    public String content;
    public String video;
    public String cover;
    public String file_id;
    public int by_img;
    public Tag tag;
}
