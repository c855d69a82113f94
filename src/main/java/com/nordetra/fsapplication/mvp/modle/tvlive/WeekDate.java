/*
 * One day entry with an active flag, date and display text.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

public class WeekDate{
    public boolean active;
    public String date;
    public String text;
}
