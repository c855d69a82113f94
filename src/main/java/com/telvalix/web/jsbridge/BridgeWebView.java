package com.telvalix.web.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.telvalix.web.progress.CoolIndicatorLayout;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A web view whose page can call the app's handlers by name: the page calls
 * {@code window.WebViewBridge.callHandler(name, data, callbackId)}, the handler registered under
 * that name runs on the main thread, and its answer is handed to the page's
 * {@code window.WebViewBridgeCallback(callbackId, data)}.
 */
public class BridgeWebView extends WebView {
    public static final String JS_OBJECT = "WebViewBridge";
    public static final String JS_CALLBACK = "WebViewBridgeCallback";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private CoolIndicatorLayout mIndicator;

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_OBJECT);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler == null) {
            mHandlers.remove(name);
        } else {
            mHandlers.put(name, handler);
        }
    }

    /**
     * The loading bar that follows this view's pages.
     */
    public void setIndicator(CoolIndicatorLayout indicator) {
        this.mIndicator = indicator;
    }

    CoolIndicatorLayout getIndicator() {
        return mIndicator;
    }

    private void dispatch(String name, String data, final String callbackId) {
        BridgeHandler handler = mHandlers.get(name);
        if (handler == null) {
            return;
        }
        handler.handler(data, answer -> {
            String script = "javascript:window." + JS_CALLBACK + " && window." + JS_CALLBACK + "("
                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer == null ? "" : answer) + ")";
            loadUrl(script);
        });
    }

    private class JsInterface {
        @JavascriptInterface
        public void callHandler(final String name, final String data, final String callbackId) {
            mMainHandler.post(() -> dispatch(name, data, callbackId));
        }
    }
}
