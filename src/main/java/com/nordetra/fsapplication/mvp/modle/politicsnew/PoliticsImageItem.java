package com.nordetra.fsapplication.mvp.modle.politicsnew;

public class PoliticsImageItem {
    public String image;
    /**
     * Points back to the politics entry the image belongs to.
     */
    public int politics_id;
}
