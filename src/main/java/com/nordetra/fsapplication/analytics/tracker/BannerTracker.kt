package com.nordetra.fsapplication.analytics.tracker

import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.util.analytics.ContentType
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.nordetra.fsapplication.util.analytics.getShareChannelName
import com.nordetra.fsapplication.util.DateUtils

/**
 * 直播间埋点: play time, likes, favourites, comments and shares of a live room.
 */
object BannerTracker {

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
