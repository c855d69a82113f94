/*
 * Completes registration after phone verification. It reads the phone number, verification code
 * and code session id from the launching intent, collects nickname, password and gender, and sends
 * them through LoginViewModel.register. updateSubmitState runs after every edit or gender tap and
 * keeps the submit button enabled only for valid input. When registerUserLiveData delivers the new
 * User, the session is logged in, login screens on the activity stack are finished and this screen
 * closes.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModelLazy

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.getTrimmedText
import com.nordetra.fsapplication.mvp.isShorterThan
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.modle.LoginInfo
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX
import com.nordetra.fsapplication.mvp.viewmodel.LoginViewModel
import com.nordetra.fsapplication.util.KeyboardUtils

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.activity_improve.*

import me.jessyan.art.integration.AppManager
import me.jessyan.art.integration.EventBusManager

@AndroidEntryPoint
class ImproveActivity : Hilt_ImproveActivity() {

    /**
     * Resolves LoginViewModel on first access of loginViewModel from this activity's
     * ViewModelStore and default factory. The same instance is therefore returned for as long as
     * that store keeps it.
     */
    private val viewModelLazy =
        ViewModelLazy(LoginViewModel::class, ImproveViewModelStore(this), ImproveViewModelFactory(this))


    /**
     * Filled in getContentViewId from intent extras. Each is an empty string when its extra is
     * absent.
     */
    private var phoneNumber = ""
    private var verCode = ""
    private var codeSessionId = ""

    private val loginViewModel: LoginViewModel
        get() = viewModelLazy.value

    override fun obtainViewModel() = loginViewModel

    /**
     * Extras are read here, before the layout is set, so the submit handler sees them.
     */
    override fun getContentViewId(): Int {
        phoneNumber = intent.getStringExtra("value_1") ?: ""
        verCode = intent.getStringExtra("value_2") ?: ""
        codeSessionId = intent.getStringExtra("value_3") ?: ""
        // Only the phone number and code are checked; a blank codeSessionId does not close the
        // screen.
        if (phoneNumber.isBlank() or verCode.isBlank()) finish()
        return R.layout.activity_improve
    }

    override fun initViews(savedInstanceState: Bundle?) {
        KeyboardUtils.showKeyboard(tv_nickname)
        tv_nickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        tv_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Gender lives in the selected state of the two rows. After either tap exactly one row is
        // selected, and the submit handler sends "m" if ll_check_man is selected and "w"
        // otherwise.
        ll_check_man.setOnClickListener {
            it.isSelected = true
            ll_check_woman.isSelected = false
            img_woman_check.visibility = View.GONE
            img_man_check.visibility = View.VISIBLE

            updateSubmitState()
        }

        ll_check_woman.setOnClickListener {
            it.isSelected = true
            ll_check_man.isSelected = false
            img_woman_check.visibility = View.VISIBLE
            img_man_check.visibility = View.GONE
            updateSubmitState()
        }

        tv_login.setOnClickListener {
            loginViewModel.register(
                codeSessionId,
                phoneNumber,
                verCode,
                tv_nickname.getTrimmedText(),
                tv_password.getTrimmedText(),
                if (ll_check_man.isSelected) "m" else "w"
            )
        }
    }

    /**
     * Disabled if the trimmed password or nickname is blank, if isShorterThan(6) reports the
     * password too short, or if neither gender row is selected. For example, a nickname "ann" and
     * an accepted password still leave it disabled until a gender is tapped.
     */
    fun updateSubmitState() {
        tv_login.isEnabled =
            !(tv_password.getTrimmedText().isBlank() or tv_nickname.getTrimmedText()
                .isBlank() or tv_password.isShorterThan(6) or
                    (!ll_check_man.isSelected and !ll_check_woman.isSelected))
    }

    override fun initObserve() {
        super.initObserve()
        // Handles each User delivered after a successful register call.
        observeLiveData(loginViewModel.registerUserLiveData) { user: User ->
            val loginInfo = LoginInfo()
            // Copies userid into id before the user is handed to LoginSession.
            user.id = user.userid
            loginInfo.user = user

            LoginSession.getInstance().login(loginInfo)
            EventBusManager.getInstance().post("16", "16")
            // Close any login screens still on the stack
            AppManager.getAppManager()
                .activityList
                .run {
                    // Walks activityList with an explicit iterator so itr.remove() can drop each
                    // finished login screen during the same pass. Matching is by substring of the
                    // simple class name, so any class whose name contains LoginActivityX also
                    // matches.
                    val itr = iterator()
                    while (itr.hasNext()) {
                        val item = itr.next()
                        if (item.javaClass.simpleName.contains(
                                LoginActivityX::class.simpleName ?: "xs15sxsf"
                            )
                        ) {
                            item.finish()
                            itr.remove()
                        }
                    }
                }

            LoginSession.getInstance().listener?.onLogout(this)
            shortToast("登录成功")
            KeyboardUtils.hideKeyboard(this)
            finish()
        }
    }

    /**
     * Only an ApiException with code 2 and a non-empty message shows a toast here. All other
     * errors get just the handling in super.onLoadError.
     */
    override fun onLoadError(t: Throwable) {
        super.onLoadError(t)
        if (t is me.jessyan.art.utils.ApiException) {
            if (t.code == 2 && !TextUtils.isEmpty(t.message)) shortToast(t.message!!)
        }
    }

    override fun getTitleText(): String {
        return "完善个人信息"
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

}
