package com.nordetra.fsapplication.analytics.tracker

import com.nordetra.fsapplication.util.DateUtils
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2

/**
 * Tracking of the live rooms (the live cards, banners and their players).
 */
object BannerTracker {

    /**
     * Playing time of a live room: a start opens the timer, a stop reports the seconds played
     * since. duration is the stream's length in seconds (0 when unknown).
     */
    @JvmStatic
    fun trackPlay(start: Boolean, completed: Boolean, isPlayback: Boolean, title: String?, contentId: String?, duration: Int) {
        if (title.isNullOrEmpty() || contentId.isNullOrEmpty()) return
        if (start) {
            startTimer()
            TrackEvents2.trackVideoBroadcastPlay("直播", title, contentId, "", isPlayback, DateUtils.currentTime(), "直播", "")
        } else {
            // A stop with no matching start sends nothing.
            val playTime = stopTimer() ?: return
            TrackEvents.trackVideoPlay(
                PageType.LIVE_ROOM_DETAIL_PAGE, "直播", contentId, title, "直播", "", "",
                duration, playTime, "", completed
            )
            TrackEvents2.trackVideoBroadcastPlayEnd("直播", title, contentId, "", isPlayback, DateUtils.currentTime(), completed, "直播", "")
        }
    }

    /** Start of the running play, -1 when none is timed. */
    private var startTime: Long = -1L

    private fun stopTimer(): Int? {
        if (startTime < 0) return null
        val duration = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        startTime = -1L
        return duration
    }

    private fun startTimer() {
        startTime = System.currentTimeMillis()
    }
}
