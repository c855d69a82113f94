/*
 * A department paired with the same rating counters as DepartDetail.ScoreInfo, plus num; avg stays
 * a String.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

public class PoliticsRank {
    public PoliticsDepart depart;
    public String avg;
    public int sum;
    public int wait;
    public int handled;
    public int one;
    public int two;
    public int three;
    public int four;
    public int five;
    public int one_per;
    public int two_per;
    public int three_per;
    public int four_per;
    public int five_per;
    public int num;
}
