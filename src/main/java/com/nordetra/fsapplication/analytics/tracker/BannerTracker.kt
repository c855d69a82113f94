package com.nordetra.fsapplication.analytics.tracker

import com.nordetra.fsapplication.mvp.entity.LiveBannerEntity
import com.nordetra.fsapplication.mvp.entity.LiveItemEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.util.DateUtils
import com.nordetra.fsapplication.util.analytics.ContentType
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.nordetra.fsapplication.util.analytics.getShareChannelName

/**
 * Tracking of the live tab and rooms: the banner at the top of the live page and the live items of
 * each category tab (positions are zero-based, so the reported sort number starts at "1"; an
 * exposure is sent at most once per entity object, through its isExposed flag), the playing
 * time of a live room, and its likes, favourites, comments and shares.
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
        TrackEvents2.trackPressClickEnter("直播", channelName, DateUtils.currentTime(), (position + 1).toString(), item.contentid, item.title, "直播", item.published)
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


    private const val CONTENT_TYPE = "直播"

    // Start of the running play period in milliseconds, -1 while nothing plays.
    private var playStart = -1L

    /** The room's status as a label: 1 未开始, 2 直播中, 3 回顾, 4 回顾生成中. */
    @JvmStatic
    fun liveStatus(data: ZhiboRspentity): String = when (data.status) {
        1 -> "未开始"
        2 -> "直播中"
        3 -> "回顾"
        4 -> "回顾生成中"
        else -> ""
    }

    /**
     * A start (playing true) opens a play period; a stop reports the seconds played since, with
     * the total length in seconds and whether playback reached its end. A stop without a start
     * sends nothing.
     */
    @JvmStatic
    fun trackPlay(playing: Boolean, data: ZhiboRspentity, ended: Boolean, totalSeconds: Int) {
        if (playing) {
            if (playStart < 0) playStart = System.currentTimeMillis()
            return
        }
        if (playStart < 0) return
        val played = ((System.currentTimeMillis() - playStart) / 1000).toInt()
        playStart = -1L
        TrackEvents.trackVideoPlay(
            PageType.LIVE_ROOM_DETAIL_PAGE, CONTENT_TYPE, data.id.toString(), data.title, CONTENT_TYPE,
            data.create_uid.toString(), "", totalSeconds, played, liveStatus(data), ended
        )
    }

    /** 点赞; nothing is reported while the room is already liked. */
    @JvmStatic
    fun trackLove(data: ZhiboRspentity) {
        if (data.is_love == 1) return
        TrackEvents.trackThumbUp(PageType.LIVE_ROOM_DETAIL_PAGE, data.create_uid.toString(), "", data.id.toString(), data.title, CONTENT_TYPE)
        TrackEvents2.trackContentLike(data.title, data.id.toString(), CONTENT_TYPE, DateUtils.currentTime())
    }

    /** 收藏; nothing is reported while the room is already a favourite. */
    @JvmStatic
    fun trackFavorite(data: ZhiboRspentity) {
        if (data.is_faved == 1) return
        TrackEvents.trackCollectionClick(PageType.LIVE_ROOM_DETAIL_PAGE, data.create_uid.toString(), "", data.id.toString(), data.title, CONTENT_TYPE)
        TrackEvents2.trackContentFavorite(data.title, data.id.toString(), CONTENT_TYPE, DateUtils.currentTime())
    }

    /** 评论: a comment posted in the room. */
    @JvmStatic
    fun trackComment(data: ZhiboRspentity) {
        TrackEvents.trackCommentClick(PageType.LIVE_ROOM_DETAIL_PAGE, data.create_uid.toString(), "", data.id.toString(), data.title, CONTENT_TYPE)
        TrackEvents2.trackContentComment(data.title, data.id.toString(), CONTENT_TYPE, DateUtils.currentTime())
    }

    /** The share url with the live room's utm parameters for the platform; null or empty stays as is. */
    @JvmStatic
    fun buildShareUrl(url: String?, platform: String?, data: ZhiboRspentity): String? {
        if (url.isNullOrEmpty()) return url
        return url + (if (url.contains("?")) "&" else "?") +
                TrackEvents.buildUtmParams(ContentType.TYPE_LIVE, platform, data.id.toString())
    }

    /**
     * 分享: reports the platform chosen in the share dialog. The dialog's own actions (report,
     * like, favourite..., named "SETTING...") are not shares and send nothing.
     */
    @JvmStatic
    fun trackShareAction(data: ZhiboRspentity, platform: String?) {
        if (platform == null || platform.startsWith("SETTING")) return
        val channelName = getShareChannelName(platform)
        TrackEvents.trackShare(PageType.LIVE_ROOM_DETAIL_PAGE, data.create_uid.toString(), "", data.id.toString(), data.title, CONTENT_TYPE, channelName)
        TrackEvents2.trackContentTransmit(data.title, data.id.toString(), CONTENT_TYPE, channelName, DateUtils.currentTime())
    }
}
