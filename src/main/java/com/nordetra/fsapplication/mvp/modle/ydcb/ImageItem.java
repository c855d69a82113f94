/*
 * Image entry in an album, carrying an int sort key.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

public class ImageItem {
    public String note;
    public String pictureid;
    public String title;
    public String image;
    public String aid;
    public int sort;
    public String contentid;

    /**
     * Exposes sort so a list can be ordered by it.
     */
    public int getSort() {
        return sort;
    }
}
