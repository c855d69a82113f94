/*
 * Shows one circle post as a web page inside a WebView, with a native header and action bar, and
 * drives likes, favourites, comments, sharing, deletion and blocking for that post. initData reads
 * the post id and URL from the launching Intent and sets up the WebView. It then asks
 * CirclePresenter for the post detail, an addPostScan call and the first comment page. Every
 * presenter result comes back to handleMessage, which updates the header, counters and comment
 * popup according to actionId. Taps on bound views go to click, and the comment popup and dialog
 * call back through the listener interfaces. Links opened by the page are routed in
 * PageClient.shouldOverrideUrlLoading. These paths share state such as page, likeCount, isLiked,
 * isFavorited and isOwner, while isLiking and commentPosition are set before a like request and
 * read when its result arrives.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.ShareModel;

import com.alipay.sdk.app.PayTask;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.event.CollectChangeEvent;
import com.nordetra.fsapplication.event.LikePhotoEvent;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.comment.CommentUser;
import com.nordetra.fsapplication.mvp.modle.group.ImageItem;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetailInfo;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.CommentPopupWindow;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.widget.dialog.PostSettingDialog;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.ToastManage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * Start it through launch or launchWithRequestId, or with an Intent carrying the same extras. If
 * extra_id or extra_stringinfo is missing or empty, initData finishes the activity immediately.
 */
public class PostWebActivity extends BaseActivity<CirclePresenter> implements CommentPopupWindow.CommentActionListener, CommentDialog.CommentSubmitListener {

    @BindView(R.id.web_view)
    WebView mWebView;

    private String url;
    private String postId;
    /**
     * Optional. When present it is forwarded as request_id with addPostScan, post likes,
     * favourites and top-level comments.
     */
    private String requestId;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tip1)
    View tip1;
    @BindView(R.id.title_layout)
    View titleLayout;

    /**
     * The comment page to request next. loadComments(true) and loadPostDetail reset it to 1, and
     * onLoadMore increments it before loading; handleMessage reads it to choose between replacing
     * and appending comments.
     */
    private int page = 1;
    private int pageSize = 20;
    private NewPostDetailInfo postDetail;
    /**
     * Sent as the type in the comment dialogs and in sendComment; loadComments sends the same
     * value as a literal.
     */
    private int postType = 7;
    /**
     * The first comment page as returned. It stays null until the first comment result arrives,
     * and while it is null showCommentPopup loads comments instead of showing the popup.
     */
    private CommentList commentList;
    /**
     * Popup index of the comment whose like is pending. onLikeClicked sets it, and the like result
     * uses it.
     */
    private int commentPosition;
    private CommentPopupWindow commentPopup;
    private ImageLoaderHelper imageLoader;
    /**
     * The post author's id, taken from the post detail, not the logged-in user's id. It is used
     * for blocking, for the ownership check and as create_uid on comments.
     */
    private int userId;
    private CommentDialog commentDialog;
    private ShareDialog shareDialog;
    /**
     * Local like count. It is seeded from the post detail and then moved by one on each post-like
     * result, without being fetched again.
     */
    private int likeCount;
    /**
     * True while a post like is pending and false for comment likes. The shared like result in
     * handleMessage uses it to decide which one to update.
     */
    private boolean isLiking;
    private boolean isLiked;
    private boolean isFavorited;
    private boolean isOwner;
    private LoginSession userManager;
    /**
     * Created in initData and refilled from each post detail; content_image links open the image
     * viewer on this list.
     */
    private ArrayList<String> imageUrls = null;

    /**
     * Changes the transparency of the whole activity window. showCommentPopup sets 0.6 to dim the
     * page behind the popup, and the popup's dismiss listener restores 1.0.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
    /**
     * Configures the WebView and loads the first page. parseIntentExtras must already have set
     * url, and initData must already have set userManager, because loadPageWithParams reads it.
     */
    private void initWebView(){
        // Cookies are synced for url before the first load so that the load sees them.
        LoginSession.getInstance().syncCookies(url);
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        KeyboardUtils.initWebEnvironment(this);
        // The page bridge is registered as window.app only from API 17 on. Below that, the two
        // accessibility interfaces are removed and no bridge is added, so JsBridge is unavailable
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }else
            mWebView.addJavascriptInterface(new JsBridge(), "app");
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
         // Appends the app marker, the app version and the OS version to the default user agent,
         // in the form default/xingmu/<version>/android/<os>.
         settings.setUserAgentString(mWebView.getSettings().getUserAgentString() + "/xingmu/" + KeyboardUtils.getVersionName() + "/android/"+KeyboardUtils.getOsVersion());
        // PageClient handles navigation and SSL errors, and ChromeClient drives the progress bar.
        mWebView.setWebViewClient(new PageClient());
        mWebView.setWebChromeClient(new ChromeClient());
        settings.setAppCacheEnabled(true);

		//适用HTML5 Web Storage（DOM Storage）特性
        settings.setDomStorageEnabled(true);

        //适用HTML5 Web SQL Database 特性
        settings.setDatabaseEnabled(true);

        // 不拦截网络图片
        settings.setBlockNetworkImage(false);

        // LOAD_NO_CACHE
        settings.setCacheMode(2);

        // Mixed-content mode exists only from Lollipop on. Compatibility mode lets an HTTPS page
        // load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 不允许打开外部文件
        settings.setAllowFileAccess(false); // 设置是否允许WebView使用File协议
        // 不允许通过file url加载的Javascript读取本地文件
        settings.setAllowFileAccessFromFileURLs(false);
        // 不允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 启用支持应用缓存
        settings.setAppCacheEnabled(true);
        // Loads the start page with the device, login and location map and the font parameter.
        loadPageWithParams(url);
    }

    // 转义后再拼入 JavaScript 字符串，避免破坏脚本
    private static String escapeJs(Object value) {
        // Backslashes are doubled first, so the backslashes added afterwards for quotes and line
        // breaks are not doubled again. For example, O'Neil becomes O\'Neil, a line break becomes
        // the two characters \n, and String.valueOf turns null into the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    // 仅向本站页面提供用户信息
    private class PageClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }


        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if(url.contains("https://test-geo.720yun.com") || url.contains("https://pano-geo.720yun.com")) {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(in);
                return true;
            }
            if (url.startsWith("tel://")){
                String number = url.substring(6);
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:"+number));
                startActivity(callIntent);
                return true;
            }
            // The match is on the end of the URL only, so a document link with a query string
            // after the extension does not reach this branch.
            if (url.endsWith("xlsx") ||
                    url.endsWith("docx") ||
                    url.endsWith("pptx")){
                // The document URL is appended as is, as the src parameter of the viewer page, and
                // loaded in this WebView.
                String officeViewerUrl = "https://view.officeapps.live.com/op/view.aspx?src=" + url;
                com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, officeViewerUrl);
                return true;
            } else if (url.startsWith("xmnews://")) {
                String extra = url;
                Uri u = Uri.parse(url);
                int queryIndex = url.indexOf("?");
                if (queryIndex  > -1)
                    url = url.substring(9, queryIndex);
                else
                    url = url.substring(9);
                if (extra.startsWith("xmnews://xingmu/")) {
                    String[] items = url.split("/");
                    String originlStr= extra.substring(extra.indexOf("=") + 1);
                    String decodeUrl = URLDecoder.decode(originlStr);
                    NewsPageActivity.start(PostWebActivity.this, Long.valueOf(items[1]), decodeUrl, "");
                    return true;
                }
                else if (extra.startsWith("xmnews://get/user")) {
                    // On any other host the link is consumed and nothing happens.
                    if (!AppConstants.isOwnHost(webView.getUrl()))
                        return true;
                    if (!userManager.isLoggedIn()) {
                        // Without login, the same injection and reload run later, in this
                        // listener's onLogout callback; onSessionCleared does nothing.
                        LoginActivityX.startWithListener(PostWebActivity.this, new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context context) {
                                com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, "javascript:revelationid('" + escapeJs(userManager.getUser().id) + "','" + escapeJs(userManager.getUser().phone) + "','"+escapeJs(userManager.getUser().nickname)+"','"+escapeJs(KeyboardUtils.getClientInfo())+"')");
                                loadPageWithParams(PostWebActivity.this.mWebView.getUrl());
                            }

                            @Override
                            public void onSessionCleared() {

                            }
                        });
                    } else {
                        // Calls the page's revelationid function with the user's id, phone,
                        // nickname and client info, each escaped for a single-quoted JS string. It
                        // then reloads the current page so the login parameters are sent with it.
                        com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, "javascript:revelationid('" + escapeJs(userManager.getUser().id) + "','" + escapeJs(userManager.getUser().phone) + "','"+escapeJs(userManager.getUser().nickname)+"','"+escapeJs(KeyboardUtils.getClientInfo())+"')");
                        loadPageWithParams(PostWebActivity.this.mWebView.getUrl());
                    }
                    return true;
                }
                else if (extra.startsWith("xmnews://space/content/")) {
                    String cid =extra.substring(23);
                    PostWebActivity.this.postId = cid;
                    loadPageWithParams(AppConstants.webBaseUrl + "space/content/" + PostWebActivity.this.postId);
                    loadPostDetail();
                    return true;
                }
                else if (extra.startsWith("xmnews://user/index")) {
                    if (userManager.isLoggedIn()) {
                        String[] items = url.split("/");
                        String uid = items[items.length - 1];
                        PersonalHomePageActivity.start(PostWebActivity.this, 1, uid);
                    }
                    else
                        LoginActivityX.start(PostWebActivity.this);
                    return true;
                }
                else if (extra.startsWith("xmnews://detail/news/comment")) {
                    int sep = queryIndex > -1 ? queryIndex : extra.length();
                    String name = "";
                    if (extra.contains("?"))
                        name = extra.substring(sep + 1).split("=")[1];
                    String[] items = extra.substring(28, sep).split("/");
                    Comment comment = new Comment();
                    comment.id = Integer.valueOf(items[1]);
                    CommentUser user = new CommentUser();
                    comment.user = user;
                    user.name = URLDecoder.decode(name);

                    return true;
                }
                else if (extra.startsWith("xmnews://phone/")) {
                    String phone = url.split("/")[1];
                    Uri phoneUri = Uri.parse("tel:" + phone);
                    Intent dialIntent = new Intent("android.intent.action.DIAL", phoneUri);
                    dialIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    try {
                        startActivity(dialIntent);
                    } catch (Exception e) {
                        shortToast(R.string.look_forward_to);
                    }
                    return true;
                }
                else if (extra.startsWith("xmnews://comment/report/")) {
                    String cid = extra.substring(24);
                    if (LoginSession.getInstance().isLoggedIn())
                        ReportActivity.startReport(PostWebActivity.this, 6, cid);
                    else
                        LoginActivityX.start(PostWebActivity.this);
                    return true;
                }
                else if (extra.startsWith("xmnews://content_image")) {
                    String[] items = url.split("/");
                    if (items.length >= 2)  {
                        BigImageViewActivity.launchWithSave(PostWebActivity.this, PostWebActivity.this.imageUrls, Integer.valueOf(items[1]), true);
                    }
                    else
                        BigImageViewActivity.launchWithSave(PostWebActivity.this, PostWebActivity.this.imageUrls, 0, true);

                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, extra);
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {// 5.0以上
            // Both overloads end in the String version, which returns null, so the WebView loads
            // every request normally.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }
    }

    // 显示页面加载进度
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            com.bytedance.applog.tracker.Tracker.onProgressChanged(this, view, newProgress);
            if(PostWebActivity.this.isFinishing()) {
                return;
            }
            PostWebActivity.this.progressBar.setVisibility(View.VISIBLE);
            PostWebActivity.this.progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                PostWebActivity.this.progressBar.setVisibility(View.GONE);
                PostWebActivity.this.progressBar.setProgress(0);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {}

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }
    }

    public class JsBridge {
        @JavascriptInterface
        public void wxpay(String s) {
        }


        @JavascriptInterface
        public void alipay(String s){
            s=s.replaceAll("&amp;", "&");
            PayTask payTask = new PayTask(PostWebActivity.this);
            if (TextUtils.isEmpty(s))
                return;
        }

        /**
         * 举报成功，关闭
         */
        @JavascriptInterface
        public void pop(){
            ToastManage.s(PostWebActivity.this,"举报成功");
            PostWebActivity.this.finish();
        }

        @JavascriptInterface
        public void returnMedia() {
            PostWebActivity.this.finish();
        }

        @JavascriptInterface
        public void showShareButton(String title, String content, String url, String imgUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog(title, imgUrl, content, url);
                }
            });
        }
        @JavascriptInterface
        public void showShareView(String title, String content, String url, String imgUrl){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog(title, imgUrl, content, url);
                }
            });
        }

        @JavascriptInterface
        public void delete_order(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Loads the orders page under webBaseUrl in this WebView, without the
                    // parameters that loadPageWithParams adds.
                    com.bytedance.applog.tracker.Tracker.loadUrl(mWebView,AppConstants.webBaseUrl + "shop/myOrders");
                }
            });
        }
    }

    /**
     * These bundle keys must match the ones parseIntentExtras reads; an empty id or link makes the
     * activity finish on start.
     */
    public static void launch(Context context, String id, String linkUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        bundle.putString("extra_stringinfo", linkUrl);
        final Intent intent = new Intent(context, PostWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as launch, plus REQUEST_ID, which later requests carry as request_id.
     */
    public static void launchWithRequestId(Context context, String id, String linkUrl, String reqId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        bundle.putString("extra_stringinfo", linkUrl);
        bundle.putString("REQUEST_ID", reqId);
        final Intent intent = new Intent(context, PostWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds the map that is passed with the URL to Tracker.loadUrl. Device id and version are
     * always included, and session, uid, phone and nickname only when logged in. locationStatus is
     * 1 (with lat and lon) when location is enabled and a city is known, 2 when enabled but not
     * located, and 3 when disabled.
     */
    private void loadPageWithParams(String url) {
        HashMap param = new HashMap<>();
        param.put("devID", ""+KeyboardUtils.getDeviceId());
        param.put("version", ""+KeyboardUtils.getVersionName());
        if (userManager.isLoggedIn()) {
            param.put("sessionid", userManager.getUser().sessionid);
            param.put("uid", userManager.getUser().id);
            param.put("telephone", ""+userManager.getUser().phone);
            param.put("nickname", ""+userManager.getUser().nickname);
        }
        if (KeyboardUtils.isLocationEnabled(this)) {
            if (me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("is_located") && (LocationManager.getInstance().getCity() != null)) {
                param.put("lat", "" + LocationManager.getInstance().getCity().lat);
                param.put("lon", "" + LocationManager.getInstance().getCity().lng);
                param.put("locationStatus", "1");
            }
            else {
                param.put("locationStatus", "2");
            }
        } else {
            param.put("locationStatus", "3");
        }

        // The font parameter is one more than the stored setting, so a stored 0, the default, is
        // sent as font=1.
        int font = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getInt("page_setting_font", 0) +1;

        // font is joined with ? or &, depending on whether the URL already has a query. For
        // example, .../post?id=5 becomes .../post?id=5&font=1, and .../post becomes
        // .../post?font=1.
        com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, url + (url.contains("?") ? "&" : "?") + "font=" + font, param);
    }

    /**
     * Returns false when there are no extras or when either the id or the link is empty, and
     * initData then finishes; requestId may be null. Location updates start here so that a fix may
     * be ready for later page loads.
     */
    private boolean parseIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }

        postId = bundle.getString("extra_id", "");
        url = bundle.getString("extra_stringinfo", "");
        requestId = bundle.getString("REQUEST_ID");
        if (TextUtils.isEmpty(postId) || TextUtils.isEmpty(url)) {
            return false;
        }
        if (KeyboardUtils.isLocationEnabled(this))
            LocationManager.getInstance().startLocation();
        return true;
    }

    /**
     * Requests comment page number page, with pageSize 20 per page; reload first resets page to 1.
     * The result arrives in handleMessage under actionId 12.
     */
    private void loadComments(boolean reload) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", postId);
        if (reload) {
            page = 1;
        }
        commonParam.put("page", "" + page);
        commonParam.put("type", "7");
        commonParam.put("pcount", "" + pageSize);

        mPresenter.getCommentList(Message.obtain(this), commonParam);
    }


    /**
     * 加载帖子信息
     */
    private void loadPostDetail() {
        page = 1;
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", postId);

        // Three requests go out in order: the post detail (actionId 11 in handleMessage),
        // addPostScan with request_id only when one was passed in, and the first comment page.
        mPresenter.getNewPostDetail(Message.obtain(this), commonParam);

        CommonParam scanParam = new CommonParam();
        scanParam.put("id", postId);
        if (!TextUtils.isEmpty(requestId))  {
            scanParam.put("request_id", requestId);
        }
        Log.d("request_id", "addPostScan.request_id=" + scanParam.get("request_id"));
        mPresenter.addPostScan(Message.obtain(this), scanParam);
        
        loadComments(true);
    }

    /**
     * Every bound clickable view lands here and is told apart by id. Actions that change server
     * state check login first and otherwise open the login screen.
     */
    @OnClick({R.id.reply_view, R.id.comment_img,
            R.id.comment_num_tv, R.id.praise_img,
            R.id.praise_num_tv, R.id.collect_img,
            R.id.share_img, R.id.back_view,
            R.id.more_img})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.more_img:
                // For the post's own author, the more button deletes the post after a confirm
                // dialog. The left button sends delPost, and its result, actionId 13, closes the
                // page.
                if (isOwner) {
                    TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(PostWebActivity.this);
                    builder.setMessage("确认删除？");
                    builder.setRightText("取消");
                    builder.setLeftText("确认");
                    TipsDialog dialog = builder.build();
                    dialog.setListener(new TipsDialog.TipsDialogListener() {
                        @Override
                        public void onLeftClick() {
                            CommonParam param = new CommonParam();
                            param.put("id", postId);
                            mPresenter.delPost(Message.obtain(PostWebActivity.this), param);
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
                    dialog.show();
                } else {
                    PostSettingDialog dialog = PostSettingDialog.create(this);
                    // For anyone else it opens post options. Option 1 blocks the author (userId),
                    // login required, and option 2 shares the post under the same rules as the
                    // share button.
                    dialog.setTarget(Integer.valueOf(postId), new PostSettingDialog.OnPostOptionListener() {

                        @Override
                        public void onClick(int type) {
                            if (type == 1) {
                                if (LoginSession.getInstance().isLoggedIn()) {
                                    CommonParam commonParam = new CommonParam();
                                    commonParam.put("uid_block", userId);
                                    commonParam.put("type", 1);
                                    mPresenter.blockUser(Message.obtain(PostWebActivity.this), commonParam);
                                } else {
                                    LoginActivityX.start(PostWebActivity.this);
                                }
                            } else if (type == 2) {
                                if (postDetail == null)
                                    return;
                                String imgUrl = "";
                                if (postDetail.image !=null && postDetail.image.size() > 0)
                                    imgUrl = postDetail.image.get(0).image;
                                if (postDetail.can_share != null) {
                                    if (postDetail.can_share.status != 1) {
                                        shortToast(postDetail.can_share.error_msg);
                                        return;
                                    }
                                }
                                showShareDialog(postDetail.content, imgUrl, postDetail.content, postDetail.share_url);
                            }
                        }

                    });
                    dialog.show();
                }
                break;
            case R.id.reply_view:
                if (LoginSession.getInstance().isLoggedIn()) {
                    showCommentDialog();
                } else {
                    LoginActivityX.start(PostWebActivity.this);
                }
                break;
            case R.id.comment_img:
            case R.id.comment_num_tv:
                showCommentPopup();
                break;
            case R.id.praise_num_tv:
            case R.id.praise_img:
                if (LoginSession.getInstance().isLoggedIn()) {
                    // isLiking marks this as the post's own like, so the result updates the post
                    // counter. The same request serves both like and unlike, and the result
                    // handler flips the local state.
                    isLiking = true;
                    showLoading("处理中...");
                    CommonParam commonParam = new CommonParam();
                    commonParam.put("cid", postId);
                    commonParam.put("type", 6);
                    if (!TextUtils.isEmpty(requestId))  {
                        commonParam.put("request_id", requestId);
                    }
                    Log.d("request_id", "like.request_id=" + commonParam.get("request_id"));
                    mPresenter.addLikeComment(Message.obtain(this), commonParam);
                } else {
                    LoginActivityX.start(PostWebActivity.this);
                }
                break;
            case R.id.collect_img:
                if (LoginSession.getInstance().isLoggedIn()){
                    showLoading("处理中...");
                    CommonParam param = new CommonParam();
                    param.put("cid", postId);
                    param.put("type", 13);
                    if (!TextUtils.isEmpty(requestId))  {
                        param.put("request_id", requestId);
                    }
                    Log.d("request_id", "like.request_id=" + param.get("request_id"));
                    // isFavorited chooses between removing and adding the favourite. The result,
                    // actionId 2 or 1, then flips the icon and the flag.
                    if (isFavorited)
                        mPresenter.delCollect(Message.obtain(this), param);
                    else
                        mPresenter.coolect(Message.obtain(this), param);
                }
                else {
                    LoginActivityX.start(PostWebActivity.this);
                }
                break;
            case R.id.share_img:
                // Sharing needs the post detail. When can_share.status is anything but 1, its
                // error message is shown instead; otherwise the first post image, if there is one,
                // becomes the share image.
                if (postDetail == null)
                    break;
                if (postDetail.can_share != null) {
                    if (postDetail.can_share.status != 1) {
                        shortToast(postDetail.can_share.error_msg);
                        break;
                    }
                }

                showShareDialog(postDetail.content, (postDetail.image != null && postDetail.image.size() > 0) ? postDetail.image.get(0).image : "", postDetail.content, postDetail.share_url);
                break;
            case R.id.back_view:
                finish();
                break;
        }
    }

    /**
     * If comments have not loaded yet, this only starts a reload and shows nothing, so the user
     * has to tap again once they arrive. The popup is created once and reused, anchored at the
     * bottom over commentNumTv, and the window stays dimmed until the popup is dismissed.
     */
    private void showCommentPopup() {
        if (commentList == null) {
            loadComments(true);
        } else {
            if (commentPopup == null)
                commentPopup = new CommentPopupWindow(this);
            commentPopup.setListener(this);
            commentPopup.setComments(commentList);
            commentPopup.showAtLocation(commentNumTv, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.6f);
            commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
        }
    }

    /**
     * The page counter moves before the request, so handleMessage sees a page above 1 and appends
     * the result to the popup.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadComments(false);
    }

    @Override
    public void onSendClicked() {
        showCommentDialog();
    }

    /**
     * Comment likes reuse addLikeComment with the comment's id. isLiking set to false and the
     * saved commentPosition tell the result handler to toggle that row in the popup.
     */
    @Override
    public void onLikeClicked(int comment_pos, int comment_id) {
        showLoading();
        isLiking = false;
        commentPosition = comment_pos;
        CommonParam param = new CommonParam();
        param.put("cid", comment_id);
        param.put("type", 3);
        mPresenter.addLikeComment(Message.obtain(this), param);
    }

    @Override
    public void onCommentClick(final Comment comment) {
        if (LoginSession.getInstance().isLoggedIn())
            showReplyDialog(comment);
        else {
            LoginActivityX.startWithListener(PostWebActivity.this, new LoginSession.LogoutListener() {
                @Override
                public void onLogout(Context context) {
                    showReplyDialog(comment);
                }
            });
        }
    }

    /**
     * A single CommentDialog is reused. Its reply target is reset to -1, the value that onSubmit
     * treats as a top-level comment on the post.
     */
    protected void showCommentDialog() {
        if (commentDialog == null)
            commentDialog = CommentDialog.create(this);
        commentDialog.resetReplyTarget(Integer.valueOf(postId), -1, postType, userId);
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    /**
     * Sets the same dialog to answer the given comment, using its id and its author's name.
     */
    protected void showReplyDialog(final Comment comment) {
        if (commentDialog == null)
            commentDialog = CommentDialog.create(this);
        commentDialog.replyToUserWithName(Integer.valueOf(postId), comment.id, comment.user.name, postType, userId);
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    /**
     * Chooses the title and content. If one text is empty or a single space and the other is not,
     * both use the non-blank one: ("Hi", "") gives Hi for both, and (" ", "Body") gives Body.
     * Otherwise the title is firstContent and the content is secondContent.
     */
    protected void showShareDialog(String firstContent, String shareImageUrl, String secondContent, String shareUrl) {
        if (shareDialog == null)
            shareDialog = ShareDialog.create(this);
        final String title;
        final String content;
        if ( (" ".equalsIgnoreCase(secondContent) || TextUtils.isEmpty(secondContent)) && !TextUtils.isEmpty(firstContent)) {
            title = firstContent;
            content = firstContent;
        } else if (!TextUtils.isEmpty(secondContent) && (" ".equalsIgnoreCase(firstContent) || TextUtils.isEmpty(firstContent))) {
            title = secondContent;
            content = secondContent;
        } else {
            title = firstContent;
            content = secondContent;
        }

        // The listener is replaced on every call, so the reused dialog always shares the latest
        // arguments. The dialog's result string is passed to ShareHelper.share.
        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String result) {
                PostWebActivity.this.shareDialog.dismiss();
                ShareHelper helper = new ShareHelper(PostWebActivity.this);
                helper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public String copy() {
                        return shareUrl;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel model = new ShareModel();
                        model.setTitle(title);
                        model.setShareUrl(shareUrl);
                        model.setImageUri(shareImageUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(title);
                        if (!TextUtils.isEmpty(content))
                            model.setDescription(content.substring(0, Math.min(content.length(), 140)));
                        model.setShareUrl(shareUrl);
                        model.setImageUri(shareImageUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(title);
                        if (!TextUtils.isEmpty(content))
                            model.setDescription(content.substring(0, Math.min(content.length(), 140)));
                        model.setShareUrl(shareUrl);
                        model.setImageUri(shareImageUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(title);
                        if (!TextUtils.isEmpty(content))
                            model.setDescription(content.substring(0, Math.min(content.length(), 140)));
                        model.setShareUrl(shareUrl);
                        model.setImageUri(shareImageUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel model = new ShareModel();
                        // The Weibo model carries the link inside its text, as content followed by
                        // shareUrl, and sets no separate share URL.
                        model.setText(content + shareUrl);
                        model.setTitle(title);
                        if (!TextUtils.isEmpty(content))
                            model.setDescription(content.substring(0, Math.min(content.length(), 140)));
                        model.setImageUri(shareImageUrl);
                        return model;
                    }
                });
                helper.share(result);
            }
        });
        shareDialog.show();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            int actionId = msg.arg1;
            if (actionId == 11) {
                postDetail = (NewPostDetailInfo)msg.obj;
                // A missing detail, or one with id 0, is treated as a deleted post. A toast is
                // posted and the activity finishes one second later, or at once if there is no
                // WebView.
                if (postDetail == null || postDetail.id == 0) {
                    if (mWebView != null) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() { shortToast("贴子已删除");}
                        });
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {PostWebActivity.this.finish();}
                        }, 1000);
                    }
                    else
                        PostWebActivity.this.finish();
                    return;
                }
                if (!TextUtils.isEmpty(postDetail.user.image)) {
                    imageLoader.loadCircleImage(postDetail.user.image, headImg);
                }

                // imageUrls is rebuilt from the detail, so the content_image viewer shows this
                // post's images.
                imageUrls.clear();
                for(ImageItem in : postDetail.image) {
                    imageUrls.add(in.image);
                }

                if (postDetail.comment_num == 0)
                    commentNumTv.setVisibility(View.INVISIBLE);
                else
                    commentNumTv.setVisibility(View.VISIBLE);
                // Counters are capped for display: 999 shows as 999, and 1000 or more shows as
                // 999+.
                if (postDetail.comment_num < 1000)
                    commentNumTv.setText("" + postDetail.comment_num);
                else
                    commentNumTv.setText("999+");

                if (postDetail.like < 1000)
                    praiseNumTv.setText("" + postDetail.like);
                else
                    praiseNumTv.setText("999+");

                likeCount = postDetail.like;
                if (likeCount == 0)
                    praiseNumTv.setVisibility(View.INVISIBLE);
                else
                    praiseNumTv.setVisibility(View.VISIBLE);

                // Icons are switched here only when the post is liked or favourited.
                if (postDetail.is_like)
                    praiseImg.setImageResource(R.mipmap.praise);
                if (postDetail.is_fav)
                    collectImg.setImageResource(R.mipmap.collect_on);
                isLiked = postDetail.is_like;
                isFavorited = postDetail.is_fav;
                userId = postDetail.user.userid;
                // The post counts as the viewer's own when they are logged in and the author id
                // equals their userid parsed as an int. In that case the more button becomes a
                // tinted delete icon.
                if (LoginSession.getInstance().isLoggedIn() && (userId == Integer.valueOf(LoginSession.getInstance().getUser().userid))) {
                    isOwner = true;
                    moreImg.setImageResource(R.mipmap.delete_img);
                    moreImg.setColorFilter(getResources().getColor(R.color.colorPrimary));
                } else {
                    isOwner = false;
                    moreImg.setImageResource(R.mipmap.more_small);
                }

                nameTv.setText(postDetail.user.nickname);
                // Gender f or m shows the matching icon, and any other value hides it.
                if ("f".equals(postDetail.user.gender)) {
                    sexImg.setVisibility(View.VISIBLE);
                    sexImg.setImageResource(R.mipmap.sex_women_img);
                } else if ("m".equals(postDetail.user.gender)) {
                    sexImg.setVisibility(View.VISIBLE);
                    sexImg.setImageResource(R.mipmap.sex_men_img);
                } else {
                    sexImg.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.isEmpty(postDetail.user.level))
                    editorTv.setVisibility(View.GONE);
                else
                    editorTv.setText(postDetail.user.level);
            }
            else if (actionId == 12) {
                CommentList commentListTmp = (CommentList)msg.obj;
                // Only the first page replaces commentList; later pages leave it as it was. The
                // total shown therefore still comes from the first page, and new items reach only
                // the popup, through appendComments.
                if (page == 1)
                    commentList = commentListTmp;
                if (commentList.total == 0)
                    commentNumTv.setVisibility(View.INVISIBLE);
                else
                    commentNumTv.setVisibility(View.VISIBLE);
                if (commentList.total < 1000)
                    commentNumTv.setText("" + commentList.total);
                else
                    commentNumTv.setText("999+");

                if (commentPopup != null && commentPopup.isShowing()) {
                    if(page == 1) {
                        commentPopup.setComments(commentList);
                    }
                    else {
                        commentPopup.appendComments(commentListTmp);
                    }
                }
            }
            else if (actionId == 7) {
                hideLoading();
                // Post like result. The state is flipped locally from isLiked and likeCount moves
                // by one, so liking at 999 gives 1000, which shows as 999+.
                if (isLiking) {
                    isLiking = false;
                    if (isLiked) {
                        praiseImg.setImageResource(R.mipmap.praise_img);
                        shortToast("取消点赞成功");
                        isLiked = false;
                        --likeCount;
                        if  (likeCount < 1000)
                            praiseNumTv.setText("" + likeCount);
                        else
                            praiseNumTv.setText("999+");
                        try {
                            int id = Integer.valueOf(postId);
                            // Posted on the event bus with the numeric post id and the new liked
                            // state.
                            EventBusManager.getInstance().post(new LikePhotoEvent(id, false));
                        } catch (NumberFormatException e) {
                            // 非数字 id 时不发送事件
                        }
                    } else {
                        praiseImg.setImageResource(R.mipmap.praise);
                        shortToast("点赞成功");
                        TrackEvents.trackTaskFinish("点赞",2);
                        isLiked = true;
                        ++likeCount;
                        if (likeCount < 1000)
                            praiseNumTv.setText("" + likeCount);
                        else
                            praiseNumTv.setText("999+");
                        try {
                            int id = Integer.valueOf(postId);
                            EventBusManager.getInstance().post(new LikePhotoEvent(id, true));
                        } catch (NumberFormatException e) {
                            // 非数字 id 时不发送事件
                        }
                    }
                    // The count is hidden when it is zero or below.
                    if (likeCount <= 0)
                        praiseNumTv.setVisibility(View.INVISIBLE);
                    else
                        praiseNumTv.setVisibility(View.VISIBLE);
                }
                else {
                    // Comment like result: toggles the row at commentPosition in the popup.
                    commentPopup.toggleLike(commentPosition);
                }
            }
            else if (actionId == 1) {
                // A favourite was added (actionId 1) or removed (actionId 2). The icon and
                // isFavorited follow, and a CollectChangeEvent is posted.
                hideLoading();
                collectImg.setImageResource(R.mipmap.collect_on);
                isFavorited = true;
                shortToast("收藏成功");
                EventBusManager.getInstance().post(new CollectChangeEvent(2));
            }
            else if (actionId == 2) {
                hideLoading();
                collectImg.setImageResource(R.mipmap.collect_off);
                isFavorited = false;
                shortToast("取消收藏成功");
                EventBusManager.getInstance().post(new CollectChangeEvent(2));
            }
            else if (actionId == 3) {
                CommentResult result = (CommentResult)msg.obj;
                // Comment sent. An empty server message is replaced by the local success string,
                // then comments reload from page 1 so the new comment is included.
                if (TextUtils.isEmpty(result.msg)) {
                    result.msg = getString(R.string.comment_send_success);
                }

                shortToast(result.msg);
                loadComments(true);
            }
            else if (actionId == 13) {
                // After a delete, the page posts tag 22 on the event bus and closes.
                EventBusManager.getInstance().post("22", "22");
                PostWebActivity.this.finish();
            }
        }
        else {
            hideLoading();
        }
    }

    @Override
    public void onSubmit(String content, long replyID) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", "" + postId);
        commonParam.put("content", "" + content);
        if (replyID != -1) {
            commonParam.put("replyId", "" + replyID);
        }
        else {
            if (!TextUtils.isEmpty(requestId))  {
                commonParam.put("request_id", requestId);
            }
        }
        Log.d("request_id", "comment.request_id=" + commonParam.get("request_id"));
        commonParam.put("type", postType);
        commonParam.put("create_uid", userId);
        mPresenter.sendComment(Message.obtain(this), commonParam);
    }

    @Subscriber(tag = "17")
    public void onShareEvent(String result) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", postId);
        commonParam.put("type", 1);
        mPresenter.addShare(Message.obtain(this), commonParam);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (!parseIntentExtras()) {
            this.finish();
            return;
        }
        imageUrls = new ArrayList<>();
        imageLoader = new ImageLoaderHelper(this);
        userManager = LoginSession.getInstance();

        mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down past 600 fades tip1 out and the title bar in; scrolling up at or
                // below 800 does the reverse. Both use alpha = |scrollY - 600| / 600 * 255. Going
                // down at 900 gives 127, so both views are about half visible, and at 1200 it
                // gives 255, so the title is opaque and tip1 hidden. Going up at 0 gives 255, so
                // tip1 is opaque and the title hidden.
                if (oldScrollY < scrollY) {
                    if (scrollY >= 600) {
                        int alpha = (int) (Math.abs(scrollY - 600) / 600f * 255);
                        tip1.setAlpha((255 - alpha) * 1f / 255);
                        titleLayout.setAlpha(alpha * 1f / 255);
                    }
                } else {
                    if (scrollY <= 800) {
                        int alpha = (int) (Math.abs(scrollY - 600) / 600f * 255);
                        tip1.setAlpha(alpha * 1f / 255);
                        titleLayout.setAlpha((255 - alpha) * 1f / 255);
                    }
                }
            }
        });
        initWebView();
        loadPostDetail();
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * These header and action-bar views are bound by the ViewBinder. They are null before binding
     * and after unbind.
     */
    @BindView(R.id.more_img)
    ImageView moreImg;
    @BindView(R.id.editor_tv)
    TextView editorTv;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.praise_img)
    ImageView praiseImg;
    @BindView(R.id.praise_num_tv)
    TextView praiseNumTv;
    @BindView(R.id.comment_img)
    ImageView commentImg;
    @BindView(R.id.comment_num_tv)
    TextView commentNumTv;
    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.header_view)
    View headerView;


    @BindView(R.id.bottom)
    View bottom;


    @Override
    protected void initImmersionBar() {
        // Keeps the bar in mImmersionBar, pads headerView below the status bar, lets the layout
        // respond to the keyboard and uses dark status-bar icons.
        ImmersionBar barFactory = ImmersionBar.with(this);
        mImmersionBar = barFactory;
        barFactory.titleBar(headerView);
        barFactory.keyboardEnable(true);
        barFactory.keyboardMode(34);
        barFactory.statusBarDarkFont(true);
        barFactory.init();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        KeyboardUtils.prepareWindow(this);
        // The ViewBinder's ids refer to views in this layout.
        return R.layout.post_web_activity;
    }

    @Override
    public void onBackPressed() {
        if (mWebView == null){
            super.onBackPressed();
        }
        // Back first walks the WebView history, and only leaves the activity when there is no
        // history left.
        if (mWebView.canGoBack()){
            mWebView.goBack();// 返回前一个页面
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // destroyWebView releases the WebView before the base class destroys the activity.
            KeyboardUtils.destroyWebView(mWebView);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView's JavaScript timers and the view while the activity is hidden;
        // onResume restores both.
        mWebView.pauseTimers();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }
}
