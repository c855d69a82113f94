/*
 * Turns a failed request into a log entry and a short toast. describe tests the throwable's type
 * in a fixed order, so the first matching branch picks the text.
 */
package com.nordetra.fsapplication.app;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.art.utils.ApiException;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;

/**
 * The app's reaction to a failed request: logs it and tells the user what went wrong (for a
 * server's refusal, the server's own message).
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    private static final String TAG = "ResponseError";

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Log.w(TAG, "request failed", t);
        // The failure is logged even without a context. Only the toast needs one, and the
        // application context ties it to no screen.
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), describe(t), Toast.LENGTH_SHORT).show();
    }

    private static String describe(Throwable t) {
        // An ApiException with a null message falls through the other checks and ends as 未知错误.
        if (t instanceof ApiException && t.getMessage() != null) {
            return t.getMessage();
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            return "请求网络超时";
        } else if (t instanceof HttpException) {
            int code = ((HttpException) t).code();
            if (code == 500) {
                return "服务器发生错误";
            } else if (code == 404) {
                return "请求地址不存在";
            } else if (code == 403) {
                return "请求被服务器拒绝";
            }
            // Any other status shows its number; for example, 502 becomes 请求失败(502).
            return "请求失败(" + code + ")";
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            return "数据解析错误";
        }
        return "未知错误";
    }
}
