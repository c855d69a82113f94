/*
 * Sends Umeng custom analytics events for video play, login and register results, follows, likes,
 * comments, shares, favourites, page views and bottom-tab clicks. Each public track method first
 * returns at once when KeyboardUtils.isAnalyticsDisabled() is true. Otherwise it builds a new
 * HashMap of attribute keys to values and hands it to MobclickAgent.onEventObject with the
 * application context from BaseApp. Most events carry the current user id from getUserId, and
 * content events also carry a category label that contentCategoryOf picks from the calling
 * screen's activity type. initUmeng has to run before any event is sent, and it checks the same
 * disabled flag.
 */
package com.nordetra.fsapplication.util

import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.nordetra.fsapplication.base.BaseApp
import com.nordetra.fsapplication.base.ktui.TypeEnum.UmLoginType
import com.nordetra.fsapplication.mvp.isLoggedIn
import com.nordetra.fsapplication.mvp.ui.activity.circle.ActivityWebActivity
import com.nordetra.fsapplication.mvp.ui.activity.index.ImagePageActivity
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity
import com.nordetra.fsapplication.mvp.ui.activity.index.VideoPageActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXMix
import com.nordetra.fsapplication.common.LoginSession
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import java.util.HashMap

object UmengAnalytics {
    /**
     * Passed only to UMConfigure.init in initUmeng.
     */
    private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"

    /**
     * Category labels sent under UM_KEY_CONTENTCATEGORY. Only contentCategoryOf picks one, based
     * on the screen's activity class.
     */
    private const val CONTENT_CATEGORY_VIDEO = "视频"
    private const val CONTENT_CATEGORY_TEXT = "文章"
    private const val CONTENT_CATEGORY_IMAGE = "图集"
    private const val CONTENT_CATEGORY_ACTIVITY = "活动"
    private const val CONTENT_CATEGORY_LIVE = "直播"

    /**
     * Umeng event ids. Each one is sent by exactly one track method below. UM_EVENT_CONTENTCLICK
     * is sent by trackVideoClick.
     */
    private const val UM_EVENT_CONTENTFAVORITE = "Um_Event_ContentFavorite"
    private const val UM_EVENT_CONTENTCOMMENT = "Um_Event_ContentComment"
    private const val UM_EVENT_BOTTOMNAVICLICK = "Um_Event_BottomNaviClick"
    private const val UM_EVENT_CONTENTLIKE = "Um_Event_ContentLike"
    private const val UM_EVENT_LOGINFAILED = "Um_Event_LoginFailed"
    private const val UM_EVENT_LOGINSUC = "Um_Event_LoginSuc"
    private const val UM_EVENT_PAGEVIEW = "Um_Event_PageView"
    private const val UM_EVENT_REGISTERSUC = "Um_Event_RegisterSuc"
    private const val UM_EVENT_CONTENTSHARE = "Um_Event_ContentShare"
    private const val UM_EVENT_FOLLOW = "Um_Event_Follow"
    private const val UM_EVENT_CONTENTCLICK = "Um_Event_ContentClick"
    private const val UM_EVENT_VIDEOPLAY = "Um_Event_VideoPlay"

    /**
     * Attribute keys for the event maps. UM_KEY_USERID is set by every track method except
     * trackLoginFailed and trackVideoClick.
     */
    private const val UM_KEY_USERID = "Um_Key_UserID"
    private const val UM_KEY_CONTENTID = "Um_Key_ContentID"
    private const val UM_KEY_CONTENTNAME = "Um_Key_ContentName"
    private const val UM_KEY_PUBLISHERID = "Um_Key_PublisherID"
    private const val UM_KEY_CONTENTCATEGORY = "Um_Key_ContentCategory"
    private const val UM_KEY_BUTTONNAME = "Um_Key_ButtonName"
    private const val UM_KEY_REASONS = "Um_Key_Reasons"
    private const val UM_KEY_LOGINTYPE = "Um_Key_LoginType"
    private const val UM_KEY_PAGENAME = "Um_Key_PageName"
    private const val UM_KEY_PAGECATEGORY = "Um_Key_PageCategory"
    private const val UM_KEY_REGISTERTYPE = "Um_Key_RegisterType"
    private const val UM_KEY_SHAREMEDIA = "Um_Key_ShareMedia"
    private const val UM_KEY_FOLLOWPUBLISHERID = "Um_Key_FollowPublisherID"
    private const val UM_KEY_VIDEONAME = "Um_Key_VideoName"
    private const val UM_KEY_VIDEOID = "Um_Key_VideoID"
    private const val UM_KEY_DURATION = "Um_Key_Duration"
    private const val UM_KEY_RATE = "Um_Key_Rate"

    /**
     * Configures the Umeng SDK with the "umeng" channel, phone device type and an empty push
     * secret. It does nothing while analytics is disabled, and it should run before any track
     * call.
     */
    @JvmStatic
    fun initUmeng(context: Context) {
        if (!KeyboardUtils.isAnalyticsDisabled()) {
            UMConfigure.init(context, UMENG_APP_KEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
        }
    }

    /**
     * Maps the activity hosting the content to its category label. For example, a
     * VideoPageActivity gives CONTENT_CATEGORY_VIDEO, and any activity not listed gives an empty
     * string, which is still put in the map.
     */
    private fun contentCategoryOf(activity: FragmentActivity): String {
        return when (activity) {
            is VideoPageActivity ->
                CONTENT_CATEGORY_VIDEO
            is NewsPageActivity ->
                CONTENT_CATEGORY_TEXT
            is ImagePageActivity ->
                CONTENT_CATEGORY_IMAGE
            is ActivityWebActivity ->
                CONTENT_CATEGORY_ACTIVITY
            is ZhiboActivityXMix ->
                CONTENT_CATEGORY_LIVE
            else -> ""
        }
    }

    /**
     * Returns the logged-in user's userid from LoginSession, or an empty string when isLoggedIn()
     * is false. Anonymous events therefore carry "" rather than no key.
     */
    fun getUserId(): String {
        if (isLoggedIn()) {
            LoginSession.getInstance().run {
                return user.userid
            }
        } else {
            return ""
        }
    }

    /**
     * Reports one play with its title, id and user. rate and duration are stored as Int values,
     * not strings.
     */
    @JvmStatic
    fun trackVideoPlay(videoTitle: String,
                       videoId: String,
                       rate: Int,
                       duration: Int) {
        if (KeyboardUtils.isAnalyticsDisabled()) return
        // The value type is Any so that Int attributes can sit beside strings in one map.
        val param = HashMap<String, Any>()
        param[UM_KEY_VIDEONAME] = videoTitle
        param[UM_KEY_VIDEOID] = videoId
        param[UM_KEY_USERID] = getUserId()
        param[UM_KEY_DURATION] = duration
        param[UM_KEY_RATE] = rate
        // Uses the application context so callers never pass a Context, and BaseApp must already
        // be created.
        MobclickAgent.onEventObject(BaseApp.getInstance().applicationContext, UM_EVENT_VIDEOPLAY, param)
    }

    /**
     * Records a successful login with the UmLoginType's value and the user id read after login.
     */
    @JvmStatic
    fun trackLoginSuccess(loginType: UmLoginType) {
        if (KeyboardUtils.isAnalyticsDisabled()) {
            return
        }
        val param = HashMap<String, Any>()
        param[UM_KEY_LOGINTYPE] = loginType.value
        param[UM_KEY_USERID] = getUserId()
        MobclickAgent.onEventObject(BaseApp.getInstance().applicationContext, UM_EVENT_LOGINSUC, param)
    }

    /**
     * Sends the given UmLoginType's value under the register-type key, together with the current
     * user id.
     */
    @JvmStatic
    fun trackRegisterSuccess(errorMessage: UmLoginType) {
        if (KeyboardUtils.isAnalyticsDisabled()) {
            return
        }
        val param = HashMap<String, Any>()
        param[UM_KEY_USERID] = getUserId()
        param[UM_KEY_REGISTERTYPE] = errorMessage.value
        MobclickAgent.onEventObject(BaseApp.getInstance().applicationContext, UM_EVENT_REGISTERSUC, param)
    }

    @JvmStatic
    fun trackLoginFailed(reason: String?) {
        if (KeyboardUtils.isAnalyticsDisabled()) {
            return
        }
        val param = HashMap<String, Any>()
        // A null reason is sent as an empty string so the map never holds null.
        param[UM_KEY_REASONS] = reason ?: ""
        MobclickAgent.onEventObject(BaseApp.getInstance().applicationContext, UM_EVENT_LOGINFAILED, param)
    }

    /**
     * Records that the current user followed the given publisher.
     */
    @JvmStatic
    fun trackFollow(publisherId: String?) {
        if (KeyboardUtils.isAnalyticsDisabled()) {
            return
        }
        // TextUtils.isEmpty is true for both null and "", so either drops the event.
        if (TextUtils.isEmpty(publisherId)) return
        val param = HashMap<String, Any>()
        param[UM_KEY_USERID] = getUserId()
        param[UM_KEY_FOLLOWPUBLISHERID] = publisherId ?: ""
        MobclickAgent.onEventObject(BaseApp.getInstance().applicationContext, UM_EVENT_FOLLOW, param)
    }

    /**
     * Content like event. The category comes from contentType's class, so passing the hosting
     * activity, for example a NewsPageActivity, yields CONTENT_CATEGORY_TEXT.
     */
    @JvmStatic
    fun trackContentLike(contentId: String,
                         contentTitlte: String,
                         contentType: FragmentActivity,
                         pusherId: String) {
        if (KeyboardUtils.isAnalyticsDisabled()) {
            return
        }
        val param = HashMap<String, Any>()
        param[UM_KEY_USERID] = getUserId()
        param[UM_KEY_CONTENTID] = contentId
        param[UM_KEY_CONTENTNAME] = contentTitlte
        param[UM_KEY_CONTENTCATEGORY] = contentCategoryOf(contentType)
        param[UM_KEY_PUBLISHERID] = pusherId
        MobclickAgent.onEventObject(BaseApp.getInstance().applicationContext, UM_EVENT_CONTENTLIKE, param)
    }

    /**
     * Same attributes as trackContentLike, sent as the comment event.
     */
    @JvmStatic
    fun trackContentComment(contentId: String,
                            contentTitlte: String,
                            contentType: FragmentActivity,
                            pusherId: String) {
        if (KeyboardUtils.isAnalyticsDisabled()) {
            return
        }
        val param = HashMap<String, Any>()
        param[UM_KEY_USERID] = getUserId()
        param[UM_KEY_CONTENTID] = contentId
        param[UM_KEY_CONTENTNAME] = contentTitlte
        param[UM_KEY_CONTENTCATEGORY] = contentCategoryOf(contentType)
        param[UM_KEY_PUBLISHERID] = pusherId
        MobclickAgent.onEventObject(BaseApp.getInstance().applicationContext, UM_EVENT_CONTENTCOMMENT, param)
    }

    /**
     * Carries the share platform under UM_KEY_SHAREMEDIA in place of a publisher id.
     */
    @JvmStatic
    fun trackContentShare(contentId: String,
                          contentTitlte: String,
                          contentType: FragmentActivity,
                          sharePlatform: String) {
        if (KeyboardUtils.isAnalyticsDisabled()) {
            return
        }
        val param = HashMap<String, Any>()
        param[UM_KEY_USERID] = getUserId()
        param[UM_KEY_CONTENTID] = contentId
        param[UM_KEY_CONTENTNAME] = contentTitlte
        param[UM_KEY_CONTENTCATEGORY] = contentCategoryOf(contentType)
        param[UM_KEY_SHAREMEDIA] = sharePlatform
        MobclickAgent.onEventObject(BaseApp.getInstance().applicationContext, UM_EVENT_CONTENTSHARE, param)
    }

    /**
     * 内容收藏
     */
    @JvmStatic
    fun trackContentFavorite(contentId: String,
                             contentTitlte: String,
                             contentType: FragmentActivity,
                             pusherId: String ) {
        if (KeyboardUtils.isAnalyticsDisabled()) {
            return
        }
        // Same attribute set as trackContentLike, sent as the favourite event.
        val param = HashMap<String, Any>()
        param[UM_KEY_USERID] = getUserId()
        param[UM_KEY_CONTENTID] = contentId
        param[UM_KEY_CONTENTNAME] = contentTitlte
        param[UM_KEY_PUBLISHERID] = pusherId
        param[UM_KEY_CONTENTCATEGORY] = contentCategoryOf(contentType)
        MobclickAgent.onEventObject(BaseApp.getInstance().applicationContext, UM_EVENT_CONTENTFAVORITE, param)
    }

    /**
     * 页面浏览
     */
    @JvmStatic
    fun trackPageView(pageName: String ) {
        if (KeyboardUtils.isAnalyticsDisabled()) {
            return
        }
        val param = HashMap<String, Any>()
        param[UM_KEY_USERID] = getUserId()
        param[UM_KEY_PAGENAME] = pageName
        // Every page view is labelled with the same fixed page category, whatever pageName is.
        param[UM_KEY_PAGECATEGORY] = "详情页"
        MobclickAgent.onEventObject(BaseApp.getInstance().applicationContext, UM_EVENT_PAGEVIEW, param)
    }

    /**
     * 视频点击
     */
    @JvmStatic
    fun trackVideoClick(videoTitle: String, videoId: String) {
        if (KeyboardUtils.isAnalyticsDisabled()) {
            return
        }
        // Only the video title and id are sent, with no user id.
        val param = HashMap<String, Any>()
        param[UM_KEY_VIDEONAME] = videoTitle
        param[UM_KEY_VIDEOID] = videoId
        MobclickAgent.onEventObject(BaseApp.getInstance().applicationContext, UM_EVENT_CONTENTCLICK, param)
    }

    /**
     * 底部导航点击
     */
    @JvmStatic
    fun trackBottomNavClick(tabname: String ) {
        if (KeyboardUtils.isAnalyticsDisabled()) {
            return
        }
        // The tab name goes under the button-name key, together with the user id.
        val param = HashMap<String, Any>()
        param[UM_KEY_USERID] = getUserId()
        param[UM_KEY_BUTTONNAME] = tabname
        MobclickAgent.onEventObject(BaseApp.getInstance().applicationContext, UM_EVENT_BOTTOMNAVICLICK, param)
    }
}
