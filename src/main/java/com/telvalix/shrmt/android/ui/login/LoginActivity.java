/*
 * Login screen offering SMS verification code login and QQ or WeChat sign-in through Umeng. Click
 * commands in ClickViewModel either call the LoginViewModel or start a Umeng login, and
 * third-party results come back as LiveEventBus events, which are forwarded to the view model as
 * QQ or WeChat login requests once the phone device id permission is granted. The activity then
 * reacts to view model LiveData: a login bean opens the phone binding screen and closes this one,
 * a name request opens a dialog for a user name, and a success signal closes that dialog.
 * onActivityResult hands results to UMShareAPI so the Umeng authorization flow can finish.
 */
package com.telvalix.shrmt.android.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.socialize.UMShareAPI;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.mine.MineModifyNameDialog;
import com.telvalix.shrmt.databinding.ActivityLoginBinding;
import com.telvalix.traffic.TrafficUtils;
import com.telvalix.umeng.UmengLogin;
import com.telvalix.umeng.UmengUtils;
import com.telvalix.umeng.bean.UmengLoginBean;

/**
 * <pre>
 *     @desc   : 登录界面
 * </pre>
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    /**
     * Set only when modifyUserName fires, with a new dialog each time; the modifyUserNameSuccess
     * observer dismisses whichever instance was created last.
     */
    private MineModifyNameDialog mMineModifyNameDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result of the QQ or WeChat authorization activity started from this
        // screen to deliver its login callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeTitleBar.includeStatusBar.viewStatusBar;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return true;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginViewModel initViewModel() {
        // Scoped to this activity through the app-wide factory; LoginBindingPhoneActivity uses the
        // same view model class but gets its own instance.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(LoginViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.setClickViewModel(new ClickViewModel());
    }

    /**
     * 这里监听LiveEventBus发来的第三方登录事件
     */
    @Override
    protected void initLiveEventBus() {
        super.initLiveEventBus();

        // Null beans are ignored. The login request waits for the permission callback, while the
        // traffic event below is logged at once, whether or not the permission is granted.
        LiveEventBus.get("UMENG_LOGIN_SUCCESS", UmengLoginBean.class).observe(this, bean -> {
            if (bean != null) {
                AndPermissionUtils.phoneDeviceId(thisActivity, new AndPermissionAction() {
                    @Override
                    public void onGranted() {
                        // A type other than QQ or WeChat sends no request but still has its user
                        // id logged.
                        if (bean.getType() == UmengLoginBean.SHARE_TYPE.QQ) {
                            mViewModel.requestQQLogin(bean);
                        } else if (bean.getType() == UmengLoginBean.SHARE_TYPE.WEI_XIN) {
                            mViewModel.requestWeChatLogin(bean);
                        }
                        LogUtils.i(TAG, bean.getUserId());
                    }
                });

                if (bean.getType() == UmengLoginBean.SHARE_TYPE.QQ) {
                    TrafficUtils.event("", "QQ登录");
                } else if (bean.getType() == UmengLoginBean.SHARE_TYPE.WEI_XIN) {
                    TrafficUtils.event("", "微信登录");
                }
            }
        });

        // A failure only shows a toast naming the app that may be missing; other types are
        // ignored.
        LiveEventBus.get("UMENG_LOGIN_FAILED", UmengLoginBean.class).observe(this, bean -> {
            if (bean != null) {
                if (bean.getType() == UmengLoginBean.SHARE_TYPE.QQ) {
                    showLongToast("登录失败，请检查是否安装QQ");
                } else if (bean.getType() == UmengLoginBean.SHARE_TYPE.WEI_XIN) {
                    showLongToast("登录失败，请检查是否安装微信");
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Hands the third-party login bean to the phone binding screen and finishes, so going back
        // from binding does not return to this login screen.
        mViewModel.observableUmengLoginBean.observe(this, new Observer<UmengLoginBean>() {
            @Override
            public void onChanged(UmengLoginBean bean) {
                LoginBindingPhoneActivity.startRmShBindingPhoneActivity(thisActivity, bean);
                finish();
            }
        });

        mViewModel.modifyUserName.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                mMineModifyNameDialog = MineModifyNameDialog.newInstance(thisActivity);
                // Each dialog gets its own observer that removes itself after the first value, so
                // one answer is handled per dialog: CLOSE ends login through loginFinish, any
                // other string is sent as the new user name.
                mMineModifyNameDialog.singleLiveEventName.observe(thisActivity, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if ("CLOSE".equals(s)) {
                            mViewModel.loginFinish();
                        } else {
                            mViewModel.requestModifyUserInfo(s);
                        }
                        mMineModifyNameDialog.singleLiveEventName.removeObserver(this);
                    }
                });
                mMineModifyNameDialog.show();
            }
        });

        mViewModel.modifyUserNameSuccess.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                mMineModifyNameDialog.dismiss();
            }
        });
    }


    public class ClickViewModel {

        /**
         * 返回上一页
         */
        public BindingCommand onClickBack = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                thisActivity.finish();
            }
        });

        /**
         * 登录
         */
        public BindingCommand onClickLogin = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Starts the code login with no arguments, then hides the keyboard so the result
                // is not hidden behind it.
                mViewModel.requestVerificationCodeLogin();

                KeyboardUtils.hideSoftInput(thisActivity);
            }
        });

        public BindingCommand onClickSwitchLoginMode = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });

        /**
         * 获取验证码
         */
        public BindingCommand onClickGetVerificationCode = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                mViewModel.requestGetVerificationCode();

                KeyboardUtils.hideSoftInput(thisActivity);
            }
        });

        /**
         * QQ登录
         */
        public BindingCommand onClickQQLogin = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // The login result is not handled here; this screen reacts to it only through the
                // UMENG_LOGIN_SUCCESS and UMENG_LOGIN_FAILED events observed in initLiveEventBus.
                UmengUtils.deleteOauth(thisActivity);
                UmengLogin.newInstance(thisActivity).qqLogin();

                KeyboardUtils.hideSoftInput(thisActivity);
            }
        });

        /**
         * 微信登录
         */
        public BindingCommand onClickWeChatLogin = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                UmengUtils.deleteOauth(thisActivity);
                UmengLogin.newInstance(thisActivity).weixinLogin();

                KeyboardUtils.hideSoftInput(thisActivity);
            }
        });

        /**
         * 用户协议
         */
        public BindingCommand onClickUserAgreement = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                WebBundleData webBundleData = new WebBundleData();
                webBundleData.setTitle("用户服务协议");
                webBundleData.setDisplayTitleImage(false);
                webBundleData.setDisplayBottomMenu(false);
                // Opens the agreement in the in-app web view with just the given title, without
                // the title image or bottom menu, and logs a traffic event for it.
                webBundleData.setUrl(getString(R.string.user_protocol_url));
                WebViewActivityUtils.startWebViewActivity(thisActivity, webBundleData);

                TrafficUtils.event("", "用户协议");
            }
        });

    }

}
