/*
 * Hosts a web page in an X5 WebView and lets the page drive native screens, payments, media
 * pickers and uploads. initData configures the WebView from the "extra_url" intent extra and
 * installs WebClient, ChromeClient and a JsBridge exposed to scripts as "app". WebClient turns
 * custom-scheme links into native navigation, and JsBridge calls start pickers and payments; the
 * result of each started activity returns to onActivityResult under its request code. Picked
 * images and videos are uploaded through the presenter, and handleMessage passes the upload URLs
 * back into the page as JavaScript calls. Subclasses provide the layout, share handling and extra
 * scheme handling.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.markmjw.platform.util.ImageUtil;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SwipeBackBaseActivity;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;
import com.nordetra.fsapplication.mvp.modle.Position;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.presenter.WebPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseImageOrTakePhotoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseOrTakeVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.MainMapEnterActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.ActivityWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.zxing.CaptureActivity;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;
import com.nordetra.fsapplication.tcvideo.fragment.LoadingDialogFragment;
import com.nordetra.fsapplication.tcvideo.publish.PublishListener;
import com.nordetra.fsapplication.tcvideo.publish.PublishParams;
import com.nordetra.fsapplication.tcvideo.publish.PublishResult;
import com.nordetra.fsapplication.tcvideo.publish.VideoPublisher;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.PageBottomBar;
import com.nordetra.fsapplication.ydzb.activity.YDZBPlayRecordActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.data.RoomInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.liveroom.LiveRoom;
import com.luck.picture.lib.tools.ToastManage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLog;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class BaseWebActivity<T extends WebPresenter> extends SwipeBackBaseActivity<T> {

    protected WebView webView;
    protected RelativeLayout webContainer;
    protected PageBottomBar bottomBar;
    /**
     * Shown while onProgressChanged reports progress below 100, hidden and reset to 0 at 100.
     */
    ProgressBar progressBar; //顶部进度条
    /**
     * The fullscreen video view the page asked for, attached to the window's decor view; null when
     * none is shown, which is what showCustomView and hideCustomView test.
     */
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Single-URI callback from openFileChooser, answered for request code 10001 and then cleared
     * so it is not called twice.
     */
    ValueCallback<Uri> uploadMessage;
    /**
     * Multi-URI callback set by onShowFileChooser; answered by handleFileChooserResult for request
     * code 10001.
     */
    ValueCallback<Uri[]> filePathCallback;

    /**
     * False from onPageStarted until onPageFinished, so it tells whether the current page has
     * finished loading.
     */
    protected boolean pageLoaded;

    /**
     * Extra values passed to the WebView with each loadUrlWithParams call; nothing here removes
     * entries, so a key put on an earlier call stays until it is overwritten.
     */
    protected HashMap<String, String> extraParams = new HashMap<>();
    /**
     * "file:" URI of the latest camera output file made by showFileChooser; a video output file
     * overwrites the photo path, and onActivityResult falls back to it when the camera returns no
     * intent.
     */
    protected String photoPath;
    protected boolean bottomBarHidden;
    private long lastClickTime;
    private LoadingDialogFragment progressDialog;
    /**
     * Set only when showFileChooser prepares a camera video file; onActivityResult uses it to tell
     * a video capture from a photo capture and then clears it.
     */
    File videoFile;
    private String videoPath;
    private String coverPath;

    private VideoPublisher videoPublisher;

    /**
     * Scan result from request code 1001 with its "activity_" prefix removed.
     */
    String resultKey;
    /**
     * When set, onPageFinished calls stateMain once the page has loaded.
     */
    protected boolean pendingStateMain;
    protected boolean pageFinished;
    private String scanId;

    /**
     * Callback answered for request codes 36 and 72; any earlier pending one is given null before
     * it is replaced, so the page is never left waiting.
     */
    protected android.webkit.ValueCallback<Uri[]> legacyFilePathCallback;
    protected String fileUrl;

    /**
     * Queue of local image paths to upload; the head is uploaded, removed when the upload result
     * arrives, and the next one is started, so uploads run one at a time.
     */
    private ArrayList<String> selectedImages;

    private void startImageChooser(String acceptType) {
        Intent fileChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (!TextUtils.isEmpty(acceptType)) {
            if (acceptType.contains("image")) {
                fileChooserIntent.setType("image/*");
            } else if (acceptType.contains("video")) {
                fileChooserIntent.setType("video/*");
            } else {
                fileChooserIntent.setType("*/*");
            }
        } else {
            fileChooserIntent.setType("*/*");
        }
        startActivityForResult(Intent.createChooser(fileChooserIntent, "Image Chooser"), 10001);
    }

    /**
     * Reports a click as too fast when it comes under 400 ms after the previous one; the time is
     * stored on every call, so clicks at 1000 ms and 1300 ms give 300 < 400, which is fast, and a
     * third at 1800 ms gives 500, which is not.
     */
    @Override
    public boolean beFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean fast = (curClickTime - lastClickTime < 400);
        lastClickTime = curClickTime;
        return fast;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        bottomBar = (PageBottomBar) findViewById(R.id.bottom_bar);
        webView = (WebView) findViewById(R.id.webview);
        webContainer = (RelativeLayout) findViewById(R.id.rl);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        String url = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            url = bundle.getString("extra_url");
        }
        if (webView != null && !TextUtils.isEmpty(url)) {
            // Cookies for the target URL are copied into the WebView store before any page is set
            // up, so the first request already carries the session.
            LoginSession.getInstance().syncCookies(url);
            WebSettings settings = webView.getSettings();
            settings.setLoadWithOverviewMode(true);
            settings.setGeolocationEnabled(true);
            settings.setTextZoom(100);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            KeyboardUtils.initKeyboard(this);
            // Exposes JsBridge to page scripts under the name "app"; only methods annotated
            // @JavascriptInterface can be called.
            webView.addJavascriptInterface(new JsBridge(),"app");
            settings.setSupportZoom(false);

            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            //设置自定义的UA后缀
            settings.setUserAgentString(webView.getSettings().getUserAgentString() + "/xingmu/" + KeyboardUtils.getVersionName()
                    + "/android/" + KeyboardUtils.getOsVersion());
            webView.setWebViewClient(new WebClient());
            webView.setWebChromeClient(new ChromeClient());
            //启用DOM sotrage API
            settings.setDomStorageEnabled(true);
            //启用数据库
            settings.setDatabaseEnabled(true);
            // 设置为false,可以允许你的程序可以加载一个网页上的图片资源
            settings.setBlockNetworkImage(false);

            // LOAD_NO_CACHE makes every page come from the network instead of the HTTP cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // mixed content in compatibility mode
                settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // File access and file-URL cross-origin access are turned off; pickers and uploads go
            // through native code instead.
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAppCacheEnabled(true);
        }
    }

    private void setFullScreenFlag(Boolean b) {
        // The flag is inverted: false sets FLAG_FULLSCREEN and true clears it, because the mask
        // passed to setFlags is always FLAG_FULLSCREEN.
        int value = 0;
        if (!b) {
            value = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setFlags(value, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Landscape is requested before the check, so even a rejected second view rotates the screen;
     * a view that is already shown or that already has a parent is hidden again through its
     * callback.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // if a view already exists then immediately terminate the new one
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (customView != null || view.getParent() != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The video view is added at full size on top of the decor view, covering the WebView and
        // the bottom bar.
        decor.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.customView = view;
        setFullScreenFlag(false);
        this.customViewCallback = customViewCallback;
    }

    private void hideCustomView() {
        // Portrait is requested even when no view is shown; the rest only runs when showCustomView
        // stored one.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (customView == null) {
            return;
        }
        setFullScreenFlag(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(customView);
        customView = null;
        // The stored callback is called only after the view is detached, which tells the WebView
        // that fullscreen has ended.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Connects WebView UI events to the activity: fullscreen video, the progress bar and file
     * choosers.
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            showCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            hideCustomView();
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // The progress event is passed to the tracking library before the bar is updated.
            com.bytedance.applog.tracker.Tracker.onProgressChanged(this, webView, newProgress);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) { // 加载完毕
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                }
            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String captureType) {
            // The older chooser path stores the single-URI callback and reuses the simple picker
            // with request code 10001.
            uploadMessage = valueCallback;
            startImageChooser(acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // The callback is stored in the field, then showFileChooser opens the camera and
            // gallery choosers for the first accept type; returning true tells the WebView the app
            // will answer the callback.
            BaseWebActivity.this.filePathCallback = filePathCallback;
            showFileChooser(filePathCallback, fileChooserParams.getAcceptTypes()[0]);
            return true;
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10001:
                if (filePathCallback == null) {
                    return;
                }
                Uri[] results = null;
                // Check that the response is a good one and the user selected something
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
        }
    }

    /**
     * 选择文件
     */

    private void showFileChooser(android.webkit.ValueCallback<Uri[]> filePathCallback, String mimeType) {
        // Camera and storage permissions are both needed; if either is missing, both pending
        // callbacks get null so the page's chooser ends, the permission prompt is shown, and the
        // page must open the chooser again after it is granted.
        List<String> permissions = new ArrayList<>();
        if (!checkPermission(Manifest.permission.CAMERA)) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissions.size() > 0) {
            if (legacyFilePathCallback != null) {
                legacyFilePathCallback.onReceiveValue(null);
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }

            String[] permission = new String[permissions.size()];
            for (int j = 0; j < permissions.size(); j++) {
                permission[j] = permissions.get(j);
            }
            me.jessyan.art.utils.PermissionUtil.requestPermission(new me.jessyan.art.utils.PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {

                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {

                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

                }
            }, new RxPermissions(this), me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler(), permission);
            return;
        }
        // A still-pending callback from an earlier chooser is answered with null before this one
        // replaces it.
        if (legacyFilePathCallback != null) {
            legacyFilePathCallback.onReceiveValue(null);
        }
        legacyFilePathCallback = filePathCallback;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                // photoPath is read here before the new file's path is stored, so this extra
                // carries the previous value.
                takePictureIntent.putExtra("PhotoPath", photoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e(TAG, "Unable to create Image File", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // photoPath becomes "file:" plus the absolute temp file path; if the file cannot
                // be made, the camera intent is dropped and only the gallery is offered.
                photoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }

        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoFile = null;
        // Only the video chooser below offers the camera's video, so only then is the video file
        // made; otherwise the result is the photo in photoPath.
        if (!TextUtils.isEmpty(mimeType) && !mimeType.contains("image") && mimeType.contains("video")
                && takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the video should go
            try {
                videoFile = createVideoFile();
                takeVideoIntent.putExtra("videoPath", photoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e(TAG, "Unable to create Image File", ex);
            }
            // Continue only if the File was successfully created
            if (videoFile != null) {
                // A successful video file overwrites photoPath, so a camera result without an
                // intent resolves to the video file.
                photoPath = "file:" + videoFile.getAbsolutePath();
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(videoFile));
            } else {
                takeVideoIntent = null;
            }
        }

        if (takeVideoIntent != null) {
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }

        // Two chooser intents are built: a video gallery with the camera video option, and an
        // image gallery with the camera photo option; both are started with request code 36.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("video/*");

        Intent[] intentArray;
        if (takeVideoIntent != null) {
            intentArray = new Intent[]{takeVideoIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Vidoe Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        Intent contentSelectionIntent1 = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent1.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent1.setType("image/*");

        Intent[] intentArray1;
        if (takePictureIntent != null) {
            intentArray1 = new Intent[]{takePictureIntent};
        } else {
            intentArray1 = new Intent[0];
        }

        Intent chooserIntent1 = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent1.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent1);
        chooserIntent1.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent1.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray1);

        Intent contentSelectionIntent2 = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent2.addCategory(Intent.CATEGORY_OPENABLE);
        // Selection by accept type: text containing "image" opens the image chooser, text
        // containing only "video" opens the video chooser, and anything else or empty opens the
        // image chooser.
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.contains("image")) {
                startActivityForResult(chooserIntent1, 36);
            } else if (mimeType.contains("video")) {
                startActivityForResult(chooserIntent, 36);
            } else {
                startActivityForResult(chooserIntent1, 36);
            }
        } else {
            startActivityForResult(chooserIntent1, 36);
        }
    }

    protected abstract boolean handleCustomScheme(String url, String action, Uri uri);

    /**
     * Intercepts navigation so custom schemes open native screens or external apps, payment URLs
     * go to the payment SDKs, and only http(s) URLs load in the WebView.
     */
    private class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each matched branch below starts something native and returns true, so the WebView
            // never tries to load these URLs itself.
            if (url.startsWith("")) {
                if (url.contains("") || url.contains("")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("")) {
                    String tel = url.substring(5);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("" + tel));
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("zgdnativebrowser://")) {
                    String uri = url.substring(19);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                    return true;
                }
                if (url.endsWith("") || url.endsWith("") || url.endsWith("")) {
                    // URLs with these endings are loaded through an online document viewer, with
                    // the original URL passed as its src parameter.
                    com.bytedance.applog.tracker.Tracker.loadUrl(webView, "https://view.officeapps.live.com/op/view.aspx?src=" + url);
                    return true;
                }
                if (url.contains("") || url.contains("")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("")) {
                    String tel = url.substring(5);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("" + tel));
                    startActivity(intent);
                    return true;
                }
                // The map app counts as installed only if its data directory exists (see
                // isAppInstalled); otherwise a toast is shown and the link is still consumed.
                if (url.startsWith("baidumap")) {
                    boolean isAppInstalled = isAppInstalled("com.baidu.BaiduMap");
                    if (!isAppInstalled) {
                        shortToast("您未安装百度地图");
                        return true;
                    }
                    Uri uri = Uri.parse(url);
                    String uid = uri.getQueryParameter("uid");
                    Intent intent = null;
                    try {
                        // The "uid" query value is placed into an intent URI that opens the place
                        // detail page in the map app.
                        intent = Intent.getIntent("intent://map/place/detail?uid=" + uid + "&src=thirdapp.detail.yourCompanyName.exampleapp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("androidamap")) {
                    if (isAppInstalled("com.autonavi.minimap")) {
                        Uri uri = Uri.parse(url);
                        String des = uri.getQueryParameter("");

                        // The query value is split on commas, and its second, third and fourth
                        // fields become the destination latitude, longitude and name of a route
                        // URI; fewer fields would make the indexing throw.
                        String[] desList = des.split(",");
                        uri = Uri.parse("amapuri://route/plan/?dlat=" + desList[1] + "&dlon=" + desList[2] + "&dname=" + desList[3] + "&dev=0&t=0");
                        startActivity(new Intent("android.intent.action.VIEW", uri));
                    } else {
                        shortToast("您未安装高德地图");
                    }
                    return true;
                }
                if (url.startsWith("")) {
                    String action;
                    int pos = url.indexOf('?');
                    if (pos > -1) {
                        action = url.substring(9, pos);
                    } else {
                        action = url.substring(9);
                    }
                    Uri uri = Uri.parse(url);
                    if (url.startsWith("xmnews://hiddenCommentButton")) {
                        // Hides the comment bar and marks it, so onPageFinished shows it again
                        // when the next page finishes loading.
                        bottomBar.setVisibility(View.GONE);
                        bottomBarHidden = true;
                        return true;
                    }
                    if (url.startsWith("xmnews://space/detail/")) {
                        String id = url.substring(22);
                        PostWebActivity.launch(BaseWebActivity.this, id, AppConstants.webBaseUrl + "space/content/" + id);
                        return true;
                    }
                    if (url.startsWith("xmnews://liveshow/index")) {
                        MainActivity.start(BaseWebActivity.this);
                        finish();
                        return true;
                    }
                    if (url.startsWith("xmnews://liveshow/detail/")) {
                        if (LoginSession.getInstance().isLoggedIn()) {
                            // The text after the 25-character prefix is the live id; the detail is
                            // fetched through the presenter and handled in handleMessage, while
                            // logged-out users are sent to login first.
                            String live_id = url.substring(25);
                            fetchLiveDetail(live_id);
                        } else {
                            LoginActivityX.start(BaseWebActivity.this);
                        }
                        return true;
                    }
                    if (url.startsWith("xmnews://showCommentButton")) {
                        bottomBar.setVisibility(View.VISIBLE);
                        return true;
                    }
                    if (url.startsWith("")) {
                        String target = action;
                        // The second path segment of action is the numeric id, and everything
                        // after the first '=' in the URL is URL-decoded as the title; for action
                        // "a/123" and query "name=Foo%20Bar" the page opens with id 123 and title
                        // "Foo Bar".
                        String[] uris = target.split("/");
                        String id = uris[1];
                        String name = url.substring(url.indexOf('=') + 1);
                        name = URLDecoder.decode(name);
                        NewsPageActivity.start(BaseWebActivity.this, Long.valueOf(id), name, "");
                        return true;
                    }
                    if (!url.startsWith("") && !url.startsWith("") && !url.startsWith("")) {
                        if (url.startsWith("xmnews://user/index")) {
                            //个人主页，头像等
                            String[] parts = action.split("/");
                            // The last segment of the action is the user id; mode 1 opens the
                            // viewer's own page, and mode 2 is used for other users and for every
                            // logged-out viewer.
                            String userid = parts[parts.length - 1];
                            LoginSession session = LoginSession.getInstance();
                            if (session.isLoggedIn()) {
                                if (userid.equals(session.getUser().id)) {
                                    PersonalHomePageActivity.start(BaseWebActivity.this, 1, userid);
                                } else {
                                    PersonalHomePageActivity.start(BaseWebActivity.this, 2, userid);
                                }
                            } else {
                                PersonalHomePageActivity.start(BaseWebActivity.this, 2, userid);
                            }
                            return true;
                        }
                        if (!url.startsWith("xmnews://browser?url=")) {
                            if (url.startsWith("")) {
                                // The second action segment is the number passed to the dialer; if
                                // no app handles the dial intent, the exception is caught and a
                                // toast is shown.
                                Uri uris = Uri.parse("" + action.split("/")[1]);
                                Intent intent = new Intent(Intent.ACTION_DIAL, uris);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    shortToast(R.string.no_found_dial);
                                }
                                return true;
                            }
                            if (url.startsWith("")) {
                                String[] param = action.split("/");
                                // At least five segments are needed: segments 1 and 2 are latitude
                                // and longitude, 3 and 4 are the URL-decoded name and address;
                                // "x/30.1/120.2/Name/Addr" gives a five-part POI, while fewer
                                // parts only show a toast.
                                if (param.length >= 5) {
                                    Position position = new Position();
                                    position.setLat(Double.valueOf(param[1]));
                                    position.setLon(Double.valueOf(param[2]));
                                    position.setName(URLDecoder.decode(param[3]));
                                    position.setAddress(URLDecoder.decode(param[4]));
                                    MainMapEnterActivity.EnterBuilder builder =
                                            new MainMapEnterActivity.EnterBuilder(BaseWebActivity.this, 0);
                                    builder.setPoi(position);
                                    builder.launch();
                                } else {
                                    shortToast(R.string.post_text_location);
                                }
                                return true;
                            }
                            if (url.startsWith("xmnews://comment/report/")) {
                                String reportId=url.substring(24);
                                if(LoginSession.getInstance().isLoggedIn()){
                                    ReportActivity.startReport(BaseWebActivity.this,6,reportId);
                                }else{
                                    LoginActivityX.start(BaseWebActivity.this);
                                }
                                return true;
                            }
                            if (url.startsWith("")) {
                                return true;
                            }
                            if (url.startsWith("")) {
                                return true;
                            }
                            if (url.startsWith("xmnews://detail/activity")) {
                                String temp = "";
                                temp = url.substring(25);
                                String[] parts = temp.split("/");
                                if (parts.length > 2) {
                                    ActivityWebActivity.start(BaseWebActivity.this, parts[0], temp.substring(parts[0].length() + 1));
                                }
                                return true;
                            }
                            if (!url.startsWith("")) {
                                if (url.startsWith("xmnews://recommend")) {
                                    // Segments are [name, id, type]; for "recommend/55/1" the type
                                    // is 1, so the route gets an article detail URL ending in
                                    // "id=55", and other types are routed with empty URL fields.
                                    String[] parts = action.split("/");
                                    if (parts.length >= 3) {
                                        if (Integer.valueOf(parts[2]) == 1) {
                                            ActionRouter.route(Integer.valueOf(parts[2]), BaseWebActivity.this, Integer.valueOf(parts[1]),
                                                    AppConstants.apiBaseUrlAlt + "h5/#/pages/detail/articleDetail?id=" + parts[1], "", "");
                                        } else {
                                            ActionRouter.route(Integer.valueOf(parts[2]), BaseWebActivity.this, Integer.valueOf(parts[1]), "", "", "");
                                        }
                                    }
                                    return true;
                                }
                                if (url.startsWith("")) {
                                    LoginSession session = LoginSession.getInstance();
                                    if (!session.isLoggedIn()) {
                                        LoginActivityX.start(BaseWebActivity.this);
                                        return true;
                                    }
                                    // Calls the page's revelationid function with the user id,
                                    // phone, nickname and device name, then reloads the current
                                    // URL through loadUrl so the session values are sent again.
                                    com.bytedance.applog.tracker.Tracker.loadUrl(webView, "javascript:revelationid('" + session.getUser().id + "','" + session.getUser().phone + "','" + session.getUser().nickname + "','" + KeyboardUtils.getDeviceName() + "')");
                                    Log.e("tag", "----------------------------" + webView.getUrl());
                                    loadUrl(webView.getUrl());
                                } else {
                                    if (url.startsWith("")) {
                                        // The text after 23 characters is the scan command; if it
                                        // contains '/', the part before is the command and the
                                        // part after is kept in scanId.
                                        String command = url.substring(23);
                                        if (command.contains("/")) {
                                            String[] params = command.split("/");
                                            command = params[0];
                                            scanId = params[1];
                                        }
                                        // From API 23 on, the camera permission is checked at
                                        // runtime; when it is missing only the prompt is shown
                                        // (request code 2), and the page must send the link again
                                        // to start scanning.
                                        if (Build.VERSION.SDK_INT > 22) {
                                            if (androidx.core.content.ContextCompat.checkSelfPermission(BaseWebActivity.this,
                                                    Manifest.permission.CAMERA) != 0) {
                                                // need to request permission
                                                requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
                                            } else {
                                                CaptureActivity.launch(BaseWebActivity.this, Integer.valueOf(command));
                                            }
                                        } else {
                                            CaptureActivity.launch(BaseWebActivity.this, Integer.valueOf(command));
                                        }
                                        return true;
                                    }
                                    if (url.startsWith("")) {
                                        uri = Uri.parse(url);
                                        uri.getQueryParameter("appid");
                                        String userName = uri.getQueryParameter("username");
                                        String path = uri.getQueryParameter("path");
                                        // Opens a release mini program in the messaging app using
                                        // the URL's "username" and "path" query values.
                                        IWXAPI api = WXAPIFactory.createWXAPI(BaseWebActivity.this, "");
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = userName;
                                        req.path = path;
                                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                                        api.sendReq(req);
                                        return true;
                                    }
                                    // Actions matched by nothing above go to the subclass; the
                                    // link is consumed whether or not it handles it.
                                    if (handleCustomScheme(url, action, uri)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    return true;
                }
            }
            // The payment SDK gets the first chance at every other URL; if it takes the URL, its
            // return URL is loaded back into the WebView on the UI thread once payment finishes.
            PayTask task = new PayTask(BaseWebActivity.this);
            if (!task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(com.alipay.sdk.util.H5PayResultModel payResult) {
                    final String returnUrl = payResult.getReturnUrl();

                    if (!TextUtils.isEmpty(returnUrl)) {
                        BaseWebActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                com.bytedance.applog.tracker.Tracker.loadUrl(view, returnUrl);
                            }
                        });
                    }
                }
            })) {
                //处理非阿里支付或网页支付的情况
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // A non-http URL that the payment SDK did not take is swallowed so the WebView
                // does not try to load an unknown scheme.
                if (!url.startsWith("http")) {
                    return true;
                }
            }
            // Only http(s) URLs reach the default handling, which lets the WebView load them.
            if (url.startsWith("http")) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets every request load from the network unchanged.
            return null;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The request-object overload forwards to the URL-string overload so both paths behave
            // the same.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // reject pages with invalid certificates
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap favicon) {
            super.onPageStarted(webview, url, favicon);
            pageLoaded = false;
        }

        @Override
        public void onPageFinished(WebView webview, String url) {
            // Marks the page as loaded, runs a deferred stateMain, and brings back a comment bar
            // that a hiddenCommentButton link hid on the previous page.
            super.onPageFinished(webview, url);
            pageFinished = true;
            pageLoaded = true;
            if (pendingStateMain) {
                stateMain();
            }
            if (bottomBarHidden) {
                bottomBar.setVisibility(View.VISIBLE);
                bottomBarHidden = false;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 6431) {
            try {
                // A missing intent or extra is caught here, and selectedImages keeps its earlier
                // value.
                selectedImages = intent.getStringArrayListExtra("images");
            } catch (Exception e) {

            }

            if (selectedImages != null && !selectedImages.isEmpty()) {
                uploadNextImage();
            }
        } else if (requestCode == 6432) {
            if (intent == null) {
                return;
            }
            videoPath = intent.getStringExtra("video");
            coverPath = intent.getStringExtra("image");
            if (TextUtils.isEmpty(coverPath)) {
                // With no cover image from the picker, a frame of the video is loaded
                // asynchronously and saved, and its path becomes coverPath when it is ready.
                Glide.with(this)
                        .load(videoPath)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                coverPath = ImageUtil.savePhotoToSD(ImageUtil.drawableToBitmap(resource));
                            }
                        });
            }

            if (!TextUtils.isEmpty(videoPath)) {
                // The upload signature is requested first; its reply arrives in handleMessage,
                // which starts uploadVideo with it.
                fetchUploadSig();
            }
        }

        if (requestCode == 10001) {
            if (uploadMessage == null && filePathCallback == null) return;
            // The legacy callback gets the single data URI, or null on cancel or an empty intent;
            // the multi-URI callback takes priority when both are set.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            if (intent != null) {
                resultKey = intent.getStringExtra("result");
                // "activity_" is 9 characters, so "activity_12" leaves "12" in resultKey, and
                // location permission is then requested or location started.
                if (resultKey.startsWith("activity_")) {
                    resultKey = resultKey.substring(9);
                    requestLocationPermission();
                }
            }
        } else if (requestCode == 36) {
            Uri[] results = null;
            // resultCode -1 is Activity.RESULT_OK; on cancel, results stays null and the page's
            // callback still receives it.
            if (resultCode == -1) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        clipData = intent.getClipData();
                    }
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int j = 0; j < clipData.getItemCount(); j++) {
                            ClipData.Item item = clipData.getItemAt(j);
                            results[j] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                } else {
                    // With no intent the result comes from the camera file: a prepared video file
                    // wins and its path goes through ImageUtil.readPictureDegree, otherwise
                    // photoPath is used.
                    if (photoPath != null) {
                        if (videoFile != null) {
                            String path = ImageUtil.readPictureDegree(videoFile.getPath());
                            File file = new File(path);
                            results = new Uri[]{Uri.parse("file:" + file.getAbsolutePath())};
                            videoFile = null;
                        } else {
                            results = new Uri[]{Uri.parse(photoPath)};
                        }
                    }
                }
            }
            if (legacyFilePathCallback != null) {
                legacyFilePathCallback.onReceiveValue(results);
            }
            legacyFilePathCallback = null;
        } else if (requestCode == 72) {
            Uri[] results = null;
            if (resultCode == -1) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        clipData = intent.getClipData();
                    }
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int j = 0; j < clipData.getItemCount(); j++) {
                            ClipData.Item item = clipData.getItemAt(j);
                            results[j] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                } else {
                    // The no-intent fallback for code 72 is fileUrl, which this class never sets
                    // itself.
                    if (fileUrl != null) {
                        results = new Uri[]{Uri.parse(fileUrl)};
                    }
                }
            }
            if (legacyFilePathCallback != null) {
                legacyFilePathCallback.onReceiveValue(results);
                legacyFilePathCallback = null;
            }
        } else if (requestCode == 72 || requestCode == 36) {
            if (legacyFilePathCallback != null) {
                legacyFilePathCallback.onReceiveValue(null);
                legacyFilePathCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is cleared and destroyed before the activity's own teardown, then detached
        // from its container.
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            if (webContainer != null) {
                webContainer.removeView(webView);
            }
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Timers are paused together with the WebView and resumed in onResume, so page scripts
            // do not run in the background.
            webView.pauseTimers();
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {
        // arg1 picks the branch: uploadImage sets 15 itself, while the messages from
        // fetchLiveDetail and fetchUploadSig are sent without setting arg1 here.
        switch (message.arg1) {
            case 110:
                AdvLiveData liveData = (AdvLiveData) message.obj;
                // Type 2 opens the live room, type 3 opens the recorded playback, and any other
                // type returns to the main screen and closes this one.
                if (liveData.live_type == 2) {
                    if (LoginSession.getInstance().isLoggedIn()) {
                        final RoomInfo roomInfo = new RoomInfo();
                        roomInfo.mixedPlayURL = liveData.play_url_flv;
                        roomInfo.roomID = liveData.roomnum;
                        roomInfo.roomCreator = liveData.host_uid;
                        // The room is registered with LiveRoom before the player opens; if the
                        // second session is not logged in yet, it logs in first under a loading
                        // indicator, and the player opens only on success.
                        LiveRoom.sharedInstance(this).addRoom(roomInfo);
                        if (SessionManager.getInstance().isLoggedIn()) {
                            YDZBWatchLiveActivity.launch(this, liveData.play_url_flv, liveData.host_uid, liveData.user.nickname
                                    , liveData.user.image, liveData.thumbup, liveData.memsize, liveData.roomnum, liveData.cover, liveData.kai_time, liveData.title, "" + liveData.id, true,
                                    liveData.user.is_follow == 1, liveData.user.userid, liveData.share_url, TextUtils.isEmpty(liveData.user.gender) ? " " : liveData.user.gender);
                        } else {
                            showLoading();
                            SessionManager.getInstance().login(new SessionManager.LoginCallback() {
                                @Override
                                public void onFailure() {
                                    hideLoading();
                                    me.jessyan.art.utils.ArtUtils.makeText(BaseWebActivity.this, "");
                                }

                                @Override
                                public void onSuccess() {
                                    hideLoading();
                                    YDZBWatchLiveActivity.launch(BaseWebActivity.this, liveData.play_url_flv, liveData.host_uid, liveData.user.nickname
                                            , liveData.user.image, liveData.thumbup, liveData.memsize, liveData.roomnum, liveData.cover, liveData.kai_time, liveData.title, "" + liveData.id, true,
                                            liveData.user.is_follow == 1, liveData.user.userid, liveData.share_url, TextUtils.isEmpty(liveData.user.gender) ? " " : liveData.user.gender);
                                }
                            });
                        }
                    } else {
                        LoginActivityX.start(this);
                    }
                } else if (liveData.live_type == 3) {
                    if (LoginSession.getInstance().isLoggedIn()) {
                        YDZBPlayRecordActivity.launch(this, liveData.title, liveData.play_url, liveData.cover, liveData.user.image, liveData.user.nickname, liveData.memsize, liveData.thumbup, liveData.user.is_follow == 1, liveData.user.userid, liveData.share_url, !TextUtils.isEmpty(liveData.user.gender) ? liveData.user.gender : " ", liveData.id,liveData.file_type);

                    } else {
                        LoginActivityX.start(this);
                    }
                } else {
                    MainActivity.start(this);
                    finish();

                }
                break;
            case 15:
                hideLoading();
                UploadResult uploadResult = (UploadResult) message.obj;
                // Passes the uploaded image's URL, width and height to the page's returnPhotoURL
                // function.
                webView.evaluateJavascript("javascript:returnPhotoURL('" + uploadResult.getUrl() + "','" + uploadResult.getWidth() + "','" + uploadResult.getHeight() + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                // The finished head of the queue is removed and the next image uploaded; the chain
                // stops when the list is empty.
                selectedImages.remove(0);
                uploadNextImage();
                break;
            case 16:
                UploadSig uploadSig = (UploadSig) message.obj;
                // The signature from the server authorizes the video upload.
                uploadVideo(uploadSig.sign);
                break;
        }
    }

    /**
     * Uploads only the head of the queue; the item is removed when its result arrives, not here.
     */
    private void uploadNextImage() {
        if (selectedImages != null && !selectedImages.isEmpty()) {
            String filePath = selectedImages.get(0);
            uploadImage(filePath);
        }
    }

    private void requestLocationPermission() {
        // Location starts at once when both location permissions are granted; otherwise only the
        // missing ones are requested, and a toast explains a refusal.
        if (checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager.getInstance().startLocation();
        } else {
            List<String> permissions = checkMorePermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
            me.jessyan.art.utils.PermissionUtil.requestPermission(new me.jessyan.art.utils.PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    LocationManager.getInstance().startLocation();
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    shortToast("无法获取定位权限，请到手机系统的“设置-权限管理”中开启定位权限。");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    shortToast("无法获取定位权限，请到手机系统的“设置-权限管理”中开启定位权限。");
                }
            }, rxPermissions, rxErrorHandler, permissions.toArray(new String[permissions.size()]));
        }

    }

    /**
     * Sends the file as the "Filedata" form part together with thumb_w 750, the session id and
     * thumb_limit 1; the message's arg1 of 15 routes the reply to the image-upload branch in
     * handleMessage.
     */
    private void uploadImage(String path) {
        showLoading("");
        File file = new File(path);
        MultipartBody.Part partFilePath = MultipartBody.Part.createFormData("", "Filedata");
        MultipartBody.Part partFileWidth = MultipartBody.Part.createFormData("thumb_w", "750");
        MultipartBody.Part partFileSessionid = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        MultipartBody.Part partFileThumb = MultipartBody.Part.createFormData("thumb_limit", "1");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(partFilePath);
        parts.add(body);
        parts.add(partFileWidth);
        parts.add(partFileSessionid);
        parts.add(partFileThumb);
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(BaseWebActivity.this);
        message.arg1 = 15;
        mPresenter.upLoadImage(message, parts);
    }

    private void uploadVideo(String sign) {
        showUploadDialog("");
        //publish video
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(videoPath);
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);//视频旋转方向
        Log.d("video_meta_data", "width=" + width + ",height=" + height + ",rotation=" + rotation);
        videoPublisher = new VideoPublisher(getApplicationContext());
        videoPublisher.setPublishListener(new PublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                TXLog.d(TAG, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
                BaseWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress as a percent of bytes sent, set on the UI thread: 512 of 2048
                        // bytes gives 0.25 * 100 = 25.
                        progressDialog.setProgress((int) (uploadBytes * 1.0f / totalBytes * 100));
                    }
                });

            }

            @Override
            public void onPublishComplete(PublishResult result) {
                TXLog.d(TAG, "onPublishComplete [" + result.resultCode + "/" + (result.resultCode == 0 ? result.videoUrl : result.errorMsg) + "]");
                if (result.resultCode == 0) {//上传成功
                    hideLoading();
                    progressDialog.dismiss();
                    // On success, the page's returnVideoURL function receives the video URL, cover
                    // URL and file id.
                    webView.evaluateJavascript("javascript:returnVideoURL('" + result.videoUrl + "','" + result.coverUrl + "','" + result.fileId + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                    coverPath=null;
                    videoPath=null;
                    if (!TextUtils.isEmpty(coverPath)) {
                        File f = new File(coverPath);
                        if (f.exists()) {
                            f.delete();
                        }
                    }
                } else {//上传失败
                    hideLoading();
                    // Network failures show a toast with the error text, result code 1017 shows
                    // nothing, and other codes show the code and the message.
                    if (result.errorMsg.contains("java.net.UnknownHostException") || result.errorMsg.contains("java.net.ConnectException")) {
                        shortToast("网络连接断开，视频上传失败" + result.errorMsg);
                    } else if (result.resultCode != 1017) {
                        shortToast(result.resultCode + "" + ", msg = " + result.errorMsg);
                    }
                }

            }
        });
        // The publish takes the signature plus the current video and cover paths; coverPath is
        // whatever is set at this moment.
        PublishParams params = new PublishParams();
        params.sign = sign;
        params.videoPath = videoPath;
        params.coverPath = coverPath;
        videoPublisher.publish(params);
    }

    /**
     * Created on the thread that builds the activity, so payment results posted from the payment
     * thread show their toasts on that thread; what codes 1 to 6 mean is set in alipay.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    me.jessyan.art.utils.ArtUtils.makeText(BaseWebActivity.this, "");
                    break;
                case 2:
                    me.jessyan.art.utils.ArtUtils.makeText(BaseWebActivity.this, "");
                    break;
                case 3:
                    me.jessyan.art.utils.ArtUtils.makeText(BaseWebActivity.this, "");
                    break;
                case 4:
                    me.jessyan.art.utils.ArtUtils.makeText(BaseWebActivity.this, "");
                    break;
                case 5:
                    me.jessyan.art.utils.ArtUtils.makeText(BaseWebActivity.this, "");
                    break;
                case 6:
                    me.jessyan.art.utils.ArtUtils.makeText(BaseWebActivity.this, "");
                    break;

            }
        }
    };

    /**
     * Methods the page calls as app.*; they run off the UI thread, which is why most post their
     * work with runOnUiThread.
     */
    final class JsBridge{

        @JavascriptInterface
        public void wxpay(String wxpayParams){
            try {
                IWXAPI api = WXAPIFactory.createWXAPI(BaseWebActivity.this,"");
                api.registerApp("");
                System.out.println("payTask:::" + wxpayParams);
                // The parameters are read from responseData.app_response; a payment request is
                // sent only when that object has no "retcode", and any parse error is swallowed.
                JSONObject resp = new JSONObject(wxpayParams);
                resp = resp.getJSONObject("responseData").getJSONObject("app_response");
                if(resp!=null && !resp.has("retcode")){
                    PayReq req = new PayReq();
                    req.appId			= resp.getString("appid");
                    req.partnerId		= resp.getString("partnerid");
                    req.prepayId		= resp.getString("prepayid");
                    req.nonceStr		= resp.getString("noncestr");
                    req.timeStamp		= resp.getString("timestamp");
                    req.packageValue	= resp.getString("package");
                    req.sign			= resp.getString("sign");
                    req.extData			= "app data";
                    api.sendReq(req);
                }
            }catch (Exception e){}
        }

        @JavascriptInterface
        public void alipay(final String payUrl){
            String url = payUrl.replaceAll("","&");
            final String finalUrl=url;
            PayTask alipay = new PayTask(BaseWebActivity.this);

            if(!TextUtils.isEmpty(payUrl)){
                // h5Pay runs on its own thread; codes 9000, 8000, 4000, 6001 and 6002 post
                // messages 1 to 5, an empty code posts 6, and any other code posts nothing.
                Thread payThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("payTask:::"+finalUrl);
                        com.alipay.sdk.util.H5PayResultModel temp = alipay.h5Pay(null,finalUrl, true);//true呼起加载动画
                        if (!TextUtils.isEmpty(temp.getResultCode())) {
                            String resultCode = temp.getResultCode();
                            if (resultCode.equals("9000")) {
                                messageHandler.sendEmptyMessage(1);
                            } else if (resultCode.equals("8000")) {
                                messageHandler.sendEmptyMessage(2);
                            } else if (resultCode.equals("4000")) {
                                messageHandler.sendEmptyMessage(3);
                            } else if (resultCode.equals("6001")) {
                                messageHandler.sendEmptyMessage(4);
                            } else if (resultCode.equals("6002")) {
                                messageHandler.sendEmptyMessage(5);
                            }

                        } else {
                            messageHandler.sendEmptyMessage(6);
                        }
                    }
                });
                payThread.start();
            }
        }

        @JavascriptInterface
        public void returnMedia() {
            finish();
        }

        @JavascriptInterface
        public void pop(){
            ToastManage.s(BaseWebActivity.this,"");
            finish();
        }

        @JavascriptInterface
        public void delete_order(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.bytedance.applog.tracker.Tracker.loadUrl(webView, AppConstants.webBaseUrl + "shop/myOrders");
                }
            });
        }

        /*
         * 分享
         */
        @JavascriptInterface
        public void showShareButton(String title, String image, String description, String link) {
            // The page's argument order (title, image, description, link) is rearranged into
            // onShareRequest's (title, desc, imageUrl, url).
            runOnUiThread(() -> onShareRequest(title,description,image,link));
        }

        @JavascriptInterface
        public void showShareView(String title, String image, String description, String link) {
            runOnUiThread(() -> BaseWebActivity.this.onShareRequest(title,description,image,link));
        }

        @JavascriptInterface
        public void SharePlatForm(String shareType, String title, String image, String description, String link) {
            runOnUiThread(() -> BaseWebActivity.this.onShareRequest(title, description, image, link));
        }

        @JavascriptInterface
        public void openQR(String content){
            runOnUiThread(() -> {
                // Only asks for the camera permission when it is missing; a refusal is reported by
                // StoragePermissionRequest.
                if (!checkPermission(Manifest.permission.CAMERA)) {
                    me.jessyan.art.utils.PermissionUtil.requestPermission(new StoragePermissionRequest(this), new RxPermissions(BaseWebActivity.this),
                            me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(BaseWebActivity.this).rxErrorHandler(),
                            Manifest.permission.CAMERA);
                }
            });
        }

        @JavascriptInterface
        public void showLocalMap(String location) {
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(location)) {
                    // Splits "a,b" on commas and passes the second field before the first into the
                    // map URI format; fewer than two fields does nothing.
                    String[] tmp = location.split(",");
                    if (tmp.length >= 2) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("",
                                tmp[1], tmp[0]))));
                    }
                }
            });
        }

        @JavascriptInterface
        public void showPhotoView() {
            // With no argument, at most one image can be picked.
            runOnUiThread(() -> showPhotoView(1));
        }

        @JavascriptInterface
        public void showPhotoView(int maxNum) {
            // Picks up to maxNum images under request code 6431; onActivityResult uploads them in
            // order.
            runOnUiThread(() -> ChooseImageOrTakePhotoActivity.startPickerWithCount(BaseWebActivity.this, null, 6431, maxNum));
        }

        @JavascriptInterface
        public void showVideoView(){
            // With no arguments, the duration limits are 1000 and 15000.
            showVideoView(1000,15000);
        }

        @JavascriptInterface
        public void showVideoView(int minDuration, int maxDuration){
            // The picker result returns with request code 6432, which starts the cover and
            // signature steps before the upload.
            runOnUiThread(() -> ChooseOrTakeVideoActivity.start(BaseWebActivity.this, 6432, minDuration, maxDuration));
        }

    }

    /** Result of the camera permission that the page's openQR asks for; a refusal is told to the user. */
    final class StoragePermissionRequest implements me.jessyan.art.utils.PermissionUtil.RequestPermission {
        private final JsBridge bridge;

        StoragePermissionRequest(JsBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public void onRequestPermissionFailure(List<String> permissions) {
            shortToast("无法获取相机权限，请到手机系统的“设置-权限管理”中开启相机权限。");
        }
    }

    protected boolean isAppInstalled(String packageName) {
        // Treats an app as installed when its /data/data/<package> directory exists.
        return new File("/data/data/" + packageName).exists();
    }

    private void fetchLiveDetail(String id) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("", "" + id);
        mPresenter.getAdvLiveDetail(me.jessyan.art.mvp.Message.obtain(BaseWebActivity.this), commonParam);
    }

    private void fetchUploadSig() {
        CommonParam commonParam = new CommonParam();
        // Requests the video upload signature with "sign" set to 2; the reply is handled by the
        // branch that calls uploadVideo.
        commonParam.put("sign", 2);
        mPresenter.getUploadSig(me.jessyan.art.mvp.Message.obtain(BaseWebActivity.this), commonParam);
    }

    protected void loadUrl(String url) {
        // Passes true, so the font, gender and session query text below is not added, and only
        // extraParams goes with the request.
        loadUrlWithParams(url, true);
    }

    protected void loadUrlWithParams(String url, boolean withParams) {
        // Device id and version are refreshed on every call; the user fields are added only when
        // logged in.
        extraParams.put("devID", "" + KeyboardUtils.getDeviceId());
        extraParams.put("version", "" + KeyboardUtils.getVersionName());
        LoginSession session = LoginSession.getInstance();
        if (session.isLoggedIn()) {
            extraParams.put("sessionid", session.getUser().sessionid);
            extraParams.put("uid", session.getUser().id);
            extraParams.put("telephone", "" + session.getUser().phone);
            extraParams.put("nickname", "" + session.getUser().nickname);
        }
        // locationStatus is 1 when the network is up and a located city exists (lat and lon are
        // added), 2 when online without a location, and 3 when offline.
        if (KeyboardUtils.isNetworkConnected(this)) {
            if (me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("is_located") && LocationManager.getInstance().getCity() != null) {
                extraParams.put("lat", "" + LocationManager.getInstance().getCity().lat);
                extraParams.put("lon", "" + LocationManager.getInstance().getCity().lng);
                extraParams.put("locationStatus", "1");
            } else {
                extraParams.put("locationStatus", "2");
            }
        } else {
            extraParams.put("locationStatus", "3");
        }
        int fontLevel = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getInt("page_setting_font", 0);
        String gender = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getString("page_setting_sex", "");
        // Only the withParams = false path rewrites the URL: everything from "&font=" on is cut
        // off and "&font=<level+1>&gender=<gender>" is appended, plus the session id when logged
        // in; with level 0 and no gender stored, the suffix is "&font=1&gender=".
        if (!withParams) {
            if (url.contains("font=")) {
                url = url.substring(0, url.indexOf("&font="));  //截取url中font=前面部分
            }
            String params = "&font=" + (fontLevel + 1) + "&gender=" + gender;
            if (session.isLoggedIn()) {
                params += "&sessionid=" + session.getUser().sessionid;
            }
            // The suffix is appended only when the URL contains "xingmu" or passes the second
            // contains check.
            if (url.contains("xingmu") || url.contains("")) {
                url = url + params;
            }
        }
        com.bytedance.applog.tracker.Tracker.loadUrl(webView, url, extraParams);
    }

    protected abstract void onShareRequest(String title, String desc, String imageUrl, String url);

    private void showUploadDialog(String title) {
        // The dialog is created once and reused, so its close listener is set only the first time;
        // closing cancels the publish, deletes the cover file and clears both paths.
        if (progressDialog == null) {
            progressDialog = LoadingDialogFragment.newInstance(title);
            progressDialog.setCloseListener(view -> {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                videoPublisher.cancelPublish();
                if (!TextUtils.isEmpty(coverPath)) {
                    File f = new File(coverPath);
                    if (f.exists()) {
                        f.delete();
                    }
                }
                coverPath =null;
                videoPath=null;
                progressDialog.dismiss();
            });
        }
        // Progress is reset to 0 on every show, because the dialog may be reused from an earlier
        // upload.
        progressDialog.setProgress(0);
        progressDialog.show(getSupportFragmentManager(), "image_reward");

    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(FileUtils.getDirPath(8));
        // createTempFile adds a unique part between the "JPEG_<timestamp>_" prefix and ".jpg", so
        // photos taken in the same second still get separate files.
        File imageFile = File.createTempFile(imageFileName, ".jpg",
                storageDir);
        return imageFile;
    }

    private File createVideoFile() throws IOException {
        // Create a video file name
        String timeStamp = new SimpleDateFormat("").format(new Date());
        String imageFileName = "" + timeStamp + "_";
        File storageDir = new File(FileUtils.getDirPath(8));
        // The video file is made in the same directory as the photos, with the same temp-file
        // naming.
        File imageFile = File.createTempFile(imageFileName, "",
                storageDir);
        return imageFile;
    }

}
