/*
 * Pairs a collection category type with its title.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

public class CollectTile {

    public int type;
    public String title;


}
