/*
 * Short department entry with id, name and icon, grouped by cid.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

public class PoliticsDepartment {
    public int cid;
    public int id;
    public String icon;
    public String name;
}
