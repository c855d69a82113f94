package com.nordetra.fsapplication.widget.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of a BridgeWebView: puts the bridge into each page once it has loaded, and hands
 * tel: links to processTelEvent, which a subclass overrides to open the dialer.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("tel:")) {
            return processTelEvent(url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mWebView.injectBridge();
    }

    /** A tel: link; true when it was handled. Left to the WebView here. */
    public boolean processTelEvent(String url) {
        return false;
    }
}
