/*
 * Shows a shop web page inside the BaseWebActivity frame, with back, forward, close and share
 * controls. The static start methods pack the URL, title, back behaviour, share flag and an
 * optional image or shop id into intent extras. initView and initData both read these through
 * parseIntentExtras and finish the activity unless the URL starts with http. initData then sets up
 * the title, toolbar and bottom bar, loads the page when the network is up, and asks the presenter
 * for link details when a shop id was given. Presenter replies arrive in handleMessage as a share
 * card or as a shop URL requested after a tag 16 event; showShareDialog builds the share content
 * from either source.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.ShareModel;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.presenter.WebPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.index.BaseWebActivity;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.SonicRuntimeImpl;
import com.nordetra.fsapplication.util.SonicClientImpl;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.NetworkUtils;
import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class ShopWebActivity extends BaseWebActivity<WebPresenter> {
    @BindView(R.id.left_super_button)
    ImageView mBack;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.shopcar_layout)
    View shopCarLayout;
    @BindView(R.id.shopcar_num)
    TextView mShopCarNum;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_layout)
    View rightView;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.goahead)
    ImageView goahead;
    @BindView(R.id.goback)
    ImageView goback;
    @BindView(R.id.close_img)
    View closeImg;
    /**
     * Page to open; anything not starting with http makes the activity finish.
     */
    private String mUrl;
    private String mDefaultImage="";//并不一定具有
    private String mTitle;
    ShareDialog mShareDialog;
    /**
     * True means back closes the screen and the bottom bar is shown; false lets back walk the web
     * history first.
     */
    private boolean mFinishOnBack;
    /**
     * Set from the link-detail reply; when present, sharing uses its title, image, description and
     * share URL instead of the page values.
     */
    private BaseCard mCard;
    private LoginSession mUserManager;
    private IWXAPI mWxApi;
    /**
     * Only startWithId supplies this; when the extra is missing it reads as zero, which skips the
     * link-detail request.
     */
    private int mShopId;

    public ShopWebActivity() {
        // The handler is created here but never kept
        new Handler() {
            @Override
            public void handleMessage(android.os.Message message) {
                switch (message.what) {
                    case 1:
                        me.jessyan.art.utils.ArtUtils.makeText(ShopWebActivity.this, "");
                        ShopWebActivity.this.finish();
                        ShopWebActivity.this.startActivity(new Intent(ShopWebActivity.this, MyOrderActivity.class));
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        me.jessyan.art.utils.ArtUtils.makeText(ShopWebActivity.this, "");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * Always allows sharing and passes no default image; closewebview becomes the finish-on-back
     * flag.
     */
    public static void startShareable(Context context, String url,String title, boolean closewebview) {
        startFull(context, url,title, closewebview,true,null);
    }

    /**
     * The only entry point that sets extra_id; it never sets showShare, so initData falls back to
     * true for that flag.
     */
    public static void startWithId(Context context, String url,String title, boolean finishonBack,int id) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putString("extra_title", title);
        bundle.putBoolean("extra_booleninfo", finishonBack);
        bundle.putInt("extra_id", id);
        Intent intent = new Intent(context, ShopWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }
    private SonicSession mSonicSession=null;

    public static void startWithImage(Context context, String url,String title, boolean finishonBack,String defaultImage) {
        startFull(context, url,title, finishonBack,true,defaultImage);

    }

    public static void startWithShare(Context context, String url,String title, boolean finishonBack,boolean canShare) {
        startFull(context, url,title, finishonBack,canShare,null);

    }
    /**
     * defaultImage is stored only when non-empty, so parseIntentExtras otherwise reads null for
     * it.
     */
    public static void startFull(Context context, String url,String title, boolean finishonBack,boolean canShare,String defaultImage) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putString("extra_title", title);
        bundle.putBoolean("extra_booleninfo", finishonBack);
        bundle.putBoolean("showShare", canShare);
        if(!TextUtils.isEmpty(defaultImage)){
            bundle.putString("defaultImage",defaultImage);
        }


        Intent intent = new Intent(context, ShopWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Runs from both initView and initData on the same intent. It returns true only for a
     * non-empty URL that begins with http, so an https address passes while a bare path such as
     * /shop fails.
     */
    private boolean parseIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mUrl = bundle.getString("extra_url");
                // Replaces the field's initial value, becoming null when the extra was not stored.
                mDefaultImage=  bundle.getString("defaultImage");
                mTitle = bundle.getString("extra_title");
                // Defaults to true when the extra is absent.
                mFinishOnBack = bundle.getBoolean("extra_booleninfo", true);
                mShopId=bundle.getInt("extra_id");
            }
        }
        // With no intent or extras, mUrl keeps its earlier value, which is null on the first call,
        // so the check fails.
        return !TextUtils.isEmpty(mUrl) && mUrl.startsWith("http");
    }

    @Override
    protected boolean handleCustomScheme(String scheme, String host, Uri data) {

        return false;
    }



    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.keyboardMode(18);
        mImmersionBar.statusBarDarkFont(true);
        // init applies the settings made above, so it has to come after them.
        mImmersionBar.init();
    }

    /**
     * Does nothing while offline; no retry is scheduled here.
     */
    private void loadPageIfOnline(){
        mUrl.contains("activity.m.duiba.com.cn");
        if (NetworkUtils.isNetworkAvailable()) {
            loadUrl(mUrl);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
            // Pushes the content below the status bar, which the immersion bar leaves the page
            // drawing behind.
            rootView.setPadding(0, ImmersionBar.getStatusBarHeight(this),0,0);
        if(parseIntentExtras()){
            // showShare defaults to true, but the preference check below sets rightView's
            // visibility again, so that check decides its final state.
            if (getIntent().getBooleanExtra("showShare",true)) {
                rightView.setVisibility(View.VISIBLE);
            }else{
                rightView.setVisibility(View.INVISIBLE);
            }
            mUserManager= LoginSession.getInstance();

            boolean show = SharedPrefsHelper.getInstance().getBoolean(
                    "xinmeng_sharedpreference_first", false);
            if(show) {
                mWxApi = WXAPIFactory.createWXAPI(this, "");
                mWxApi.registerApp("");
                rightView.setVisibility(View.VISIBLE);
            }else{
                rightView.setVisibility(View.INVISIBLE);
            }
            CommonParam commonParam = new CommonParam();
            if (!TextUtils.isEmpty(mTitle)) {
                titleTv.setText(mTitle);
            }
            // Finish-on-back mode swaps in the close icon and shows the bottom back/forward bar.
            if (mFinishOnBack) {
                mBack.setImageResource(R.mipmap.icon_bar_close);
                bottom.setVisibility(View.VISIBLE);
            } else {
                bottom.setVisibility(View.GONE);
            }
            boolean ret2 = webView.canGoForward();
            loadPageIfOnline();
            goahead.setColorFilter(Color.parseColor(""));

            // With mFinishOnBack false, the tap goes through onBackPressed, so the web history is
            // walked first; otherwise the screen closes at once.
            mBack.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if(!mFinishOnBack) {
                    onBackPressed();
                }else {
                    finish();
                }
            });
            // A positive id comes only from startWithId.
            if(mShopId>0) {
                loadLinkDetail();
            }

            if(Build.VERSION.SDK_INT>=24) {//处理FileUriExposedException
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }

        }else {
            // Same check as in initView; a rejected URL finishes the activity here as well.
            finish();
        }

    }


    /**
     * Sends the request without setting arg1, so handleMessage stores its reply as mCard.
     */
    private void loadLinkDetail(){
        CommonParam commonParam = new CommonParam();
        commonParam.put("",mShopId);
        mPresenter.getLinkDetail(Message.obtain(this),commonParam);

    }

    /**
     * Tags the request with arg1 274 so handleMessage can tell its reply apart, and sends the page
     * currently shown as the redirect.
     */
    private void loadShopUrl(){
        Message msg=Message.obtain(this);
        msg.arg1=274;
        CommonParam commonParam = new CommonParam();
        commonParam.put("redirect",webView.getUrl());
        mPresenter.getShopUrl(msg,commonParam);

    }



    @Override
    protected void onShareRequest(String title, String desc, String image, String url) {
        showShareDialog(title,image,desc,url);
    }
    @Override
    public int initView(Bundle savedInstanceState) {
        // Finishes before any layout is inflated and returns 0 instead of a layout id.
        if(!parseIntentExtras()) {
            finish();
            return 0;
        }
        KeyboardUtils.prepareWindow(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Creates the shared Sonic engine only when none exists yet; later instances of this
        // screen reuse it.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(BaseApplication.getInstance()), new SonicConfig.Builder().build());
        }

        SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
        sessionConfigBuilder.setSupportLocalServer(true);

        if (null != mSonicSession) {
            mSonicSession.bindClient(new SonicClientImpl());
        }
        // Location updates start only if permission is already held; nothing here asks for it.
        if(KeyboardUtils.hasLocationPermission(this)) {
            LocationManager.getInstance().startLocation();
        }
        // This layout must contain every id the view binder requires, or binding fails.
        return R.layout.activity_web_shop;
    }


    @Override
    public void onBackPressed() {
        if(webView==null){
            super.onBackPressed();
        }
        // Finish-on-back mode closes directly; otherwise the web view steps back through its
        // history until none is left, and then the activity closes.
        if(mFinishOnBack) {
            super.onBackPressed();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public WebPresenter obtainPresenter() {
        return new WebPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Only replies whose what is 1001 are handled; arg1 274 marks the shop-URL reply from
        // loadShopUrl, and any other reply is stored as the share card.
        if(msg.what== 1001) {
            if(msg.arg1==274){
                ShopUrl shopUrl= (ShopUrl)msg.obj;
                // The loading indicator is hidden before the null check, so it also clears when no
                // URL came back.
                hideLoading();
                if(shopUrl!=null){
                    loadUrl(shopUrl.url);
                }
            }
            else {
                mCard= (BaseCard)msg.obj;
            }

        }
    }

    @OnClick({R.id.goback, R.id.goahead, R.id.right_layout})
    public void onViewClick(View v){
        if(webView==null){
            return;
        }
        switch (v.getId()) {
            case R.id.goback:
                onBackPressed();
                break;
            case R.id.goahead:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case R.id.right_layout:
                if (mCard != null) {
                    showShareDialog(mCard.getTitle(), mCard.getImage(),mCard.getDesc(),mCard.getShare_url());
                }else {
                    // Without a card, this shares the visible title text, the default image, the
                    // intent title as description, and the starting URL rather than the page now
                    // shown.
                    showShareDialog(titleTv.getText().toString().trim(), mDefaultImage, mTitle, mUrl);
                }
                break;
        }
    }
    /**
     * Keeps one dialog per activity and sets its listener again on every call, so each share uses
     * the content passed in most recently.
     */
    protected void showShareDialog(String title, String image,String desc, String url) {

        if (mShareDialog == null) {
            mShareDialog = ShareDialog.create(this);
        }
        String sharetitle=title;
        String sharedesc=desc;
        // A blank or single-space description borrows the title, and a blank title borrows the
        // description. For example, title Sale with description " " shares Sale as both, and a
        // null title with description New shares New as both.
        if(" ".equalsIgnoreCase(sharedesc)||TextUtils.isEmpty(sharedesc)){
            if(!TextUtils.isEmpty(sharetitle)) {
                sharedesc = sharetitle;
            } else if (!TextUtils.isEmpty(sharedesc)) {
                sharetitle = sharedesc;
            }
        }else {
            if(" ".equalsIgnoreCase(sharetitle)||TextUtils.isEmpty(sharetitle)) {
                sharetitle=sharedesc;
            }
        }



        // Final copies so the anonymous provider below can capture them.
        final String shareTitle=sharetitle;
        final String description=sharedesc;
        final String imageUrl = image;
        final String shareUrl = url;
        mShareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String text) {
                // The dialog closes before sharing starts; the callback text is handed unchanged
                // to ShareHelper.share.
                mShareDialog.dismiss();
                final ShareHelper shareHelper = new ShareHelper(ShopWebActivity.this);
                shareHelper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public String copy() {
                        // Copy-link yields only the URL.
                        return shareUrl;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        if(!TextUtils.isEmpty(description)) {
                            // The description is capped at 140 characters: a 200-character text
                            // keeps its first 140, and a 50-character one is kept whole.
                            shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        if(!TextUtils.isEmpty(description)) {
                            shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        if(!TextUtils.isEmpty(description)) {
                            shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel shareModel = new ShareModel();
                        // Weibo gets the description and the URL joined into its text and is given
                        // no separate share URL.
                        shareModel.setText(description+shareUrl);
                        shareModel.setTitle(shareTitle);
                        if(!TextUtils.isEmpty(description)) {
                            shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
                        }
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }
                });
                // The share call is posted to the UI thread whichever thread delivers the dialog
                // callback.
                runOnUiThread(() -> shareHelper.share(text));
            }
        });
        mShareDialog.show();
    }


    @Override
    protected void onDestroy() {
        // Teardown order is the Sonic session, then the web view's own cleanup, then its removal
        // from the root layout, and only then the base class.
        if(mSonicSession!=null){
            mSonicSession.destroy();
            mSonicSession=null;
        }
        if(webView !=null) {
            KeyboardUtils.destroyWebView(webView);
        }
        if(rootView!=null && webView !=null) {
            rootView.removeView(webView);
        }
        super.onDestroy();
    }

    @Subscriber(tag = "16")
    public void onLoginSuccess(String s) {
        mUserManager = LoginSession.getInstance();
        // Each value is escaped so that a quote cannot end the string literal early; for example,
        // O'Neil becomes O\'Neil.
        String js = "javascript:revelationid('"+escapeJs(mUserManager.getUser().id) + "','"+escapeJs(mUserManager.getUser().phone) + "','"+escapeJs(mUserManager.getUser().nickname)+"','"+ escapeJs(KeyboardUtils.getClientId())+"')";
        com.bytedance.applog.tracker.Tracker.loadUrl(webView,js);
        loadShopUrl();
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(Object value) {
        // Backslashes are doubled first so that the ones added before quotes and line breaks are
        // not doubled again; a null value becomes the text null.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (titleTv.getText().equals("")){
            TrackEvents.setUserId("daily_task_page");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (titleTv.getText().equals("")){
            TrackEvents.resetUserId("daily_task_page");
        }
    }
}
