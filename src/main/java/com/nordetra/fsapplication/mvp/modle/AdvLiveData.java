package com.nordetra.fsapplication.mvp.modle;

/**
 * The live show that an ad card opens (data of getLiveShowAdInfo / adv_data of a card):
 * live_type 2 is on air, 3 a recording.
 */
public class AdvLiveData {
    public int id;
    public String title;
    public String cover;
    public int live_type;
    public String play_url;
    public String play_url_flv;
    public String roomnum;
    public String host_uid;
    public int thumbup;
    public int memsize;
    public String kai_time;
    public String share_url;
    public int file_type;
    public User user;

    public static class User {
        public String userid;
        public String nickname;
        public String image;
        public String gender;
        public int is_follow;
    }
}
