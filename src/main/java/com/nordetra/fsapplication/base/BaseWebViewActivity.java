/*
 * Abstract activity base for screens built around a JS bridge web view. After BaseActivity's
 * onCreate, it finds bridge_webview and enables JavaScript, DOM storage, content access and
 * script-opened windows. It then installs a bridge client, a no-op default handler and a plain
 * WebChromeClient. Finally it passes mBaseView to the subclass through useBridgeWebView. The
 * nested client logs each finished page and turns URLs handed to processTelEvent into an
 * ACTION_VIEW intent.
 */
package com.nordetra.fsapplication.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.widget.jsbridge.BridgeHandler;
import com.nordetra.fsapplication.widget.jsbridge.BridgeWebView;
import com.nordetra.fsapplication.widget.jsbridge.BridgeWebViewClient;
import com.nordetra.fsapplication.widget.jsbridge.CallBackFunction;

/**
 * base基类WebViewActivity
 */

public abstract class BaseWebViewActivity extends BaseActivity{

    /** The screen's web view: the bridge_webview of its layout. */
    protected BridgeWebView mBridgeWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs first because initBridgeWebView relies on findViewById, which only finds
        // bridge_webview once the content view is in place.
        super.onCreate(savedInstanceState);
        initBridgeWebView();
        useBridgeWebView(mBaseView);
    }

    /*URL桥接*/
    public void initBridgeWebView() {
        // Every subclass layout needs a BridgeWebView with the id bridge_webview; otherwise this
        // is null and the next line throws.
        mBridgeWebView = findViewById(R.id.bridge_webview);
        mBridgeWebView.getSettings().setJavaScriptEnabled(true);
        mBridgeWebView.getSettings().setDomStorageEnabled(true);
        mBridgeWebView.getSettings().setAllowContentAccess(true);
        mBridgeWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mBridgeWebView.setWebViewClient(new MyWebViewClient(mBridgeWebView));
        // The default handler ignores data and never calls function, so the page receives no reply
        // through it.
        mBridgeWebView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

            }

        });

        mBridgeWebView.setWebChromeClient(new WebChromeClient());

        // Below KITKAT the web view keeps its default cache mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            //优先使用缓存,无缓存时从网络加载
            mBridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /**
     * Called at the end of onCreate with mBaseView, when mBridgeWebView is already configured.
     */
    public abstract void useBridgeWebView(View view);

    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Logs at error level each time a page finishes loading, after the bridge client's own
            // handling.
            Logger.error("-----------------","onPageFinished");
        }

        @Override
        public boolean processTelEvent(String url) {
            //跳转到拨号界面，同时传递电话号码
            Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(dialIntent);
            return true;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }
}
