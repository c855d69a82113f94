package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.Position;
import com.nordetra.fsapplication.mvp.modle.detail.NewsDetail;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.MainMapEnterActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.widget.dialog.NewPageSettingDialog;
import com.nordetra.fsapplication.widget.dialog.NewsSettingDialog;
import com.nordetra.fsapplication.widget.dialog.SetReadDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.badoo.mobile.util.WeakHandler;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.art.utils.NetworkUtils;
import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.mvp.Message;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Implements the read-mode listener so SetReadDialog reports its choice through onModeSelected;
 * account, mPresenter, bottomBar2, contentType and requestBusy are not declared here and come from
 * CommonBottomActivity.
 */
public class WebNewsPageActivity extends CommonBottomActivity implements SetReadDialog.OnReadModeListener {
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.news_reporter)
    TextView mNewsReporterTxt;
    @BindView(R.id.font_icon)
    ImageView mFontImage;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_img)
    ImageView mUserImage;
    @BindView(R.id.coin)
    RelativeLayout mCoin;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private long newsId;
    private String newsUrl;
    private String pageTitle;
    /**
     * Two halves of a readiness gate: the page client sets pageFinished, handleMessage sets
     * newsLoaded, and whichever is set last calls stateMain.
     */
    private boolean pageFinished;
    private boolean newsLoaded;
    private SetReadDialog setReadDialog;
    private NewsSettingDialog newsSettingDialog;
    private NewPageSettingDialog pageSettingDialog;
    /**
     * Set when the page asks for the bottom comment bar to be hidden.
     */
    private boolean commentHidden;

    /**
     * Article detail from the presenter; null until the first detail message reaches
     * handleMessage, which is why the title-bar action checks it.
     */
    private NewsDetail newsDetail;
    /**
     * Reused by every loadUrl call and cleared at its start, so session headers from an own-host
     * load never carry over to another URL.
     */
    private HashMap<String, String> requestHeaders = new HashMap<String, String>();

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // A false result finishes the activity before any view is touched; contentType is then
        // forced to 0, replacing the extra_type value just read.
        if (readIntentExtras()) {
            contentType = 0;

            // The settings icon opens an option dialog for the current article and does nothing
            // until the detail has loaded, since the dialog needs newsDetail.id.
            TitleBar.TitleBarAction titleAction = new TitleBar.TitleBarAction(R.drawable.news_set_icon) {
                @Override
                public void performAction(View view) {
                    if(newsDetail == null) {
                        return;
                    }
                    // Each dialog is created once on first use and reused on later taps.
                    if(newsSettingDialog == null) {
                        newsSettingDialog = NewsSettingDialog.create(WebNewsPageActivity.this);
                    }
                    newsSettingDialog.setTarget(newsDetail.id,new NewsSettingDialog.OnNewsOptionListener() {
                        @Override
                        public void onClick(int opt) {
                            // Option 1 opens font settings and option 2 the read-mode dialog,
                            // whose choice returns through onModeSelected; other values are
                            // ignored.
                            if(opt == 1) {
                                onFontSetting();
                            } else if(opt == 2) {
                                if(setReadDialog == null) {
                                    setReadDialog = SetReadDialog.newInstance(WebNewsPageActivity.this);
                                }
                                setReadDialog.setListener(WebNewsPageActivity.this);
                                setReadDialog.show();
                            }
                        }
                    });
                    newsSettingDialog.show();
                }
            };

            titleBar.addAction(titleAction);
            // The WebView must have its settings, clients and JS bridge in place before
            // setupListeners triggers the first loadUrl; the detail request in loadNews then runs
            // alongside the page load.
            configureWebView();
            setupListeners();
            loadNews();
        } else {
            finish();
        }
    }

    /**
     * Shows the coin button only when the detail carries a score; newsDetail must already be set,
     * as it is when handleMessage calls this.
     */
    private void updateCoinVisibility() {
        if (newsDetail.score != null) {
            mCoin.setVisibility(View.VISIBLE);
        } else {
            mCoin.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        // The back arrow walks back through the WebView history and closes the screen only when
        // there is none, the same rule as onBackPressed.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if(mWebView == null) {
                    return;
                }
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        mCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Logged-in users get the score action; anyone else is sent to the login screen.
                if (account.isLoggedIn()) {
                    onScoreClick();
                } else {
                    LoginActivityX.start(WebNewsPageActivity.this);
                }
            }
        });
        // Without a network the page is not loaded here, but the detail request from loadNews
        // still goes out afterwards.
        if(NetworkUtils.isNetworkAvailable()) {
            loadUrl(newsUrl);
        }
    }

    private void configureWebView() {
        // Session cookies are synced into the WebView only for the app's own host.
        if (AppConstants.isOwnHost(newsUrl)) {
            LoginSession.getInstance().syncCookies(newsUrl);
        }
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript is required for the "app" bridge and for the javascript: calls made in
        // onEvent, onModeSelected and the get/user link.
        settings.setJavaScriptEnabled(true);
        KeyboardUtils.hideSoftKeyboard(this);
        // Exposes ShareJsInterface to page scripts as the global object app, for whatever page is
        // loaded in this view, including followed links.
        mWebView.addJavascriptInterface(new ShareJsInterface(), "app");
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends the app version name and "/android" to a fixed user-agent string.
        settings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 3.0; en-us; Xoom Build/HRI39) AppleWebKit/534.13 (KHTML, like Gecko) Version/4.0 Safari/534.13xingmu/" + KeyboardUtils.getVersionName()
                + "/android");
        // UrlInterceptClient handles navigation, SSL errors and the app scheme; ChromeClient
        // handles progress and file choosing.
        mWebView.setWebViewClient(new UrlInterceptClient());
        mWebView.setWebChromeClient(new ChromeClient());

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBlockNetworkImage(false);
        // Pages are fetched from the network on every load instead of from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Mixed-content mode exists from API 21 on; older versions skip it. Compatibility mode
        // lets a secure page load some insecure content.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // File access is switched off, so pages cannot read local files through file URLs.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
    }

    /**
     * The launch helpers chain down to launchFull: launch passes type 0, and launchWithType passes
     * true for the boolean extra.
     */
    public static void launch(Context context, long id, String url, String title) {
        launchWithType(context, id, url, title, 0);
    }

    public static void launchWithType(Context context, long id, String url, String title, int type) {
        launchFull(context, id, url, title, type, true);
    }

    /**
     * Packs the arguments under the extra keys that readIntentExtras reads back on start.
     */
    public static void launchFull(Context context, long id, String url, String title, int type, boolean booleninfo) {
        Bundle params = new Bundle();
        params.putLong("extra_id", id);
        params.putString("extra_url", url);
        params.putString("extra_title", title);
        params.putInt("extra_type", type);
        params.putBoolean("extra_booleninfo", booleninfo);
        Intent intent = new Intent(context, WebNewsPageActivity.class);
        intent.putExtras(params);
        context.startActivity(intent);
    }

    /**
     * Pending file-chooser callbacks from the page: uploadCallback comes from openFileChooser and
     * uploadCallbackArray from onShowFileChooser. onActivityResult answers whichever is set and
     * then clears it.
     */
    ValueCallback<Uri> uploadCallback;
    ValueCallback<Uri[]> uploadCallbackArray;

    private class ChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the app will answer filePathCallback later, from
            // onActivityResult.
            uploadCallbackArray = filePathCallback;
            openImageChooser();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            com.bytedance.applog.tracker.Tracker.onProgressChanged(this, view, newProgress);
            // The bar is shown on every update and hidden and reset to 0 at 100, so the next load
            // starts from an empty bar.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if(!TextUtils.isEmpty(pageTitle)){
                if(!title.contains("html") && !title.contains("/") && !title.contains("?")){
                }
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // Single-file chooser path: its result reaches the page as one Uri through
            // onActivityResult.
            uploadCallback = valueCallback;
            openImageChooser();
        }

    }

    // 仅向本站页面提供用户信息
    private class UrlInterceptClient extends WebViewClient {
        /**
         * Returning null lets the WebView fetch every resource itself; the Lollipop overload below
         * delegates here with the request's URL.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
            return shouldInterceptRequest(view, webResourceRequest.getUrl().toString());
        }

        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // Clearing pageFinished on each navigation re-arms the gate, so stateMain waits for
            // the new page.
            pageFinished = false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // stateMain runs now only if the detail has already arrived; otherwise handleMessage
            // calls it when the detail comes in.
            pageFinished = true;
            if(newsLoaded) {
                stateMain();
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling the handler stops the load on any certificate error instead of
            // proceeding.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }

        // Handles the xmnews:// links the page uses to call into the app
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("xmnews://")) {
                Uri uri = Uri.parse(url);
                String path;
                int i = url.indexOf('?');
                if (i > -1) {
                    path = url.substring("xmnews://".length(), i);
                } else {
                    path = url.substring("xmnews://".length());
                }

                // Hides the bottom comment bar and consumes the link; showCommentButton below only
                // makes the bar visible again and leaves commentHidden set.
                if (url.startsWith("xmnews://hiddenCommentButton")) {
                    bottomBar2.setVisibility(View.GONE);
                    commentHidden = true;
                    return true;
                }

                if (url.startsWith("xmnews://showCommentButton")) {
                    bottomBar2.setVisibility(View.VISIBLE);
                    return true;
                }

                String commentId = "";
                if (url.startsWith("xmnews://xingmu/")) {
                    String[] segments = path.split("/");
                    String signedContent =  url.substring(url.indexOf('=') + 1);
                    String target = URLDecoder.decode(signedContent);

                    WebNewsPageActivity.launch(WebNewsPageActivity.this, Long.valueOf(segments[1]), target, "");

                    return true;
                }

                // Links under strategy/, image/ and video/ skip every handler in this block;
                // unless a check further down matches, they reach the default handling at the end.
                // Links under browser?url= and shop/ get the same treatment from the inner checks.
                if (!url.startsWith("xmnews://strategy/") && !url.startsWith("xmnews://image/") && !url.startsWith("xmnews://video/")) {
                    if (url.startsWith("xmnews://user/index")) {
                        if (account.isLoggedIn()) {
                            String[] segments = path.split("/");

                            // The last path segment is the user id; for example, user/index/77
                            // opens the home page of user 77.
                            String uid = segments[segments.length - 1];
                            PersonalHomePageActivity.start(WebNewsPageActivity.this, 1, uid);
                        } else {
                            LoginActivityX.start(WebNewsPageActivity.this);
                        }
                        return true;
                    }

                    if (url.startsWith("xmnews://comments/")) {
                        // Segment 1 is the article id for the comment list; the author id is read
                        // from newsDetail, which must be loaded by then.
                        String[] segments = path.split("/");
                        CommentListActivity.launch(WebNewsPageActivity.this, Long.valueOf(segments[1]), 0, String.valueOf(newsDetail.user.id), 0);
                        return true;
                    }

                    if (!url.startsWith("xmnews://browser?url=")) {
                        if (url.startsWith("xmnews://share/sina")) {
                            // Each share link passes a fixed channel name to shareContent and is
                            // consumed.
                            shareContent("weibo");
                            return true;
                        }

                        if (url.startsWith("xmnews://share/wxfriend")) {
                            shareContent("wechat_timeline");
                            return true;
                        }

                        if (url.startsWith("xmnews://share/weixin")) {
                            shareContent("wechat");
                            return true;
                        }

                        if (url.startsWith("xmnews://share/qq")) {
                            shareContent("qq");
                            return true;
                        }

                        if (url.startsWith("xmnews://phone/")) {
                            // Dials segment 1 as the number; if the dialer cannot be started, a
                            // toast is shown instead of crashing.
                            String[] segments = path.split("/");
                            Uri tel = Uri.parse("tel:" + segments[1]);
                            Intent it = new Intent(Intent.ACTION_DIAL, tel);
                            it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            try {
                                startActivity(it);
                            } catch (Exception e) {
                                shortToast(R.string.error_default);
                            }
                            return true;
                        }

                        if (url.startsWith("xmnews://map/")) {
                            // Expects latitude, longitude, name and address as segments 1 to 4,
                            // with the last two URL-encoded. For example,
                            // map/30.5/114.3/Cafe/Main%20St gives the address "Main St". Fewer
                            // than five segments shows an invalid-position toast.
                            String[] segments = path.split("/");
                            if (segments.length >= 5) {
                                Position poi = new Position();
                                poi.setLat(Double.valueOf(segments[1]));
                                poi.setLon(Double.valueOf(segments[2]));
                                poi.setName(URLDecoder.decode(segments[3]));
                                poi.setAddress(URLDecoder.decode(segments[4]));

                                MainMapEnterActivity.EnterBuilder builder = new MainMapEnterActivity.EnterBuilder(WebNewsPageActivity.this, 0);
                                builder.setPoi(poi);
                                builder.launch();
                            } else {
                                shortToast(R.string.invalid_position);
                            }
                            return true;
                        }

                        // love and notLove links are consumed with no action, so the WebView does
                        // not try to load them.
                        if (url.startsWith("xmnews://love/")) {
                            return true;
                        }

                        if (url.startsWith("xmnews://notLove/")) {
                            return true;
                        }

                        if (!url.startsWith("xmnews://shop/")) {
                            // Only an exact match triggers the score action; longer links starting
                            // with addScore fall through.
                            if(url.equals("xmnews://addScore")){
                                onScoreClick();
                                return true;
                            }

                            if (url.startsWith("xmnews://content_image")) {
                                // Opens the article's images full screen, starting at the index in
                                // segment 1, or at 0 when it is absent. For example,
                                // content_image/2 starts on the third image.
                                String[] segments = path.split("/");
                                if (segments.length >= 2) {
                                    ArrayList<String> images = new ArrayList<>();
                                    images.addAll(newsDetail.imgs);
                                    BigImageViewActivity.launch(WebNewsPageActivity.this, images, Integer.valueOf(segments[1]), true);
                                } else {
                                    ArrayList<String> images = new ArrayList<>();
                                    images.addAll(newsDetail.imgs);
                                    BigImageViewActivity.launch(WebNewsPageActivity.this, images, 0, true);
                                }
                                return true;
                            }
                        }
                    }
                }

                // Reached only by app links that matched none of the handlers above; opens the
                // score list for this article.
                if(url.equals("xmnews://addScoreList")) {
                    ScoreListActivity.start(WebNewsPageActivity.this, newsDetail.id, "已拾取", 0);
                    return true;
                }

                // recommend/<id>/<type>: type 1 loads that article's content page in this view and
                // calls loadNews again, while any other type goes to ActionRouter and this screen
                // closes. With fewer than three segments the link is consumed and nothing happens.
                if(url.startsWith("xmnews://recommend")){
                    String[] segments = path.split("/");
                    if(segments.length >= 3){
                        if(Integer.valueOf(segments[2]) == 1){
                            loadUrl(AppConstants.webBaseUrl+"news/content/"+segments[1]);
                            loadNews();
                        } else {
                            ActionRouter.route(Integer.valueOf(segments[2]),WebNewsPageActivity.this, Integer.valueOf(segments[1]),"","","");
                            WebNewsPageActivity.this.finish();
                        }
                    }
                    return true;
                }

                // Segment 3, when present, is the comment being replied to; for example,
                // detail/xingmu/comment/55 gives 55. Guests go straight to the dialog only when
                // comment_tourist is 1; otherwise login runs first, and the listener's onLogout
                // opens the reply dialog.
                if (url.startsWith("xmnews://detail/xingmu/comment")) {
                    String[] segments = path.split("/");
                    if (segments.length > 3) {
                        commentId = segments[3];
                    }
                    String username = uri.getQueryParameter("username");
                    if (!account.isLoggedIn() && newsDetail.comment_tourist != 1) {
                        // commentId is reassigned above, so it is copied into a final local that
                        // the anonymous listener can capture.
                        final String replyTo = commentId;
                        LoginActivityX.startWithListener(WebNewsPageActivity.this, new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context context) {
                                CommentDialog dialog = CommentDialog.create(WebNewsPageActivity.this);
                                dialog.replyToUser(newsId, Long.valueOf(replyTo), username, 0);
                                dialog.show();
                            }

                            @Override
                            public void onSessionCleared() {

                            }
                        });
                    } else {
                        showCommentDialog();
                    }
                    return true;
                }

                if (url.startsWith("xmnews://get/user")) {
                    // The user's id, phone, nickname and client info go to the page's revelationid
                    // function only when the current page is on the app's own host; other pages
                    // get the link consumed and nothing sent.
                    if (!AppConstants.isOwnHost(view.getUrl()))
                        return true;
                    if (!account.isLoggedIn()) {
                        // Without a session, the data is sent from the login listener's onLogout
                        // callback. The page is then reloaded through loadUrl so the session
                        // headers go with it.
                        LoginActivityX.startWithListener(WebNewsPageActivity.this, new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context context) {
                                com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, "javascript:revelationid(" + JSONObject.quote(String.valueOf(account.getUser().id)) + "," + JSONObject.quote(String.valueOf(account.getUser().phone)) + "," + JSONObject.quote(String.valueOf(account.getUser().nickname)) + "," + JSONObject.quote(String.valueOf(KeyboardUtils.getClientInfo())) + ")");
                                loadUrl(mWebView.getUrl());
                            }

                            @Override
                            public void onSessionCleared() {

                            }
                        });
                        return true;
                    }
                    // Each value passes through JSONObject.quote, so it reaches the page as a
                    // quoted JavaScript string literal.
                    com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, "javascript:revelationid(" + JSONObject.quote(String.valueOf(account.getUser().id)) + "," + JSONObject.quote(String.valueOf(account.getUser().phone)) + "," + JSONObject.quote(String.valueOf(account.getUser().nickname)) + "," + JSONObject.quote(String.valueOf(KeyboardUtils.getClientInfo())) + ")");
                    loadUrl(mWebView.getUrl());
                    if(url.startsWith("xmnews://score")){
                        if(url.equals("xmnews://score")){
                            if(newsDetail == null){
                                return true;
                            }
                            if((account.isLoggedIn()) && newsDetail.is_reward == 1){
                                shortToast("您已经打赏过该文章");
                            }
                            return true;
                        }
                        if(url.startsWith("xmnews://scoreList")){
                            ScoreListActivity.start(WebNewsPageActivity.this ,newsDetail.id, "打赏者",0);
                        }
                    }
                    return true;
                }
            }

            // Non-app links, and app links that no branch consumed, get the default WebViewClient
            // handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Page scripts call these methods on a WebView background thread, so the share menu is posted
     * to the UI thread with runOnUiThread; both methods open the same menu.
     */
    final class ShareJsInterface {
        @JavascriptInterface
        public void showShareButton(final String shareTitle, final String sharePic, final String shareDoc, final String link) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareMenu(shareTitle, sharePic, shareDoc, link);
                }
            });
            WeakHandler runner = new WeakHandler();
            runner.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void showShareView(final String shareTitle, final String sharePic, final String shareDoc, final String link) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareMenu(shareTitle, sharePic, shareDoc, link);
                }
            });
            WeakHandler runner = new WeakHandler();
            runner.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Fills newsId, newsUrl and contentType from the extras. Only a non-empty URL starting with
     * "http" is accepted, which includes https; with no extras, newsUrl stays null and the result
     * is false.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle params = intent.getExtras();
            if (params != null) {
                newsId = params.getLong("extra_id");
                newsUrl = params.getString("extra_url");
                contentType = params.getInt("extra_type");
            }
        }
        return !TextUtils.isEmpty(newsUrl) && (newsUrl.startsWith("http"));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // An invalid launch finishes before any layout is chosen, and 0 is returned in place of a
        // layout id.
        if(!readIntentExtras()) {
            finish();
            return 0;
        }
        return R.layout.activity_web_news_page;
    }

    private void loadNews() {
        // newsLoaded is cleared before the presenter is asked for the detail of newsId (sent as
        // cid), so stateMain waits for the fresh reply that handleMessage receives.
        newsLoaded = false;
        CommonParam param = new CommonParam();
        param.put("cid", String.valueOf(newsId));
        mPresenter.getNews(Message.obtain(this), param);
    }

    private void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 10001 ties the chooser's result back to onActivityResult and
        // handleFileChooserResult.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10001);
    }


    @Override
    public void onFontSetting() {
        if(pageSettingDialog == null) {
            pageSettingDialog = NewPageSettingDialog.create(this);
        }
        pageSettingDialog.show();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Builds the Uri array for the onShowFileChooser callback: several picks come from
        // ClipData, and a non-null data string replaces that array with a single entry. A
        // cancelled or empty pick passes null, and the callback is cleared afterwards so it is not
        // answered again.
        if (requestCode == 10001 && uploadCallbackArray != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadCallbackArray.onReceiveValue(results);
            uploadCallbackArray = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10001) {
            // With no pending callback there is nothing to answer, so the result is dropped.
            if (uploadCallback == null && uploadCallbackArray == null) return;
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            // The array callback takes precedence; otherwise the single-Uri callback gets the data
            // URI, or null when the pick was cancelled.
            if (uploadCallbackArray != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else {
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if(mWebView == null) {
            super.onBackPressed();
            return;
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }else{
            super.onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        if(mWebView != null) {
            // The WebView is torn down and removed from its container before the base class's
            // onDestroy runs.
            KeyboardUtils.destroyWebView(mWebView);
            mContainer.removeView(mWebView);
        }
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what-1001 messages are handled here: arg1 3 reloads the page, and arg1 11 carries
        // the article detail in obj.
        if(msg.what == 1001) {
            switch (msg.arg1) {
                case 3:
                {
                    mWebView.reload();
                    break;
                }
                case 11:
                {
                    // Marks the detail as arrived and runs stateMain if the page has already
                    // finished; otherwise onPageFinished runs it.
                    newsLoaded = true;
                    if(pageFinished) {
                        stateMain();
                    }
                    bindDetail(newsDetail = (NewsDetail) msg.obj);
                    // While requestBusy is set, only the comment count is refreshed and the flag
                    // is cleared; otherwise the coin visibility is set and any view_content text
                    // is shown as a toast.
                    if (requestBusy) {
                        bottomBar2.setCommentCount(newsDetail.comments);
                        requestBusy = false;
                    } else {
                        updateCoinVisibility();
                        if(!TextUtils.isEmpty(newsDetail.view_content)) {
                            shortToast(newsDetail.view_content);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    // Font size changed in the page settings dialog
    @Subscriber(tag = "6")
    public void onEvent(String event) {
        // The event is a zero-based font index: it is stored unchanged and sent to the page's font
        // function plus one, the same offset loadUrl adds. For example, "2" stores 2 and calls
        // font('3'); a non-numeric event throws NumberFormatException.
        int current = Integer.valueOf(event) + 1;
        SharedPrefsHelper.getInstance().putInt("page_setting_font", Integer.valueOf(event));
        com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, "javascript:font('"+current+"')");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timers and the view are paused while the screen is hidden; onResume restarts both.
        mWebView.pauseTimers();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    @Override
    public void onModeSelected(String mode) {
        // Tells the current page the chosen mode, then reloads newsUrl with a gender parameter
        // joined by "&" or "?". This load goes straight to the WebView, not through loadUrl, so it
        // carries no custom headers or font parameter.
        com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, "javascript:gender('" +mode+"')");
        if (newsUrl.contains("?")) {
            com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, newsUrl + "&gender=" + mode);
        } else {
            com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, newsUrl + "?gender=" + mode);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void loadUrl(String url) {
        // Rebuilds the headers on every call: device id and version are always sent, while the
        // session id, uid, phone and nickname are added only when logged in and the URL is on the
        // app's own host.
        requestHeaders.clear();
        requestHeaders.put("devID", "" + KeyboardUtils.getDeviceId());
        requestHeaders.put("version",  "" + KeyboardUtils.getVersionName());
        if (account.isLoggedIn() && AppConstants.isOwnHost(url)) {
            requestHeaders.put("sessionid", account.getUser().sessionid);
            requestHeaders.put("uid",  account.getUser().id);
            requestHeaders.put("telephone", "" + account.getUser().phone);
            requestHeaders.put("nickname", ""+ account.getUser().nickname);
        }
        int size = SharedPrefsHelper.getInstance().getInt("page_setting_font", 0) + 1;
        com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, url + (url.contains("?") ? "&" : "?") + "font=" + size, requestHeaders);
    }
}
