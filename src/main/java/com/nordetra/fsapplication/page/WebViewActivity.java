/*
 * Hosts a bridge-enabled WebView page and connects it to native features. Launch extras are read
 * in initView, and useBridgeWebView calls loadUrl, which loads the page (appending a cached token
 * to URLs ending in "token=") and registers every JS handler. Those handlers let the page fetch
 * the token, share, comment, log in, open child pages, take a screenshot, close, block a member,
 * report, and pay. File inputs are handled in three steps: MyWebChromeClient stores the page's
 * callback, selectImage requests storage permission and opens the document picker, and
 * onActivityResult turns the pick into a file URI and delivers it to the stored callback. The
 * "addblack" handler saves the page callback and bean into fields before the request, and
 * addBlackCallBack later reads them to reply.
 */
package com.nordetra.fsapplication.page;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.api.HttpUrl;
import com.nordetra.fsapplication.base.BaseApplication;
import com.nordetra.fsapplication.base.BaseWebViewActivity;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.bean.JuBaoBean;
import com.nordetra.fsapplication.bean.MemberBlackBean;
import com.nordetra.fsapplication.bean.PayResult;
import com.nordetra.fsapplication.bean.ShareBean;
import com.nordetra.fsapplication.bean.UserBean;
import com.nordetra.fsapplication.bean.WebViewBean;
import com.nordetra.fsapplication.dialog.DialogControls;
import com.nordetra.fsapplication.interfaces.WxSuccessListener;
import com.nordetra.fsapplication.pay.PayManager;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.DialogUtil;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.ShareUtil;
import com.nordetra.fsapplication.util.SharedPreferencesUtil;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.widget.jsbridge.BridgeHandler;
import com.nordetra.fsapplication.widget.jsbridge.CallBackFunction;
import com.nordetra.fsapplication.widget.popup.ToBlackPopup;
import com.nordetra.fsapplication.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import static com.nordetra.fsapplication.util.AppConstants.BUNDLE_BAR_TITLE;
import static com.nordetra.fsapplication.util.AppConstants.BUNDLE_CONTENT_ID;
import static com.nordetra.fsapplication.util.AppConstants.BUNDLE_FROM;
import static com.nordetra.fsapplication.util.AppConstants.BUNDLE_MEMBER_ID;
import static com.nordetra.fsapplication.util.AppConstants.BUNDLE_NO_BAR;
import static com.nordetra.fsapplication.util.AppConstants.BUNDLE_ONE;
import static com.nordetra.fsapplication.util.AppConstants.BUNDLE_THREE;
import static com.nordetra.fsapplication.util.AppConstants.BUNDLE_TWO;
import static com.nordetra.fsapplication.util.AppConstants.BUNDLE_TYPE;
import static com.nordetra.fsapplication.util.AppConstants.TYPE_SHEQU_COMMENT;
import static com.nordetra.fsapplication.util.Logger.error;
import static com.nordetra.fsapplication.util.StringUtil.isNoNullOrNoBlank;
import static com.nordetra.fsapplication.util.UIHelper.showToast;

/**
 * Uses mBridgeWebView, mBarLayout, mBarTitle and mBaseActivity without declaring them, so they
 * come from BaseWebViewActivity or its parents.
 */
public class WebViewActivity extends BaseWebViewActivity {

    private static final String TAG = "WebViewActivity";

    /**
     * Start URL from BUNDLE_ONE; it is reloaded after a successful login result and is the
     * fallback share URL in goshare.
     */
    private String url;
    /**
     * Holds the BUNDLE_NO_BAR extra; only the key string itself as value hides the top bar.
     */
    private String no_bar;
    /**
     * Share title and image (BUNDLE_TWO and BUNDLE_THREE) are used only by goshare; the page
     * cannot override them.
     */
    private String title;
    private String imageUrl;
    /**
     * Keeps the TYPE_SHEQU_COMMENT default unless the extra is non-null, and is forwarded to the
     * comment screen, child pages and the application object.
     */
    private String type = TYPE_SHEQU_COMMENT;
    private boolean isFromPush = false;

    /**
     * Non-null while a single-Uri pick is pending; openFileChooser returns early while it is set,
     * so it must be nulled after each answer.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback from onShowFileChooser, answered under request code 103.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code for LoginActivity launches from gologin and gofusrceenurl; an OK result makes
     * onActivityResult reload url.
     */
    private static int REQUEST_CODE = 0x1111;
    /**
     * Member and content ids come from the launch extras and feed the bar's report dialog;
     * mContentId is also used by goshare and huifuJubao.
     */
    private String mMemberId;
    private String mContentId;
    private String mBarTitleString;
    /**
     * Set only when the user confirms in the block popup, so a later confirmation replaces an
     * earlier one before addBlackCallBack replies.
     */
    private CallBackFunction mToBlackFunction; //拉黑结果回调给js
    /**
     * On a successful block, the member id and nick name in this bean are appended to the locally
     * saved black list.
     */
    private WebViewBean mToBlackWebViewBean;

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(View view) {

        // All fields are read from the intent here, before useBridgeWebView uses url.
        mBarTitleString = getIntent().getStringExtra(BUNDLE_BAR_TITLE);  //顶部标题
        url = getIntent().getStringExtra(BUNDLE_ONE);
        title = getIntent().getStringExtra(BUNDLE_TWO);
        imageUrl = getIntent().getStringExtra(BUNDLE_THREE);
        // The extra is checked before assignment so a missing type keeps the default instead of
        // becoming null.
        if (getIntent().getStringExtra(BUNDLE_TYPE) != null) {
            type = getIntent().getStringExtra(BUNDLE_TYPE);
        }
        no_bar = getIntent().getStringExtra(BUNDLE_NO_BAR);
        mMemberId = getIntent().getStringExtra(BUNDLE_MEMBER_ID);
        mContentId = getIntent().getStringExtra(BUNDLE_CONTENT_ID);
        isFromPush = getIntent().getBooleanExtra(BUNDLE_FROM, false);

        // Compares against the key constant, matching what gofusrceenurl passes, so any other
        // non-null value keeps the bar visible.
        if (BUNDLE_NO_BAR.equals(no_bar)) { //适宜加载外网网页
            mBarLayout.setVisibility(View.GONE);    //隐藏顶部
        }

        if (isNoNullOrNoBlank(mBarTitleString)) {
            mBarTitle.setText(mBarTitleString);     //设置顶部标题
        }

        //展示社区顶部举报
        if (isNoNullOrNoBlank(mBarTitleString)
                && mBarTitleString.equals("社区")) {
            // The report view is made visible and wired only for the exact bar title "社区";
            // luanchActivty never sets a bar title, so it never gets here.
            TextView report = findViewById(R.id.tv_report);
            report.setVisibility(View.VISIBLE);
            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built at click time from the extras' member and content ids, always with
                    // TYPE_SHEQU_COMMENT rather than the current type field.
                    JuBaoBean juBaoBean = new JuBaoBean();
                    juBaoBean.setContentId(mContentId);
                    juBaoBean.setMemberId(mMemberId);
                    juBaoBean.setType(TYPE_SHEQU_COMMENT);
                    DialogUtil.showJuBaoDialog(mBaseActivity, juBaoBean);
                }
            });
        }
    }

    @Override
    public void useBridgeWebView(View view) {

        // Installed before loading so file inputs on the page go through MyWebChromeClient to the
        // picker.
        mBridgeWebView.setWebChromeClient(new MyWebChromeClient());

        WebSettings webSettings = mBridgeWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Mixed content mode exists from API 21; compatibility mode lets an https page load some
        // http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //将图片调整到适合webView的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持缩放
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, the page opens zoomed out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);

        // loadUrl also registers all JS handlers, so with a null or empty url no handler is ever
        // registered.
        loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes are handled: REQUEST_CODE for login, 102 for the single-Uri chooser
        // and 103 for the array chooser; any other code is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled login matches neither 102 nor 103, so nothing happens and the page stays as
        // it was.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            //登录
            loadUrl(url);
            return;
        } else if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                // afterChosePic returns null for missing data or an unresolved path, and that null
                // is passed straight to the page.
                Uri result = afterChosePic(data);    //相册原图返回
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            } else {
                // On cancel both callbacks receive null; mUploadMessage is cleared so a later
                // openFileChooser is not ignored.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }
            return;
        } else if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                try {

                    Uri result = afterChosePic(data);    //相册原图返回
                    // An unresolved path gives an empty array rather than null, e.g. a document
                    // whose id matches no image row.
                    if (result == null) {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                        mUploadCallbackAboveL = null;
                        return;
                    }
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                        mUploadCallbackAboveL = null;
                    }
                } catch (Exception e) {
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

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 加载url，并注册js交互方法
     */
    private void loadUrl(String url) {
        // Stops before loading and before any handler registration.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // For example, ".../page?token=" becomes ".../page?token=abc" for cached token abc, or
        // ".../page?token=logout" when there is no cached user or token.
        if (url.endsWith("token=")) {
            UserBean.DataBean user = SharedPreferencesUtil.getUserInfo();
            //如果存在缓存
            if (user != null && isNoNullOrNoBlank(user.getToken())) {
                mBridgeWebView.loadUrl(url + user.getToken());
            } else {    //不存在缓存
                mBridgeWebView.loadUrl(url + "logout");
            }
        } else {    //不包含token的url
            mBridgeWebView.loadUrl(url);
        }

        error("---------------------","loadUrl");

        //返回app用户信息
        mBridgeWebView.registerHandler("getusertoken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                error(TAG, "getusertoken=" + data);
                UserBean.DataBean user = SharedPreferencesUtil.getUserInfo();
                // Replies only when a user is cached and the current page's host equals the host
                // of HttpUrl.HTTP_URL; otherwise the page gets no callback. A null current url
                // becomes the text "null", whose parsed host is null and never matches.
                if (user != null && Uri.parse(HttpUrl.HTTP_URL).getHost().equals(Uri.parse(String.valueOf(mBridgeWebView.getUrl())).getHost())) {
                    function.onCallBack(user.getToken());
                }

            }
        });

        //分享功能
        mBridgeWebView.registerHandler("goshare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // The page sends a description and an optional url; a missing url falls back to
                // this page's start url.
                WebViewBean webViewBean = new Gson().fromJson(data, WebViewBean.class);
                String description = webViewBean.getDescription();
                String urlString = webViewBean.getUrl();

                ShareBean shareBean = new ShareBean();
                shareBean.setUrl(urlString == null ? url : urlString);
                shareBean.setTitle(title);
                shareBean.setImageUrl(imageUrl);
                shareBean.setDescription(description);

                // Content id and type are stored on the application object, not in the ShareBean,
                // before the dialog opens.
                BaseApplication.getInstance().setmContentId(mContentId);
                BaseApplication.getInstance().setType(type);

                DialogUtil.showShareDialog(mBaseActivity, shareBean);
            }
        });

        //评论
        mBridgeWebView.registerHandler("openinputdialog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                error(TAG, "openinputdialog");
                // Reads contentId, type, commentId and url from the page; a null type falls back
                // to this activity's type before everything goes to ShareActivity.
                WebViewBean bean = new Gson().fromJson(data, WebViewBean.class);
                String contentId = bean.getContentId();
                String newType = bean.getType();
                String commentId = bean.getCommentId();
                String msgUrl = bean.getUrl();

                Bundle bundle = new Bundle();
                error("type=" + type);
                bundle.putString(AppConstants.BUNDLE_TYPE, newType == null ? type : newType);
                bundle.putString(AppConstants.BUNDLE_COMMENT_TYPE_ID, commentId);
                bundle.putString(AppConstants.BUNDLE_COMMENT_CONTENT_ID, contentId);
                bundle.putString(AppConstants.BUNDLE_COMMENT_MSGURL, msgUrl);

                UIHelper.showActivity(mBaseActivity, ShareActivity.class, bundle);
            }
        });

        //登录
        mBridgeWebView.registerHandler("gologin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                error(TAG, "gologin");
                // Started for result with REQUEST_CODE, so a successful login reloads this page
                // with the new token.
                UIHelper.showActivityForResult(mBaseActivity, LoginActivity.class, REQUEST_CODE, null);
            }
        });

        //h5跳转新webview
        mBridgeWebView.registerHandler("opennewurl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                error(TAG, "opennewurl,data=" + data);
                try {
                    // Expects {"url": ...}; bad JSON or a missing key throws JSONException, which
                    // is only printed, so no page opens.
                    JSONObject jsonObject = new JSONObject(data);
                    String url = jsonObject.getString("url");
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.BUNDLE_ONE, url);
                    // The child inherits only this page's type: no title, image, bar title or bar
                    // setting.
                    bundle.putString(AppConstants.BUNDLE_TYPE, type);
                    UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //h5跳转新webview
        mBridgeWebView.registerHandler("fuopennewurl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                UserBean.DataBean user = SharedPreferencesUtil.getUserInfo();
                // Reads the url with Gson and appends the cached token to urls ending in "token=",
                // e.g. "a?token=" with token t becomes "a?token=t". With no cached user, the bare
                // url is passed on and the child's loadUrl appends a token or "logout" itself.
                WebViewBean webViewBean = new Gson().fromJson(data, WebViewBean.class);
                String url = webViewBean.getUrl();  //返回的url
                //需要登录
                if (url.endsWith("token=")) {
                    if (user != null) {
                        url = url + user.getToken();
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.BUNDLE_ONE, url);
                bundle.putString(AppConstants.BUNDLE_TYPE, type);
                UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);

            }
        });

        //h5跳转新webview
        mBridgeWebView.registerHandler("opennewurl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                UserBean.DataBean user = SharedPreferencesUtil.getUserInfo();
                // Also forwards the page's title as the child's bar title; in initView that title
                // decides whether the report button shows.
                WebViewBean webViewBean = new Gson().fromJson(data, WebViewBean.class);
                String url = webViewBean.getUrl();  //返回的url
                String title = webViewBean.getTitle();
                //需要登录
                if (url.endsWith("token=")) {
                    if (user != null) {
                        url = url + user.getToken();
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.BUNDLE_ONE, url);
                bundle.putString(AppConstants.BUNDLE_BAR_TITLE, title);
                bundle.putString(AppConstants.BUNDLE_TYPE, type);
                UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);

            }
        });

        //截屏
        mBridgeWebView.registerHandler("goscreenshot", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Captures this activity's WebView and hands it to ShareUtil for sharing.
                ShareUtil.screenShotAndShare(mBaseActivity, mBridgeWebView);
            }
        });

        //关闭h5页面
        mBridgeWebView.registerHandler("closeview", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Closes only this activity; any WebViewActivity underneath stays open.
                finish();
            }
        });

        //跳转外网H5页面
        mBridgeWebView.registerHandler("gofusrceenurl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                try {

                    // A cached user is required; without one, login opens for result, and a
                    // successful login reloads this page rather than opening the requested url.
                    UserBean.DataBean user = SharedPreferencesUtil.getUserInfo();
                    if (user != null) {
                        JSONObject jsonObject = new JSONObject(data);
                        String url = jsonObject.getString("url");
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.BUNDLE_ONE, url);
                        // Passing the key as its own value hides the child's bar, and the child
                        // gets TYPE_OTHER_COMMENT instead of this page's type.
                        bundle.putString(AppConstants.BUNDLE_NO_BAR, AppConstants.BUNDLE_NO_BAR);
                        bundle.putString(AppConstants.BUNDLE_TYPE, AppConstants.TYPE_OTHER_COMMENT);
                        UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);
                    } else {   //登录后打开
                        UIHelper.showActivityForResult(mBaseActivity, LoginActivity.class, REQUEST_CODE, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //拉入黑名单
        mBridgeWebView.registerHandler("addblack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //{"blackMemberId":"1111111","blackNickName":"122"}
                WebViewBean webViewBean = new Gson().fromJson(data, WebViewBean.class);
                new ToBlackPopup(mBaseActivity, null, null)
                        .setmInterface(new ToBlackPopup.PopupClickInterface() {
                            @Override
                            public void toBlack() {
                                // The page callback and bean are saved only on confirmation, so a
                                // dismissed popup leaves the previous values and never replies.
                                mToBlackFunction = function;
                                mToBlackWebViewBean = webViewBean;
                                // The result arrives in addBlackCallBack, which replies "true" or
                                // "false" through mToBlackFunction.
                                FocusApi.addMemberBlack(webViewBean.getBlackMemberId(), webViewBean.getBlackNickName(), addBlackCallBack);
                            }
                        });
            }
        });

        //回复举报
        mBridgeWebView.registerHandler("huifuJubao", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Unlike the bar's report button, type, member id and comment id come from the
                // page; the content id is still the launch extra.
                WebViewBean webViewBean = new Gson().fromJson(data, WebViewBean.class);

                JuBaoBean bean = new JuBaoBean();
                bean.setContentId(mContentId);
                bean.setType(webViewBean.getType());
                bean.setMemberId(webViewBean.getMemberId());
                bean.setCommentId(webViewBean.getCommentId());

                DialogUtil.showJuBaoDialog(mBaseActivity, bean);
            }
        });

        //支付
        mBridgeWebView.registerHandler("gopay", new BridgeHandler() {



            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Expects {"json": {"type", "successUrl", "failUrl", ...}}; all three are read
                    // before branching, so a missing one throws JSONException and no payment
                    // starts. Types other than "wxpay" and "alipay" do nothing.
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject json = jsonObject.getJSONObject("json");
                    String payType = json.getString("type");
                    final String successUrl = json.getString("successUrl");
                    final String falseUrl = json.getString("failUrl");
                    if (payType.equals("wxpay")) {
                        // The result listener is a static field on WXPayEntryActivity, set here;
                        // errCode "0" loads successUrl, and any other value loads failUrl.
                        PayManager.wxPay(WebViewActivity.this, json);
                        WXPayEntryActivity.mListener = new WxSuccessListener() {
                            @Override
                            public void onWxSuccess(String errCode) {
                                if ("0".equals(errCode)) {
                                    // The cache is cleared before loading the result page, in both
                                    // branches.
                                    mBridgeWebView.clearCache(true);
                                    mBridgeWebView.loadUrl(successUrl);
                                } else {
                                    mBridgeWebView.clearCache(true);
                                    mBridgeWebView.loadUrl(falseUrl);
                                }
                            }
                        };
                    } else if (payType.equals("alipay")) {
                        // The "alipay" branch also needs orderString inside json, or it throws
                        // before PayManager is called.
                        String orderString = json.getString("orderString");
                        //调用支付宝的
                        PayManager.aliPay(getActivity(), orderString, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                // Only what == 1 is handled; obj is cast to a string map and
                                // wrapped in PayResult. Status "9000" loads successUrl, and any
                                // other status, such as "6001", loads failUrl.
                                if (msg.what == 1) {
                                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                    String resultInfo = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    Log.e("test", "resultStatus : " + resultInfo);
                                    if (TextUtils.equals(resultInfo, "9000")) {
                                        //支付成功,跳转结果页面
                                        mBridgeWebView.clearCache(true);
                                        mBridgeWebView.loadUrl(successUrl);
                                    } else {
                                        //支付失败,跳转结果页面
                                        mBridgeWebView.clearCache(true);
                                        mBridgeWebView.loadUrl(falseUrl);
                                    }
                                }
                            }
                        });


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Shared by every block request; it reads mToBlackFunction and mToBlackWebViewBean, so toBlack
     * sets both before calling FocusApi.addMemberBlack.
     */
    private final BaseCallback<CodeMsgBean> addBlackCallBack = new BaseCallback<CodeMsgBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            // Network failure, a non-zero code and onError all reply "false" to the page after a
            // toast.
            showToast(mBaseActivity, "拉入黑名单失败");
            mToBlackFunction.onCallBack("false");
        }

        @Override
        public void onSuccess(Response response, CodeMsgBean codeMsgBean) {
            //{"code":0,"msg":""}
            if (codeMsgBean != null && codeMsgBean.getCode() == 0) {
                showToast(mBaseActivity, "成功拉入黑名单");

                // The block is appended to the saved list with no duplicate check, so blocking the
                // same id twice stores two entries.
                List<MemberBlackBean.DataBean> memberBlackList = SharedPreferencesUtil.getMemberBlackList();
                MemberBlackBean.DataBean dataBean = new MemberBlackBean.DataBean();
                dataBean.setBlackMemberId(mToBlackWebViewBean.getBlackMemberId());
                dataBean.setBlackNickName(mToBlackWebViewBean.getBlackNickName());
                memberBlackList.add(dataBean);
                SharedPreferencesUtil.saveMemberBlackList(memberBlackList);

                mToBlackFunction.onCallBack("true");
            } else {
                showToast(mBaseActivity, codeMsgBean != null ? codeMsgBean.getMsg() : "拉入黑名单失败");
                mToBlackFunction.onCallBack("false");
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            showToast(mBaseActivity, "拉入黑名单失败");
            mToBlackFunction.onCallBack("false");
        }
    };

    @Override
    public int getLayout() {
        // The layout must contain tv_report, which initView looks up for the community title.
        return R.layout.activity_webview;
    }

    @Override
    public boolean initSystemBar() {
        return false;
    }


    /**
     * 清除WebView缓存
     */
    public void clearWebViewCache() {
        //清理缓存文件
        File file = getApplicationContext().getCacheDir().getAbsoluteFile();
        deleteFile(file);

    }

    /**
     * Works depth-first: children are deleted before their directory, since File.delete removes
     * only empty directories. A plain file is deleted twice; the second call simply returns false.
     */
    public static void deleteFile(File file) {
        Log.i("TAG", "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e("TAG", "delete file no exists " + file.getAbsolutePath());
        }
    }

    /**
     * Puts all eight values under the keys initView reads; any may be null, and a null type keeps
     * the TYPE_SHEQU_COMMENT default.
     */
    public static void launchActivity(final Context context, final String one, final String two, final String three,
                                      final String type, final String noBar, final String barTitle, final String memberId, final String contentId) {

        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.BUNDLE_ONE, one);
        bundle.putString(AppConstants.BUNDLE_TWO, two);
        bundle.putString(AppConstants.BUNDLE_THREE, three);
        bundle.putString(AppConstants.BUNDLE_TYPE, type);
        bundle.putString(AppConstants.BUNDLE_NO_BAR, noBar);
        bundle.putString(AppConstants.BUNDLE_BAR_TITLE, barTitle);
        bundle.putString(AppConstants.BUNDLE_MEMBER_ID, memberId);
        bundle.putString(AppConstants.BUNDLE_CONTENT_ID, contentId);

        UIHelper.showActivity(context, WebViewActivity.class, bundle);

    }

    /**
     * Sets only the url and share title, so the bar stays visible, type keeps its default and no
     * report button appears.
     */
    public static void luanchActivty(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(AppConstants.BUNDLE_ONE, url);
        intent.putExtra(AppConstants.BUNDLE_TWO, title);
        context.startActivity(intent);
    }

    /**
     * The openFileChooser overloads do not override WebChromeClient; older WebView versions look
     * them up by name, while onShowFileChooser is the API 21+ override.
     */
    public  class MyWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            // While a pick is pending, a new request is dropped without an answer to its callback.
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = uploadFile;

            selectImage(102);
        }


        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            // Both shorter overloads funnel into the two-argument form, so the accept type and
            // capture are ignored.
            openFileChooser(uploadFile, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            openFileChooser(uploadFile, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Replaces any earlier array callback; returning true tells WebView that this code
            // will call filePathCallback itself.
            mUploadCallbackAboveL = filePathCallback;
            selectImage(103);
            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
    /**
     * 选择照片后结束
     */
    @SuppressWarnings("deprecation")
    private Uri afterChosePic(Intent data) {
        if (data == null) {
            return null;
        }
        String path = getRealFilePath(data.getData());
        if (path == null) {
            return null;
        }
        File file = new File(path);
        return Uri.fromFile(file);
    }


    /**
     * A missing or file scheme uses the path as is, a content scheme goes through the media
     * lookup, and any other scheme gives null.
     */
    public String getRealFilePath(final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            data = getRealPathFromUri_AboveApi19(mBaseActivity, uri);
        }
        return data;
    }

    @TargetApi(19)
    private static String getRealPathFromUri_AboveApi19(Context context, Uri uri) {
        String filePath = null;
        // Expects a document id of the form "kind:number", e.g. "image:42" gives "42", which is
        // then matched against _ID.
        String wholeID = DocumentsContract.getDocumentId(uri);

        // 使用':'分割
        String id = wholeID.split(":")[1];

        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media._ID + "=?";
        String[] selectionArgs = {id};

        // Only the external images table is queried for its DATA column; the first matching row
        // gives the path, and no row leaves it null.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(projection[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    /**
     * Asks for the storage permission group first; the picker opens only when it is granted, and
     * its result returns under rquestCode, 102 or 103.
     */
    private void selectImage(final int rquestCode) {
        AndPermission.with(mBaseActivity)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(
                        new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                // Any MIME type can be picked, but path resolution only looks in
                                // the images table.
                                intent.setType("*/*");
                                startActivityForResult(intent, rquestCode);
                            }
                        }
                )
                .onDenied(
                        new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // A plain denial does nothing further; only an always-denied
                                // permission shows a dialog that offers the settings screen.
                                if (AndPermission.hasAlwaysDeniedPermission(mBaseActivity, permissions)) {
                                    DialogUtil.showDialog(mBaseActivity, false, "请开启相关权限，以便更好的服务", "", "", "", new DialogControls() {
                                        @Override
                                        public void confirm() {

                                            // Opens the app's permission settings; coming back
                                            // only logs and does not retry the pick.
                                            AndPermission.with(mBaseActivity)
                                                    .runtime()
                                                    .setting()
                                                    .onComeback(new Setting.Action() {
                                                        @Override
                                                        public void onAction() {
                                                            error(TAG, "返回-----");
                                                        }
                                                    })
                                                    .start();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                }
                            }
                        })
                .start();

    }
}
