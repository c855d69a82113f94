/*
 * Holder for one schedule entry with show_time, title and a playing flag.
 */
package com.nordetra.fsapplication.mvp.modle.live;

public class Program {

    public boolean playing;
    public String show_time;
    public String title;

}
