/*
 * Adapts the QtConfigure and QtTrackAgent SDK to the TrackHandler interface. preInit sets the
 * store path, custom domain and logging, then calls QtConfigure.preInit with the app key. init
 * completes setup, switches page collection to manual and signs in any stored user. Page start and
 * end, page properties, events, sign-in and sign-out go to QtTrackAgent, each inside a try that
 * logs failures through Timber instead of throwing.
 */
package com.nordetra.fsapplication.util.analytics

import android.app.Application
import android.text.TextUtils
import com.nordetra.fsapplication.common.LoginSession
import com.garlevel.tracker.TrackHandler
import com.quick.qt.commonsdk.QtConfigure
import com.quick.qt.analytics.QtTrackAgent

class QuickTracker(private val application: Application,private val key: String, private val debug: Boolean): TrackHandler {

    /**
     * Read from QtConfigure on every access rather than cached, so it reflects whatever id the SDK
     * holds at that moment, possibly null.
     */
    val deviceId: String?
        get() = QtConfigure.getUMIDString(application)


    /**
     * The key and the channel "DEFAULT" here are the same values that init later passes to
     * QtConfigure.init.
     */
    override fun preInit() {
        QtConfigure.resetStorePath()
        QtConfigure.setCustomDomain("https://tracking-api.example", null)
        QtConfigure.setLogEnabled(debug)
        QtConfigure.preInit(application, key, "DEFAULT")
    }

    override fun signIn(userId: String?) {
        try {
            QtTrackAgent.onProfileSignIn(userId)
            timber.log.Timber.d("signIn, userId: $userId")
        } catch (e: Exception) {
            timber.log.Timber.e("signIn, userId: $userId, message: ${e.message}")
        }
    }

    override fun onPageStart(page: String?) {
        try {
            QtTrackAgent.onPageStart(page)
            timber.log.Timber.d("onPageStart, page: $page")
        } catch (e: Exception) {
            timber.log.Timber.e("onPageStart, page: $page, message: ${e.message}")
        }
    }

    override fun trackEvent(eventId: String, page: String?, params: Map<String, Any?>?) {
        try {
            // params is passed through unchanged, null included, together with page; unlike
            // AppLogTracker, no JSON conversion happens here.
            QtTrackAgent.onEventObject(application, eventId, params, page)
            timber.log.Timber.d("trackEvent, eventId: $eventId, page: $page, params: $params")
        } catch (e: Exception) {
            timber.log.Timber.e("trackEvent, eventId: $eventId, page: $page, params: $params, message: ${e.message}")
        }
    }

    override fun init() {
        QtConfigure.init(application, key, "DEFAULT", 1, "")
        // Page collection is set to MANUAL, so page tracking goes through the explicit onPageStart
        // and onPageEnd calls below.
        QtTrackAgent.setPageCollectionMode(QtTrackAgent.PageMode.MANUAL)
        // Same restore as in AppLogTracker: a null session, a missing user or an empty userid
        // leaves the profile signed out.
        var userId: String? = null
        LoginSession.getInstance().loginInfo?.user?.also {
            userId = it.userid
        }
        if (!TextUtils.isEmpty(userId)) {
            signIn(userId)
        }
    }

    override fun setPageProperty(page: String?, params: Map<String, Any?>?) {
        try {
            QtTrackAgent.setPageProperty(application, page, params)
            timber.log.Timber.d("setPageProperty, page: $page, params: $params")
        } catch (e: Exception) {
            timber.log.Timber.e("setPageProperty, page: $page, params: $params, message: ${e.message}")
        }
    }

    override fun onPageEnd(page: String?) {
        try {
            QtTrackAgent.onPageEnd(page)
            timber.log.Timber.d("onPageEnd, page: $page")
        } catch (e: Exception) {
            timber.log.Timber.e("onPageEnd, page: $page, message: ${e.message}")
        }
    }

    override fun signOut() {
        try {
            QtTrackAgent.onProfileSignOff()
            timber.log.Timber.d("signOut")
        } catch (e: Exception) {
            timber.log.Timber.e("signOut, message: ${e.message}")
        }
    }

}
