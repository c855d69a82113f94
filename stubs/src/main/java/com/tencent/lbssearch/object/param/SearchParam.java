// Stand-in for Tencent map SDK's SearchParam (the Tencent map SDK needs its native code and its vendor's servers), written from this project's callers.
// A place search: a keyword within a region (a city, searched around a centre), paged.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchParam {
    private String keyword = "";
    private Region boundary;
    private int pageIndex = 1;
    private int pageSize = 10;

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam boundary(Region boundary) {
        this.boundary = boundary;
        return this;
    }

    public SearchParam pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SearchParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** The web service's query: keyword, boundary=region(city,1,lat,lng), page_size, page_index. */
    public String toQuery() {
        try {
            return "keyword=" + URLEncoder.encode(keyword, "UTF-8")
                    + (boundary == null ? "" : "&boundary=" + URLEncoder.encode(boundary.toString(), "UTF-8"))
                    + "&page_size=" + pageSize + "&page_index=" + pageIndex;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Region {
        private String city = "";
        private LatLng center;

        public Region poi(String city) {
            this.city = city == null ? "" : city;
            return this;
        }

        public Region center(LatLng center) {
            this.center = center;
            return this;
        }

        @Override
        public String toString() {
            return "region(" + city + ",1" + (center == null ? "" : "," + center.latitude + "," + center.longitude) + ")";
        }
    }
}
