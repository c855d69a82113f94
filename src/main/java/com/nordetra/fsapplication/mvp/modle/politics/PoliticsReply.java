/*
 * One reply linked by poli_id and depart_id, with the answer side and the follow-up comment and
 * score side, each with its own uid and time.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

public class PoliticsReply {
    public int id;
    public int is_private;
    public String answer;
    public String answer_time;
    public String create_time;
    public String update_time;
    public int answer_uid;
    public int depart_id;
    public String comment;
    public String comment_time;
    public int score;
    public boolean is_score;
    public int comment_uid;
    public int poli_id;
}
