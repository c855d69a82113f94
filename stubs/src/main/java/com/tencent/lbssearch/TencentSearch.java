// Stand-in for Tencent map SDK's TencentSearch (the Tencent map SDK needs its native code and its
// vendor's servers), written from this project's callers.
// A place search is a GET of the web service's place search, <fs.tencentSearchUrl>ws/place/v1/search
// (the system property defaults to the vendor's host), answered as JSON {status, message, count,
// data: [{id, title, address, category, location: {lat, lng}}]}. Status 0 reaches onSuccess, any
// other answer or failure onFailure, both on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class TencentSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void search(SearchParam param, HttpResponseListener listener) {
        String url = System.getProperty("fs.tencentSearchUrl", "https://apis.map.qq.com/") + "ws/place/v1/search?" + param.toQuery();
        new Thread(() -> {
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                int code = http.getResponseCode();
                if (code != 200) {
                    handler.post(() -> listener.onFailure(code, "HTTP " + code, null));
                    return;
                }
                String body;
                try (InputStream in = http.getInputStream(); Scanner all = new Scanner(in, StandardCharsets.UTF_8.name())) {
                    body = all.useDelimiter("\\A").hasNext() ? all.next() : "";
                }
                JSONObject answer = new JSONObject(body);
                SearchResultObject result = new SearchResultObject();
                result.status = answer.optInt("status", -1);
                result.message = answer.optString("message");
                if (result.status != 0) {
                    handler.post(() -> listener.onFailure(result.status, result.message, null));
                    return;
                }
                result.count = answer.optInt("count");
                JSONArray places = answer.optJSONArray("data");
                for (int i = 0; places != null && i < places.length(); i++) {
                    JSONObject place = places.getJSONObject(i);
                    SearchResultObject.SearchResultData row = new SearchResultObject.SearchResultData();
                    row.id = place.optString("id");
                    row.title = place.optString("title");
                    row.address = place.optString("address");
                    row.category = place.optString("category");
                    JSONObject at = place.getJSONObject("location");
                    row.latLng = new LatLng(at.getDouble("lat"), at.getDouble("lng"));
                    result.data.add(row);
                }
                handler.post(() -> listener.onSuccess(code, result));
            } catch (Exception e) {
                handler.post(() -> listener.onFailure(-1, String.valueOf(e), e));
            }
        }, "tencent-search").start();
    }
}
