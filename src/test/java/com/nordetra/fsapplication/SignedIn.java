package com.nordetra.fsapplication;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.personal.User;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendServer;

/** Signs a seeded user in at the backend stand-in and records the session as the login screen does. */
public final class SignedIn {
    private SignedIn() {
    }

    public static User as(String phone, String password) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(BackendServer.shared().baseUrl() + "appapi/user/userlogin").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("phone=" + phone + "&pwd=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        LoginInfo info = new LoginInfo();
        info.user = new Gson().fromJson(answer.get("data"), User.class);
        LoginSession.getInstance().login(info);
        return info.user;
    }

    /** Signs out as the app does, so the next test (same JVM, same LoginSession) starts signed out. */
    public static void out() {
        LoginSession.getInstance().logout();
    }
}
