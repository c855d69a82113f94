/*
 * Adds a tag string and a ShopExtendInfo extension to BaseDetail.
 */
package com.nordetra.fsapplication.mvp.modle.detail;

import com.nordetra.fsapplication.mvp.modle.shop.ShopExtendInfo;

public class ShopDetail extends BaseDetail {

    public String tag;

    public ShopExtendInfo extend;
}
