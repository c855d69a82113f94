/*
 * Holder for one goods entry with image, title, price, reprice and link, all kept as Strings.
 */
package com.nordetra.fsapplication.mvp.modle.live;

public class Goods {

    public String image;
    public String title;
    public String price;
    public String reprice;
    public String link;

}
