/*
 * Form setup data: video_min and video_max bounds, the user's name and phone, PoliticsType models
 * and an agreement link.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

import java.util.List;

public class AskPoliticsInfo {
    public int video_min;
    public int video_max;
    public String realname;
    public String phone;
    public List<PoliticsType> models;
    public String agreement_url;
    public String agreement_name;
}
