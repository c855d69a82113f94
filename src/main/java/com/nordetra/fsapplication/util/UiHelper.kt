/*
 * Gathers stateless helpers for views and text: duration and date strings, whitespace trimming and
 * line counting with StaticLayout, tag chips, video tip and loading states, share menus and the
 * share dialog, saving a card record, and login checks. Most methods stand alone, but a few call
 * each other: countLines calls getFirstLineLength for each line, bindTags hands each shown chip to
 * styleTag, needLogin inverts ensureLoggedIn, and isNotEmpty and hasElements wrap
 * isCollectionEmpty. Login state is read from the LoginSession singleton by saveCard,
 * ensureLoggedIn and isCurrentUser. showShareDialog registers its listener on the dialog before
 * showing it.
 */
package com.nordetra.fsapplication.util

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import cn.markmjw.platform.ShareModel

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.common.ShareHelper
import com.nordetra.fsapplication.common2.TextResultCallback
import com.nordetra.fsapplication.mvp.isLoggedIn as canSaveCard
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.startLivingAnim
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.modle.DaoCard
import com.nordetra.fsapplication.mvp.modle.Tag
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX
import com.nordetra.fsapplication.widget.dialog.ShareDialog

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.min

import me.jessyan.art.base.BaseApplication
import me.jessyan.art.integration.EventBusManager

object UiHelper {

    /**
     * 刷新按钮旋转效果
     */
    fun startRotation(img_refresh: View) {
        // Turns the view two full turns counter-clockwise, from 0 to -720 degrees, starting from 0
        // each time it is called.
        val rotation: ObjectAnimator = ObjectAnimator.ofFloat(img_refresh, "rotation", 0f, -720f)
        rotation.duration = 1500 //时长 1.5s
        rotation.start()
    }


    /**
     * 设置视频播放器高度
     */
    @JvmStatic
    @JvmOverloads
    fun setPlayerHeight(height: Int, firstView: View? = null, secondView: View? = null, thirdView: View? = null) {
        // Views are resized only when height is above 240dp; at or below that, nothing is changed.
        // For example, height 800 gives a bottom padding of 200 on the first two views, while the
        // third view gets the height but no padding.
        if ((height > ScreenUtils.dpToPx(240))) {
            val padding: Int = (height*0.25).toInt()
            firstView?.layoutParams?.height = height
            firstView?.setPadding(0,0,0,padding)

            secondView?.layoutParams?.height = height
            secondView?.setPadding(0,0,0,padding)

            thirdView?.layoutParams?.height = height
        }
    }

    /**
     * 保存卡片
     */
    @JvmStatic
    fun saveCard(
        id: Long = 0,
        url: String? = null,
        image: String? = null,
        title: String? = null,
        type: Int = 0,
        isSubs: Boolean = false,
        tagList: ArrayList<Tag>? = null,
        user: User? = null,
        duration: String? = null
    ) {
        // Returns at once, with nothing saved and no event posted, when canSaveCard() is false.
        if (!canSaveCard()) return
        val daoCard = DaoCard()
        daoCard.id = id
        daoCard.timems = System.currentTimeMillis()
        daoCard.url = url
        daoCard.title = title
        daoCard.duration = duration
        daoCard.type = type
        daoCard.time = DateUtils.now()
        // The owner id is read from the current LoginSession user at save time, not passed in.
        daoCard.userId = LoginSession.getInstance().user.id
        // A subscription card stores the whole user as JSON and ignores tagList; any other card
        // stores at most the first three tags, each as JSON in its own field. Extra tags are
        // dropped, and fields for missing tags stay unset.
        if (isSubs) {
            daoCard.subsInof = JSON.toJSONString(user)
        } else {
            tagList?.size?.let {
                if (it >= 1) {
                    daoCard.tagsInof = JSON.toJSONString(tagList[0])
                }
                if (it >= 2) {
                    daoCard.tagsInof2 = JSON.toJSONString(tagList[1])
                }
                if (it >= 3) {
                    daoCard.tagsInof3 = JSON.toJSONString(tagList[2])
                }
            }
        }
        daoCard.image = image
        // The "102" event is posted only when the initializer reports the card as saved.
        if (ApplicationInitializer.getInstance().saveCard(daoCard)) {
            EventBusManager.getInstance().post("", "102")
        }
    }

    /**
     * Returns true when already logged in. Otherwise it opens LoginActivityX with the given
     * context, or the application's base context when that is null, and returns false.
     */
    fun ensureLoggedIn(context: Context?): Boolean {
        if (LoginSession.getInstance().isLoggedIn()) return true
        LoginActivityX.start(context
            ?: BaseApplication.getInstance().baseContext)
        return false
    }

    /**
     * 未登录时跳转登录
     */
    @JvmStatic
    fun needLogin(context: Context?): Boolean {
        // Inverts ensureLoggedIn, so true means the user was not logged in and the login screen
        // was started.
        return !ensureLoggedIn(context)
    }

    /**
     * 创建标签
     */
    @JvmStatic
    fun createTag(tagName: String): Tag {
        val tag = Tag()
        tag.name = tagName
        tag.font_color = "#222222"
        tag.border_color = "#FFD90E"
        return tag
    }

    /**
     * 集合不为空
     */
    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean {
        return !isCollectionEmpty(collection)
    }

    /**
     * 集合   不为空
     */
    @JvmStatic
    fun hasElements(collection: Collection<*>?): Boolean {
        return isNotEmpty(collection)
    }

    /**
     * 是不是当前登陆用户
     */
    @JvmStatic
    fun isCurrentUser(userID: Long): Boolean {
        val loginManager = LoginSession.getInstance()
        val user = loginManager.user
        // All three must hold: the session is logged in, a user object exists, and its id equals
        // userID.
        val isEquals = (loginManager.isLoggedIn()
                && user != null && userID == user.id.toLong())
        return isEquals
    }

    /**
     * 十以内补零
     */
    fun padZero(value: Int): String? {
        // Only 0 to 9 get a leading zero, so 5 gives "05", 12 gives "12" and -5 gives "-5".
        return (if (value in 0..9) "0" else "") + value
    }

    /**
     * 格式化时长
     */
    @JvmStatic
    fun formatDuration(duration: Int): String {
        // Takes milliseconds and always returns hours, minutes and seconds. For example, 125000
        // gives 125 s and "00:02:05", while 3725000 gives "01:02:05". Anything under one second
        // gives "00:00", and 100 hours or more is capped at "99:59:59".
        var duration = duration
        duration /= 1000
        return if (duration <= 0) {
            "00:00"
        } else if (duration / 60 < 60) {
            "00:" + padZero(duration / 60) + ":" + padZero(duration % 60)
        } else if (duration / 3600 > 99) {
            "99:59:59"
        } else {
            padZero(duration / 3600) + ":" + padZero(duration % 3600 / 60) + ":" + padZero(
                duration % 3600 % 60
            )
        }
    }

    /**
     * 获取去除首尾空白后的文本
     */
    @JvmStatic
    fun getTrimmedText(editText: TextView): String {
        // Drops leading and trailing characters with code 32 or below, the same rule String.trim
        // uses. The loop first moves front past leading blanks, then moves back down past trailing
        // ones. "  ab " gives front 2 and back 3, so the result is "ab". Empty or all-blank text
        // gives "".
        var text: String = editText.text.toString()
        var front = 0
        var back = text.length - 1
        var start = true
        while (front <= back) {
            val c = if (start) text[front] else text[back]
            val isBlank = c.code <= 32
            if (start) {
                if (!isBlank) start = false else front++
            } else {
                if (!isBlank) break else back--
            }
        }
        return text.subSequence(front, back + 1).toString()
    }

    /**
     * 第一行有效字符长度
     */
    @JvmStatic
    fun getFirstLineLength(text: String?, paint: TextPaint?, width: Int): Int {
        // Trims blanks, lays out the text at the given width, and returns the end offset of the
        // first line within the trimmed text. It returns 0 when the trimmed text is empty or paint
        // is null.
        val idRemark = text?.trim { it <= ' ' }
        return if (TextUtils.isEmpty(idRemark)) {
            0
        } else paint?.let {
            StaticLayout(
                idRemark, it, width, Layout.Alignment.ALIGN_NORMAL,
                1f, 0f, false
            ).getLineEnd(0)
        } ?: 0
    }

    /*
     * 计算需要展示的行数
     */
    @JvmStatic
    fun countLines(text: String, paint: TextPaint?, maxWidth: Int): Int {
        // Returns 0 for empty text or zero width; otherwise it counts lines by measuring and then
        // removing one first line at a time.
        if (TextUtils.isEmpty(text) || maxWidth == 0) {
            return 0
        }
        var lines = 0
        var currentIndex = 0

        // 当字符未读完时循环继续
        while (currentIndex < text.length) {
            val lineText = text.substring(currentIndex)
            val lineLength = getFirstLineLength(lineText, paint, maxWidth)
            // getFirstLineLength measures after trimming, so the leading blanks of the remainder
            // are added back to keep currentIndex pointing into the original text. For example,
            // with remainder "  xyz" and a first-line length of 3, the index moves forward by 5.
            currentIndex += lineLength + (lineText.length - lineText.trimStart { it <= ' ' }.length)
            // The loop stops when no characters are laid out, for example when the remainder is
            // all blank or paint is null, so it cannot spin forever.
            if (lineLength < 1) {
                break
            }
            lines++
        }
        return lines
    }


    /**
     * 视频播放时间转换  00：00:33
     */
    @JvmStatic
    fun formatTime(second: Int): String {
        // Takes seconds, unlike formatDuration. 3725 gives 62 minutes, so 1 hour, 2 minutes and 5
        // seconds, and the result is "01:02:05". Under an hour the hours are left out, so 125
        // gives "02:05".
        return if (second >= 3600) {
            var m = second / 60
            val hm = m / 60
            m %= 60
            val s = second % 60
            String.format("%02d:%02d:%02d", hm, m, s)
        } else {
            String.format("%02d:%02d", second / 60, second % 60)
        }
    }


    /**
     * 前台背景显示标签
     */
    @JvmStatic
    fun bindTags(tag1: TextView, tag2: TextView, tag3: TextView,
                 tags: ArrayList<Tag>?) {
        // Shows one chip per tag for up to three tags and hides the unused chips. Any tags after
        // the third are ignored.
        if (tags == null || tags.isEmpty()) {
            tag1.visibility = View.GONE
            tag2.visibility = View.GONE
            tag3.visibility = View.GONE
            return
        }
        if (tags.size == 1) {
            tag1.visibility = View.VISIBLE
            tag2.visibility = View.GONE
            tag3.visibility = View.GONE
            styleTag(tag1, tags[0])
            return
        }
        if (tags.size == 2) {
            tag1.visibility = View.VISIBLE
            tag2.visibility = View.VISIBLE
            tag3.visibility = View.GONE
            styleTag(tag1, tags[0])
            styleTag(tag2, tags[1])
        } else {
            tag1.visibility = View.VISIBLE
            tag2.visibility = View.VISIBLE
            tag3.visibility = View.VISIBLE
            styleTag(tag1, tags[0])
            styleTag(tag2, tags[1])
            styleTag(tag3, tags[2])
        }
    }

    fun styleTag(tagView: TextView, tag: Tag) {
        // The background must be a GradientDrawable. mutate() keeps the color change from reaching
        // other views that share the same drawable state.
        val drawable = tagView.background.mutate() as GradientDrawable
        val color = Color.parseColor(tag.border_color)
        // The fill and the 1px stroke both use border_color, so the border blends with the fill.
        drawable.setColor(color)
        drawable.setStroke(1, color)
        drawable.cornerRadius = ScreenUtils.dpToPx(2).toFloat()
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.toFloat())
        tagView.setPadding(ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(2), ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(2))
        tagView.setTextColor(Color.parseColor(tag.font_color))
        tagView.text = tag.name
    }

    /**
     * 视频加载提示框
     */
    @JvmStatic
    fun updateVideoTips(staus: TypeEnum.VideoTipStatus, textTips: TextView,
                        llBtns: View,
                        btn1: TextView, btn2: View) {

        // HIDE hides the tip text, the button row and btn1. For any other status, the status value
        // is shown as the tip text.
        val isShow = staus != TypeEnum.VideoTipStatus.HIDE
        textTips.visibility = if (isShow) View.VISIBLE else View.GONE
        llBtns.visibility = if (isShow) View.VISIBLE else View.GONE
        btn1.visibility = if (isShow) View.VISIBLE else View.GONE

        if (isShow) {
            textTips.text = staus.value
            // btn2 is changed only for these three statuses. Other visible statuses, and HIDE,
            // leave btn2 as it was.
            when (staus) {
                TypeEnum.VideoTipStatus.NO_WIFI_CONNECTION -> {
                    btn1.text = "继续播放"
                    btn2.visibility = View.GONE
                }

                TypeEnum.VideoTipStatus.NO_NETWORK_CONNECTION -> {
                    btn1.text = "点击重试"
                    btn2.visibility = View.GONE
                }

                TypeEnum.VideoTipStatus.PLAY_STATUS_ERROR -> {
                    btn1.text = "点击重试"
                    btn2.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }

    /**
     * 格式化日期为 MM/dd，时间为 0 时返回空串
     */
    fun formatDate(time: Long): String {
        // A time of zero means no date and gives an empty string. Other values use the default
        // locale and time zone.
        if (time == 0L) {
            return ""
        }
        val format = SimpleDateFormat("MM/dd")
        val now = Date(time)
        return format.format(now)
    }

    /**
     * 格式化时间戳成时间
     * @param time 毫秒
     */
    fun formatDateTime(time: Long): String? {
        val sdf = SimpleDateFormat("yyyy年MM月dd日 HH点mm分")
        return sdf.format(Date(time))
    }

    /**
     * 解析 100:10:20
     *
     * @param info       字符串
     * @param timeDefalt 默认时长
     * @return 毫秒
     */
    fun parseDuration(info: String?, timeDefalt: Int): Int {
        // Input that is null, empty or has no colon returns timeDefalt unchanged.
        if (!TextUtils.isEmpty(info)) {
            if (info!!.indexOf(":") >= 0) {
                val ts = info.split(":")
                var time = 0
                var base = 1000
                // Reads the parts from right to left, multiplying each by 1000, then 60000, then
                // 3600000. For example, "100:10:20" gives 20000 + 600000 + 360000000 = 360620000
                // ms.
                for (part in ts.reversed()) {
                    time += part.toInt() * base
                    base *= 60
                }
                // Any parsed result is raised to at least 1000 ms, so "0:00" gives 1000.
                return time.coerceAtLeast(1000)
            }
        }
        return timeDefalt
    }

    /**
     * 搜索结果关键词高亮
     */
    fun highlightKeyword(title: String, keyword: String?): SpannableString? {
        val spannableString = SpannableString(title)
        if (TextUtils.isEmpty(keyword)) {
            return spannableString
        }
        if (!TextUtils.isEmpty(keyword)) {
            // Only the first, case-sensitive match is colored; later matches stay plain.
            if (title.contains(keyword!!)) {
                val position = title.indexOf(keyword)
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFE00F00")),
                    position,
                    keyword.length + position,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableString
    }

    /**
     * 保留2位小数
     */
    fun formatDecimal(decimal: Float) = DecimalFormat("##0.00").format(decimal)

    /**
     * view 转为 bitmap
     */
    fun viewToBitmap(view: View): Bitmap {
        // The view is measured with UNSPECIFIED specs so it takes its natural size, then laid out
        // at the origin before the cache is built. The returned bitmap is the view's own drawing
        // cache.
        view.isDrawingCacheEnabled = true
        // 获取控件的测量规格，该测量规格综合了父容器的布局要求、本身的布局参数、本身的呈现要求等因素
        val width: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val height: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        // 测量控件大小
        view.measure(width, height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        view.buildDrawingCache()
        return view.drawingCache
    }

    /**
     * 根据状态显示对应标识
     */
    fun bindReviewStatus(holder: CommonHolder, data: String?) {
        // "2" shows the back mask and starts the living animation, and "1" shows the review
        // marker. Null, empty or other values hide both.
        val judgeToShowFlag = !TextUtils.isEmpty(data)
        holder.setVisible(
            R.id.f_back_mask,
            judgeToShowFlag && data == "2"
        )
            .setVisible(
                R.id.itemVodReview,
                judgeToShowFlag && data == "1"
            )
        // A null status is passed on as an empty string.
        TypeEnum.LiveStatus.setIfReview(holder.getView(R.id.tv_content) as TextView, data ?: "")
        if (data == "2") startLivingAnim(holder.getView(R.id.lav_living) as LottieAnimationView)
    }

    /**
     * 显示/隐藏加载动画
     */
    @JvmStatic
    fun toggleLoading(target: View?, lottieView: LottieAnimationView?, show: Boolean) {
        // When showing, the view is made visible before the animation starts. When hiding, the
        // animation is cancelled before the view is hidden.
        if (show) {
            target?.isVisible = true
            lottieView?.let { startLivingAnim(it, "videoloading.json") }
        } else {
            lottieView?.cancelAnimation()
            target?.isVisible = false
        }
    }

    /**
     * 是否为空
     */
    @JvmStatic
    fun isCollectionEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }

    //组装分享菜单项
    @JvmStatic
    fun  addShareItems(items: ArrayList<SelectorEntity>, startSingle: Boolean, currentProgram: Boolean, singleAutoProgram: Boolean) {
        // Appends to items without clearing it. Five share targets are always added, a poster
        // entry is added when singleAutoProgram is true, and a single page adds report, collect
        // and like. Read and font settings are added only when currentProgram is false, for up to
        // eleven entries in all.
        items.add(SelectorEntity(R.mipmap.share_wx, "微信好友", "wechat"))
        items.add(SelectorEntity(R.mipmap.share_friend, "朋友圈", "wechat_timeline"))
        items.add(SelectorEntity(R.mipmap.share_qq, "QQ", "qq"))
        items.add(SelectorEntity(R.mipmap.share_qzone, "QZONE", "qzone"))
        items.add(SelectorEntity(R.mipmap.btn_link, "复制链接", "other"))
        if (singleAutoProgram) {
            items.add(SelectorEntity(R.mipmap.icons_sharepic, "海报分享", "haibao"))
        }
        if (startSingle) {
            if (!currentProgram) {
                items.add(SelectorEntity(R.mipmap.icon_setread_dlg, "朗读设置", "SETTINGREAD"))
                items.add(SelectorEntity(R.mipmap.icon_setfont_dlg, "字体大小", "SETTINGFONET"))
            }
            items.add(SelectorEntity(R.mipmap.icon_setreport_dlg, "投诉报错", "SETTINGREPORT"))
            items.add(SelectorEntity(R.mipmap.icon_setcollec_dlg, "收藏", "SETTINGCOLLECT"))
            items.add(SelectorEntity(R.mipmap.icon_setlike_dlg, "点赞", "SETTINGLIKE"))
        }
    }

    /**
     * 分享弹框
     */
    @JvmOverloads
    fun  showShareDialog(context: FragmentActivity, mShareDialog: ShareDialog, title: String
                         , image: String, desc: String,
                         shareUrl: String, startSingle: Boolean = false, currentProgram: Boolean = false,
                         posterImage: String? = null,
                         shareUrlMapper: ((String, String) -> String?)? = null,
                         platformEvent: (String) -> Boolean = { false }) {
        var shareTitle = title
        var shareDesc = desc

        // A description that is empty or a single space is replaced by the title. If instead the
        // title is blank and the description is not, both become the description.
        if ((" ".equals(desc,true) || TextUtils.isEmpty(desc)) && !TextUtils.isEmpty(title)) {
            //描述为空时采用标题
            shareDesc  = title
        } else if (!TextUtils.isEmpty(desc) && (" ".equals(title,true) || TextUtils.isEmpty(title))) {
            shareTitle = desc
            shareDesc = shareTitle
        }

        mShareDialog.setShareListener(object : TextResultCallback {
            override fun onResult(platform: String) {
                mShareDialog.dismiss()

                // A mapper that is absent or returns null leaves the original shareUrl in place.
                val shareContent = shareUrlMapper?.invoke(platform, shareUrl) ?: shareUrl
                // 调用方已处理该平台时不再继续分享
                if (platformEvent(platform)) {
                    return
                }

                val shareHelper = ShareHelper(context)
                val shareModel = ShareModel()
                shareModel.title = shareTitle
                if (!TextUtils.isEmpty(shareDesc)) {
                    // The description is cut to at most 140 characters; a shorter one is kept
                    // whole.
                    shareModel.description = shareDesc.substring(0, min(shareDesc.length, 140))
                }
                shareModel.shareUrl = shareContent
                shareModel.imageUri = image
                // Every platform gets the same model instance, so changes made to it by
                // generatePoster are visible through the other getters.
                shareHelper.setContentProvider(object : IShareContentProvider {
                    override fun getWeChatShareModel(): ShareModel {
                        return shareModel
                    }

                    override fun getWeiboShareModel(): ShareModel {
                        return shareModel
                    }

                    override fun getQQShareModel(): ShareModel {
                        return shareModel
                    }

                    override fun getQzoneShareModel(): ShareModel {
                        return shareModel
                    }

                    override fun generatePoster(): ShareModel {
                        // The poster image replaces the share image only when posterImage is not
                        // null.
                        shareModel.imageUri = posterImage ?: shareModel.imageUri
                        return shareModel
                    }

                    override fun copy(): String {
                        // Copying returns the original shareUrl, not the mapped shareContent.
                        return shareUrl
                    }
                })
                shareHelper.share(platform)
            }
        })


        //显示菜单
        mShareDialog.showWithStatus(startSingle, currentProgram)
    }
}
