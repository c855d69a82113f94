package com.nordetra.fsapplication.util.analytics

/**
 * Splash-ad exposure: reported as an ad exposure of the open-screen page, with the ad's link as
 * its content code and its position as sort number.
 */
object AdTracker {
    @JvmStatic
    fun trackAdView(contentCode: String?, contentTitle: String?, sortNumber: String?) {
        TrackEvents.trackAdExposure(PageType.OPEN_SCREEN_PAGE, null, contentCode, contentTitle, sortNumber)
    }
}
