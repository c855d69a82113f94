package com.nordetra.fsapplication.util.analytics

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.bytedance.applog.i_2
import com.bytedance.applog.p
import com.bytedance.applog.r
import com.nordetra.fsapplication.common.LoginManager
import com.garlevel.tracker.TrackHandler
import org.json.JSONObject

class AppLogTracker(private val application: Application, private val debug: Boolean) : TrackHandler {

    override fun init() {
        val config = p("APPLOG_APP_ID", "DEFAULT")
        config.D0(r.a("https://applog-api.example", null))
        config.x0(debug)
        // The AppLog logger is installed only when debug is true.
        if (debug) {
            config.y0(AppLogLogger)
        }
        config.A0(com.bytedance.applog.picker.a(application, config))
        config.v0(true)
        config.w0(false)
        config.u0(true)
        // A stored login is signed in before the two final calls below run.
        var userId: String? = null
        LoginManager.getInstance().loginInfo?.user?.also {
            userId = it.userid
        }
        if (!TextUtils.isEmpty(userId)) {
            signIn(userId)
        }
        com.bytedance.applog.a.g(true)
        com.bytedance.applog.a.d(application, config)
    }

    /**
     * preInit, page start/end and setPageProperty are no-ops here. Only events and sign-in state
     * reach this tracker.
     */
    override fun preInit() {

    }

    override fun trackEvent(eventId: String, page: String?, params: Map<String, Any?>?) {
        var json: JSONObject? = null
        try {
            // With null or empty params, the event is sent with no JSON. Otherwise each entry is
            // copied into a JSONObject, where put with a null value removes the key, so
            // null-valued params are not sent.
            if (params.isNullOrEmpty()) {
                com.bytedance.applog.a.onEventV3(eventId)
            } else {
                json = JSONObject()
                params.forEach {
                    json.put(it.key, it.value)
                }
                com.bytedance.applog.a.f(eventId, json)
            }
            // json is still null in this log when params were empty.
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
            com.bytedance.applog.a.h(userId)
            timber.log.Timber.d("signIn, userId: $userId")
        } catch (e: Exception) {
            timber.log.Timber.e("signIn, userId: $userId, message: ${e.message}")
        }
    }

    override fun signOut() {
        try {
            // Sign-out passes null to the same call that signIn uses.
            com.bytedance.applog.a.h(null)
            timber.log.Timber.d("signOut")
        } catch (e: Exception) {
            timber.log.Timber.e("signOut, message: ${e.message}")
        }
    }

    override fun setPageProperty(page: String?, params: Map<String, Any?>?) {

    }

    /**
     * Forwards messages to logcat under the tag "AppLog". The error argument is not logged.
     */
    private object AppLogLogger : i_2 {
        override fun log(msg: String?, error: Throwable?) {
            Log.d("AppLog", "AppLog------->: $msg")
        }
    }
}
