/*
 * Holds department classes and departments as two separate flat lists, with error fields.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

import java.util.List;

public class PoliticsDepartmentList {
    public int error_code;
    public String error_msg;
    public List<PoliticsDepartmentClass> classes;
    public List<PoliticsDepartment> depart;
}
