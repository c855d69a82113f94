package com.nordetra.fsapplication.common;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.personal.User;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendServer;

/** Signs a seed user in on the backend stand-in (the password login's request) and in LoginSession. */
public final class TestSignIn {

    private TestSignIn() {
    }

    public static User as(BackendServer backend, String phone, String pwd) throws Exception {
        LoginInfo info = new LoginInfo();
        info.user = new Gson().fromJson(post(backend, "appapi/user/userlogin", "phone", phone, "pwd", pwd).get("data"), User.class);
        LoginSession.getInstance().login(info);
        return info.user;
    }

    /** Posts a form (name, value, ...) to the stand-in as the signed-in user and returns the answer. */
    public static JsonObject post(BackendServer backend, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder("sessionid=" + LoginSession.getInstance().getSessionId());
        for (int i = 0; i < form.length; i += 2) {
            body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
