/*
 * Runs a phone login screen that needs a password and an SMS code, and also offers social logins.
 * initViews wires the listeners and asks the view model for an image code up front. A code request
 * goes to checkRegister, and its reply comes back on sessionIdLiveData: an empty id leads to the
 * image-code dialog, whose submit calls checkRegister again, while a non-empty id is stored as
 * confirmCode and starts a countdown. Submitting the form calls loginByPhone with confirmCode, and
 * the user that comes back on userLiveData is handled by loginSuccess. The companion entry points
 * all delegate to MsgLoginActivity.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.app.AppConstants
import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.getColor
import com.nordetra.fsapplication.mvp.getTrimmedText
import com.nordetra.fsapplication.mvp.isShorterThan
import com.nordetra.fsapplication.mvp.isTrimmedTextEmpty
import com.nordetra.fsapplication.mvp.modle.LoginInfo
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity
import com.nordetra.fsapplication.mvp.viewmodel.LoginViewModel
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.nordetra.fsapplication.util.KeyboardUtils
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.widget.PasswordMaskTransformation
import com.nordetra.fsapplication.widget.dialog.ImgCodeDialog
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import me.jessyan.art.base.BaseApplication
import me.jessyan.art.utils.ApiException
import me.jessyan.art.integration.EventBusManager

@AndroidEntryPoint
class LoginActivityX : Hilt_LoginActivityX(), ImgCodeDialog.ImgCodeListener {
    /**
     * Created lazily per activity; obtainViewModel hands this same instance to the base class, so
     * both observe one view model.
     */
    private val viewModel by viewModels<LoginViewModel>()

    /**
     * Read from the "value_1" intent extra; when true, a successful login calls the listener's
     * onLogout and a back press calls onSessionCleared.
     */
    private var fromExternal = false
    /**
     * Built once on first use and reused afterwards; later images reach it through updateImage,
     * and only while it is showing.
     */
    private var imgCodeDialog: ImgCodeDialog? = null

    //图形验证码
    private var imgCode: String? = null

    //需要图形验证码
    private var imgCodeRequired: Boolean = false
    /**
     * The non-empty session id from sessionIdLiveData; loginByPhone receives an empty string until
     * a code has been sent.
     */
    private var confirmCode: String? = null

    /**
     * Each login button sets this label before it starts its flow, and loginSuccess and
     * onLoadError pass it to tracking; the default matches the password path.
     */
    private var loginType = "账号密码"

    /**
     * A null user is ignored. A third-party user without a bound phone is sent to
     * BindPhoneActivity and this screen closes, with no session stored and no tracking. Any other
     * user is wrapped in a LoginInfo, tracked as a success, stored in LoginSession and announced
     * on the event bus before the screen closes.
     */
    private fun loginSuccess(user: User?) {
        user?.let {
            if (!it.bindphone && it.isThird) {
                BindPhoneActivity.launch(this, false, it.bind_id, it.image, it.intro, it.gender, it.nickname)

                finish()
            } else {
                val info = LoginInfo()
                info.user = it
                TrackEvents2.trackLogin(loginType, true, "")
                TrackEvents.trackSignResult(loginType, true, "")
                LoginSession.getInstance().login(info)
                EventBusManager.getInstance().post("16", "16")
                if (fromExternal) {
                    LoginSession.getInstance().getListener().onLogout(this)
                }
                shortToast("登录成功")
                //关闭输入法
                KeyboardUtils.hideSoftInput(this)
                finish()
            }
        }
    }

    /**
     * The checks run in order, and the first failure shows its toast and returns. For example, a
     * filled phone with a 5-character password shows password_tips, and the code field is never
     * looked at. The agreement is checked last, so field errors are reported before it.
     */
    fun submitLogin(phone: TextView, password: TextView, validCode: TextView, isSelected: Boolean) {
        if (phone.isTrimmedTextEmpty()) {
            shortToast(R.string.phone_text_hint)
            return
        }

        if (password.isTrimmedTextEmpty()) {
            shortToast(R.string.login_password_hint)
            return
        }

        if (password.isShorterThan(6)) {
            shortToast(R.string.password_tips)
            return
        }

        if (validCode.isTrimmedTextEmpty()) {
            shortToast(R.string.register_validate_code_hint)
            return
        }

        if (!isSelected) {
            KeyboardUtils.hideSoftInput(this)
            shortToast("请阅读并同意勾选下方的协议")
            return
        }

        KeyboardUtils.dismissSoftInput()
        // Sends the trimmed phone, password and code, plus confirmCode, or an empty string when no
        // SMS has been requested.
        viewModel.loginByPhone(
            phone.getTrimmedText(), password.getTrimmedText(), validCode.getTrimmedText()
            , confirmCode ?: ""
        )
    }

    private var canGetCode = true
    /**
     * Only checks that the phone is non-empty, not that it has 11 characters. Status "1" marks a
     * plain request, while onCodeSubmit sends status "2" together with the image code. The phone
     * is read from R.id.tv_phone, which is the same view its only caller passes in.
     */
    private fun requestConfirmCode(view: TextView, isSelected: Boolean) {
        if (view.isTrimmedTextEmpty()) {
            shortToast(R.string.phone_text_hint)
            return
        }
        if (!isSelected) {
            KeyboardUtils.hideSoftInput(this)
            shortToast("请阅读并同意勾选下方的协议")
            return
        }
        KeyboardUtils.dismissSoftInput()
        val params = HashMap<String, String>()
        params["phone"] = findViewById<EditText>(R.id.tv_phone).getTrimmedText()
        params["status"] = "1"
        viewModel.checkRegister(params)
    }

    private fun refreshButtonStates() {
        // Login is enabled only when the trimmed password is non-blank and passes the
        // isShorterThan(6) check, the trimmed phone is exactly 11 characters, and the code field
        // is non-empty. A 10-digit phone keeps the button disabled. The agreement box plays no
        // part here; submitLogin checks it instead.
        findViewById<TextView>(R.id.tv_login).isEnabled = findViewById<EditText>(R.id.tv_password).getTrimmedText()
            .isNullOrBlank().not() && findViewById<EditText>(R.id.tv_password).isShorterThan(6).not()
                && findViewById<EditText>(R.id.tv_phone).getTrimmedText().isNotBlank()
                && findViewById<EditText>(R.id.tv_phone).getTrimmedText().length == 11
                && findViewById<EditText>(R.id.etConfirmCode).text.isNullOrEmpty().not()

        // INVISIBLE rather than GONE keeps the icon's space in the layout while the phone field is
        // blank.
        findViewById<ImageView>(R.id.img_delete).visibility = if (findViewById<EditText>(R.id.tv_phone).getTrimmedText()
                .isNullOrBlank().not()
        ) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Turns the two bracketed titles into clickable spans that open ShopWebActivity with the URL
     * and title from AppConstants.agreement. The safe calls pass null when no agreement has been
     * loaded.
     */
    private fun setupAgreementLinks(view: TextView) {
        val fullText = "点击登录或完成账号注册表示您已阅读并同意 《服务条款》 《隐私政策》"
        val span = SpannableStringBuilder(fullText)
        val agreementStr = "《服务条款》"
        // indexOf returns the first match, and each bracketed title appears once in fullText, so each
        // span covers exactly its own title.
        val startIndex = fullText.indexOf(agreementStr)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                ShopWebActivity.startWithShare(this@LoginActivityX, AppConstants.agreement?.user_protocol_url, AppConstants.agreement?.user_protocol_title, false, false)
            }

            // Colors the link text and drops the default underline that ClickableSpan draws.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(BaseApplication.getInstance(), R.color.colorToolBarTitle)
                ds.isUnderlineText = false
            }
        }, startIndex, startIndex + agreementStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val policyStr = "《隐私政策》"
        val policyStartIndex = fullText.indexOf(policyStr)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                ShopWebActivity.startWithShare(this@LoginActivityX, AppConstants.agreement?.privacy_policy_url, AppConstants.agreement?.privacy_policy_title, false, false)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(BaseApplication.getInstance(), R.color.colorToolBarTitle)
                ds.isUnderlineText = false
            }
        }, policyStartIndex, policyStartIndex + policyStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.isClickable = true
        view.text = span
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan
        // onClick handlers.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**显示图形验证码弹窗**/
    private fun showImgCodeDialog() {
        // The dialog is first built with the imgCode held at that moment; afterwards the same
        // instance is simply shown again.
        if (imgCodeDialog == null) {
            imgCodeDialog = ImgCodeDialog.create(this, imgCode)
            imgCodeDialog?.setListener(this)
        }
        imgCodeDialog?.show()
    }

    /**
     * Second step of a code request: repeats the phone with status "2" and the code typed into the
     * dialog. The reply comes back on sessionIdLiveData like the first request.
     */
    override fun onCodeSubmit(code: String?) {
        //获取短信验证码
        val params = CommonParam()
        params.put("phone", findViewById<EditText>(R.id.tv_phone).getTrimmedText())
        params.put("status", "2")
        params.put("code", code.toString())
        viewModel.checkRegister(params)
    }

    /**
     * The new image arrives on imageCodeLiveData, and because the dialog is showing and no show is
     * pending, it is pushed in with updateImage.
     */
    override fun onRefresh() {
        //刷新图形验证码
        viewModel.fetchImageCode()
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(this, viewModel.userLiveData, ::loginSuccess)
        // The countdown text replaces the button label. The button is enabled again only when the
        // text equals send_confirm_code, which is the label passed to startCountdown, so it stays
        // disabled while the seconds are counting.
        observeLiveData(this, viewModel.countdownText) {
            findViewById<TextView>(R.id.tvGetConfirmCode).text = it
            canGetCode = TextUtils.equals(it, getResources().getString(R.string.send_confirm_code))
            if (canGetCode) {
                findViewById<TextView>(R.id.tvGetConfirmCode).isEnabled = true
            }
        }
        // If a show is pending, the flag is cleared first so the dialog opens only once; otherwise
        // an open dialog just receives the new image.
        observeLiveData(this, viewModel.imageCodeLiveData) {
            imgCode = it?.code
            if (imgCodeRequired) {
                //如果需要弹出图形验证码图片
                imgCodeRequired = false
                showImgCodeDialog()
            } else {
                if (imgCodeDialog != null && imgCodeDialog?.isShowing() == true) {
                    //更新弹窗上的图片
                    imgCodeDialog?.updateImage(imgCode)
                }
            }

        }
        observeLiveData(this, viewModel.sessionIdLiveData) {
            var needShowImgCode = false
            // If an empty id arrives before any image code, nothing is shown yet; the flag makes
            // the next imageCodeLiveData emission open the dialog.
            if (TextUtils.isEmpty(it)) {
                //session_id为空，可能是要图形验证码，先判断验证码图片地址是否有
                //没有验证码图片地址，先需要请求图片地址
                if (imgCode.isNullOrBlank()) {
                    imgCodeRequired = true
                } else {
                    needShowImgCode = true
                }
            } else {
                // A non-empty id means the SMS was sent, so the dialog closes, focus moves to the
                // code field and the button stays locked until the countdown ends.
                if (imgCodeDialog != null && imgCodeDialog?.isShowing() == true) {
                    imgCodeDialog?.dismiss()
                }
                shortToast(R.string.phone_code_send)
                KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.etConfirmCode))
                findViewById<EditText>(R.id.etConfirmCode).requestFocus()
                confirmCode = it
                findViewById<TextView>(R.id.tvGetConfirmCode).isEnabled = false
                // The first argument is both the label restored at the end and the text the
                // countdown observer compares against to re-enable the button.
                viewModel.startCountdown(getResources().getString(R.string.send_confirm_code), "秒重新获取")
            }

            if (needShowImgCode) {
                //需要显示图形验证码
                showImgCodeDialog()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Fetched up front so that an empty session id usually finds imgCode already set and can
        // show the dialog at once.
        viewModel.fetchImageCode()
        fromExternal = intent.getBooleanExtra("value_1", false)

        val divider = findViewById<View>(R.id.v_divider)
        // Math.max keeps the height non-negative when the subtraction would go below zero. For
        // example, 1000 - 50 - 1100 = -150 gives a height of 0.
        val autoHeight = Math.max(0, ScreenUtils.getScreenHeight(this) - ImmersionBar.getStatusBarHeight(this) - pxToDp(650))
        divider.layoutParams.height = autoHeight
        // The checkbox's selected state is the agreement flag read by submitLogin and
        // requestConfirmCode.
        findViewById<ImageView>(R.id.read_agreement_check).setOnClickListener {
            it.isSelected = !it.isSelected
            refreshButtonStates()
        }
        findViewById<TextView>(R.id.tv_register).setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
            overridePendingTransition(R.anim.open_entry, R.anim.close_stay)
        }


        findViewById<TextView>(R.id.tv_login).setOnClickListener {
            // Returns early when beFastClick() reports a repeated tap, so a double tap cannot send
            // two login requests.
            if (beFastClick()) {
                return@setOnClickListener
            }
            //账号密码登录
            loginType = "账号密码"
            submitLogin(
                findViewById<EditText>(R.id.tv_phone), findViewById<EditText>(R.id.tv_password), findViewById<EditText>(R.id.etConfirmCode),
                findViewById<ImageView>(R.id.read_agreement_check).isSelected
            )
        }

        // Clearing the text fires the phone TextWatcher, which hides this icon again through
        // refreshButtonStates.
        findViewById<ImageView>(R.id.img_delete).setOnClickListener { findViewById<EditText>(R.id.tv_phone).setText("") }
        val tvProtocol = findViewById<TextView>(R.id.tv_login_protocol)
        setupAgreementLinks(tvProtocol)
        // Each social button sets loginType before calling the view model, so tracking labels the
        // result with the matching channel.
        findViewById<ImageView>(R.id.wx_btn).setOnClickListener {
            loginType = "微信"
            viewModel.loginWechat(this)
        }
        findViewById<ImageView>(R.id.weibo_btn).setOnClickListener {
            loginType = "微博"
            viewModel.loginWeibo(this)
        }
        findViewById<ImageView>(R.id.qq_btn).setOnClickListener {
            loginType = "QQ"
            viewModel.loginQQ(this)
        }
        findViewById<TextView>(R.id.tv_forget).setOnClickListener {
            startActivity(Intent(this, ResetPasswordActivity::class.java))
            overridePendingTransition(R.anim.open_entry, R.anim.close_stay)
        }

        // Unlike the register and reset links, this one also finishes the current screen, so it is
        // not left on the back stack.
        findViewById<TextView>(R.id.msgLogin).setOnClickListener {
            startActivity(Intent(this, MsgLoginActivity::class.java))
            overridePendingTransition(R.anim.open_entry, R.anim.close_stay)
            finish()
        }

        findViewById<EditText>(R.id.tv_password).transformationMethod = PasswordMaskTransformation()
        // The password, phone and code fields each refresh the button states in afterTextChanged,
        // after every edit.
        findViewById<EditText>(R.id.tv_password).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshButtonStates()
            }

        })
        findViewById<EditText>(R.id.tv_phone).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshButtonStates()
            }

        })
        findViewById<EditText>(R.id.etConfirmCode).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshButtonStates()
            }

        })

        findViewById<TextView>(R.id.tvGetConfirmCode).setOnClickListener {
            requestConfirmCode(
                findViewById<EditText>(R.id.tv_phone)
                , findViewById<ImageView>(R.id.read_agreement_check).isSelected
            )
        }
    }

    /**
     * An externally opened login that is backed out of tells the session listener through
     * onSessionCleared before closing.
     */
    override fun onBackPressed() {
        if (fromExternal) {
            LoginSession.getInstance().getListener().onSessionCleared()
        }
        super.onBackPressed()
    }

    /**
     * Only ApiException errors whose code is 15 and that carry a message are tracked as failed logins and
     * shown to the user. All other errors are handled only by super.
     */
    override fun onLoadError(e: Throwable) {
        super.onLoadError(e)
        if (e is ApiException && e.code == 15) {
            e.message?.let {
                TrackEvents2.trackLogin(loginType, false, e.message)
                TrackEvents.trackSignResult(loginType, false, e.message)
                shortToast(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with resetUserId in onResume under the same "sign_page" key, so each call undoes
        // the other as the screen loses and regains focus.
        TrackEvents.setUserId("sign_page")
    }

    override fun onResume() {
        super.onResume()
        TrackEvents.resetUserId("sign_page")
    }

    /**
     * Returns the same instance that the observers in initObserve are bound to.
     */
    override fun obtainViewModel(): LoginViewModel {
        return viewModel
    }

    /**
     * None of these entry points opens LoginActivityX; every one of them ends in
     * MsgLoginActivity.start.
     */
    companion object {

        //启动入口交给短信登录页
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, listener: LoginSession.LogoutListener? = null, flags: Int = 0) {
            // @JvmOverloads gives Java callers overloads in which listener defaults to null and
            // flags defaults to 0.
            MsgLoginActivity.start(context, listener, flags)
        }

        @JvmStatic
        fun startWithListener(context: Context, callback: LoginSession.LogoutCallback?) {
            // A bare callback is wrapped, since the session keeps a LogoutListener.
            start(context, callback as? LoginSession.LogoutListener ?: callback?.let {
                object : LoginSession.LogoutListener() {
                    override fun onLogout(context: Context) = it.onLogout(context)
                }
            })
        }

        @JvmStatic
        fun startWithFlag(context: Context, listener: LoginSession.LogoutListener?, flags: Int) = start(context, listener, flags)

        @JvmStatic
        fun launch(context: Context) = start(context)
    }

    /**
     * Base-class hooks: the layout resource, status-bar styling, keyboard handling and the toolbar
     * title.
     */
    override fun getContentViewId(): Int = R.layout.activity_login_collapse
    override fun isImmersionBlack(): Boolean = true
    override fun needKeyBord(): Boolean = true
    override fun needImmersionBar(): Boolean = true

    override fun getTitleText(): String = "登录"
}
