/*
 * Flat record for a recommended post: ids, author avatar, gender, nickname, text and cover image.
 */
package com.nordetra.fsapplication.mvp.modle;

public class RecommendPostItem {
    public int id;
    public int create_uid;
    public String user_image;
    public String gender;
    public String nickname;
    public String content;
    public String image_cover;
}
