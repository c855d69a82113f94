/*
 * Maps short-video actions such as favorite, like, comment, share, follow, clicks, exposures and
 * playback to analytics calls on TrackEvents and, for most of them, TrackEvents2. Every tracking
 * method returns early when its entity argument is null. Favorite, like and follow also skip when
 * the entity's flag already shows the action done, so they report only the switch into that state.
 * Playback timing keeps its own start timestamp, separate from TvTracker's: a start call records
 * it, and a stop call converts it to whole seconds, rounded up, and clears it. appendTypeParam is
 * the one helper that sends nothing and only extends a URL with UTM parameters.
 */
package com.nordetra.fsapplication.video.tracking

import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.entity.MyShortVideoEntity
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity
import com.nordetra.fsapplication.mvp.modle.video.VideoAuthor
import com.nordetra.fsapplication.mvp.modle.video.VideoDetailInfo
import com.nordetra.fsapplication.mvp.modle.video.VideoItem
import com.nordetra.fsapplication.util.DateUtils
import com.nordetra.fsapplication.util.analytics.ContentType
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.nordetra.fsapplication.util.analytics.getShareChannelName
import kotlin.math.ceil

object VideoTracker {

    /**
     * The separator depends on whether the URL already has a query, so "a?x=1" gets "&" and "a"
     * gets "?". A null or empty URL, or a null video, comes back unchanged.
     */
    @JvmStatic
    fun appendTypeParam(url: String?, pageName: String?, video: VideoDetailInfo?): String? {
        if (url.isNullOrEmpty() || video == null) {
            return url
        }
        val sep = if (url.contains("?")) "&" else "?"
        return "$url${sep}${TrackEvents.buildUtmParams(ContentType.TYPE_SHORT_VIDEO, pageName, video.id.toString())}"
    }

    @JvmStatic
    fun trackFavorite(video: VideoDetailInfo?) {
        // Only a video that is not yet a favorite is reported, so the call must come before is_fav
        // is flipped for a new favorite to be recorded.
        if (video == null || video.is_fav) return
        val pageType = PageType.PHOTOGRAPHY_PAGE
        // A missing author gives an empty id and name; the event is still sent.
        val authorId = video.user?.let { it.userid.toString() } ?: ""
        val authorName = video.user?.nickname ?: ""
        TrackEvents.trackCollectionClick(
            pageType, authorId, authorName, video.id.toString(), video.content, "醒目一拍视频"
        )
        TrackEvents2.trackContentComment(video.content, video.id.toString(), "短视频", DateUtils.currentUserId())
    }

    @JvmStatic
    fun trackLike(video: VideoDetailInfo?) {
        // Uses the same guard as trackFavorite, checking is_like, so only a new like is reported.
        if (video == null || video.is_like) return
        val pageType = PageType.PHOTOGRAPHY_PAGE
        val authorId = video.user?.let { it.userid.toString() } ?: ""
        val authorName = video.user?.nickname ?: ""
        TrackEvents.trackThumbUp(
            pageType, authorId, authorName, video.id.toString(), video.content, "醒目一拍视频"
        )
        TrackEvents2.trackContentLike(video.content, video.id.toString(), "短视频", DateUtils.currentUserId())
    }

    @JvmStatic
    fun trackComment(video: VideoDetailInfo?) {
        // Sends only the TrackEvents comment click. trackDetailClick sends the same click and also
        // the TrackEvents2 comment event.
        if (video == null) return
        val authorId = video.user?.let { it.userid.toString() } ?: ""
        val authorName = video.user?.nickname ?: ""
        TrackEvents.trackCommentClick(
            PageType.PHOTOGRAPHY_PAGE, authorId, authorName, video.id.toString(), video.content, "醒目一拍视频"
        )
    }

    @JvmStatic
    fun trackClick(entity: MyShortVideoEntity?, keyword: String?, position: Int) {
        if (entity == null) return
        // The search keyword fills the page-name argument, and the zero-based position is sent
        // one-based.
        val pos = (position + 1).toString()
        TrackEvents.trackContentClick(PageType.SEARCH_PAGE, keyword, "${entity.id}", entity.content, "醒目一拍视频", "")
        TrackEvents2.trackSearchClickResults(keyword, pos, entity.content, entity.id.toString())
    }

    @JvmStatic
    fun trackExposure(entity: MyShortVideoEntity?, keyword: String?) {
        // The entity is marked before sending, so each entity object reports one exposure.
        if (entity == null || entity.isExposed) return
        entity.isExposed = true
        TrackEvents.trackContentExposure(PageType.SEARCH_PAGE, keyword, "${entity.id}", entity.content, "醒目一拍视频", "")
    }

    @JvmStatic
    fun trackShare(video: VideoDetailInfo?, channel: String?) {
        if (video == null) return
        // The channel is mapped to a platform name once, and that same name goes to both events.
        val sharePlatform = getShareChannelName(channel)
        val pageType = PageType.PHOTOGRAPHY_PAGE
        val authorId = video.user?.let { it.userid.toString() } ?: ""
        val authorName = video.user?.nickname ?: ""
        TrackEvents.trackShare(
            pageType, authorId, authorName, video.id.toString(), video.content, "醒目一拍视频", sharePlatform
        )
        TrackEvents2.trackContentTransmit(
            video.content, video.id.toString(), "短视频", sharePlatform, DateUtils.currentUserId()
        )
    }

    @JvmStatic
    fun trackDetailClick(video: VideoDetailInfo?) {
        if (video == null) return
        val pageType = PageType.PHOTOGRAPHY_PAGE
        val authorId = video.user?.let { it.userid.toString() } ?: ""
        val authorName = video.user?.nickname ?: ""
        TrackEvents.trackCommentClick(
            pageType, authorId, authorName, video.id.toString(), video.content, "醒目一拍视频"
        )
        TrackEvents2.trackContentComment(video.content, video.id.toString(), "短视频", DateUtils.currentUserId())
    }

    @JvmStatic
    fun trackAuthorClick(author: VideoAuthor?, pageName: String?) {
        if (author == null) return
        // isMe is false when nobody is logged in, because the null-safe chain yields null and the
        // author's id string never equals null.
        val isMe = author.userid.toString() == LoginSession.getInstance().loginInfo?.user?.userid
        TrackEvents.trackUserClick(PageType.PHOTOGRAPHY_PAGE, pageName ?: "", isMe, author.userid.toString(), author.nickname)
    }

    @JvmStatic
    fun trackFollow(author: VideoAuthor?) {
        // Authors who are already followed are skipped, so only a new follow sends the two events.
        if (author == null || author.follow) return
        TrackEvents.trackFollowClick(PageType.PHOTOGRAPHY_PAGE, author.userid.toString(), author.nickname)
        TrackEvents2.trackNoticeUser(author.userid.toString())
    }

    @JvmStatic
    fun trackRecommendClick(item: SubscribeRecommendEntity.DataEntity?, pageName: String?, position: Int) {
        if (item == null) return
        val pos = (position + 1).toString()
        TrackEvents.trackContentClick(PageType.PHOTOGRAPHY_PAGE, pageName, "${item.id}", item.title, "醒目一拍视频", "")
        TrackEvents2.trackPressClickEnter(
            "短视频", pageName, DateUtils.currentUserId(), pos, item.id.toString(), item.title, "短视频", ""
        )
    }

    /**
     * Unlike the click methods, the position string is sent as given, with no one-based shift. A
     * slide view sends a null page name instead of the fixed label.
     */
    @JvmStatic
    fun trackRecommendShow(item: VideoDetailInfo?, position: String, isSlide: Boolean) {
        if (item == null) return
        TrackEvents2.trackPressClickEnter(
            "短视频", if (isSlide) null else "推荐", DateUtils.currentUserId(), position, "${item.id}", item.content, "短视频", ""
        )
    }

    @JvmStatic
    fun trackItemClick(entity: VideoItem?, pageName: String?, position: Int) {
        if (entity == null) return
        val pos = (position + 1).toString()
        TrackEvents.trackContentClick(PageType.PHOTOGRAPHY_PAGE, pageName, entity.id.toString(), entity.content, "醒目一拍视频", "")
        TrackEvents2.trackPressClickEnter("短视频", pageName, DateUtils.currentUserId(), pos, entity.id.toString(), entity.content, "短视频", "")
    }

    /**
     * Start and stop calls must pair up: a stop without a pending start returns at stopTimer and
     * sends nothing. duration is the length the caller supplies, and it caps the timed seconds.
     */
    @JvmStatic
    fun trackPlayDuration(start: Boolean, video: VideoDetailInfo?, viewEnd: Boolean, isSlide: Boolean, duration: Int) {
        if (video == null) return
        val from: String? = if (isSlide) null else "推荐"
        if (start) {
            startTimer()
            TrackEvents2.trackVideoBroadcastPlay(
                "短视频", video.content, video.id.toString(), null, true, DateUtils.currentUserId(), "短视频", from
            )
        } else {
            val validDuration = stopTimer() ?: return
            // Watched seconds, capped at the video duration when one is given
            val calculatedDuration = if (1 > duration || validDuration <= duration) validDuration else duration
            // This return comes after the timer is already cleared, so a zero duration ends timing
            // but sends no events. As an example of the cap above, with duration 30 a 45 s watch
            // reports 30 and a 12 s watch reports 12. A duration below 1 leaves the watched time
            // uncapped.
            if (duration == 0) return
            TrackEvents.trackVideoPlay(
                PageType.PHOTOGRAPHY_PAGE,
                from ?: "",
                video.id.toString(),
                video.content,
                "醒目一拍视频",
                video.user?.let { it.userid.toString() } ?: "",
                video.user?.nickname ?: "",
                duration,
                calculatedDuration,
                "",
                viewEnd
            )
            TrackEvents2.trackVideoBroadcastPlayEnd(
                "短视频", video.content, video.id.toString(), null, true, DateUtils.currentUserId(), viewEnd, "短视频", from
            )
        }
    }

    /**
     * Start time in milliseconds, or -1 while no video is being timed. It is independent of
     * TvTracker's timer.
     */
    private var startTime: Long = -1L

    private fun stopTimer(): Int? {
        if (startTime < 0) {
            return null
        }
        val endTime = System.currentTimeMillis()
        // Rounds up to whole seconds, so 1001 ms gives 2 and exactly 1000 ms gives 1, unlike the
        // rounding down in TvTracker.
        val duration =  ceil((endTime - startTime).toDouble()/1000).toInt()
        // The reset makes a second stop without a new start return null.
        startTime = -1L
        return duration
    }

    private fun startTimer() {
        startTime = System.currentTimeMillis()
    }

}
