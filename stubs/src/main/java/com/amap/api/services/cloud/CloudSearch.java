// Stand-in for AMap search SDK's CloudSearch (the served search SDK asks AMap's own hosts over HTTPS
// with a key the app doesn't ship), written from this project's callers.
// A search of a cloud table's rows around a point: a GET of the cloud table's around search,
// <fs.amapSearchUrl>datasearch/around (the system property defaults to the vendor's host), with the
// table id, the keywords, the bound's centre (center=lon,lat) and radius in metres, the filters
// (filter=field:value, or field:[from,to] for a range, several joined by '+'), and the page
// (limit = page size, page = the query's page number + 1: the app counts pages from 0), answered as
// JSON {status, info, count, datas: [{_id, _name, _address, _location: "lon,lat", _createtime,
// _updatetime, _distance, and the row's own fields}]}.
// Status "1" reaches onCloudSearched with the page (its query, the page count from count) and code
// 1000; any other answer or failure gives a null result and code 1900. Both on the main thread.
// Made before the privacy consent (ServiceSettings), it throws AMapException.
package com.amap.api.services.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.core.WebService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CloudSearch {
    public interface OnCloudSearchListener {
        void onCloudSearched(CloudResult result, int rCode);

        void onCloudItemDetailSearched(CloudItemDetail item, int rCode);
    }

    /** A circle: its centre and radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    /** A table's rows matching the keyword within the bound and the filters, paged. */
    public static class Query {
        private final String tableId;
        private final String keyword;
        private final SearchBound bound;
        private final List<String> filters = new ArrayList<>();
        private int pageSize = 20;
        private int pageNum;

        public Query(String tableId, String keyword, SearchBound bound) {
            this.tableId = tableId;
            this.keyword = keyword;
            this.bound = bound;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** The field equals the value, or lies within a range written "[from,to]". */
        public void addFilterString(String field, String value) {
            filters.add(field + ":" + value);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCloudSearchListener listener;

    public CloudSearch(Context context) throws AMapException {
        ServiceSettings.requireConsent();
    }

    public void setOnCloudSearchListener(OnCloudSearchListener listener) {
        this.listener = listener;
    }

    public void searchCloudAsyn(Query query) {
        new Thread(() -> {
            CloudResult result = null;
            try {
                String url = System.getProperty("fs.amapSearchUrl", "https://yuntuapi.amap.com/") + "datasearch/around"
                        + "?tableid=" + URLEncoder.encode(query.tableId, "UTF-8") + "&keywords=" + URLEncoder.encode(query.keyword, "UTF-8")
                        + "&center=" + query.bound.center.getLongitude() + "," + query.bound.center.getLatitude()
                        + "&radius=" + query.bound.radius + "&filter=" + URLEncoder.encode(String.join("+", query.filters), "UTF-8")
                        + "&limit=" + query.pageSize + "&page=" + (query.pageNum + 1);
                JSONObject answer = WebService.get(url);
                if (answer != null) {
                    ArrayList<CloudItem> items = new ArrayList<>();
                    JSONArray datas = answer.optJSONArray("datas");
                    for (int i = 0; datas != null && i < datas.length(); i++) {
                        items.add(item(datas.getJSONObject(i)));
                    }
                    int count = answer.optInt("count");
                    result = new CloudResult(query, (count + query.pageSize - 1) / query.pageSize, items);
                }
            } catch (Exception e) {
                Log.w("CloudSearch", "cloud search failed", e);
            }
            CloudResult answered = result;
            handler.post(() -> listener.onCloudSearched(answered, answered != null ? WebService.SUCCESS : WebService.FAILED));
        }, "amap-cloud-search").start();
    }

    /** A row of the answer: its system fields (named with '_') and its own fields. */
    private static CloudItem item(JSONObject data) throws Exception {
        CloudItem item = new CloudItem();
        String[] at = data.getString("_location").split(",");
        item.id = data.optString("_id");
        item.point = new LatLonPoint(Double.parseDouble(at[1]), Double.parseDouble(at[0]));
        item.title = data.optString("_name");
        item.snippet = data.optString("_address");
        item.createtime = data.optString("_createtime");
        item.updatetime = data.optString("_updatetime");
        item.distance = data.optInt("_distance");
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.startsWith("_")) {
                item.customfield.put(key, data.optString(key));
            }
        }
        return item;
    }
}
