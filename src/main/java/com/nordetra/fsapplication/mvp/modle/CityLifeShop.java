/*
 * Serializable record for one listing: ids, images, title, description, share link, like count,
 * distance text, poster nickname, tag and a merchant title; distance is kept as a string, not a
 * number.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.io.Serializable;

/**
 * 同城生活 栏目的数据类型
 */
public class CityLifeShop implements Serializable {
    public int create_uid;
    public String image;
    public long id;
    public long merchant_id;  //商家ID
    public String share_url; //分享链接
    public long love; //点赞的数量
    public String distance; //物理距离
    public String chan_name;
    public String desc;
    public String name_image;  ///头像
    public String title;
    public String nickname;  //用户名
    public String tag;//标签
    /**
     * 以下字段为商家
     */
    public String merchant_title;
}
