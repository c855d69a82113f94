// Stand-in for Tencent IM's V2TIMManager, written from this project's callers (ZhiboImViewModel, LiveRoom). The
// served com.tencent.imsdk:imsdk needs its native library, which can't load on the JVM. This one relays through
// the IM server at the system property fs.imServerUrl (the backend stand-in's im/ routes): sign-in checks the
// identifier and signature that the app's backend issued, a group must exist there to be joined, sends are
// posted and each signed-in client polls for what others sent to its groups and to it. Callbacks run on the
// main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    private static final int ERR_NETWORK = 6012;
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService io = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "im-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final List<V2TIMSimpleMsgListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String userID;
    private volatile String userSig;
    private volatile String nickName = "";
    private volatile String faceUrl = "";
    private volatile long lastSeq;
    private volatile int logLevel;
    private ScheduledFuture<?> polling;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        logLevel = config == null ? 0 : config.logLevel;
        String server = System.getProperty("fs.imServerUrl");
        if (listener != null) {
            main.post(listener::onConnecting);
            main.post(() -> {
                if (server == null) {
                    listener.onConnectFailed(ERR_NETWORK, "no IM server (fs.imServerUrl)");
                } else {
                    listener.onConnectSuccess();
                }
            });
        }
        return server != null;
    }

    public void unInitSDK() {
        stopPolling();
        log("unInitSDK");
    }

    /**
     * In this stub the status goes straight from V2TIM_STATUS_LOGOUT to V2TIM_STATUS_LOGINED once
     * the server accepts the login. The IM SDK also reports V2TIM_STATUS_LOGINING while a login is
     * under way, and this stub never returns it.
     */
    public int getLoginStatus() {
        return userID == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public String getLoginUser() {
        return userID;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        call(callback, "login", "identifier", userID, "userSig", userSig).run(answer -> {
            this.userID = userID;
            this.userSig = userSig;
            lastSeq = answer.optLong("seq");
            startPolling();
            return null;
        });
    }

    public void logout(V2TIMCallback callback) {
        stopPolling();
        userID = null;
        userSig = null;
        if (callback != null) {
            main.post(callback::onSuccess);
        }
    }

    /**
     * Unlike the IM SDK, which saves the profile on its server, this keeps the nickname and face
     * URL only in memory and attaches them to later sends. Others therefore see them only on
     * messages sent after this call.
     */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        nickName = info.nickName == null ? "" : info.nickName;
        faceUrl = info.faceUrl == null ? "" : info.faceUrl;
        if (callback != null) {
            main.post(callback::onSuccess);
        }
    }

    /**
     * The message argument is ignored here, while the IM SDK sends it along with the join request.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        signed(callback, "join", "groupID", groupID).run(answer -> null);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        signed(callback, "quit", "groupID", groupID).run(answer -> null);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.remove(listener);
    }

    /**
     * The priority argument is ignored here. These send methods also return nothing, whereas the
     * IM SDK's return the new message's ID.
     */
    public void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        send(callback, "groupID", groupID, "type", "text", "data", text);
    }

    public void sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        send(callback, "groupID", groupID, "type", "custom", "data", Base64.encodeToString(customData, Base64.NO_WRAP));
    }

    public void sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        send(callback, "receiver", userID, "type", "custom", "data", Base64.encodeToString(customData, Base64.NO_WRAP));
    }

    private void send(V2TIMValueCallback<V2TIMMessage> callback, String... fields) {
        String[] all = new String[fields.length + 4];
        System.arraycopy(fields, 0, all, 0, fields.length);
        all[fields.length] = "nickName";
        all[fields.length + 1] = nickName;
        all[fields.length + 2] = "faceUrl";
        all[fields.length + 3] = faceUrl;
        Request request = signed(null, "send", all);
        request.value = callback;
        // On success the callback gets an empty V2TIMMessage with no ID, sender or content, unlike
        // the IM SDK, which hands back the message it sent.
        request.run(answer -> new V2TIMMessage());
    }

    // ------------------------------------------------------------ polling

    private synchronized void startPolling() {
        if (polling == null) {
            polling = io.scheduleWithFixedDelay(this::poll, 0, 200, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized void stopPolling() {
        if (polling != null) {
            polling.cancel(false);
            polling = null;
        }
    }

    private void poll() {
        if (userID == null) {
            return;
        }
        try {
            JSONObject answer = post("poll", "identifier", userID, "userSig", userSig, "after", String.valueOf(lastSeq));
            JSONArray messages = answer.optJSONArray("messages");
            for (int i = 0; messages != null && i < messages.length(); i++) {
                JSONObject m = messages.getJSONObject(i);
                lastSeq = Math.max(lastSeq, m.getLong("seq"));
                main.post(() -> deliver(m));
            }
        } catch (Exception e) {
            log("poll failed: " + e);
        }
    }

    private void deliver(JSONObject m) {
        V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo();
        sender.userID = m.optString("sender");
        sender.nickName = m.optString("nickName");
        sender.faceUrl = m.optString("faceUrl");
        String groupID = m.optString("groupID", null);
        String data = m.optString("data");
        boolean text = "text".equals(m.optString("type"));
        for (V2TIMSimpleMsgListener listener : listeners) {
            if (groupID == null) {
                listener.onRecvC2CCustomMessage(m.optString("seq"), sender, Base64.decode(data, Base64.NO_WRAP));
            } else if (text) {
                listener.onRecvGroupTextMessage(groupID, sender.userID, sender, data);
            } else {
                listener.onRecvGroupCustomMessage(groupID, sender.userID, sender, Base64.decode(data, Base64.NO_WRAP));
            }
        }
    }

    // ------------------------------------------------------------ requests

    private interface Answer {
        Object read(JSONObject answer) throws Exception;
    }

    /** One request to the IM server, run on the IM thread, its outcome handed to the callback on the main thread. */
    private class Request {
        final String path;
        final String[] fields;
        V2TIMCallback done;
        V2TIMValueCallback<V2TIMMessage> value;

        Request(String path, String[] fields) {
            this.path = path;
            this.fields = fields;
        }

        void run(Answer read) {
            io.execute(() -> {
                int code;
                String desc;
                try {
                    JSONObject answer = post(path, fields);
                    code = answer.optInt("code", -1);
                    desc = answer.optString("desc");
                    if (code == 0) {
                        Object result = read.read(answer);
                        main.post(() -> {
                            if (done != null) done.onSuccess();
                            if (value != null) value.onSuccess((V2TIMMessage) result);
                        });
                        return;
                    }
                } catch (Exception e) {
                    code = ERR_NETWORK;
                    desc = String.valueOf(e);
                }
                int failed = code;
                String why = desc;
                log(path + " failed: " + failed + " " + why);
                main.post(() -> {
                    if (done != null) done.onError(failed, why);
                    if (value != null) value.onError(failed, why);
                });
            });
        }
    }

    private Request call(V2TIMCallback callback, String path, String... fields) {
        Request request = new Request(path, fields);
        request.done = callback;
        return request;
    }

    /** A request made as the signed-in user; fails when no one is. */
    private Request signed(V2TIMCallback callback, String path, String... fields) {
        String[] all = new String[fields.length + 4];
        all[0] = "identifier";
        all[1] = userID;
        all[2] = "userSig";
        all[3] = userSig;
        System.arraycopy(fields, 0, all, 4, fields.length);
        return call(callback, path, all);
    }

    private JSONObject post(String path, String... fields) throws Exception {
        String server = System.getProperty("fs.imServerUrl");
        if (server == null) {
            throw new IllegalStateException("no IM server (fs.imServerUrl)");
        }
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                form.append(form.length() == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server + path).openConnection();
        http.setDoOutput(true);
        http.setConnectTimeout(5000);
        http.setReadTimeout(5000);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try {
            return new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            http.disconnect();
        }
    }

    private void log(String message) {
        if (logLevel > 0 && logLevel <= V2TIMSDKConfig.V2TIM_LOG_INFO) {
            Log.i("V2TIMManager", message);
        }
    }
}
