/*
 * Screen where a user coming from QQ or WeChat sign-in binds a phone number. It is opened through
 * startRmShBindingPhoneActivity, which copies the login bean's type, user id, avatar URL and user
 * name into a LoginBindPhoneData passed as bundle data. initData reads that data back, and the
 * bind command, after the phone device id permission is granted, sends it to the QQ or WeChat
 * binding request of this screen's LoginViewModel. Verification code requests go to the same view
 * model.
 */
package com.telvalix.shrmt.android.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.KeyboardUtils;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.databinding.ActivityLoginBindphoneBinding;
import com.telvalix.traffic.TrafficUtils;
import com.telvalix.umeng.bean.UmengLoginBean;

/**
 * <pre>
 *     @desc   : 手机号绑定
 * </pre>
 */
public class LoginBindingPhoneActivity extends BaseActivity<ActivityLoginBindphoneBinding, LoginViewModel> {

    /**
     * Filled from the start bundle in initData; the bind command reads its type without a null
     * check, so this screen must be opened through startRmShBindingPhoneActivity.
     */
    private LoginBindPhoneData mLoginBindPhoneData;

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
        return R.layout.activity_login_bindphone;
    }

    @Override
    public LoginViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(LoginViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        // The cast requires the bundle data to be a LoginBindPhoneData; any other object throws
        // ClassCastException here.
        mLoginBindPhoneData = (LoginBindPhoneData) getBundleData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.includeTitleBar.tvTitle.setText("绑定手机号");
        // Exposes the click commands below to the layout's data binding.
        mBinding.setClickViweModel(new ClickViweModel());
    }

    public class ClickViweModel {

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
         * 获取验证码
         */
        public BindingCommand onClickGetVerificationCode = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                mViewModel.requestGetVerificationCode();

                KeyboardUtils.hideSoftInput(thisActivity);

                // Logged on every tap, whether or not the code request succeeds.
                TrafficUtils.event("", "手机号+短信验证码");
            }
        });

        /**
         * 绑定手机号
         */
        public BindingCommand onClickBindingPhone = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Binding is requested only once the permission is granted; a type other than QQ
                // or WeChat sends nothing.
                AndPermissionUtils.phoneDeviceId(thisActivity, new AndPermissionAction() {
                    @Override
                    public void onGranted() {
                        if (mLoginBindPhoneData.getType() == UmengLoginBean.SHARE_TYPE.QQ) {
                            mViewModel.requestQQBindingPhone(mLoginBindPhoneData);
                        } else if (mLoginBindPhoneData.getType() == UmengLoginBean.SHARE_TYPE.WEI_XIN) {
                            mViewModel.requestWeChatBindingPhone(mLoginBindPhoneData);
                        }
                    }
                });
            }
        });

    }

    /**
     * Copies the four fields out of the bean into the bundle data, so the bean must not be null.
     */
    public static void startRmShBindingPhoneActivity(Activity activity, UmengLoginBean umengLoginBean) {
        ActivityUtils.startActivity(activity, LoginBindingPhoneActivity.class, new LoginBindPhoneData(
                umengLoginBean.getType(),
                umengLoginBean.getUserId(),
                umengLoginBean.getUserImgUrl(),
                umengLoginBean.getUserName()));
    }

}
