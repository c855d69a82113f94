/*
 * Static helpers that build an X5WebView, a WebView on the Tencent X5 SDK, for an activity. Each
 * gives it a container ViewGroup, layout params and a CoolIndicatorLayout progress view, then
 * loads a URL. The shorter overloads forward to the six-argument one with null for the missing
 * client. The chrome client is the X5 SDK type and the page client a BridgeWebViewClient.
 */
package com.telvalix.shrmt.android.ui.h5.manage;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.telvalix.web.jsbridge.BridgeWebViewClient;
import com.telvalix.web.progress.CoolIndicatorLayout;
import com.telvalix.web.x5.X5WebView;

public class X5WebManage {


    public static X5WebView addWebView(Activity activity,
                                       ViewGroup viewGroup,
                                       ViewGroup.LayoutParams layoutParams,
                                       String url){
        return addWebView(activity, viewGroup, layoutParams, url, null, null);
    }

    public static X5WebView addWebView(Activity activity,
                             ViewGroup viewGroup,
                             ViewGroup.LayoutParams layoutParams,
                             String url,
                             BridgeWebViewClient bridgeWebViewClient){
        // This and the WebChromeClient overload differ only in the last parameter's type, so a
        // bare null argument would not compile without a cast.
        return addWebView(activity, viewGroup, layoutParams, url, null, bridgeWebViewClient);
    }

    public static X5WebView addWebView(Activity activity,
                             ViewGroup viewGroup,
                             ViewGroup.LayoutParams layoutParams,
                             String url,
                             WebChromeClient webChromeClient){
        return addWebView(activity, viewGroup, layoutParams, url, webChromeClient, null);
    }

    public static X5WebView addWebView(Activity activity,
                                       ViewGroup viewGroup,
                                       ViewGroup.LayoutParams layoutParams,
                                       String url,
                                       WebChromeClient webChromeClient,
                                       BridgeWebViewClient bridgeWebViewClient){
        // All settings are applied before createX5Web, and loadUrl runs on the created instance
        // before build hands back the view.
        return X5WebView.with(activity)
                .setViewGroup(viewGroup)
                .setWebViewLayoutParams(layoutParams)
                .setBaseIndicatorView(new CoolIndicatorLayout(activity))
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(bridgeWebViewClient)
                .createX5Web()
                .loadUrl(url)
                .build();
    }
}
