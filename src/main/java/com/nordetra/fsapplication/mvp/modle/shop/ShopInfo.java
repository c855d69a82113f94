/*
 * Shop detail extending BaseDetail with a distance string and the ShopExtendInfo block.
 */
package com.nordetra.fsapplication.mvp.modle.shop;

import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail;

import java.io.Serializable;

public class ShopInfo extends BaseDetail implements Serializable {
    public String distance;
    public ShopExtendInfo extend;
}
