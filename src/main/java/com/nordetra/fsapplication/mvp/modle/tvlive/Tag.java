/*
 * A tag with name, title and id.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

public class Tag {
    public String name;
    public String title;
    public int id;
}
