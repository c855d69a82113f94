/*
 * Drives one screen that logs a user in by phone and password or by phone and a sent code,
 * registers a new phone account, or logs in through QQ or Wx and, when those return no token,
 * binds a phone to the third-party account. The string field flag holds the current mode; the
 * click handler reads it to validate input and pick a request, and getPublicKeyCallBack reads it
 * again when the key reply arrives to pick password login, phone registration, or QQ/Wx
 * registration. Every reply that yields a token leads to getMemberInfo, whose callback saves the
 * user, broadcasts REFRESH_USER_INFO, sets RESULT_OK and finishes. QQ results arrive through
 * onActivityResult into the Tencent listener, Wx results through the static
 * WXEntryActivity.mListener that initView sets and onDestroy clears.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.LoginBean;
import com.nordetra.fsapplication.bean.UserBean;
import com.nordetra.fsapplication.bean.WxQQBean;
import com.nordetra.fsapplication.interfaces.QqSuccessListener;
import com.nordetra.fsapplication.interfaces.WxSuccessListener;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.GlideUtil;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.LoginOrOutUtil;
import com.nordetra.fsapplication.util.PhoneUtil;
import com.nordetra.fsapplication.util.QqShareAndLoginUtil;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.TimeVeryCodeUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.util.WxShareAndLoginUtil;
import com.nordetra.fsapplication.widget.PreventClickMoreListener;
import com.nordetra.fsapplication.wxapi.WXEntryActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements WxSuccessListener so that WXEntryActivity can hand this screen the Wx authorization
 * code through onWxSuccess.
 */
public class LoginActivity extends BaseActivity implements WxSuccessListener {
    /**
     * Current screen mode. It starts as password login, is toggled by mTextOtherLogin, set to
     * register by isToRegister, and set to QQ or Wx binding by the third-party login callbacks;
     * only these five values are tested anywhere below.
     */
    private String flag = AppConstants.LOGIN_WITH_PASSWORD;
    /**
     * Inputs are copied from the edit texts at click time so the later asynchronous callbacks send
     * what was entered then. mCheckCodeKeyId comes only from a successful send-code reply; mToken
     * is held until the member info reply attaches it to the saved user.
     */
    private String mDeviceID, mMobile, mVeryCode, mPassword, mCheckCodeKeyId, mToken, mInvitationCode;
    private static final String TAG = "LoginActivity";
    private Context mContext;
    private TextView mTextDescribe, mTextGetVeryCode, mTextLoginRegister, mTextOtherLogin, mTextWxLogin, mTextQqLogin;
    private RelativeLayout mRelayoutInputVeryCode, mRelayoutInputPassword;
    private View mViewLine;
    private ImageView mImageHead;
    private LinearLayout mLinearInvite, mLinearToRegister;
    private TimeVeryCodeUtil mTimeVeryCodeUtil;
    //腾讯QQ登录监听器
    private IUiListener mQQLoginListener;
    private QqShareAndLoginUtil mQQLoginUtil;
    /**
     * Third-party profile (openid, avatar URL, nickname), set by the QQ success listener or built
     * from the Wx login reply; isBindPhone and the QQ/Wx registration calls read it, so it must be
     * set before either runs.
     */
    private WxQQBean mWxQQBean;

    @Override
    public int getLayout() {
        return R.layout.popup_register;
    }


    @Override
    public void initView(View view) {
        mContext = this;
        // Makes this activity the static receiver of Wx login results; onDestroy removes it again.
        WXEntryActivity.mListener = this;

        //QQ登录
        mQQLoginUtil = new QqShareAndLoginUtil(mBaseActivity);
        // Kept so onActivityResult can pass the QQ result intent to the same listener the util
        // reports through.
        mQQLoginListener = mQQLoginUtil.getmQQLoginListener();
        mQQLoginUtil.setmQQSuccessListener(new QqSuccessListener() {

            @Override
            public void onQqSuccess(WxQQBean wxQQBean) {
                mWxQQBean = wxQQBean;
                String openID = wxQQBean.getOpenid();
                // A blank openid ends the QQ flow here with no request and no message.
                if (StringUtil.isNoNullOrNoBlank(openID)) {
                    FocusApi.qqLogin(openID, mDeviceID, qqLoginCallBack);
                }
            }
        });


        // Device id is sent with every key, login and registration request below.
        mDeviceID = PhoneUtil.getDeviceId(mContext);
        mTextWxLogin = (TextView) findViewById(R.id.tv_wx_login);
        mTextQqLogin = (TextView) findViewById(R.id.tv_qq_login);

        mTextWxLogin.setVisibility(View.VISIBLE);
        mTextQqLogin.setVisibility(View.VISIBLE);

        //微信登录
        mTextWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShareAndLoginUtil.WxLogin(mBaseActivity);
            }
        });

        //qq登录
        mTextQqLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQQLoginUtil.QQLogin();
            }
        });

        //返回
        view.findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTextDescribe = (TextView) view.findViewById(R.id.tv_describe);
        mImageHead = (ImageView) view.findViewById(R.id.image_head);
        mViewLine = view.findViewById(R.id.view_line);
        mRelayoutInputVeryCode = (RelativeLayout) view.findViewById(R.id.rl_input_verycode);
        mRelayoutInputPassword = (RelativeLayout) view.findViewById(R.id.rl_input_password);
        mLinearInvite = (LinearLayout) view.findViewById(R.id.ll_invite);
        mLinearToRegister = (LinearLayout) view.findViewById(R.id.ll_to_register);
        mLinearToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToRegister();
            }
        });
        mTextGetVeryCode = (TextView) view.findViewById(R.id.tv_send_verify_code);

        final EditText mEditPhone = (EditText) view.findViewById(R.id.edit_phone);
        final EditText mEditVeryCode = (EditText) view.findViewById(R.id.edit_verycode);
        final EditText mEditPassword = (EditText) view.findViewById(R.id.edit_password);
        final EditText mEditInviteCode = (EditText) view.findViewById(R.id.edit_inviteCode);

        mTextLoginRegister = (TextView) view.findViewById(R.id.tv_login_register);
        mTextOtherLogin = (TextView) view.findViewById(R.id.tv_other_login);
        // Bound to the send-code text view; started on each send-code click that has a phone
        // number.
        mTimeVeryCodeUtil = new TimeVeryCodeUtil(mContext, 60000L, 1000L, mTextGetVeryCode);

        //发送验证码
        mTextGetVeryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = UIHelper.getText(mEditPhone);
                if (StringUtil.isNoNullOrNoBlank(phone)) {
                    // The countdown starts before the request is sent, so it runs whatever the
                    // reply turns out to be.
                    mTimeVeryCodeUtil.start();
                    FocusApi.getVeryCode(phone, getVeryCodeCallBack);
                } else {
                    UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_phone));
                }
            }
        });

        // The listener splits clicks into onSingleClick and onFastClick; a fast repeat only shows
        // a toast and sends nothing.
        mTextLoginRegister.setOnClickListener(new PreventClickMoreListener() {
            @Override
            protected void onSingleClick() {
                mMobile = UIHelper.getText(mEditPhone);
                mVeryCode = UIHelper.getText(mEditVeryCode);
                mPassword = UIHelper.getText(mEditPassword);
                // Each mode checks its fields in order and toasts for the first blank one. For
                // example, in password mode with a phone but a blank password, the second toast
                // appears and no request is made.
                if (AppConstants.LOGIN_WITH_PASSWORD.equals(flag)) {
                    if (!StringUtil.isNoNullOrNoBlank(mMobile)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_phone));
                    } else if (!StringUtil.isNoNullOrNoBlank(mPassword)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_password));
                    } else {
                        // Password login first requests a public key; getPublicKeyCallBack then
                        // sends the actual login, choosing it by flag at reply time.
                        FocusApi.getPublicKey(mDeviceID, getPublicKeyCallBack);
                    }

                } else if (AppConstants.LOGIN_WITH_VERYCODE.equals(flag)) {
                    if (!StringUtil.isNoNullOrNoBlank(mMobile)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_phone));
                    } else if (!StringUtil.isNoNullOrNoBlank(mVeryCode)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_verycode));
                    } else {
                        // Code login needs the key id from an earlier successful send-code reply;
                        // if the code was never sent or that reply failed, only a toast is shown.
                        if (StringUtil.isNoNullOrNoBlank(mCheckCodeKeyId)) {
                            FocusApi.loginWithCheckCode(mMobile, mVeryCode, mCheckCodeKeyId, mDeviceID, loginVeryCodeCallBack);
                        } else {
                            UIHelper.showToast(mContext, "验证码错误");
                        }
                    }
                } else if (AppConstants.LOGIN_REGISTER.equals(flag)) {
                    if (!StringUtil.isNoNullOrNoBlank(mMobile)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_phone));
                    } else if (!StringUtil.isNoNullOrNoBlank(mVeryCode)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_verycode));
                    } else if (!StringUtil.isNoNullOrNoBlank(mPassword)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_password));
                    } else {
                        // The invitation code is read only at submit time and is passed even when
                        // blank.
                        mInvitationCode = UIHelper.getText(mEditInviteCode);
                        FocusApi.getPublicKey(mDeviceID, getPublicKeyCallBack);
                    }
                } else if (AppConstants.LOGIN_SHOW_QQ_BINDING.equals(flag) || AppConstants.LOGIN_SHOW_WX_BINDING.equals(flag)) {
                    if (!StringUtil.isNoNullOrNoBlank(mMobile)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_phone));
                    } else if (!StringUtil.isNoNullOrNoBlank(mVeryCode)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_verycode));
                    } else {
                        mInvitationCode = UIHelper.getText(mEditInviteCode);
                        FocusApi.getPublicKey(mDeviceID, getPublicKeyCallBack);
                    }
                }
            }

            @Override
            protected void onFastClick() {
                UIHelper.showToast(mContext, "请不要重复点击");
            }
        });

        mTextOtherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any mode other than password switches to password here, but this view is hidden
                // in register and binding modes, so in practice it toggles between password and
                // code login, swapping the password row for the code row and send button.
                if (AppConstants.LOGIN_WITH_PASSWORD.equals(flag)) {
                    flag = AppConstants.LOGIN_WITH_VERYCODE;
                    mTextOtherLogin.setText("使用帐号密码登录");
                    mViewLine.setVisibility(View.VISIBLE);
                    mTextGetVeryCode.setVisibility(View.VISIBLE);
                    mRelayoutInputVeryCode.setVisibility(View.VISIBLE);
                    mRelayoutInputPassword.setVisibility(View.GONE);
                } else {
                    flag = AppConstants.LOGIN_WITH_PASSWORD;
                    mTextOtherLogin.setText("使用手机验证码登录");
                    mViewLine.setVisibility(View.GONE);
                    mTextGetVeryCode.setVisibility(View.GONE);
                    mRelayoutInputVeryCode.setVisibility(View.GONE);
                    mRelayoutInputPassword.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //当第三方登陆没有绑定手机时,绑定手机
    private void isBindPhone() {
        // Turns the screen into a code-only form showing the third-party avatar. Callers set flag
        // to a binding value first, and mWxQQBean must be non-null because its avatar URL is
        // loaded at the end.
        mTextDescribe.setText("绑定手机号");
        mImageHead.setVisibility(View.VISIBLE);
        mViewLine.setVisibility(View.VISIBLE);
        mTextGetVeryCode.setVisibility(View.VISIBLE);
        mRelayoutInputVeryCode.setVisibility(View.VISIBLE);
        mRelayoutInputPassword.setVisibility(View.GONE);
        mTextOtherLogin.setVisibility(View.GONE);
        mTextWxLogin.setVisibility(View.GONE);
        mTextQqLogin.setVisibility(View.GONE);
        mLinearInvite.setVisibility(View.GONE);
        mLinearToRegister.setVisibility(View.GONE);
        GlideUtil.loadImageInCircle(mContext, mWxQQBean.getHeadimgurl(), mImageHead);
    }

    private void isToRegister() {
        // The register link and the mode toggle are hidden here, so flag stays LOGIN_REGISTER
        // until the activity closes through the back button or a successful login.
        flag = AppConstants.LOGIN_REGISTER;
        mTextDescribe.setText("用户注册");
        mViewLine.setVisibility(View.VISIBLE);
        mTextGetVeryCode.setVisibility(View.VISIBLE);
        mRelayoutInputVeryCode.setVisibility(View.VISIBLE);
        mRelayoutInputPassword.setVisibility(View.VISIBLE);
        mTextOtherLogin.setVisibility(View.GONE);
        mTextWxLogin.setVisibility(View.GONE);
        mTextQqLogin.setVisibility(View.GONE);
        mTextLoginRegister.setText("注册");
        mLinearInvite.setVisibility(View.VISIBLE);
        mLinearToRegister.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static listener only if it still points to this instance, so a listener
        // registered by a newer instance is left in place.
        if (WXEntryActivity.mListener == this) {
            WXEntryActivity.mListener = null;
        }
    }

    //登录注册成功后获取个人信息
    private void loginOrRegisterSuccess(String token) {
        // Shared tail of password, code and registration logins: the token alone is enough to
        // fetch the profile that memberInfoCallBack stores.
        FocusApi.getMemberInfo(token, memberInfoCallBack);
    }

    private BaseCallback<LoginBean> getVeryCodeCallBack = new BaseCallback<LoginBean>() {

        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }

        @Override
        public void onSuccess(Response response, LoginBean loginBean) {
            // Only code 0 stores the key id and confirms; any other code leaves mCheckCodeKeyId
            // unchanged and shows nothing.
            if (loginBean != null && loginBean.getCode() == 0) {
                UIHelper.showToast(mContext, "发送成功");
                mCheckCodeKeyId = loginBean.getData().getCheckCodeKeyId();
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }
    };

    //获取公钥
    private final BaseCallback<LoginBean> getPublicKeyCallBack = new BaseCallback<LoginBean>() {

        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }

        @Override
        public void onSuccess(Response response, LoginBean loginBean) {
            // A null reply or null data stops the flow silently, so no login or registration
            // request goes out.
            if (loginBean != null && loginBean.getData() != null) {
                // 公钥取回后暂未使用
                loginBean.getData().getPublicKey();
                // flag is read at reply time, not at click time; a mode switch between the two
                // changes which request is sent.
                if (AppConstants.LOGIN_WITH_PASSWORD.equals(flag)) {
                    FocusApi.loginWithPassword(mMobile, mPassword, mDeviceID, loginPassCallBack);
                } else if (AppConstants.LOGIN_REGISTER.equals(flag)) {
                    FocusApi.registerPhone(mMobile, mVeryCode, mCheckCodeKeyId, mPassword, mInvitationCode, mDeviceID, registerPhoneCallBack);
                } else if (AppConstants.LOGIN_SHOW_QQ_BINDING.equals(flag)) {
                    // mWxQQBean here is the profile saved by the QQ success listener in initView.
                    FocusApi.qqRegister(mMobile, mVeryCode, mCheckCodeKeyId, mWxQQBean.getOpenid(),
                            mWxQQBean.getHeadimgurl(), mWxQQBean.getNickname(), mDeviceID, registerPhoneCallBack);
                } else if (AppConstants.LOGIN_SHOW_WX_BINDING.equals(flag)) {
                    // mWxQQBean here is the profile built from the Wx login reply in
                    // wxLoginCallBack.
                    FocusApi.wxRegister(mMobile, mVeryCode, mCheckCodeKeyId, mWxQQBean.getOpenid(),
                            mWxQQBean.getHeadimgurl(), mWxQQBean.getNickname(), mDeviceID, registerPhoneCallBack);
                }
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }
    };

    //密码登录
    private final BaseCallback<LoginBean> loginPassCallBack = new BaseCallback<LoginBean>() {

        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }

        @Override
        public void onSuccess(Response response, LoginBean loginBean) {
            if (loginBean != null) {
                // A non-zero code shows the server message and leaves the screen open for another
                // try.
                if (loginBean.getCode() == 0) {
                    mToken = loginBean.getData().getToken();
                    loginOrRegisterSuccess(mToken);
                } else {
                    UIHelper.showToast(mContext, loginBean.getMsg());
                }
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {


        }
    };

    //验证码登录
    private final BaseCallback<LoginBean> loginVeryCodeCallBack = new BaseCallback<LoginBean>() {

        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {

        }

        @Override
        public void onSuccess(Response response, LoginBean loginBean) {
            // Any reply that is null or has a non-zero code gets the same generic failure toast,
            // not the server message.
            if (loginBean != null && loginBean.getCode() == 0) {
                mToken = loginBean.getData().getToken();
                loginOrRegisterSuccess(mToken);
            } else {
                UIHelper.showToast(mContext, "登录失败");
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {

        }
    };

    //注册
    private final BaseCallback<LoginBean> registerPhoneCallBack = new BaseCallback<LoginBean>() {

        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }

        @Override
        public void onSuccess(Response response, LoginBean loginBean) {
            // Shared by phone registration and both binding registrations, so a success in any of
            // them logs the user in the same way.
            if (loginBean != null) {
                if (loginBean.getCode() == 0) {
                    mToken = loginBean.getData().getToken();
                    loginOrRegisterSuccess(mToken);
                } else {
                    UIHelper.showToast(mContext, loginBean.getMsg());
                }
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }
    };


    //获取个人信息
    private final BaseCallback<UserBean> memberInfoCallBack = new BaseCallback<UserBean>() {

        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }

        @Override
        public void onSuccess(Response response, UserBean userBean) {
            if (userBean != null) {
                if (userBean.getCode() == 0) {
                    UserBean.DataBean data = userBean.getData();
                    // The profile reply is given the token used to fetch it, so the saved user
                    // data carries it.
                    data.setToken(mToken);
                    // Order matters: the user is saved before the refresh broadcast so listeners
                    // see the new data, and the result is set before finish so the caller receives
                    // RESULT_OK.
                    LoginOrOutUtil.loginSuccess(data);
                    Intent intent = new Intent();
                    intent.setAction(AppConstants.REFRESH_USER_INFO);
                    mContext.sendBroadcast(intent);
                    UIHelper.showToast(mContext, "登录成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    UIHelper.showToast(mContext, userBean.getMsg());
                }
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }
    };


    /*-----------------QQ 开始-----------------------------------------------------------------------------------*/

    /*QQ登陆返回*/
    private final BaseCallback<UserBean> qqLoginCallBack = new BaseCallback<UserBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            Logger.error(TAG, "onFailure");
        }

        @Override
        public void onSuccess(Response response, UserBean userBean) {
            if (userBean != null) {
                // A reply without a usable token means the QQ account has no bound phone yet,
                // which switches to binding rather than failing.
                mToken = userBean.getData().getToken();
                //成功
                if (StringUtil.isNoNullOrNoBlank(mToken)) {
                    FocusApi.getMemberInfo(mToken, memberInfoCallBack);
                } else {
                    // flag must change before isBindPhone so the next submit goes through
                    // getPublicKeyCallBack into qqRegister.
                    flag = AppConstants.LOGIN_SHOW_QQ_BINDING;
                    isBindPhone();
                }
            }

        }

        @Override
        public void onError(Response response, int code, Exception e) {
            Logger.error(TAG, "onError:" + code);
        }
    };

    /*-----------------QQ 结束-----------------------------------------------------------------------------------*/


    @Override
    public void initData(Context context) {

    }

    @Override
    public boolean initSystemBar() {
        // Returning false keeps BaseActivity from applying its system bar handling to this screen.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ登录请求码
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQLoginListener);
            Tencent.handleResultData(data, mQQLoginListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWxSuccess(String code) {
        // A null code means no Wx authorization was delivered, so nothing is sent.
        if (code != null) {
            FocusApi.wxLogin(code, mDeviceID, wxLoginCallBack);
        }
    }

    /*微信登陆返回*/
    private final BaseCallback<UserBean> wxLoginCallBack = new BaseCallback<UserBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            Logger.error(TAG, "onFailure");
        }

        @Override
        public void onSuccess(Response response, UserBean userBean) {
            if (userBean != null) {
                // As with QQ, an empty token means the Wx account is not bound to a phone yet.
                mToken = userBean.getData().getToken();
                //成功
                if (StringUtil.isNoNullOrNoBlank(mToken)) {
                    FocusApi.getMemberInfo(mToken, memberInfoCallBack);
                } else {
                    // Unlike QQ, the Wx profile comes from this server reply, so a new WxQQBean is
                    // built here before binding.
                    String openid = userBean.getData().getOpenid();
                    String headimgurl = userBean.getData().getHeadimgurl();
                    String nickname = userBean.getData().getNickname();
                    mWxQQBean = new WxQQBean();
                    mWxQQBean.setNickname(nickname);
                    mWxQQBean.setHeadimgurl(headimgurl);
                    mWxQQBean.setOpenid(openid);
                    // Set before isBindPhone so the next submit goes through getPublicKeyCallBack
                    // into wxRegister with this profile.
                    flag = AppConstants.LOGIN_SHOW_WX_BINDING;
                    isBindPhone();
                }
            }

        }

        @Override
        public void onError(Response response, int code, Exception e) {
            Logger.error(TAG, "onError:" + code);
        }
    };
}
