/*
 * Serializable holder for a user's profile, cost, score, tips and follow flag. Its accessors read
 * or write the public fields directly, with no checks.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;

public class RichesUser implements Serializable {

    public int id;
    public String nickname;
    public String level;
    public String gender;
    public String image;
    /**
     * cost and score are long, so getCost and getScore return them with no narrowing to int.
     */
    public long cost;
    public String tips;

    /**
     * This is a plain boolean read through isFollow, and it stays false until setFollow or a
     * direct write changes it.
     */
    public boolean follow;

    public long score;

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getScore() {
        return score;
    }

    public long getCost() {
        return cost;
    }

    public String getNickname() {
        return nickname;
    }

    public int getId() {
        return id;
    }


}
