/*
 * Runs login by SMS code, with WeChat, Weibo and QQ buttons beside it. Tapping login sends the
 * phone to checkRegister, and the view model answers through sessionIdLiveData. An empty value
 * opens the image-captcha dialog, whose submission comes back through onCodeSubmit. A non-empty
 * value shows the code-entry layout and starts the resend countdown. A full code then goes through
 * submitVerificationCode, and any user that comes back ends in loginSuccess. The flags
 * unregistered, codeSessionId, imgCode, imgCodeRequested and countdownFinished carry state between
 * these callbacks, so an earlier step decides which request a later one sends.
 */
package com.nordetra.fsapplication.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.app.AppConstants
import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.getColor
import com.nordetra.fsapplication.mvp.getTrimmedText
import com.nordetra.fsapplication.mvp.isTrimmedTextEmpty
import com.nordetra.fsapplication.mvp.modle.LoginInfo
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.mine.ImproveActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity
import com.nordetra.fsapplication.mvp.viewmodel.LoginViewModel
import com.nordetra.fsapplication.util.KeyboardUtils
import com.nordetra.fsapplication.util.PermissionHelper
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2 as LoginAnalytics
import com.nordetra.fsapplication.widget.customview.VerificationCodeView
import com.nordetra.fsapplication.widget.dialog.ImgCodeDialog
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_msg_login.*
import me.jessyan.art.base.BaseApplication
import me.jessyan.art.utils.ApiException
import me.jessyan.art.utils.NetworkUtils
import me.jessyan.art.utils.SharedPrefsHelper
import me.jessyan.art.integration.EventBusManager
import org.simple.eventbus.Subscriber
import kotlin.math.abs

@AndroidEntryPoint
class MsgLoginActivity : Hilt_MsgLoginActivity(), ImgCodeDialog.ImgCodeListener {
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Mirrors the value_1 extra: true only when start() was given a listener. A successful login
     * then calls the session listener's onLogout, and a back press calls its onSessionCleared.
     */
    private var fromLoginLaunch = false
    /**
     * Each login button overwrites this before its request, so trackSignResult reports the result
     * under the method the user last tapped.
     */
    var eventName = "验证码登录"

    /**
     * A null user is ignored. A third-party account with no bound phone is sent to
     * BindPhoneActivity, and this screen closes without saving a session. Any other user is stored
     * in LoginSession, broadcast, tracked, and the screen closes.
     */
    private fun loginSuccess(user: User?) {
        user?.let {
            if (!it.bindphone && it.isThird) {
                BindPhoneActivity.launch(
                    this,
                    false,
                    it.bind_id,
                    it.image,
                    it.intro,
                    it.gender,
                    it.nickname
                )
                finish()
                return
            }
            LoginInfo().apply {
                this.user = it
                LoginSession.getInstance().login(this)
            }
            // The "16" tag is the same one loginOk subscribes to, so every open instance of this
            // screen also finishes.
            EventBusManager.getInstance().post("16", "16")
            LoginAnalytics.trackLogin("验证码登录", true, "")
            TrackEvents.trackSignResult(eventName, true, "")
            if (fromLoginLaunch) {
                LoginSession.getInstance().listener.onLogout(this)
            }
            shortToast("登录成功")
            KeyboardUtils.hideKeyboard(this)
            finish()
        }
    }


    /**
     * The button needs a finished countdown and exactly 11 trimmed characters. For example
     * "13800138000" enables it, while "1380013800" (10) does not. The agreement box is not checked
     * here; sendVerificationCode checks it on click.
     */
    private fun updateLoginButton() {
        tv_login.isEnabled =
            countdownFinished && et_phone.getTrimmedText()
                .isNotBlank() && et_phone.getTrimmedText().count() == 11
        img_delete.visibility =
            if (et_phone.editableText.isBlank()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Starts true so the button can enable before any code has been sent. It is false while
     * countdown text other than the send_confirm_code string is showing.
     */
    private var countdownFinished = true

    override fun initObserve() {
        super.initObserve()
        observeLiveData(viewModel.userLiveData) {
            loginSuccess(it)
        }
        observeLiveData(viewModel.registerUserLiveData) {
            loginSuccess(it)
        }
        // Acts only while the code-entry layout is visible; the keyboard is hidden in every case.
        observeLiveData(viewModel.codeSessionIdLiveData) {

            val codeLayout: LinearLayout = findViewById(R.id.ll_status_code)
            if (codeLayout.visibility == View.VISIBLE) {
                submitVerificationCode(it.orEmpty())
            }

            KeyboardUtils.hideKeyboard(this)
        }
        observeLiveData(viewModel.countdownText) {
            tv_countdown.text = it
            // The countdown counts as over when its text equals send_confirm_code, the same string
            // passed to startCountdown as its first argument.
            countdownFinished = TextUtils.equals(it, resources.getString(R.string.send_confirm_code))
            if(countdownFinished){
                tv_login.isEnabled = true
                tv_countdown.isEnabled = true
                // Once finished, the label is replaced with a prompt. Tapping tv_countdown then
                // refetches a captcha image and hides the code layout.
                tv_countdown.text = "点击返回重新获取"
            }
        }

        // Keeps the latest image code. If sessionIdLiveData asked for the dialog before any code
        // had arrived, the dialog opens now. Otherwise a dialog that is already showing just gets
        // the new image, as after onRefresh.
        observeLiveData(viewModel.imageCodeLiveData) {

            imgCode = it?.code

            if (imgCodeRequested) {
                imgCodeRequested = false
                showImgCodeDialog()
            } else {
                imgCodeDialog?.apply {
                    if (isShowing) updateImage(imgCode)
                }
            }
        }
        // An empty value means a captcha is needed; onLoadError also posts "" for unregistered
        // phones. A non-empty value means the code was sent: the dialog closes, the session id is
        // kept for later requests, and both buttons stay disabled until the countdown ends.
        observeLiveData(viewModel.sessionIdLiveData) {
            if (TextUtils.isEmpty(it)) {
                // the dialog needs an image code; wait for it if none has arrived yet
                if (imgCode.isNullOrBlank()) {
                    imgCodeRequested = true
                } else {
                    showImgCodeDialog()
                }
            } else {
                imgCodeDialog?.apply {
                    if (isShowing) dismiss()
                }
                shortToast(R.string.login_code_send)
                codeSessionId = it
                showStatusCodeLayout(true)
                tv_login.isEnabled = false
                tv_countdown.isEnabled = false
                viewModel.startCountdown(resources.getString(R.string.send_confirm_code),
                    "秒重新获取")


            }
        }


    }

    /**
     * Created once and reused, so later image codes reach it through updateImage rather than
     * through a new dialog.
     */
    private var imgCodeDialog: ImgCodeDialog? = null
    private var imgCode: String? = null
    /**
     * Set when the dialog must wait for an image code; cleared by the imageCodeLiveData observer
     * when it opens the dialog.
     */
    private var imgCodeRequested = false

    private fun showImgCodeDialog() {
        if (imgCodeDialog == null) {
            imgCodeDialog = ImgCodeDialog.create(this, imgCode)
            imgCodeDialog?.setListener(this)
        }
        imgCodeDialog?.show()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The extra defaults to true, and start() sets it to true when fromLaunch is 0, so a plain
        // start() call takes this branch; the one-tap screen's fallback (fromLaunch 1) doesn't.
        if ((intent.getBooleanExtra("value_2", true)) == true) {
            // Only on a mobile data connection: if the phone permission is granted, the flow
            // switches to LoginActivitybyPhone and this screen finishes; if it is denied, a toast
            // asks the user to enable it in settings.
            if (NetworkUtils.isMobile(this, null)) {
                PermissionHelper.requestPhonePermission(this, {
                    startActivity(Intent(this, LoginActivitybyPhone::class.java))
                    overridePendingTransition(R.anim.right_in, R.anim.left_out)
                    this.finish()
                }, {
                    shortToast("无法获取设备信息，请到手机系统的“设置-权限管理”中开启。")
                })
            }
        }

        // Fetched up front so a later captcha request can open the dialog at once instead of
        // waiting.
        viewModel.fetchImageCode()

        // Called with no argument, so the code-entry layout starts hidden.
        showStatusCodeLayout()

        // value_1: start() was handed a listener (kept on the session), to be told of the login
        fromLoginLaunch = intent.getBooleanExtra("value_1", false)
        // divider takes up the screen height left over by the status bar and the form
        v_divider.layoutParams.height = abs(ScreenUtils.getScreenHeight(this) - ImmersionBar.getStatusBarHeight(this) - pxToDp(545))

        // read agreement
        read_agreement_check.setOnClickListener {
            // The checkbox's selected state is the agreement flag read by sendVerificationCode and
            // by the WeChat and QQ handlers.
            it.isSelected = !it.isSelected
            updateLoginButton()
        }
        img_clear_input.setOnClickListener {
            et_phone.setText("")
            KeyboardUtils.showKeyboard(et_phone)

        }
        // Login
        tv_login.setOnClickListener {
            eventName = "验证码登录"
            // Returns early when beFastClick reports a rapid repeat, so one tap sends one request.
            if (beFastClick())
                return@setOnClickListener
            sendVerificationCode(et_phone, read_agreement_check.isSelected)
        }

        setupProtocolText(tv_login_protocol)

        wx_btn.setOnClickListener {
            eventName = "微信登录"
            if (beFastClick())
                return@setOnClickListener
            if (!read_agreement_check.isSelected) {
                KeyboardUtils.hideKeyboard(this)
                shortToast("请阅读并同意勾选下方的协议")
                return@setOnClickListener
            }
            viewModel.loginWechat(this)
        }
        weibo_btn.setOnClickListener {
            eventName = "微博登录"
            viewModel.loginWeibo(this)
        }
        qq_btn.setOnClickListener {
            eventName = "QQ登录"
            if (beFastClick())
                return@setOnClickListener
            if (!read_agreement_check.isSelected) {
                KeyboardUtils.hideKeyboard(this)
                shortToast("请阅读并同意勾选下方的协议")
                return@setOnClickListener
            }
            viewModel.loginQQ(this)
        }
        tv_password_Login.setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            this.let { login ->
                startActivity(Intent(login, LoginActivityX::class.java))
                overridePendingTransition(R.anim.right_in, R.anim.left_out)
                finish()
            }
        }
        img_delete.setOnClickListener {
            et_phone.setText("")
        }

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateLoginButton()
                // Editing the phone clears the unregistered flag, so the next code goes down the
                // normal login path until the server says otherwise again.
                unregistered = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        et_verification.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun onInputChanged() {

            }

            override fun onInputComplete() {
                val code = et_verification.getInputContent()
                // Submits only once at least six characters are entered.
                if (code.length >= 6)
                    submitVerificationCode(code)
            }
        })

        img_back_code.setOnClickListener {
            showStatusCodeLayout()
        }
        tv_countdown.setOnClickListener {
            viewModel.fetchImageCode()
            showStatusCodeLayout()
        }

    }

    /**
     * Set by onLoadError when the server says the phone is unregistered. While true, onCodeSubmit
     * calls sendSms and submitVerificationCode opens ImproveActivity instead of logging in.
     */
    private var unregistered = false
    /**
     * Taken from sessionIdLiveData. It is sent as code_sessionid on login and passed to
     * ImproveActivity as value_3.
     */
    private var codeSessionId: String? = null
    /**
     * Stops with a toast when the phone is empty or the agreement is unchecked. Otherwise it sends
     * status "1" to checkRegister, whose outcome arrives through sessionIdLiveData or onLoadError.
     */
    fun sendVerificationCode(phone: TextView, checked: Boolean) {
        if (phone.isTrimmedTextEmpty()) {
            shortToast(R.string.login_phone_number_message_phone)
            return
        }

        if (!checked) {
            KeyboardUtils.hideKeyboard(this)
            shortToast("请阅读并同意勾选下方的协议")
            return
        }
        KeyboardUtils.hideSoftInput()

        val params = HashMap<String, String>()
        params["phone"] = et_phone.getTrimmedText()
        params["status"] = "1"
        viewModel.checkRegister(params)
    }

    /**
     * The default false hides the layout. Showing it focuses the code view 200 ms later, posted on
     * that view.
     */
    private fun showStatusCodeLayout(display: Boolean = false) {
        val codeLayout: LinearLayout = findViewById(R.id.ll_status_code)
        val codeView: VerificationCodeView = findViewById(R.id.et_verification)
        codeLayout.visibility = if (display) View.VISIBLE else View.GONE
        if (display)
            codeView.postDelayed({codeView.focusInput()},200)

    }

    /**
     * For an unregistered phone, the phone, code and session id go to ImproveActivity and this
     * screen stays open. Otherwise the request calls loginBySms and includes the stored push
     * registration id.
     */
    fun submitVerificationCode(code: String) {
        if (unregistered) {
            if (beFastClick())
                return
            val bundle = Bundle().apply {
                putString("value_1", et_phone.getTrimmedText())
                putString("value_2", code)
                putString("value_3", codeSessionId)
            }

            Intent(this, ImproveActivity::class.java).apply {
                putExtras(bundle)
                this@MsgLoginActivity.startActivity(this)
            }
            overridePendingTransition(R.anim.right_in, R.anim.left_out)
            return
        }
        val params = HashMap<String, String>()
        params["phone"] = et_phone.getTrimmedText()
        params["code"] = code
        val jpushRid =
            SharedPrefsHelper.getInstance().getString("foshan_key_jiguang_registerid")
        params["registration_id"] = jpushRid
        // code_sessionid is added only when a non-blank session id exists.
        if (!codeSessionId.isNullOrBlank())
            params["code_sessionid"] = codeSessionId ?: ""

        viewModel.loginBySms(params)

    }

    /**
     * Each span's range comes from indexOf on the same literal. The bracketed titles must
     * therefore stay in the text verbatim; indexOf would give -1, and setSpan rejects a negative
     * start.
     */
    private fun setupProtocolText(protocolTextView: TextView) {
        val protocol = ("点击登录或完成账号注册表示您已阅读并同意 "
                + "《服务条款》"
                + " "
                + "《隐私政策》")
        val spb = SpannableStringBuilder(protocol)

        spb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                ShopWebActivity.startWithShare(
                    this@MsgLoginActivity,
                    AppConstants.agreement?.user_protocol_url,
                    AppConstants.agreement?.user_protocol_title,
                    false,
                    false
                )
            }

            // Draws the link in the theme color without the default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(BaseApplication.getInstance(), R.color.themeColor)
                ds.isUnderlineText = false
            }
        }, protocol.indexOf("《服务条款》"), protocol.indexOf("《服务条款》") + "《服务条款》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                ShopWebActivity.startWithShare(
                    this@MsgLoginActivity,
                    AppConstants.agreement?.privacy_policy_url,
                    AppConstants.agreement?.privacy_policy_title,
                    false,
                    false
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(BaseApplication.getInstance(), R.color.themeColor)
                ds.isUnderlineText = false
            }
        }, protocol.indexOf("《隐私政策》"), protocol.indexOf("《隐私政策》") + "《隐私政策》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        protocolTextView.isClickable = true
        protocolTextView.text = spb
        // LinkMovementMethod is what routes taps to the ClickableSpans.
        protocolTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Receives the "16" event posted by loginSuccess, which closes this screen. It is delivered
     * only because useEventBus returns true.
     */
    @Subscriber(tag = "16")
    fun loginOk(strings: String?) {
        this.finish()
    }

    override fun onBackPressed() {
        if (fromLoginLaunch) {
            LoginSession.getInstance()?.listener?.onSessionCleared()
        }
        super.onBackPressed()
    }

    override fun obtainViewModel(): LoginViewModel {
        return viewModel
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_msg_login
    }

    override fun getTitleText(): String {
        return "验证码登录"
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    override fun needKeyBord(): Boolean {
        return true
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * An API error with code 2 and an unregistered message posts "" to sessionIdLiveData, which
     * reopens the captcha dialog, and sets unregistered. Code 3 toasts the server message. After
     * every error a fresh captcha image is requested, because the previous one may no longer
     * apply.
     */
    override fun onLoadError(t: Throwable) {
        super.onLoadError(t)
        if(t is ApiException){
            when(t.code){
                2 ->{
                    t.message?.let { msg ->
                        if(msg.contains("未注册")){
                            viewModel.sessionIdLiveData.setValue("")
                            unregistered = true

                            LoginAnalytics.trackLogin("验证码登录", false, "未注册")
                            TrackEvents.trackSignResult(eventName, false, "未注册")
                        }
                    }
                }
                3->{
                    t.message?.let { msg ->
                        shortToast(msg)
                        LoginAnalytics.trackLogin("验证码登录", false, t.message)
                        TrackEvents.trackSignResult(eventName, false, t.message)
                    }
                }
            }
        }


        viewModel.fetchImageCode()
    }

    /**
     * Receives the captcha typed in the dialog. For an unregistered phone it calls sendSms with
     * "stat" "1". Otherwise it repeats checkRegister with status "2" and the captcha. For example:
     * login tap (status 1), then empty session id, then dialog, then status 2, then a non-empty
     * session id and the code is sent.
     */
    override fun onCodeSubmit(code: String?) {
        if(unregistered){
            val params = CommonParam()
            params.put("phone", et_phone.getTrimmedText())
            params.put("stat", "1")
            params.put("code", "$code")
            viewModel.sendSms(params)

            return
        }
        val params = CommonParam()
        params.put("phone", et_phone.getTrimmedText())
        params.put("status", "2")
        params.put("code", "$code")
        viewModel.checkRegister(params)
    }

    /**
     * The dialog's refresh request; the new image comes back through imageCodeLiveData and is
     * applied with updateImage.
     */
    override fun onRefresh() {
        viewModel.fetchImageCode()
    }

    override fun onPause() {
        super.onPause()
        TrackEvents.setUserId("sign_page")
    }

    override fun onResume() {
        super.onResume()
        TrackEvents.resetUserId("sign_page")
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            logoutListener: LoginSession.LogoutListener? = null,
            fromLaunch: Int = 0
        ) {
            with(Bundle()) {
                if (logoutListener != null) {
                    LoginSession.getInstance().listener = logoutListener
                    putBoolean("value_1", true)
                } else
                    putBoolean("value_1", false)
                putBoolean("value_2", fromLaunch == 0)
                Intent(context, MsgLoginActivity::class.java).apply {
                    putExtras(this@with)
                    context.startActivity(this)
                }
            }
        }
    }
}
