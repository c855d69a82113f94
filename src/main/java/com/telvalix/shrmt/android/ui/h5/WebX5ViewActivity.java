/*
 * Hosts a web page in an X5 WebView and links it with native code in two ways. One is five named
 * bridge handlers that H5 calls with data and a reply callback. The other is a "java_obj"
 * JavaScript object that scripts run after page load call to send back meta tag values. Bundles
 * whose original title is "活动" get a share icon and take their title, description and share URL
 * from the page. All handlers share mCallBackFunction, which holds the latest bridge callback;
 * login success and onResume later push the access token through it.
 */
package com.telvalix.shrmt.android.ui.h5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.shrmt.android.net.data.HistoryUtils;
import com.telvalix.shrmt.android.ui.h5.base.BaseX5WebViewActivity;
import com.telvalix.shrmt.android.ui.h5.image.ILoadData;
import com.telvalix.shrmt.android.ui.h5.image.SaveImageUtils;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.web.jsbridge.BridgeHandler;
import com.telvalix.web.jsbridge.CallBackFunction;

import java.io.File;
import java.util.Map;

/**
 * 腾讯x5内核
 */

public class WebX5ViewActivity extends BaseX5WebViewActivity implements IWebView {

    /**
     * h5 与 app交互对象
     */
    private CallBackFunction mCallBackFunction;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
       // For an "活动" bundle the right icon becomes a share button, the bottom menu and title image
       // are hidden, and mTitle is cleared. The page then supplies the title through
       // onReceivedTitle and showTitle.
       if (mWebBundleData!=null&& mWebBundleData.getContentEntity() != null && mWebBundleData.getContentEntity().getOriginalTitle() != null
                && "活动".equals(mWebBundleData.getContentEntity().getOriginalTitle())) {
            mWebBundleData.setRightImageType("share");
            mWebBundleData.setDisplayRightImage(true);
            mWebBundleData.setDisplayBottomMenu(false);
            mWebBundleData.setDisplayTitleImage(false);
            mTitle=null;
        }


        // Records the content entity in history under the key "mContentEntity" each time the view
        // is initialised.
        if (mWebBundleData.getContentEntity() != null) {
            HistoryUtils.saveHistory(mWebBundleData.getContentEntity(), "mContentEntity");
        }
        // Registration runs after super.initView, because mBridgeWebView and mWebBundleData are
        // inherited fields used here.
        bridgeWebViewRegister();

    }

    @Override
    protected void initRequest() {
        super.initRequest();
        // Asks the view model whether this id and type pair is already collected, which drives the
        // collection icon.
        mViewModel.requestIsCollectionArticle(mWebBundleData.getId(), mWebBundleData.getType());
        //+2积分
        LiveEventBusUtils.postLiveEventBus("MAIN_ADD_INTEGRAL", new LiveEventBusData.Builder().setObject("2").build());
    }

    @Override
    protected void initLiveEventBus() {
        super.initLiveEventBus();
        // On login success initRequest runs again, which refreshes collection state and also posts
        // one more MAIN_ADD_INTEGRAL event. The new token then goes to the last stored H5
        // callback, if any.
        LiveEventBusUtils.registerLiveEventBus("LOGIN_SUCCESS", this, new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData mediaCommentInfoEntity) {
                //更新收藏图表
                initRequest();
                if (mCallBackFunction != null) {
                    mCallBackFunction.onCallBack(CacheUtils.getAccessToken());
                }
            }
        });
    }

    /**
     * 注册H5 与native交互
     */
    private void bridgeWebViewRegister() {
        //举报
        mBridgeWebView.registerHandler("showReportView", new MyBridgeHandler("showReportView"));
        //去登录
        mBridgeWebView.registerHandler("goToLoginFormTheApp", new MyBridgeHandler("goToLoginFormTheApp"));
        //向h5传递标记，表明是安卓原生
        mBridgeWebView.registerHandler("isNative", new MyBridgeHandler("isNative"));
        //获取网络状态 0-无网络 1 2g/3g/4g 2wifi -1未知类型
        mBridgeWebView.registerHandler("getNetworkState", new MyBridgeHandler("getNetworkState"));
        //保存图片到相册
        mBridgeWebView.registerHandler("savePhotoToPhotos", new MyBridgeHandler("savePhotoToPhotos"));
        // The object is exposed as window.java_obj, which the scripts injected in onPageFinished
        // call by name.
        mBridgeWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
    }

    /**
     * 保存图片
     *
     * @param url
     */
    private void saveImage(final String url) {
        // A null or empty url returns here with no toast and no permission request.
        if (url == null || TextUtils.isEmpty(url)) return;
        AndPermissionUtils.storage(thisActivity, new AndPermissionAction() {
            @Override
            public void onGranted() {

                // The bitmap is loaded asynchronously; success or failure is reported only inside
                // loadComplete.
                SaveImageUtils.getBitmap(url, new ILoadData<Bitmap>() {
                    @Override
                    public void loadComplete(Bitmap bitmap) {
                        if (bitmap != null) {
                            File svaeCacheFile = SaveImageUtils.getSvaeCacheFile();

                            // Writes JPEG to the cache file without recycling the bitmap. The file
                            // is added to the album only when the write reports true.
                            boolean save = ImageUtils.save(bitmap, svaeCacheFile, Bitmap.CompressFormat.JPEG, false);
                            if (save) {
                                SaveImageUtils.updateToAlbum(thisActivity, svaeCacheFile.getAbsolutePath());
                                showMessage("保存成功!");

                            } else {
                                showMessage("保存失败!");
                            }
                        } else {
                            LogUtils.i(TAG, "bitmap is  null !");
                            showMessage("保存失败!");
                        }
                    }
                });
            }
        });
    }

    /**
     * 网络类型
     */
    private void networkType() {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String type;
        // Maps the type to the codes H5 expects. For example, WIFI or ETHERNET gives "2",
        // NETWORK_NO gives "0", NETWORK_UNKNOWN gives "-1", and any other type, such as a mobile
        // network, gives "1".
        if (NetworkUtils.NetworkType.NETWORK_UNKNOWN == networkType) {
            type = "-1";
        } else if (NetworkUtils.NetworkType.NETWORK_WIFI == networkType || NetworkUtils.NetworkType.NETWORK_ETHERNET == networkType) {
            type = "2";
        } else if (NetworkUtils.NetworkType.NETWORK_NO == networkType) {
            type = "0";
        } else {
            type = "1";
        }
        // Replies through mCallBackFunction, which the calling handler has just set to this
        // request's callback.
        mCallBackFunction.onCallBack(type);
    }

    /**
     * 举报
     */
    private void showReport(String data) {


        // Data is a JSON object parsed into a raw Map. For example, {"commentId":"abc"} gives
        // commentId "abc". If parsing yields null, commentId stays null and the report still
        // opens.
        Map map = new Gson().fromJson(data, Map.class);
        String commentId = null;
        if (map != null)
            commentId = (String) map.get("commentId");

        ShareModel.newInstance(thisActivity).showReport(commentId, "3");
    }


    /**
     * Each setter below changes mWebBundleData only for "活动" bundles. Title and description pass
     * through getValue, so null becomes "" before trim.
     */
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            System.out.println("====>html=" + html);
        }

        @JavascriptInterface
        public void showTitle(String title) {
            LogUtils.i(TAG, "====>showTitle=" + title);
            if (mWebBundleData.getContentEntity() != null && TextUtils.equals("活动", mWebBundleData.getContentEntity().getOriginalTitle())) {
                mWebBundleData.setTitle(getValue(title).trim());
            }
        }

        @JavascriptInterface
        public void showContent(String content) {
            LogUtils.i(TAG, "====>showContent=" + content);
            if (mWebBundleData.getContentEntity() != null && TextUtils.equals("活动", mWebBundleData.getContentEntity().getOriginalTitle())) {
                mWebBundleData.setDescription(getValue(content).trim());
            }
        }

        @JavascriptInterface
        public void shareUrl(String url) {
            LogUtils.i(TAG, "====>shareUrl=" + url);
            if (mWebBundleData.getContentEntity() != null && TextUtils.equals("活动", mWebBundleData.getContentEntity().getOriginalTitle())) {
                mWebBundleData.setShareUrl(url);
            }
        }
    }

    /**
     * Each meta tag is read by its own loadUrl call. If a tag is missing, querySelector returns
     * null and only that script fails, so the other values are still sent.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //h5 与App的交互
        view.loadUrl("javascript:window.java_obj.showTitle(document.querySelector('meta[name=\"slogan\"]').getAttribute('content'));");
        view.loadUrl("javascript:window.java_obj.showContent(document.querySelector('meta[name=\"intro\"]').getAttribute('content'));");
        view.loadUrl("javascript:window.java_obj.shareUrl(document.querySelector('meta[name=\"shareurl\"]').getAttribute('content'));");
    }

    @Override
    public void onReceivedTitle(WebView view, String currTitle) {
        // For "活动" bundles the page title replaces the toolbar title, with null shown as "". The
        // bundle keeps the raw title.
        super.onReceivedTitle(view, currTitle);
        if (mWebBundleData.getContentEntity() != null && TextUtils.equals("活动", mWebBundleData.getContentEntity().getOriginalTitle())) {
            mViewModel.observableTitle.set(getValue(currTitle));
            mWebBundleData.setTitle(currTitle);
        }

    }

    /**
     * 判断是否登录，如果没有就去登录页面
     *
     * @return boolean 没有登录返回true, 否则返回false;
     */
    private boolean isLogin() {
        // Returns true when the user is not logged in and LoginActivity has been started. Callers
        // treat false as "already logged in".
        if (!CacheUtils.isLogin()) {
            ActivityUtils.startActivity(thisActivity, LoginActivity.class);
            return true;
        }
        return false;
    }

    public String getValue(String value) {
        // Null or "" becomes "", so callers can call trim() safely.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * One instance is registered per handler name, and the stored type selects the branch in
     * handler.
     */
    public class MyBridgeHandler implements BridgeHandler {
        private String type;

        public MyBridgeHandler(String type) {
            this.type = type;
        }

        @Override
        public void handler(String data, CallBackFunction function) {
            // Stored before dispatch, so later token pushes go to the callback of the most recent
            // bridge call, whichever handler it came from. An unknown type stores the callback but
            // sends no reply.
            mCallBackFunction = function;
            LogUtils.i(TAG, "data=" + data + "  type= " + type);
            switch (type) {
                case "showReportView":  //举报
                    showReport(data);
                    break;
                case "goToLoginFormTheApp":  //去登录
                    // If logged in, the token is returned at once. Otherwise the login screen
                    // opens, and the token arrives later through the LOGIN_SUCCESS observer or
                    // onResume.
                    if (!isLogin()) {
                        mCallBackFunction.onCallBack(CacheUtils.getAccessToken());
                    }
                    break;
                case "isNative":  //告知h5当前为安卓原生
                    // Answers through this call's own function parameter rather than the shared
                    // field.
                    function.onCallBack("安卓原生");
                    break;
                case "getNetworkState":  //获取网络状态
                    networkType();
                    break;
                case "savePhotoToPhotos":  //保存到相册
                    saveImage(data);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume resends the current token to the last stored callback, including one first
        // used by isNative or getNetworkState.
        if (mCallBackFunction != null) {
            mCallBackFunction.onCallBack(CacheUtils.getAccessToken());
        }
    }

    public static void startWebViewActivity(Activity activity, WebBundleData bundleData) {

        String mUrl = bundleData.getUrl();
        if (StringUtils.isNotBlank(mUrl) && StringUtils.startsWith(mUrl.toLowerCase(), "alipays://platformapi/")) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mUrl));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Thrown when no installed app handles the scheme; a long toast asks the user to
                // install it.
                ToastUtils.showLong("请安装支付宝！");
            }
        } else {
            // Every other URL, including a blank one, opens this activity with the bundle.
            ActivityUtils.startActivity(activity, WebX5ViewActivity.class, bundleData);
        }
    }

}
