/*
 * Runs a carrier one-tap phone login through JVerificationInterface, falling back to
 * LoginActivityX with flag 1 when verification is unavailable, the SDK reports a code other than
 * 6000, or the user taps the other-account link. initData pre-logins, then startLoginAuth needs
 * the agreement cached in AppConstants.agreement to build the custom authorization page, and
 * requests it from the presenter first when it is absent. The page also offers WeChat, Weibo and
 * QQ icons whose results reach the presenter through loginByThird. Presenter replies all land in
 * handleMessage, which logs in through LoginSession or opens BindPhoneActivity, and finishLogin
 * closes the screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jiguang.verifysdk.CtLoginActivity;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.markmjw.platform.login.AuthResult;
import cn.markmjw.platform.login.ILoginListener;
import cn.markmjw.platform.login.qq.QQLoginHandler;
import cn.markmjw.platform.login.wechat.WechatLoginHandler;
import cn.markmjw.platform.login.weibo.WeiboLoginHandler;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.AppAgreement;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.presenter.LoginPresenter;
import com.nordetra.fsapplication.util.ActivityUtils;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.UmengAnalytics;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import com.nordetra.fsapplication.util.Logger;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class LoginActivitybyPhone extends BaseActivity<LoginPresenter> {

    /**
     * Time of the last accepted third-party icon click, shared by all three icons: taps at 0 ms
     * and 1500 ms start one login, and a tap at 2100 ms starts another.
     */
    private long lastClickTime;

    private LoginSession loginManager;
    /**
     * The handlers are kept in fields because results come back later: QQ and Weibo through
     * onActivityResult, WeChat through the SendAuth.Resp event.
     */
    QQLoginHandler qqHandler;
    WeiboLoginHandler weiboHandler;
    private WechatLoginHandler wechatHandler;
    /**
     * Last AuthResult from a third-party handler; handleMessage copies it into the LoginInfo when
     * a reply with arg1 12 arrives.
     */
    AuthResult authResult;
    /**
     * Set from the launching intent's ext_need_login_callback extra; finishLogin and
     * notifyLoginCancelled notify the session listener only when it is true, while onBackPressed
     * does so regardless.
     */
    private boolean needLoginCallback = false; //是否返回登录结果

    @BindView(R.id.tv_login)
    TextView mLoginTxt;  //登录//本机号码登录

    @BindView(R.id.tv_phone_num)
    TextView mPhoneNumTxt;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    static {
        new Bundle();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait is requested again on every configuration change.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        mImmersionBar = immersionBar;
        immersionBar.keyboardEnable(true);
        immersionBar.keyboardMode(18);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout must contain the three ids the view binder requires, or binding fails.
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before any early finish below, because finish dereferences loginManager.
        loginManager = LoginSession.getInstance();
        if (getIntent().getExtras() != null) {
            // The field keeps its false default when the intent has no extras or no such key.
            needLoginCallback = getIntent().getExtras().getBoolean("ext_need_login_callback", false);
        }

        if (!JVerificationInterface.checkVerifyEnable(this)) {
            // The activity closes right after starting the fallback, so no pre-login is attempted.
            LoginActivityX.startWithFlag(this,null,1);
            finish();
            //尝试通过一键登录失败，尝试输入手机号码
            Log.e("tag", "[2016],msg = 当前网络环境不支持认证");
            return;
        }

        // Loading stays visible until startLoginAuth opens the page, or until handleMessage
        // receives a null agreement.
        showLoading();
        // Whatever code preLogin reports, authorization is attempted next; the code and desc are
        // only logged.
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(final int code, final String desc) {
                // A null mLoginTxt means the views are already unbound, and the result is dropped;
                // otherwise post runs startLoginAuth on the UI thread.
                if (mLoginTxt!=null){
                    mLoginTxt.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("tag", "[" + code + "]message=" + desc);
                            startLoginAuth(true);

                        }
                    });
                }
            }
        });
    }

    /**
     * 获取授权
     */
    private void startLoginAuth(final boolean showToast) {
        // This check is repeated because the method is also reached from handleMessage after the
        // agreement reply; here it only logs and returns, without the fallback that initData
        // starts.
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            //尝试通过一键登录失败，尝试输入手机号码
            Log.e("tag", "[2016],msg = 当前网络环境不支持认证");
            return;
        }
        // The custom UI needs the cached agreement. When there is none, it is requested, and
        // handleMessage starts authorization with showToast = true once the reply arrives.
        if (AppConstants.agreement != null) {
            setCustomUi(showToast);
        } else {
            requestAppAgreement();
            return;
        }
        // Loading is hidden just before the SDK page is opened, after its UI config is installed.
        hideLoading();
        JVerificationInterface.loginAuth(this, false, new VerifyListener() {
            @Override
            public void onResult(final int code, final String message, final String operator) {
                Log.e("tag", "[" + code + "]message=" + message + ", operator=" + operator);
                if (mLoginTxt!=null){
                    mLoginTxt.post(new Runnable() {
                        @Override
                        public void run() {
                            // Code 6000 sends the SDK's message as the phone parameter to
                            // loginByPhoneNum, and handleMessage treats replies with arg1 11 as
                            // this path's result; any other code opens LoginActivityX with flag 1
                            // and closes this screen.
                            if (code == 6000) {
                                KeyboardUtils.hideSoftKeyboard();
                                CommonParam commonParam = new CommonParam();
                                commonParam.put("phone", message);
                                mPresenter.loginByPhoneNum(Message.obtain(LoginActivitybyPhone.this), commonParam);
                            } else {
                                LoginActivityX.startWithFlag(LoginActivitybyPhone.this,null,1);
                                finish();
                            }
                        }
                    });

                }

            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int code, String message) {
                Log.e("tag", "[onEvent]. [" + code + "]message=" + message);
                // Only page event code 1 finishes this activity; every other event is just logged.
                if (code == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * The config has to be installed before loginAuth opens the page, which is why startLoginAuth
     * calls this first.
     */
    private void setCustomUi(boolean tips) {
        JVerificationInterface.setCustomUIWithConfig(buildAuthUiConfig(tips));
    }

    /**
     * Builds the SDK page: an other-account link, a bottom row of three third-party icons, a back
     * image, a slogan image, and two privacy entries read from AppConstants.agreement.
     */
    private JVerifyUIConfig buildAuthUiConfig(boolean showToast) {

        TextView textView = new TextView(this);
        textView.setTextColor(Color.parseColor("#222222"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ScreenUtils.dp2px(410), 0, 0);
        textView.setPadding(ScreenUtils.dp2px(20), ScreenUtils.dp2px(20), ScreenUtils.dp2px(20), ScreenUtils.dp2px(20));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(params);
        textView.setText("其他账号登录 >");
        // The unit is TypedValue.COMPLEX_UNIT_SP, so the text is 12sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon row is 56dp tall and anchored to the bottom with a 100dp bottom margin; the -1
        // anchor value is the same as RelativeLayout.TRUE.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(56));
        linearParams.setMargins(ScreenUtils.dp2px(24), ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(100));
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        linearLayout.setLayoutParams(linearParams);

        ImageView imageWechat = new ImageView(this);
        imageWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastClickTime is recorded only after a click is accepted, so rejected taps do
                // not extend the 2000 ms window.
                if (System.currentTimeMillis() - lastClickTime < 2000) return;
                loginByWechat();
                lastClickTime = System.currentTimeMillis();
            }
        });

        imageWechat.setImageResource(R.mipmap.weixin);

        // One params object is shared by all three icons: a 56dp square with a 24dp right margin,
        // and 12dp padding on each side leaves a 32dp image area.
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(56), ScreenUtils.dp2px(56));
        ivParams.setMargins(0, 0, ScreenUtils.dp2px(24), 0);
        imageWechat.setLayoutParams(ivParams);
        imageWechat.setPadding(ScreenUtils.dp2px(12), ScreenUtils.dp2px(12), ScreenUtils.dp2px(12), ScreenUtils.dp2px(12));
        linearLayout.addView(imageWechat);

        ImageView imageSina = new ImageView(this);
        imageSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 2000) return;
                loginByWeibo();
                lastClickTime = System.currentTimeMillis();
            }
        });
        imageSina.setImageResource(R.mipmap.weibo);

        imageSina.setLayoutParams(ivParams);
        imageSina.setPadding(ScreenUtils.dp2px(12), ScreenUtils.dp2px(12), ScreenUtils.dp2px(12), ScreenUtils.dp2px(12));
        linearLayout.addView(imageSina);

        ImageView imageQQ = new ImageView(this);
        imageQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 2000) return;
                loginByQq();
                lastClickTime = System.currentTimeMillis();
            }
        });
        imageQQ.setImageResource(R.mipmap.qq);

        imageQQ.setLayoutParams(ivParams);
        imageQQ.setPadding(ScreenUtils.dp2px(12), ScreenUtils.dp2px(12), ScreenUtils.dp2px(12), ScreenUtils.dp2px(12));
        linearLayout.addView(imageQQ);

        // Added below as a custom view with true as its flag, and its click callback finishes this
        // activity.
        ImageView logoImage = new ImageView(this);
        logoImage.setImageResource(R.mipmap.icon_back_black);
        logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(84), ScreenUtils.dp2px(44));
        rlParams.setMargins(0, ScreenUtils.dp2px(20), 0, 0);
        logoImage.setLayoutParams(rlParams);
        logoImage.setPadding(0, 0, ScreenUtils.dp2px(20), 0);

        // Used only as the argument to setPrivacyNavReturnBtn; it is never added as a custom view.
        ImageView returnImage = new ImageView(this);
        returnImage.setImageResource(R.mipmap.icon_back_white);
        returnImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams reParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(84), ScreenUtils.dp2px(44));
        returnImage.setLayoutParams(reParams);
        returnImage.setPadding(0, 0, ScreenUtils.dp2px(20), 0);

        ImageView sloganImage = new ImageView(this);
        sloganImage.setImageResource(R.mipmap.icon_jverify);
        sloganImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams slParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        slParams.setMargins(0, ScreenUtils.dp2px(100), 0, 0);
        sloganImage.setLayoutParams(slParams);


        // AppConstants.agreement is read without a null check; startLoginAuth calls setCustomUi
        // only in its non-null branch.
        Logger.info("tag----->" + AppConstants.agreement.user_protocol_url + "///" + AppConstants.agreement.privacy_policy_url);
        List<PrivacyBean> beanList = new ArrayList<>();
        // Titles and URLs come from the cached agreement, so a replaced AppConstants.agreement
        // shows up only in configs built afterwards.
        beanList.add(new PrivacyBean(AppConstants.agreement.user_protocol_title, AppConstants.agreement.user_protocol_url, ","));
        beanList.add(new PrivacyBean(AppConstants.agreement.privacy_policy_title, AppConstants.agreement.privacy_policy_url, "以及"));

        // setPrivacyState(false) leaves the agreement box unchecked at first, and enableHintToast
        // supplies the toast that asks the user to check it.
        builder.setNavHidden(true)
                .setLogoHidden(true)
                .setNumberColor(0xff333333)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSize(18)
                .setLogBtnTextColor(0xff222222)
                .setLogBtnTextBold(true)
                .setLogBtnImgPath("bg_pink_tored")
                .setPrivacyNameAndUrlBeanList(beanList)
                .setAppPrivacyColor(0xff646464, 0xffff9600)
                .setStatusBarTransparent(true)
                .setPrivacyNavColor(0xffffd90e)
                .setCheckedImgPath("icon_already_read")
                .setUncheckedImgPath("icon_not_read_agreement")
                .enableHintToast(true, Toast.makeText(this, "请阅读并同意勾选下方的协议", Toast.LENGTH_LONG))
                .setPrivacyCheckboxSize(24)
                .setPrivacyTextSize(14)
                .setPrivacyText("登录即表明同意", "并授权醒目视频使用本机号码")
                .setStatusBarColorWithNav(false)
                .setStatusBarDarkMode(true)
                .setLogBtnHeight(44)
                .setSloganTextSize(14)
                .setLogBtnWidth(331)
                .setSloganTextColor(0xffA7A7A7)
                .setNumFieldOffsetY(248)
                .setSloganOffsetY(308)
                .setPrivacyTextCenterGravity(true)
                .setLogBtnOffsetY(380)
                .setNumberSize(36)
                .setNumberTextBold(true)
                .setPrivacyNavReturnBtn(returnImage)
                .setPrivacyStatusBarHidden(false)
                .setPrivacyState(false)
                .addCustomView(sloganImage, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                    }
                })
                .addCustomView(textView, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        LoginActivityX.startWithFlag(LoginActivitybyPhone.this,null,1);
                        finish();
                    }
                })
                .addCustomView(logoImage, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        finish();
                    }
                });

        return builder.build();
    }

    private void requestAppAgreement() {
        Message msg = Message.obtain(this);
        // arg1 274 tags the request, so handleMessage can tell the agreement reply apart from
        // login replies.
        msg.arg1 = 274;
        mPresenter.getAppAgreement(msg);

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Any String event tagged "16", such as the one finishLogin posts, finishes this activity.
     */
    @Subscriber(tag = "16")
    public void loginOk(String msg) {
        finish();
    }

    /**
     * The WeChat result arrives as an event rather than through onActivityResult, and it is
     * ignored until loginByWechat has created a handler.
     */
    @Subscriber
    public void onEvent(SendAuth.Resp resp) {
        if (wechatHandler != null) {
            wechatHandler.handleResponse(resp);
        }
    }


    @Override
    public void handleMessage(Message message) {
        // Re-enabled for every reply, whichever branch follows.
        mLoginTxt.setEnabled(true);
        // The agreement reply is cached globally and restarts authorization with showToast true; a
        // null agreement only hides loading, so no authorization page is opened.
        if (message.arg1 == 274) {
            AppConstants.agreement = (AppAgreement) message.obj;
            if (AppConstants.agreement != null) {
                startLoginAuth(true);
            } else {
                hideLoading();
            }
            return;
        }
        // With what 1001, arg1 11 is a one-tap login and returns early, and arg1 12 is a
        // third-party login whose AuthResult is copied from authResult.
        if (message.what == 1001) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.user = (User) message.obj;
            if (message.arg1 == 11) {//本机登录
                hideLoading();
                loginInfo.user.isThird = false;
                loginInfo.auth = new AuthResult();

                shortToast(R.string.hint_login_success);
                loginManager.login(loginInfo);
                finishLogin();
                TrackEvents.trackSignResult("本机号码一键登录", true, "");
                UmengAnalytics.trackLoginSuccess(TypeEnum.UmLoginType.PHONE);
                return;
            }
            if (message.arg1 == 12) { //第三方登录
                hideLoading();
                loginInfo.user.isThird = true;
                loginInfo.auth = new AuthResult();
                loginInfo.auth.copy(authResult);

            }
            // Reached for arg1 12 and for any other arg1 with what 1001; a user whose bindphone is
            // false goes to BindPhoneActivity and this screen stays open.
            User user = loginInfo.user;
            if (!user.bindphone) {
                BindPhoneActivity.launch(this, false, user.bind_id, user.image, user.intro, user.gender, user.nickname);
            } else {
                shortToast(R.string.hint_login_success);
                loginManager.login(loginInfo);
                finishLogin();
            }
        } else if (message.arg1 == 11) {
            hideLoading();
            UmengAnalytics.trackLoginFailed(message.obj.toString());
            TrackEvents.trackSignResult("本机号码一键登录", false, message.obj.toString());
        }

    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onBackPressed() {
        // The session listener is told the session was cleared on every back press, whatever
        // needLoginCallback holds, unlike notifyLoginCancelled.
        if (loginManager.getListener() != null) {
            loginManager.getListener().onSessionCleared();
        }
        finish();

    }

    /**
     * Each login creates a fresh handler and replaces the stored one, so onActivityResult forwards
     * results to the latest handler.
     */
    public void loginByQq() {
        qqHandler = new QQLoginHandler(this);
        qqHandler.setRequestUserInfo(false);
        qqHandler.login(this, new LoginStatusListener());
    }

    private void loginByWeibo() {
        weiboHandler = new WeiboLoginHandler();
        weiboHandler.setRequestUserInfo(false);
        weiboHandler.login(this, new LoginStatusListener());
    }

    private void loginByWechat() {
        wechatHandler = new WechatLoginHandler(this);
        wechatHandler.setRequestUserInfo(false);
        wechatHandler.login(new LoginStatusListener());
    }


    /**
     * Every status callback is moved onto the UI thread before handleLoginStatus touches views and
     * loading state.
     */
    private class LoginStatusListener implements ILoginListener {
        @Override
        public void loginStatus(final int status, final Object data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleLoginStatus(status, data);
                }
            });
        }
    }

    /**
     * Only status 3 with an AuthResult continues, by sending it to the server; status 2 shows
     * loading, 0 and 1 hide it with a toast, and 1, 4, 5, 6 and a status 3 without an AuthResult
     * report cancellation.
     */
    private void handleLoginStatus(int status, Object data) {
        switch (status) {
            case 0:
                hideLoading();
                shortToast(R.string.hint_login_success);
                break;
            case 1:
                hideLoading();
                shortToast(R.string.hint_login_failure);
                notifyLoginCancelled();
                break;
            case 2:
                showLoading();
                break;
            case 3:
                if (data instanceof AuthResult) {
                    authResult = (AuthResult) data;
                    loginByThird(authResult);
                } else {
                    hideLoading();
                    notifyLoginCancelled();
                }
                break;
            case 4:
                notifyLoginCancelled();
                break;
            case 5:
                notifyLoginCancelled();
                break;
            case 6:
                notifyLoginCancelled();
                break;
            default:
                break;
        }
    }

    /**
     * The "16" event goes out first, then onLogout when a callback was requested, then finish;
     * finish clears the session listener, so the notification has to come before it.
     */
    private void finishLogin() {
        EventBusManager.getInstance().post("16", "16");

        if (needLoginCallback && loginManager.getListener() != null) {
            loginManager.getListener().onLogout(this);
        }
        Log.e("tag", "-----------------???   finish ???");
        finish();
    }

    private void loginByThird(AuthResult data) {
        CommonParam commonParam = new CommonParam();
        // The platform value is sent in its string form; the reply is handled in handleMessage
        // under arg1 12.
        commonParam.put("platform", data.from + "");
        commonParam.put("openid", data.id);
        commonParam.put("access_token", data.accessToken);
        commonParam.put("devID", KeyboardUtils.getDeviceId());
        mPresenter.loginByThird(Message.obtain(this), commonParam);
    }

    /**
     * 通知用户取消登录
     */
    private void notifyLoginCancelled() {
        // A listener is notified only when the launcher asked for a callback and a listener is
        // still set.
        if (needLoginCallback) {
            if (loginManager.getListener() != null)
                loginManager.getListener().onSessionCleared();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Loading is hidden for every result, including ones unrelated to login.
        hideLoading();
        // 11101: QQ 登录请求码
        if (requestCode == 11101 && resultCode == Activity.RESULT_OK) {
            // QQ gets only RESULT_OK results for request 11101, while Weibo gets every result once
            // its handler exists.
            qqHandler.onActivityResult(requestCode, resultCode, data);
        }
        if (weiboHandler != null) {
            weiboHandler.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // When request 202 returns RESULT_OK, a true bind_success extra completes the login;
        // otherwise a toast asks the user to log in again and the screen stays open.
        if (resultCode == Activity.RESULT_OK && requestCode == 202) {
            if (data.getBooleanExtra("bind_success", false)) {
                finishLogin();
            } else {
                shortToast("绑定手机号失败，请重新登录");
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on pause and reset in onResume, so the value is in place only while another screen
        // is in front.
        TrackEvents.setUserId("sign_page");
        // After 220 ms, if the current activity is the SDK's CtLoginActivity, the checkbox
        // container in its window is padded; any exception is swallowed.
        new Handler().postDelayed(() -> {
            try {
                Activity activity = ActivityUtils.getCurrentActivity();
                if (activity instanceof CtLoginActivity) {
                    Window window = activity.getWindow();
                    View decorView = window.getDecorView();
                    if (decorView instanceof ViewGroup) {
                        adjustCheckBoxPadding((ViewGroup) decorView);
                    }
                }
            } catch (Exception ignored) {
            }

        }, 220);
    }

    /**
     * Depth-first search: the first group found with a direct CheckBox child gets 18dp left and
     * right padding, and the search stops at that level, though sibling groups higher up are still
     * visited.
     */
    private void adjustCheckBoxPadding(ViewGroup viewGroup) {
        if (viewGroup == null || viewGroup.getChildCount() <= 0) return;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof CheckBox) {
                viewGroup.setPadding(ScreenUtils.dp2px(18), 0, ScreenUtils.dp2px(18), 0);
                break;
            } else if (child instanceof ViewGroup) {
                adjustCheckBoxPadding((ViewGroup) child);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackEvents.resetUserId("sign_page");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        // Every exit goes through here, including back, the fallbacks and a finished login, so the
        // SDK page is dismissed along with this activity; the callback only logs.
        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
            @Override
            public void onResult(int i, String s) {
                Log.i(TAG, "[dismissLoginAuthActivity] code = " + i + " desc = " + s);
            }
        });
        super.finish();
        // The listener is cleared after super.finish, so any notification to it must happen before
        // finish is called.
        loginManager.setListener(null);
    }
}
