package com.nordetra.fsapplication.tracking2

import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.SearchAnchorEnity
import com.nordetra.fsapplication.mvp.modle.ServiceNumber
import com.nordetra.fsapplication.mvp.modle.personal.AttentionItem
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.modle.util.SubscribeItem
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.nordetra.fsapplication.util.analytics.getShareChannelName

/**
 * 埋点上报的便捷方法。
 */
object TrackingReporter {

    @JvmStatic
    fun appendTrackingParam(shareUrl: String): String {
        // An empty URL is returned unchanged so no bare "?" is produced. Otherwise the invite UTM
        // parameters join an existing query with "&": "a?x=1" becomes "a?x=1&" plus the
        // parameters, while "a" becomes "a?" plus them.
        if (shareUrl.isEmpty()) return shareUrl
        return if (shareUrl.contains("?")) {
            shareUrl + "&" + TrackEvents.getInviteUtmParams()
        } else {
            shareUrl + "?" + TrackEvents.getInviteUtmParams()
        }
    }

    @JvmStatic
    fun logBannerEvent(title: String?) {
        // The same label goes to both trackers.
        TrackEvents2.trackIconClick(title)
        TrackEvents.trackMyButtonClick(title)
    }

    @JvmStatic
    fun logCardEvent(title: String?) {
        TrackEvents2.trackIconClick(title)
        TrackEvents.trackMyButtonClick(title)
    }

    @JvmStatic
    fun logSearchEvent(keyword: String?) {
        TrackEvents2.trackIconClick(keyword)
        TrackEvents.trackMyButtonClick(keyword)
    }

    @JvmStatic
    fun logBrowseHistoryClick(entity: HomeCardEntity?) {
        TrackEvents2.trackIconClick("浏览历史")
    }

    @JvmStatic
    fun logBrowseHistoryMore() {
        TrackEvents2.trackIconClick("浏览历史更多")
        TrackEvents.trackMyButtonClick("浏览历史更多")
    }

    @JvmStatic
    fun logNoticeEvent(title: String?) {
        TrackEvents2.trackIconClick(title)
        TrackEvents.trackMyButtonClick(title)
    }

    @JvmStatic
    fun logAvatarClick() {
        // Nothing is logged when no user is logged in.
        val user = LoginSession.getInstance().loginInfo?.user
        if (user != null) {
            TrackEvents.trackUserClick(
                PageType.MY_PAGE, "", true, user.userid, user.nickname
            )
            TrackEvents2.trackIconClick("头像")
        }
    }

    @JvmStatic
    fun logSignInGiftClick() {
        TrackEvents2.trackIconClick("签到有礼")
        TrackEvents.trackMyButtonClick("签到有礼")
    }

    @JvmStatic
    fun logMenuEvent(label: String?) {
        TrackEvents2.trackIconClick(label)
        TrackEvents.trackMyButtonClick(label)
    }

    @JvmStatic
    fun logSubscriptionClick(model: ServiceNumber?) {
        if (model == null) return
        val current = LoginSession.getInstance().loginInfo?.user?.userid
        // The numeric userid is compared as a string with the logged-in id. When no one is logged
        // in, that id is null and isMine is false.
        val isMine = model.userid.toString() == current
        TrackEvents.trackUserClick(
            PageType.SUBSCRIPTION_LIST_PAGE, "醒目青年",
            isMine, model.userid.toString(), model.nickname
        )
    }

    @JvmStatic
    fun logSubscribeNumberClick(model: SubscribeItem?) {
        if (model == null) return
        val isMine = model.userid == LoginSession.getInstance().loginInfo?.user?.userid
        TrackEvents.trackUserClick(
            PageType.SUBSCRIPTION_LIST_PAGE, "醒目号",
            isMine, model.userid, model.nickname
        )
    }

    @JvmStatic
    fun logAttentionClick(source: PageTrackParams?, bean: AttentionItem?, product: String?) {
        // Nothing is logged without both the item and the page source. A null product is sent as
        // an empty string.
        if (bean == null || source == null) return
        val isMine = bean.id.toString() == LoginSession.getInstance().loginInfo?.user?.userid
        TrackEvents.trackUserClick(
            source.source, product ?: "", isMine,
            bean.id.toString(), bean.name
        )
    }

    @JvmStatic
    fun logSearchFollow(entity: SearchAnchorEnity?) {
        // Only logged while the anchor is not yet followed.
        if (entity != null && !entity.isFollow()) {
            TrackEvents2.trackNoticeUser(entity.userid.toString())
        }
    }

    @JvmStatic
    fun logServiceNumberFollow(model: ServiceNumber?) {
        // Any is_follow other than 1 counts as not yet followed, and only that state produces a
        // follow event.
        if (model != null && model.is_follow != 1) {
            TrackEvents.trackFollowClick(
                PageType.SUBSCRIPTION_LIST_PAGE,
                model.userid.toString(), model.nickname
            )
            TrackEvents2.trackNoticeUser(model.userid.toString())
        }
    }

    @JvmStatic
    fun logAttentionFollow(bean: AttentionItem?) {
        if (bean != null && bean.isNoAttention) {
            TrackEvents.trackFollowClick(
                PageType.ATTENTION_PAGE,
                bean.id.toString(), bean.name
            )
            TrackEvents2.trackNoticeUser(bean.id.toString())
        }
    }

    @JvmStatic
    fun logUserFollow(user: User?) {
        if (user != null && !user.follow) {
            TrackEvents.trackFollowClick(
                PageType.PERSONAL_COMM_INFO_PAGE,
                user.id.toString(), user.nickname
            )
            TrackEvents2.trackNoticeUser(user.id)
        }
    }

    @JvmStatic
    fun logSubscribeFollow(item: SubscribeItem?) {
        if (item != null && item.is_follow != 1) {
            TrackEvents.trackFollowClick(
                PageType.SUBSCRIPTION_LIST_PAGE,
                item.userid, item.nickname
            )
            TrackEvents2.trackNoticeUser(item.userid)
        }
    }

    @JvmStatic
    fun logUserProfile(user: User?) {
        if (user == null) return
        // A tips value outside 0 to 2 gives an empty type, and a gender other than "m" or "f" maps
        // to the unknown label.
        val userType = when (user.tips) {
            0 -> "注册用户"
            1 -> "小编"
            2 -> "醒目号"
            else -> ""
        }

        val userGender = when (user.gender) {
            "m" -> "男"
            "f" -> "女"
            else -> "未知"
        }

        // A level that is not an integer, such as "", is reported as 0; "3" gives 3.
        val vip = user.level.toIntOrNull() ?: 0
        TrackEvents.trackUserProfile(userType, user.nickname, userGender, vip)
    }

    @JvmStatic
    fun logPersonalInfoClick(user: User?, shareType: String?) {
        if (user == null) return

        TrackEvents.trackShare(
            PageType.PERSONAL_COMM_INFO_PAGE,
            user.userid ?: "",
            user.nickname,
            "",
            "",
            "",
            getShareChannelName(shareType)
        )
    }
}
