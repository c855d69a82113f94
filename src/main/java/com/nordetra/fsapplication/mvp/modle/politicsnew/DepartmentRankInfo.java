/*
 * Ranked list of RankDepartment entries, with error fields.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

import java.util.List;

public class DepartmentRankInfo {
    public int error_code;
    public String error_msg;
    public List<RankDepartment> depart;
}
