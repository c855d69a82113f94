package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * A way to earn points and how far the user got.
 */
public class UserIntegralVo implements Serializable {
    private String operation;
    private int everyPoint;
    private int limitPoint;
    private String finished;

    public String getOperation() {
        return operation;
    }

    public int getEveryPoint() {
        return everyPoint;
    }

    public int getLimitPoint() {
        return limitPoint;
    }

    public String getFinished() {
        return finished;
    }

}
