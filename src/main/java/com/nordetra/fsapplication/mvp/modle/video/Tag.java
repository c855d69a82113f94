package com.nordetra.fsapplication.mvp.modle.video;

/**
 * Distinct from com.nordetra.fsapplication.mvp.modle.Tag, which the tags lists in VideoDetailInfo
 * and VideoItem use.
 */
public class Tag {
    public int id;
    public String name;

    public String title;
    public String description;
    public int rate;
}
