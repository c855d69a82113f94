/*
 * Turns TV-screen interactions into analytics calls. Clicks, exposures and playback go to
 * TrackEvents, and clicks and live playback also go to TrackEvents2. Most exposure methods set the
 * entity's isExposed flag, so a given object reports once, while click methods report on every
 * call. Live channel and live program playback share one start timestamp: a start call records it,
 * and the next stop call turns it into whole seconds and clears it. Starts and stops must
 * therefore alternate for durations to be reported. The channel from the last start call is kept
 * so that channel switches can be detected.
 */
package com.nordetra.fsapplication.tv.tracking

import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.Tv4kEntity
import com.nordetra.fsapplication.mvp.entity.TvChannelEntity
import com.nordetra.fsapplication.mvp.entity.TvLibaryHeadEntity
import com.nordetra.fsapplication.mvp.entity.TvLibraryItemEntity
import com.nordetra.fsapplication.mvp.entity.TvProgramItemEntitiy
import com.nordetra.fsapplication.util.DateUtils
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.nordetra.fsapplication.util.analytics.getCardTypeLabel
import com.nordetra.fsapplication.util.analytics.getLinkTypeLabel
import java.util.Date

object TvTracker {

    /**
     * Channel from the most recent start call of trackLiveChannel. It is never cleared on stop, so
     * a switch is judged against the previous start even when a stop came in between.
     */
    private var lastChannel: TvChannelEntity? = null

    /**
     * Positions arrive zero-based and are reported one-based, so position 0 becomes "1". A head
     * cover sends an ad click, any other item that is not a more entry sends a content click, and
     * a more entry sends neither. The TrackEvents2 press event at the end goes out for every
     * non-null entity.
     */
    @JvmStatic
    fun trackTv4kClick(pageParams: PageTrackParams, entity: Tv4kEntity?, position: Int) {
        if (entity == null) return
        val pos = (position + 1).toString()
        // The 4K label is used only when the page source is TV_PAGE; any other source reports an
        // empty page name.
        val sourcePageName = if (PageType.TV_PAGE == pageParams.source) "4K" else ""

        when {
            // When an item is both a head cover and a more entry, this first branch wins and an ad
            // click is sent.
            entity.isHeadCover -> {
                TrackEvents.trackAdClick(
                    pageParams.source, sourcePageName, entity.content_id ?: entity.contentid, entity.title, "1"
                )
            }
            !entity.isMore && !entity.isHeadCover -> {
                val programName = entity.parentContent?.title ?: ""
                TrackEvents.trackContentClick(
                    pageParams.source, sourcePageName, entity.content_id ?: entity.contentid, entity.title, "视频", programName
                )
            }
        }
        // The id falls back from content_id to contentid, as in the events above, and the time
        // falls back from published to created.
        TrackEvents2.trackPressClickEnter(
            "电视", "4K", DateUtils.currentUserId(), pos, entity.content_id ?: entity.contentid, entity.title, "视频",
            entity.published ?: entity.created
        )
    }

    /**
     * Sends at most one exposure per entity object, because the guard returns as soon as isExposed
     * is true.
     */
    @JvmStatic
    fun trackTv4kExposure(pageParams: PageTrackParams, entity: Tv4kEntity?) {
        if (entity == null || entity.isExposed) return

        // The flag is set only in the branches that send an event; isMore items are not marked here.
        val sourcePageName = if (PageType.TV_PAGE == pageParams.source) "4K" else ""
        when {
            entity.isHeadCover -> {
                entity.isExposed = true
                TrackEvents.trackAdExposure(
                    pageParams.source, sourcePageName, entity.content_id ?: entity.contentid, entity.title, "1"
                )
            }
            !entity.isMore && !entity.isHeadCover -> {
                entity.isExposed = true
                val programName = entity.parentContent?.title ?: ""
                TrackEvents.trackContentExposure(
                    pageParams.source, sourcePageName, entity.content_id ?: entity.contentid, entity.title, "视频", programName
                )
            }
        }
    }

    /**
     * Returns without sending when either argument is null. Unlike the other exposure methods it
     * keeps no flag, so every call sends a navigation-button click carrying the header name.
     */
    @JvmStatic
    fun trackLibraryHeadExposure(sourcePageParams: PageTrackParams?, headEntity: TvLibaryHeadEntity?) {
        if (sourcePageParams == null || headEntity == null) return
        val pageName = if (PageType.TV_PAGE == sourcePageParams.source) "4K" else ""
        TrackEvents.trackPageNavButtonClick(sourcePageParams.source, pageName, headEntity.name)
    }

    /**
     * The column name comes from the header and is empty without one. Both events share the
     * content id and title; the card label goes to the first event and the link label to the
     * second.
     */
    @JvmStatic
    fun trackLibraryItemClick(entity: TvLibraryItemEntity?, headEntity: TvLibaryHeadEntity?, position: Int) {
        if (entity == null) return
        val columnName = headEntity?.name ?: ""
        val published = entity.published
        // The publish time arrives as epoch seconds
        val publishTime = if (published?.toLongOrNull() != null) {
            // Seconds are multiplied by 1000 because Date takes milliseconds, so "90" becomes
            // 90000 ms. A null or non-numeric value leaves the time empty.
            DateUtils.getDateTime(Date(published.toLong() * 1000), "yyyy-MM-dd HH:mm:ss")
        } else {
            ""
        }
        // A temporary HomeCardEntity carries only modelid, so that the label helpers, which take a
        // home card, can derive type labels for a library item.
        val homeCardEntity = HomeCardEntity().apply { modelid = entity.modelid }

        TrackEvents.trackContentClick(PageType.PROGRAM_LIBRARY_PAGE, columnName, entity.contentid, entity.title, getCardTypeLabel(homeCardEntity), "")
        TrackEvents2.trackPressClickEnter(
            "电视", "节目库", DateUtils.currentUserId(), (position + 1).toString(), entity.contentid, entity.title,
            getLinkTypeLabel(homeCardEntity), publishTime
        )
    }

    @JvmStatic
    fun trackLibraryItemExposure(entity: TvLibraryItemEntity?, headEntity: TvLibaryHeadEntity?) {
        // The entity is marked before sending, so a repeated call for the same object stops at the
        // guard.
        if (entity == null || entity.isExposed) return
        entity.isExposed = true
        val columnName = headEntity?.name ?: ""
        val homeCardEntity = HomeCardEntity().apply { modelid = entity.modelid }
        TrackEvents.trackContentExposure(
            PageType.PROGRAM_LIBRARY_PAGE, columnName, entity.contentid, entity.title, getCardTypeLabel(homeCardEntity), ""
        )
    }

    @JvmStatic
    fun trackHomeCardClick(entity: HomeCardEntity?, pageName: String?, position: Int) {
        // The numeric longId is sent as a string in both events, and pageName becomes the last
        // argument of the content click.
        if (entity == null) return
        TrackEvents.trackContentClick(
            PageType.TV_PAGE, "TV", entity.longId.toString(), entity.title, getCardTypeLabel(entity), pageName
        )
        TrackEvents2.trackPressClickEnter(
            "电视", "TV", DateUtils.currentUserId(), (position + 1).toString(), entity.longId.toString(),
            entity.title, getLinkTypeLabel(entity), entity.pub_time
        )
    }

    @JvmStatic
    fun trackHomeCardExposure(entity: HomeCardEntity?, from: String?) {
        // Reported once per object. The from value fills the same slot that pageName fills in
        // trackHomeCardClick.
        if (entity == null || entity.isExposed) return
        entity.isExposed = true
        TrackEvents.trackContentExposure(
            PageType.TV_PAGE, "TV", entity.longId.toString(), entity.title, getCardTypeLabel(entity), from
        )
    }

    @JvmStatic
    fun trackChannelSelect(item: TvChannelEntity?) {
        if (item == null) return
        TrackEvents.trackTvProgramClick(item.name)
    }

    @JvmStatic
    fun trackSubscribe(from: String?, item: TvProgramItemEntitiy?) {
        // Only an item whose is_subscribe is true is reported. An unsubscribed item, or a null or
        // empty from, sends nothing.
        if (item != null && item.is_subscribe) {
            if (!from.isNullOrEmpty()) {
                TrackEvents.trackTvProgramSubscribeSucceed(from, item.name)
            }
        }
    }

    /**
     * A start call restarts the shared timer and sends a play event. A stop call reads the elapsed
     * seconds and sends the play and end events, or sends nothing if no start is pending.
     */
    @JvmStatic
    fun trackLiveChannel(start: Boolean, channel: TvChannelEntity?) {
        if (channel == null) return
        if (start) {
            startTimer()
            // No switch is sent for the first channel, while lastChannel is still null, or when a
            // channel with the same name starts again.
            if (lastChannel != null && lastChannel?.name != channel.name) {
                TrackEvents.trackTvSwitchClick(channel.name)
            }
            lastChannel = channel

            TrackEvents2.trackVideoBroadcastPlay("直播", channel.name, channel.id, "", false, DateUtils.currentUserId(), "电视", "TV")
        } else {
            // Returns without events when the timer is not running, for example on a second stop
            // in a row, because stopTimer clears startTime.
            val duration = stopTimer() ?: return

            TrackEvents.trackVideoPlay(
                PageType.TV_PAGE,
                "电视",
                channel.id,
                channel.name,
                "电视",
                "",
                "",
                null,
                duration,
                "",
                false
            )
            TrackEvents2.trackVideoBroadcastPlayEnd("直播", channel.name, channel.id, "", false, DateUtils.currentUserId(), false, "电视", "TV")
        }
    }

    /**
     * Follows the same start and stop flow as trackLiveChannel but without switch detection. It
     * uses the same startTime, so a pending start from either method is consumed by whichever stop
     * comes first.
     */
    @JvmStatic
    fun trackLiveProgram(start: Boolean, isPlayback: Boolean, isSubscribed: Boolean, channel: String?, channelId: String?) {
        // This check runs before both start and stop. A stop with an empty channel or id therefore
        // leaves the timer running until the next start overwrites it.
        if (channel.isNullOrEmpty() || channelId.isNullOrEmpty()) return
        if (start) {
            startTimer()
            TrackEvents2.trackVideoBroadcastPlay("直播", channel, channelId, "", isSubscribed, DateUtils.currentUserId(), "", "")
        } else {
            val duration = stopTimer() ?: return
            TrackEvents.trackVideoPlay(
                PageType.TV_PAGE,
                "电视",
                channelId,
                channel,
                "电视",
                "",
                "",
                null,
                duration,
                "",
                isPlayback
            )
            TrackEvents2.trackVideoBroadcastPlayEnd("直播", channel, channelId, "", isSubscribed, DateUtils.currentUserId(), isPlayback, "", "")
        }
    }

    /**
     * Start time in milliseconds, or -1 while no live playback is being timed.
     */
    private var startTime: Long = -1L

    private fun stopTimer(): Int? {
        if (startTime < 0) {
            return null
        }
        val endTime = System.currentTimeMillis()
        // Integer division rounds down to whole seconds, so 5999 ms gives 5 and anything under a
        // second gives 0.
        val duration = ((endTime - startTime) / 1000).toInt()
        // Clearing the start time lets each start produce at most one reported duration.
        startTime = -1L
        return duration
    }

    private fun startTimer() {
        startTime = System.currentTimeMillis()
    }

}
