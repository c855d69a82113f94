/*
 * Holder for a fan entry with name, level, gender, image, date, id and an int both.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class MyFans {

    public String name;

    public String level;

    public String gender;

    public String image;

    public String date;

    public int id;

    public int both;



}
