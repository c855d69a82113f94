/*
 * Same fields as PoliticsFocusImage, kept in the politicsnew package.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

public class FocusImage {
    public int id;
    public int cid;
    public String title;
    public String img;
    public int type;
    public String url;
}
