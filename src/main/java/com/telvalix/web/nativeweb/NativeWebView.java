/*
 * Lets a screen host the platform WebView through a builder: set a container, layout params,
 * clients and a loading bar, then call createNativeWeb to attach them, loadUrl to start and build
 * to get the result. createNativeWeb reads the setters' values when it runs, so it must come after
 * them. It should also precede loadUrl so that the first page already has its clients. Only the
 * builder's own clients drive the loading bar.
 */
package com.telvalix.web.nativeweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.telvalix.web.progress.CoolIndicatorLayout;

/**
 * A page shown in the platform's web view inside a screen's container, built with
 * {@link #with(Activity)}: set the container, createNativeWeb, loadUrl, build.
 */
public class NativeWebView {
    /**
     * This field is public, so callers reach the web view directly for anything beyond building.
     */
    public final WebView mWebView;

    private NativeWebView(WebView webView) {
        this.mWebView = webView;
    }

    public static NativeWebBuilder with(Activity activity) {
        return new NativeWebBuilder(activity);
    }

    public static class NativeWebBuilder {
        private final WebView mWebView;
        private ViewGroup mViewGroup;
        private ViewGroup.LayoutParams mLayoutParams;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private CoolIndicatorLayout mIndicator;

        NativeWebBuilder(Activity activity) {
            // The web view exists from the start, so calling build without createNativeWeb gives a
            // view with default settings that sits in no container.
            this.mWebView = new WebView(activity);
        }

        public NativeWebBuilder setViewGroup(ViewGroup viewGroup) {
            this.mViewGroup = viewGroup;
            return this;
        }

        public NativeWebBuilder setWebViewLayoutParams(ViewGroup.LayoutParams layoutParams) {
            this.mLayoutParams = layoutParams;
            return this;
        }

        public NativeWebBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.mWebChromeClient = webChromeClient;
            return this;
        }

        public NativeWebBuilder setWebViewClient(WebViewClient webViewClient) {
            this.mWebViewClient = webViewClient;
            return this;
        }

        public NativeWebBuilder setBaseIndicatorView(CoolIndicatorLayout indicator) {
            this.mIndicator = indicator;
            return this;
        }

        /**
         * Sets the page up (script on, the loading bar following the page, or the clients set on
         * the builder in the place of its own) and puts the web view, with its loading bar over it,
         * into the container.
         */
        public NativeWebBuilder createNativeWeb() {
            mWebView.getSettings().setJavaScriptEnabled(true);
            // A client set on the builder replaces this one, and then page starts and finishes no
            // longer show or hide the bar.
            mWebView.setWebViewClient(mWebViewClient != null ? mWebViewClient : new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // mIndicator is read when the callback runs, not when the client is made.
                    if (mIndicator != null) {
                        mIndicator.show();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (mIndicator != null) {
                        mIndicator.hide();
                    }
                }
            });
            // A chrome client set on the builder replaces this one, and then the bar gets no
            // progress updates.
            mWebView.setWebChromeClient(mWebChromeClient != null ? mWebChromeClient : new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (mIndicator != null) {
                        // A value of 100 makes the bar hide itself, possibly before
                        // onPageFinished; the later hide has no further effect.
                        mIndicator.setProgress(newProgress);
                    }
                }
            });
            // With no container nothing is attached, and the loading bar stays out of every
            // layout.
            if (mViewGroup != null) {
                // The frame stacks the bar over the top of the web view, and both fill its width.
                FrameLayout frame = new FrameLayout(mViewGroup.getContext());
                frame.addView(mWebView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (mIndicator != null) {
                    frame.addView(mIndicator, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // These params size the frame, not the web view; without them the container's
                // defaults apply.
                if (mLayoutParams != null) {
                    mViewGroup.addView(frame, mLayoutParams);
                } else {
                    mViewGroup.addView(frame);
                }
            }
            return this;
        }

        public NativeWebBuilder loadUrl(String url) {
            // A null url is skipped, so the web view keeps whatever it is showing.
            if (url != null) {
                mWebView.loadUrl(url);
            }
            return this;
        }

        public NativeWebView build() {
            return new NativeWebView(mWebView);
        }
    }
}
