/*
 * Sends every request as an asynchronous JSON POST through one shared OkHttp client and turns each
 * answer into a call on Callback. request sends the body bare, while requestWithSign adds the
 * userid and token headers last stored by setUserIdAndToken. Both go through post, which reads the
 * whole body, checks the HTTP status and then unwraps the envelope before choosing onSuccess or
 * onFailure.
 */
package com.nordetra.fsapplication.ydzb.common.net;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * JSON requests to the live-show room server (AppConstants.roomServerUrl). Bodies are posted as
 * JSON; answers use the app's envelope {error_code, error_msg, data}, 0 meaning success. Signed
 * requests carry the user id and token that the room server gave at login. Callbacks run on
 * OkHttp's thread.
 */
public class TCHTTPMgr {

    /**
     * When a callback is given, one of its two methods is called for the request. A null callback
     * still sends the request but drops the answer.
     */
    public interface Callback {
        void onSuccess(JSONObject data);

        void onFailure(int errCode, String errMsg);
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static TCHTTPMgr instance;

    /**
     * Connecting and reading each give up after 10 s, and such a timeout arrives as onFailure(-1,
     * ...).
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * These are volatile, so values set on one thread are seen by requests built on another.
     */
    private volatile String userId = "";
    private volatile String token = "";

    public static synchronized TCHTTPMgr getInstance() {
        if (instance == null) {
            instance = new TCHTTPMgr();
        }
        return instance;
    }

    /**
     * Called after login (and with empty values at logout); later signed requests carry them.
     */
    public void setUserIdAndToken(String userId, String token) {
        // Nulls become empty strings because OkHttp does not accept null header values.
        this.userId = userId == null ? "" : userId;
        this.token = token == null ? "" : token;
    }

    public void request(String url, JSONObject body, Callback callback) {
        post(new Request.Builder().url(url), body, callback);
    }

    public void requestWithSign(String url, JSONObject body, Callback callback) {
        post(new Request.Builder().url(url).header("userid", userId).header("token", token), body, callback);
    }

    private void post(Request.Builder builder, JSONObject body, Callback callback) {
        // A null body is posted as an empty JSON object.
        String json = body == null ? "{}" : body.toString();
        client.newCall(builder.post(RequestBody.create(JSON, json)).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // Network errors and timeouts use code -1 with the exception text.
                    callback.onFailure(-1, e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whole before close, so the response is released even when no
                // callback wants the answer.
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                if (callback == null) {
                    return;
                }
                if (!response.isSuccessful()) {
                    // A non-2xx HTTP answer reports the HTTP status code and reason phrase without
                    // parsing the body.
                    callback.onFailure(response.code(), response.message());
                    return;
                }
                try {
                    JSONObject result = new JSONObject(text);
                    // A missing error_code counts as -1, which is a failure.
                    int code = result.optInt("error_code", -1);
                    if (code == 0) {
                        JSONObject data = result.optJSONObject("data");
                        // Example: {error_code: 0} with no data gives onSuccess with an empty
                        // object, so onSuccess never receives null. {error_code: 3, error_msg: x}
                        // gives onFailure(3, x).
                        callback.onSuccess(data == null ? new JSONObject() : data);
                    } else {
                        callback.onFailure(code, result.optString("error_msg"));
                    }
                } catch (JSONException e) {
                    // A body that isn't a JSON object also reports -1, with the parse error text.
                    callback.onFailure(-1, e.toString());
                }
            }
        });
    }
}
