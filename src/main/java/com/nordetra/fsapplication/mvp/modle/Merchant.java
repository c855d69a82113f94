/*
 * Serializable record of a merchant: location as lat and lon doubles, opening hours, price, an
 * extra info list, phone, address and two flags for following and guest comments.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.mvp.modle.shop.ShopExtendInfo;

import java.io.Serializable;
import java.util.List;

public class Merchant implements Serializable {
    public double lat;
    public String business_hours;//营业时间
    public String price;//商家价格
    public List<ShopExtendInfo> extend;//扩展信息
    public String tel; //电话号码
    public String address; //地址
    public double lon;
    public boolean is_faved; //表示当前商家用户是否关注
    public boolean comment_tourist; //表示当前是否允许游客评论
    private int cid; //当前商家的ID ,似乎没有用
}
