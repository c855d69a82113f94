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
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "appapi/user/userlogin").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("phone=" + phone + "&pwd=" + URLEncoder.encode(pwd, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject body;
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            body = JsonParser.parseReader(in).getAsJsonObject();
        }
        LoginInfo info = new LoginInfo();
        info.user = new Gson().fromJson(body.get("data"), User.class);
        LoginSession.getInstance().login(info);
        return info.user;
    }
}
