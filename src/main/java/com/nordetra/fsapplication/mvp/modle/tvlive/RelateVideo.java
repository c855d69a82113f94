/*
 * A related video with description, thumbnail, duration, name and address.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

public class RelateVideo {
    public String desc;
    public String thumb;
    public String duration;
    public String name;
    public String addr;
    public int id;
}
