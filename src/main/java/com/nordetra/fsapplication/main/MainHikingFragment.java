/*
 * Hosts a bridged web page and gives its JavaScript native actions through handlers registered by
 * name. These cover fetching the stored token, blocking a member, reporting a comment, sharing,
 * opening new web pages, WeChat or Alipay payment, login, screenshots, going back and a sign-in
 * check. The address comes from the arguments set in newInstance. reLoad appends the stored token
 * when the address ends with "token=", loads the page, then registers the handlers. Blocking keeps
 * the page's callback and request in fields so that addBlackCallBack can answer the page once the
 * server replies. Login and payment results lead back into page loads.
 */
package com.nordetra.fsapplication.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseWebViewFragment;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.bean.JuBaoBean;
import com.nordetra.fsapplication.bean.MemberBlackBean;
import com.nordetra.fsapplication.bean.PayResult;
import com.nordetra.fsapplication.bean.ShareBean;
import com.nordetra.fsapplication.bean.UserBean;
import com.nordetra.fsapplication.bean.WebViewBean;
import com.nordetra.fsapplication.dialog.CheckDialog;
import com.nordetra.fsapplication.interfaces.WxSuccessListener;
import com.nordetra.fsapplication.page.CheckInMapActivity;
import com.nordetra.fsapplication.page.LoginActivity;
import com.nordetra.fsapplication.page.WebViewActivity;
import com.nordetra.fsapplication.pay.PayManager;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.DialogUtil;
import com.nordetra.fsapplication.util.FileUtils;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainHikingFragment extends BaseWebViewFragment {
    /**
     * Page address read from the arguments in onCreate; it stays null without arguments, and
     * reLoad then loads the fixed default page.
     */
    private String url;
    private CheckDialog mCheckDialog;

    /**
     * The address is kept in the fragment arguments under BUNDLE_ONE, so onCreate can read it
     * back, including when the system recreates the fragment.
     */
    public static MainHikingFragment newInstance(String url) {
        MainHikingFragment fragment = new MainHikingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.BUNDLE_ONE, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(AppConstants.BUNDLE_ONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_main_hike;
    }

    @Override
    public void initView(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the current page so it shows changes made in other screens, such as
        // a WebViewActivity opened from here. The null check guards against a web view that is not
        // yet set.
        if (mBridgeWebView != null)
            mBridgeWebView.reload();
    }

    @Override
    public void useBridgeWebView(View v) {
        reLoad();
    }

    /**
     * Example: with url "…/page?token=" and a stored token "abc", the page "…/page?token=abc"
     * loads; with no stored user or a blank token, "…/page?token=logout" loads. A null or blank
     * url clears the cache and loads the default page. Handlers are registered after the load call
     * on each run, including the run from onActivityResult after login.
     */
    private void reLoad() {
        if (StringUtil.isNoNullOrNoBlank(url)) {
            if (url.endsWith("token=")) {
                UserBean.DataBean userInfo = SharedPreferencesUtil.getUserInfo();
                if (null != userInfo && StringUtil.isNoNullOrNoBlank(userInfo.getToken()))
                    mBridgeWebView.loadUrl(url + userInfo.getToken());
                else
                    mBridgeWebView.loadUrl(url + "logout");
            } else {
                mBridgeWebView.loadUrl(url);
            }
        } else {
            mBridgeWebView.clearCache(true);
            mBridgeWebView.loadUrl("http://hiking.example:8093/#/");
        }
        register();
    }

    /**
     * The callback and parsed request from the latest confirmed "addblack" call, read by
     * addBlackCallBack when the server answers. A newer confirmation overwrites both.
     */
    private CallBackFunction mToBlackFunction;
    private WebViewBean mToBlackWebViewBean;

    private void register() {
        // Answers with the stored token only when a user is stored; with no user the page's
        // callback gets no reply.
        mBridgeWebView.registerHandler("getusertoken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                UserBean.DataBean userInfo = SharedPreferencesUtil.getUserInfo();
                if (null != userInfo)
                    function.onCallBack(userInfo.getToken());
            }
        });
        // The page data is parsed into WebViewBean, and a popup is shown. Only when the user
        // confirms in toBlack are the callback and bean saved and the block request sent.
        mBridgeWebView.registerHandler("addblack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final WebViewBean webViewBean = new Gson().fromJson(data, WebViewBean.class);
                ToBlackPopup toBlackPopup = new ToBlackPopup(mBaseActivity, null, null);
                toBlackPopup.setmInterface(new ToBlackPopup.PopupClickInterface() {
                    @Override
                    public void toBlack() {
                        mToBlackFunction = function;
                        mToBlackWebViewBean = webViewBean;
                        // 到页面获取 blackMemberId、blackNickName
                        FocusApi.addMemberBlack(webViewBean.getBlackMemberId(), webViewBean.getBlackNickName(), addBlackCallBack);
                    }
                });
            }
        });
        // Builds a report from the page's type, member id and comment id with an empty content id,
        // then opens the report dialog. No reply goes back to the page.
        mBridgeWebView.registerHandler("huifuJubao", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebViewBean webViewBean = new Gson().fromJson(data, WebViewBean.class);
                JuBaoBean juBaoBean = new JuBaoBean();
                juBaoBean.setContentId("");
                juBaoBean.setType(webViewBean.getType());
                juBaoBean.setMemberId(webViewBean.getMemberId());
                juBaoBean.setCommentId(webViewBean.getCommentId());
                DialogUtil.showJuBaoDialog(mBaseActivity, juBaoBean);
            }
        });
        // Only the description comes from the page. The link and title are fixed values and the
        // image URL is empty.
        mBridgeWebView.registerHandler("goshare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebViewBean webViewBean = new Gson().fromJson(data, WebViewBean.class);
                String description = webViewBean.getDescription();
                ShareBean shareBean = new ShareBean();
                shareBean.setUrl("www.baidu.com");
                shareBean.setTitle("ceshi");
                shareBean.setImageUrl("");
                shareBean.setDescription(description);
                DialogUtil.showShareDialog(mBaseActivity, shareBean);
            }
        });

        // Opens the page's URL in a new WebViewActivity of type TYPE_SHEQU_COMMENT. The token is
        // appended only when the URL ends with "token=" and a user is stored. With no user the URL
        // keeps a bare "token=", unlike reLoad, which appends "logout".
        mBridgeWebView.registerHandler("fuopennewurl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                UserBean.DataBean userInfo = SharedPreferencesUtil.getUserInfo();
                WebViewBean webViewBean = new Gson().fromJson(data, WebViewBean.class);
                String jsUrl = webViewBean.getUrl();
                if (jsUrl.endsWith("token=") && null != userInfo)
                    jsUrl += userInfo.getToken();
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.BUNDLE_ONE, jsUrl);
                bundle.putString(AppConstants.BUNDLE_TYPE, AppConstants.TYPE_SHEQU_COMMENT);
                UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);
            }
        });

        // Same as "fuopennewurl", but it also passes the page's title as the bar title.
        mBridgeWebView.registerHandler("opennewurl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                UserBean.DataBean userInfo = SharedPreferencesUtil.getUserInfo();

                WebViewBean webViewBean = new Gson().fromJson(data, WebViewBean.class);
                String jsUrl = webViewBean.getUrl();
                String title = webViewBean.getTitle();
                if (jsUrl.endsWith("token=") && null != userInfo)
                    jsUrl += userInfo.getToken();
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.BUNDLE_ONE, jsUrl);
                bundle.putString(AppConstants.BUNDLE_BAR_TITLE, title);
                bundle.putString(AppConstants.BUNDLE_TYPE, AppConstants.TYPE_SHEQU_COMMENT);
                UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);
            }
        });

        // Expects data shaped like {"json": {"type", "successUrl", "failUrl", …}}. A missing key
        // throws JSONException, which is only printed, so no payment starts. A type other than
        // "wxpay" or "alipay" does nothing.
        mBridgeWebView.registerHandler("gopay", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject jsonString = jsonObject.getJSONObject("json");
                    final String type = jsonString.getString("type");
                    final String successUrl = jsonString.getString("successUrl");
                    final String failUrl = jsonString.getString("failUrl");

                    if (type.equals("wxpay")) {
                        // The payment starts before the listener is set. The listener lives in a
                        // static field of WXPayEntryActivity, so each "wxpay" call replaces the
                        // one before. A result code of "0" loads successUrl and any other code
                        // loads failUrl, each after clearing the cache.
                        PayManager.wxPay(getContext(),jsonString);
                        WXPayEntryActivity.mListener = new WxSuccessListener() {
                            @Override
                            public void onWxSuccess(String resultCode) {
                                if ("0".equals(resultCode)){
                                    mBridgeWebView.clearCache(true);
                                    mBridgeWebView.loadUrl(successUrl);
                                }else {
                                    mBridgeWebView.clearCache(true);
                                    mBridgeWebView.loadUrl(failUrl);
                                }
                            }
                        };
                    } else if (type.equals("alipay")) {
                        // Alipay also needs "orderString" inside "json". If it is missing, the
                        // exception skips the payment.
                        String orderString = jsonString.getString("orderString");
                         // The handler reads only messages with what == 1 and casts obj to a
                         // String map for PayResult. Status "9000" loads successUrl and any other
                         // status loads failUrl.
                         PayManager.aliPay(getActivity(), orderString, new Handler() {
                             @Override
                             public void handleMessage(Message msg) {
                                 super.handleMessage(msg);
                                 if (msg.what == 1) {
                                     PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                     String resultStatus = payResult.getResultStatus();
                                     Log.e("test", "resultStatus : " + resultStatus);
                                     if ("9000".equals(resultStatus)) {
                                         mBridgeWebView.clearCache(true);
                                         mBridgeWebView.loadUrl(successUrl);
                                     } else {
                                         mBridgeWebView.clearCache(true);
                                         mBridgeWebView.loadUrl(failUrl);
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

        // A stored user opens the URL full screen (BUNDLE_NO_BAR) as TYPE_OTHER_COMMENT. Without
        // one, login starts under REQUEST_CODE so that onActivityResult can reload after a
        // successful login. The requested URL is not opened after login.
        mBridgeWebView.registerHandler("gofusrceenurl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (null != SharedPreferencesUtil.getUserInfo()) {
                        JSONObject json = new JSONObject(data);
                        String netUrl = json.getString("url");
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.BUNDLE_ONE, netUrl);
                        bundle.putString(AppConstants.BUNDLE_NO_BAR, AppConstants.BUNDLE_NO_BAR);
                        bundle.putString(AppConstants.BUNDLE_TYPE, AppConstants.TYPE_OTHER_COMMENT);
                        UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);
                    }else{
                        Intent intent = new Intent(mBaseActivity, LoginActivity.class);
                        intent.setClass(mBaseActivity, LoginActivity.class);
                        startActivityForResult(intent,REQUEST_CODE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mBridgeWebView.registerHandler("goscreenshot", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ShareUtil.screenShotAndShare(mBaseActivity, mBridgeWebView);
            }
        });

        // Steps back in the web view's own history. The fragment itself stays open.
        mBridgeWebView.registerHandler("closeview", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mBridgeWebView.goBack();
            }
        });

        // A logged-in user goes through checkSignLogin. Otherwise a short toast asks the user to
        // log in first.
        mBridgeWebView.registerHandler("gosignin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("test","gosignin ... ");
                if(SharedPreferencesUtil.isLogin()){
                    checkSignLogin();
                }else{
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Login results come back through onActivityResult under the shared REQUEST_CODE.
        mBridgeWebView.registerHandler("gologin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(mBaseActivity, LoginActivity.class);
                intent.setClass(mBaseActivity, LoginActivity.class);
                startActivityForResult(intent,REQUEST_CODE);
            }
        });

    }

    /**
     * Request code shared by the "gologin" and "gofusrceenurl" handlers, so a successful login
     * from either one triggers the same reload.
     */
    private static int REQUEST_CODE = 0x1111;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK login reply reloads. reLoad rebuilds the URL with the new token and
        // registers the handlers again.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK)
            reLoad();
    }

    /**
     * 把控件截图保存为 PNG 文件
     */
    public void screenShot(View v) {
        // The drawing cache must be enabled and built before getDrawingCache returns the view's
        // current image. createBitmap copies that image into a new bitmap.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        if (bitmap != null) {
            try {
                // The file is named "screenshot.png" inside the "images" directory from FileUtils,
                // and nothing is written when makeFile returns null.
                File file = new File(FileUtils.getDir("images"));
                // 图片文件路径
                File picFile = FileUtils.makeFile(file, "screenshot.png");
                if (picFile != null) {
                    FileOutputStream fos = new FileOutputStream(picFile);
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    Logger.error("a7888", "存储完成");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server whether sign-in is already verified. Code 0 opens CheckInMapActivity
     * directly, and any other code shows the account dialog through signLogin. The failure and
     * error callbacks are empty, so network problems show nothing.
     */
    private void checkSignLogin(){
        FocusApi.checkSignLogin(new BaseCallback<CodeMsgBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CodeMsgBean bean) {
                if(bean.getCode() == 0){
                    CheckInMapActivity.luanchActivity(getActivity());
                }else{
                    signLogin();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * The dialog is built on the first call and reused afterwards. Its listener sends the entered
     * account and password to the server. Code 0 closes the dialog and opens the map, and any
     * other code shows the server's message while keeping the dialog open.
     */
    private void signLogin(){
        if(mCheckDialog == null){
            mCheckDialog = new CheckDialog(getActivity(), new CheckDialog.OnGetCheckListener() {
                @Override
                public void onCheck(String account, String pwd) {
                    FocusApi.signLogin(account, pwd, new BaseCallback<CodeMsgBean>() {
                        @Override
                        public void onRequestBefore() {

                        }

                        @Override
                        public void onFailure(Request request, Exception e) {

                        }

                        @Override
                        public void onSuccess(Response response, CodeMsgBean bean) {
                            if(bean.getCode() == 0){
                                mCheckDialog.dismiss();
                                CheckInMapActivity.luanchActivity(getActivity());
                            }else{
                                String msg = bean.getMsg();
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {

                        }
                    });
                }
            });
        }
        // The showing check keeps repeated "gosignin" calls from showing the same dialog again.
        if (!mCheckDialog.isShowing())
            mCheckDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a visible dialog when the view is destroyed, but only while the activity is not
        // finishing.
        if (null != mCheckDialog && mCheckDialog.isShowing() && !getActivity().isFinishing())
            mCheckDialog.dismiss();
    }

    /**
     * 拉黑结果回调
     */
    private final BaseCallback<CodeMsgBean> addBlackCallBack = new BaseCallback<CodeMsgBean>() {
        // Each outcome answers the page's callback with "true" or "false". It relies on
        // mToBlackFunction and mToBlackWebViewBean being set in toBlack before the request.
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mBaseActivity, "拉入黑名单失败");
            mToBlackFunction.onCallBack("false");
        }

        @Override
        public void onSuccess(Response response, CodeMsgBean bean) {
            // Success needs a non-null bean with code 0. The blocked member's id and nickname are
            // appended to the stored block list, and the whole list is saved back before the page
            // gets "true".
            if (null != bean && bean.getCode() == 0) {
                UIHelper.showToast(mBaseActivity, "成功拉入黑名单");
                List<MemberBlackBean.DataBean> memberBlackList = SharedPreferencesUtil.getMemberBlackList();
                MemberBlackBean.DataBean dataBean = new MemberBlackBean.DataBean();
                dataBean.setBlackMemberId(mToBlackWebViewBean.getBlackMemberId());
                dataBean.setBlackNickName(mToBlackWebViewBean.getBlackNickName());
                memberBlackList.add(dataBean);
                SharedPreferencesUtil.saveMemberBlackList(memberBlackList);
                // 1.这里跟h5对接
                mToBlackFunction.onCallBack("true");
            } else {
                // Uses the server's message when a bean came back, otherwise a generic failure
                // text.
                UIHelper.showToast(mBaseActivity, null != bean ? bean.getMsg() : "拉入黑名单失败");
                mToBlackFunction.onCallBack("false");
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            UIHelper.showToast(mBaseActivity, "拉入黑名单失败");
            mToBlackFunction.onCallBack("false");
        }
    };

}
