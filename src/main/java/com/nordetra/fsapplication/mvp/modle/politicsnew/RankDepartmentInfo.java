/*
 * Same shape as DepartmentDetailInfo, except that average is a plain float here instead of a
 * DepartmentAverageScore object.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

import java.util.List;

public class RankDepartmentInfo {
    public DepartmentDetail depart;
    public List<DepartmentScore> score;
    public float average;
    public int processed;
    public String satisfied;
    public int score_count;
    public int toProcessed;
    public float settlement;

    public int error_code;
    public String error_msg;
}
