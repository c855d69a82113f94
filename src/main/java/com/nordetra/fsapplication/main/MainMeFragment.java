/*
 * Shows the user's "me" tab. It switches between a logged-in profile header and three login
 * entries (phone, Wx, QQ), depending on whether SharedPreferencesUtil holds stored user info. A Wx
 * login code arrives through onWxSuccess and goes to FocusApi.wxLogin. A QQ openid arrives through
 * the QqSuccessListener and goes to FocusApi.qqLogin. When either response carries a non-blank
 * token, memberInfoCallBack fetches the member profile, stores it with LoginOrOutUtil.loginSuccess
 * and broadcasts REFRESH_USER_INFO; the fragment's own receiver then redraws the header. A blank
 * token instead opens RegisterDialog in a binding mode. The callbacks pass state through the
 * fields mToken and mWxQqBean.
 */
package com.nordetra.fsapplication.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.bean.UserBean;
import com.nordetra.fsapplication.bean.WxQQBean;
import com.nordetra.fsapplication.dialog.RegisterDialog;
import com.nordetra.fsapplication.interfaces.QqSuccessListener;
import com.nordetra.fsapplication.interfaces.WxSuccessListener;
import com.nordetra.fsapplication.page.FeedBackActivity;
import com.nordetra.fsapplication.page.MessageActivity;
import com.nordetra.fsapplication.page.MyBrowsHistoryActivity;
import com.nordetra.fsapplication.page.MyCollectionActivity;
import com.nordetra.fsapplication.page.MyFocusActivity;
import com.nordetra.fsapplication.page.MyReleaseActivity;
import com.nordetra.fsapplication.page.PersonalDataActivity;
import com.nordetra.fsapplication.page.SystemSettingActivity;
import com.nordetra.fsapplication.page.WebViewActivity;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.GlideUtil;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.LoginOrOutUtil;
import com.nordetra.fsapplication.util.PhoneUtil;
import com.nordetra.fsapplication.util.QqShareAndLoginUtil;
import com.nordetra.fsapplication.util.SharedPreferencesUtil;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.util.WxShareAndLoginUtil;
import com.nordetra.fsapplication.wxapi.WXEntryActivity;
import com.tencent.tauth.IUiListener;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own click handler for every tappable row and as the receiver of Wx login codes
 * through WxSuccessListener.
 */
public class MainMeFragment extends BaseFragment implements View.OnClickListener, WxSuccessListener {

    /**
     * Visible only while a user is stored; the three login rows below are always shown in the
     * opposite state.
     */
    private RelativeLayout mRelayoutHasLogin;
    private LinearLayout mLinearPhone;
    private LinearLayout mLinearWx;
    private LinearLayout mLinearQQ;
    private QqShareAndLoginUtil mQQLoginUtil;
    /**
     * Static, so it is shared by all instances and replaced each time onCreate runs; it holds the
     * QQ login listener of the most recently created fragment.
     */
    public static IUiListener mQQLoginListener;
    private BroadcastReceiver mReceiverRefreshData;
    private ImageView mImageUserHead;
    private TextView mTextUserName;
    private TextView mTextUserLevel;
    /**
     * QQ profile from the last QQ login success; qqLoginCallBack reuses it when the account still
     * has to be bound.
     */
    private WxQQBean mWxQqBean;
    private String mDeviceID;
    /**
     * Token from the latest Wx or QQ login response; memberInfoCallBack reads it afterwards, so it
     * must be set before the member info request is sent.
     */
    private String mToken;
    private static final String TAG = "MainMeFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes Wx login codes to onWxSuccess; onDestroy removes the registration.
        WXEntryActivity.mListener = this;
        // The same device id is sent with both the Wx and the QQ login requests.
        mDeviceID = PhoneUtil.getDeviceId(mBaseActivity);
        mQQLoginUtil = new QqShareAndLoginUtil(mBaseActivity);
        mQQLoginListener = mQQLoginUtil.getmQQLoginListener();
        //QQ登录成功之后获的openid
        mQQLoginUtil.setmQQSuccessListener(new QqSuccessListener() {
            @Override
            public void onQqSuccess(WxQQBean bean) {
                mWxQqBean = bean;
                String openid = bean.getOpenid();
                // A null or blank openid sends no request and shows no message.
                if (StringUtil.isNoNullOrNoBlank(openid)) {
                    FocusApi.qqLogin(openid, mDeviceID, qqLoginCallBack);
                }
            }
        });

    }

    @Override
    public void initView(View view) {

        mRelayoutHasLogin = (RelativeLayout) view.findViewById(R.id.rl_has_login);

        mLinearPhone = (LinearLayout) view.findViewById(R.id.ll_phone);
        mLinearPhone.setOnClickListener(this);

        mLinearWx = (LinearLayout) view.findViewById(R.id.ll_wx);
        mLinearWx.setOnClickListener(this);

        mLinearQQ = (LinearLayout) view.findViewById(R.id.ll_qq);
        mLinearQQ.setOnClickListener(this);

        view.findViewById(R.id.tv_my_release).setOnClickListener(this);
        view.findViewById(R.id.tv_my_collection).setOnClickListener(this);

        view.findViewById(R.id.tv_my_subscribe).setOnClickListener(this);
        view.findViewById(R.id.tv_my_browsing_history).setOnClickListener(this);
        view.findViewById(R.id.rl_micro_mall).setOnClickListener(this);
        view.findViewById(R.id.rl_my_order).setOnClickListener(this);
        view.findViewById(R.id.rl_my_score).setOnClickListener(this);
        view.findViewById(R.id.rl_my_user_agreement).setOnClickListener(this);
        view.findViewById(R.id.rl_system_setting).setOnClickListener(this);
        view.findViewById(R.id.rl_user_feedback).setOnClickListener(this);

        mImageUserHead = (ImageView) view.findViewById(R.id.image_user_head);
        mImageUserHead.setOnClickListener(this);

        mTextUserName = (TextView) view.findViewById(R.id.tv_user_name);
        mTextUserLevel = (TextView) view.findViewById(R.id.tv_user_level);

        view.findViewById(R.id.ll_message).setOnClickListener(this);

        // Registered only after the views above are found, because the receiver's handler calls
        // refreshUserInfo, which writes to those views.
        registerBroadCast();

    }

    @Override
    public int getLayout() {

        return R.layout.fragment_main_me;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout made on another screen shows up when the user
        // returns to this tab.
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points to this fragment, so a newer instance's
        // registration is not wiped.
        if (WXEntryActivity.mListener == this) {
            WXEntryActivity.mListener = null;
        }
        // The null check covers destruction before initView ever registered the receiver.
        if (mReceiverRefreshData != null) {
            mBaseActivity.unregisterReceiver(mReceiverRefreshData);
        }
    }

    public void registerBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.REFRESH_USER_INFO);
        filter.addAction(AppConstants.UPDATE_USER_INFO);

        // 注册广播接收者
        mReceiverRefreshData = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // REFRESH only redraws from local storage. UPDATE refetches the profile from the
                // server with the stored token; on success memberInfoCallBack broadcasts REFRESH,
                // so an UPDATE ends in a redraw too.
                if (AppConstants.REFRESH_USER_INFO.equals(action)) {
                    refreshUserInfo();

                } else if (AppConstants.UPDATE_USER_INFO.equals(action)) {
                    UserBean.DataBean userInfo = SharedPreferencesUtil.getUserInfo();
                    // With no stored user, UPDATE does nothing.
                    if (userInfo != null) {
                        FocusApi.getMemberInfo(userInfo.getToken(), memberInfoCallBack);
                    }

                }
            }
        };
        mBaseActivity.registerReceiver(mReceiverRefreshData, filter);
    }

    /**
     * Needs the views from initView, so it must not run before them. For example, with a stored
     * user it hides the phone, Wx and QQ rows and fills the name, level and round avatar; with
     * none it shows the three rows and hides the header.
     */
    private void refreshUserInfo() {
        UserBean.DataBean userInfo = SharedPreferencesUtil.getUserInfo();
        if (userInfo != null) {
            mRelayoutHasLogin.setVisibility(View.VISIBLE);
            mLinearPhone.setVisibility(View.GONE);
            mLinearWx.setVisibility(View.GONE);
            mLinearQQ.setVisibility(View.GONE);

            mTextUserName.setText(userInfo.getNickname());
            mTextUserLevel.setText(userInfo.getLevel());
            GlideUtil.loadImageInCircle(mBaseActivity, userInfo.getAvatarUrl(), mImageUserHead);

        } else {
            mRelayoutHasLogin.setVisibility(View.GONE);
            mLinearPhone.setVisibility(View.VISIBLE);
            mLinearWx.setVisibility(View.VISIBLE);
            mLinearQQ.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 判断是否登录，没有登录弹出登录注册框
     */
    private boolean isLogin() {
        // Besides answering, a false result opens the password login dialog, so callers only need
        // to skip their navigation.
        UserBean.DataBean userInfo = SharedPreferencesUtil.getUserInfo();
        if (userInfo != null) {

            return true;
        } else {
            showRegisterDialog(AppConstants.LOGIN_WITH_PASSWORD, null);
            return false;
        }

    }

    @Override
    public void onClick(View view) {
        // A new Bundle is made on each click; only the web-page cases fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_phone:
                showRegisterDialog(AppConstants.LOGIN_WITH_PASSWORD, null);
                break;
            case R.id.ll_wx:
                WxShareAndLoginUtil.WxLogin(mBaseActivity);
                break;
            case R.id.ll_qq:
                mQQLoginUtil.QQLogin();
                break;
            case R.id.tv_my_release:
                // Pattern for gated rows: open the page only when logged in; otherwise isLogin has
                // already shown the login dialog.
                if (isLogin()) {
                    UIHelper.showActivity(mBaseActivity, MyReleaseActivity.class, null);
                }

                break;
            case R.id.tv_my_collection: //我的收藏
                if (isLogin()) {
                    UIHelper.showActivity(mBaseActivity, MyCollectionActivity.class, null);
                }
                break;
            case R.id.tv_my_subscribe: //我的关注
                if (isLogin()) {
                    UIHelper.showActivity(mBaseActivity, MyFocusActivity.class, null);
                }
                break;
            case R.id.tv_my_browsing_history: //浏览记录
                if (isLogin()) {
                    UIHelper.showActivity(mBaseActivity, MyBrowsHistoryActivity.class, null);
                }
                break;
            case R.id.rl_micro_mall: //微商城
                if (isLogin()) {
                    // The page address goes under BUNDLE_ONE, and BUNDLE_NO_BAR uses its own
                    // constant as both key and value.
                    bundle.putString(AppConstants.BUNDLE_ONE, "http://app.tv-station.example:8093/#/shoppingMall?token=");
                    //标记 不需要显示上下关键字
                    bundle.putString(AppConstants.BUNDLE_NO_BAR, AppConstants.BUNDLE_NO_BAR);
                    UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);
                }

                break;
            case R.id.rl_my_order: //我的订单
                if (isLogin()) {
                    // Same shape as the micro mall case, with a different page address.
                    bundle.putString(AppConstants.BUNDLE_ONE, "http://app.tv-station.example:8093/#/allorder?token=");
                    //标记 不需要显示上下关键字
                    bundle.putString(AppConstants.BUNDLE_NO_BAR, AppConstants.BUNDLE_NO_BAR);
                    UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);
                }

                break;
            case R.id.rl_my_score: //我的积分
                if (isLogin()) {
                    // Same shape again, for the score page.
                    bundle.putString(AppConstants.BUNDLE_ONE, "http://app.tv-station.example:8093/#/myPoints?token=");
                    //标记 不需要显示上下关键字
                    bundle.putString(AppConstants.BUNDLE_NO_BAR, AppConstants.BUNDLE_NO_BAR);
                    UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);
                }

                break;
            case R.id.rl_my_user_agreement: //用户协议
                // The user agreement needs no login and does not set BUNDLE_NO_BAR.
                bundle.putString(AppConstants.BUNDLE_ONE, "http://app.tv-station.example/we/20190211/273.html");
                UIHelper.showActivity(mBaseActivity, WebViewActivity.class, bundle);
                break;
            case R.id.rl_system_setting://系统设置
                // The settings, feedback, personal data and message pages below open without a
                // login check.
                UIHelper.showActivity(mBaseActivity, SystemSettingActivity.class, null);
                break;
            case R.id.rl_user_feedback: //用户反馈
                UIHelper.showActivity(mBaseActivity, FeedBackActivity.class, null);
                break;
            case R.id.image_user_head:
                UIHelper.showActivity(mBaseActivity, PersonalDataActivity.class, null);
                break;
            case R.id.ll_message: //消息
                UIHelper.showActivity(mBaseActivity, MessageActivity.class, null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /* *******************************回调函数************************************/
    private final BaseCallback<UserBean> wxLoginCallBack = new BaseCallback<UserBean>() {
        @Override
        public void onSuccess(Response response, UserBean userBean) {
            // A null response or null data does nothing here, while the QQ callback shows a login
            // failure toast in that case.
            if (userBean != null && userBean.getData() != null) {
                mToken = userBean.getData().getToken();
                // A non-blank token means the account is already linked, so the profile is
                // fetched. Otherwise the openid, nickname and avatar from the response are copied
                // into a WxQQBean for the binding dialog.
                if (StringUtil.isNoNullOrNoBlank(mToken)) {
                    FocusApi.getMemberInfo(mToken, memberInfoCallBack);
                } else {
                    WxQQBean bean = new WxQQBean();
                    String openid = userBean.getData().getOpenid();
                    String headimgurl = userBean.getData().getHeadimgurl();
                    bean.setNickname(userBean.getData().getNickname());
                    bean.setHeadimgurl(headimgurl);
                    bean.setOpenid(openid);
                    showRegisterDialog(AppConstants.LOGIN_SHOW_WX_BINDING, bean);
                }
            }

        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            // Wx network errors are only logged; the user sees no toast.
            Logger.error(TAG, "onError:" + errorCode);
        }

        @Override
        public void onFailure(Request request, Exception e) {
            Logger.error(TAG, "onFailure");
        }

        @Override
        public void onRequestBefore() {

        }
    };

    private final BaseCallback<UserBean> qqLoginCallBack = new BaseCallback<UserBean>() {
        @Override
        public void onSuccess(Response response, UserBean userBean) {
            // Unlike the Wx path, the binding dialog gets the profile saved earlier in mWxQqBean,
            // not data from this response.
            if (userBean != null && userBean.getData() != null) {
                mToken = userBean.getData().getToken();
                if (StringUtil.isNoNullOrNoBlank(mToken)) {//已经登录过了
                    FocusApi.getMemberInfo(mToken, memberInfoCallBack);
                } else {
                    //去绑定手机号
                    showRegisterDialog(AppConstants.LOGIN_SHOW_QQ_BINDING, mWxQqBean);
                }
            } else {
                // Shown when the response or its data is null.
                UIHelper.showToast(mBaseActivity, "登录失败");
            }

        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            // Errors at the QQ login step are only logged.
            Logger.error(TAG, "onError:" + errorCode);
        }

        @Override
        public void onFailure(Request request, Exception e) {
            Logger.error(TAG, "onFailure");
        }

        @Override
        public void onRequestBefore() {

        }
    };
    private final BaseCallback<UserBean> memberInfoCallBack =  new BaseCallback<UserBean>() {
        @Override
        public void onSuccess(Response response, UserBean userBean) {
            if (userBean != null){
                // Code 0 is the success case; any other code falls to the server message below.
                if (userBean.getCode() == 0) {
                    UserBean.DataBean bean = userBean.getData();
                    // Token order: the response's own token, then mToken, then the stored user's
                    // token, with the last one set winning. For example, mToken "a" and stored
                    // token "b" end as "b"; mToken "a" with nothing stored ends as "a"; a blank
                    // mToken and nothing stored keep the response's token.
                    if (StringUtil.isNoNullOrNoBlank(mToken)) {//已经登录过了
                        bean.setToken(mToken);
                    }
                    UserBean.DataBean storedInfo = SharedPreferencesUtil.getUserInfo();
                    if (storedInfo != null) {
                        bean.setToken(storedInfo.getToken());
                    }
                    // Storing comes before the broadcast, so refreshUserInfo, reached through the
                    // receiver, already reads the new user.
                    LoginOrOutUtil.loginSuccess(bean);
                    Intent intent = new Intent();
                    intent.setAction(AppConstants.REFRESH_USER_INFO);
                    mBaseActivity.sendBroadcast(intent);
                } else {
                    // A non-zero code shows the server message. Network errors and failures show
                    // a login failure toast.
                    UIHelper.showToast(mBaseActivity, userBean.getMsg());
                }
            }

        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            Logger.error(TAG, "onError:" + errorCode);
            // Both onError and onFailure tell the user the login failed, unlike the two login
            // callbacks above.
            UIHelper.showToast(mBaseActivity, "登录失败");
        }

        @Override
        public void onFailure(Request request, Exception e) {
            Logger.error(TAG, "onFailure");
            UIHelper.showToast(mBaseActivity, "登录失败");
        }

        @Override
        public void onRequestBefore() {

        }
    };

    @Override
    public void onWxSuccess(String code) {
        // A null code is ignored; any other code is sent with the device id to get a login token.
        if (code != null) {
            FocusApi.wxLogin(code, mDeviceID, wxLoginCallBack);
        }

    }

    /**
     * 注册/忘记密码 对话框
     */
    private void showRegisterDialog(String loginType, WxQQBean wxQqBean) {
        // A non-null profile picks the Wx/QQ factory so the dialog can prefill from it; otherwise
        // only the login type is passed.
        RegisterDialog registerDialog;
        if (wxQqBean != null) {
            registerDialog = RegisterDialog.newInstanceWxQQ(loginType, wxQqBean);
        } else {
            registerDialog = RegisterDialog.newInstance(loginType);
        }

        // Shown through the host activity's fragment manager under the tag "registerDialog", so it
        // does not depend on this fragment's child manager.
        registerDialog.show(mBaseActivity.getSupportFragmentManager(), "registerDialog");
    }

}
