// Stand-in for AMap search SDK's CloudResult (the served search SDK asks AMap's own hosts over HTTPS
// with a key the app doesn't ship), written from this project's callers.
// One page of a cloud search's rows, with the query that asked for it and the number of pages.
package com.amap.api.services.cloud;

import java.util.ArrayList;

public class CloudResult {
    private final CloudSearch.Query query;
    private final int pageCount;
    private final ArrayList<CloudItem> clouds;

    CloudResult(CloudSearch.Query query, int pageCount, ArrayList<CloudItem> clouds) {
        this.query = query;
        this.pageCount = pageCount;
        this.clouds = clouds;
    }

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
