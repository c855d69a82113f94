/*
 * A score value paired with its count num.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

public class DepartmentScore {
    public int score;
    public int num;
}
