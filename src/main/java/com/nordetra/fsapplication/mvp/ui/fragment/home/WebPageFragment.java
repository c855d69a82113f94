package com.nordetra.fsapplication.mvp.ui.fragment.home;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.markmjw.platform.ShareModel;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentUser;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.fragment.BaseIndexFragment;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXMix;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.util.HashMap;

import me.jessyan.art.utils.NetworkUtils;
import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.mvp.Message;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 通用 WebView
 */
public class WebPageFragment extends BaseIndexFragment {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    private String pageUrl;

    /**
     * Same as newInstanceWithFlag with false, so fragment_nav_web is inflated and the back icon is
     * shown.
     */
    public static WebPageFragment newInstance(String pageUrl){
        return newInstanceWithFlag(pageUrl,false);
    }

    /**
     * backStatus is stored under value_1, which initView uses to choose nav_web over
     * fragment_nav_web. shorProgress is not set here, so progress updates stay enabled.
     */
    public static WebPageFragment newInstanceWithFlag(String pageUrl,boolean backStatus){
        Bundle bundle = new Bundle();
        bundle.putString("extra_id",pageUrl);
        bundle.putBoolean("value_1",backStatus);
        bundle.putBoolean("showback",true);
        WebPageFragment fragmentWrapper = new WebPageFragment();
        fragmentWrapper.setArguments(bundle);
        return fragmentWrapper;
    }

    public static WebPageFragment newInstanceWithOptions(String pageUrl,boolean showback,boolean shortProgress){
        Bundle bundle = new Bundle();
        bundle.putString("extra_id",pageUrl);
        bundle.putBoolean("showback",showback);
        // The key is spelled shorProgress and must match the key read in initVariables. value_1 is
        // left unset, so initView falls back to fragment_nav_web.
        bundle.putBoolean("shorProgress",shortProgress);
        WebPageFragment fragmentWrapper = new WebPageFragment();
        fragmentWrapper.setArguments(bundle);
        return fragmentWrapper;
    }

    /**
     * Both default to true, the same defaults initVariables uses when the argument keys are
     * absent.
     */
    private boolean showBack = true;
    private boolean progressEnabled = true;

    @BindView(R.id.backicon)
    View backicon;

    @BindView(R.id.web_view_layout)
    View web_view_layout;


    private LoginSession userManager;
    /**
     * Set when a recommend link loads another article, and used as the target id of the reply
     * dialog in the xingmu comment flow.
     */
    private long newsId;

    /**
     * Pending file-chooser callbacks: the single-Uri form comes from openFileChooser and the array
     * form from onShowFileChooser. Each is set to null once it has been answered.
     */
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> uploadMessageArray;
    ShareDialog shareDialog;

    @Override
    public void initVariables(Bundle arguments) {
        super.initVariables(arguments);
        // The arguments must be non-null here; every factory method sets them.
        pageUrl = arguments.getString("extra_id");

        showBack = arguments.getBoolean("showback", true);
        progressEnabled = arguments.getBoolean("shorProgress", true);
    }

    @Override
    public View initView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        // getArguments is read again here because value_1 is never copied into a field.
        return inflater.inflate(getArguments().getBoolean("value_1",false)?R.layout.nav_web:R.layout.fragment_nav_web,container,false);
    }

    @Override
    public void initData() {
        userManager = LoginSession.getInstance();
        backicon.setVisibility(showBack?View.VISIBLE:View.GONE);
        backicon.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // The back icon only steps back within the WebView's own history; when there is no
            // history, a tap does nothing.
            if(mWebView.canGoBack())mWebView.goBack();
        });

        if(getActivity() instanceof ZhiboActivityXMix){
            // Adds 60dp of bottom padding to the web layout only when the host activity is
            // ZhiboActivityXMix.
            web_view_layout.setPadding(0,0,0, ScreenUtils.dpToPx(60));
        }
        // With an empty URL the WebView is never configured or loaded, so the fragment stays
        // blank.
        if(!TextUtils.isEmpty(pageUrl)){
            initWebView();
        }
    }

    /**
     * Sends load progress to the progress bar and turns file-input requests from the page into an
     * image picker.
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            com.bytedance.applog.tracker.Tracker.onProgressChanged(this, view, newProgress);
            // Progress handling is skipped entirely when the shorProgress argument was false.
            if(progressEnabled) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            uploadMessageArray = valueCallback;
            openImageChooser();
            // Returning true tells the WebView that the callback will be answered later, from
            // onActivityResult.
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // This is the single-Uri variant of the chooser callback; it is answered in
            // onActivityResult, where the array variant takes priority.
            uploadMessage = uploadMsg;
            openImageChooser();
        }
    }

    // 仅向本站页面提供用户信息
    private class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            stateMain();
            // commentHidden is cleared each time a page finishes, so a hiddenCommentButton link
            // only lasts until the next load completes.
            if (commentHidden) {
                commentHidden = false;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels the load instead of proceeding with it.
            sslErrorHandler.cancel();
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // Delegates to the string overload, which returns null, so every request loads
            // normally.
            return shouldInterceptRequest(webView,webResourceRequest.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {

            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Links with any other scheme, and xmnews links that no branch consumes, reach the
            // default handling at the end.
            if (s.startsWith("xmnews://")) {
                Uri uri = Uri.parse(s);
                // part after the scheme, without the query
                String path = null;
                int i = s.indexOf('?');
                if (i > -1) {
                    path = s.substring(9, i);
                } else {
                    path = s.substring(9);
                }

                // These two links are checked first; they only toggle state and are consumed.
                if (s.startsWith("xmnews://hiddenCommentButton")) {
                    commentHidden = true;
                    return true;
                } else if (s.startsWith("xmnews://showCommentButton")) {
                    return true;
                }
                timber.log.Timber.e("reload---------" + s);
                if(s.startsWith("xmnews://xingmu/")){
                    String[] split = path.split("/");
                    NewsPageActivity.start(getActivity(),Long.valueOf(split[1]),URLDecoder.decode(s.substring(s.indexOf('=')+1)),"");
                    return true;
                } else if (s.startsWith("xmnews://strategy/") || s.startsWith("xmnews://image/") || s.startsWith("xmnews://video/")) {
                    // left to the default handling
                } else if (s.startsWith("xmnews://user/index")) {
                    String[] split = path.split("/");
                    // The user id is the last path segment, e.g. 42 in user/index/42.
                    String userId = split[split.length - 1];
                    PersonalHomePageActivity.start(getActivity(), 2, userId);
                    return true;
                } else if (s.startsWith("xmnews://detail/news/comment")) {
                    String fromUser = "";
                    if (s.contains("?")) {
                        // Takes the value of the first query parameter.
                        fromUser = s.substring(i + 1).split("=")[1];
                    }
                    String query = s.substring(28, i);
                    String[] split = query.split("/");
                    Comment comment = new Comment();
                    comment.id = Integer.valueOf(split[1]);
                    comment.user = new CommentUser();
                    comment.user.name = URLDecoder.decode(fromUser);
                    return true;
                } else if (s.startsWith("xmnews://comments/")) {
                    String[] split = path.split("/");
                    return true;
                } else if (s.startsWith("xmnews://browser?url=")) {
                    // left to the default handling
                } else if (s.startsWith("xmnews://share/sina")) {
                    share("weibo");
                    return true;
                } else if (s.startsWith("xmnews://share/wxfriend")) {
                    share("wechat_timeline");
                    return true;
                } else if (s.startsWith("xmnews://share/weixin")) {
                    share("wechat");
                    return true;
                } else if (s.startsWith("xmnews://share/qq")) {
                    share("qq");
                    return true;
                } else if (s.startsWith("xmnews://phone/")) {
                    Uri phoneNumber = Uri.parse("tel:" + path.split("/")[1]);
                    Intent intent = new Intent(Intent.ACTION_DIAL, phoneNumber);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    try {
                        startActivity(intent);
                    } catch (Exception se) {
                        shortToast(R.string.no_call_app);
                    }
                    return true;
                } else if (s.startsWith("xmnews://map/")) {
                    String[] split = path.split("/");
                    return true;
                } else if (s.startsWith("xmnews://comment/report/")) {
                    String substring = s.substring(24);
                    if (LoginSession.getInstance().isLoggedIn()) {
                        ReportActivity.startReport(getActivity(), 6, substring);
                    } else {
                        LoginActivityX.start(getActivity());
                    }
                    return true;
                } else if(s.startsWith("xmnews://love/")){
                    return true;
                } else if(s.startsWith("xmnews://notLove/")){
                    return true;
                } else if(s.startsWith("xmnews://shop/")){
                    // left to the default handling
                }
                else if(s.equals("xmnews://addScore")){
                    return true;
                } else if(s.startsWith("xmnews://content_image")){
                    return true;
                }
                else if (s.equals("xmnews://addScoreList")) {
                    return true;
                }
                else if(s.startsWith("xmnews://recommend")){
                    String[] split = path.split("/");
                    if(split.length>2){
                        if(Integer.valueOf(split[2])==1){
                            loadUrlWithHeaders(AppConstants.webBaseUrl+"news/content/"+split[1]);
                            newsId = Integer.valueOf(split[1]);
                        }
                    }
                    return true;
                } else if(s.startsWith("xmnews://detail/xingmu/comment")){
                    String fromUser = "";
                    // For detail/xingmu/comment/9 the fourth segment, 9, is the user being replied
                    // to; the display name comes from the username query parameter.
                    String[] split = path.split("/");
                    if(split.length>3){
                        fromUser = split[3];
                    }
                    String userName = uri.getQueryParameter("username");
                    if (!userManager.isLoggedIn()) {
                        String finalFromUser = fromUser;
                        // The listener given to the login screen opens a reply dialog for newsId
                        // when its onLogout callback runs. Long.parseLong throws if the link had
                        // no user segment.
                        LoginActivityX.startWithListener(getActivity(), new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context context) {
                                CommentDialog commentDialog = CommentDialog.create(getActivity());
                                commentDialog.replyToUser(newsId, Long.parseLong(finalFromUser), userName,0);
                                commentDialog.show();
                            }

                            @Override
                            public void onSessionCleared() {
                            }
                        });
                    }
                    return true;
                } else if(s.startsWith("xmnews://get/user")){
                    // User data is passed only to pages whose current URL is on the app's own
                    // host; for any other page the link is consumed and nothing else happens.
                    if (!AppConstants.isOwnHost(webView.getUrl()))
                        return true;
                    if(userManager.isLoggedIn()){
                        // JSONObject.quote turns each value into a quoted, escaped JavaScript
                        // string literal before it is passed to the page's revelationid function.
                        // The current URL is then reloaded with the session headers.
                        com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, "javascript:revelationid(" + JSONObject.quote(String.valueOf(userManager.getUser().id)) + "," + JSONObject.quote(String.valueOf(userManager.getUser().phone)) + "," + JSONObject.quote(String.valueOf(userManager.getUser().nickname)) + "," + JSONObject.quote(String.valueOf(KeyboardUtils.getClientInfo())) + ")");
                        loadUrlWithHeaders(mWebView.getUrl());
                    }else {
                        // When the user is not logged in, the same injection and reload run from
                        // the login listener instead.
                        LoginActivityX.startWithListener(getActivity(), new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context context) {
                                com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, "javascript:revelationid(" + JSONObject.quote(String.valueOf(userManager.getUser().id)) + "," + JSONObject.quote(String.valueOf(userManager.getUser().phone)) + "," + JSONObject.quote(String.valueOf(userManager.getUser().nickname)) + "," + JSONObject.quote(String.valueOf(KeyboardUtils.getClientInfo())) + ")");
                                loadUrlWithHeaders(mWebView.getUrl());
                            }

                            @Override
                            public void onSessionCleared() {
                            }
                        });
                        return true;
                    }
                    return true;
                }
            }
            // Default handling for non-xmnews links and for the xmnews branches that do not
            // return.
            return super.shouldOverrideUrlLoading(webView, s);
        }

        private void share(String wechat) {
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }


    /**
     * Set by a hiddenCommentButton link and cleared when a page finishes loading.
     */
    private boolean commentHidden;
    /**
     * The map is reused between loads and cleared at the start of each one, so user headers from
     * an own-host load never carry over to a load of another host.
     */
    private HashMap<String, String> headers = new HashMap<>();
    private void loadUrlWithHeaders(String s) {
        headers.clear();
        headers.put("devID", ""+KeyboardUtils.getDeviceId());
        headers.put("version", ""+KeyboardUtils.getVersionName());
        // The Referer choice depends on pageUrl, the fragment's starting page, not on the URL
        // currently being loaded.
        if (pageUrl.contains("activity.m.duiba.com.cn")) {
            headers.put("Referer","https://activity.m.duiba.com.cn");
        }
        // Session and profile headers are added only when the user is logged in and the target URL
        // is on the app's own host.
        if (userManager.isLoggedIn() && AppConstants.isOwnHost(s)) {
            headers.put("sessionid", userManager.getUser().sessionid);
            headers.put("uid", userManager.getUser().id);
            headers.put("telephone", ""+userManager.getUser().phone);
            headers.put("nickname", ""+userManager.getUser().nickname);
        }
        SharedPrefsHelper.getInstance().getInt("page_setting_font",0);
        com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, s, headers);
    }

    /**
     * Without a network nothing is loaded, and nothing here schedules a retry.
     */
    private void loadPageIfOnline() {
        if (NetworkUtils.isNetworkAvailable()) {
            loadUrlWithHeaders(pageUrl);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 10001 is the request code used by openImageChooser.
        if (requestCode == 10001) {
            if (uploadMessage == null && uploadMessageArray == null) {
                return;
            }
            // -1 is Activity.RESULT_OK. A cancelled or empty result gives null, which still
            // answers the callback.
            Uri result = intent == null || resultCode != -1 ? null : intent.getData();
            // When both callbacks are pending, the array callback is answered, through
            // handleFileChooserResult.
            if (uploadMessageArray != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    // Cleared so that the same callback is never answered twice.
                    uploadMessage = null;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10001) {
            if (null == uploadMessageArray) {
                return;
            }
            // Stays null on cancel, which tells the page that no file was picked.
            Uri[] results = null;
            if (resultCode == -1) {
                if (null != data) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Multiple picks arrive as ClipData; for example, two images give a
                    // two-element array.
                    if (null != clipData) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            results[i] = clipData.getItemAt(i).getUri();
                        }
                    }
                    // A non-null data string replaces any ClipData result with a single Uri.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        }
    }

    /**
     * Opens a system chooser for any openable image; the result returns to onActivityResult with
     * code 10001.
     */
    private void openImageChooser() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10001);
    }

    @Override
    public IndexPresent obtainPresenter() {
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onDestroyView() {
        // The WebView is released and destroyed before super runs, while the bound field is still
        // set.
        if (mWebView != null) {
            KeyboardUtils.releaseWebView(mWebView);
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * 初始化WebView基本配置（包括JS交互、显示、资源加载等）
     */
    @SuppressWarnings("AddJavascriptInterface")
    private void initWebView() {
        // Cookies for pageUrl are synced before anything loads, so the first request already
        // carries them.
        LoginSession.getInstance().syncCookies(pageUrl);

        // webView important settings
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm (WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        // Exposes ShareJsInterface to page scripts as the object app; only its
        // @JavascriptInterface methods can be called.
        mWebView.addJavascriptInterface(new WebPageFragment.ShareJsInterface(), "app");
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends the /xingmu/ marker, the app version and the system version to the default user
        // agent.
        settings.setUserAgentString(mWebView.getSettings().getUserAgentString() + "/xingmu/" + KeyboardUtils.getVersionName() + "/android/" + KeyboardUtils.getSystemVersion());

        // Both clients are set before loadPageIfOnline, so the first load already goes through
        // link handling and progress updates.
        mWebView.setWebViewClient(new WebPageFragment.PageClient());

        mWebView.setWebChromeClient(new WebPageFragment.ChromeClient());

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // LOAD_NO_CACHE sends every load to the network, even though app cache and DOM storage are
        // turned on.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // webView security settings
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);

        // Loads pageUrl with the app headers only if a network is available.
        loadPageIfOnline();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber(tag = "6")
    public void onEvent(String page_font_size) {
        // Tag 6 carries a font size as a string. The raw value is stored and the value plus one is
        // passed to the page: for example, 2 is saved as 2 and font('3') is called. A non-numeric
        // string throws NumberFormatException.
        int font = Integer.valueOf(page_font_size) + 1;
        SharedPrefsHelper.getInstance().putInt("page_setting_font", Integer.valueOf(page_font_size));
        com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, "javascript:font('" + font + "')");
    }

    @Override
    public void onPause() {
        super.onPause();
        // JavaScript timers and the page are paused while the fragment is paused, and onResume
        // resumes them in reverse order.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getActivity();
        }
    }


    /**
     * Methods that page scripts call through the app object. They run off the UI thread, so each
     * one posts showShare to the UI thread.
     */
    final class ShareJsInterface {
        @JavascriptInterface
        public void showShareButton(final String contextTitle, final String contentDesc,
                                    final String contextImage, final String contenUrl) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page passes the description before the image, while showShare takes the
                    // image before the description, so the arguments are reordered here.
                    showShare(contextTitle, contextImage, contentDesc, contenUrl);
                }
            });
        }


        /**
         * Does the same as showShareButton; both names are exposed to the page.
         */
        @JavascriptInterface
        public void showShareView(final String contextTitle, final String contentDesc,
                                  final String contextImage, final String contenUrl) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShare(contextTitle, contextImage, contentDesc, contenUrl);
                }
            });
        }
    }

    protected void showShare(final String title, final String imageUrl, final  String desc, final String shareUrl) {
        // The dialog is created once and reused. Each call replaces its listener, so the latest
        // page values are the ones shared.
        if(shareDialog==null){
            shareDialog = ShareDialog.create(getActivity());
        }
        String shareTitle = title;
        String shareContent = desc;
        // A blank or single-space field is filled from the other: desc " " with title News gives
        // News for both. When both are blank, nothing changes.
        if((" ".equalsIgnoreCase(desc) || TextUtils.isEmpty(desc)) && !TextUtils.isEmpty(title)){
            shareContent = title;
            shareTitle = title;
        }else if(!TextUtils.isEmpty(desc)&&(" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))) {
            shareContent = desc;
            shareTitle = desc;
        }
        final String finalTitle = shareTitle;
        final String finalContent = shareContent;

        // value names the chosen target and is passed on to ShareHelper.share.
        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String value) {
                shareDialog.dismiss();
                ShareHelper shareHelper = new ShareHelper(getActivity());
                shareHelper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public String copy() {
                        // The copy action uses the bare share URL.
                        return shareUrl;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle);
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        shareModel.setDescription(finalContent);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle);
                        if(!TextUtils.isEmpty(finalContent))
                            shareModel.setDescription(finalContent.substring(0,Math.min(finalContent.length(),140)));
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle);
                        if(!TextUtils.isEmpty(finalContent))
                            shareModel.setDescription(finalContent.substring(0,Math.min(finalContent.length(),140)));
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle);
                        if(!TextUtils.isEmpty(finalContent))
                            shareModel.setDescription(finalContent.substring(0,Math.min(finalContent.length(),140)));
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel shareModel = new ShareModel();
                        // The Weibo text joins content and URL with no separator, and this model
                        // sets no share URL field.
                        shareModel.setText(finalContent+shareUrl);
                        shareModel.setTitle(finalTitle);
                        if(!TextUtils.isEmpty(finalContent))
                            shareModel.setDescription(finalContent.substring(0,Math.min(finalContent.length(),140)));
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }
                });
                shareHelper.share(value);
            }
        });
        shareDialog.show();
    }
}
