/*
 * Shows an article, link or guide page in an embedded WebView, using the id and url intent extras,
 * and lets the user open an annotation dialog on the loaded content. initData checks the extras,
 * sets the title and action, configures the WebView and starts the first load. That load both
 * opens the url and asks the presenter for detail data, which handleMessage stores. The web
 * clients drive the progress bar, retry a failed load once and, in link mode, copy the page title
 * into the title bar. Event bus messages either close the screen with a toast or reset the retry
 * flag and reload.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.event.MessageEvent;
import com.nordetra.fsapplication.event.SaveEvent;
import com.nordetra.fsapplication.mvp.modle.ydcb.BaseDetail;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.widget.AnnotationDialog;
import com.nordetra.fsapplication.widget.TitleBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.badoo.mobile.util.WeakHandler;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class ArticleDetailActivity extends BaseActivity<YDCBPresenter> {

    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private long id;
    private String url;
    private int type;
    private int types;
    private int moduleId;
    private BaseDetail detail;
    /**
     * Limits automatic retries to one per load cycle. Only a SaveEvent clears it before reloading.
     */
    private boolean errorRetried;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        mWebView.setWebViewClient(new DetailWebViewClient());
        mWebView.setWebChromeClient(new DetailChromeClient());
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(FileUtils.getDirPath(32));
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                // Stores the detail the action button needs. Until it arrives, the action does
                // nothing.
                detail = (BaseDetail) message.obj;
                break;
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    private class DetailWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // The first error reloads the same url and later errors are left as they are. For
            // example, two failures in a row lead to a single retry.
            if (!errorRetried) {
                errorRetried = true;
                loadUrl(url);
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The request is cancelled on any certificate error, so such pages do not load.
            sslErrorHandler.cancel();
        }
    }

    private class DetailChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            com.bytedance.applog.tracker.Tracker.onProgressChanged(this, webView, i);
            progressBar.setProgress(i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Only links (moduleId 3) show the page's own title. Other modules keep the fixed
            // title set in initData.
            if (moduleId == 3) {
                titleBar.setTitle(s);
            }
        }
    }

    /**
     * Every value the screen needs travels as an intent extra. The id must be non-zero and the url
     * non-empty, or the screen finishes right after it opens.
     */
    public static void start(Context context,long id, String url, int type, int types, int moduleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("types", types);
        intent.putExtra("moduleId", moduleId);
        context.startActivity(intent);
    }
    private void loadUrl(final String url) {
        // Posting to the handler runs the load and the detail request on a later turn of the
        // message queue, not inside the caller, such as a web client callback.
        new WeakHandler().post(() -> {
            com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, url);
            // Every load also asks for the detail again, so a retry or a SaveEvent refreshes the
            // detail as well as the page.
            requestDetail();
        });
    }

    private void requestDetail() {
        CommonEditorParam param = new CommonEditorParam();
        param.put("cid", id);
        param.put("type", type);
        mPresenter.getVideoDetail(Message.obtain(this,1), param);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_article_detail;
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getLongExtra("id", 0L);
        url = getIntent().getStringExtra("url");
        // Both extras are required. An id of 0 or a null or empty url finishes the screen without
        // configuring the WebView.
        if (id != 0L && url != null && !TextUtils.isEmpty( url)) {
            // The defaults apply only when the caller leaves an extra out: type 1, types 3 and
            // moduleId -1. With -1 no title is set.
            type = getIntent().getIntExtra("type", 1);
            types = getIntent().getIntExtra("types", 3);
            moduleId = getIntent().getIntExtra("moduleId", -1);
            if (moduleId == 3) {
                titleBar.setTitle("链接详情");
            } else if (moduleId == 1) {
                titleBar.setTitle("文章详情");
            } else if (moduleId == 7) {
                titleBar.setTitle("攻略详情");
            }
            titleBar.setActionTextColor("#2D7BE5");
            TitleBar.TitleBarAction2 action = new TitleBar.TitleBarAction2("操作") {
                @Override
                public void performAction(View view) {
                    Log.e("tag","-----------type " + type + " " + types + " " + moduleId);
                    // Tapping before the detail request has answered does nothing.
                    if (detail == null) {
                        return;
                    }
                    AnnotationDialog annotationDialog = AnnotationDialog.create(ArticleDetailActivity.this);
                    // The dialog gets the id from the loaded detail, not the intent id, together
                    // with type and types from the intent.
                    annotationDialog.setContent(detail.id, type, types);
                    annotationDialog.setContentType(moduleId);
                    annotationDialog.show();
                }
            };
            titleBar.addAction(action);

            // The WebView is configured before the first load so its clients already receive the
            // first page's callbacks.
            initWebView();
            loadUrl(url);
        } else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from the container, emptied and destroyed before super.onDestroy,
        // while the fields still refer to the views.
        mContainer.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    @Subscriber
    public void onEvent(MessageEvent event) {
        // Any MessageEvent closes this screen after showing its text.
        shortToast(event.msg);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // As with the platform WebView, pauseTimers affects every WebView in the process, so
        // onResume has to call resumeTimers to undo it.
        mWebView.pauseTimers();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    @Subscriber
    public void onEvent(SaveEvent event) {
        // Resetting the flag gives this reload its own single retry.
        errorRetried = false;
        loadUrl(url);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean useEventBus() {
        // Returns true so that both @Subscriber methods receive events.
        return true;
    }
}
