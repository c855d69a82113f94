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
        if (videoDetail == null) return
        // 时间格式转换：YYYY-MM-DD HH:mm -> YYYY-MM-DD HH:mm:ss
        val time = DateUtils.parseDate(videoDetail.create_time, "yyyy-MM-dd HH:mm")
        val localDateTime = time?.let {
            DateUtils.formatDate(it, "yyyy-MM-dd HH:mm:ss")
        }.orEmpty()
        // The resource id is used only when the resource exists and its id is positive. Otherwise
        // the detail id is used. For example, a resource with id 0 gives detail.id.
        val videoId = (if (videoResource != null && videoResource.id > 0) videoResource.id else videoDetail.id).toString()
        // A null resource title also falls back to the detail title.
        val videoTitle: String = videoResource?.title ?: videoDetail.title
        // True marks the start of playback: it starts the timer and sends only the play event.
        // False marks the end: it sends both the duration event and the play-end event.
        if (isInitializePlay) {
            startTimer()
            TrackEvents2.trackVideoBroadcastPlay(
                section_name = "视频",
                video_title = videoTitle,
                video_id = videoId,
                post_date = localDateTime,
                is_vertical_screen = true,
                play_time = DateUtils.currentTime(),
            video_operations = "",
                refresh_position = "",
            )
        } else {
            // With no running timer (no start, or an end already consumed it), the end events are
            // skipped entirely. A duplicate end call therefore reports nothing.
            val playTime = consumeElapsedSeconds() ?: return
            TrackEvents.trackVideoPlay(
                pointsName = pageParams.source,
                pointsDesc = "",
                pointsId = videoId,
                title = videoTitle,
                videoType = "视频",
                authorId = videoDetail.user?.id ?: "",
                authorName = videoDetail.user?.nickname ?: "",
                playbackPos = videoPosition,
                playTime = playTime,
                columnId = "",
                isAutoPlay = isTopLayerOpen
            )
            TrackEvents2.trackVideoBroadcastPlayEnd(
                section_name = "视频",
                video_title = videoTitle,
                video_id = videoId,
                post_date = localDateTime,
                is_vertical_screen = true,
                play_time = DateUtils.currentTime(),
                is_fullscreen = isTopLayerOpen,
                video_operations = "",
                refresh_position = "",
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
        if (videoDetail == null) return
        if (isInitializePlay) {
            startTimer()
            TrackEvents2.trackVideoBroadcastPlay(
                section_name = "视频",
                video_title = videoDetail.title,
                video_id = videoDetail.longId.toString(),
                post_date = videoDetail.pub_time,
                is_vertical_screen = true,
                play_time = DateUtils.currentTime(),
                video_operations = "首页",
                refresh_position = channel?.name ?: "",
            )
        } else {
            // This branch behaves like the end branch of reportVideoPlay: nothing is sent unless a
            // start from one of the video methods set the timer.
            val playTime =  consumeElapsedSeconds() ?: return
            TrackEvents.trackVideoPlay(
                pointsName = pageParams.source,
                pointsDesc = channel?.name ?: "",
                pointsId = videoDetail.longId.toString(),
                title = videoDetail.title,
                videoType = "视频",
                authorId = "",
                authorName = "",
                playbackPos = position,
                playTime = playTime,
                columnId = "",
                isAutoPlay = isTopLayerOpen
            )
            TrackEvents2.trackVideoBroadcastPlayEnd(
                section_name = "视频",
                video_title = videoDetail.title,
                video_id = videoDetail.longId.toString(),
                post_date = videoDetail.pub_time,
                is_vertical_screen = true,
                play_time = DateUtils.currentTime(),
                is_fullscreen = isTopLayerOpen,
                video_operations = "首页",
                refresh_position = channel?.name ?: "",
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
        // Both the title and the id must be non-empty. A null or empty value for either skips the
        // start and the end alike, so the timer is neither started nor consumed.
        if (name.isNullOrEmpty() || vid.isNullOrEmpty()) return
        if (isInitializePlay) {
            // 进入视频播放
            startTimer()
            TrackEvents2.trackVideoBroadcastPlay(
                section_name = "视频",
                video_title = name,
                video_id = vid,
                post_date = "",
                is_vertical_screen = true,
                play_time = DateUtils.currentTime(),
            video_operations = "",
                refresh_position = "",
            )
        } else {
            // 结束视频播放
            val playTime = consumeElapsedSeconds() ?: return
            TrackEvents.trackVideoPlay(
                pointsName = pageParams.source,
                pointsDesc = "",
                pointsId = vid,
                title = name,
                videoType = "视频",
                authorId = "",
                authorName = "",
                playbackPos = position,
                playTime = playTime,
                columnId = "",
                isAutoPlay = isTopLayerOpen
            )
            TrackEvents2.trackVideoBroadcastPlayEnd(
                section_name = "视频",
                video_title = name,
                video_id = vid,
                post_date = "",
                is_vertical_screen = true,
                play_time = DateUtils.currentTime(),
                is_fullscreen = isTopLayerOpen,
                video_operations = "",
                refresh_position = "",
            )

        }
    }

    // ===== 详情页通用分享 =====
    @JvmStatic
    fun reportDetailShare(pageParams: PageTrackParams?, detail: BaseDetail?) {
        if (detail == null || pageParams == null) return
        TrackEvents.trackDetailShare(
            pageParams.source,
            detail.user?.id ?: "",
            detail.user?.nickname ?: "",
            "${detail.id}",
            detail.title,
            getDetailCategory(detail)
        )
        TrackEvents2.trackContentComment(
            content_title = detail.title,
            content_id = detail.id.toString(),
            content_type = getDetailLabel(detail),
            click_time = DateUtils.currentTime()
        )
    }

    // ===== 详情页通用收藏 =====
    @JvmStatic
    fun reportDetailFavorite(pageParams: PageTrackParams?, detail: BaseDetail?) {
        // Nothing is reported while is_faved is 1.
        if (detail == null || detail.is_faved == 1 || pageParams == null) return
        TrackEvents.trackDetailFavorite(
            pageParams.source,
            detail.user?.id ?: "",
            detail.user?.nickname ?: "",
            "${detail.id}",
            detail.title,
            getDetailCategory(detail)
        )
        TrackEvents2.trackContentFavorite(
            content_title = detail.title,
            content_id = detail.id.toString(),
            content_type = getDetailLabel(detail),
            click_time = DateUtils.currentTime()
        )
    }

    // ===== 详情页通用点赞 =====
    @JvmStatic
    fun reportDetailLike(pageParams: PageTrackParams?, detail: BaseDetail?) {
        // Nothing is reported while is_love is 1.
        if (detail == null || detail.is_love == 1 || pageParams == null) return
        TrackEvents.trackDetailLike(
            pageParams.source,
            detail.user?.id ?: "",
            detail.user?.nickname ?: "",
            "${detail.id}",
            detail.title,
            getDetailCategory(detail)
        )
        TrackEvents2.trackContentLike(
            content_title = detail.title,
            content_id = detail.id.toString(),
            content_type = getDetailLabel(detail),
            click_time = DateUtils.currentTime()
        )
    }

    // ===== 详情页分享（带来源渠道）=====
    @JvmStatic
    fun reportDetailShareSource(pageParams: PageTrackParams?, detail: BaseDetail?, shareType: String?) {
        if (detail == null || pageParams == null) return
        // The channel name is computed once so that both events carry the same value.
        val channelName = getShareChannelName(shareType)
        TrackEvents.trackDetailShareSource(
            pageParams.source,
            detail.user?.id ?: "",
            detail.user?.nickname ?: "",
            "${detail.id}",
            detail.title,
            getDetailCategory(detail),
            channelName
        )
        TrackEvents2.trackContentTransmit(
            content_title = detail.title,
            content_id = detail.id.toString(),
            content_type = getDetailLabel(detail),
            channel_type = channelName,
            click_time = DateUtils.currentTime()
        )
    }

    // ===== 生成带埋点参数的分享链接 =====
    @JvmStatic
    fun appendDetailParams(url: String?, source: String?, detail: BaseDetail?): String? {
        // On null or empty input the url is returned unchanged, including null.
        if (url.isNullOrEmpty() || detail == null) return url
        // Detail types that getContentType does not map also return the url unchanged.
        val type = getContentType(detail) ?: return url
        // The separator depends on whether a query string already exists. "a/b" becomes "a/b?…"
        // and "a/b?x=1" becomes "a/b?x=1&…".
        return url + (if (url.contains("?")) "&" else "?") +
                TrackEvents.buildUrlParams(type, source, detail.id.toString())
    }

    // ===== 生成带埋点参数的活动分享链接 =====
    @JvmStatic
    fun appendActivityParams(url: String?, source: String?, activityId: String?): String? {
        // A null or empty activity id returns the url unchanged.
        if (url.isNullOrEmpty() || activityId.isNullOrEmpty()) return url
        return url + (if (url.contains("?")) "&" else "?") +
                TrackEvents.buildUrlParams(ContentType.TYPE_ACTIVITY, source, activityId)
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
        if (startTime < 0L) return null
        // Integer division truncates toward zero, so 2999 ms reports 2 seconds and anything under
        // one second reports 0.
        val seconds = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        startTime = -1L
        return seconds
    }

    private fun startTimer() {
        startTime = System.currentTimeMillis()
    }

    // ===== 活动收藏 =====
    @JvmStatic
    fun reportActivityFavorite(info: ActivityInfo?, activityId: String?) {
        // Nothing is reported while the activity is already faved or the id is null.
        if (activityId == null || info == null || info.is_faved == 1) return
        TrackEvents2.trackContentFavorite(
            content_title = info.title,
            content_id = activityId,
            content_type = "活动",
            click_time = DateUtils.currentTime()
        )
    }

    // ===== 活动点赞 =====
    @JvmStatic
    fun reportActivityLike(info: ActivityInfo?, activityId: String?) {
        // Nothing is reported while the activity is already liked or the id is null.
        if (activityId == null || info == null || info.is_love == 1) return
        TrackEvents2.trackContentLike(
            content_title = info.title,
            content_id = activityId,
            content_type = "活动",
            click_time = DateUtils.currentTime()
        )
    }

    // ===== 活动分享 =====
    @JvmStatic
    fun reportActivityShare(info: ActivityInfo?, activityId: String?) {
        if (activityId == null || info == null) return
        TrackEvents2.trackContentComment(
            content_title = info.title,
            content_id = activityId,
            content_type = "活动",
            click_time = DateUtils.currentTime()
        )
    }

    // ===== 活动分享（带分享渠道）=====
    @JvmStatic
    fun reportActivityShareWithSource(
        info: ActivityInfo?,
        activityId: String?,
        shareType: String?
    ) {
        if (activityId == null || info == null) return
        TrackEvents2.trackContentTransmit(
            content_title = info.title,
            content_id = activityId,
            content_type = "活动",
            channel_type = getShareChannelName(shareType),
            click_time = DateUtils.currentTime()
        )
    }

    // ===== 频道事件 =====
    @JvmStatic
    fun reportChannelEvent(pageParams: PageTrackParams?, channelName: String?, pointsId: String?) {
        if (pageParams == null) return
        // The channel name from the extras is used only when the source is the home page. Other
        // pages send an empty description.
        val pointsName = if (PageType.HOME_PAGE == pageParams.source) {
            pageParams.getExtra("channelName") as? String ?: ""
        } else ""
        TrackEvents.trackChannelEvent(
            pointsName = pageParams.source,
            pointsDesc = pointsName,
            title = channelName ?: "",
            videoType = pointsId ?: ""
        )
    }

    // ===== 视频详情作者面板 =====
    @JvmStatic
    fun reportVideoDetailAuthor(detail: BaseDetail?) {
        if (detail == null) return
        // The current user is read from the login state. When nobody is logged in, the right-hand
        // side is null, so isOwn is true only if the author id is also null.
        val isOwn = detail.user.id == LoginSession.getInstance().loginInfo?.user?.userid
        TrackEvents.trackVideoDetailAuthor(
            pointsName = PageType.VIDEO_DETAIL_PAGE,
            pointsDesc = "",
            isOwn = isOwn,
            authorId = detail.user.id,
            authorName = detail.user.nickname
        )
    }

    // ===== 关注事件 =====
    @JvmStatic
    fun reportFollow(detail: BaseDetail?) {
        if (detail == null) return
        // Nothing is reported while is_follow is 1, and also when the detail has no user.
        if (detail.is_follow == 1) return
        val user = detail.user ?: return
        TrackEvents.trackFollow(
            pointsName = PageType.VIDEO_DETAIL_PAGE,
            authorId = user.id,
            authorName = user.nickname
        )
        TrackEvents2.trackNoticeUser(
            notice_name = detail.user.id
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
        // The channel name becomes the description only on the home page with a non-null channel.
        // Otherwise the description is empty.
        val pointsName = if (PageType.HOME_PAGE == pageParams.source && channel != null) {
            channel.name ?: ""
        } else ""
        TrackEvents.trackHomeCardShow(
            pointsName = pageParams.source,
            pointsDesc = pointsName,
            pointsId = card.longId.toString(),
            title = card.title,
            position = (position + 1).toString()
        )
        TrackEvents2.trackNewsBannerClick(
            news_banner_title = card.title,
            news_id = card.longId.toString(),
            news_live_type = "首页",
            refresh_position = (position + 1).toString()
        )
        TrackEvents2.trackPressClickEnter(
            click_enter = "首页",
            refresh_position = channel?.name ?: "",
            refresh_time = DateUtils.currentTime(),
            rank_num = (position + 1).toString(),
            news_id = card.longId.toString(),
            news_title = card.title,
            content_type = getLinkTypeLabel(card),
            content_time = card.pub_time
        )
    }

    // ===== 首页推荐卡片点击 =====
    @JvmStatic
    fun reportCardClick(
        pageParams: PageTrackParams,
        card: HomeCardEntity?,
        title: String?,
    ) {
        // Only the card's own title and the caller's title are sent. Position and channel are not
        // used here.
        if (card == null) return
        TrackEvents.trackCardClick(
            pointsName = pageParams.source,
            title = title,
            click = card.title
        )
    }

    // ===== 专栏页 =====
    @JvmStatic
    fun reportColumnEntry(source: String?) {
        // The reset runs before the source check, so it happens even when the source is null or
        // empty.
        TrackEvents.resetUserId("column_page")
        if (source == null || source.isEmpty()) return
        TrackEvents.trackColumnPage(source)
    }

    @JvmStatic
    fun reportColumnPage() {

        // This only sets the user id for "column_page". The page event itself is sent by
        // reportColumnEntry.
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
        // Exposure is reported at most once per card object. The flag lives on the entity, so a
        // fresh instance of the same card reports again.
        if (card.isExposed) return
        val pointsName = if (PageType.HOME_PAGE == pageParams.source && channel != null) {
            channel.name ?: ""
        } else ""
        // The flag is set before the event is sent, so a repeated call for the same object stops
        // at the check above.
        card.isExposed = true
        TrackEvents.trackHomeCardExposure(
            pointsName = pageParams.source,
            pointsDesc = pointsName,
            pointsId = card.longId.toString(),
            title = card.title,
            position = (position + 1).toString()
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
        // The position is zero-based, so rank_num starts at "1".
        val contentPos = (position + 1).toString()
        TrackEvents.trackCardTap(
            pointsName = PageType.MORE_CONTENT_LIST_PAGE,
            pointsDesc = "",
            pointsId = card.longId.toString(),
            title = card.title,
            videoType = getCardTypeLabel(card),
            click = ""
        )
        TrackEvents2.trackPressClickEnter(
            click_enter = "",
            refresh_position = channelName,
            refresh_time = DateUtils.currentTime(),
            rank_num = contentPos,
            news_id = card.longId.toString(),
            news_title = card.title,
            content_type = getLinkTypeLabel(card),
            content_time = card.pub_time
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
        // The description carries the channel name only when the source is the home page and a
        // channel is given.
        val pointsDesc = if (PageType.HOME_PAGE != pageParams.source) ""
        else if (channel != null) channel.name ?: "" else ""
        // Short-video cards use the video content as their title, falling back to the card title
        // when video or its content is null.
        val bizCardTitle = if (card.modelid == TypeEnum.Linkype.SHORT_VIDEO.value) {
            card.video?.content ?: card.title
        } else {
            card.title
        }
        TrackEvents.trackCardTap(
            pointsName = pageParams.source,
            pointsDesc = pointsDesc,
            pointsId = card.longId.toString(),
            title = bizCardTitle,
            videoType = getCardTypeLabel(card),
            click = title
        )
        TrackEvents2.trackPressClickEnter(
            click_enter = "首页",
            refresh_position = channel?.name ?: "",
            refresh_time = DateUtils.currentTime(),
            rank_num = contentPos,
            news_id = card.longId.toString(),
            news_title = bizCardTitle,
            content_type = getLinkTypeLabel(card),
            content_time = card.pub_time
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
        // This shares the isExposed flag with reportCardExposure and reportSearchResultExposure,
        // so whichever runs first on a given card object suppresses the others.
        if (card.isExposed) return
        val pointsDesc = if (PageType.HOME_PAGE != pageParams.source) ""
        else if (channel != null) channel.name ?: "" else ""
        val bizCardTitle = if (card.modelid == TypeEnum.Linkype.SHORT_VIDEO.value) {
            card.video?.content ?: card.title
        } else {
            card.title
        }
        // The flag is set before sending, matching the other exposure methods.
        card.isExposed = true
        TrackEvents.trackCardExposure(
            pointsName = pageParams.source,
            pointsDesc = pointsDesc,
            pointsId = card.longId.toString(),
            title = bizCardTitle,
            videoType = getCardTypeLabel(card),
            pointsName2 = title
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
        // The id falls back to entity.id only when contentid renders as an empty string.
        val pointsId = entity.contentid.toString().let { if (it.isEmpty()) entity.id.toString() else it }
        entity.isExposed = true
        TrackEvents.trackCardExposure(
            pointsName = pageParams.source,
            pointsDesc = pointsDesc,
            pointsId = pointsId,
            title = entity.title,
            videoType = "视频",
            pointsName2 = "我的订阅"
        )
    }

    // ===== 搜索关键词 =====
    @JvmStatic
    fun reportSearchKeyword(pageParams: PageTrackParams?, keyword: String?) {
        // An empty keyword is not reported.
        if (pageParams == null || keyword.isNullOrEmpty()) return
        // The description is taken from the extras on every page, unlike reportChannelEvent, which
        // reads it only on the home page. It is empty when the extra is absent or not a String.
        val pointsDesc: String = pageParams.getExtra("channelName") as? String ?: ""
        TrackEvents.trackSearchKeyword(pageParams.source, pointsDesc, keyword)
    }

    // ===== 搜索结果-收藏视频曝光 =====
    @JvmStatic
    fun reportCollectVideoExposure(entity: CollectVideoEntity?, keyword: String?) {
        // The exposure flag is checked and set before sending, so each entity object reports once.
        if (entity == null || entity.isExposed) return
        entity.isExposed = true
        // An id of 0 is treated as absent and contentid is reported instead.
        val pointsId = if (entity.id != 0L) entity.id.toString() else entity.contentid.toString()
        TrackEvents.trackCardExposure(
            pointsName = PageType.SEARCH_PAGE,
            pointsDesc = keyword,
            pointsId = pointsId,
            title = entity.title,
            videoType = "视频",
            pointsName2 = ""
        )
    }

    // ===== 搜索结果-收藏视频点击 =====
    @JvmStatic
    fun reportCollectVideoClick(entity: CollectVideoEntity?, keyword: String?, position: Int) {
        if (entity == null) return
        val contentPos = (position + 1).toString()
        // This uses the same id rule as the exposure above, so the click and exposure events for
        // one entity carry the same id.
        val pointsId = if (entity.id != 0L) entity.id.toString() else entity.contentid.toString()
        TrackEvents.trackCardTap(
            pointsName = PageType.SEARCH_PAGE,
            pointsDesc = keyword,
            pointsId = pointsId,
            title = entity.title,
            videoType = "视频",
            click = ""
        )
        TrackEvents2.trackSearchClickResults(
            search_keywords = keyword,
            search_results = contentPos,
            news_title = entity.title,
            news_id = pointsId
        )
    }

    // ===== 搜索结果卡片曝光 =====
    @JvmStatic
    fun reportSearchResultExposure(
        entity: HomeCardEntity?,
        label: String?,
        keyword: String?,
    ) {
        // This uses the card's shared isExposed flag, so a card already exposed elsewhere is not
        // reported here.
        if (entity == null || entity.isExposed) return
        val bizCardTitle = if (entity.modelid == TypeEnum.Linkype.SHORT_VIDEO.value) {
            entity.video?.content ?: entity.title
        } else {
            entity.title
        }
        // A caller-supplied label wins. Otherwise articles map to "资讯", videos to "视频", and any
        // other model id to an empty label.
        val resolvedLabel = label ?: when (entity.modelid) {
            TypeEnum.Linkype.ARTICLE.value -> "资讯"
            TypeEnum.Linkype.VIDEO.value -> "视频"
            else -> ""
        }
        entity.isExposed = true
        TrackEvents.trackCardExposure(
            pointsName = PageType.SEARCH_PAGE,
            pointsDesc = keyword,
            pointsId = entity.longId.toString(),
            title = bizCardTitle,
            videoType = getCardTypeLabel(entity),
            pointsName2 = resolvedLabel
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
        // The position is zero-based, so index 0 is sent as result "1".
        val contentPos = (position + 1).toString()
        val bizCardTitle = if (entity.modelid == TypeEnum.Linkype.SHORT_VIDEO.value) {
            entity.video?.content ?: entity.title
        } else {
            entity.title
        }
        // The label follows the same rule as reportSearchResultExposure, so clicks and exposures
        // for a card carry the same label.
        val resolvedLabel = label ?: when (entity.modelid) {
            TypeEnum.Linkype.ARTICLE.value -> "资讯"
            TypeEnum.Linkype.VIDEO.value -> "视频"
            else -> ""
        }
        TrackEvents.trackCardTap(
            pointsName = PageType.SEARCH_PAGE,
            pointsDesc = keyword,
            pointsId = entity.longId.toString(),
            title = bizCardTitle,
            videoType = getCardTypeLabel(entity),
            click = resolvedLabel
        )
        TrackEvents2.trackSearchClickResults(
            search_keywords = keyword,
            search_results = contentPos,
            news_title = bizCardTitle,
            news_id = entity.longId.toString()
        )
    }
}
