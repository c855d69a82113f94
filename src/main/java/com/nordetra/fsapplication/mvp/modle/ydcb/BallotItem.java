/*
 * Plain ballot entry: id, title, creator name and creation time.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

public class BallotItem {
    public int id;
    public String create_time;
    public String title;
    public String user_name;
}
