/*
 * Complaint or disclosure record with its author, reply, supplements, attachments and ad fields.
 * getItemType picks the adapter item type from the ad flag first, then from the first attachment.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;
import com.nordetra.fsapplication.mvp.modle.Tag;

import java.util.List;

/**
 * 投诉/爆料 信息
 */
public class DiscloseItem implements MultiItemEntity {
    public int id;
    public int create_uid;
    public String title;
    public String content;
    public String image;
    public String create_time;
    public int status;
    public int modelid;
    public String name;     //投诉对象
    public String phone;    //联系电话
    public int type;
    /**
     * Starts at 0, the same as the int default.
     */
    public int cid = 0;
    public int cid_type;
    public int comment;
    public int tag_id;
    public String share;
    public boolean is_fav;
    public boolean is_like;
    public int likes;
    public String address;
    public String video_url;
    public String video_image;
    public String url;
    /**
     * Follow-up entries, each a full DiscloseItem, so nesting can recur.
     */
    public List<DiscloseItem> supplements; //补充
    public List<DiscloseAttach> attach;
    public int supplement;
    public DiscloseReply reply;
    public List<Tag> tags;
    public AdvLiveData adv_data;
    public int adv_type;
    public int live_type;
    public DiscloseIndexTag tag;
    public DiscloseUser user;
    @Override
    public int getItemType() {
        // 广告
        if (adv_type > 0) return 110;
        // When there is no ad, the first attachment's type decides: attach types [2, 1] give 2,
        // and a null or empty attach gives 0.
        if (attach != null && !attach.isEmpty()) {
            return attach.get(0).type;
        } else {
            return 0;
        }
    }
}
