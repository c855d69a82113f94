package com.nordetra.fsapplication.mvp.modle.politicsnew;

public class PoliticsHeader {
    public int id;
    public String title;
    public String share_url;
    public String create_time;
}
