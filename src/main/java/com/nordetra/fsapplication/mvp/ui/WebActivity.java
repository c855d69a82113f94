/*
 * Shows a web page inside an activity, using the URL and optional title passed as intent extras by
 * start. getLayout validates the extras, creates the process-wide session engine if needed and
 * opens a session with a bound client; initData sets the title, configures the WebView and title
 * bar, and starts the load. Resource requests are answered from the session when one exists, and
 * page-finish events are reported back to it. Lifecycle callbacks pause and resume the WebView,
 * and destroy tear down the session and the view.
 */
package com.nordetra.fsapplication.mvp.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.util.JsBridge;
import com.nordetra.fsapplication.util.SonicRuntimeImpl;
import com.nordetra.fsapplication.util.SonicClientImpl;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.NetworkUtils;

public class WebActivity extends SimpleActivity {
    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * False from page start until page finish.
     */
    private boolean pageLoaded;
    /**
     * When true, the next finished page clears the back history and resets this flag.
     */
    private boolean clearHistoryPending;

    private String url;
    private String title;

    private SonicSession sonicSession;
    /**
     * Set in getLayout only when a session was created; while null, loadContent loads the URL
     * directly.
     */
    SonicClientImpl sonicClient = null;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * The left title button steps back through web history and closes the activity only when there
     * is nothing to go back to. Content is loaded only if the network is available at this moment;
     * otherwise no load is started here.
     */
    private void setupTitleBar() {
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (mWebView == null) return;
                if (mWebView.canGoBack())
                    mWebView.goBack();
                else finish();
            }
        });

        if (NetworkUtils.isNetworkAvailable()) {
            loadContent(url);
        }

    }

    private void configureWebView() {
        // Cookies for the target URL are synced before the WebView loads anything.
        LoginSession.getInstance().syncCookies(url);
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);

        settings.setGeolocationEnabled(true);

        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        // Removes an interface name that older WebViews exposed by default.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        // The load time is put into the intent before JsBridge is built with that intent below, so
        // the intent handed to the bridge already carries it.
        getIntent().putExtra("loadUrlTime", System.currentTimeMillis());

        KeyboardUtils.hideSoftInput(this);
        // Below API 17 no bridge is added and the accessibility interfaces are removed; from 17
        // on, JsBridge is exposed under this activity's fully qualified class name.
        if (Build.VERSION.SDK_INT < 17) {
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        } else {
            mWebView.addJavascriptInterface(
                    new JsBridge(sonicClient, getIntent()),
                    WebActivity.class.getName()
            );
        }
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 3.0; en-us; Xoom Build/HRI39) AppleWebKit/534.13 (KHTML, like Gecko) Version/4.0 Safari/534.13" + "xingmu/" + KeyboardUtils.getVersionName() + "/android");
        mWebView.setWebViewClient(new WebViewClientImpl());
        mWebView.setWebChromeClient(new WebChromeClientImpl());

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBlockNetworkImage(false);
        // Loads bypass the HTTP cache even though app cache, DOM storage and databases are
        // enabled.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, HTTPS pages may not load HTTP subresources.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // File access is turned off, including from file URLs, so pages cannot read local files
        // through the WebView.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
    }

    @Override
    protected int getLayout() {
        // Invalid extras end the activity here, and 0 is returned in place of a layout id.
        if (!parseArguments()) {
            finish();
            return 0;
        }

        KeyboardUtils.adjustSoftInput(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // 判断引擎是否创建
        if (!SonicEngine.isGetInstanceAllowed()) {
            // The engine is shared across the process: it is created once with default config and
            // reused by later activities.
            SonicEngine.createInstance(new SonicRuntimeImpl(BaseApplication.getInstance()), new SonicConfig.Builder().build());
        }
        // SonicSession配置参数
        SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
        sessionConfigBuilder.setSupportLocalServer(true);
        // 创建SonicSession
        sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build());
        // When no session is created, no client is bound and sonicClient stays null.
        if (null != sonicSession) {
            sonicSession.bindClient(sonicClient = new SonicClientImpl());
        }


        return R.layout.activity_x5_webview;
    }

    @Override
    protected void initData() {
        // Parses the extras again, which also refreshes url and title from the current intent.
        if (parseArguments()) {
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitle(title);
            }

            configureWebView();
            setupTitleBar();
        } else {
            finish();
        }
    }

    @OnClick({R.id.backView, R.id.forwardView})
    public void onViewClick(View view) {
        if (mWebView == null) return;
        switch (view.getId()) {
            case R.id.backView:
                if (mWebView.canGoBack())
                    mWebView.goBack();
                else super.onBackPressed();
                break;
            case R.id.forwardView:
                if (mWebView.canGoForward())
                    mWebView.goForward();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The session is destroyed and dropped before the WebView is destroyed and detached from
        // rootView, and both happen before the superclass teardown.
        if (sonicSession != null) {
            sonicSession.destroy();
            sonicSession = null;
        }
        KeyboardUtils.destroyWebView(mWebView);
        rootView.removeView(mWebView);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timers are paused together with the view, and onResume resumes both in reverse order.
        mWebView.pauseTimers();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    private class WebViewClientImpl extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Answers with the session's response for this URL when a session exists; returning
            // null lets the WebView fetch the resource itself.
            if (sonicSession != null) {
                return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
            }
            return null;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            // The newer request form is reduced to its URL and handled by the overload above.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            pageLoaded = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // History is cleared only once a page has finished, and only once per pending request.
            if (clearHistoryPending) {
                clearHistoryPending = false;
                mWebView.clearHistory();
            }
            pageLoaded = true;

            if (sonicSession != null) {
                // Reports the finished page to the session so it can complete its own handling of
                // the load.
                sonicSession.getSessionClient().pageFinish(url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links ending in xlsx, docx or pptx open in an online document viewer, with the link
            // appended after src=, and returning true stops the WebView from loading the file
            // itself; for example, a link ending in report.docx is replaced by the viewer page for
            // that link.
            if (url.endsWith("xlsx") || url.endsWith("docx") || url.endsWith("pptx")) {
                com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, "https://view.officeapps.live.com/op/view.aspx?src=" + url);
                return true;
            }
            if (url.startsWith("taian://product/")) {
                int indexpa = url.indexOf('?');
                String productId;
                if (indexpa > -1) {
                    productId = url.substring(16, indexpa);
                } else {
                    productId = url.substring(16);
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view,SslErrorHandler sslErrorHandler,SslError sslError) {
            // Any SSL error cancels the load, so a page with a certificate problem is never shown.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    private class WebChromeClientImpl extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            com.bytedance.applog.tracker.Tracker.onProgressChanged(this, view, newProgress);
            super.onProgressChanged(view, newProgress);
            // The bar is shown on every update and, once progress reaches 100, hidden with its
            // progress reset to 0, so the next load starts from an empty bar.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title is used only when no title came with the extras, and is skipped if it
            // contains "html", "/" or "?", as URL-like titles do; for example "index.html" is
            // ignored while "News" is shown.
            if (TextUtils.isEmpty(WebActivity.this.title)) {
                if (!title.contains("html") && !title.contains("/") && !title.contains("?")) {
                    titleBar.setTitle(title);
                }
            }
        }

    }

    /**
     * Reads url and title from the extras; returns true only for a non-empty url starting with
     * "http", so http and https pass while, for example, a file: URL fails. With no extras, url
     * keeps its earlier value.
     */
    private boolean parseArguments() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                url = bundle.getString("extra_url");
                title = bundle.getString("extra_title");
            }
        }

        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    /**
     * Launches the activity with the extra_url and extra_title extras that parseArguments reads; a
     * null or empty title leaves the page's own title in use.
     */
    public static void start(Context act, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putString("extra_title", title);

        Intent intent = new Intent(act, WebActivity.class);
        intent.putExtras(bundle);
        act.startActivity(intent);
    }

    private void loadContent(String url) {
        // The load is posted rather than run inline, so it happens after the current message has
        // finished.
        new com.badoo.mobile.util.WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                if (url.startsWith("http")) {
                    // With a session client, the client is bound to the WebView and told it is
                    // ready, and no loadUrl call is made here; without one, the URL is loaded
                    // directly.
                    if (sonicClient != null) {
                        sonicClient.bindWebView(mWebView);
                        sonicClient.clientReady();
                    } else {//默认的处理
                        com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, url);
                    }
                } else {
                    // Anything not starting with "http" is rendered as an HTML string in UTF-8.
                    com.bytedance.applog.tracker.Tracker.loadData(mWebView, url, "text/html; charset=UTF-8", null);
                }
            }
        });
    }
}
