// Plain stand-in for AMap search SDK's CloudResult, written from this project's callers: a page of
// a cloud search's rows. The cloud search stand-in (see CloudSearch) makes none.
package com.amap.api.services.cloud;

import java.util.ArrayList;

public class CloudResult {
    private CloudSearch.Query query;
    private int pageCount;
    private ArrayList<CloudItem> clouds = new ArrayList<>();

    public CloudSearch.Query getQuery() {
        return query;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<CloudItem> getClouds() {
        return clouds;
    }
}
