/*
 * A TV or FM channel with name, image and stream.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

public class Channel {
    public int id;
    public String name;
    public String img;
    public String time;
    public String stream;
    public int type;//类型 1是tv,0是fm

    /**
     * Any type other than 1, not just 0, counts as FM.
     */
    public boolean isTv() {
        return type == 1;
    }
}
