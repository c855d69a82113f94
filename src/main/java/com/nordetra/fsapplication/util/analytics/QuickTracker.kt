package com.nordetra.fsapplication.util.analytics

import android.app.Application
import android.text.TextUtils
import com.nordetra.fsapplication.common.LoginManager
import com.garlevel.tracker.TrackHandler
import com.quick.qt.commonsdk.b
import g.h.a.a.c_2
import g.h.a.a.d_2

/**
 * TrackHandler that passes the key and debug flag given here to its SDK calls in preInit and init.
 */
class QuickTracker(private val application: Application,private val key: String, private val debug: Boolean): TrackHandler {

    /**
     * Computed again on every read; the value is not cached.
     */
    val deviceId: String?
        get() = b.a(application)


    override fun preInit() {
        b.d()
        b.e("https://tracking-api.example", null)
        b.f(debug)
        b.c(application, key, "DEFAULT")
    }

    /**
     * Every call into the SDK is wrapped, so a failure is only logged and is never thrown to the
     * caller. The same pattern applies to each handler below.
     */
    override fun signIn(userId: String?) {
        try {
            d_2.d(userId)
            timber.log.Timber.d("signIn, userId: $userId")
        } catch (e: Exception) {
            timber.log.Timber.e("signIn, userId: $userId, message: ${e.message}")
        }
    }

    override fun onPageStart(page: String?) {
        try {
            d_2.c(page)
            timber.log.Timber.d("onPageStart, page: $page")
        } catch (e: Exception) {
            timber.log.Timber.e("onPageStart, page: $page, message: ${e.message}")
        }
    }

    override fun trackEvent(eventId: String, page: String?, params: Map<String, Any?>?) {
        try {
            d_2.a(application, eventId, params, page)
            timber.log.Timber.d("trackEvent, eventId: $eventId, page: $page, params: $params")
        } catch (e: Exception) {
            timber.log.Timber.e("trackEvent, eventId: $eventId, page: $page, params: $params, message: ${e.message}")
        }
    }

    override fun init() {
        b.b(application, key, "DEFAULT", 1, "")
        d_2.f(c_2.a.MANUAL)
        // A user already logged in is signed in again at init. With no login, or an empty user id,
        // no signIn call is made.
        var userId: String? = null
        LoginManager.getInstance().loginInfo?.user?.also {
            userId = it.userid
        }
        if (!TextUtils.isEmpty(userId)) {
            signIn(userId)
        }
    }

    override fun setPageProperty(page: String?, params: Map<String, Any?>?) {
        try {
            d_2.g(application, page, params)
            timber.log.Timber.d("setPageProperty, page: $page, params: $params")
        } catch (e: Exception) {
            timber.log.Timber.e("setPageProperty, page: $page, params: $params, message: ${e.message}")
        }
    }

    override fun onPageEnd(page: String?) {
        try {
            d_2.b(page)
            timber.log.Timber.d("onPageEnd, page: $page")
        } catch (e: Exception) {
            timber.log.Timber.e("onPageEnd, page: $page, message: ${e.message}")
        }
    }

    override fun signOut() {
        try {
            d_2.e()
            timber.log.Timber.d("signOut")
        } catch (e: Exception) {
            timber.log.Timber.e("signOut, message: ${e.message}")
        }
    }

}
