/*
 * Drives the phone login screen: it validates the entered mobile number and code, requests an SMS
 * code with a 60-step countdown on the button, and signs the user in by code, by QQ or WeChat id,
 * or by binding a phone to a QQ or WeChat account. Each successful sign-in saves the token, adds
 * it as a request header through loginSuccess, and fetches the profile with requestUserInfo. The
 * profile then either completes the login through loginFinish or fires modifyUserName, after which
 * requestModifyUserInfo finishes it. Code login and binding need the serial stored by a successful
 * requestGetVerificationCode.
 */
package com.telvalix.shrmt.android.ui.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telvalix.common.android.api.protocol.TokenVo;
import com.telvalix.common.android.api.protocol.UserVo;
import com.telvalix.common.android.api.protocol.VerificationCodeVo;
import com.telvalix.common.entity.UserEntity;
import com.telvalix.common.utils.JPushUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;
import com.telvalix.mvvm.base.BaseViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.ApiManager;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.traffic.TrafficUtils;
import com.telvalix.umeng.bean.UmengLoginBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.regex.Pattern;

public class LoginViewModel extends BaseViewModel<RepositoryModel> {

    // 验证码序列号
    private String verificationCodeSerial;

    /**
     * Set when the countdown subscribes and disposed in onCleared, so ticks stop updating the
     * button text once this ViewModel is cleared; null until the first code request passes
     * validation.
     */
    private Disposable countDownDisposable;

    /**
     * Phone number input shared by the code request, code login and both binding flows, each of
     * which checks it against the same mobile-number pattern.
     */
    public ObservableField<String> observableUserAccount = new ObservableField<>();
    /**
     * Despite its name, holds the SMS verification code typed by the user, which is sent as the
     * code in login and binding requests.
     */
    public ObservableField<String> observableUserPassword = new ObservableField<>();
    /**
     * Button label; replaced by the remaining-seconds text during the countdown and restored to
     * this initial text when the countdown completes.
     */
    public ObservableField<String> observableCountdownValue = new ObservableField<>("获取验证码");
    /**
     * Set to false when the countdown subscribes and back to true on completion, so the code
     * button stays disabled while the countdown runs.
     */
    public ObservableBoolean isEnabled = new ObservableBoolean(true);
    public ObservableBoolean isLoginSwitchMode = new ObservableBoolean(true);

    //第三方登录信息打包
    public SingleLiveEvent<UmengLoginBean> observableUmengLoginBean = new SingleLiveEvent<>();
    /**
     * Fired with no value when the fetched profile requires a user name change; loginFinish is not
     * called from requestUserInfo in that case.
     */
    public SingleLiveEvent<Void> modifyUserName = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> modifyUserNameSuccess = new SingleLiveEvent<>();

    public LoginViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    public void requestGetVerificationCode(){
        // Empty or null input stops here with a toast; no countdown starts and no request is sent.
        if (TextUtils.isEmpty(observableUserAccount.get())) {
            showLongToast("请输入手机号!");
            return;
        } else if (!Pattern.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$",observableUserAccount.get())) {
            showLongToast("请输入正确的手机号!");
            return;
        } else {
            // The countdown starts as soon as the number is valid, before the code request below
            // is sent; the first lambda disables the button when the countdown subscribes.
            RxjavaUtis.countDown(60, disposable -> isEnabled.set(false), new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                    countDownDisposable = d;
                }

                @Override
                public void onNext(Object o) {
                    // Each emitted value is shown as the remaining seconds, e.g. 42 becomes
                    // "剩余42秒".
                    observableCountdownValue.set("剩余" + o + "秒");
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // Completion re-enables the button and restores its label so a new code can be
                    // requested.
                    isEnabled.set(true);
                    observableCountdownValue.set("获取验证码");
                }
            });
        }

        // Reached only after validation passes; the returned LiveData is observed with the
        // screen's lifecycle provider.
        model.postVerificationCode(observableUserAccount.get()).observe(getLifecycleProvider(), new androidx.lifecycle.Observer<ResponseResult<VerificationCodeVo>>() {
            @Override
            public void onChanged(ResponseResult<VerificationCodeVo> result) {

                // The start notification is ignored; only the final result is handled.
                if(result.isRequestStart()){
                    return;
                }

                if(result.isSuccess()){
                    // The serial from a successful response is what later login and binding calls
                    // send with the code; a failed request leaves any earlier serial in place.
                    verificationCodeSerial = result.getData().getSerialCode();
                    showLongToast("已发送验证码，请注意查收。");
                    LogUtils.i("result","获取验证码成功");
                }else {
                    showLongToast(result.getMsg());
                }
            }
        });
    }

    public void requestVerificationCodeLogin(){
        // A blank phone, a pattern mismatch, an empty code, or no serial from a successful code
        // request each stop with a toast before the loading dialog is shown.
        if(StringUtils.isBlank(observableUserAccount.get())) {
            showLongToast("请输入手机号!");
            return;
        }
        if (!Pattern.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$",observableUserAccount.get())) {
            showLongToast("请输入正确的手机号!");
            return;
        }
        if(StringUtils.isEmpty(observableUserPassword.get())) {
            showLongToast("请输入验证码!");
            return;
        }
        if(StringUtils.isEmpty(verificationCodeSerial)) {
            showLongToast("无效的验证码，请重新请求!");
            return;
        }
        showLoadingDialog("正在登录...");
        // Sends the phone, the code, the stored serial and the push device id for this
        // application.
        model.postVerificationCodeLogin(observableUserAccount.get(),observableUserPassword.get(),verificationCodeSerial, JPushUtils.getDeviceId(getApplication()))
                .observe(getLifecycleProvider(),new androidx.lifecycle.Observer<ResponseResult<TokenVo>>() {

                    @Override
                    public void onChanged(ResponseResult<TokenVo> result) {
                        if(result.isRequestStart()){
                            return;
                        }
                        if(result.isSuccess()){
                            String token = result.getData().getToken();
                            // The token is saved before loginSuccess, which reads it back through
                            // getAccessToken.
                            model.saveAccessToken(token);
                            loginSuccess();
                        }else {
                            showLongToast(result.getMsg());
                        }

                        // Dismissed whether or not login succeeded; on success requestUserInfo
                        // also dismisses it when its own result arrives.
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 登录成功，获取已登录账号
     */
    private void loginSuccess() {
        // The header is added before requestUserInfo runs, so the profile request carries the new
        // token.
        ApiManager.addTokenHeader(model.getAccessToken());
        requestUserInfo();
    }

    /**
     * 请求用户信息
     */
    public void requestUserInfo() {
        // Reached after every successful token save; the stored token is also passed to the
        // request directly.
        model.postUserInfo(model.getAccessToken()).observe(getLifecycleProvider(), new androidx.lifecycle.Observer<ResponseResult<UserVo>>() {
            @Override
            public void onChanged(ResponseResult<UserVo> result) {
                if(result.isRequestStart()){
                    return;
                }
                if (result.isSuccess()) {
                    // The profile is built and saved before the branch, so it is stored whether or
                    // not a name change is required, and TrafficUtils.setUserId runs only after
                    // that save.
                    UserEntity userEntity = UserEntity.create(result.getData());
                    model.saveUserEntity(userEntity);

                    TrafficUtils.setUserId();

                    // A required name change posts modifyUserName instead of finishing, leaving
                    // the screen open.
                    if (userEntity.isModifyUserName()){
                        modifyUserName.postValue(null);
                    } else {
                        loginFinish();
                    }

                } else {
                    showLongToast(result.getMsg());
                }
                // Runs on both success and failure, closing the dialog opened by code login,
                // binding or the name change.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Reached from both requestUserInfo and requestModifyUserInfo, so both paths end the login in
     * the same way.
     */
    public void loginFinish() {
        // The event carries an empty payload built with no fields; the key string alone identifies
        // it.
        LiveEventBusUtils.postLiveEventBus("LOGIN_SUCCESS",
                new LiveEventBusData.Builder().build());
        LogUtils.i("result","请求了用户信息1");
        finish();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Null when no countdown was ever started, hence the check.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }

    //qq登录
    public void requestQQLogin(UmengLoginBean umengLoginBean){
        // No input checks and no loading dialog here; the third-party user id from the bean is the
        // only value sent.
        model.postQQLogin(umengLoginBean.getUserId()).observe(getLifecycleProvider(), new androidx.lifecycle.Observer<ResponseResult<TokenVo>>() {
            @Override
            public void onChanged(ResponseResult<TokenVo> result) {
                LogUtils.i(TAG,"qq登录");
                if(result.isRequestStart()){
                    return;
                }
                // A token counts only if the result succeeded with data and a non-blank token; on
                // success the method returns before dismissing, leaving that to requestUserInfo.
                if(result.isSuccess() && result != null && result.getData() != null &&
                        StringUtils.isNotBlank(result.getData().getToken())) {
                    model.saveAccessToken(result.getData().getToken());
                    loginSuccess();
                    return;
                }
                // Any other outcome, including a failed request or a blank token, hands the
                // original bean back through observableUmengLoginBean without a toast.
                observableUmengLoginBean.postValue(umengLoginBean);
                dismissLoadingDialog();
            }
        });
    }

    //微信登录
    public void requestWeChatLogin(UmengLoginBean umengLoginBean){
        // Same flow as QQ login, sent to the WeChat login endpoint.
        model.postWeChatLogin(umengLoginBean.getUserId()).observe(getLifecycleProvider(), new androidx.lifecycle.Observer<ResponseResult<TokenVo>>() {
            @Override
            public void onChanged(ResponseResult<TokenVo> result) {
                LogUtils.i(TAG,"微信登录");
                if(result.isRequestStart()){
                    return;
                }
                if(result.isSuccess() && result != null && result.getData() != null &&
                        StringUtils.isNotBlank(result.getData().getToken())) {
                    model.saveAccessToken(result.getData().getToken());
                    loginSuccess();
                    return;
                }
                observableUmengLoginBean.postValue(umengLoginBean);
                dismissLoadingDialog();
            }
        });
    }

    //qq首次账号登录绑定手机号
    public void requestQQBindingPhone(LoginBindPhoneData loginBindPhoneData){
        // The checks mirror code login, so a code must have been requested through this ViewModel
        // first for the serial check to pass.
        if(StringUtils.isBlank(observableUserAccount.get())) {
            showLongToast("请输入手机号!");
            return;
        }
        if (!Pattern.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$",observableUserAccount.get())) {
            showLongToast("请输入正确的手机号!");
            return;
        }
        if(StringUtils.isEmpty(observableUserPassword.get())) {
            showLongToast("请输入验证码!");
            return;
        }
        if(StringUtils.isEmpty(verificationCodeSerial)) {
            showLongToast("无效的验证码，请重新请求!");
            return;
        }
        showLoadingDialog("正在登录...");
        // Besides phone, code and serial, sends the third-party open id, avatar URL and nickname
        // from the binding data.
        model.postQQLoginBinding(observableUserAccount.get(),observableUserPassword.get(),verificationCodeSerial,
                    loginBindPhoneData.getOpenId(), loginBindPhoneData.getAvatarUrl(),loginBindPhoneData.getNickname())
                    .observe(getLifecycleProvider(),
                        new androidx.lifecycle.Observer<ResponseResult<TokenVo>>() {
                            @Override
                            public void onChanged(ResponseResult<TokenVo> result) {
                                if(result.isRequestStart()){
                                    return;
                                }
                                // On success the dialog stays open until requestUserInfo's
                                // callback dismisses it; only failure dismisses here.
                                if(result.isSuccess()){
                                    model.saveAccessToken(result.getData().getToken());
                                    loginSuccess();
                                    LogUtils.i("result","qq绑定成功");
                                }else {
                                    showLongToast(result.getMsg());
                                    dismissLoadingDialog();
                                }
                            }
                        });
    }

    //微信首次账号登录绑定手机号
    public void requestWeChatBindingPhone(LoginBindPhoneData loginBindPhoneData){
        if(StringUtils.isBlank(observableUserAccount.get())) {
            showLongToast("请输入手机号!");
            return;
        }
        if (!Pattern.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$",observableUserAccount.get())) {
            showLongToast("请输入正确的手机号!");
            return;
        }
        if(StringUtils.isEmpty(observableUserPassword.get())) {
            showLongToast("请输入验证码!");
            return;
        }
        if(StringUtils.isEmpty(verificationCodeSerial)) {
            showLongToast("无效的验证码，请重新请求!");
            return;
        }
        showLoadingDialog("正在登录...");
        // Same request shape as QQ binding, sent to the WeChat binding endpoint.
        model.postWeChatLoginBinding(observableUserAccount.get(),observableUserPassword.get(),verificationCodeSerial,
                loginBindPhoneData.getOpenId(), loginBindPhoneData.getAvatarUrl(),loginBindPhoneData.getNickname())
                .observe(getLifecycleProvider(), new androidx.lifecycle.Observer<ResponseResult<TokenVo>>() {
                    @Override
                    public void onChanged(ResponseResult<TokenVo> result) {
                        if(result.isRequestStart()){
                            return;
                        }
                        // As with QQ binding, success leaves the dialog for requestUserInfo to
                        // close.
                        if(result.isSuccess()){
                            model.saveAccessToken(result.getData().getToken());
                            loginSuccess();
                            LogUtils.i("result","微信绑定成功");
                        }else {
                            showLongToast(result.getMsg());
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    public void requestModifyUserInfo(String nickname){

        // Shown with no message, unlike the login flows.
        showLoadingDialog();

        // Only the nickname is sent; the nine other profile fields are passed as null.
        model.postModifyUserInfo(nickname, null,
                null, null,
                null,null,
                null,null,
                null, null)
                .observe(getLifecycleProvider(), new androidx.lifecycle.Observer<ResponseResult>() {
                    @Override
                    public void onChanged(ResponseResult result) {
                        if(result.isRequestStart()){
                            return;
                        }
                        // Success completes the login through loginFinish, which posts
                        // LOGIN_SUCCESS and closes the screen.
                        if (result.isSuccess()) {
                            loginFinish();
                        } else {
                            // A failure leaves the screen open with a short toast; the login is
                            // not finished.
                            showShortToast(result.getMsg());
                        }

                        dismissLoadingDialog();
                    }
                });
    }
}
