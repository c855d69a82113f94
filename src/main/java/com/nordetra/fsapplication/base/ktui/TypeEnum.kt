package com.nordetra.fsapplication.base.ktui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.nordetra.fsapplication.util.AppConstants
import com.nordetra.fsapplication.mvp.entity.AdvEntity
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.ui.activity.circle.ActivityWebActivity
import com.nordetra.fsapplication.mvp.ui.activity.index.ImagePageActivity
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity
import com.nordetra.fsapplication.mvp.ui.activity.index.SpecialActivity_new
import com.nordetra.fsapplication.mvp.ui.activity.index.VideoPageActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.NewsChildActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.SubHomeActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboPreActivity
import com.nordetra.fsapplication.util.UiHelper
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The feed's type codes and the router that opens a card, an ad, a push message or a deep link
 * on the screen its content model (modelid) names.
 */
class TypeEnum {

    /** Layout type of a feed card (HomeCardEntity.type), and the adapters' extType marks. */
    enum class CardType(val value: Int) {
        MAINBANNER(1),
        NORMALBANNER(2),
        HOTNEWS(3),
        MIXCONTENT(4),
        BIGLIST(5),
        ONELINETWOCOL(6),
        ONELONETHREECOL(7),
        ONEDRAGTWO(8),
        WATERFLOW(9),
        SHORTVIDEO(10),
        VERTICALVIDEORECOMMEND(11),
        VERTICALBGRECOMMEND(12),
        QUICKENTER(13),
        HORIZALLINE(14),
        HORIZALLIVE(15),
        HORIZALLIVEANCHOR(16),
        HORIZALBGRECOMMEND(17),
        CITYTOWN(18),
        SUBSCRIBE(19),
        AD(20),

        // set by the app on extType, never sent as a card type
        TITLE(101),
        VIDEO(102),
        VIDEOPREVIEW(103)
    }

    /** Content model of a card (modelid), as the server sends it. */
    enum class Linkype(val value: String) {
        ARTICLE("1"),
        ATLAS("2"),
        LINK("3"),
        VIDEO("4"),
        SPECIAL("5"),
        LIVES("6"),
        ACTIVITY("7"),
        SUBSCRIBE_NUMBER("9"),
        VIDEO_COLLECTION("15"),
        SHORT_VIDEO("100")
    }

    /** Tip shown over a player; value is its text. */
    enum class VideoTipStatus(val value: String) {
        HIDE(""),
        NO_WIFI_CONNECTION("当前为非WiFi网络，继续播放将消耗流量"),
        NO_NETWORK_CONNECTION("网络未连接，请检查网络设置"),
        PLAY_STATUS_ERROR("视频加载失败")
    }

    /** broad_status of a live item: 1 new, 2 live, 3 rerun, 4 replay. */
    enum class LiveStatus(val value: String, val label: String) {
        NEW("1", "上新"),
        LIVE("2", "直播"),
        RERUN("3", "轮播"),
        REPLAY("4", "回看");

        companion object {
            /** Shows the rerun/replay label on view; any other status hides it. */
            @JvmStatic
            fun setIfReview(view: TextView, status: String) {
                val s = values().firstOrNull { it.value == status }
                if (s == RERUN || s == REPLAY) {
                    view.text = s.label
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    /** Sign-in kind reported to analytics. */
    enum class UmLoginType(val value: String) {
        PHONE("phone"),
        WECHAT("wechat"),
        QQ("qq"),
        WEIBO("weibo");

        companion object {
            /** from of a third-party AuthResult: 1 WeChat, 2 QQ, 3 Weibo. */
            @JvmStatic
            fun getTypeFromThird(from: Int): UmLoginType = when (from) {
                1 -> WECHAT
                2 -> QQ
                3 -> WEIBO
                else -> PHONE
            }
        }
    }

    companion object {

        /**
         * Opens the screen of the card's content model; needRecord puts it in the browse history.
         * A card of an unknown model with a url opens the url.
         */
        @JvmStatic
        @JvmOverloads
        fun onCardClick(context: Context, card: HomeCardEntity, needRecord: Boolean = true) {
            val modelid = card.modelid
            val id = try { card.longId } catch (e: NumberFormatException) { 0L }
            val url = card.url
            val title = card.title
            when (modelid) {
                Linkype.ARTICLE.value -> NewsPageActivity.start(context, id, if (TextUtils.isEmpty(url)) card.share_url else url, title)
                Linkype.ATLAS.value -> ImagePageActivity.start(context, id)
                Linkype.VIDEO.value -> VideoPageActivity.startById(context, id)
                Linkype.VIDEO_COLLECTION.value -> VideoPageActivity.startForCollection(context, id, true)
                Linkype.SPECIAL.value -> SpecialActivity_new.startWithCid(context, id, title)
                Linkype.LIVES.value ->
                    if (TextUtils.isEmpty(url) || !card.isIs_url) {
                        ZhiboPreActivity.start(context, id.toString())
                    } else {
                        ShopWebActivity.startWithId(context, url, title, false, id.toInt())
                    }
                Linkype.ACTIVITY.value -> ActivityWebActivity.start(context, id.toString(), url)
                Linkype.SUBSCRIBE_NUMBER.value -> SubHomeActivity.start(context, card.user, 0)
                Linkype.SHORT_VIDEO.value -> VideoDetailActivity.startVideo(context, id.toInt(), 1, -1)
                else -> {
                    if (TextUtils.isEmpty(url)) return
                    ShopWebActivity.startWithShare(context, url, title, false, true)
                }
            }
            if (needRecord && id > 0) {
                UiHelper.saveCard(
                    id, url ?: card.share_url, card.image, title,
                    modelid?.toIntOrNull() ?: 0,
                    modelid == Linkype.SUBSCRIBE_NUMBER.value,
                    card.tags, card.user, card.duration
                )
            }
        }

        /**
         * Opens an ad: a WeChat mini program when it names one (and WeChat takes it), else what
         * its cid_type points at (see openTarget).
         */
        @JvmStatic
        @JvmOverloads
        fun onAdvClick(context: Context, adv: AdvEntity, needRecord: Boolean = true) {
            if (openMiniProgram(context, adv.xcx_id, adv.xcx_url)) return
            val link = if (TextUtils.isEmpty(adv.content_url)) adv.url else adv.content_url
            openTarget(context, adv.modelid.toString(), adv.cid_type, adv.cid.toLong(), link, adv.title, needRecord)
        }

        /** The same for a card that the server sends as an ad or a quick link. */
        @JvmStatic
        @JvmOverloads
        fun onAdvClick(context: Context, card: HomeCardEntity, needRecord: Boolean = true) {
            if (openMiniProgram(context, card.xcx_id, card.xcx_url)) return
            openTarget(context, card.modelid, card.cid_type, card.cid?.toLongOrNull() ?: 0L, card.url, card.title, needRecord)
        }

        /**
         * An ad's or a recommended item's target: cid_type 0 or 1 names a column (cid), opened
         * as a sub-channel; 2 names a content (modelid, cid); anything else, or no cid, opens
         * the link.
         */
        @JvmStatic
        fun openTarget(context: Context, modelid: String?, cidType: Int, cid: Long, url: String?,
                       title: String?, needRecord: Boolean) {
            if (cid > 0 && (cidType == 0 || cidType == 1)) {
                NewsChildActivity.start(context, title ?: "", cid.toString())
            } else if (cid > 0 && cidType == 2 && !TextUtils.isEmpty(modelid) && modelid != "0") {
                onCardClick(context, HomeCardEntity().apply {
                    this.modelid = modelid
                    id = cid.toString()
                    this.url = url
                    this.title = title
                }, needRecord)
            } else if (!TextUtils.isEmpty(url)) {
                ShopWebActivity.startWithShare(context, url, title, false, true)
            }
        }

        private fun openMiniProgram(context: Context, userName: String?, path: String?): Boolean {
            if (TextUtils.isEmpty(userName)) return false
            val api = WXAPIFactory.createWXAPI(context, AppConstants.WX_APP_ID)
            if (!api.isWXAppInstalled) return false
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.path = path
            return api.sendReq(req)
        }
    }
}
