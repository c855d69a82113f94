package com.nordetra.fsapplication.analytics.tracker

import com.nordetra.fsapplication.mvp.entity.LiveBannerEntity
import com.nordetra.fsapplication.mvp.entity.LiveItemEntity
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents

/**
 * Live tab tracking: the banner at the top of the live page and the live items of each category
 * tab. Banner positions are zero-based, so the reported sort number starts at "1". An exposure
 * is sent at most once per entity object, through its isExposed flag.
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
}
