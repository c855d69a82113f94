/*
 * Backs the login and registration screens: each public method runs a repository call through the
 * BaseViewModel launch helpers and posts the result to a LiveData the UI observes, with login and
 * register outcomes also sent to UmengAnalytics. Third-party login starts in loginQQ, loginWechat
 * or loginWeibo. Each of these passes loginStatus to its handler as the callback, and status 3
 * with an AuthResult goes on to loginByThird. The WeChat response arrives separately through
 * onEvent and is handed to the handler that loginWechat created, so loginWechat must run first.
 * onCleared cancels the countdown timer and unregisters any SMS receiver.
 */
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
import com.nordetra.fsapplication.util.KeyboardUtils
import com.nordetra.fsapplication.util.SMSReceiver
import com.nordetra.fsapplication.util.UmengAnalytics
import com.tencent.mm.opensdk.modelmsg.SendAuth
import me.jessyan.art.base.BaseApplication
import me.jessyan.art.utils.TinyPref
import org.simple.eventbus.Subscriber

class LoginViewModel(val mRepository: BaseRepository) : BaseViewModel() {
    /**
     * Length of the countdown in seconds; startCountdown multiplies it by 1000, giving a 60000 ms
     * timer that ticks once a second.
     */
    private val codeValiditySeconds = 60
    private var smsReceiver: SMSReceiver? = null
    private var countDownTimer: CountDownTimer? = null
    override fun useEventBus(): Boolean {
        return true
    }

    val countdownText = MutableLiveData<String>()
    /**
     * Phone, SMS and third-party login all post here; phone and third-party failures post null, so
     * observers must handle a null user.
     */
    val userLiveData = MutableLiveData<User>()
    val registerUserLiveData = MutableLiveData<User>()
    val imageCodeLiveData = MutableLiveData<ImgCodeEntiy?>()
    val sessionIdLiveData = MutableLiveData<String?>()
    val codeSessionIdLiveData = MutableLiveData<String?>()

    val openLoginLiveData = MutableLiveData<Any>()
    val subUserLiveData = MutableLiveData<SubUserInfo?>()


    fun fetchImageCode() {
        // The LiveData is nullable, so whatever getImageCode returns is posted as is, null
        // included.
        launchGo({ imageCodeLiveData.setValue(mRepository.getImageCode()) })
    }

    //检查注册  判断用户是否存在
    fun checkRegister(params: HashMap<String, String>) {
        // Only the sessionid of the result is kept; sendSms posts to the same LiveData, so
        // whichever call finished last decides the value.
        launchOnlyResult({ mRepository.checkRegister(params) }, { it ->
            sessionIdLiveData.setValue(it.sessionid)
        }, complete = {}, isShowDialog = true, errorCode = 2)
    }

    private fun unregisterSmsReceiver() {
        // The null check and the reset mean that repeated calls unregister the receiver at most
        // once.
        if (smsReceiver != null) {
            BaseApplication.getInstance().applicationContext.unregisterReceiver(smsReceiver)
            smsReceiver = null
        }
    }

    fun startCountdown(finishStr: String, onTickStr: String) {
        // Each call starts a new timer and overwrites this reference, and onCleared cancels only
        // the referenced timer.
        countDownTimer = object : CountDownTimer((1000 * codeValiditySeconds).toLong(), 1000) {
            override fun onFinish() {
                countdownText.setValue(finishStr)
            }

            override fun onTick(millisUntilFinished: Long) {
                // The remaining milliseconds are divided by 1000 with integer division, so 45500
                // ms left shows "45 " followed by onTickStr.
                countdownText.setValue("${millisUntilFinished / 1000} $onTickStr")
            }
        }.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops onTick and onFinish from posting to countdownText after the view model
        // is cleared.
        countDownTimer?.cancel()
        unregisterSmsReceiver()
    }

    @Subscriber //微信登录回调
    fun onEvent(response: SendAuth.Resp?) {
        // mWechatHandler is lateinit, so a SendAuth.Resp that arrives before loginWechat has run on
        // this instance is ignored.
        if (::mWechatHandler.isInitialized) {
            mWechatHandler.handleResponse(response)
        }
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
            // The registration id is read on every attempt, so each login sends the value
            // currently stored.
            val jiguangId = TinyPref.getInstance().getString("foshan_key_jiguang_registerid")
            mRepository.loginByPhonePasswordWithSms(phone,
                    password,
                    jiguangId,
                    validCode,
                    codeSessionId)
        }, {
            userLiveData.setValue(it)
            UmengAnalytics.trackLoginSuccess(TypeEnum.UmLoginType.PHONE)
        }, {
            userLiveData.setValue(null)
            UmengAnalytics.trackLoginFailed(it.message)
        },
                errorCode = 15,
                isShowDialog = true
        )
    }

    fun sendSms(phone: HashMap<String, String>) {
        launchOnlyResult({
            mRepository.sendSms(phone)
        }, {
            sessionIdLiveData.setValue(it.sessionid)
        }, complete = {}, isShowDialog = true)
    }

    fun loginBySms(params: HashMap<String, String>) {
        launchOnlyResult({ mRepository.smsLogin(params) }, { it ->
            userLiveData.setValue(it)
            UmengAnalytics.trackLoginSuccess(TypeEnum.UmLoginType.PHONE)
        }, {
            // An SMS login failure reloads the image code instead of posting null to userLiveData.
            fetchImageCode()
            UmengAnalytics.trackLoginFailed(it.message)
        }, {}, isShowDialog = true, errorCode = 3)
    }

    //第三方登录
    fun loginByThird(result: AuthResult) {
        launchOnlyResult({
            var params = hashMapOf<String, String>()
            // The platform is sent as the string form of result.from, together with the openid,
            // the access token and the device id.
            params["platform"] = result.from.toString()
            params["openid"] = result.id
            params["access_token"] = result.accessToken
            params["devID"] = KeyboardUtils.getDeviceId()
            mRepository.loginByThird(params)
        }, {
            // isThird is set on the returned user before posting; a null result is posted as null.
            userLiveData.setValue(it?.apply { isThird = true })
            UmengAnalytics.trackLoginSuccess(TypeEnum.UmLoginType.getTypeFromThird(result.from))
        }, {
            userLiveData.setValue(null)
            UmengAnalytics.trackLoginFailed(it.message)
        }, isShowDialog = true)
    }

    /**
     * The handlers are kept in fields so they outlive the login call; only mWechatHandler is read
     * again, in onEvent.
     */
    private lateinit var mWechatHandler: WechatLoginHandler
    private lateinit var qqHandler: QQLoginHandler
    private lateinit var weiboLoginHandler: WeiboLoginHandler


    open fun loginQQ(activity: BaseActivity) {
        var isInstall = QQManager.isInstalled(activity)
        if (isInstall) {
            // Every call creates a new handler and replaces the earlier one.
            this.qqHandler = QQLoginHandler(activity)
            qqHandler.setRequestUserInfo(false)
            qqHandler.login(activity, ::loginStatus)
        } else {
            showToastStr.setValue(SingleEvent("QQ应用未安装"))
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
            showToastStr.setValue(SingleEvent("未安装微信"))
        }
    }

    fun loginWeibo(activity: BaseActivity) {
        // Unlike QQ and WeChat, Weibo login makes no installation check first.
        weiboLoginHandler = WeiboLoginHandler()
        weiboLoginHandler.setRequestUserInfo(false)
        weiboLoginHandler.login(activity, ::loginStatus)
    }

    /**
     * 登陆结果
     */
    fun loginStatus(status: Int, data: Any?) {
        // Statuses 0, 1, 4, 5 and 6 hide the loading indicator, 2 shows it, and 3 hands an
        // AuthResult to loginByThird; any other status does nothing.
        launchViewScope({
            // status codes reported by the platform login handlers
            when (status) {
                0 -> {
                    showLoading.setValue(SingleEvent(false))
                }

                1, 4, 5, 6 -> {
                    showLoading.setValue(SingleEvent(false))
                }

                2 -> {
                    showLoading.setValue(SingleEvent(true))
                }

                3 -> {
                    if (data is AuthResult) {
                        loginByThird(data)
                    } else {
                        // Status 3 without an AuthResult only hides the loading indicator.
                        showLoading.setValue(SingleEvent(false))
                    }
                }
            }
        })
    }


    fun subLogin(username: String, password: String) {
        // Success posts the sub-user and failure posts null, so observers of subUserLiveData see
        // both outcomes.
        launchYDCBOnlyResult({
            mRepository.subLogin(username, password)
        }, {
            subUserLiveData.setValue(it)
        }, {
            subUserLiveData.setValue(null)
        }, {}, true, 16)
    }

    fun register(sessionid: String,
                 phoneNumber: String, verCode: String, name: String, password: String, gender: String) {
        // A password shorter than six characters is rejected here with a toast, before any
        // request: "12345" stops at this check, while "123456" goes on.
        if (password.length < 6) {
            showToastStr.setValue(SingleEvent("请输入最少六位密码"))
            return
        }
        launchOnlyResult({
            // The arguments are put into a CommonParam under the keys the register request sends.
            val map = CommonParam()
            map.put("phone", phoneNumber)
            map.put("nickname", name)
            map.put("sessionid", sessionid)
            map.put("code", verCode)
            map.put("pwd", password)
            map.put("gender", gender)
            mRepository.userRegister(map)
        }, {
            // A registered user goes to registerUserLiveData, not to userLiveData, so login
            // observers are not triggered by registration.
            registerUserLiveData.setValue(it)
            showToastStr.setValue(SingleEvent("注册成功"))
            UmengAnalytics.trackRegisterSuccess(TypeEnum.UmLoginType.PHONE)
        }, complete = {}, isShowDialog = true, errorCode = 2)
    }

}
