/*
 * An id and name pair listed in PoliticsDepartmentList.classes.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

public class PoliticsDepartmentClass {
    public int id;
    public String name;
}
