/*
 * Subcategory entry with id, category id, owner and parent.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

public class SubCateItem {

    public int id ;
    public String name ;
    public int catid ;
    public int type ;
    public String userid ;
    public String parentid ;
}
