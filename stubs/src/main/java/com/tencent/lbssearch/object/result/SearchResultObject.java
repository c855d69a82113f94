// Stand-in for Tencent map SDK's SearchResultObject (the Tencent map SDK needs its native code and its vendor's servers), written from this project's callers.
// A place search's answer: its status and message, how many places match, and this page of them.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchResultObject {
    public int status;
    public String message;
    public int count;
    public List<SearchResultData> data = new ArrayList<>();

    public static class SearchResultData {
        public String id;
        public String title;
        public String address;
        public String category;
        public LatLng latLng;
    }
}
