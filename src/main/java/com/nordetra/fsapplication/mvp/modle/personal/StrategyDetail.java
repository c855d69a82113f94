/*
 * Describes a strategy entry with its author's nickname and image, the linked merchant's id,
 * title, address and type, a distance, a long love count and a share link.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

public class StrategyDetail {

    public long cid;
    public String title;
    public String image;
    public String nickname;
    public String user_image;
    public String tag;
    public String desc;
    public String merchant_title;
    public long merchant_cid;
    public String merchant_address;
    public int merchant_type;
    public String distance;
    public long love;
    public String share_url;
    public int type;
}
