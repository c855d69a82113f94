/*
 * Routes analytics calls to the AppLog SDK as one TrackHandler implementation. init fills an
 * InitConfig, starts the SDK, then restores the stored login as the user id. trackEvent turns a
 * property map into a JSONObject for AppLog.onEventV3, and signIn and signOut set or clear the
 * user unique id. Those three calls catch any exception and log it through Timber instead of
 * throwing. preInit, the page callbacks and setPageProperty do nothing here.
 */
package com.nordetra.fsapplication.util.analytics

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.bytedance.applog.ILogger
import com.bytedance.applog.InitConfig
import com.bytedance.applog.UriConfig
import com.nordetra.fsapplication.common.LoginSession
import com.garlevel.tracker.TrackHandler
import org.json.JSONObject

class AppLogTracker(private val application: Application, private val debug: Boolean) : TrackHandler {

    override fun init() {
        val config = InitConfig("APPLOG_APP_ID", "DEFAULT")
        config.setUriConfig(UriConfig.createByDomain("https://applog-api.example", null))
        config.setLogEnable(debug)
        // The custom logger is installed only when debug is true, matching setLogEnable(debug).
        if (debug) {
            config.setLogger(AppLogLogger)
        }
        config.setPicker(com.bytedance.applog.picker.Picker(application, config))
        config.setAutoStart(true)
        config.setAutoTrackEnabled(false)
        config.setAbEnable(true)
        com.bytedance.applog.AppLog.setEncryptAndCompress(true)
        com.bytedance.applog.AppLog.init(application, config)
        // A stored login is signed in once the SDK is initialised.
        var userId: String? = null
        // TextUtils.isEmpty treats null and "" alike, so a missing session, a missing user or an
        // empty userid skips sign-in; this runs after AppLog.init, so the id goes to an already
        // started SDK.
        LoginSession.getInstance().loginInfo?.user?.also {
            userId = it.userid
        }
        if (!TextUtils.isEmpty(userId)) {
            signIn(userId)
        }
    }

    override fun preInit() {

    }

    override fun trackEvent(eventId: String, page: String?, params: Map<String, Any?>?) {
        var json: JSONObject? = null
        try {
            // Null or empty params send the bare event id and leave json null, which the debug
            // line below then prints.
            if (params.isNullOrEmpty()) {
                com.bytedance.applog.AppLog.onEventV3(eventId)
            } else {
                json = JSONObject()
                // JSONObject.put throws for non-finite doubles such as NaN; the catch below logs
                // that, and onEventV3 is then never reached for this event.
                params.forEach {
                    json.put(it.key, it.value)
                }
                com.bytedance.applog.AppLog.onEventV3(eventId, json)
            }
            timber.log.Timber.d("trackEvent, eventId: $eventId, json: $json")
        } catch (e: Exception) {
            timber.log.Timber.e("trackEvent, eventId: $eventId: message: ${e.message}")
        }
    }

    override fun onPageStart(page: String?) {

    }

    override fun onPageEnd(page: String?) {

    }

    override fun signIn(userId: String?) {
        try {
            com.bytedance.applog.AppLog.setUserUniqueID(userId)
            timber.log.Timber.d("signIn, userId: $userId")
        } catch (e: Exception) {
            timber.log.Timber.e("signIn, userId: $userId, message: ${e.message}")
        }
    }

    override fun signOut() {
        try {
            // Passing null is the counterpart of the setUserUniqueID(userId) call in signIn.
            com.bytedance.applog.AppLog.setUserUniqueID(null)
            timber.log.Timber.d("signOut")
        } catch (e: Exception) {
            timber.log.Timber.e("signOut, message: ${e.message}")
        }
    }

    override fun setPageProperty(page: String?, params: Map<String, Any?>?) {

    }

    /**
     * Forwards SDK log messages to logcat under the tag AppLog; it is only installed when debug is
     * true.
     */
    private object AppLogLogger : ILogger {
        override fun log(msg: String?, error: Throwable?) {
            Log.d("AppLog", "AppLog------->: $msg")
        }
    }
}
