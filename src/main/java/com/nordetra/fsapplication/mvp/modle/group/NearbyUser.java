/*
 * Nearby user with profile fields, score and fan counts, and distance kept as a string.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class NearbyUser {

    public int id;
    public String nickname;
    public String image;
    public String level;
    public String gender;
    public long score;
    public long fans;
    public String distance;
}
