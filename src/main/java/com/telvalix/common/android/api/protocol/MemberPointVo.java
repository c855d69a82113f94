/*
 * Serializable bean that pairs two int point totals with a list of MemberPointDetailsEntity rows,
 * all exposed through plain getters and setters.
 */
package com.telvalix.common.android.api.protocol;

import com.telvalix.common.entity.MemberPointDetailsEntity;

import java.io.Serializable;
import java.util.List;

public class MemberPointVo implements Serializable {

    private int totalPoint;
    private int todayPoint;
    /**
     * Holds the list reference exactly as passed to setDetails, so it stays null until that setter
     * runs.
     */
    private List<MemberPointDetailsEntity> details;

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getTodayPoint() {
        return todayPoint;
    }

    public void setTodayPoint(int todayPoint) {
        this.todayPoint = todayPoint;
    }

    public List<MemberPointDetailsEntity> getDetails() {
        return details;
    }

    public void setDetails(List<MemberPointDetailsEntity> details) {
        this.details = details;
    }
}
