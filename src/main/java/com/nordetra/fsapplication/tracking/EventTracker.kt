/*
 * Turns app entities (detail pages, home and search cards, activities, subscription and collection
 * items) into analytics calls, usually one on TrackEvents and one on TrackEvents2 for the same
 * user action. The three video methods share the single startTime timer: an initial-play call
 * starts it, and a later non-initial call reads the elapsed seconds, resets the timer and reports
 * the end events. A stop without a running timer reports nothing. A start in one video method can
 * be consumed by a stop in another. Exposure methods set isExposed on the entity they get, so each
 * instance is reported once. Zero-based list positions are sent as one-based strings.
 */
package com.nordetra.fsapplication.tracking

import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.RecommendItem
import com.nordetra.fsapplication.mvp.entity.CollectVideoEntity
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity
import com.nordetra.fsapplication.mvp.modle.Channel
import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail
import com.nordetra.fsapplication.mvp.modle.detail.ImagesDetail
import com.nordetra.fsapplication.mvp.modle.detail.NewsDetail
import com.nordetra.fsapplication.mvp.modle.detail.SpecialDetail
import com.nordetra.fsapplication.mvp.modle.detail.VideosDetail
import com.nordetra.fsapplication.mvp.modle.group.ActivityInfo
import com.nordetra.fsapplication.util.DateUtils
import com.nordetra.fsapplication.util.analytics.ContentType
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.nordetra.fsapplication.util.analytics.getCardTypeLabel
import com.nordetra.fsapplication.util.analytics.getDetailCategory
import com.nordetra.fsapplication.util.analytics.getDetailLabel
import com.nordetra.fsapplication.util.analytics.getLinkTypeLabel
import com.nordetra.fsapplication.util.analytics.getShareChannelName

/**
 * 统一业务层事件上报入口
 */
object EventTracker {

    // ===== 视频播放开始时间（毫秒），-1 表示未在计时 =====
    private var startTime: Long = -1L

    // ===== 视频播放 =====
    @JvmStatic
    fun reportVideoPlay(
        pageParams: PageTrackParams,
        isInitializePlay: Boolean,
        videoDetail: VideosDetail?,
        videoResource: RecommendItem?,
        isTopLayerOpen: Boolean,
        videoPosition: Int
    ) {
        // A null detail returns before the timer is touched, so a start with no detail leaves
        // nothing for the matching stop to consume.
        if (videoDetail == null) return
        // 时间格式转换：YYYY-MM-DD HH:mm -> YYYY-MM-DD HH:mm:ss
        val time = DateUtils.parseDate(videoDetail.create_time, "yyyy-MM-dd HH:mm")
        // If create_time does not parse with the minute-precision pattern, time is null and
        // orEmpty() makes the reported timestamp an empty string rather than null.
        val localDateTime = time?.let {
            DateUtils.formatDate(it, "yyyy-MM-dd HH:mm:ss")
        }.orEmpty()
        // The resource id is used only when it is positive. A resource whose id is 0 falls back to
        // the detail's own id.
        val videoId = (if (videoResource != null && videoResource.id > 0) videoResource.id else videoDetail.id).toString()
        // The resource title wins only when both the resource and its title are non-null.
        // Otherwise the detail title is used.
        val videoTitle: String = videoResource?.title ?: videoDetail.title
        if (isInitializePlay) {
            // Starting again before a stop overwrites startTime, so the earlier start is lost and
            // the next stop measures only from this call.
            startTimer()
            TrackEvents2.trackVideoBroadcastPlay(
                "视频",
                videoTitle,
                videoId,
                localDateTime,
                true,
                DateUtils.currentTime(),
            "",
                "",
            )
        } else {
            // A null result means no timer is running, so both end events are skipped. Because the
            // timer is reset on read, a second stop in a row also reports nothing.
            val playTime = consumeElapsedSeconds() ?: return
            // playTime is whole seconds truncated toward zero. For example, 2,999 ms of playback
            // reports 2.
            TrackEvents.trackVideoPlay(
                pageParams.source,
                "",
                videoId,
                videoTitle,
                "视频",
                videoDetail.user?.id ?: "",
                videoDetail.user?.nickname ?: "",
                videoPosition,
                playTime,
                "",
                isTopLayerOpen
            )
            // The end event on TrackEvents2 carries no duration, only the current time and whether
            // the top layer was open.
            TrackEvents2.trackVideoBroadcastPlayEnd(
                "视频",
                videoTitle,
                videoId,
                localDateTime,
                true,
                DateUtils.currentTime(),
                isTopLayerOpen,
                "",
                "",
            )
        }
    }

    // ===== 视频播放（首页卡片）=====
    @JvmStatic
    fun reportHomeCardClick(
        pageParams: PageTrackParams,
        isInitializePlay: Boolean,
        isTopLayerOpen: Boolean,
        videoDetail: HomeCardEntity?,
        channel: Channel?,
        position: Int,
    ) {
        // As in reportVideoPlay, a null card skips both the timer and the event, so the timer
        // state is left as it was.
        if (videoDetail == null) return
        if (isInitializePlay) {
            startTimer()
            // Unlike reportVideoPlay, pub_time is sent as stored with no reformatting. "首页" plus
            // the channel name mark the home-page context.
            TrackEvents2.trackVideoBroadcastPlay(
                "视频",
                videoDetail.title,
                videoDetail.longId.toString(),
                videoDetail.pub_time,
                true,
                DateUtils.currentTime(),
                "首页",
                channel?.name ?: "",
            )
        } else {
            // With no running timer, such as a stop with no start or a second stop, nothing is
            // reported.
            val playTime =  consumeElapsedSeconds() ?: return
            // The channel name fills the second argument here, while the author id and nickname
            // are sent empty.
            TrackEvents.trackVideoPlay(
                pageParams.source,
                channel?.name ?: "",
                videoDetail.longId.toString(),
                videoDetail.title,
                "视频",
                "",
                "",
                position,
                playTime,
                "",
                isTopLayerOpen
            )
            TrackEvents2.trackVideoBroadcastPlayEnd(
                "视频",
                videoDetail.title,
                videoDetail.longId.toString(),
                videoDetail.pub_time,
                true,
                DateUtils.currentTime(),
                isTopLayerOpen,
                "首页",
                channel?.name ?: "",
            )
        }
    }

    // ===== 视频播放（通用简化版：仅有标题与 id 的场景）=====
    @JvmStatic
    fun reportVideoEvent(
        pageParams: PageTrackParams,
        isInitializePlay: Boolean,
        isTopLayerOpen: Boolean,
        name: String?,
        vid: String?,
        position: Int,
    ) {
        // A null or empty name or vid drops the call. On a start this also leaves the timer
        // unstarted, so the matching stop is dropped as well.
        if (name.isNullOrEmpty() || vid.isNullOrEmpty()) return
        if (isInitializePlay) {
            // 进入视频播放
            startTimer()
            // No publish time is known in this variant, so an empty string is sent in its place.
            TrackEvents2.trackVideoBroadcastPlay(
                "视频",
                name,
                vid,
                "",
                true,
                DateUtils.currentTime(),
            "",
                "",
            )
        } else {
            // 结束视频播放
            val playTime = consumeElapsedSeconds() ?: return
            // The caller's vid string is passed unchanged as the content id, so no numeric id
            // selection happens here.
            TrackEvents.trackVideoPlay(
                pageParams.source,
                "",
                vid,
                name,
                "视频",
                "",
                "",
                position,
                playTime,
                "",
                isTopLayerOpen
            )
            TrackEvents2.trackVideoBroadcastPlayEnd(
                "视频",
                name,
                vid,
                "",
                true,
                DateUtils.currentTime(),
                isTopLayerOpen,
                "",
                "",
            )

        }
    }

    // ===== 详情页通用分享 =====
    @JvmStatic
    fun reportDetailShare(pageParams: PageTrackParams?, detail: BaseDetail?) {
        // This method sends the comment-click event on TrackEvents and the content-comment event
        // on TrackEvents2. Both use the detail's id and title, with the category and label derived
        // from the detail subtype.
        if (detail == null || pageParams == null) return
        TrackEvents.trackCommentClick(
            pageParams.source,
            detail.user?.id ?: "",
            detail.user?.nickname ?: "",
            "${detail.id}",
            detail.title,
            getDetailCategory(detail)
        )
        TrackEvents2.trackContentComment(
            detail.title,
            detail.id.toString(),
            getDetailLabel(detail),
            DateUtils.currentTime()
        )
    }

    // ===== 详情页通用收藏 =====
    @JvmStatic
    fun reportDetailFavorite(pageParams: PageTrackParams?, detail: BaseDetail?) {
        // A detail whose is_faved is 1 produces no event. Any other value, including 0, reports
        // the favourite.
        if (detail == null || detail.is_faved == 1 || pageParams == null) return
        TrackEvents.trackCollectionClick(
            pageParams.source,
            detail.user?.id ?: "",
            detail.user?.nickname ?: "",
            "${detail.id}",
            detail.title,
            getDetailCategory(detail)
        )
        TrackEvents2.trackContentFavorite(
            detail.title,
            detail.id.toString(),
            getDetailLabel(detail),
            DateUtils.currentTime()
        )
    }

    // ===== 详情页通用点赞 =====
    @JvmStatic
    fun reportDetailLike(pageParams: PageTrackParams?, detail: BaseDetail?) {
        // is_love equal to 1 suppresses both like events. Every other value reports.
        if (detail == null || detail.is_love == 1 || pageParams == null) return
        TrackEvents.trackThumbUp(
            pageParams.source,
            detail.user?.id ?: "",
            detail.user?.nickname ?: "",
            "${detail.id}",
            detail.title,
            getDetailCategory(detail)
        )
        TrackEvents2.trackContentLike(
            detail.title,
            detail.id.toString(),
            getDetailLabel(detail),
            DateUtils.currentTime()
        )
    }

    // ===== 详情页分享（带来源渠道）=====
    @JvmStatic
    fun reportDetailShareSource(pageParams: PageTrackParams?, detail: BaseDetail?, shareType: String?) {
        if (detail == null || pageParams == null) return
        // The channel name is resolved once, so the share and transmit events always carry the
        // same channel string.
        val channelName = getShareChannelName(shareType)
        TrackEvents.trackShare(
            pageParams.source,
            detail.user?.id ?: "",
            detail.user?.nickname ?: "",
            "${detail.id}",
            detail.title,
            getDetailCategory(detail),
            channelName
        )
        TrackEvents2.trackContentTransmit(
            detail.title,
            detail.id.toString(),
            getDetailLabel(detail),
            channelName,
            DateUtils.currentTime()
        )
    }

    // ===== 生成带埋点参数的分享链接 =====
    @JvmStatic
    fun appendDetailParams(url: String?, source: String?, detail: BaseDetail?): String? {
        // A null or empty URL, or a null detail, returns the input as is, so null in gives null
        // out.
        if (url.isNullOrEmpty() || detail == null) return url
        // A detail subclass with no mapped content type returns the URL without tracking
        // parameters.
        val type = getContentType(detail) ?: return url
        // A URL with no '?' gets '?' before the parameters. One that already contains '?' gets
        // '&', so an existing query is extended rather than replaced.
        return url + (if (url.contains("?")) "&" else "?") +
                TrackEvents.buildUtmParams(type, source, detail.id.toString())
    }

    // ===== 生成带埋点参数的活动分享链接 =====
    @JvmStatic
    fun appendActivityParams(url: String?, source: String?, activityId: String?): String? {
        // An empty activity id is rejected here as well as null, unlike the reportActivity*
        // methods, which check only for null.
        if (url.isNullOrEmpty() || activityId.isNullOrEmpty()) return url
        return url + (if (url.contains("?")) "&" else "?") +
                TrackEvents.buildUtmParams(ContentType.TYPE_ACTIVITY, source, activityId)
    }

    // 详情类型对应的内容类型，未知类型返回 null
    private fun getContentType(detail: BaseDetail): ContentType? = when (detail) {
        is VideosDetail -> ContentType.TYPE_VIDEO
        is NewsDetail -> ContentType.TYPE_NEWS
        is ImagesDetail -> ContentType.TYPE_NEWS
        is SpecialDetail -> ContentType.TYPE_THEME
        else -> null
    }

    // 取出自开始计时以来经过的秒数并停止计时；未计时返回 null
    private fun consumeElapsedSeconds(): Int? {
        // A negative startTime is the "not timing" marker set by the initializer and by every
        // successful read.
        if (startTime < 0L) return null
        // Integer division by 1000 drops partial seconds before the narrowing to Int.
        val seconds = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        // Resetting here makes each start good for at most one reported stop.
        startTime = -1L
        return seconds
    }

    /**
     * Overwrites any running start without reporting it.
     */
    private fun startTimer() {
        startTime = System.currentTimeMillis()
    }

    // ===== 活动收藏 =====
    @JvmStatic
    fun reportActivityFavorite(info: ActivityInfo?, activityId: String?) {
        // Only null is rejected, so an empty activityId still produces an event. is_faved equal to
        // 1 suppresses the report.
        if (activityId == null || info == null || info.is_faved == 1) return
        TrackEvents2.trackContentFavorite(
            info.title,
            activityId,
            "活动",
            DateUtils.currentTime()
        )
    }

    // ===== 活动点赞 =====
    @JvmStatic
    fun reportActivityLike(info: ActivityInfo?, activityId: String?) {
        // Same guard shape as the favourite case, keyed on is_love.
        if (activityId == null || info == null || info.is_love == 1) return
        TrackEvents2.trackContentLike(
            info.title,
            activityId,
            "活动",
            DateUtils.currentTime()
        )
    }

    // ===== 活动分享 =====
    @JvmStatic
    fun reportActivityShare(info: ActivityInfo?, activityId: String?) {
        // The activity share is reported as a content-comment event on TrackEvents2, the same
        // event reportDetailShare sends, with the label "活动".
        if (activityId == null || info == null) return
        TrackEvents2.trackContentComment(
            info.title,
            activityId,
            "活动",
            DateUtils.currentTime()
        )
    }

    // ===== 活动分享（带分享渠道）=====
    @JvmStatic
    fun reportActivityShareWithSource(
        info: ActivityInfo?,
        activityId: String?,
        shareType: String?
    ) {
        // The raw shareType is mapped to a channel name through getShareChannelName before it is
        // sent.
        if (activityId == null || info == null) return
        TrackEvents2.trackContentTransmit(
            info.title,
            activityId,
            "活动",
            getShareChannelName(shareType),
            DateUtils.currentTime()
        )
    }

    // ===== 频道事件 =====
    @JvmStatic
    fun reportChannelEvent(pageParams: PageTrackParams?, channelName: String?, pointsId: String?) {
        if (pageParams == null) return
        // The points name comes from the "channelName" extra only on the home page. Any other
        // page, or an extra that is missing or not a String, gives "".
        val pointsName = if (PageType.HOME_PAGE == pageParams.source) {
            pageParams.getExtra("channelName") as? String ?: ""
        } else ""
        // The channelName argument is a separate field from the points name, so both can carry a
        // channel name on the home page.
        TrackEvents.trackFiveAreaButtonClick(
            pageParams.source,
            pointsName,
            channelName ?: "",
            pointsId ?: ""
        )
    }

    // ===== 视频详情作者面板 =====
    @JvmStatic
    fun reportVideoDetailAuthor(detail: BaseDetail?) {
        if (detail == null) return
        // isOwn is true only when the author id equals the logged-in user's id. With no login info
        // the right side is null, so the comparison is true only if the author id is also null.
        val isOwn = detail.user.id == LoginSession.getInstance().loginInfo?.user?.userid
        // The page type is fixed to the video detail page, whatever screen calls this.
        TrackEvents.trackUserClick(
            PageType.VIDEO_DETAIL_PAGE,
            "",
            isOwn,
            detail.user.id,
            detail.user.nickname
        )
    }

    // ===== 关注事件 =====
    @JvmStatic
    fun reportFollow(detail: BaseDetail?) {
        if (detail == null) return
        // An already-followed detail (is_follow == 1) is not reported, so only the follow action
        // itself is tracked.
        if (detail.is_follow == 1) return
        val user = detail.user ?: return
        // Only the TrackEvents call sends the nickname. TrackEvents2 below gets the user id alone.
        TrackEvents.trackFollowClick(
            PageType.VIDEO_DETAIL_PAGE,
            user.id,
            user.nickname
        )
        TrackEvents2.trackNoticeUser(
            detail.user.id
        )
    }

    // ===== 首页卡片点击 =====
    @JvmStatic
    fun reportHomeCardShow(
        pageParams: PageTrackParams,
        card: HomeCardEntity?,
        channel: Channel?,
        position: Int,
    ) {
        if (card == null) return
        // The channel name is used as the points name only on the home page with a non-null
        // channel. Elsewhere it is "".
        val pointsName = if (PageType.HOME_PAGE == pageParams.source && channel != null) {
            channel.name ?: ""
        } else ""
        // Positions are sent one-based. For example, position 0 is reported as "1".
        TrackEvents.trackAdClick(
            pageParams.source,
            pointsName,
            card.longId.toString(),
            card.title,
            (position + 1).toString()
        )
        // TrackEvents2 records the same card as a banner click under "首页", whatever
        // pageParams.source is.
        TrackEvents2.trackNewsBannerClick(
            card.title,
            card.longId.toString(),
            "首页",
            (position + 1).toString()
        )
        // A third event records entry into the content, with the link-type label from the card and
        // its raw pub_time.
        TrackEvents2.trackPressClickEnter(
            "首页",
            channel?.name ?: "",
            DateUtils.currentTime(),
            (position + 1).toString(),
            card.longId.toString(),
            card.title,
            getLinkTypeLabel(card),
            card.pub_time
        )
    }

    // ===== 首页推荐卡片点击 =====
    @JvmStatic
    fun reportCardClick(
        pageParams: PageTrackParams,
        card: HomeCardEntity?,
        title: String?,
    ) {
        if (card == null) return
        // Only the page source, the caller's section title and the card title are sent. No id or
        // position is included.
        TrackEvents.trackAdButtonClick(
            pageParams.source,
            title,
            card.title
        )
    }

    // ===== 专栏页 =====
    @JvmStatic
    fun reportColumnEntry(source: String?) {
        // The user id is reset before the source check, so it happens even when no column-page
        // event follows.
        TrackEvents.resetUserId("column_page")
        if (source == null || source.isEmpty()) return
        TrackEvents.trackColumnPage(source)
    }

    /**
     * Only sets the user id for "column_page" and emits no event. It pairs with the reset in
     * reportColumnEntry.
     */
    @JvmStatic
    fun reportColumnPage() {

        TrackEvents.setUserId("column_page")
    }

    // ===== 首页卡片曝光 =====
    @JvmStatic
    fun reportCardExposure(
        pageParams: PageTrackParams,
        card: HomeCardEntity?,
        channel: Channel?,
        position: Int,
    ) {
        if (card == null) return
        // Once a card instance is flagged, later calls with it do nothing. A new instance of the
        // same card, such as one from a reloaded list, reports again.
        if (card.isExposed) return
        val pointsName = if (PageType.HOME_PAGE == pageParams.source && channel != null) {
            channel.name ?: ""
        } else ""
        // The flag is set before the event is sent, so a repeat call with this instance is ignored
        // even if sending fails.
        card.isExposed = true
        TrackEvents.trackAdExposure(
            pageParams.source,
            pointsName,
            card.longId.toString(),
            card.title,
            (position + 1).toString()
        )
    }

    // ===== 更多内容列表卡片点击 =====
    @JvmStatic
    fun reportMoreContentCardClick(
        card: HomeCardEntity?,
        channelName: String?,
        position: Int,
    ) {
        if (card == null) return
        // The position is converted to one-based once and used only in the TrackEvents2 call.
        val contentPos = (position + 1).toString()
        // The page type is fixed to the more-content list, and the points description and section
        // title are sent empty.
        TrackEvents.trackContentClick(
            PageType.MORE_CONTENT_LIST_PAGE,
            "",
            card.longId.toString(),
            card.title,
            getCardTypeLabel(card),
            ""
        )
        // channelName is passed through as given, possibly null. The page field is an empty
        // string, not "首页".
        TrackEvents2.trackPressClickEnter(
            "",
            channelName,
            DateUtils.currentTime(),
            contentPos,
            card.longId.toString(),
            card.title,
            getLinkTypeLabel(card),
            card.pub_time
        )
    }

    // ===== 主页卡片点击（全版块通用）=====
    @JvmStatic
    fun reportHomeCardTap(
        pageParams: PageTrackParams,
        card: HomeCardEntity?,
        title: String?,
        channel: Channel?,
        position: Int,
    ) {
        if (card == null) return
        val contentPos = (position + 1).toString()
        // The points description is the channel name only on the home page with a channel,
        // otherwise "".
        val pointsDesc = if (PageType.HOME_PAGE != pageParams.source) ""
        else if (channel != null) channel.name ?: "" else ""
        // For short-video cards, the video's content text is reported as the title, falling back
        // to the card title when video or content is null.
        val bizCardTitle = if (card.modelid == TypeEnum.Linkype.SHORT_VIDEO.value) {
            card.video?.content ?: card.title
        } else {
            card.title
        }
        // The caller's title goes last as the section label. The card-type label is derived from
        // the card.
        TrackEvents.trackContentClick(
            pageParams.source,
            pointsDesc,
            card.longId.toString(),
            bizCardTitle,
            getCardTypeLabel(card),
            title
        )
        // The TrackEvents2 call always says "首页" and uses the same derived title, so both events
        // name the content the same way.
        TrackEvents2.trackPressClickEnter(
            "首页",
            channel?.name ?: "",
            DateUtils.currentTime(),
            contentPos,
            card.longId.toString(),
            bizCardTitle,
            getLinkTypeLabel(card),
            card.pub_time
        )
    }

    // ===== 主页卡片曝光（全版块通用）=====
    @JvmStatic
    fun reportHomeCardExposure(
        pageParams: PageTrackParams,
        card: HomeCardEntity?,
        title: String?,
        channel: Channel?,
    ) {
        if (card == null) return
        // Exposure is reported once per card instance through the isExposed flag set below.
        if (card.isExposed) return
        val pointsDesc = if (PageType.HOME_PAGE != pageParams.source) ""
        else if (channel != null) channel.name ?: "" else ""
        // The title is chosen the same way as in reportHomeCardTap, so click and exposure events
        // for one card match.
        val bizCardTitle = if (card.modelid == TypeEnum.Linkype.SHORT_VIDEO.value) {
            card.video?.content ?: card.title
        } else {
            card.title
        }
        // The flag is set before the send, as in the other exposure methods.
        card.isExposed = true
        TrackEvents.trackContentExposure(
            pageParams.source,
            pointsDesc,
            card.longId.toString(),
            bizCardTitle,
            getCardTypeLabel(card),
            title
        )
    }

    // ===== 订阅推荐卡片曝光 =====
    @JvmStatic
    fun reportSubscribeCardExposure(
        pageParams: PageTrackParams,
        entity: SubscribeRecommendEntity.DataEntity?,
        channel: Channel?,
    ) {
        if (entity == null) return
        // 曝光过不再曝光
        if (entity.isExposed) return
        val pointsDesc = if (PageType.HOME_PAGE != pageParams.source) ""
        else if (channel != null) channel.name ?: "" else ""
        // The entity id is used only when the string form of contentid is empty. Otherwise
        // contentid is the reported id.
        val pointsId = entity.contentid.toString().let { if (it.isEmpty()) entity.id.toString() else it }
        entity.isExposed = true
        // Type and section are fixed to "视频" and "我的订阅" for every subscription card.
        TrackEvents.trackContentExposure(
            pageParams.source,
            pointsDesc,
            pointsId,
            entity.title,
            "视频",
            "我的订阅"
        )
    }

    // ===== 搜索关键词 =====
    @JvmStatic
    fun reportSearchKeyword(pageParams: PageTrackParams?, keyword: String?) {
        // A null page or an empty keyword skips the event.
        if (pageParams == null || keyword.isNullOrEmpty()) return
        // The points description comes from the "channelName" extra on any page, unlike
        // reportChannelEvent, which reads it only on the home page.
        val pointsDesc: String = pageParams.getExtra("channelName") as? String ?: ""
        TrackEvents.trackTopicClick(pageParams.source, pointsDesc, keyword)
    }

    // ===== 搜索结果-收藏视频曝光 =====
    @JvmStatic
    fun reportCollectVideoExposure(entity: CollectVideoEntity?, keyword: String?) {
        // Exposure is tracked once per entity instance, and the flag is set before the event is
        // sent.
        if (entity == null || entity.isExposed) return
        entity.isExposed = true
        // An id of 0 counts as absent and contentid is used. For example, id 0 with contentid 42
        // reports "42".
        val pointsId = if (entity.id != 0L) entity.id.toString() else entity.contentid.toString()
        TrackEvents.trackContentExposure(
            PageType.SEARCH_PAGE,
            keyword,
            pointsId,
            entity.title,
            "视频",
            ""
        )
    }

    // ===== 搜索结果-收藏视频点击 =====
    @JvmStatic
    fun reportCollectVideoClick(entity: CollectVideoEntity?, keyword: String?, position: Int) {
        if (entity == null) return
        val contentPos = (position + 1).toString()
        val pointsId = if (entity.id != 0L) entity.id.toString() else entity.contentid.toString()
        // The keyword takes the points-description slot, and the type is fixed to "视频".
        TrackEvents.trackContentClick(
            PageType.SEARCH_PAGE,
            keyword,
            pointsId,
            entity.title,
            "视频",
            ""
        )
        // TrackEvents2 gets the one-based position along with the keyword, title and resolved id.
        TrackEvents2.trackSearchClickResults(
            keyword,
            contentPos,
            entity.title,
            pointsId
        )
    }

    // ===== 搜索结果卡片曝光 =====
    @JvmStatic
    fun reportSearchResultExposure(
        entity: HomeCardEntity?,
        label: String?,
        keyword: String?,
    ) {
        // Already-exposed entities are skipped. The flag is set only after the title and label are
        // resolved.
        if (entity == null || entity.isExposed) return
        val bizCardTitle = if (entity.modelid == TypeEnum.Linkype.SHORT_VIDEO.value) {
            entity.video?.content ?: entity.title
        } else {
            entity.title
        }
        // An explicit label wins. Otherwise ARTICLE maps to "资讯", VIDEO to "视频", and any other
        // type, including SHORT_VIDEO, to "".
        val resolvedLabel = label ?: when (entity.modelid) {
            TypeEnum.Linkype.ARTICLE.value -> "资讯"
            TypeEnum.Linkype.VIDEO.value -> "视频"
            else -> ""
        }
        entity.isExposed = true
        // The page type is fixed to the search page, and the keyword fills the points-description
        // slot.
        TrackEvents.trackContentExposure(
            PageType.SEARCH_PAGE,
            keyword,
            entity.longId.toString(),
            bizCardTitle,
            getCardTypeLabel(entity),
            resolvedLabel
        )
    }

    // ===== 搜索结果卡片点击 =====
    @JvmStatic
    fun reportSearchResultClick(
        entity: HomeCardEntity?,
        label: String?,
        keyword: String?,
        position: Int,
    ) {
        if (entity == null) return
        val contentPos = (position + 1).toString()
        // Same title rule as the exposure method, so click and exposure report the same title for
        // a short video.
        val bizCardTitle = if (entity.modelid == TypeEnum.Linkype.SHORT_VIDEO.value) {
            entity.video?.content ?: entity.title
        } else {
            entity.title
        }
        // Label resolution matches reportSearchResultExposure. A caller-supplied label, even an
        // empty one, is used as is.
        val resolvedLabel = label ?: when (entity.modelid) {
            TypeEnum.Linkype.ARTICLE.value -> "资讯"
            TypeEnum.Linkype.VIDEO.value -> "视频"
            else -> ""
        }
        // No isExposed check here, so every click is reported.
        TrackEvents.trackContentClick(
            PageType.SEARCH_PAGE,
            keyword,
            entity.longId.toString(),
            bizCardTitle,
            getCardTypeLabel(entity),
            resolvedLabel
        )
        // The search-results event gets the keyword, the one-based position, the derived title and
        // the card id.
        TrackEvents2.trackSearchClickResults(
            keyword,
            contentPos,
            bizCardTitle,
            entity.longId.toString()
        )
    }
}
