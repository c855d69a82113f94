/*
 * Holder for a header entry with date, title, desc, share_url, id, create_time, image and an int
 * type.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class CityHead {

    public String date;
    public String title;
    public String desc;
    public String share_url;
    public String id;
    public String create_time;
    public String image;

    public int type;


}
