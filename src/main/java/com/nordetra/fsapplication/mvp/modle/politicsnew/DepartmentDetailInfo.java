/*
 * Department detail with per-score counts, average, processed and pending counts, satisfaction
 * text and settlement. RankDepartmentInfo has the same fields except average.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

import java.util.List;

public class DepartmentDetailInfo {
    public DepartmentDetail depart;
    public List<DepartmentScore> score;
    public DepartmentAverageScore average;
    public int processed;
    public String satisfied;
    public int score_count;
    public int toProcessed;
    public float settlement;

    public int error_code;
    public String error_msg;
}
