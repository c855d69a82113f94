/*
 * Holds a name, a link and a long count.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

public class Order {

    public long count;
    public String name;
    public String url;



}
