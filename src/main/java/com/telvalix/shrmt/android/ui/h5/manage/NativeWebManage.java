/*
 * Static helpers that build a NativeWebView for an activity, hand it a container ViewGroup, layout
 * params and a CoolIndicatorLayout progress view, and load a URL. The three shorter overloads
 * forward to the six-argument one, passing null for whichever client is left out, so every call
 * runs through the same builder chain.
 */
package com.telvalix.shrmt.android.ui.h5.manage;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.telvalix.web.nativeweb.NativeWebView;
import com.telvalix.web.progress.CoolIndicatorLayout;

public class NativeWebManage {


    public static NativeWebView addWebView(Activity activity,
                                           ViewGroup viewGroup,
                                           ViewGroup.LayoutParams layoutParams,
                                           String url){
        return addWebView(activity, viewGroup, layoutParams, url, null, null);
    }

    public static NativeWebView addWebView(Activity activity,
                             ViewGroup viewGroup,
                             ViewGroup.LayoutParams layoutParams,
                             String url,
                             WebViewClient webViewClient){
        // The WebViewClient and WebChromeClient overloads differ only in their last parameter's
        // type, so a caller passing a bare null literal there gets an ambiguous-call compile error
        // and must cast it.
        return addWebView(activity, viewGroup, layoutParams, url, null, webViewClient);
    }

    public static NativeWebView addWebView(Activity activity,
                             ViewGroup viewGroup,
                             ViewGroup.LayoutParams layoutParams,
                             String url,
                             WebChromeClient webChromeClient){
        return addWebView(activity, viewGroup, layoutParams, url, webChromeClient, null);
    }

    public static NativeWebView addWebView(Activity activity,
                                           ViewGroup viewGroup,
                                           ViewGroup.LayoutParams layoutParams,
                                           String url,
                                           WebChromeClient webChromeClient,
                                           WebViewClient webViewClient){
        // Each call creates a fresh CoolIndicatorLayout from the same activity. All setters run
        // before createNativeWeb, the URL is loaded on the created instance, and build returns the
        // view.
        return NativeWebView.with(activity)
                .setViewGroup(viewGroup)
                .setWebViewLayoutParams(layoutParams)
                .setBaseIndicatorView(new CoolIndicatorLayout(activity))
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .createNativeWeb()
                .loadUrl(url)
                .build();
    }
}
