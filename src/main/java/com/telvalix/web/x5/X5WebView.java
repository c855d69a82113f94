package com.telvalix.web.x5;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.telvalix.web.jsbridge.BridgeWebView;
import com.telvalix.web.jsbridge.BridgeWebViewClient;
import com.telvalix.web.progress.CoolIndicatorLayout;

/**
 * A page shown in an X5 bridge web view inside a screen's container, built with
 * {@link #with(Activity)}: set the container and clients, createX5Web, loadUrl, build.
 */
public class X5WebView {
    private final BridgeWebView mWebView;

    private X5WebView(BridgeWebView webView) {
        this.mWebView = webView;
    }

    public static X5WebBuilder with(Activity activity) {
        return new X5WebBuilder(activity);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void reload() {
        mWebView.reload();
    }

    /**
     * Goes back a page if there is one; false when there is none.
     */
    public boolean iSgoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Takes the web view out of its container and frees it.
     */
    public void onDestroy() {
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        if (parent != null) {
            parent.removeView(mWebView);
        }
        mWebView.destroy();
    }

    public static class X5WebBuilder {
        /** The web view being built, for registering handlers before the page loads. */
        public final BridgeWebView bridgeWebView;
        private ViewGroup mViewGroup;
        private ViewGroup.LayoutParams mLayoutParams;
        private WebChromeClient mWebChromeClient;
        private BridgeWebViewClient mWebViewClient;
        private CoolIndicatorLayout mIndicator;

        X5WebBuilder(Activity activity) {
            this.bridgeWebView = new BridgeWebView(activity);
        }

        public X5WebBuilder setViewGroup(ViewGroup viewGroup) {
            this.mViewGroup = viewGroup;
            return this;
        }

        public X5WebBuilder setWebViewLayoutParams(ViewGroup.LayoutParams layoutParams) {
            this.mLayoutParams = layoutParams;
            return this;
        }

        public X5WebBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.mWebChromeClient = webChromeClient;
            return this;
        }

        public X5WebBuilder setWebViewClient(BridgeWebViewClient webViewClient) {
            this.mWebViewClient = webViewClient;
            return this;
        }

        public X5WebBuilder setBaseIndicatorView(CoolIndicatorLayout indicator) {
            this.mIndicator = indicator;
            return this;
        }

        /**
         * Attaches the clients and puts the web view, with its loading bar over it, into the
         * container.
         */
        public X5WebBuilder createX5Web() {
            bridgeWebView.setWebViewClient(mWebViewClient != null ? mWebViewClient : new BridgeWebViewClient(bridgeWebView));
            if (mWebChromeClient != null) {
                bridgeWebView.setWebChromeClient(mWebChromeClient);
            }
            bridgeWebView.setIndicator(mIndicator);
            if (mViewGroup != null) {
                FrameLayout frame = new FrameLayout(mViewGroup.getContext());
                frame.addView(bridgeWebView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (mIndicator != null) {
                    frame.addView(mIndicator, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                if (mLayoutParams != null) {
                    mViewGroup.addView(frame, mLayoutParams);
                } else {
                    mViewGroup.addView(frame);
                }
            }
            return this;
        }

        public X5WebBuilder loadUrl(String url) {
            if (url != null) {
                bridgeWebView.loadUrl(url);
            }
            return this;
        }

        public X5WebView build() {
            return new X5WebView(bridgeWebView);
        }
    }
}
