/*
 * Describes a shop entry: a long id, image, type, integer price, address, merchant title and tag,
 * and distance.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

public class ShopDetail {
    public long cid;
    public String image;
    public int type;
    public int price;
    public String address;
    public String merchant_title;
    public String merchant_tag;
    public String distance;
}
