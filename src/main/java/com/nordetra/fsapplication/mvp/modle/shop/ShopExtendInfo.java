/*
 * Shop contact and location details, Serializable because ShopInfo holds it and is itself
 * serialized as a whole.
 */
package com.nordetra.fsapplication.mvp.modle.shop;

import java.io.Serializable;

public class ShopExtendInfo implements Serializable {
    public String businessHours;
    public String price;
    public String tel;
    public String address;
    public double lon;
    public double lat;

    /**
     * Prints all six fields, quoting the strings; coordinates never set show as 0.0.
     */
    @Override
    public String toString() {
        return "ShopExtendInfo{" +
                "businessHours='" + businessHours + '\'' +
                ", price='" + price + '\'' +
                ", tel='" + tel + '\'' +
                ", address='" + address + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                '}';
    }
}
