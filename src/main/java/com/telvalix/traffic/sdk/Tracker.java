package com.telvalix.traffic.sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Collects the app's traffic hits (screens and events, with the visitor and the user) and sends
 * them to the traffic server when dispatched; hits that cannot be sent are dropped.
 */
public class Tracker {
    private final String mApiUrl;
    private final OkHttpClient mClient = new OkHttpClient();
    private final List<Map<String, String>> mQueue = new ArrayList<>();
    private String mUserId = "";
    private String mVisitorId = "";

    public Tracker(String apiUrl) {
        this.mApiUrl = apiUrl;
    }

    public synchronized void setUserId(String userId) {
        this.mUserId = userId == null ? "" : userId;
    }

    public synchronized void setVisitorId(String visitorId) {
        this.mVisitorId = visitorId == null ? "" : visitorId;
    }

    /**
     * Queues one hit, tagged with the current visitor and user.
     */
    public synchronized void track(Map<String, String> hit) {
        Map<String, String> params = new LinkedHashMap<>(hit);
        params.put("uid", mUserId);
        params.put("_id", mVisitorId);
        params.put("rec", "1");
        mQueue.add(params);
    }

    /**
     * Sends the queued hits, each as its own request.
     */
    public void dispatch() {
        List<Map<String, String>> hits;
        synchronized (this) {
            hits = new ArrayList<>(mQueue);
            mQueue.clear();
        }
        for (Map<String, String> hit : hits) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> e : hit.entrySet()) {
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            Request request = new Request.Builder().url(mApiUrl).post(body.build()).build();
            mClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }
}
