/*
 * Holds an author's nickname, numeric user id, image and follow flag.
 */
package com.nordetra.fsapplication.mvp.modle.video;

public class VideoAuthor {

    public String nickname;
    public int userid;
    public String image;
    public boolean follow;
}
