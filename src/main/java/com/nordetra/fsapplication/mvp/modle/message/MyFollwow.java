/*
 * Holder for one entry with a long id, follow and noFollow flags, show_txt and an int both.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class MyFollwow {

    public String image;
    public String name;
    public String level;
    public String gender;
    public long id;
    public boolean follow;

    public boolean noFollow;
    public String show_txt;

    public int both;
}
