/*
 * Serializable holder for a user's id, nickname, level, gender, int score, image and date, with no
 * logic.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;

public class ScoreUser implements Serializable {

    public int id;
    public String nickname;
    public String level;
    public String gender;
    public int score;
    public String image;

    public String date;


}
