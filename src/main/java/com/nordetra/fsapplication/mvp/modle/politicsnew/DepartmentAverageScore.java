/*
 * Wraps one float score so it can sit as a nested object.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

public class DepartmentAverageScore {
    public float score;
}
