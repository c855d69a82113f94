/*
 * Checks that TrackManager delivers an event only to the handler registered for the key class it
 * is given. The event's id, page and properties must arrive unchanged, null values included.
 * Sign-in and sign-out must be forwarded to the registered handler.
 */
package com.garlevel.tracker

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** TrackManager hands each call to the handler registered under the key class, and only to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackManagerTest {

    private class Recorder : TrackHandler {
        val events = mutableListOf<Triple<String, String?, Map<String, Any?>?>>()
        /**
         * user starts as "none" rather than null, so a null after signOut shows that the call
         * arrived.
         */
        var user: String? = "none"
        override fun preInit() {}
        override fun init() {}
        override fun onPageStart(page: String?) {}
        override fun onPageEnd(page: String?) {}
        override fun signIn(userId: String?) { user = userId }
        override fun signOut() { user = null }
        override fun setPageProperty(page: String?, properties: Map<String, Any?>?) {}
        override fun trackEvent(eventId: String, page: String?, properties: Map<String, Any?>?) {
            events += Triple(eventId, page, properties)
        }
    }

    @Test
    fun eventsReachTheHandlerOfTheKeyClass() {
        val recorder = Recorder()
        TrackManager.register(recorder)
        TrackManager.trackEvent(Recorder::class.java, "share_clk", "video_detail_page") {
            put("share_method", "wechat")
            // The null value is kept in the map: the assertion below expects content_title mapped
            // to null.
            put("content_title", null)
        }
        // No handler is registered under String, so the recorded count must stay at one.
        TrackManager.trackEvent(String::class.java, "ignored")
        assertEquals(1, recorder.events.size)
        val (id, page, params) = recorder.events[0]
        assertEquals("share_clk", id)
        assertEquals("video_detail_page", page)
        assertEquals(mapOf("share_method" to "wechat", "content_title" to null), params)

        TrackManager.signIn("42")
        assertEquals("42", recorder.user)
        TrackManager.signOut()
        assertNull(recorder.user)
    }
}
