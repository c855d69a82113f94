/*
 * Describes one prize: its activity, prize text, rules, receiving method, end time and an integer
 * read flag.
 */
package com.nordetra.fsapplication.mvp.modle.mine;

public class PrizeItem {
    public String act_rules;
    public int act_id;
    public int is_read;
    public String title;
    public String url;
    public String receive_way;
    public int award_id;
    public String act_name;
    public String end_time;
    public String prize;
    public String rules;
    public int id;
}
