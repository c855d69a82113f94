/*
 * Opens WebX5ViewActivity from an activity, either with a prepared WebBundleData or with one built
 * here from a bare URL.
 */
package com.telvalix.shrmt.android.ui.h5;

import android.app.Activity;

public class WebViewActivityUtils {

    public static void startWebViewActivity (Activity activity, WebBundleData webBundleData, boolean displayBottomMenu) {
        // Writes the flag into the caller's own object, so the bundle keeps the new value after
        // the call.
        webBundleData.setDisplayBottomMenu(displayBottomMenu);
        WebX5ViewActivity.startWebViewActivity(activity, webBundleData);
    }

    public static void startWebViewActivity (Activity activity, WebBundleData webBundleData) {
        WebX5ViewActivity.startWebViewActivity(activity, webBundleData);
    }

    public static void startWebViewActivity (Activity activity, String url, boolean displayBottomMenu) {
        // Only url and the bottom-menu flag are set; title stays null, the title image stays
        // shown, and the right image stays hidden.
        WebBundleData webBundleData = new WebBundleData();
        webBundleData.setUrl(url);
        webBundleData.setDisplayBottomMenu(displayBottomMenu);
        WebX5ViewActivity.startWebViewActivity(activity, webBundleData);
    }

}
