/*
 * One ranking row with department name, satisfaction text, settlement, num, and nested
 * RankDepartmentInfo detail.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

public class RankDepartment {
    public String depart_name;
    public String satisfied;
    public float settlement;
    public int departid;
    public int id;
    public int num;
    public RankDepartmentInfo data;
}
