package com.nordetra.fsapplication;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import stubs.backend.BackendServer;

/**
 * Another seeded user, on another phone: signs in at the backend stand-in and talks in IM groups
 * the way their app's IM client would (broadcast/register, then the IM server's im/ routes), and gives live rooms gifts.
 */
public final class OtherMember {
    private final String session;

    public OtherMember(String phone, String password) throws Exception {
        session = post("appapi/user/userlogin", "phone", phone, "pwd", password)
                .getAsJsonObject("data").get("sessionid").getAsString();
    }

    /** A form POST to the backend stand-in, carrying this member's session. */
    public JsonObject call(String path, String... fields) throws Exception {
        String[] all = new String[fields.length + 2];
        System.arraycopy(fields, 0, all, 0, fields.length);
        all[fields.length] = "sessionid";
        all[fields.length + 1] = session;
        return post(path, all);
    }

    /** Signs in to IM as this member, joins the group and sends it a text message under their name and picture. */
    public void say(String groupId, String text) throws Exception {
        send(groupId, "text", text);
    }

    /**
     * Gives the live room the gift of that name from the gift list, paid in coins, as 打赏 in their app does, and
     * tells the room's IM group what was given (the app's gift message: one gift, type 2).
     */
    public void give(String groupId, String liveId, String giftName) throws Exception {
        for (JsonElement listed : call("appapi/reward/gift", "type", "1").getAsJsonObject("data").getAsJsonArray("gifts")) {
            JsonObject gift = listed.getAsJsonObject();
            if (giftName.equals(gift.get("title").getAsString())) {
                assertEquals(0, call("appapi/reward/add", "type", "7", "gift", gift.get("id").getAsString(),
                        "item_id", liveId, "num", "1").get("error_code").getAsInt());
                JsonObject message = new JsonObject();
                message.addProperty("giftId", gift.get("id").getAsString());
                message.addProperty("giftName", giftName);
                message.addProperty("giftImage", gift.get("image").getAsString());
                message.addProperty("giftNum", 1);
                message.addProperty("type", 2);
                send(groupId, "custom", Base64.getEncoder().encodeToString(message.toString().getBytes(StandardCharsets.UTF_8)));
            }
        }
    }

    private void send(String groupId, String type, String data) throws Exception {
        JsonObject im = call("appapi/broadcast/register").getAsJsonObject("data");
        String[] me = {"identifier", im.get("identifier").getAsString(), "userSig", im.get("userSig").getAsString()};
        assertEquals(0, post("im/login", me).get("code").getAsInt());
        assertEquals(0, post("im/join", me[0], me[1], me[2], me[3], "groupID", groupId).get("code").getAsInt());
        assertEquals(0, post("im/send", me[0], me[1], me[2], me[3], "groupID", groupId,
                "type", type, "data", data, "nickName", im.get("nickname").getAsString(),
                "faceUrl", im.get("image").getAsString()).get("code").getAsInt());
    }

    private static JsonObject post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(BackendServer.shared().baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
