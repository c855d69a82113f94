/*
 * Holder for user level fields, plus a toString that prints a subset of them.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class UserLevel {

    public int id;
    public String nickname;
    public String level;
    /**
     * filter starts as true for each new instance, unlike the other fields, which keep their zero
     * or null defaults.
     */
    public boolean filter = true;
    public String gender;
    public int tips;
    public long score;

    public String image;

    public String create_time;
    public String name;
    public String identity;

    @Override
    public String toString() {
        // Prints only id, nickname, image, score, name and level, and quotes each value even when
        // it is numeric; for example, id 5 prints as id='5'.
        return "UserLevel{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", image='" + image + '\'' +
                ", score='" + score + '\'' +
                ", name='" + name + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
