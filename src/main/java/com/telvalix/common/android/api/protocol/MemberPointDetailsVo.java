/*
 * Serializable bean for one row of member point details. It holds a string operation code, a
 * string completion status and two int point figures, each with a plain getter and setter.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

public class MemberPointDetailsVo implements Serializable {
    private String operation;//操作编码
    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    private String finished;//完成情况

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    /**
     * Both counts are int fields, so they read as 0 until their setters run.
     */
    private int everyPoint;//每次获点数
    private int limitPoint;//最高获点数

    public int getEveryPoint() {
        return everyPoint;
    }

    public void setEveryPoint(int everyPoint) {
        this.everyPoint = everyPoint;
    }

    public int getLimitPoint() {
        return limitPoint;
    }

    public void setLimitPoint(int limitPoint) {
        this.limitPoint = limitPoint;
    }
}
