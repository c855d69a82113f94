/*
 * Minimal plate reference with title and id.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class PlateInfo {

    public String title;
    public int id;
}
