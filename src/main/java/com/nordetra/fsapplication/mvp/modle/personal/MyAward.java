/*
 * Describes one award: its activity, prize, rules, receiving method, image, link and an integer
 * read flag.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

public class MyAward {

    public int id;
    public String act_rules;
    public int act_id;
    public int is_read;
    public String prize;
    public String receive_way;
    public String image;
    public String url;
    public String act_name;
}
