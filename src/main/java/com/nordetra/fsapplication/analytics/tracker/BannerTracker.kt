package com.nordetra.fsapplication.analytics.tracker

import com.nordetra.fsapplication.mvp.entity.LiveBannerEntity
import com.nordetra.fsapplication.mvp.entity.LiveItemEntity
import com.nordetra.fsapplication.util.DateUtils
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2

/**
 * Tracking of the live tab and rooms: the banner at the top of the live page and the live items of
 * each category tab (positions are zero-based, so the reported sort number starts at "1"; an
 * exposure is sent at most once per entity object, through its isExposed flag), and the playing
 * time of a live room.
 */
object BannerTracker {

    // ===== 直播 banner 点击 =====
    @JvmStatic
    fun trackClick(banner: LiveBannerEntity?, position: Int) {
        if (banner == null) return
        TrackEvents.trackAdClick(PageType.LIVE_PAGE, "", banner.content_id, banner.title, (position + 1).toString())
    }

    // ===== 直播 banner 曝光 =====
    @JvmStatic
    fun trackExposure(banner: LiveBannerEntity?, position: Int) {
        if (banner == null || banner.isExposed) return
        banner.isExposed = true
        TrackEvents.trackAdExposure(PageType.LIVE_PAGE, "", banner.content_id, banner.title, (position + 1).toString())
    }

    // ===== 直播列表点击（channelName 为所在分类 tab 名）=====
    @JvmStatic
    fun trackItemClick(item: LiveItemEntity?, channelName: String?, position: Int) {
        if (item == null) return
        TrackEvents.trackContentClick(PageType.LIVE_PAGE, channelName, item.contentid, item.title, "直播", "")
    }

    // ===== 直播列表曝光 =====
    @JvmStatic
    fun trackItem(item: LiveItemEntity?, channelName: String?) {
        if (item == null || item.isExposed) return
        item.isExposed = true
        TrackEvents.trackContentExposure(PageType.LIVE_PAGE, channelName, item.contentid, item.title, "直播", "")
    }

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
