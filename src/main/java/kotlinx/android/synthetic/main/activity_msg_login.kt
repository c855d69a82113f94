// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/activity_msg_login.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_msg_login

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * This is typed EditText, so callers can read and change the text straight from the result. The
 * Activity and Fragment forms differ only in the receiver passed to find.
 */
val Activity.et_phone get() = SyntheticViews.find<android.widget.EditText>(this, R.id.et_phone)
val Fragment.et_phone get() = SyntheticViews.find<android.widget.EditText>(this, R.id.et_phone)
/**
 * VerificationCodeView is the app's own widget class. Moving or renaming it in
 * com.nordetra.fsapplication.widget.customview requires updating both getters here.
 */
val Activity.et_verification get() = SyntheticViews.find<com.nordetra.fsapplication.widget.customview.VerificationCodeView>(this, R.id.et_verification)
val Fragment.et_verification get() = SyntheticViews.find<com.nordetra.fsapplication.widget.customview.VerificationCodeView>(this, R.id.et_verification)
val Activity.img_back_code get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_back_code)
val Fragment.img_back_code get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_back_code)
val Activity.img_clear_input get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_clear_input)
val Fragment.img_clear_input get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_clear_input)
val Activity.img_delete get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_delete)
val Fragment.img_delete get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_delete)
/**
 * qq_btn, weibo_btn, wx_btn and read_agreement_check are typed View, so only View members such as
 * click listeners are available without a cast. A checked state, if the view has one, cannot be
 * reached through this type.
 */
val Activity.qq_btn get() = SyntheticViews.find<android.view.View>(this, R.id.qq_btn)
val Fragment.qq_btn get() = SyntheticViews.find<android.view.View>(this, R.id.qq_btn)
val Activity.read_agreement_check get() = SyntheticViews.find<android.view.View>(this, R.id.read_agreement_check)
val Fragment.read_agreement_check get() = SyntheticViews.find<android.view.View>(this, R.id.read_agreement_check)
val Activity.tv_countdown get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_countdown)
val Fragment.tv_countdown get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_countdown)
/**
 * tv_login is declared again in activity_improve's package with the same type. Which one a call
 * site gets depends on the package it imports, and importing both makes the name ambiguous.
 */
val Activity.tv_login get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_login)
val Fragment.tv_login get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_login)
val Activity.tv_login_protocol get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_login_protocol)
val Fragment.tv_login_protocol get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_login_protocol)
/**
 * The capital L in tv_password_Login must match the id in R exactly, because the getter looks the
 * view up by R.id.tv_password_Login.
 */
val Activity.tv_password_Login get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_password_Login)
val Fragment.tv_password_Login get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_password_Login)
/**
 * v_divider is a plain View. Each read repeats the lookup, so code that touches it many times, for
 * example in a loop, can keep the result in a local variable.
 */
val Activity.v_divider get() = SyntheticViews.find<android.view.View>(this, R.id.v_divider)
val Fragment.v_divider get() = SyntheticViews.find<android.view.View>(this, R.id.v_divider)
val Activity.weibo_btn get() = SyntheticViews.find<android.view.View>(this, R.id.weibo_btn)
val Fragment.weibo_btn get() = SyntheticViews.find<android.view.View>(this, R.id.weibo_btn)
val Activity.wx_btn get() = SyntheticViews.find<android.view.View>(this, R.id.wx_btn)
val Fragment.wx_btn get() = SyntheticViews.find<android.view.View>(this, R.id.wx_btn)
