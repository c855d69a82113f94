// Stand-in for AMap search SDK's PoiSearch (the served search SDK asks AMap's own hosts over HTTPS
// with a key the app doesn't ship), written from this project's callers.
// A place search around a point: a GET of the place web service's around search,
// <fs.amapSearchUrl>v3/place/around (the system property defaults to the vendor's host), with the
// query's keywords and types, the bound's centre (location=lon,lat) and radius in metres, and the
// page (offset = page size, page = the query's page number + 1: the app counts pages from 0),
// answered as JSON {status, info, count, pois: [{id, name, type, address, location: "lon,lat"}]}.
// Status "1" reaches onPoiSearched with the page and code 1000; any other answer or failure gives a
// null result and code 1900. Both on the main thread.
// Made before the privacy consent (ServiceSettings), it throws AMapException.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.core.WebService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** Keywords, a type (AMap's place categories, several joined by '|') and a city, paged. */
    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle: its centre and radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) throws AMapException {
        ServiceSettings.requireConsent();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Query q = query;
        new Thread(() -> {
            PoiResult result = null;
            try {
                String url = System.getProperty("fs.amapSearchUrl", "https://restapi.amap.com/") + "v3/place/around"
                        + "?keywords=" + URLEncoder.encode(q.keyword, "UTF-8") + "&types=" + URLEncoder.encode(q.type, "UTF-8")
                        + "&city=" + URLEncoder.encode(q.city, "UTF-8")
                        + "&location=" + bound.center.getLongitude() + "," + bound.center.getLatitude()
                        + "&radius=" + bound.radius + "&offset=" + q.pageSize + "&page=" + (q.pageNum + 1);
                JSONObject answer = WebService.get(url);
                if (answer != null) {
                    ArrayList<PoiItem> items = new ArrayList<>();
                    JSONArray pois = answer.optJSONArray("pois");
                    for (int i = 0; pois != null && i < pois.length(); i++) {
                        JSONObject poi = pois.getJSONObject(i);
                        String[] at = poi.getString("location").split(",");
                        items.add(new PoiItem(poi.optString("id"), new LatLonPoint(Double.parseDouble(at[1]), Double.parseDouble(at[0])),
                                poi.optString("name"), poi.optString("address")));
                    }
                    result = new PoiResult(q, items);
                }
            } catch (Exception e) {
                Log.w("PoiSearch", "place search failed", e);
            }
            PoiResult answered = result;
            handler.post(() -> listener.onPoiSearched(answered, answered != null ? WebService.SUCCESS : WebService.FAILED));
        }, "amap-poi-search").start();
    }
}
