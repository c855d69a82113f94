// Part of the AMap search stand-in, not an SDK class: the one request that the stand-in's place
// search (PoiSearch) and cloud search (CloudSearch) make to their web service, and their answer codes.
package com.amap.api.services.core;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public final class WebService {
    public static final int SUCCESS = 1000;
    public static final int FAILED = 1900;

    private WebService() {
    }

    /** The JSON answer of a GET of the address when it is HTTP 200 with status "1", else null. */
    public static JSONObject get(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        if (http.getResponseCode() != 200) {
            return null;
        }
        String body;
        try (InputStream in = http.getInputStream(); Scanner all = new Scanner(in, StandardCharsets.UTF_8.name())) {
            body = all.useDelimiter("\\A").hasNext() ? all.next() : "";
        }
        JSONObject answer = new JSONObject(body);
        return "1".equals(answer.optString("status")) ? answer : null;
    }
}
