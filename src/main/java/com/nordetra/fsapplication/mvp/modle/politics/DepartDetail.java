/*
 * Holds one department with its rating statistics and its file list as public fields with no
 * logic. Unset objects and lists stay null, so readers must check them before use.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

import java.util.List;

public class DepartDetail {
    public PoliticsDepart depart;
    public ScoreInfo statistics;
    public List<Files> files;

    /**
     * avg is a String while every other counter is an int, so it must be parsed before any
     * arithmetic.
     */
    public static class ScoreInfo {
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
    }
    /**
     * Same fields as DepartFile except depart_name.
     */
    public static class Files {
        public int id;
        public int depart_id;
        public String title;
        public String create_time;
    }
}
