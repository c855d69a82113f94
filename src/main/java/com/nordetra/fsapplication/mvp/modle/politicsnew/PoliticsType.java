/*
 * An id and name pair, used for the cate list and for form models.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

public class PoliticsType {
    public int id;
    public String name;
}
