/*
 * Records an int amount of time already used together with a date string.
 */
package com.nordetra.fsapplication.mvp.modle;

public class AntiAddictionUsedTime {
    //已使用的时间
    public int useredTime;
    public String date;
}
