/*
 * Ask topic with image, color, name and counts for nums, love and asks.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class AskTopic {
    public int id;
    public String img;
    public String color;
    public String name;
    public int nums;
    public int love;
    public int ask_num;
}
