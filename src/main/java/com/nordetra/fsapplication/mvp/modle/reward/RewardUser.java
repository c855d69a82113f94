/*
 * Profile fields of the user attached to a reward record.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

public class RewardUser {
    public int userid;
    public String nickname;
    public String level;
    public int tips;
    public String image;
    public String gender;
}
