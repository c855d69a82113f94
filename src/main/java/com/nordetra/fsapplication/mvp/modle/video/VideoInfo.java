/*
 * Groups a Video, its VideoAuthor, a Tag, a cover string, an integer collect value and a token
 * string.
 */
package com.nordetra.fsapplication.mvp.modle.video;

public class VideoInfo {
    public int comment_tourist;

    public Video video;
    public VideoAuthor author;

    public Tag tag;
    public String cover;

    public int isCollect;

    public String token;
}
