/*
 * Callback contract for web-content screens, with a nested static builder for X5 web views. Every
 * callback has an empty default body, so an implementer overrides only the results it handles, and
 * callers can invoke any callback without checks. Each X5WebManage overload fills in the clients
 * it lacks with null and delegates to the six-argument addWebView.
 */
package com.telvalix.shrmt.android.ui.h5;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.telvalix.common.android.base.IBaseView;
import com.telvalix.common.entity.AccountComment;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;
import com.telvalix.web.jsbridge.BridgeWebViewClient;
import com.telvalix.web.progress.CoolIndicatorLayout;
import com.telvalix.web.x5.X5WebView;

import java.util.List;

public interface IWebView extends IBaseView {
    default void onContentDashboardArrived(Content content) {
    }

    default void onContentListArrived(List<Content> dataList) {
    }

    default void onCommentListArrived(List<AccountComment> dataList) {
    }

    default void addIntegralSuccess() {
    }

    default void onLikeSuccess() {
    }

    /**
     * There are two onCollectionSuccess overloads, each an independent no-op by default. An
     * implementer that overrides only one receives nothing from calls made to the other.
     */
    default void onCollectionSuccess(boolean aBoolean) {
    }

    default void onCollectionSuccess() {
    }

    default void onAddReadCountSuccess() {
    }

    default void onCommentLikeSuccess() {
    }

    default void onChannelListArrived(List<Channel> channelArrayList) {
    }

    /**
     * X5WebView构建类
     *
     */
    class X5WebManage {
        /**
         * Passes null for both the chrome client and the bridge client.
         */
        public static X5WebView addWebView(Activity activity, ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams, String url) {
            return addWebView(activity, viewGroup, layoutParams, url, null, null);
        }

        public static X5WebView addWebView(Activity activity, ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams, String url, BridgeWebViewClient webViewClient) {
            return addWebView(activity, viewGroup, layoutParams, url, null, webViewClient);
        }

        /**
         * A literal null as the fifth argument would match both this overload and the
         * BridgeWebViewClient one, and Java rejects the call as ambiguous; a typed variable or a
         * cast selects the overload.
         */
        public static X5WebView addWebView(Activity activity, ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams, String url, WebChromeClient webChromeClient) {
            return addWebView(activity, viewGroup, layoutParams, url, webChromeClient, null);
        }

        public static X5WebView addWebView(Activity activity, ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams, String url, WebChromeClient webChromeClient, BridgeWebViewClient webViewClient) {
            // Builder calls run in this order: container, layout params, progress indicator,
            // clients, createX5Web, loadUrl, build. Each call creates its own CoolIndicatorLayout
            // tied to the given activity.
            return X5WebView.with(activity)
                    .setViewGroup(viewGroup)
                    .setWebViewLayoutParams(layoutParams)
                    .setBaseIndicatorView(new CoolIndicatorLayout(activity))
                    .setWebChromeClient(webChromeClient)
                    .setWebViewClient(webViewClient)
                    .createX5Web()
                    .loadUrl(url)
                    .build();
        }
    }
}
