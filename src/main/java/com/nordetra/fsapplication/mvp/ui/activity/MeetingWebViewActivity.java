package com.nordetra.fsapplication.mvp.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.markmjw.platform.ShareModel;

import com.alipay.sdk.app.PayTask;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.app.SharePlatform;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.mvp.modle.City;
import com.nordetra.fsapplication.mvp.modle.Position;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.qr.CaptureActivity;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.nordetra.fsapplication.R;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

public class MeetingWebViewActivity extends BaseActivity {
    RelativeLayout rootLayout;
    WebView webView;
    ProgressBar progressBar;
    TitleBar titleBar;
    private String url;
    private String title;
    /**
     * Set by onJsAlert so the alert dialog's buttons can later confirm or cancel the script call
     * that is waiting on it.
     */
    private JsResult pendingJsResult;

    /**
     * Single-Uri upload callback from openFileChooser, held until request 18 returns and then
     * cleared so it answers once.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Multi-Uri upload callback from onShowFileChooser, held until request 36 returns;
     * startImageChooser answers any earlier one with null first.
     */
    private ValueCallback<Uri[]> filesCallback;
    /**
     * "file:" path of the camera output file, used in onActivityResult when the camera returns no
     * data Intent.
     */
    private String cameraPhotoPath;
    private LoginSession userManager;
    private ShareHelper shareDialog;
    /**
     * Extra values sent with each page load; one map is cleared and refilled on every call to
     * loadUrlWithParams.
     */
    private HashMap<String, String> jsParams = new HashMap<>();

    /**
     * Creates an empty .jpg in the app's image directory for the camera to write into. The name is
     * "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_". createTempFile adds a unique part before
     * ".jpg", so two photos in the same second do not collide.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(FileUtils.getDirPath(8));
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Called from the page through JsBridge, so it may run off the UI thread. It returns "lat,lng"
     * from the last known city, for example "24.5,118.1". It returns "" when the location
     * permission is missing or no city is known yet. In both cases it starts a location request,
     * so a later call can succeed.
     */
    private String getLocationString() {
        boolean pass = checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);
        String result = "";
        if (pass) {
            LocationManager.getInstance().startLocation();
            City city = LocationManager.getInstance().getCity();
            if (city != null) {
                result = "" + city.lat + "," + city.lng;
            } else {
                LocationManager.getInstance().startLocation();
            }
        } else {
            // The permission request touches UI, so it is posted to the UI thread. The page gets
            // "" now and has to call again after the grant.
            runOnUiThread(() -> PermissionUtil.requestPermission(data -> {

            }, new RxPermissions(MeetingWebViewActivity.this),
                    me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(MeetingWebViewActivity.this).rxErrorHandler(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION));
        }
        return result;
    }

    /**
     * Sets the title from the intent and makes the left button behave like the back key, moving
     * back through page history before closing.
     */
    private void initTitleBar() {
        titleBar.setTitle(title);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                onBackPressed();
            }
        });
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {
    }

    /**
     * Starts location early so coordinates may be ready for the first load's lat/lon values. If
     * the intent has no url, the activity shows a toast and closes before any view is set up, so
     * webView stays null.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        LocationManager.getInstance().startLocation();
        if (readIntentExtras()) {
            Log.e("CusWebView", "url:" + url);
            initViews();

            loadUrlWithParams(url);
            userManager = LoginSession.getInstance();
        } else {
            shortToast(R.string.toast_page_params_error);
            finish();
        }
    }

    final class JsBridge {
        @JavascriptInterface
        public String getLatAndLng() {
            return getLocationString();
        }

        @JavascriptInterface
        public void openQR(String url) {
            // Permission checks and starting an activity need the UI thread. If the camera is not
            // allowed yet, this only asks for it, and the page must call openQR again.
            runOnUiThread(() -> {
                if (!checkPermission(android.Manifest.permission.CAMERA)) {
                    PermissionUtil.requestPermission(data -> {

                    }, new RxPermissions(MeetingWebViewActivity.this),
                            me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(MeetingWebViewActivity.this).rxErrorHandler(),
                            android.Manifest.permission.CAMERA);
                    return;
                }
                CaptureActivity.launchForMeeting(MeetingWebViewActivity.this, true, url);
            });
        }

        /**
         * Both pop and returnMedia just close the activity, so the page can use either name to
         * leave.
         */
        @JavascriptInterface
        public void pop() {
            finish();
        }

        @JavascriptInterface
        public void returnMedia() {
            finish();
        }
    }

    /**
     * The views must be found before initTitleBar and initWebView, which use them.
     */
    private void initViews() {
        rootLayout = this.findViewById(R.id.rootLayout);
        webView = this.findViewById(R.id.webView);
        progressBar = this.findViewById(R.id.progressBar);
        titleBar = this.findViewById(R.id.titleBar);
        initTitleBar();
        initWebView();
    }

    /**
     * Configures script, storage and cache, attaches the clients, and registers the "app" bridge
     * that JsBridge provides.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);

        settings.setSupportZoom(false);

        // On API 21 and up, compatibility mode lets an https page load some http content instead
        // of blocking all of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Below API 17 no bridge is added, and the three named built-in interfaces are removed
        // from the WebView.
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } else {
            webView.addJavascriptInterface(new JsBridge(), "app");
        }
        // WebViewClientImpl handles link interception, the progress bar and SSL errors;
        // WebChromeClientImpl handles alerts, file choosers and progress.
        webView.setWebViewClient(new WebViewClientImpl());
        webView.setWebChromeClient(new WebChromeClientImpl());

        KeyboardUtils.adjustKeyboard(this);
        webView.setDownloadListener(new FileDownloadListener());
        // DOM storage plus the app cache directory let pages keep local data between loads.
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(FileUtils.getDirPath(32));
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
    }

    /**
     * Back goes one step back in page history while there is any, and closes the activity only at
     * the first page. Returning true stops the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens a url in a new instance of this activity; showBrowser is false.
     */
    public static boolean openWebPage(Context context, String url, String title) {
        return openWebPageWithBrowser(context, url, title, false);
    }

    /**
     * Returns false without starting anything when the url is null or empty. The bundle keys must
     * match the ones readIntentExtras reads.
     */
    public static boolean openWebPageWithBrowser(Context context, String url, String title, boolean showBrowser) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putString("key_title", title);
        bundle.putBoolean("key_show_browser", showBrowser);
        Intent intent = new Intent(context, MeetingWebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return true;
    }

    /**
     * Decides which navigations stay in the WebView and which become native actions, and shows the
     * progress bar while a page loads.
     */
    private class WebViewClientImpl extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.e("MeetingWebViewActivity", "url:" + url);

            // Links that contain either panorama host are handed to an external viewer through
            // ACTION_VIEW.
            if (url.contains("https://test-geo.720yun.com") || url.contains("https://pano-geo.720yun.com")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("tel://")) {
                String telephone = url.substring(6);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + telephone));
                startActivity(intent);
                return true;
            } else if (url.startsWith("xmnews://")) {
                int index = url.indexOf('?');
                final String params;
                if (index > -1) {
                    params = url.substring(9, index);
                } else {
                    params = url.substring(9);
                }
                if (url.startsWith("xmnews://xingmu/")) {

                    String[] part = params.split("/");
                    NewsPageActivity.start(MeetingWebViewActivity.this, Long.valueOf(part[1]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)), "");
                    return true;
                } else if (url.startsWith("xmnews://strategy/")) {
                    return true;
                } else if (url.startsWith("xmnews://image/") && !url.startsWith("xmnews://image/government")) {
                    return true;
                } else if (url.startsWith("xmnews://video/")) {
                    return true;
                } else if (url.startsWith("xmnews://comments/")) {
                    return true;
                } else if (url.startsWith("xmnews://browser?url=")) {
                    // Everything after the first '=' is decoded and opened in a new instance of
                    // this activity with an empty title.
                    openWebPage(MeetingWebViewActivity.this, URLDecoder.decode(url.substring(url.indexOf('=') + 1)), "");
                    return true;
                } else if (url.startsWith("xmnews://share/sina")) {
                    String[] part = params.split("/");
                    for (String s : part) {
                        Log.e("MeetingWebViewActivity", "params:" + s);
                    }
                    // Needs five segments, for example "share/sina/text/image/title". part[2] is
                    // passed as text, part[3] as description (used as the image) and part[4] as
                    // title, each URL-decoded. The decoded query value after the first '=' is the
                    // target url. With fewer segments the link is swallowed and nothing is shown.
                    if (part.length >= 5)
                        showShareDialog(SharePlatform.WEIBO, URLDecoder.decode(part[2]), URLDecoder.decode(part[3]), URLDecoder.decode(part[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                    return true;
                } else if (url.startsWith("xmnews://share/wxfriend")) {
                    String[] part = params.split("/");
                    for (String s : part) {
                        Log.e("MeetingWebViewActivity", "params:" + s);
                    }
                    if (part.length >= 5)
                        showShareDialog(SharePlatform.WECHAT_TIMELINE, URLDecoder.decode(part[2]), URLDecoder.decode(part[3]), URLDecoder.decode(part[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                    return true;
                } else if (url.startsWith("xmnews://share/weixin")) {
                    String[] part = params.split("/");
                    for (String s : part) {
                        Log.e("MeetingWebViewActivity", "params:" + s);
                    }
                    if (part.length >= 5)
                        showShareDialog(SharePlatform.WECHAT, URLDecoder.decode(part[2]), URLDecoder.decode(part[3]), URLDecoder.decode(part[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                    return true;
                } else if (url.startsWith("xmnews://share/qq")) {
                    String[] part = params.split("/");
                    for (String s : part) {
                        Log.e("MeetingWebViewActivity", "params:" + s);
                    }
                    if (part.length >= 5)
                        showShareDialog(SharePlatform.QQ, URLDecoder.decode(part[2]), URLDecoder.decode(part[3]), URLDecoder.decode(part[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                    return true;
                } else if (url.startsWith("xmnews://phone/")) {
                    // xmnews://phone/telephone
                    String[] part = params.split("/");
                    Uri uri = Uri.parse("tel:" + part[1]);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        shortToast(R.string.toast_open_app_failed);
                    }
                    return true;
                } else if (url.startsWith("xmnews://finish")) {
                    finish();
                    return true;
                } else if (url.startsWith("xmnews://map/")) {
                    // xmnews://map/lat/lon/name/address
                    String[] part = params.split("/");
                    if (part.length >= 5) {
                        Position position = new Position();
                        position.setLat(Double.valueOf(part[1]));
                        position.setLon(Double.valueOf(part[2]));
                        position.setName(URLDecoder.decode(part[3]));
                        position.setAddress(URLDecoder.decode(part[4]));
                        MainMapEnterActivity.EnterBuilder enterBuilder = new MainMapEnterActivity.EnterBuilder(MeetingWebViewActivity.this, 0);
                        enterBuilder.setPoi(position);
                        enterBuilder.launch();
                    } else {
                        shortToast(R.string.toast_map_params_error);
                    }
                    return true;
                } else if (url.startsWith("xmnews://get/user")) {
                    // User details are only given when the current page passes
                    // AppConstants.isOwnHost. For other pages the link is swallowed.
                    if (!AppConstants.isOwnHost(webView.getUrl()))
                        return true;
                    if (userManager.isLoggedIn()) {

                        // Calls the page's revelationid function with id, phone, nickname and
                        // device info as quoted JSON strings. It then reloads the current url so
                        // the next load carries the session values.
                        com.bytedance.applog.tracker.Tracker.loadUrl(MeetingWebViewActivity.this.webView, "javascript:revelationid(" + JSONObject.quote(String.valueOf(userManager.getUser().id)) + "," + JSONObject.quote(String.valueOf(userManager.getUser().phone)) + "," + JSONObject.quote(String.valueOf(userManager.getUser().nickname)) + "," + JSONObject.quote(String.valueOf(KeyboardUtils.getDeviceInfo())) + ")");
                        loadUrlWithParams(MeetingWebViewActivity.this.webView.getUrl());
                    } else {
                        // When not logged in, the login screen opens. Its listener's onLogout
                        // callback sends the same user details and reloads the page.
                        LoginActivityX.startWithListener(MeetingWebViewActivity.this, new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context context) {
                                com.bytedance.applog.tracker.Tracker.loadUrl(MeetingWebViewActivity.this.webView, "javascript:revelationid(" + JSONObject.quote(String.valueOf(userManager.getUser().id)) + "," + JSONObject.quote(String.valueOf(userManager.getUser().phone)) + "," + JSONObject.quote(String.valueOf(userManager.getUser().nickname)) + "," + JSONObject.quote(String.valueOf(KeyboardUtils.getDeviceInfo())) + ")");
                                loadUrlWithParams(MeetingWebViewActivity.this.webView.getUrl());
                            }

                            @Override
                            public void onSessionCleared() {

                            }
                        });
                    }
                    return true;
                } else if (url.startsWith("xmnews://image/government")) {
                    // xmnews://image/government/index?url=[1,2,3]
                    String[] part = params.split("/");
                    int imageIndex = 0;
                    try {
                        imageIndex = Integer.parseInt(part[2]);
                    } catch (Exception e) {

                    }
                    ArrayList<String> atlas = new ArrayList<>();
                    Uri uri = Uri.parse(url);
                    String urlList = uri.getQueryParameter("url");
                    if (urlList.startsWith("[") && urlList.endsWith("]")) {
                        urlList = urlList.substring(1, urlList.length() - 1);
                        String[] urls = urlList.split(",");
                        for (String imageUrl : urls) {
                            atlas.add(imageUrl);
                        }
                    }
                    BigImageViewActivity.launch(MeetingWebViewActivity.this, atlas, imageIndex);
                    return true;
                }

                return true;
            } else {
                PayTask payTask = new PayTask(MeetingWebViewActivity.this);
                // The payment library pulls order data from the url. A non-empty result means this
                // is a web payment url, and the native payment flow takes over.
                final String orderInfo = payTask.fetchOrderInfoFromH5PayUrl(url);
                if (!TextUtils.isEmpty(orderInfo)) {
                    System.out.println("paytask:::::" + url);

                    // h5Pay blocks until the payment flow ends, so it runs on a new thread and
                    // only the follow-up load goes back to the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("payTask:::" + orderInfo);
                            boolean isIntercepted = true;
                            com.alipay.sdk.util.H5PayResultModel result = payTask.h5Pay(null, orderInfo, isIntercepted);
                            // A non-empty return url is loaded in the WebView so the page can show
                            // the payment outcome.
                            if (!TextUtils.isEmpty(result.getReturnUrl())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        com.bytedance.applog.tracker.Tracker.loadUrl(webView, result.getReturnUrl());
                                    }
                                });
                            }
                        }
                    }).start();
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, com.tencent.smtt.export.external.interfaces.SslErrorHandler handler, com.tencent.smtt.export.external.interfaces.SslError error) {
            // Any certificate error cancels the load instead of continuing with it.
            handler.cancel();
        }
    }

    // Loads the url with device, user and location values attached
    private void loadUrlWithParams(String url) {
        // The load is posted instead of run now, so a call from inside shouldOverrideUrlLoading
        // finishes before the new load starts.
        com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                jsParams.clear();
                // The device id is always sent. Session id, uid, phone and nickname are added only
                // when logged in and the url passes AppConstants.isOwnHost.
                jsParams.put("devID", "" + KeyboardUtils.getDeviceId());
                LoginSession userManager = LoginSession.getInstance();
                if (userManager.isLoggedIn() && AppConstants.isOwnHost(url)) {
                    jsParams.put("sessionid", userManager.getUser().sessionid);
                    jsParams.put("uid", userManager.getUser().id);
                    jsParams.put("telephone", "" + userManager.getUser().phone);
                    jsParams.put("nickname", "" + userManager.getUser().nickname);
                }
                // Coordinates are added only when a city is known and both values are non-zero, so
                // an unset 0,0 position is never sent.
                if (LocationManager.getInstance().getCity() != null && LocationManager.getInstance().getCity().lng != 0 && LocationManager.getInstance().getCity().lat != 0) {
                    jsParams.put("lat", "" + LocationManager.getInstance().getCity().lat);
                    jsParams.put("lon", "" + LocationManager.getInstance().getCity().lng);
                }

                // The filled jsParams map is handed to Tracker.loadUrl together with the url.
                com.bytedance.applog.tracker.Tracker.loadUrl(webView, url, jsParams);
            }
        });
    }

    /**
     * Replaces script alerts with a native dialog, sends file chooser requests to the picker
     * methods and reports load progress to Tracker.
     */
    private class WebChromeClientImpl extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true tells the WebView the app shows the alert. The page's script stays
            // blocked until a button calls confirm or cancel on the stored result.
            pendingJsResult = result;
            new AlertDialog.Builder(MeetingWebViewActivity.this)
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                            dialog.dismiss();
                            if (pendingJsResult != null) {
                                pendingJsResult.confirm();
                            }
                        }
                    })
                    .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                            dialog.dismiss();
                            if (pendingJsResult != null) {
                                pendingJsResult.cancel();
                            }
                        }
                    }).create()
                    .show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            TextUtils.isEmpty(title);
        }

        @Override
        public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
            // The accept types in fileChooserParams are not used. The picker always asks for
            // images, with an optional camera entry.
            startImageChooser(filePathCallback);
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            startFileChooser(uploadMsg);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            com.bytedance.applog.tracker.Tracker.onProgressChanged(this, webView, newProgress);
            super.onProgressChanged(webView, newProgress);
        }
    }

    private void startFileChooser(ValueCallback<Uri> uploadCallback) {
        fileUploadCallback = uploadCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 18 tells onActivityResult to answer fileUploadCallback with one Uri or
        // null.
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 18);
    }

    private void startImageChooser(ValueCallback<Uri[]> uploadCallback) {
        // Answering a still-pending callback with null first, before replacing it, keeps the
        // WebView from waiting on a chooser that will never answer.
        if (filesCallback != null) {
            filesCallback.onReceiveValue(null);
        }
        filesCallback = uploadCallback;
        // for camera
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e("MeetingWebViewActivity", "Unable to create Image File", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The path is saved before the camera starts, because the camera result usually
                // arrives with no data Intent.
                cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                // Without an output file the camera entry is dropped, and the chooser offers only
                // the gallery.
                takePictureIntent = null;
            }
        }
        Log.e("MeetingWebViewActivity", "mCameraPhotoPath:" + cameraPhotoPath);

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        // The gallery picker is the main target and the camera is offered as an extra entry in the
        // same chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // Request code 36 tells onActivityResult to answer filesCallback with an array of Uris or
        // null.
        startActivityForResult(chooserIntent, 36);
    }

    /**
     * Returns true only when the intent carries a non-empty url under "key_url". The title falls
     * back to the app name when no title extra is present.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.url = bundle.getString("key_url");
                this.title = bundle.getString("key_title", getString(R.string.app_name));
                bundle.getBoolean("key_show_browser", true);
            }
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return true;
    }


    /**
     * Downloads are not handled in the app. Each download url is handed to openInBrowser.
     */
    private class FileDownloadListener implements DownloadListener {
        public FileDownloadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            openInBrowser(url);
        }
    }

    /**
     * Fills ShareHelper with content for each platform and opens it for platformType. The dialog
     * helper is created once and reused.
     */
    private void showShareDialog(SharePlatform platformType, String text, String description, String title, final String requestUrl) {
        if (shareDialog == null) {
            shareDialog = new ShareHelper(this);
        }
        Log.e("MeetingWebViewActivity", "showShareDialog:" + text + "," + title + "," + description + "," + requestUrl);

        // Chooses which values serve as share text and share title when some are blank
        final String shareText;
        final String shareTitle;
        // Non-blank means neither empty nor a single space. For text "Hello" and title "Doc",
        // share text is "Doc" and share title is "Hello". For text " " and title "Doc", both are
        // "Doc". For text "Hi" and an empty title, both are "Hi".
        if ((!" ".equalsIgnoreCase(title) && !TextUtils.isEmpty(title)) || TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(title) || (!" ".equalsIgnoreCase(text) && !TextUtils.isEmpty(text))) {
                shareText = title;
                shareTitle = text;
            } else {
                shareText = title;
                shareTitle = title;
            }
        } else {
            shareText = text;
            shareTitle = text;
        }
        final String shareUrl = requestUrl;
        // The description argument carries the image address, so it is used as the image and never
        // as text.
        final String shareImage = description;
        shareDialog.setContentProvider(new IShareContentProvider() {
            @Override
            public ShareModel generatePoster() {
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(shareTitle);
                shareModel.setShareUrl(shareUrl);
                shareModel.setImageUri(shareImage);
                return shareModel;
            }

            @Override
            public ShareModel getWeChatShareModel() {
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(shareTitle);
                if (!TextUtils.isEmpty(shareText))
                    shareModel.setDescription(shareText.substring(0, Math.min(shareText.length(), 140)));
                shareModel.setShareUrl(shareUrl);
                shareModel.setImageUri(shareImage);
                return shareModel;
            }

            @Override
            public ShareModel getWeiboShareModel() {
                ShareModel shareModel = new ShareModel();
                // The share url is appended straight after the text in the text field, with no
                // separator.
                shareModel.setText(shareText + shareUrl);

                shareModel.setTitle(shareTitle);
                if (!TextUtils.isEmpty(shareText))
                    shareModel.setDescription(shareText.substring(0, Math.min(shareText.length(), 140)));
                shareModel.setImageUri(shareImage);
                return shareModel;
            }

            @Override
            public ShareModel getQzoneShareModel() {
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(shareTitle);
                if (!TextUtils.isEmpty(shareText))
                    shareModel.setDescription(shareText.substring(0, Math.min(shareText.length(), 140)));
                shareModel.setShareUrl(shareUrl);
                shareModel.setImageUri(shareImage);
                return shareModel;
            }

            @Override
            public ShareModel getQQShareModel() {
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(shareTitle);
                if (!TextUtils.isEmpty(shareText))
                    shareModel.setDescription(shareText.substring(0, Math.min(shareText.length(), 140)));
                shareModel.setShareUrl(shareUrl);
                shareModel.setImageUri(shareImage);
                return shareModel;
            }

            @Override
            public String copy() {
                // The copy action puts the target url on the clipboard, not the text.
                return shareUrl;
            }
        });
        // The dialog is selected by the enum constant's name, so the names must match what
        // ShareHelper expects.
        shareDialog.share(platformType.name());
    }

    /**
     * Returns false and shows a toast when no app can open the url or starting it fails.
     */
    private boolean openInBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;
        } catch (Exception e) {
            shortToast(R.string.toast_open_browser_failed);
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 18 and 36 are handled even when cancelled, so their pending callbacks are
        // always answered, with null if needed. Other requests are handled only on RESULT_OK.
        if (resultCode == RESULT_OK || requestCode == 18 || requestCode == 36) {
            switch (requestCode) {
                case 18: {
                    if (fileUploadCallback != null) {
                        // A cancelled pick or a missing Intent gives null, which tells the page no
                        // file was chosen.
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                        fileUploadCallback.onReceiveValue(result);
                        fileUploadCallback = null;
                    }
                }
                break;
                case 36: {
                    Uri[] results = null;
                    if (resultCode == RESULT_OK) {
                        // A camera capture usually returns no Intent, so the prepared photo path
                        // becomes the only result.
                        if (data == null) {
                            // If there is not data, then we may have taken a photo
                            if (cameraPhotoPath != null) {
                                results = new Uri[]{Uri.parse(cameraPhotoPath)};
                            }
                        } else {
                            String dataString = data.getDataString();
                            ClipData clipData = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                clipData = data.getClipData();
                            }
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    results[i] = item.getUri();
                                }
                            }
                            // When the Intent has a data string, it replaces any ClipData results
                            // with that single Uri.
                            if (dataString != null)
                                results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    if (filesCallback != null) {
                        filesCallback.onReceiveValue(results);
                    }
                    filesCallback = null;
                }
                break;
                case 1001:
                    // Reads the "code" and "id" extras and passes them to the page's sign function
                    // as quoted JSON strings.
                    String code = data.getStringExtra("code");
                    String codeId = data.getStringExtra("id");
                    String url = "javascript:sign(" + JSONObject.quote(String.valueOf(codeId)) + "," + JSONObject.quote(String.valueOf(code)) + ")";
                    com.bytedance.applog.tracker.Tracker.loadUrl(webView, url);
                    break;
            }
        }
    }

    /**
     * Same history-first rule as onKeyDown, used by the title bar's back button.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Script timers are paused along with the page while the activity is hidden, and onResume
        // restarts both.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView stays null when initData closed early because the intent had no url.
        if (webView != null) {
            KeyboardUtils.destroyWebView(webView);
        }
    }

    /**
     * Gives BaseActivity the layout to inflate. initViews then finds the views inside it.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_meeting_web_view;
    }

    /**
     * There is no presenter, so showMessage and handleMessage have nothing to do.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
