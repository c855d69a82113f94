/*
 * Holds whether the indulge limit is open, its int time value and a URL.
 */
package com.nordetra.fsapplication.mvp.modle;

public class AntiAddictionInfo {

    public boolean is_open_indulge;
    public int indulge_time;
    public String url;
}
