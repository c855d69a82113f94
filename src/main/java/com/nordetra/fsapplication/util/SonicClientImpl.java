/*
 * Passes Sonic's load requests on to an X5 WebView that has to be bound with bindWebView first.
 * Until then, or after binding null, every request is silently dropped.
 */
package com.nordetra.fsapplication.util;

import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;

/**
 * Sonic session client that loads what the session hands it into the bound X5 WebView.
 */
public class SonicClientImpl extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        if (webView != null) {
            // The extraData bundle is ignored; only the url reaches the WebView.
            webView.loadUrl(url);
        }
    }

    @Override
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding,
                                             String historyUrl, HashMap<String, String> headers) {
        // The headers are dropped; the data loads exactly as through loadDataWithBaseUrl.
        loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
