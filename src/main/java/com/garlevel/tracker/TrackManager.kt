/*
 * Keeps one TrackHandler per runtime class and routes tracking calls to them. Lifecycle and
 * account calls (preInit, init, signIn, signOut) go to every registered handler in map order. Page
 * and event calls go only to the handler whose class equals the given key. Event and page
 * properties are built by running a caller-supplied builder on a fresh mutable map. Handlers must
 * be registered before the other methods are called; a call that finds no handler only writes a
 * warning to the log.
 */
package com.garlevel.tracker

import android.util.Log
import androidx.collection.ArrayMap

object TrackManager {

    /**
     * Keyed by the handler's exact runtime class, so getHandler and the keyed methods match only
     * that class, not a superclass or interface of it.
     */
    private val handlers = ArrayMap<Class<*>, TrackHandler>()

    @JvmStatic
    fun register(handler: TrackHandler) {
        // A second instance of the same class replaces the first.
        handlers[handler.javaClass] = handler
    }

    @JvmStatic
    fun getHandler(key: Class<*>): TrackHandler? {
        return handlers[key]
    }

    @JvmStatic
    fun signIn(userId: String?) {
        // This only logs; with an empty map the loop below does nothing.
        if (handlers.isEmpty()) {
            Log.w(
                "TrackManager",
                "No ITrackHandler registered, signIn --> userId: $userId"
            )
        }
        for ((key, handler) in handlers) {
            // The call returns Unit, so the Elvis branch logs only when the stored handler is
            // null.
            handler?.signIn(userId) ?: Log.w(
                "TrackManager",
                "TrackHandlerType $key not register ITrackHandler, signIn --> userId: $userId"
            )
        }
    }

    @JvmStatic
    fun signOut() {
        if (handlers.isEmpty()) {
            Log.w("TrackManager", "No ITrackHandler registered, signOut")
        }
        for ((key, handler) in handlers) {
            handler?.signOut() ?: Log.w(
                "TrackManager",
                "TrackHandlerType $key not register ITrackHandler, signOut"
            )
        }
    }

    @JvmStatic
    fun preInit() {
        if (handlers.isEmpty()) {
            Log.w("TrackManager", "No ITrackHandler registered, preInit")
        }
        for ((key, handler) in handlers) {
            handler?.preInit() ?: Log.w(
                "TrackManager",
                "TrackHandlerType $key not contain ITrackHandler, preInit"
            )
        }
    }

    @JvmStatic
    fun init() {
        if (handlers.isEmpty()) {
            Log.w("TrackManager", "No ITrackHandler registered, init")
        }
        for ((key, handler) in handlers) {
            handler?.init() ?: Log.w(
                "TrackManager",
                "TrackHandlerType $key not contain ITrackHandler, init"
            )
        }
    }

    @JvmStatic
    fun setPageProperty(
        key: Class<*>,
        page: String?,
        function: (MutableMap<String, Any?>.() -> Unit)?
    ) {
        // A null builder gives null params; otherwise a builder such as { put("id", 3) } yields
        // the map {id=3}.
        val params = function?.let { mutableMapOf<String, Any?>().apply(it) }
        handlers[key]?.setPageProperty(page, params) ?: Log.w(
            "TrackManager",
            "TrackHandlerType $key not register ITrackHandler, setPageProperty --> page: $page, params: $params"
        )
    }

    @JvmStatic
    fun trackEvent(
        key: Class<*>,
        eventId: String,
        page: String? = null,
        function: (MutableMap<String, Any?>.() -> Unit)? = null
    ) {
        val params = function?.let { mutableMapOf<String, Any?>().apply(it) }
        // With an unregistered key the event is dropped after the warning and nothing else
        // happens.
        handlers[key]?.trackEvent(eventId, page, params) ?: Log.w(
            "TrackManager",
            "TrackHandlerType $key not register ITrackHandler, trackEvent --> eventId: $eventId, page: $page, params: $params"
        )
    }

    @JvmStatic
    fun onPageStart(key: Class<*>, page: String?) {
        handlers[key]?.onPageStart(page) ?: Log.w(
            "TrackManager",
            "TrackHandlerType $key not register ITrackHandler, onPageStart --> page: $page"
        )
    }

    @JvmStatic
    fun onPageEnd(key: Class<*>, page: String?) {
        handlers[key]?.onPageEnd(page) ?: Log.w(
            "TrackManager",
            "TrackHandlerType $key not register ITrackHandler, onPageEnd --> page: $page"
        )
    }
}
