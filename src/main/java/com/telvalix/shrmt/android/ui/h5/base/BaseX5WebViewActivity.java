/*
 * Shows an H5 page inside an X5-based bridge web view and connects it to this activity's title
 * bar, back handling, file picking and native actions, using a WebBundleData read from the
 * activity's bundle. initData must run before initView, because initView reads mWebBundleData,
 * builds the web view, loads getUrl() and then registers the getToken bridge handler. The page
 * reaches native code in three ways: the bridge handler, the custom web view client (font
 * interception and a page-finished hook) and the chrome client (titles and file choosers). A
 * file-chooser callback is held in mUploadMessage or mUploadCallbackAboveL until activityResult
 * turns the picked document into a file Uri and returns it. Subclasses extend the screen through
 * onPageFinished, onReceivedTitle and loadUrl.
 */
package com.telvalix.shrmt.android.ui.h5.base;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.h5.CustomEditTextBottomPopup;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewViewModel;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.android.ui.share.ShareData;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.databinding.ActivityH5X5WebViewBinding;
import com.telvalix.web.jsbridge.BridgeHandler;
import com.telvalix.web.jsbridge.BridgeWebView;
import com.telvalix.web.jsbridge.BridgeWebViewClient;
import com.telvalix.web.jsbridge.CallBackFunction;
import com.telvalix.web.progress.CoolIndicatorLayout;
import com.telvalix.web.x5.X5WebView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Binding and view model types are fixed to the H5 layout and WebViewViewModel, so every subclass
 * shares the same title bar, bottom menu and web container.
 */
public abstract class BaseX5WebViewActivity extends BaseActivity<ActivityH5X5WebViewBinding, WebViewViewModel> {
    /**
     * Taken from the builder before the web view is built, so the getToken handler can read the
     * page's current URL from it.
     */
    protected BridgeWebView mBridgeWebView;
    protected WebBundleData mWebBundleData;
    /**
     * Assigned only at the end of initView's builder chain; back, loadUrl, onDestroy and
     * activityResult all dereference it and so depend on initView having run.
     */
    protected X5WebView mX5WebView;
    /**
     * An empty value lets onReceivedTitle replace the bar title with the page's own title.
     */
    protected String mTitle;
    /**
     * These two fields hold the pending chooser callbacks and are non-null only while a pick is
     * outstanding; the first takes a single Uri, the second an array.
     */
    protected ValueCallback<Uri> mUploadMessage;
    protected ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Name under which the page calls the native token handler.
     */
    private static final String WEB_GETTOKEN = "getToken";

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeStatusBar.viewStatusBar;
    }

    /**
     * 选择图片的requestcode
     */
    public static final int RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP = 102;
    /**
     * activityResult uses 102 and 103 to tell the single-Uri chooser path from the array-callback
     * path.
     */
    public static final int RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP = 103;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_x5_web_view;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return true;
    }

    @Override
    public WebViewViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(WebViewViewModel.class);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // When no bundle data is passed, a default WebBundleData is created so that later code can
        // call its getters without null checks.
        mWebBundleData = (WebBundleData) getBundleData();
        if (this.mWebBundleData != null) {
            mTitle = mWebBundleData.getTitle();
        } else {
            this.mWebBundleData = new WebBundleData();
            mTitle = "";
        }
        mViewModel.observableTitle.set(mTitle);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.setClickViewModel(new ClickViewModel());
        // Comparing against the literal makes a null right-image type count as not "share".
        if ("share".equals(mWebBundleData.getRightImageType())) {
            mViewModel.observableImageRight.set(R.drawable.icon_share_1);
        }
        mViewModel.observableShowTitleImage.set(mWebBundleData.isDisplayTitleImage());
        mViewModel.observableShowImageRight.set(mWebBundleData.isDisplayRightImage());
        mViewModel.observableShowBottomMenu.set(mWebBundleData.isDisplayBottomMenu());
        X5WebView.X5WebBuilder x5WebBuilder = X5WebView.with(this);
        // The builder exposes its bridge view before createX5Web, so the reference is stored first
        // and used later by initGetToken.
        mBridgeWebView = x5WebBuilder.bridgeWebView;
        // The order of the chain matters: the container, layout params, both clients and the
        // progress indicator are set before createX5Web, and only then is the token-adjusted URL
        // loaded.
        mX5WebView = x5WebBuilder
                .setViewGroup(mBinding.addWebView)
                .setWebViewLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(new MyBridgeWebViewClient(x5WebBuilder.bridgeWebView))
                .setBaseIndicatorView(new CoolIndicatorLayout(this))
                .createX5Web()
                .loadUrl(getUrl())
                .build();
        // Registered right after the load is started; it answers only when the page later calls
        // getToken.
        initGetToken();
    }

    protected void initGetToken() {
        mBridgeWebView.registerHandler(WEB_GETTOKEN, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // String.valueOf turns a null URL into the text "null", so parsing never gets
                // null. The handler returns without calling back when the current page has no host
                // or its host differs from the host of the bundle URL.
                String pageHost = Uri.parse(String.valueOf(mBridgeWebView.getUrl())).getHost();
                if (pageHost == null || !pageHost.equals(Uri.parse(String.valueOf(mWebBundleData.getUrl())).getHost())) {
                    return;
                }
                String token = CacheUtils.getAccessToken();
                // With a blank token the callback is never invoked, so the page gets no reply.
                if (StringUtils.isNotBlank(token)) {
                    function.onCallBack(token);
                }
            }
        });
    }

    /**
     * A URL ending in "token=" gets the cached access token appended, or "logout" when there is
     * none. For example "…?token=" becomes "…?token=abc" for token "abc", and "…?token=logout"
     * when logged out. Other URLs, including null or empty ones, are returned unchanged.
     */
    public String getUrl() {
        String url = mWebBundleData.getUrl();
        if (!TextUtils.isEmpty(url) && url.endsWith("token=")) {
            String token = CacheUtils.getAccessToken();
            if (StringUtils.isNotBlank(token)) {
                url = String.format("%s%s", url, token);
            } else {
                url = String.format("%s%s", url, "logout");
            }
        }
        return url;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * Shares the bundle data with type "2", but only when the right image type is "share".
     */
    protected void onClickRightImpl() {
        if ("share".equals(mWebBundleData.getRightImageType())) {
            ShareModel.newInstance(thisActivity)
                    .shareUrl(mWebBundleData, "2");
        }
    }

    /**
     * 返回上一页
     */
    void back() {
        // The activity finishes only when iSgoBack() returns true.
        if (mX5WebView.iSgoBack()) {
            finish();
        }
    }

    protected void loadUrl(String url) {
        mX5WebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning here skips super.onKeyDown, so the default back behaviour is replaced entirely
        // by back().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is torn down after the activity's own destroy logic.
        mX5WebView.onDestroy();
    }

    /**
     * Adds local font serving and a page-finished callback to the bridge client, while keeping the
     * bridge's own handling through super.
     */
    public class MyBridgeWebViewClient extends BridgeWebViewClient {

        public MyBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // 页面请求的字体文件改为从本地assets读取
            if (StringUtils.endsWith(url.toLowerCase(), "SourceHanSerifCN-SemiBold.otf".toLowerCase())) {
                try {
                    String mFontFileName = getApplicationContext().getResources().getString(R.string.SiYuanSongTiSemiBold);
                    // The asset stream is handed to the response, which becomes the content for
                    // the matching font request.
                    return new WebResourceResponse("application/rmsh_icon_close_video-font-ttf",
                            StandardCharsets.UTF_8.name(),
                            BaseX5WebViewActivity.this.getAssets().open(mFontFileName));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The subclass hook runs before the bridge client's own onPageFinished.
            BaseX5WebViewActivity.this.onPageFinished(view, url);
            super.onPageFinished(view, url);
        }
    }

    /**
     * 页面加载完会触发的事件
     */
    public void onPageFinished(WebView view, String url) {

    }

    /**
     * Routes the page's file-chooser requests into selectImage and mirrors page titles into the
     * view model.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // The three-argument overload drops capture and delegates to the private two-argument
            // version.
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            //5.0以上的选择文件
            mUploadCallbackAboveL = filePathCallback;
            selectImage(RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP);
            return true;
        }

        //5.0以下的选择文件
        private void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // A second request while one is pending is dropped, so the first callback is kept.
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = uploadMsg;
            selectImage(RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The page title is shown only when the bundle gave no title and the title image is
            // hidden.
            if (TextUtils.isEmpty(mTitle) && !mWebBundleData.isDisplayTitleImage()) {
                mViewModel.observableTitle.set(title);
            }
            BaseX5WebViewActivity.this.onReceivedTitle(webView, title);
        }
    };

    public void onReceivedTitle(WebView webView, String title) {

    }

    /**
     * Set on the binding in initView; each command here is triggered from the layout.
     */
    public class ClickViewModel {
        public BindingCommand onClickBack = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                back();
            }
        });
        public BindingCommand onClickRight = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                // The share payload uses the bundle id as a string, the share URL, an empty third
                // field, the title, the description and type "2".
                ShareData shareData = new ShareData(String.valueOf(mWebBundleData.getId()),
                        mWebBundleData.getShareUrl(),
                        "",
                        mWebBundleData.getTitle(),
                        mWebBundleData.getDescription(),
                        "2");
                ShareModel.newInstance(thisActivity).shareUrl(shareData);
            }
        });
        public BindingCommand onClickComment = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                // Without a login the user is sent to LoginActivity and no popup opens.
                if (CacheUtils.isNotLogin()) {
                    ActivityUtils.startActivity(thisActivity, LoginActivity.class);
                    return;
                }
                CustomEditTextBottomPopup customEditTextBottomPopup = new CustomEditTextBottomPopup(thisActivity);
                // The observer is tied to the activity's lifecycle, and each content emission from
                // the popup sends one add-comment request with the bundle's id, type and title.
                customEditTextBottomPopup.singleLiveEventreleaseContent.observe(thisActivity, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        mViewModel.requestAddComments(mWebBundleData.getId(),
                                mWebBundleData.getType(),
                                mWebBundleData.getTitle(),
                                s);
                    }
                });
                customEditTextBottomPopup.showPopupWindow();
            }
        });
        public BindingCommand onClickLike = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                // Unlike comment and collection, the like request runs without a login check.
                mViewModel.requestLike(mWebBundleData.getId(), "2");
            }
        });
        public BindingCommand onClickCollection = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                if (CacheUtils.isNotLogin()) {
                    ActivityUtils.startActivity(thisActivity, LoginActivity.class);
                    return;
                }
                // After the collection request, a MAIN_ADD_INTEGRAL event carrying "6" is posted
                // on the live event bus.
                mViewModel.requestCollectionCancelArticle(mWebBundleData.getId(), "2");
                LiveEventBusUtils.postLiveEventBus("MAIN_ADD_INTEGRAL",
                        new LiveEventBusData.Builder()
                                .setObject("6")
                                .build());
            }
        });
        public BindingCommand onClickShare = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                ShareData shareData = new ShareData(String.valueOf(mWebBundleData.getId()),
                        mWebBundleData.getShareUrl(),
                        "",
                        mWebBundleData.getTitle(),
                        mWebBundleData.getDescription(),
                        "2");
                ShareModel.newInstance(thisActivity).shareUrl(shareData);
            }
        });
    }

    /**
     * 0x1111 is 4369; an OK result with this code reloads the page.
     */
    public static final int REQUEST_CODE = 0x1111;

    private void selectImage(int requestCode) {
        // The picker opens only from the onGranted callback of the storage permission request.
        AndPermissionUtils.storage(this, new AndPermissionAction() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                thisActivity.startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        super.activityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            mX5WebView.reload();
        } else if (requestCode == RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP) {
            //5.0以下需要直接将返回的数据回调回去
            if (resultCode == RESULT_OK) {
                // The callback is cleared after delivery so that openFileChooser's pending guard
                // accepts the next request.
                Uri result = afterChosePic(data);
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            } else {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }
        } else if (requestCode == RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP) {
            //5.0以上需要将返回的数据回调回去
            if (resultCode == RESULT_OK) {
                try {
                    Uri result = afterChosePic(data);
                    // When the path cannot be resolved, an empty array is delivered instead of a
                    // Uri.
                    if (result == null) {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[0]);
                        mUploadCallbackAboveL = null;
                    } else {
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                            mUploadCallbackAboveL = null;
                        }
                    }
                } catch (Exception e) {
                    // Any exception during resolution, such as a failed query, delivers null and
                    // clears the pending callback.
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                    }
                    mUploadCallbackAboveL = null;
                    e.printStackTrace();
                }

            } else {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }
        }
    }

    /**
     * The steps run from intent to content Uri to file path to file Uri, and a null at any step
     * yields null.
     */
    private Uri afterChosePic(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getData();
        String realFilePath = getRealFilePath(uri);
        if (realFilePath == null) {
            return null;
        }
        File file = new File(realFilePath);
        return Uri.fromFile(file);
    }

    /**
     * 通过Uri获取绝对路径
     *
     * @param uri The Uri to query.
     */
    public String getRealFilePath(final Uri uri) {
        // URIs with no scheme or a file scheme use their path, content URIs go through a
        // MediaStore lookup, and any other scheme yields null.
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            //针对部分机型Android4.4以上的处理
            data = getRealPathFromUri_AboveApi19(thisActivity, uri);
        }
        return data;
    }

    /**
     * 用于获取4.4及以上版本的图片路径
     */
    private static String getRealPathFromUri_AboveApi19(Context context, Uri uri) {
        String filePath = null;
        String wholeID = DocumentsContract.getDocumentId(uri);
        // 使用':'分割
        String id = wholeID.substring(wholeID.indexOf(':') + 1);

        // The external Files table is queried for the DATA column of the row whose _ID equals the
        // extracted id.
        String[] project = {MediaStore.Files.FileColumns.DATA};
        String selection = MediaStore.Files.FileColumns._ID + "=?";
        String[] selectionArgs = {id};
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                project, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(project[0]);
        // Only the first matching row is read; with no rows the path stays null.
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        // The cursor is closed before the path is returned.
        cursor.close();
        return filePath;
    }

}
