/*
 * One focus entry with title, image, type and target url, grouped under cid.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

public class PoliticsFocusImage {
    public int id;
    public int cid;
    public String title;
    public String img;
    public int type;
    public String url;
}
