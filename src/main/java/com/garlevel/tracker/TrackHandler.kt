/*
 * Callbacks a tracking backend implements so TrackManager can forward lifecycle, sign-in, page and
 * event calls to it.
 */
package com.garlevel.tracker

interface TrackHandler {

    fun preInit()
    fun init()
    fun onPageStart(page: String?)
    fun onPageEnd(page: String?)
    fun signIn(userId: String?)
    fun signOut()
    fun setPageProperty(page: String?, properties: Map<String, Any?>?)
    fun trackEvent(eventId: String, page: String?, properties: Map<String, Any?>?)
}
