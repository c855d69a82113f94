/*
 * Newest list data: a category list, PoliticsItem entries, max_id as a String, and error fields.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

import java.util.List;

public class PoliticsNewestInfo {
    public int error_code;
    public String error_msg;
    public String max_id;
    public List<PoliticsType> cate;
    public List<PoliticsItem> data;
}
