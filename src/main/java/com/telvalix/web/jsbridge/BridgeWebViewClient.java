/*
 * Shows the loading bar of its bridge web view when a page starts and hides it when the page
 * finishes.
 */
package com.telvalix.web.jsbridge;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.telvalix.web.progress.CoolIndicatorLayout;

/**
 * The page client of a {@link BridgeWebView}: shows its loading bar while a page loads.
 */
public class BridgeWebViewClient extends WebViewClient {
    protected final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.mWebView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The bar is read from the view on every page start, so a bar set or replaced later is
        // still followed; with none set, nothing is shown.
        CoolIndicatorLayout indicator = mWebView.getIndicator();
        if (indicator != null) {
            indicator.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        CoolIndicatorLayout indicator = mWebView.getIndicator();
        if (indicator != null) {
            indicator.hide();
        }
    }
}
