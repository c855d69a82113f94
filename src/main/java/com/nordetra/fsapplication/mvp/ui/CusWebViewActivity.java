package com.nordetra.fsapplication.mvp.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.badoo.mobile.util.WeakHandler;

import butterknife.BindView;

import cn.markmjw.platform.ShareModel;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.mvp.modle.Position;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.MainMapEnterActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.MyOrderActivity;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.dialog.NormalDialog;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.nordetra.fsapplication.R;

import ecomm.lib_comm.permission.PermissionRequest;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import com.nordetra.fsapplication.util.Logger;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.mvp.IPresenter;

import org.json.JSONObject;

public class CusWebViewActivity extends BaseActivity {

    @BindView(R.id.mContainer)
    RelativeLayout mContainer;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mProgress)
    ProgressBar mProgress;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.titleNameTv)
    TextView titleNameTv;
    @BindView(R.id.closeImg)
    ImageView closeImg;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.rightTv)
    TextView rightTv;
    ProgressBar loadingBar;
    /**
     * Filled from the intent extras in parseIntentExtras. desc and image are read only when
     * showShareButton is set and otherwise stay null.
     */
    private String url, title, desc, image;
    private ShareHelper shareHelper;
    private boolean showBrowserButton;
    private boolean showShareButton;
    /**
     * Holds the pending alert result so the dialog buttons can confirm or cancel it. Each new
     * alert replaces it.
     */
    private JsResult jsResult;
    /**
     * Built lazily by showShareDialog, which does nothing while this field is non-null. It must be
     * set back to null before a dialog with new content can be built.
     */
    private ShareDialog shareDialog;
    /**
     * Path of the camera output file made in openFileChooserWithCamera. onActivityResult treats a
     * non-empty file at this path as the chosen result.
     */
    private String photoPath;
    NormalDialog confirmDialog;
    private LoginSession userManager;
    /**
     * True while the loaded page is an order detail page, as decided in onPageFinished. It
     * switches onRightAction to the delete confirmation.
     */
    private boolean isOrderDetail;
    private IWXAPI wxApi;
    /**
     * Extra request headers passed to loadUrl. The map is cleared and refilled on every
     * injectSessionParams call.
     */
    private HashMap<String, String> jsParams = new HashMap<>();
    /**
     * The capture target file and the Uri handed to the camera. photoUri is what the page receives
     * when a capture succeeds.
     */
    File photoFile = null;
    Uri photoUri;
    /**
     * Collects the permissions reported as denied in onRequestPermissionsResult.
     */
    private List<String> deniedPermissions = new ArrayList<>();

    /**
     * Returns true only when key_url holds a non-empty string. A missing intent or bundle leaves
     * url null and returns false. When the extras are absent, title falls back to the app name,
     * the browser button defaults to on and sharing defaults to off.
     */
    private boolean parseIntentExtras() {
        Intent it = getIntent();
        if (it != null) {
            Bundle bundle = it.getExtras();
            if (bundle != null) {
                url = bundle.getString("key_url");
                title = bundle.getString("key_title", getString(R.string.app_name));
                showBrowserButton = bundle.getBoolean("key_show_browser", true);
                showShareButton = bundle.getBoolean("showShare", false);
                if (showShareButton) {
                    desc = bundle.getString("desc", "");
                    image = bundle.getString("image", "");
                }
            }
        }
        return !TextUtils.isEmpty(url);
    }

    /**
     * Runs on a new background thread because future.get blocks until Glide has fetched the
     * bitmap. The toast is then posted back to the UI thread. An interrupted or failed load also
     * reports failure.
     */
    private void saveImageFromUrl(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the application instance as the Glide context, so the request is not bound
                // to this activity's lifecycle.
                Future<Bitmap> future = Glide.with(BaseApplication.getInstance())
                        .asBitmap()
                        .load(url)
                        .submit();
                Bitmap bitmap;
                try {
                    bitmap = future.get();
                    final String savedPath = FileUtils.saveImageToCache(bitmap, url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // saveImageToCache signals failure by returning an empty or null path
                            // rather than by throwing.
                            if (!TextUtils.isEmpty(savedPath)) {
                                shortToast("保存成功");
                            } else {
                                shortToast("保存失败");
                            }
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    notifySaveFailed();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    notifySaveFailed();
                }
            }
        }).start();
    }

    /**
     * Shared by both exception paths. It posts to the UI thread because it is called from the
     * worker thread.
     */
    private void notifySaveFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shortToast("保存失败");
            }
        });
    }

    /**
     * Makes sure the title and the description each have text when the other does, installs a
     * content provider built from them, and shares to the given platform key (weibo, wechat,
     * wechat_timeline or qq in this class).
     */
    private void shareToPlatform(String platform, String sharetitle, String shareImage, String sharedesc, String shareurl) {
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }
        // Precedence reads this as (desc is neither a single space nor empty) OR (title is empty).
        // Example: title "A" with desc "" takes the else branch, so desc becomes "A". Title "" or
        // " " with desc "B" enters the branch, so title becomes "B". When both are empty, both
        // stay empty.
        if (!" ".equalsIgnoreCase(sharedesc) && !TextUtils.isEmpty(sharedesc) || TextUtils.isEmpty(sharetitle)) {
            if (!TextUtils.isEmpty(sharedesc) && (" ".equalsIgnoreCase(sharetitle) || TextUtils.isEmpty(sharetitle))) {//如果标题为空,则使用简介
                sharetitle = sharedesc;
            }

        } else {//简介为空使用标题
            sharedesc = sharetitle;
        }
        // Copied into finals because the anonymous provider captures them and the parameters may
        // have been reassigned above.
        final String finalTitle = sharetitle;
        final String finalDesc = sharedesc;
        shareHelper.setContentProvider(new IShareContentProvider() {
            @Override
            public ShareModel getWeiboShareModel() {
                ShareModel model = new ShareModel();
                // The Weibo text is the description followed directly by the url, with no
                // separator.
                model.setText(finalDesc + shareurl);
                model.setTitle(finalTitle);
                if (!TextUtils.isEmpty(finalDesc))
                    model.setDescription(finalDesc.substring(0, Math.min(finalDesc.length(), 140)));
                model.setImageUri(shareImage);
                return model;
            }

            @Override
            public String copy() {
                return shareurl;
            }

            @Override
            public ShareModel generatePoster() {
                ShareModel model = new ShareModel();
                model.setTitle(finalTitle);
                model.setShareUrl(shareurl);
                model.setImageUri(shareImage);
                return model;
            }

            @Override
            public ShareModel getQQShareModel() {
                ShareModel model = new ShareModel();
                model.setTitle(finalTitle);
                if (!TextUtils.isEmpty(finalDesc))
                    model.setDescription(finalDesc.substring(0, Math.min(finalDesc.length(), 140)));
                model.setShareUrl(shareurl);
                model.setImageUri(shareImage);
                return model;
            }

            @Override
            public ShareModel getQzoneShareModel() {
                ShareModel model = new ShareModel();
                model.setTitle(finalTitle);
                if (!TextUtils.isEmpty(finalDesc))
                    model.setDescription(finalDesc.substring(0, Math.min(finalDesc.length(), 140)));
                model.setShareUrl(shareurl);
                model.setImageUri(shareImage);
                return model;
            }

            @Override
            public ShareModel getWeChatShareModel() {
                ShareModel model = new ShareModel();
                model.setTitle(finalTitle);
                if (!TextUtils.isEmpty(finalDesc))
                    model.setDescription(finalDesc.substring(0, Math.min(finalDesc.length(), 140)));
                model.setShareUrl(shareurl);
                model.setImageUri(shareImage);
                return model;
            }
        });
        shareHelper.share(platform);
    }

    /**
     * Has an effect only when no dialog exists yet. While shareDialog is set the call is a no-op,
     * so a caller that wants new content must null the field first, as showShareView does. It
     * applies the same title and description fallback as shareToPlatform.
     */
    private void showShareDialog(String title, String image, String desc, String url) {
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
            if (!" ".equalsIgnoreCase(desc) && !TextUtils.isEmpty(desc) || TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(desc) && (" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))) {//如果标题为空,则使用简介
                    title = desc;
                }

            } else {//简介为空使用标题
                desc = title;
            }
            final String sharetitle = title;
            final String shareImage = image;
            final String sharedesc = desc;
            final String shareurl = url;
            // result is the platform key picked in the dialog and goes straight to share. A fresh
            // ShareHelper is made for each pick.
            shareDialog.setShareListener(new TextResultCallback() {
                @Override
                public void onResult(String result) {
                    shareDialog.dismiss();
                    ShareHelper shareHelper = new ShareHelper(CusWebViewActivity.this);
                    shareHelper.setContentProvider(new IShareContentProvider() {
                        @Override
                        public ShareModel getWeiboShareModel() {
                            ShareModel model = new ShareModel();
                            model.setText(sharedesc + shareurl);
                            model.setTitle(sharetitle);
                            if (!TextUtils.isEmpty(sharedesc))
                                model.setDescription(sharedesc.substring(0, Math.min(sharedesc.length(), 140)));
                            model.setImageUri(shareImage);
                            return model;
                        }

                        @Override
                        public String copy() {
                            return shareurl;
                        }

                        @Override
                        public ShareModel generatePoster() {
                            ShareModel model = new ShareModel();
                            model.setTitle(sharetitle);
                            model.setShareUrl(shareurl);
                            model.setImageUri(shareImage);
                            return model;
                        }

                        @Override
                        public ShareModel getQQShareModel() {
                            ShareModel model = new ShareModel();
                            model.setTitle(sharetitle);
                            if (!TextUtils.isEmpty(sharedesc))
                                model.setDescription(sharedesc.substring(0, Math.min(sharedesc.length(), 140)));
                            model.setShareUrl(shareurl);
                            model.setImageUri(shareImage);
                            return model;
                        }

                        @Override
                        public ShareModel getQzoneShareModel() {
                            ShareModel model = new ShareModel();
                            model.setTitle(sharetitle);
                            if (!TextUtils.isEmpty(sharedesc))
                                model.setDescription(sharedesc.substring(0, Math.min(sharedesc.length(), 140)));
                            model.setShareUrl(shareurl);
                            model.setImageUri(shareImage);
                            return model;
                        }

                        @Override
                        public ShareModel getWeChatShareModel() {
                            ShareModel model = new ShareModel();
                            model.setTitle(sharetitle);
                            if (!TextUtils.isEmpty(sharedesc))
                                model.setDescription(sharedesc.substring(0, Math.min(sharedesc.length(), 140)));
                            model.setShareUrl(shareurl);
                            model.setImageUri(shareImage);
                            return model;
                        }
                    });
                    shareHelper.share(result);
                }
            });
            shareDialog.show();
        }
    }

    /**
     * Passes the url to whichever app handles ACTION_VIEW. If startActivity throws, for example
     * because no activity can handle the intent, it shows a toast and returns false.
     */
    private boolean openExternalUrl(String openUrl) {
        try {
            Uri videoUri = Uri.parse(openUrl);
            Intent it = new Intent(Intent.ACTION_VIEW, videoUri);
            // Brings an existing instance of the target activity to the front instead of stacking
            // a new one.
            it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(it);
            return true;
        } catch (Exception e) {
            shortToast(R.string.web_view_something_wrong);
            return false;
        }
    }

    /**
     * Sets up the title bar. initData skips it entirely when the title is exactly notitle, which
     * leaves the buttons without click listeners.
     */
    private void setupViews() {
        if (!TextUtils.isEmpty(title)) {
            titleNameTv.setText(title);
        }
        // The right image is the browser shortcut by default. When it is hidden, onRightAction is
        // reachable only through rightTv.
        if (showBrowserButton) {
            rightImg.setImageResource(R.drawable.icon_browser);
        } else {
            rightImg.setVisibility(View.GONE);
        }
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                onBackPressed();
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                onRightAction();
            }
        });
        // With sharing on, the first tap builds the dialog from the intent extras and later taps
        // show the same dialog again. Otherwise the tap goes to onRightAction.
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (showShareButton) {
                    if (shareDialog == null) {
                        showShareDialog(title, image, desc, CusWebViewActivity.this.url);
                    } else {
                        shareDialog.show();
                    }
                } else {
                    onRightAction();
                }
            }
        });
    }

    /**
     * Resets the progress bar to 0 out of 100 and configures the WebView. It must run before
     * injectSessionParams starts a load, so that the clients, the bridge and the settings are
     * already in place.
     */
    @TargetApi(16)
    private void initWebView() {
        mProgress.setProgress(0);
        mProgress.setMax(100);
        mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.order_progressbar_horizontal_red));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        /**
         * 如果设置到21及以上则以兼容模式加载 http及https混合的网页
         * */
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an https page load some http sub-resources instead of
            // blocking all of them.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new CustomWebChromeClient());
        KeyboardUtils.adjustKeyboard(this);
        // Exposes JsBridge to page scripts as window.app. Only methods annotated with
        // JavascriptInterface can be called from script.
        mWebView.addJavascriptInterface(new JsBridge(), "app");
        // Any download is handed to an external app through openExternalUrl instead of being
        // fetched here.
        mWebView.setDownloadListener(new DownloadStartListener());
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(FileUtils.getDirPath(32));

        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
    }


    /**
     * Launcher with the browser button turned off.
     */
    public static boolean start3(Context context, String url, String title) {
        return start2(context, url, title, false);
    }

    /**
     * Returns false and starts nothing when url is null or empty. Otherwise it stores url, title
     * and the browser flag under the keys that parseIntentExtras reads. showShare is never set on
     * this path, so pages opened this way start with sharing off.
     */
    public static boolean start2(Context context, String url, String title, boolean showBrowserButton) {
        if (TextUtils.isEmpty(url))
            return false;

        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putString("key_title", title);
        bundle.putBoolean("key_show_browser", showBrowserButton);

        Intent intent = new Intent(context, CusWebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return true;
    }

    private class DownloadStartListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            openExternalUrl(url);
        }
    }

    /**
     * Posts the load to the handler's queue, so it runs after the current callback returns. Every
     * load carries devID and version. Only a logged-in user on an own host also gets sessionid,
     * uid, telephone, nickname and, when known, coordinates, and in that case the page's
     * getAppSessionid function is called with the session id. userManager must be set first, which
     * initData does just before its call.
     */
    private void injectSessionParams(String url) {
        new WeakHandler().post(new Runnable() {
            @Override
            public void run() {
                // Clearing first drops session keys left by an earlier call, so a load without
                // login carries only devID and version.
                jsParams.clear();
                jsParams.put("devID", "" + KeyboardUtils.getDeviceId());
                jsParams.put("version", "" + KeyboardUtils.getVersionName());

                if (userManager.isLoggedIn() && AppConstants.isOwnHost(url)) {
                    jsParams.put("sessionid", userManager.getUser().sessionid);
                    jsParams.put("uid", userManager.getUser().id);
                    jsParams.put("telephone", "" + userManager.getUser().phone);
                    jsParams.put("nickname", "" + userManager.getUser().nickname);
                    // Coordinates are added only when a city is known and neither lng nor lat is
                    // exactly 0.
                    if (LocationManager.getInstance().getCity() != null && LocationManager.getInstance().getCity().lng != 0 && LocationManager.getInstance().getCity().lat != 0) {
                        jsParams.put("lat", "" + LocationManager.getInstance().getCity().lat);
                        jsParams.put("lon", "" + LocationManager.getInstance().getCity().lng);
                    }
                    Tracker.loadUrl(mWebView, url, jsParams);
                    Tracker.loadUrl(mWebView, "javascript:getAppSessionid('" + LoginSession.getInstance().getUser().sessionid + "')");
                } else {
                    Tracker.loadUrl(mWebView, url, jsParams);

                    Tracker.loadUrl(mWebView, url, jsParams);
                }
            }
        });

    }

    /**
     * Pending chooser callbacks. uploadCallback serves the single-Uri openFileChooser path
     * (request 0x12) and uploadCallbackArray serves onShowFileChooser (request 0x24).
     * onActivityResult answers each one and then clears it.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackArray;

    private void openLegacyFileChooser(ValueCallback<Uri> callback, String acceptType) {
        uploadCallback = callback;
        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (!TextUtils.isEmpty(acceptType)) {
            if (acceptType.contains("image")) {
                i.setType("image/*");
            } else if (acceptType.contains("video")) {
                i.setType("video/*");
            } else {
                i.setType("*/*");
            }
        } else {
            i.setType("*/*");
        }
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 0x12);
    }

    /**
     * An earlier callback that was never answered is given null first, so the page's previous file
     * request finishes before this one replaces it.
     */
    private void openFileChooserWithCamera(ValueCallback<Uri[]> filePathCallback, String acceptType) {
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
        }
        uploadCallbackArray = filePathCallback;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A capture file and its Uri are prepared only when some app resolves the capture intent.
        // If photoFile is null at this point, the camera intent is dropped and only the document
        // picker is offered.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                photoFile = FileUtils.createFile(8, System.currentTimeMillis() + ".png");
                photoPath = photoFile.getPath();
            } catch (Exception ignored) {

            }
            if (Build.VERSION.SDK_INT >= 24) {
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    photoUri = FileProvider.getUriForFile(this, "androidx.multidex.fileprovider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                takePictureIntent = null;
            }
        }

        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (!TextUtils.isEmpty(acceptType)) {
            if (acceptType.contains("image")) {
                i.setType("image/*");
            } else if (acceptType.contains("video")) {
                i.setType("video/*");
            } else {
                i.setType("*/*");
            }
        } else {
            i.setType("*/*");
        }
        // The camera intent, when present, is listed next to the GET_CONTENT picker in one
        // chooser. onActivityResult tells which one was used by checking whether photoPath names a
        // non-empty file.
        final Intent[] intentArray = takePictureIntent != null ? new Intent[]{takePictureIntent} : new Intent[0];
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        startActivityForResult(chooserIntent, 0x24);
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Runs after each page load. An url containing shop/myOrderDetail hides the right image,
         * labels rightTv as delete and sets isOrderDetail; any other page clears the label and the
         * flag. The close button is shown only when there is history to go back through.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (url.contains("shop/myOrderDetail")) {
                rightImg.setVisibility(View.GONE);
                rightTv.setText("删除");
                isOrderDetail = true;
            } else {
                isOrderDetail = false;
                rightTv.setText("");
            }
            if (mWebView.canGoBack()) {
                closeImg.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's layout space, unlike GONE.
                closeImg.setVisibility(View.INVISIBLE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Urls containing either listed host are opened in an external app.
            if (url.contains("https://test-geo.720yun.com") || url.contains("https://pano-geo.720yun.com")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("tel://")) {
                String number = url.substring(6);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
                return true;
            } else if (url.endsWith("xlsx") || url.endsWith("docx") || url.endsWith("pptx")) {
                // Files with these extensions load through an online document viewer that receives
                // the file url as its src parameter, passed without encoding.
                Tracker.loadUrl(mWebView, "https://view.officeapps.live.com/op/view.aspx?src=" + url);
                return true;
            } else if (url.startsWith("xmnews://")) {
                int index = url.indexOf('?');
                String params;
                if (index > -1)
                    params = url.substring("xmnews://".length(), index);
                else
                    params = url.substring("xmnews://".length());
                if (url.startsWith("xmnews://xingmu/")) {
                    String[] paramsArray = params.split("/");
                    String newsid = paramsArray[1];
                    int urlStart = url.indexOf('=');
                    String textUrl = URLDecoder.decode(url.substring(urlStart + 1));
                    String tag = "";
                    NewsPageActivity.start(CusWebViewActivity.this, Long.valueOf(newsid), textUrl, tag);
                    return true;
                } else if (url.startsWith("xmnews://share/saveimg/url")) {
                    String[] paramsArray = params.split("=");
                    if (!TextUtils.isEmpty(paramsArray[1])) {
                        String imgName[] = paramsArray[1].split("/");
                        String IMAGE_URL = AppConstants.apiBaseUrl + paramsArray[1];
                        checkPermissionAndSaveImage(IMAGE_URL, imgName[imgName.length - 1]);
                    }
                    return true;
                } else if (url.startsWith("xmnews://strategy/")) {

                    // The strategy, image, video and comments prefixes are consumed with no native
                    // action, which still keeps the WebView from loading them.
                    return true;

                } else if (url.startsWith("xmnews://image/") && !url.startsWith("xmnews://image/government")) {

                    // image/government is excluded by the condition above, so it reaches its own
                    // branch further down.
                    return true;
                } else if (url.startsWith("xmnews://video/")) {

                    return true;
                } else if (url.startsWith("xmnews://comments/")) {

                    return true;

                } else if (url.startsWith("xmnews://browser?url=")) {
                    int urlStart = url.indexOf('=');
                    String textUrl = URLDecoder.decode(url.substring(urlStart + 1));
                    start3(CusWebViewActivity.this, textUrl, "");
                    return true;
                } else if (url.startsWith("xmnews://share/info")) {
                    // Expects params such as share/info/T/I/D: segment 2 is the title, 3 the image
                    // and 4 the description, and the share url is whatever follows the first = in
                    // the whole url. With fewer than five segments the url is consumed silently.
                    String[] params_array = params.split("/");
                    for (String param : params_array) {
                    }
                    if (params_array.length >= 5) {
                        rightImg.setVisibility(View.VISIBLE);
                        rightImg.setImageResource(R.drawable.icon_share);
                        // showShareDialog is a no-op while a dialog exists, so only the first
                        // share/info call shows these values.
                        String shareUrl = url.substring(url.indexOf('=') + 1);
                        showShareDialog(URLDecoder.decode(params_array[2]), URLDecoder.decode(params_array[3]),
                                URLDecoder.decode(params_array[4]), URLDecoder.decode(shareUrl));
                    }
                    return true;
                } else if (url.startsWith("xmnews://share/sina")) {
                    // Uses the same segment layout as share/info but shares directly to a platform
                    // key without showing the dialog. The wxfriend, weixin and qq branches below
                    // follow this pattern.
                    String[] params_array = params.split("/");
                    int length = params_array.length;
                    if (length >= 5) {
                        String shareUrl = url.substring(url.indexOf('=') + 1);
                        shareToPlatform("weibo", URLDecoder.decode(params_array[2]), URLDecoder.decode(params_array[3]),
                                URLDecoder.decode(params_array[4]), URLDecoder.decode(shareUrl));
                    }
                    return true;
                } else if (url.startsWith("xmnews://share/wxfriend")) {
                    // Maps to the wechat_timeline key. Each segment is logged before the length
                    // check.
                    String[] params_array = params.split("/");
                    int length = params_array.length;
                    for (String param : params_array) {
                        Logger.info("params:" + param);
                    }
                    if (length >= 5) {
                        String shareUrl = url.substring(url.indexOf('=') + 1);
                        shareToPlatform("wechat_timeline", URLDecoder.decode(params_array[2]), URLDecoder.decode(params_array[3]),
                                URLDecoder.decode(params_array[4]), URLDecoder.decode(shareUrl));
                    }
                    return true;
                } else if (url.startsWith("xmnews://share/weixin")) {
                    // Maps to the wechat key.
                    String[] params_array = params.split("/");
                    int length = params_array.length;
                    if (length >= 5) {
                        String shareUrl = url.substring(url.indexOf('=') + 1);
                        shareToPlatform("wechat", URLDecoder.decode(params_array[2]), URLDecoder.decode(params_array[3]),
                                URLDecoder.decode(params_array[4]), URLDecoder.decode(shareUrl));
                    }
                    return true;
                } else if (url.startsWith("xmnews://share/qq")) {
                    // Maps to the qq key.
                    String[] params_array = params.split("/");
                    int length = params_array.length;
                    if (length >= 5) {
                        String shareUrl = url.substring(url.indexOf('=') + 1);
                        shareToPlatform("qq", URLDecoder.decode(params_array[2]), URLDecoder.decode(params_array[3]),
                                URLDecoder.decode(params_array[4]), URLDecoder.decode(shareUrl));
                    }
                    return true;

                } else if (url.startsWith("xmnews://phone/")) {
                    // The second segment is the number. ACTION_DIAL only fills in the dialer, so
                    // no call permission is needed.
                    String[] paramsArray = params.split("/");
                    Uri uri = Uri.parse("tel:" + paramsArray[1]);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    try {
                        startActivity(it);
                    } catch (Exception e) {
                        shortToast(R.string.dialog_nothing_to_do);
                    }
                    return true;
                } else if (url.startsWith("xmnews://map/")) {// xmnews://map/纬度/经度/名称/地址
                    // Needs at least five segments: map, latitude, longitude, name and address, as
                    // in map/30.5/114.3/A/B. The coordinates are parsed as doubles, and the name
                    // and address are url-decoded.
                    String[] paramsArray = params.split("/");
                    int length = paramsArray.length;
                    if (length >= 5) {
                        Position position = new Position();
                        position.setLat(Double.valueOf(paramsArray[1]));
                        position.setLon(Double.valueOf(paramsArray[2]));
                        position.setName(URLDecoder.decode(paramsArray[3]));
                        position.setAddress(URLDecoder.decode(paramsArray[4]));
                        MainMapEnterActivity.EnterBuilder enterBuilder = new MainMapEnterActivity.EnterBuilder(CusWebViewActivity.this, 0);
                        enterBuilder.setPoi(position);
                        enterBuilder.launch();
                    } else {
                        shortToast(R.string.tips_getLocationFailed);
                    }
                    return true;
                } else if (url.startsWith("xmnews://get/user")) {
                    // For a logged-in user, the id, phone, nickname and device info go to the
                    // page's revelationid function, and then the current page is reloaded with
                    // session headers. Otherwise the login screen opens with a listener whose
                    // onLogout callback does the same for the url this activity was launched with.
                    if (userManager.isLoggedIn()) {
                        Tracker.loadUrl(mWebView, "javascript:revelationid('" + userManager.getUser().id + "','"
                                + userManager.getUser().phone + "','" + userManager.getUser().nickname + "','" + KeyboardUtils.getDeviceInfo() + "')");
                        injectSessionParams(mWebView.getUrl());
                    } else {
                        LoginSession.LogoutListener mLogoutListener = new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context ctx) {
                                Tracker.loadUrl(mWebView, "javascript:revelationid('" + userManager.getUser().id + "','"
                                        + userManager.getUser().phone + "','" + userManager.getUser().nickname + "','" + KeyboardUtils.getDeviceInfo() + "')");
                                Log.e("tag", "------------------0" + mWebView.getUrl());
                                injectSessionParams(CusWebViewActivity.this.url);
                            }

                            @Override
                            public void onSessionCleared() {

                            }

                        };
                        LoginActivityX.startWithListener(CusWebViewActivity.this, mLogoutListener);
                    }
                    return true;
                } else if (url.startsWith("xmnews://image/government")) {//显示政务图片
                    int start;
                    String[] params_array = params.split("/");
                    try {
                        start = Integer.parseInt(params_array[2]);
                    } catch (Exception ex) {
                        start = 0;
                    }
                    ArrayList<String> imgList = new ArrayList<String>();
                    Uri govUrl = Uri.parse(url);
                    String urlArray = govUrl.getQueryParameter("url");
                    if (urlArray.startsWith("[") && urlArray.endsWith("]")) {
                        String[] paths = urlArray.substring(1, urlArray.length() - 1).split(",");
                        for (String path : paths) {
                            imgList.add(path);
                        }
                    }
                    BigImageViewActivity.launch(CusWebViewActivity.this, imgList, start);
                    return true;
                }
                // Unmatched xmnews urls are consumed as well.
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

    }

    private class CustomWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            jsResult = result;
            new AlertDialog.Builder(CusWebViewActivity.this)
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_confirm,
                            new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Tracker.onClick(dialog, which);
                                    dialog.dismiss();
                                    if (jsResult != null) {
                                        jsResult.confirm();
                                    }
                                }
                            })
                    .setNegativeButton(R.string.dialog_cancel,
                            new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Tracker.onClick(dialog, which);
                                    dialog.dismiss();
                                    if (jsResult != null) {
                                        jsResult.cancel();
                                    }
                                }
                            })
                    .create().show();

            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            Tracker.onProgressChanged(this, webView, newProgress);
            super.onProgressChanged(webView, newProgress);
            mProgress.setVisibility(View.VISIBLE);
            mProgress.setProgress(newProgress);
            if (newProgress == 100) {
                mProgress.setVisibility(View.GONE);
                mProgress.setProgress(0);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String titleString) {
            super.onReceivedTitle(view, titleString);
            if (!TextUtils.isEmpty(titleString)) {
                titleNameTv.setText(titleString);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // From API 23, if storage or camera permission is missing, it requests both under code
            // 1 and returns false without keeping the callback. The upload then has to be started
            // again after the grant.
            if (Build.VERSION.SDK_INT > 22) {
                final List<String> compatPermissions = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(CusWebViewActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    compatPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (ContextCompat.checkSelfPermission(CusWebViewActivity.this, Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    compatPermissions.add(Manifest.permission.CAMERA);
                }
                if (!compatPermissions.isEmpty()) {
                    String permissions[] = new String[compatPermissions.size()];
                    ActivityCompat.requestPermissions(CusWebViewActivity.this, compatPermissions.toArray(permissions), 1);
                    return false;
                }
            }
            // Only the first accept type decides the picker filter.
            openFileChooserWithCamera(filePathCallback, fileChooserParams.getAcceptTypes()[0]);
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
            openLegacyFileChooser(uploadFile, acceptType);
        }
    }

    /**
     * Bridge methods are called from a WebView background thread rather than the UI thread, which
     * is why the methods that touch views post their work to messageHandler.
     */
    final class JsBridge {
        @JavascriptInterface
        public void wxpay(String params) {

            try {
                System.out.println("payTask:::" + params);
                JSONObject jsonObject = new JSONObject(params);

                JSONObject jsonObject2 = jsonObject.getJSONObject("responseData").getJSONObject("app_response");
                if (jsonObject2 != null && !jsonObject2.has("retcode")) {
                    PayReq request = new PayReq();
                    request.appId = jsonObject2.getString("appid");
                    request.partnerId = jsonObject2.getString("partnerid");
                    request.prepayId = jsonObject2.getString("prepayid");
                    request.nonceStr = jsonObject2.getString("noncestr");
                    request.timeStamp = jsonObject2.getString("timestamp");
                    request.packageValue = jsonObject2.getString("package");
                    request.sign = jsonObject2.getString("sign");
                    request.extData = "app data";
                    // wxApi is created in initData only when the activity started with a valid
                    // url.
                    wxApi.sendReq(request);
                } else {
                    Log.d("PAY_GET", "返回错误" + jsonObject.getString("retmsg"));
                }
            } catch (Exception e) {
                Logger.info("PAY_GET异常：" + e.getMessage());
            }
        }

        @JavascriptInterface
        public void alipay(String params) {
        }

        /**
         * Reloads the order list page on the UI thread once the page has deleted an order.
         */
        @JavascriptInterface
        public void delete_order() {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    Tracker.loadUrl(mWebView, AppConstants.webBaseUrl + "shop/myOrders");
                }
            });

        }

        @JavascriptInterface
        public void pop() {
            shortToast("举报成功");
            finish();
        }

        @JavascriptInterface
        public void returnMedia() {
            CusWebViewActivity.this.finish();
        }

        /**
         * Clears shareDialog first so that showShareDialog builds a new dialog from these values.
         * The arguments are reordered because showShareDialog takes the image before the
         * description.
         */
        @JavascriptInterface
        public void showShareView(String title, String desc, String img_url, String url) {//分享
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    shareDialog = null;
                    showShareDialog(title, img_url, desc, url);
                }
            });
        }

        @JavascriptInterface
        public void showShareButton(String title, String desc, String img_url, String url) {
            // Unlike showShareView this keeps any existing dialog, so the new values appear only
            // if no dialog has been built yet.
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    rightImg.setImageResource(R.drawable.icon_share);
                    showShareDialog(title, img_url, desc, url);
                }
            });
        }
    }

    /**
     * Created together with the activity on the main thread, so the runnables JsBridge posts here
     * run on that thread. Message codes 1 to 6 map to payment status toasts.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // Code 1 closes this page before opening the order list, so pressing back from
                    // the list does not return here.
                    shortToast("支付成功");
                    finish();
                    startActivity(new Intent(CusWebViewActivity.this, MyOrderActivity.class));
                    break;
                case 2:
                    shortToast("正在处理中");
                    break;
                case 3:
                    shortToast("支付失败");
                    break;
                case 4:
                    shortToast("支付取消");
                    break;
                case 5:
                    shortToast("网络连接出错");
                    break;
                case 6:
                    shortToast("支付失败");
                    break;
            }
        }
    };

    /**
     * Asks for write storage permission through PermissionRequest and saves the image once it is
     * granted. An empty url shows the failure toast straight away. getTipMessage gives the storage
     * explanation only for action 0 and an empty string for any other action.
     */
    public void checkPermissionAndSaveImage(final String url, final String name) {
        if (!TextUtils.isEmpty(url)) {
            final String denyMessage = getString(R.string.permission_description_storage);
            ArrayList<String> perms = new ArrayList<>();
            String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            Collections.addAll(perms, permissions);
            String[] mPermissions = new String[perms.size()];
            mPermissions = perms.toArray(mPermissions);

            new PermissionRequest(this, this, mPermissions) {

                @Override
                protected String getTipMessage(int action, ArrayList<String> deniedPermissions, boolean isGivePermission) {
                    if (action == 0) {
                        return denyMessage;
                    }
                    return "";
                }

                @Override
                protected void showPermissionDialog(String permStr, boolean isDialog, int what, ArrayList<String> deniedPermissions, boolean isForever, Runnable reRunRequest, Runnable reRunContinue) {
                    super.showPermissionDialog(permStr, isDialog, what, deniedPermissions, isForever, reRunRequest, reRunContinue);
                }

                @Override
                protected void onPermissionsGranted(ArrayList<String> grantedPermissions) {
                    super.onPermissionsGranted(grantedPermissions);
                    saveImageFromUrl(url);
                }

                @Override
                protected void onPermissionsDenied(ArrayList<String> oldPermissions, ArrayList<String> refusePermissionsADD, ArrayList<String> allGranted) {
                    super.onPermissionsDenied(oldPermissions, refusePermissionsADD, allGranted);
                }
            };
        } else {
            shortToast("保存失败");
        }
    }

    /**
     * On an order detail page, asks for confirmation and then calls the page's delete_order
     * function. On other pages it opens the launch url externally when the browser button is
     * enabled, or else shows the share dialog again if one exists. The confirm listener is set on
     * every call and replaces the previous one on the reused dialog.
     */
    public void onRightAction() {
        if (isOrderDetail) {
            if (confirmDialog == null) {
                confirmDialog = NormalDialog.create(this);
            }
            confirmDialog.setOnConfirmListener(new NormalDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    Tracker.loadUrl(mWebView, "javascript:delete_order()");
                }
            });
            confirmDialog.show();

        } else {
            if (showBrowserButton) {
                openExternalUrl(url);
            } else {
                if (shareDialog != null) {
                    shareDialog.show();
                }
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (parseIntentExtras()) {
            me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler();
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            initData();
        } else {
            shortToast(R.string.urlnull);
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        this.mImmersionBar = ImmersionBar.with(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.keyboardEnable(true);
            mImmersionBar.statusBarDarkFont(true);
            mImmersionBar.init();
        } else {
            mImmersionBar.keyboardEnable(true);
            mImmersionBar.statusBarDarkFont(true);
            mImmersionBar.init();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        KeyboardUtils.initWindow(this);
        return R.layout.activity_cus_web_view;
    }

    /**
     * Order matters: the title bar and the WebView must be configured and userManager assigned
     * before injectSessionParams starts the first load. A title of exactly notitle skips the title
     * bar setup, but the share icon is still applied when sharing is on.
     */
    private void initData() {
        if (!"notitle".equals(title)) {
            setupViews();
        }
        if (showShareButton) {
            rightImg.setImageResource(R.drawable.icon_share);
        }
        initWebView();
        userManager = LoginSession.getInstance();
        injectSessionParams(url);
    }

    @Override
    protected void onResume() {
        // Resumes the WebView and the process-wide JavaScript timers that onPause stopped.
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        if (reqCode == 0x12) {
            Uri result = null;
            if (intent != null) {
                result = intent.getData();
            }
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }
        if (reqCode == 0x24) {
            if (resultCode == RESULT_OK) {
                Log.e("tag", "------------------------------RESULT_OK" + photoPath + (photoPath != null && new File(photoPath).exists()) + getIntent().getDataString());
                // A file that exists but is zero bytes long counts as no capture, so the returned
                // intent is used instead.
                if (!TextUtils.isEmpty(photoPath) && new File(photoPath).exists() && new File(photoPath).length() > 0) {
                    if (uploadCallbackArray != null) {
                        uploadCallbackArray.onReceiveValue(new Uri[]{photoUri});
                    }
                    uploadCallbackArray = null;
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = null;
                    if (Build.VERSION.SDK_INT >= 16) {
                        clipData = intent.getClipData();
                    }
                    Uri[] results = null;
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // When both clip items and a data string are present, the single data Uri
                    // replaces the clip results.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                    if (uploadCallbackArray != null) {
                        uploadCallbackArray.onReceiveValue(results);
                    }
                    uploadCallbackArray = null;

                }
            } else {
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(null);
                }
                uploadCallbackArray = null;
            }
        }
    }

    @Override
    protected void onPause() {
        // pauseTimers stops JavaScript timers for every WebView in the process, not only this one.
        // onResume starts them again.
        super.onPause();
        mWebView.pauseTimers();
        mWebView.onPause();

    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its container before handing it to destroyWebView.
        if (mWebView != null) {
            if (mContainer != null) {
                mContainer.removeView(mWebView);
            }
            KeyboardUtils.destroyWebView(mWebView);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, hiding the right image and clearing isOrderDetail;
        // onPageFinished then sets them again for the page reached. With no history left, the
        // activity closes.
        if (mWebView.canGoBack()) {
            rightImg.setVisibility(View.GONE);
            isOrderDetail = false;
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        String permission = permissions[i];
                        deniedPermissions.add(permission);
                        Toast.makeText(this, "权限被拒绝了", Toast.LENGTH_SHORT).show();
                    }
                }
                if (deniedPermissions != null) {
                    deniedPermissions.isEmpty();
                }
            }
        }

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
