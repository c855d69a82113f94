/*
 * Bottom dialog that logs a user in by phone and password or by phone and SMS code, registers a
 * new phone account, or binds a phone to a QQ or WeChat profile. The current mode is held in flag.
 * The factories store the mode, and for binding the profile, in the arguments; onCreate reads them
 * back and fetches the device id; initView wires the inputs and, for binding, reshapes the layout.
 * Submitting checks the fields the mode needs. SMS login is sent directly; the other modes first
 * request a public key, and its callback picks the login, register or bind call from flag. Each
 * success stores the returned token, fetches member info with it, passes the user to
 * LoginOrOutUtil, broadcasts a refresh and closes the dialog.
 */
package com.nordetra.fsapplication.dialog;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.bean.LoginBean;
import com.nordetra.fsapplication.bean.UserBean;
import com.nordetra.fsapplication.bean.WxQQBean;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.GlideUtil;
import com.nordetra.fsapplication.util.LoginOrOutUtil;
import com.nordetra.fsapplication.util.PhoneUtil;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.TimeVeryCodeUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.widget.PreventClickMoreListener;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 底部的登陆和注册Dialog
 */
public class RegisterDialog extends BaseDialog {

    private static final String TAG = "RegisterDialog";

    /**
     * Phone, password and code are copied from the inputs on each accepted submit, so that
     * getPublicKeyCallBack, which runs later, sends the values as they were at submit time.
     */
    private String mPassword;
    private String mMobile;
    private String mInvitationCode;
    /**
     * Key returned by a successful send-code request. It stays null until a send succeeds; SMS
     * login refuses to submit without it, and register and bind send it along with the code.
     */
    private String mCheckCodeKeyId;
    /**
     * Current mode, one of the LOGIN_* constants. It is set from the arguments, changed by the
     * toggle link and by isToRegister, and read again when the public-key response arrives.
     */
    private String flag;
    private String mVeryCode;
    /**
     * Third-party profile, set only when the dialog was built by newInstanceWxQQ; the binding mode
     * reads its avatar, openid and nickname.
     */
    private WxQQBean mWxQQBean;
    /**
     * Read once in onCreate and sent with the public-key, login, register and bind requests.
     */
    private String mDeviceID;
    private LinearLayout mLinearToRegister;

    private TextView mTextDescribe;
    private ImageView mImageHead;
    private View mViewLine;
    private RelativeLayout mRelayoutInputVeryCode;
    private RelativeLayout mRelayoutInputPassword;
    private TextView mTextGetVeryCode;
    private TextView mTextOtherLogin;
    private TextView mTextLoginRegister;
    /**
     * Countdown bound to the send-code label; built in initView and cancelled in onDestroyView.
     */
    private TimeVeryCodeUtil mTimeVeryCodeUtil;
    private LinearLayout mLinearInvite;
    /**
     * Token from the latest successful login, register or bind response; it is attached to the
     * member data once member info arrives.
     */
    private String mToken;

    /**
     * Carries only the mode, so mWxQQBean stays null. The binding modes need newInstanceWxQQ
     * instead, because isBindPhone and the bind requests read the profile.
     */
    public static RegisterDialog newInstance(String flag) {
        RegisterDialog dialog = new RegisterDialog();
        Bundle args = new Bundle();
        args.putString(AppConstants.BUNDLE_ONE, flag);
        dialog.setArguments(args);
        return dialog;

    }

    /**
     * Stores the mode under the first key and the profile under the second; used for the QQ and
     * WeChat binding modes.
     */
    public static RegisterDialog newInstanceWxQQ(String flag, WxQQBean wxQQBean) {
        RegisterDialog dialog = new RegisterDialog();
        Bundle args = new Bundle();
        args.putString(AppConstants.BUNDLE_ONE, flag);
        args.putSerializable(AppConstants.BUNDLE_TWO, wxQQBean);
        dialog.setArguments(args);
        return dialog;

    }

    @Override
    public int getLayout() {
        return R.layout.popup_register;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog built without arguments keeps flag null, so no submit branch in initView
        // matches it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            flag = arguments.getString(AppConstants.BUNDLE_ONE);
            mWxQQBean = (WxQQBean) arguments.getSerializable(AppConstants.BUNDLE_TWO);
        }

        mDeviceID = PhoneUtil.getDeviceId(mContext);
    }

    @Override
    public void onDestroyView() {
        if (mTimeVeryCodeUtil != null) {
            mTimeVeryCodeUtil.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void initView(View view) {

        ImageView imageBack = view.findViewById(R.id.image_back);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissDialog();
            }
        });

        mTextDescribe = view.findViewById(R.id.tv_describe);
        mImageHead = view.findViewById(R.id.image_head);
        mViewLine = view.findViewById(R.id.view_line);
        mRelayoutInputVeryCode = view.findViewById(R.id.rl_input_verycode);
        mRelayoutInputPassword = view.findViewById(R.id.rl_input_password);
        mLinearInvite = view.findViewById(R.id.ll_invite);
        mLinearToRegister = view.findViewById(R.id.ll_to_register);
        mLinearToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isToRegister();
            }
        });

        mTextGetVeryCode = view.findViewById(R.id.tv_send_verify_code);   //获取验证码

        final EditText mEditPhone = view.findViewById(R.id.edit_phone);
        final EditText mEditVeryCode = view.findViewById(R.id.edit_verycode);
        final EditText mEditPassword = view.findViewById(R.id.edit_password);
        final EditText mEditInviteCode = view.findViewById(R.id.edit_inviteCode);

        mTextLoginRegister = view.findViewById(R.id.tv_login_register);
        mTextOtherLogin = view.findViewById(R.id.tv_other_login);

        // 60000 ms in total with 1000 ms ticks, giving 60 one-second steps on the send-code label.
        mTimeVeryCodeUtil = new TimeVeryCodeUtil(mContext, 60000, 1000, mTextGetVeryCode);

        mTextGetVeryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = UIHelper.getText(mEditPhone);
                // With a blank phone only a toast shows. Otherwise the countdown starts before the
                // request is sent, whatever that request's result turns out to be.
                if (StringUtil.isNoNullOrNoBlank(phone)) {
                    //获取验证码
                    mTimeVeryCodeUtil.start();
                    FocusApi.getVeryCode(phone, getVeryCodeCallBack);
                } else {
                    UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_phone));
                }
            }
        });


        //登录
        mTextLoginRegister.setOnClickListener(new PreventClickMoreListener(3000) {
            @Override
            protected void onSingleClick() {
                // All three inputs are read on every accepted click, even when their rows are
                // hidden. Each branch checks only the fields its mode uses, and it stops at the
                // first blank one.
                mMobile = UIHelper.getText(mEditPhone);
                mVeryCode = UIHelper.getText(mEditVeryCode);
                mPassword = UIHelper.getText(mEditPassword);

                // Password login and registration both go through getPublicKey first. The actual
                // request is chosen later in getPublicKeyCallBack, from the flag as it is then.
                if (AppConstants.LOGIN_WITH_PASSWORD.equals(flag)) {
                    if (!StringUtil.isNoNullOrNoBlank(mMobile)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_phone));
                    } else if (!StringUtil.isNoNullOrNoBlank(mPassword)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_password));
                    } else {
                        FocusApi.getPublicKey(mDeviceID, getPublicKeyCallBack);
                    }
                } else if (AppConstants.LOGIN_WITH_VERYCODE.equals(flag)) {
                    if (!StringUtil.isNoNullOrNoBlank(mMobile)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_phone));
                    } else if (!StringUtil.isNoNullOrNoBlank(mVeryCode)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_verycode));
                    } else if (StringUtil.isNoNullOrNoBlank(mCheckCodeKeyId)) {
                        FocusApi.loginWithCheckCode(mMobile, mVeryCode, mCheckCodeKeyId, mDeviceID, loginVeryCodeCallBack);
                    } else {
                        UIHelper.showToast(mContext, "验证码错误");
                    }
                } else if (AppConstants.LOGIN_REGISTER.equals(flag)) {
                    if (!StringUtil.isNoNullOrNoBlank(mMobile)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_phone));
                    } else if (!StringUtil.isNoNullOrNoBlank(mVeryCode)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_verycode));
                    } else if (!StringUtil.isNoNullOrNoBlank(mPassword)) {
                        UIHelper.showToast(mContext, mContext.getResources().getString(R.string.input_password));
                    } else {
                        // The invite code is read only for registration and binding, and it is not
                        // validated, so it may be blank.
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

        //点击切换帐号密码登录或者验证码登录
        mTextOtherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches only between password and SMS-code login. Any other flag falls to the
                // else branch and becomes password mode, but register and bind hide this link.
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

        // Only the binding modes change the layout at start. For the password and SMS modes,
        // initView changes no visibility, so the layout's own defaults apply until the user
        // toggles.
        if (AppConstants.LOGIN_SHOW_QQ_BINDING.equals(flag) || AppConstants.LOGIN_SHOW_WX_BINDING.equals(flag)) {
            isBindPhone();
        }

    }

    /**
     * 跳转到注册
     */
    private void isToRegister() {
        // Changing flag also changes which call getPublicKeyCallBack makes. The toggle link and
        // the register link are hidden, so this dialog can't leave register mode.
        flag = AppConstants.LOGIN_REGISTER;
        mTextDescribe.setText("用户注册");

        mViewLine.setVisibility(View.VISIBLE);
        mTextGetVeryCode.setVisibility(View.VISIBLE);
        mRelayoutInputVeryCode.setVisibility(View.VISIBLE);
        mRelayoutInputPassword.setVisibility(View.VISIBLE);

        mTextOtherLogin.setVisibility(View.GONE);

        mTextLoginRegister.setText("注册");
        mLinearInvite.setVisibility(View.VISIBLE);
        mLinearToRegister.setVisibility(View.GONE);
    }

    /**
     * 绑定手机号
     */
    private void isBindPhone() {
        // Needs mWxQQBean, which only newInstanceWxQQ supplies. It shows the profile avatar as a
        // circle and shows only the phone and code inputs.
        mTextDescribe.setText("绑定手机号");
        mImageHead.setVisibility(View.VISIBLE);
        mViewLine.setVisibility(View.VISIBLE);
        mTextGetVeryCode.setVisibility(View.VISIBLE);
        mRelayoutInputVeryCode.setVisibility(View.VISIBLE);
        mRelayoutInputPassword.setVisibility(View.GONE);
        mTextOtherLogin.setVisibility(View.GONE);
        mLinearInvite.setVisibility(View.GONE);
        mLinearToRegister.setVisibility(View.GONE);
        GlideUtil.loadImageInCircle(mContext, mWxQQBean.getHeadimgurl(), mImageHead);
    }

    //获取验证码
    private BaseCallback<LoginBean> getVeryCodeCallBack = new BaseCallback<LoginBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }

        @Override
        public void onSuccess(Response response, LoginBean bean) {

            // Only code 0 stores the key and confirms the send; any other code from the server is
            // dropped with no toast.
            if (bean != null && bean.getCode() == 0) {
                UIHelper.showToast(mContext, "发送成功");
                mCheckCodeKeyId = bean.getData().getCheckCodeKeyId();
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }
    };

    /**
     * Common second step after a login, register or bind succeeds: member info is fetched with the
     * new token, and memberInfoCallBack completes the login.
     */
    private void loginOrRegisterSuccess(String mToken) {
        FocusApi.getMemberInfo(mToken, memberInfoCallBack);
    }


    //获取公钥后再登录或注册
    private final BaseCallback<LoginBean> getPublicKeyCallBack = new BaseCallback<LoginBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }

        @Override
        public void onSuccess(Response response, LoginBean bean) {

            // A null bean, a non-zero code or missing data stops here with a toast. SMS-code login
            // never reaches this callback.
            if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
                UIHelper.showToast(mContext, "登录失败");
            } else {
                bean.getData().getPublicKey();

                // flag is read when the response arrives, while the phone, code and password are
                // the values captured at submit. The QQ and WeChat binds reuse
                // registerPhoneCallBack, so both end in the same token handling as registration.
                if (AppConstants.LOGIN_WITH_PASSWORD.equals(flag)) {
                    FocusApi.loginWithPassword(mMobile, mPassword, mDeviceID, loginPassCallBack);
                } else if (AppConstants.LOGIN_REGISTER.equals(flag)) {
                    FocusApi.registerPhone(mMobile, mVeryCode, mCheckCodeKeyId, mPassword, mInvitationCode, mDeviceID, registerPhoneCallBack);
                } else if (AppConstants.LOGIN_SHOW_QQ_BINDING.equals(flag)) {
                    FocusApi.qqRegister(mMobile, mVeryCode, mCheckCodeKeyId, mWxQQBean.getOpenid(), mWxQQBean.getHeadimgurl(), mWxQQBean.getNickname(), mDeviceID, registerPhoneCallBack);
                } else if (AppConstants.LOGIN_SHOW_WX_BINDING.equals(flag)) {
                    FocusApi.wxRegister(mMobile, mVeryCode, mCheckCodeKeyId, mWxQQBean.getOpenid(), mWxQQBean.getHeadimgurl(), mWxQQBean.getNickname(), mDeviceID, registerPhoneCallBack);
                }
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }
    };

    private final BaseCallback<LoginBean> loginVeryCodeCallBack = new BaseCallback<LoginBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }

        @Override
        public void onSuccess(Response response, LoginBean bean) {
            // Code 0 passes the returned token on to the member info lookup; anything else shows a
            // generic login-failed toast.
            if (bean == null || bean.getCode() != 0) {
                UIHelper.showToast(mContext, "登录失败");
            } else {

                mToken = bean.getData().getToken();
                loginOrRegisterSuccess(mToken);
            }

        }

        @Override
        public void onError(Response response, int code, Exception e) {

        }
    };

    //帐号密码登录
    private final BaseCallback<LoginBean> loginPassCallBack = new BaseCallback<LoginBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {

        }

        @Override
        public void onSuccess(Response response, LoginBean bean) {
            // A non-zero code shows the server's message, while a null bean does nothing.
            if (bean != null) {
                if (bean.getCode() == 0) {
                    mToken = bean.getData().getToken();
                    loginOrRegisterSuccess(mToken);
                } else {
                    UIHelper.showToast(mContext, bean.getMsg());
                }
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {

        }
    };

    //获取用户信息
    private final BaseCallback<UserBean> memberInfoCallBack = new BaseCallback<UserBean>() {
        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }

        @Override
        public void onSuccess(Response response, UserBean bean) {

            if (bean != null) {
                if (bean.getCode() == 0) {
                    UserBean.DataBean dataBean = bean.getData();
                    // The token from the earlier login or register response is set on the member
                    // data before it is handed to LoginOrOutUtil.
                    dataBean.setToken(mToken);
                    LoginOrOutUtil.loginSuccess(dataBean);
                    Intent intent = new Intent();
                    intent.setAction(AppConstants.REFRESH_USER_INFO);
                    mContext.sendBroadcast(intent);//广播通知刷新用户信息

                    UIHelper.showToast(mContext, "登录成功");
                    // The dialog closes only after member info succeeds. A failure at this step
                    // leaves it open with a toast.
                    disMissDialog();

                } else {
                    UIHelper.showToast(mContext, bean.getMsg());
                }
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }
    };

    /**
     * Shared by phone registration and the QQ and WeChat binds. On code 0 the returned token goes
     * to loginOrRegisterSuccess, so the new or bound account is logged in at once; otherwise the
     * server's message is shown.
     */
    private final BaseCallback<LoginBean> registerPhoneCallBack = new BaseCallback<LoginBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }

        @Override
        public void onSuccess(Response response, LoginBean bean) {
            if (bean != null) {
                if (bean.getCode() == 0) {
                    mToken = bean.getData().getToken();

                    loginOrRegisterSuccess(mToken);
                } else {
                    UIHelper.showToast(mContext, bean.getMsg());
                }
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            UIHelper.showToast(mContext, mContext.getResources().getString(R.string.failure));
        }
    };
}
