/*
 * Holds a commenting user's id, nickname and image.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

public class LikeCommentUser {

    public int userid;
    public String nickname;
    public String image;

}
