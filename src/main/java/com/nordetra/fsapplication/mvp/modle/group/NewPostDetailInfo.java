/*
 * Post detail with plate, topic, author, image list and like, fav, follow and tip flags. can_share
 * carries a status and an error message for sharing.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

public class NewPostDetailInfo {

    public ShareInfo can_share;
    public boolean is_fav;
    public boolean is_like;
    public String content;
    public Topic topic;
    public int reward_content_prize;
    public int fav;
    public int like;
    public int comment_num;
    public int plate_id;
    /**
     * A string here, unlike the int topic_id in NewPostDetail.
     */
    public String topic_id;
    public String create_time;
    public int id;
    public int create_uid;
    public String share_url;
    public Plate plate;
    public boolean follow;
    public boolean is_tip;
    public PostUser user;
    public List<ImageItem> image;

    public static class ShareInfo {

        public int status;
        public String error_msg;
    }
}
