package com.nordetra.fsapplication.mvp.modle;

/**
 * The launch-screen ad (the whole reply of the startup-ad call): an image or, for adv_type 3, a
 * video, shown for keep seconds; a tap opens what modelid/cid/cid_type/url name.
 */
public class SplashAD {
    public int id;
    public String title;
    public int adv_type;
    public String adv_image;
    public String image;
    public String video_url;
    public int keep;
    public int modelid;
    public int cid;
    public int cid_type;
    public String url;
}
