/*
 * Shows a sub-user login screen that watches the phone and password fields and enables the login
 * button only when both are filled and the password passes the six-character check. A tap on the
 * button validates the trimmed values and passes them to LoginViewModel.subLogin. Each value that
 * the view model posts to subUserLiveData reaches loginSuccess. That method stores the user in
 * LoginSession, opens MEditHomeActivity and closes this screen. Failures go through onLoadError,
 * which shows a message only for some API errors.
 */
package com.nordetra.fsapplication.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.entity.SubUserInfo
import com.nordetra.fsapplication.mvp.getTrimmedText
import com.nordetra.fsapplication.mvp.isShorterThan
import com.nordetra.fsapplication.mvp.isTrimmedTextEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.MEditHomeActivity
import com.nordetra.fsapplication.mvp.viewmodel.LoginViewModel
import com.nordetra.fsapplication.util.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import me.jessyan.art.utils.ApiException
import java.util.HashMap

@AndroidEntryPoint
class LoginSubActivity : Hilt_LoginSubActivity() {


    companion object {
        /**
         * Starts this screen from any Context, with no extras.
         */
        @JvmStatic fun start(context: Context) {
            Intent(context, LoginSubActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }

    /**
     * 登陆成功后
     */
    private fun loginSuccess(data: SubUserInfo?) {
        // A null result is ignored, so the screen stays open and no message appears.
        if (data != null) {
            shortToast("登录成功")
            KeyboardUtils.hideSoftInput(this@LoginSubActivity)
            // The session holds the sub-user before the next activity is started.
            LoginSession.getInstance().saveSubUserInfo(data)
            startActivity(Intent(this@LoginSubActivity, MEditHomeActivity::class.java))
            // Finishing removes this screen from the back stack, so going back from
            // MEditHomeActivity does not return to the login form.
            finish()
        }
    }


    private fun attemptLogin(inputName: TextView, inputPassword: TextView) {
        // The checks run in a fixed order: phone, empty password, then short password. The first
        // one that fails shows its toast and stops, so an empty phone with an empty password shows
        // only the phone message.
        if (inputName.isTrimmedTextEmpty()) {
            shortToast(R.string.error_phone_required)
            return
        }

        if (inputPassword.isTrimmedTextEmpty()) {
            shortToast(R.string.error_password_required)
            return
        }

        // This uses the same threshold of 6 that updateLoginState uses to enable the button.
        if (inputPassword.isShorterThan(6)) {
            shortToast(R.string.error_password_short)
            return
        }

        val map = HashMap<String, String>()
        map["username"] = inputName.getTrimmedText()
        map["password"] = inputPassword.getTrimmedText()
        mViewModel.subLogin(inputName.getTrimmedText(), inputPassword.getTrimmedText())
    }


    private fun updateLoginState() {
        val btnLogin = findViewById<TextView>(R.id.tv_login)
        val inputPassword = findViewById<EditText>(R.id.tv_password)
        // Both text watchers call this method, so the button state follows every edit in either
        // field.
        btnLogin.isEnabled = !inputPassword.getTrimmedText().isNullOrBlank()
                && !inputPassword.isShorterThan(6)
                && findViewById<EditText>(R.id.tv_phone).getTrimmedText().isNotBlank()

        // INVISIBLE hides the clear icon but keeps its layout space while the phone field is
        // blank.
        findViewById<ImageView>(R.id.img_delete).visibility= if (findViewById<EditText>(R.id.tv_phone).getTrimmedText().isNullOrBlank()) View.INVISIBLE else View.VISIBLE
    }

    override fun obtainViewModel(): ViewModel?  = mViewModel

    /**
     * The viewModels delegate creates the view model lazily on first access and keeps it across
     * configuration changes. obtainViewModel hands this same instance to the base class.
     */
    private val mViewModel by viewModels<LoginViewModel>()

    /**
     * Only ApiException errors whose code is 16 and whose message is non-null are toasted; all others get just
     * the base handling.
     */
    override fun onLoadError(t: Throwable) {
        super.onLoadError(t)
        if (t is ApiException) {
            // Both the elvis branch and the else branch return from the whole method, which is how
            // the cases that are not toasted skip shortToast.
            val errorText = if (t.code == 16) {
                t.message ?: return
            } else return
            shortToast(errorText)
        }
    }

    override fun initObserve() {
        super.initObserve()

        // Each value posted to subUserLiveData is passed to loginSuccess.
        observeLiveData(mViewModel.subUserLiveData, ::loginSuccess)
    }


    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<EditText>(R.id.tv_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = updateLoginState()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(R.id.tv_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = updateLoginState()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<TextView>(R.id.tv_login).setOnClickListener {
            // The tap is dropped whenever beFastClick returns true.
            if (beFastClick()) return@setOnClickListener
            attemptLogin(findViewById(R.id.tv_phone), findViewById(R.id.tv_password))
        }

        findViewById<ImageView>(R.id.img_delete).setOnClickListener {
            // Clearing the text fires the phone field's watcher, so updateLoginState then hides
            // this icon and disables the login button.
            findViewById<EditText>(R.id.tv_phone).setText("")
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_login_sub

    override fun getTitleText(): String? = ""

}
