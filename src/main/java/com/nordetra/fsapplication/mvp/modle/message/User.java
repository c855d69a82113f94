/*
 * User summary with a String id, name, gender, level, image and an int tips.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class User {

    public String id;
    public String name;
    public String gender;
    public String level;
    public String image;
    public int tips;

}
