package com.nordetra.fsapplication;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordetra.fsapplication.common.LoginSession;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendServer;

/** Sends the stand-in a request the app makes elsewhere (a like, a favourite), as the signed-in user. */
public final class StandInForm {

    private StandInForm() {
    }

    /** Posts a form (name, value, ...) to the stand-in as the signed-in user and returns the answer. */
    public static JsonObject post(BackendServer backend, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder("sessionid=" + LoginSession.getInstance().getSessionId());
        for (int i = 0; i < form.length; i += 2) {
            body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
