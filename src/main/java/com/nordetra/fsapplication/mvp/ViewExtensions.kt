/*
 * Shared top-level helpers for the app's screens: response handling keyed on server error codes,
 * login checks, LiveData observation, pager indicators, dp/px conversion, and trimmed-text checks
 * on TextViews. Both response handlers serialize the response to JSON to read error_code, change
 * LoginSession or open screens for certain codes, then report failures through onErrorAction or
 * hand successes to onNextAction. Many short functions here are alternate call forms that delegate
 * to one implementation, such as the ScreenUtils conversions, isNotEmpty and observeLiveData.
 * LoginSession is the shared state that the handlers and login checks both read and change.
 */
package com.nordetra.fsapplication.mvp

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import cn.markmjw.platform.util.GsonUtil
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ResponseBase
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity
import com.nordetra.fsapplication.mvp.ui.activity.MsgLoginActivity
import com.nordetra.fsapplication.mvp.ui.dialog.TipsDialog
import com.nordetra.fsapplication.util.ScreenUtils
import me.jessyan.art.utils.ApiException
import me.jessyan.art.integration.AppManager
import me.jessyan.art.integration.EventBusManager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.json.JSONException
import org.json.JSONObject

/**
 * Loads the named Lottie asset, or "playmusic.json" when lottieName is null, and starts it
 * looping.
 */
fun startLivingAnim(anim: LottieAnimationView, lottieName: String? = null) {
    anim.setAnimation(lottieName ?: "playmusic.json")
    // repeat forever
    anim.repeatCount = -1
    anim.playAnimation()
}

/**
 * The call forms most callers use: pxToDp(6) for 6.pxToDp(), dpToPx(2.5f) for 2.5f.dpToPx().
 */
@JvmName("pxToDpOf")
fun pxToDp(value: Int) = value.pxToDp()

/**
 * The receiver form most callers use: list.isNotEmpty() for isNotEmpty(list), null-safe.
 */
@JvmName("isNotEmptyOf")
fun <T> Collection<T>?.isNotEmpty() = isNotEmpty(this)

/**
 * Builds a fixed-width line indicator 20dp wide, 3dp high, with 1.5dp corner radius; color must be
 * a string Color.parseColor accepts, such as "#FF0000", or it throws IllegalArgumentException.
 */
fun createIndicator(context: Context, color: String): IPagerIndicator {

    return LinePagerIndicator(context).apply {
        // fixed line width mode
        mode = 2
        lineWidth = ScreenUtils.dp2px(20f).toFloat()
        setColors(Color.parseColor(color))
        lineHeight = ScreenUtils.dp2px(3F).toFloat()
        roundRadius = ScreenUtils.dp2px(1.5F).toFloat()
    }
}

/**
 * Reads error_code from the response's JSON form; optInt gives 0 for a missing field, so a
 * response without error_code counts as success. For example, error_code 5 ends in onErrorAction
 * with error_msg and statusCode, while 0 falls through to onNextAction.
 */
fun <T> handleResponse(
        response: T,
        statusCode: Int,
        onErrorAction: (Throwable) -> Unit,
        onNextAction: (T) -> Unit) {

    //以下处理自定义的状态码
    try {
        // A response whose JSON is not an object, such as a list or plain string, makes the
        // JSONObject constructor throw, ending in the parse-error branch below.
        val mJSONObject = JSONObject(GsonUtil.toJson(response))
        AppManager.getAppManager()

        //全局的错误提示
        if (mJSONObject.optInt("error_code") == 100 || mJSONObject.optInt("error_code") == 102) {
            //如果是子用户登录的则删除子用户信息
            if (LoginSession.getInstance().isSubUserLoggedIn()) {
                // For codes 100 and 102 only the sub-user is cleared; the main login stays, and
                // the error is reported in both branches.
                LoginSession.getInstance().clearSubUser()
                val manager = AppManager.getAppManager()
                val composedData = manager.currentActivity
                // With no current activity the launch is skipped, but the error is still reported.
                if (composedData != null) MainActivity.launch(composedData!!)
                //有返回内容则提示用户错误信息
                onErrorAction(ApiException(mJSONObject.optString("error_msg"), statusCode))
                return
            } else {
                //有返回内容则提示用户错误信息
                onErrorAction(ApiException(mJSONObject.optString("error_msg"), statusCode))
                return
            }
        } else if (mJSONObject.optInt("error_code") != 0) {
            //有返回内容则提示用户错误信息
            onErrorAction(ApiException(mJSONObject.optString("error_msg"), statusCode))
            return
        }
    } catch (e: JSONException) {
        //JSON解析错误
        onErrorAction(ApiException("解析数据错误", statusCode))
        return
    }

    //如果服务器请求成功
    if (response is ResponseBase<*>) {
        if (response.error_code == 0) {
            try {
                // Exceptions thrown inside onNextAction are caught and passed to onErrorAction
                // instead of propagating to the caller.
                onNextAction(response)
            } catch (e: Exception) {
                onErrorAction(e)
            }

        }
    } else {
        try {
            onNextAction(response)
        } catch (e: Exception) {
            onErrorAction(e)
        }

    }
}

/**
 * Same flow as handleResponse, but code 220 logs out and shows a login prompt, and code 1001 logs
 * out and opens LoginActivityX when a user was logged in.
 */
fun <T> handleAuthResponse(
        response: T,
        statusCode: Int,
        onErrorAction: (Throwable) -> Unit,
        onNextAction: (T) -> Unit) {

    //以下处理自定义的状态码
    try {
        val mJSONObject = JSONObject(GsonUtil.toJson(response))
        val manager = AppManager.getAppManager()
        if (mJSONObject.optInt("error_code") == 220) {
            LoginSession.getInstance().logout()
            val composedData = manager.currentActivity
            // The dialog is built on whatever activity is current at this moment.
            TipsDialog<String>(composedData).apply {
                setCallback(object : TipsDialog.Callback<String> {
                    override fun onCancel(it: String?) {
                        LoginSession.getInstance().logout()
                        EventBusManager.getInstance().post("9", "9")
                    }

                    override fun onEnsure(t: String?) {
                        EventBusManager.getInstance().post("9", "9")
                        // Requires a current activity when the login button is pressed, not when
                        // the dialog was built.
                        MsgLoginActivity.start(manager.currentActivity!!)
                    }
                })
                showWithButtons(mJSONObject.optString("error_msg"), "登录", "取消", "")
            }
            // The error is reported at once, without waiting for the user's choice in the dialog.
            onErrorAction(ApiException(mJSONObject.optString("error_msg"), statusCode))
            return
        } else if (mJSONObject.optInt("error_code") == 1001) {
            if (LoginSession.getInstance().isLoggedIn()) {
                LoginSession.getInstance().logout()
                EventBusManager.getInstance().post("9", "9")
                // Starts LoginActivityX directly rather than through LoginActivityX.start, from
                // the current activity.
                manager.currentActivity!!.startActivity(Intent(manager.currentActivity, LoginActivityX::class.java))
                onErrorAction(ApiException(mJSONObject.optString("error_msg"), statusCode))
            } else {
                onErrorAction(ApiException(mJSONObject.optString("error_msg"), statusCode))
            }
            return
        } else if (mJSONObject.optInt("error_code") != 0) {
            onErrorAction(ApiException(mJSONObject.optString("error_msg"), statusCode))
            return
        }
    } catch (e: JSONException) {
        //JSON解析错误
        onErrorAction(ApiException("解析数据错误", statusCode))
        return
    }

    //如果服务器请求成功
    if (response is ResponseBase<*>) {
        if (response.error_code == 0) {
            try {
                onNextAction(response)
            } catch (e: Exception) {
                onErrorAction(e)
            }

        }
    } else {
        try {
            onNextAction(response)
        } catch (e: Exception) {
            onErrorAction(e)
        }

    }

}

/**
 * action is crossinline because it runs inside the Observer lambda, where a non-local return is
 * not allowed.
 */
inline fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>,
                               crossinline action: (T) -> Unit) {
    liveData.observe(owner, Observer {
        action(it)
    })
}

inline fun <T> observeEvent(owner: LifecycleOwner, liveData: LiveData<SingleEvent<T>>,
                            crossinline action: (SingleEvent<T>) -> Unit) {
    // Null values are skipped, so action only ever receives a non-null SingleEvent.
    liveData.observe(owner, Observer {
        if (it != null) {
            action(it)
        }
    })
}


/**
 * True only for a non-null collection with at least one element.
 */
fun <T> isNotEmpty(collection: Collection<T>?): Boolean {
    return !(collection == null || collection.isEmpty())
}

/** The call form the screens use: ensureLogin() inside an activity. */
@JvmName("ensureLoginHere")
fun Context.ensureLogin(): Boolean = ensureLogin(this)

/**
 * Returns false after starting LoginActivityX, so callers should stop their action when it returns
 * false.
 */
fun ensureLogin(context: Context): Boolean {
    if (LoginSession.getInstance().isLoggedIn()) {
        return true
    } else {
        LoginActivityX.start(context)
        return false
    }
}

fun isLoggedIn(): Boolean {
    return LoginSession.getInstance().isLoggedIn()
}


fun TextView.getTrimmedText(): String {
    // Trims chars up to the space code on both ends, covering spaces, tabs and newlines but not
    // wider Unicode spaces such as the no-break space; "  ab\n" gives "ab".
    return text.toString().trim { it <= ' ' }
}


fun TextView.isShorterThan(length: Int): Boolean {
    // Compares the trimmed length, so " abc " with length 4 gives 3 < 4, true.
    return isTrimmedTextEmpty() || getTrimmedText().length < length
}

/**
 * Same shape as createIndicator, with the color taken from the resource R.color.color_12.
 */
fun createDefaultIndicator(context: Context): IPagerIndicator {

    return LinePagerIndicator(context).apply {
        // fixed line width mode
        mode = 2
        lineWidth = ScreenUtils.dp2px(20f).toFloat()
        setColors(getColor(context, R.color.color_12))
        lineHeight = ScreenUtils.dp2px(3F).toFloat()
        roundRadius = ScreenUtils.dp2px(1.5F).toFloat()
    }
}

@JvmOverloads
fun <T> joinWithSeparator(collection: Collection<T>, separator: String = ",", prefix: String = "", postfix: String = ""): String {
    return buildString {
        append(prefix)
        // The separator goes before every element but the first: [1, 2, 3] with ";", "[", "]"
        // gives "[1;2;3]", and an empty collection gives just prefix plus postfix.
        collection.forEachIndexed { index, element ->
            if (index > 0) {
                append(separator)
            }
            append(element)
        }
        append(postfix)
    }
}


fun Float.dpToPx() = ScreenUtils.dp2px(this)

fun Int.pxToDp() = ScreenUtils.px2dp(this.toFloat())
/**
 * Property form of Int.pxToDp(), so 12.pxToDp and 12.pxToDp() return the same value.
 */
val Int.pxToDp: Int get() = pxToDp()
@JvmName("dpToPxOf")
fun dpToPx(value: Float): Int = value.dpToPx()

/**
 * ContextCompat resolves the color resource on all API levels and throws
 * Resources.NotFoundException for an unknown id.
 */
fun getColor(context: Context, color: Int): Int {
    return ContextCompat.getColor(context, color)
}

fun TextView.isTrimmedTextEmpty(): Boolean {
    return TextUtils.isEmpty(getTrimmedText())
}

/**
 * dp2px(), toPX() and dp2px(dp) all convert an Int dp value through ScreenUtils.dp2px in the same
 * way.
 */
fun Int.dp2px() = ScreenUtils.dp2px(this.toFloat())

fun Int.toPX() = ScreenUtils.dp2px(this.toFloat())

@JvmName("dp2pxOf")
fun dp2px(dp: Int) = ScreenUtils.dp2px(dp.toFloat())

fun Context.colorOf(color: Int) = getColor(this, color)

fun Context.getColorCompat(color: Int) = getColor(this, color)

fun <T> Collection<T>?.hasItems() = isNotEmpty(this)

@JvmName("observeLiveDataOf")
fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, action: (T) -> Unit) =
        observeLiveData(this, liveData) { action(it) }

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T) -> Unit) =
        observeLiveData(this, liveData) { action(it) }

@JvmName("observeEventOf")
fun <T> LifecycleOwner.observeEvent(liveData: LiveData<SingleEvent<T>>, action: (SingleEvent<T>) -> Unit) =
        observeEvent(this, liveData) { action(it) }

/**
 * Plays the default "playmusic.json" animation, looping.
 */
fun LottieAnimationView.playLottie() = startLivingAnim(this)
