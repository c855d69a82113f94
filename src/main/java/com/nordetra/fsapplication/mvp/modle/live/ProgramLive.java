/*
 * Holds comments, image, cid, album_id and video_title in private fields. Each field has a plain
 * getter and setter with no checks.
 */
package com.nordetra.fsapplication.mvp.modle.live;

public class ProgramLive {

    /**
     * These fields are private, unlike most holders here, so callers must go through the
     * accessors. The getter names keep the underscore, as in getAlbum_id and getVideo_title.
     */
    private int comments;
    private String image;
    private int cid;
    private int album_id;
    private String video_title;

    public int getComments() {
        return comments;
    }

    public String getImage() {
        return image;
    }

    public int getCid() {
        return cid;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }
}
