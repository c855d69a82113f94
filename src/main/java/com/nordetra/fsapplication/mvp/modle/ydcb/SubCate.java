/*
 * Subcategory record: category id, name, site id and type.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

public class SubCate {
    public int catid;
    public String name;
    public int siteid;
    public int type;
}
