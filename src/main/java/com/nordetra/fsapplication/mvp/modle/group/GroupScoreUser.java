/*
 * Score record with ids, a coin amount, a type and a ScoreUser.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class GroupScoreUser
{
    public int id;
    public int uid;
    public int pid;
    public String create_time;
    public int coin;
    public int type;
    public ScoreUser user;

}
