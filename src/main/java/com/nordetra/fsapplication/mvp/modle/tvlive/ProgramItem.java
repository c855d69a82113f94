/*
 * One programme in a schedule: name, start and a playing flag.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

public class ProgramItem {
    public boolean playing;//是否正在播放
    public String name;
    public String start;
}
