package com.nordetra.fsapplication.mvp.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import cn.markmjw.platform.QQManager
import cn.markmjw.platform.WechatManager
import cn.markmjw.platform.login.AuthResult
import cn.markmjw.platform.login.qq.QQLoginHandler
import cn.markmjw.platform.login.wechat.WechatLoginHandler
import cn.markmjw.platform.login.weibo.WeiboLoginHandler
import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.activities.BaseActivity
import com.nordetra.fsapplication.mvp.entity.ImgCodeEntiy
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.entity.SubUserInfo
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.repository.BaseRepository
import com.nordetra.fsapplication.util.AppUtil
import com.nordetra.fsapplication.util.SMSReceiver
import com.nordetra.fsapplication.util.UmAnalytics
import com.tencent.mm.opensdk.modelmsg.SendAuth
import me.jessyan.art.base.BaseApplication
import me.jessyan.art.utils.TinyPref
import org.simple.eventbus.Subscriber

class LoginViewModel(val mRepository: BaseRepository) : BaseViewModel() {
    private val codeValiditySeconds = 60
    private var smsReceiver: SMSReceiver? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Returning true registers this ViewModel on the event bus, which is how onEvent receives the
     * WeChat auth response.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    val countdownText = MutableLiveData<String>()
    val userLiveData = MutableLiveData<User>()
    val registerUserLiveData = MutableLiveData<User>()
    val imageCodeLiveData = MutableLiveData<ImgCodeEntiy?>()
    val sessionIdLiveData = MutableLiveData<String?>()
    val codeSessionIdLiveData = MutableLiveData<String?>()

    val openLoginLiveData = MutableLiveData<Any>()
    val subUserLiveData = MutableLiveData<SubUserInfo?>()


    fun fetchImageCode() {
        launchGo({ imageCodeLiveData.o(mRepository.getImageCode()) })
    }

    //检查注册  判断用户是否存在
    fun checkRegister(params: HashMap<String, String>) {
        launchOnlyResult({ mRepository.checkRegister(params) }, { it ->
            sessionIdLiveData.o(it.sessionid)
        }, complete = {}, isShowLoading = true, timeOut = 2)
    }

    private fun unregisterSmsReceiver() {
        if (smsReceiver != null) {
            BaseApplication.getInstance().applicationContext.unregisterReceiver(smsReceiver)
            // Clearing the field makes a second call a no-op instead of unregistering twice.
            smsReceiver = null
        }
    }

    fun startCountdown(finishStr: String, onTickStr: String) {
        // The total is 1000 * 60 = 60000 ms with one tick per 1000 ms.
        countDownTimer = object : CountDownTimer((1000 * codeValiditySeconds).toLong(), 1000) {
            override fun onFinish() {
                countdownText.o(finishStr)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59400 ms left shows "59 " followed by onTickStr.
                countdownText.o("${millisUntilFinished / 1000} $onTickStr")
            }
        }.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops ticks from posting to countdownText after the ViewModel is cleared.
        countDownTimer?.cancel()
        unregisterSmsReceiver()
    }

    @Subscriber //微信登录回调
    fun onEvent(response: SendAuth.Resp?) {
        // mWechatHandler is lateinit, so loginWechat must have run before a SendAuth.Resp arrives;
        // otherwise reading it throws UninitializedPropertyAccessException.
        mWechatHandler.handleResponse(response)
    }

    /**
     * 手机登录
     */
    fun loginByPhone(
            phone: String,
            password: String,
            validCode: String,
            codeSessionId: String) {

        launchOnlyResult({
            // The value stored under this key is sent with the login as jiguangId.
            val jiguangId = TinyPref.getInstance().getString("foshan_key_jiguang_registerid")
            mRepository.loginByPhonePasswordWithSms(phone,
                    password,
                    jiguangId,
                    validCode,
                    codeSessionId)
        }, {
            userLiveData.o(it)
            UmAnalytics.trackLoginSuccess(TypeEnum.UmLoginType.PHONE)
        }, {
            // Posting null lets observers of userLiveData react to the failure.
            userLiveData.o(null)
            UmAnalytics.trackLoginFailed(it.message)
        },
                timeOut = 15,
                isShowLoading = true
        )
    }

    fun sendSms(phone: HashMap<String, String>) {
        launchOnlyResult({
            mRepository.sendSms(phone)
        }, {
            // Both sendSms and checkRegister post to sessionIdLiveData, so observers cannot tell
            // which call produced a value.
            sessionIdLiveData.o(it.sessionid)
        }, complete = {}, isShowLoading = true)
    }

    fun loginBySms(params: HashMap<String, String>) {
        launchOnlyResult({ mRepository.smsLogin(params) }, { it ->
            userLiveData.o(it)
            UmAnalytics.trackLoginSuccess(TypeEnum.UmLoginType.PHONE)
        }, {
            // A failed SMS login fetches a fresh image code, so the user retries with a new one.
            fetchImageCode()
            UmAnalytics.trackLoginFailed(it.message)
        }, {}, isShowLoading = true, timeOut = 3)
    }

    //第三方登录
    fun loginByThird(result: AuthResult) {
        launchOnlyResult({
            var params = hashMapOf<String, String>()
            // The server receives the platform as the string form of result.from.
            params["platform"] = result.from.toString()
            params["openid"] = result.id
            params["access_token"] = result.accessToken
            params["devID"] = AppUtil.getReqDeviceId()
            mRepository.loginByThird(params)
        }, {
            // The safe call passes a null result through unchanged and only marks a returned user
            // as third-party.
            userLiveData.o(it?.apply { isThird = true })
            UmAnalytics.trackLoginSuccess(TypeEnum.UmLoginType.getTypeFromThird(result.from))
        }, {
            userLiveData.o(null)
            UmAnalytics.trackLoginFailed(it.message)
        }, isShowLoading = true)
    }

    private lateinit var mWechatHandler: WechatLoginHandler
    private lateinit var qqHandler: QQLoginHandler
    private lateinit var weiboLoginHandler: WeiboLoginHandler


    open fun loginQQ(activity: BaseActivity) {
        var isInstall = QQManager.isInstalled(activity)
        if (isInstall) {
            this.qqHandler = QQLoginHandler(activity)
            // Only the auth result is needed, since loginByThird sends just the openid and access
            // token.
            qqHandler.setRequestUserInfo(false)
            qqHandler.login(activity, ::loginStatus)
        } else {
            showToastStr.o(SingleEvent("QQ应用未安装"))
        }
    }

    open fun loginWechat(activity: BaseActivity) {
        val wechatManager = WechatManager.getInstance(activity)
        var isInstall = wechatManager.isInstalled
        if (isInstall) {
            mWechatHandler = WechatLoginHandler(activity)
            mWechatHandler.setRequestUserInfo(false)
            mWechatHandler.login(::loginStatus)
        } else {
            showToastStr.o(SingleEvent("未安装微信"))
        }
    }

    /**
     * Unlike QQ and WeChat, Weibo login starts without checking that an app is installed.
     */
    fun loginWeibo(activity: BaseActivity) {
        weiboLoginHandler = WeiboLoginHandler()
        weiboLoginHandler.setRequestUserInfo(false)
        weiboLoginHandler.login(activity, ::loginStatus)
    }

    /**
     * 登陆结果
     */
    fun loginStatus(status: Int, data: Any?) {
        // Status 2 shows the loading indicator, 3 hands an AuthResult to the server login, and 0,
        // 1, 4, 5 and 6 hide it. Any other code changes nothing.
        launchViewScope({
            // status codes reported by the platform login handlers
            when (status) {
                0 -> {
                    showLoading.o(SingleEvent(false))
                }

                1, 4, 5, 6 -> {
                    showLoading.o(SingleEvent(false))
                }

                2 -> {
                    showLoading.o(SingleEvent(true))
                }

                // A status of 3 without an AuthResult only hides loading, so no server login is
                // attempted.
                3 -> {
                    if (data is AuthResult) {
                        loginByThird(data)
                    } else {
                        showLoading.o(SingleEvent(false))
                    }
                }
            }
        })
    }


    fun subLogin(username: String, password: String) {
        launchYDCBOnlyResult({
            mRepository.subLogin(username, password)
        }, {
            subUserLiveData.o(it)
        }, {
            subUserLiveData.o(null)
        }, {}, true, 16)
    }

    fun register(sessionid: String,
                 phoneNumber: String, verCode: String, name: String, password: String, gender: String) {
        // Passwords shorter than six characters are rejected locally and no request is sent.
        if (password.length < 6) {
            showToastStr.o(SingleEvent("请输入最少六位密码"))
            return
        }
        launchOnlyResult({
            val map = CommonParam()
            map.put("phone", phoneNumber)
            map.put("nickname", name)
            map.put("sessionid", sessionid)
            map.put("code", verCode)
            map.put("pwd", password)
            map.put("gender", gender)
            mRepository.userRegister(map)
        }, {
            registerUserLiveData.o(it)
            showToastStr.o(SingleEvent("注册成功"))
            UmAnalytics.trackRegisterSuccess(TypeEnum.UmLoginType.PHONE)
        }, complete = {}, isShowLoading = true, timeOut = 2)
    }

}
