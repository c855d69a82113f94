/*
 * Runs a live-broadcast detail page. It loads the broadcast's data through the view model, and
 * from that data it builds tabs, a seat strip, a definition list and a bottom action bar. It plays
 * the chosen stream in a live player, while a separate VOD player drives a replay overlay. Data
 * flows from loadData through LiveData observers into zhiboData; refreshDetailUi then calls
 * startPlayer, and the player's events come back through onPlayEvent. Comment pages feed both the
 * comment popup and a background thread that scrolls new comments as danmaku. The live player is
 * taken from and returned to the shared VideoPlayer, and a DLNA view model pauses local playback
 * while casting.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.isVisible
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.activities.BaseStateLoadingActivity
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.common.VideoPlayer
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.isLoggedIn
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.createDefaultIndicator
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.modle.comment.Comment
import com.nordetra.fsapplication.mvp.modle.comment.CommentList
import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity
import com.nordetra.fsapplication.mvp.ui.adapter.feed.SeatAdapter
import com.nordetra.fsapplication.mvp.ui.dialog.TipsDialog
import com.nordetra.fsapplication.mvp.ui.dialog.VideoSelectorDialog
import com.nordetra.fsapplication.mvp.ui.fragment.live.CommentFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.LiveCountdownFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboHostFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboVideoListFragment
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvFragment
import com.nordetra.fsapplication.mvp.viewmodel.DlnaViewModel
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.widget.CommentPopupWindow
import com.nordetra.fsapplication.widget.GestureTopFrameLayout
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.widget.dialog.CommentDialog
import com.nordetra.fsapplication.widget.dialog.ShareDialog
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.TXVodPlayer
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_zhibox.*
import java.util.Random

/**
 * The ERROR level makes every Kotlin reference to this class fail to compile, so new call sites
 * have to use ZhiboActivityXMix.
 */
@Deprecated(message = "replace with ZhiboActivityXMix",
    replaceWith = ReplaceWith("ZhiboActivityXMix"),
    level = DeprecationLevel.ERROR
)
/**
 * Hilt generates the Hilt_ZhiboActivityX base class that this activity extends.
 */
@AndroidEntryPoint
class ZhiboActivityX : Hilt_ZhiboActivityX(),
    ITabContent,
    PageBottomBar.OnViewClickListener, ITXLivePlayListener {
    /**
     * Activity-scoped view model behind the info, invitation, comment, like, favorite, reservation
     * and seat-definition requests; initObserve handles its LiveData results.
     */
    private val zhiboViewModel by viewModels<ZhiboViewModel>()

    // 多屏下投屏相关
    private val dlnaViewModel : DlnaViewModel by lazy {
        // Resolved on first use, which happens in initObserve when its callback and LiveData are
        // wired.
        ViewModelProvider(this).get(DlnaViewModel::class.java)
    }
    /**
     * Url last passed to startPlayer. getCurrentPreviewUrl fills it from the status only while it
     * is empty, so once set it stays until a seat or definition switch overwrites it.
     */
    private var currentUrl: String = ""
    /**
     * Starts as the "value_1" extra and is replaced by the loaded data's id when info arrives, so
     * later comment paging uses the server's value.
     */
    private var zhiboId: String = ""
    /**
     * Replay overlay url: it gates the second fullscreen button, feeds the second cast button, and
     * is cleared with replayUrl when going back to live.
     */
    private var playUrl: String? = null
    private var replayUrl: String? = null
    /**
     * Read from the "value_2" extra; when it is true, loadData skips the invitation check and
     * requests info directly.
     */
    private var isPreviewIntent: Boolean = false
    /**
     * Starts true and is changed only by onResume and onPause. While it is true, every live player
     * event just pauses the player, so nothing plays behind a paused page.
     */
    private var paused = true
    private var vodPlayer: TXVodPlayer? = null  // 用于回放播放器
    private var livePlayer: TXLivePlayer? = null // 用于直播播放器
    /**
     * True until the first progress event, which decides once which time controls to show;
     * startPlayer also shows the non-Wi-Fi prompt only while it is true.
     */
    private var firstPlay: Boolean = true
    /**
     * Shared by both seek bars and the gesture seek. It is set on touch start and cleared 500 ms
     * after release, and the replay progress handler skips updates while it is set.
     */
    private var seeking = false
    /**
     * Lets only the first replay progress event set the duration label and the seek bar maximum.
     */
    private var needDurationUpdate = true
    /**
     * Set by startPlayer from the url, or forced to 4 by the first progress event of a seekable
     * stream. Only 4 fills the seek bar, arms the end overlay and allows gesture seeking.
     */
    private var playType = 0 //0-rtmp直播流 1-flv直播流 3-其它 4-mp4
    /**
     * Set when the user picks another seat, so the next 2004 event hides the loading animation 120
     * ms late instead of at once.
     */
    private var switchingSeat = false

    /**
     * Likes tapped since the last flush. onLoveClick adds them to the shown count and sends them
     * in one addLikes call after 5 s idle; back press also sends them.
     */
    private var tapCount: Int = 0

    // 点赞计时器
    private var likeTimer: com.badoo.mobile.util.WeakHandler? = null
    /**
     * Auto-hide timers for the main bars and the replay bars, kept apart so the two countdowns
     * never cancel each other.
     */
    private val mainBarTimer: com.badoo.mobile.util.WeakHandler by lazy {
        com.badoo.mobile.util.WeakHandler()
    }
    private val liveBarTimer: com.badoo.mobile.util.WeakHandler by lazy {
        com.badoo.mobile.util.WeakHandler()
    }

    /**
     * Next comment page to request. It is reset to 1 whenever the list is reloaded; page 1
     * replaces commentList, while later pages only reach the popup and danmaku.
     */
    private var page: Int = 1
    /**
     * Cleared in onDestroy so the danmaku sender thread stops after its current sleep.
     */
    private var running: Boolean = true

    /**
     * Shows or hides the main header and footer. Example: a show at t=0 posts a hide for t=5 s;
     * showing again at t=3 s removes that hide and posts a new one for t=8 s, so the bars vanish 5
     * s after the last show.
     */
    private fun setControlsVisible(show: Boolean) {
        if (fl_bottom != null) {
            fl_bottom.isVisible = show
        }
        if (fl_heade != null) {
            fl_heade.isVisible = show
        }
        mainBarTimer.removeCallbacksAndMessages(null)
        if (show) {
            mainBarTimer.postDelayed({ setControlsVisible(false) }, 5000)
        }
    }
    /**
     * Same auto-hide logic for the replay overlay's bars, on liveBarTimer.
     */
    private fun setLiveControlsVisible(show: Boolean) {
        if (fl_bottom2 != null) {
            fl_bottom2.isVisible = show
        }
        if (fl_heade2 != null) {
            fl_heade2.isVisible = show
        }
        liveBarTimer.removeCallbacksAndMessages(null)
        if (show) {
            liveBarTimer.postDelayed({ setLiveControlsVisible(false) }, 5000)
        }
    }

    // 清晰度列表数据
    private val selectorItems by lazy { arrayListOf<SelectorEntity>() }
    // 清晰度列表弹窗, 可切换其它分辨率
    private var videoSelectorDialog: VideoSelectorDialog? = null

    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private var networkReceiver: NetworkChangeReceiver? = null
    /**
     * Created the first time the seat list gets an adapter and used only after that.
     */
    private lateinit var seatAdapter: SeatAdapter
    /**
     * Backing list of seatAdapter. The host seat sits at index 0, and a click clears every seat's
     * selected flag before marking the picked one.
     */
    private val seatItems by lazy { arrayListOf<ZhiboRspentity.SeatEntity>() }

    /**
     * Loaded broadcast data. Many handlers check isInitialized because clicks can arrive before
     * info loads.
     */
    private lateinit var zhiboData: ZhiboRspentity
    /**
     * Last page-1 comment list. It is null until the first load, and that null also tells
     * onDownloadClick to fetch instead of opening the popup.
     */
    var commentList: CommentList? = null

    /**
     * Built lazily by onShareClick and reused.
     */
    private lateinit var shareDlg: ShareDialog

    /**
     * 弹出评论窗口
     */
    private var commentPopup: CommentPopupWindow? = null

    /**
     * The bottom-bar download button, reused to open the comment popup. With no data it does
     * nothing; with no list loaded it requests page 1 and returns, so the popup opens only on a
     * later call. The popup is built once with its listeners and the page-1 comments, then shown
     * at the bottom with the window dimmed.
     */
    override fun onDownloadClick() {
        if(!::zhiboData.isInitialized){
            return
        }
        if (commentList == null) {
            page = 1
            zhiboViewModel.loadComments(zhiboData.id.toString(), page)
            return
        }
        if(commentPopup == null) {
            commentPopup = CommentPopupWindow(this)
            commentPopup?.setListener(object : CommentPopupWindow.CommentActionListener {
                override fun onSendClicked() {
                    this@ZhiboActivityX.onCommentClick()
                }

                // Paging goes through the commentList observer, which appends pages after the
                // first to an open popup.
                override fun onLoadMore() {
                    page++
                    zhiboViewModel.loadComments(zhiboId, page)
                }

                override fun onCommentClick(comment: Comment?) {
                    showCommentDialog(comment)
                }

                // The position sent here comes back through likeResult, where a non-negative Int
                // toggles that popup row.
                override fun onLikeClicked(position: Int, id: Int) {
                    zhiboViewModel.likeItem(id.toString(), "3", position)
                }
            })
            // Restores the full alpha that setWindowAlpha(0.6f) lowered when the popup opened.
            commentPopup?.setOnDismissListener { setWindowAlpha(1f) }
            commentPopup?.setComments(commentList)

        }
        commentPopup?.showAtLocation(pager_bottom, Gravity.BOTTOM, 0, 0)
        setWindowAlpha(0.6f)
    }

    /**
     * Dims or undims the whole activity window by writing alpha into its layout params. The params
     * must be assigned back for the change to apply.
     */
    private fun setWindowAlpha(value: Float) {
        val window = window
        val windowLayoutParams = window.attributes
        windowLayoutParams.alpha = value
        window.attributes = windowLayoutParams
    }

    /**
     * Opens the top-level comment composer. Login is required unless the data allows tourist
     * comments. The reply target is the broadcast with parent -1, and the sender id is the user's
     * id when logged in and the broadcast id for guests.
     */
    override fun onCommentClick() {
        if(beFastClick()){
            return
        }
        // A guest passes only when data is loaded and isTouristComment is set; any other guest is
        // sent to login.
        if (!(::zhiboData.isInitialized && zhiboData.isTouristComment) && !isLoggedIn()) {
            LoginActivityX.start(this)
            return
        }
        // Still needed after the login check, because a logged-in user can tap before data loads.
        if (!::zhiboData.isInitialized) return
        if(commentDialog == null) {
            commentDialog = CommentDialog.create(this)
        }
        // The submit listener is replaced on each open, so every submission uses the current
        // data's id and noneId.
        commentDialog?.resetReplyTarget(zhiboData.id.toLong(), -1L, "6".toInt(), if(isLoggedIn()) LoginSession.getInstance().user.id.toInt() else zhiboData.id)
        commentDialog?.setCommentListener(object : CommentDialog.CommentSubmitListener {
            override fun onSubmit(content: String, topicId: Long) {
                zhiboViewModel.addComment(zhiboData.id.toString(), content, topicId, zhiboData.noneId)
            }
        })
        commentDialog?.show()
    }

    /**
     * Shared by onCommentClick and showCommentDialog; each of them resets the target before
     * showing it.
     */
    private var commentDialog: CommentDialog? = null

    /**
     * Opens the composer as a reply to one comment and requires login. A null comment only creates
     * the dialog without showing it.
     */
    fun showCommentDialog(comment: Comment?) {
        if(!ensureLogin(this)){
            return
        }
        if(commentDialog == null) {
            commentDialog = CommentDialog.create(this)
        }
        if(comment == null) return
        commentDialog?.replyToUserWithName(zhiboData.id.toLong(), comment.id.toLong(), comment.user.name, "6".toInt(), LoginSession.getInstance().user.id.toInt())
        commentDialog?.setCommentListener(object : CommentDialog.CommentSubmitListener {
            override fun onSubmit(content: String, topicId: Long) {
                zhiboViewModel.addComment(zhiboData.id.toString(), content, topicId, zhiboData.noneId)
            }
        })
        commentDialog?.show()
    }

    /**
     * Builds the fragment for a tab from its type: "1" countdown, "2" comments, "3" video list,
     * "4" host, and any other type a TvFragment.
     */
    override fun getContent(position: Int): Fragment {
        return when (mtabItems[position].type) {
            "1" -> {
                LiveCountdownFragment().apply {
                    arguments = Bundle().apply {
                        putLong("value_1", zhiboData.live_time.toLong())
                        // Indexing the shown addons by position lines up with the tabs, because
                        // initTabs built them from the same addons filtered by isShow in the same
                        // order.
                        putString("value_2", zhiboData.addon?.filter { it.isShow }?.get(position)?.content)
                        putInt("value_3", zhiboData.status)
                        putString("extra_id", zhiboId)
                        putBoolean("extra_type", zhiboData.isappo == 1)
                        putString("extra_stringinfo", zhiboData.title)
                    }
                }
            }
            "2" -> {
                CommentFragment().apply {
                    arguments = Bundle().apply {
                        putString("value_1", zhiboId)
                    }
                }
            }
            "3" -> {
                ZhiboVideoListFragment().apply {
                    arguments = Bundle().apply {
                        putString("value_1", zhiboId)
                    }
                }
            }
            "4" -> {
                ZhiboHostFragment().apply {
                    arguments = Bundle().apply {
                        putString("value_1", zhiboId)
                        putInt("value_2", zhiboData.maxId)
                    }
                }
            }
            else -> {
                TvFragment()
            }
        }
    }

    /**
     * Set by initTabs. getContent and the navigator read it, so they only work after tabs are
     * built.
     */
    private lateinit var mtabItems: ArrayList<TabPagerEntity>

    /**
     * Builds one tab per shown addon and binds the pager and indicator. Null or empty addons
     * return early and leave any earlier tabs in place.
     */
    private fun initTabs(addons: List<ZhiboRspentity.Addon>?) {
        if (addons == null || addons.isEmpty()) return
        mtabItems = arrayListOf()
        addons.forEach {
            if (it.isShow) {
                mtabItems.add(TabPagerEntity(it.title, it.type))
            }
        }
        // The pager adapter calls back into getContent for each tab.
        pre_pager?.adapter = TabPagerAdapter(supportFragmentManager, mtabItems, this)
        // Clearing first lets a repeated info load rebuild the indicator without duplicate titles.
        magic_indicator.removeAllViews()
        val commonNavigator = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this)
        val adapter = object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mtabItems.size
            }

            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val titleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context)
                titleView.setSelectedColor(resources.getColor(R.color.color_9b6e14))
                titleView.setNormalColor(resources.getColor(R.color.color_333333))
                titleView.text = mtabItems[index].title
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                titleView.setOnClickListener {
                    pre_pager?.setCurrentItem(index)
                }
                titleView.setPadding(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12f), 0, com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12f), 0)
                return titleView
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1f
            }

            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                return createDefaultIndicator(context)
            }
        }
        commonNavigator.setAdapter(adapter)
        magic_indicator?.setNavigator(commonNavigator)
        commonNavigator.titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Keeps pager page changes and indicator position in step; title clicks above set the
        // pager page directly.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magic_indicator, pre_pager)
    }

    private var danmakuContext //弹幕上下文
            : master.flame.danmaku.danmaku.model.android.DanmakuContext? = null

    /**
     * Configures the danmaku view once. sendDanmakuList calls it lazily while the context is still
     * null.
     */
    private fun setupDanmaku() {
        danmaku_view.enableDanmakuDrawingCache(true)
        danmaku_view.setCallback(object : master.flame.danmaku.controller.DrawHandler.Callback {
            override fun drawingFinished() {}
            // Danmaku playback starts only when the view reports it is prepared.
            override fun prepared() {
                danmaku_view.start()
            }

            override fun updateTimer(timer: master.flame.danmaku.danmaku.model.DanmakuTimer) {}
            override fun danmakuShown(danmaku: master.flame.danmaku.danmaku.model.BaseDanmaku) {}
        })
        danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create()
        //弹幕最大滚动行数, 类型1为从右向左滚动的弹幕
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[1] = 5 // 滚动弹幕最大显示5行
        val overlappingEnablePair: MutableMap<Int, Boolean> = HashMap()
        // Overlap prevention is switched on only for type 1 (scrolling) items.
        overlappingEnablePair[1] = true
        danmakuContext?.setDanmakuStyle(2, 3f)?.setDuplicateMergingEnabled(false)?.setScrollSpeedFactor(1.2f)?.setScaleTextSize(1.2f)?.setMaximumLines(maxLinesPair)?.preventOverlapping(overlappingEnablePair)
        // Items are added later one at a time through sendDanmaku.
        danmaku_view.prepare(ZhiboPagerBuilder(), danmakuContext)
    }

    /**
     * Pauses only a prepared view; onResume resumes it under the same prepared check.
     */
    private fun pauseDanmaku() {
        if (danmaku_view != null && danmaku_view.isPrepared()) {
            danmaku_view.pause()
        }
    }

    /**
     * Pushes zhiboData into the page: counts, definition controls, cover, reward button,
     * fullscreen icon, definition list, seat strip, playback, like state and comments. It returns
     * early until data exists and runs after every info load.
     */
    private fun refreshDetailUi() {
        if (!::zhiboData.isInitialized) return
        val data = zhiboData
        tv_more.text = "${data.partner_num}人参与"
        // With definitions, the resolution icon shows and the text label hides; without them, the
        // reverse.
        img_resolution.isVisible = data.hasDefinition()
        tv_fun_definition.isVisible = !data.hasDefinition()
        GlideUtils.loadImage(this, data.head_iamge, false, vw_image)
        // The reward click handler is attached only when a draw exists, and the icon is hidden
        // otherwise.
        val needDraw = data.needDraw()
        if (needDraw) {
            img_reward.setOnClickListener {
                if (beFastClick()) {
                    return@setOnClickListener
                }
                ShopWebActivity.startShareable(this, zhiboData.draw, "", false)
            }
        }
        img_reward.isVisible = needDraw
        vw_image.isVisible = true
        iv_fullscreen.setImageResource(if (data.isVerticalVideo) R.drawable.icon_half_screen else R.drawable.icon_fullscreen)
        // Filled only on the first pass; later info loads keep the list, and seat clicks or
        // definition results replace its contents.
        if (selectorItems.isEmpty()) {
            val current = getCurrentPreviewUrl()
            data.tv?.forEach {
                selectorItems.add(SelectorEntity().apply {
                    text = it.broadcast_tile ?: ""
                    mp4 = it.sm_play_url
                    // The entry whose url equals the current url starts selected and updates the
                    // resolution icon to match.
                    selected = it.sm_play_url == current
                    if (selected) {
                        notifyViewStatusLive(img_resolution)
                    }
                })
            }
        }
        // With no seats the strip is hidden. Otherwise the adapter and host seat are set up only
        // on the first pass, so seat selection survives repeated info loads.
        if (data.seat.isNullOrEmpty()) {
            hr_multiseat.isVisible = false
        } else {
            hr_multiseat.isVisible = true
            if (hr_multiseat.layoutManager == null) {
                hr_multiseat.layoutManager = LinearLayoutManager(this).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
            }

            if (hr_multiseat.adapter == null) {
                seatAdapter = SeatAdapter(this, seatItems)
                hr_multiseat.adapter = seatAdapter
                // The adapter was given seatItems itself, so filling the list after attaching it
                // is enough once notifyDataSetChanged runs below.
                seatItems.clear()
                seatItems.addAll(data.seat!!)
                val liveStatus = data.status
                val hostSeatEntity = ZhiboRspentity.SeatEntity(null, "主机位", null, null, null, data.head_iamge, data.live, data.review, true).apply {
                    // The host seat holds its own copy of selectorItems, so a later
                    // clear/addAll on selectorItems leaves the host seat's definitions intact.
                    setDefinition(ArrayList(selectorItems))
                }
                // The host seat goes first and is built from the broadcast's own cover, live url
                // and review url.
                seatItems.add(0, hostSeatEntity)
                // Example: with status 3, a seat with live_url "a" and review_url "b" ends with
                // live_url "b"; with status 2 it keeps "a" unless "a" is empty.
                seatItems.forEach {
                    if (liveStatus != 2) { // 非直播
                        it.live_url = it.review_url
                    } else if (TextUtils.isEmpty(it.live_url)) {
                        it.live_url = it.review_url
                    }
                }
                // Clicking the already selected seat does nothing. Otherwise selection moves, the
                // cover shows the seat's image and playback switches. Definitions come from the
                // seat's cached list, or from a loadSeatDefinitions request whose result the
                // definitionList observer stores on the seat.
                seatAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<ZhiboRspentity.SeatEntity> {
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, sitem: ZhiboRspentity.SeatEntity, position: Int) {
                        if(beFastClick()){
                            return
                        }
                        if (!sitem.selected) {
                            seatItems.forEach { item -> item.selected = false }
                            sitem.selected = true
                            seatAdapter.notifyDataSetChanged()
                            GlideUtils.loadImage(this@ZhiboActivityX, sitem.image, false, vw_image)
                            switchingSeat = true
                            UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2)
                            startPlayer(sitem.live_url ?: "")
                            val definitaionItems = sitem.definitaionItems
                            // Hides the resolution icon until definitionList arrives; a seat
                            // without an id keeps it hidden.
                            if (definitaionItems.isNullOrEmpty()) {
                                img_resolution.isVisible = false
                                if(!TextUtils.isEmpty(sitem.id)) {
                                    zhiboViewModel.loadSeatDefinitions(sitem.id ?: "")
                                }
                            } else {
                                img_resolution.isVisible = true
                                selectorItems.clear()
                                selectorItems.addAll(definitaionItems)
                            }
                        }
                    }
                })
                seatAdapter.notifyDataSetChanged()
            }
        }
        // getCurrentPreviewUrl returns any url already set, so a repeated info load restarts the
        // same stream.
        if(!TextUtils.isEmpty(getCurrentPreviewUrl())) {
            startPlayer(getCurrentPreviewUrl())
        }
        refreshLikeUi()
        // The first call requests page-1 comments; once a list is held, each call opens the
        // comment popup.
        onDownloadClick()
    }

    /**
     * Copies like, favorite and comment counts into the bottom bar, reusing the bar's existing
     * detail object so its other fields stay.
     */
    private fun refreshLikeUi() {
        if (::zhiboData.isInitialized) {
            val detail = pager_bottom.getmBaseDetail() ?: BaseDetail()
            pager_bottom.bindDetail(detail.apply {
                is_love = zhiboData.is_love
                loves = zhiboData.loves
                is_faved = zhiboData.is_faved
                comments = zhiboData.comments
            })
        }
    }

    /**
     * Hides the time and seek controls and the cast button; used when there is no preview url or
     * the status is unknown.
     */
    private fun hidePreviewControls() {
        playStatus.visibility = View.INVISIBLE
        playDuration.visibility = View.INVISIBLE
        progress.visibility = View.INVISIBLE
        videoDuration.visibility = View.INVISIBLE
        iv_fullscreen.visibility = View.INVISIBLE
        img_dlna.visibility = View.GONE
    }

    /**
     * Adds one comment as a type-1 danmaku at the view's current time so it appears at once, and
     * skips empty text. Items sent with showScroll get a green border.
     */
    private fun sendDanmaku(content: String, showScroll: Boolean) {
        if (TextUtils.isEmpty(content)) return
        val item = danmakuContext?.mDanmakuFactory?.createDanmaku(1)
        item?.let {
            item.text = content
            it.padding = 5
            it.textSize = ScreenUtils.dp2px(14f).toFloat()
            it.textColor = Color.WHITE
            it.setTime(danmaku_view.currentTime)
            if (showScroll) {
                it.borderColor = Color.GREEN
            }
        }
        danmaku_view.addDanmaku(item)
    }

    /**
     * Sends new comments to the danmaku view one by one on a background thread, creating the
     * danmaku context if needed. Nothing starts unless commentList holds data, and the loop ends
     * early once running is cleared.
     */
    private fun sendDanmakuList(newList: ArrayList<Comment>) {
        if(danmakuContext == null){
            setupDanmaku()
        }
        var currPosition = 0
        val list = commentList
        if (list != null && isNotEmpty(list.data)) {
            Thread {
                while (currPosition < newList.size && running) {
                    val comment = newList[currPosition]
                    sendDanmaku(comment.content, false)
                    // nextInt(1000) gives 0 to 999, so each pause lasts 500 to 1499 ms.
                    val delay = Random().nextInt(1000) + 500
                    try {
                        Thread.sleep(delay.toLong())
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    currPosition++
                }
            }.start()
        }
    }

    /**
     * Picks the url for the broadcast status and caches it in currentUrl: 1 preview, 2 live, 3
     * review, and empty for any other status. A missing preview or an unknown status also hides
     * the time controls. Requires zhiboData to be set.
     */
    private fun getCurrentPreviewUrl(): String {
        if(TextUtils.isEmpty(currentUrl)) {
            currentUrl = when (zhiboData.status.toString()) {
                "1" -> {
                    if(TextUtils.isEmpty(zhiboData.preview)){
                        hidePreviewControls()
                    }
                    zhiboData.preview ?: ""
                }
                "2" -> {
                    zhiboData.live ?: ""
                }
                "3" -> {
                    zhiboData.review ?: ""
                }
                else ->{
                    hidePreviewControls()
                    ""
                }
            }
        }
        return currentUrl
    }

    /**
     * Hands this view model to the base activity.
     */
    override fun obtainViewModel(): ZhiboViewModel {
        return zhiboViewModel
    }

    /**
     * Wires the DLNA callback and every LiveData observer that carries loading results into the
     * page.
     */
    override fun initObserve() {
        super.initObserve()
        // DLNA screencast listener
        dlnaViewModel.setCallback(object : DlnaViewModel.PlaybackCallback {
            // Casting hides the cover and the local video and pauses local playback; stopping
            // reverses both.
            override fun onPlayStateChanged(isPlaying: Boolean) {
                runOnUiThread {
                    ll_dlnaing.isVisible = isPlaying
                    if (vw_image != null) {
                        vw_image.isVisible = !isPlaying
                    }
                    if (video_view != null) {
                        video_view.isVisible = !isPlaying
                    }
                    if (isPlaying) {
                        pausePlayback()
                    } else {
                        resumePlayback()
                    }
                }
            }

            override fun onDeviceNameChanged(deviceName: String) {
                runOnUiThread { tv_device_name.text = deviceName }
            }
        })

        // Same handling as onPlayStateChanged, driven from LiveData instead of the callback.
        observeLiveData(this, dlnaViewModel.playingLiveData) {
            runOnUiThread {
                ll_dlnaing.isVisible = it
                if (vw_image != null) {
                    vw_image.isVisible = !it
                }
                if (video_view != null) {
                    video_view.isVisible = !it
                }
                if (it) {
                    pausePlayback()
                } else {
                    resumePlayback()
                }
            }
        }
        observeLiveData(this, dlnaViewModel.deviceNameLiveData) {
            runOnUiThread { tv_device_name.text = it }
        }
        // Result of checkInvitation: when a code is needed, the invitation page opens and this
        // page closes; otherwise info is loaded.
        observeLiveData(this, zhiboViewModel.needCode) {
            if(it){
                ZhiboPreActivity.launcher.launch(this, zhiboId)
                finish()
            }else {
                zhiboViewModel.loadZhiboInfo(zhiboId)
            }
        }
        // Definitions for a seat: rebuilds selectorItems, marks the entry matching the playing url
        // and stores a copy on the selected seat.
        observeLiveData(this, zhiboViewModel.definitionList) {
            img_resolution.isVisible = isNotEmpty(it)
            tv_fun_definition.isVisible = true
            selectorItems.clear()
            if(it != null) {
                it.forEach {
                    selectorItems.add(SelectorEntity().apply {
                        text = it.broadcast_tile ?: ""
                        mp4 = it.sm_play_url
                        selected = it.sm_play_url == currentUrl
                    })
                }
            }
            // The seat click handler marks its seat selected before requesting definitions, so the
            // first selected seat is the one that asked.
            seatItems.filter { it.selected }[0].setDefinition(ArrayList(selectorItems))
        }
        // After a comment is posted, reloads page 1 and refreshes every added CommentFragment.
        observeLiveData(this, zhiboViewModel.commentResult) {
            page = 1
            zhiboViewModel.loadComments(zhiboId, page)
            supportFragmentManager.fragments.forEach { fragment ->
                if(fragment is CommentFragment) {
                    if(fragment.isAdded)
                        fragment.onRefresh()
                }
            }
        }
        // Page 1 passes to danmaku only comments whose id is not in the previous list, then
        // replaces commentList; later pages pass all their items on. Example: old ids {1,2} and a
        // new page 1 with ids {3,2,1} send only 3.
        observeLiveData(this, zhiboViewModel.commentList) {
            val data = ArrayList<Comment>()
            if (page == 1) {
                it.data.forEach {
                    // 过滤掉重复的评论信息
                    var newComment = true
                    if (commentList!=null && !commentList!!.data.isNullOrEmpty()) {
                        commentList!!.data.forEach { c ->
                            if (c.id == it.id) {
                                newComment = false
                                // Works like continue: the scan goes on over the remaining items,
                                // but newComment stays false.
                                return@forEach
                            }
                        }
                        if(newComment) {
                            data.add(it)
                        }
                    } else {
                        data.add(it)
                    }
                }
                this.commentList = it
                pager_bottom.setCommentCount(this.commentList!!.total)
            } else {
                // Later pages are not merged into commentList.
                data.addAll(it.data)
            }
            // On page 1 the open popup gets the whole new list instead of an append.
            if(commentPopup?.isShowing == true && page == 1){
                commentPopup?.setComments(commentList)
                sendDanmakuList(data)
                return@observeLiveData
            }
            if(commentPopup?.isShowing == true){
                commentPopup?.appendComments(it)
            }
            sendDanmakuList(data)
        }
        // Null info ends loading in state 1. Otherwise the data and id are stored, tabs are built
        // and the UI is refreshed, except for the cases below that close the page.
        observeLiveData(this, zhiboViewModel.zhiboInfo) {
            if(it == null){
                loadingComplete(1)
                return@observeLiveData
            }
            // A broadcast with no seats that is vertical, or has the listed id, is not shown here:
            // danmaku is released and the page closes.
            if ((it.seat.isNullOrEmpty() && (it.isVerticalVideo || TextUtils.equals(zhiboId, "135012")) )) {
                if (danmaku_view != null) {
                    danmaku_view.release()
                }
                finish()
                return@observeLiveData
            }
            loadingComplete(0)
            zhiboData = it
            zhiboId = it.id.toString()
            if(zhiboData.addon != null) {
                initTabs(zhiboData.addon)
            }
            refreshDetailUi()
        }
        // Flips the favorite flag between 0 and 1 on success and redraws the bar.
        observeLiveData(this, zhiboViewModel.collectResult) {
            zhiboData.is_faved = if(zhiboData.is_faved == 0) 1 else 0
            refreshLikeUi()
        }
        // A non-negative Int is a comment row position from the popup. Anything else is the page
        // like, which flips is_love and moves loves by one; for example is_love 0 with loves 10
        // becomes 1 and 11.
        observeLiveData(this, zhiboViewModel.likeResult) {
            if(it is Int && it >= 0){
                commentPopup?.toggleLike(it)
                for (fragment in supportFragmentManager.fragments) {
                    if(fragment is CommentFragment) {
                        // 刷新直播间的评论列表
                        fragment.autoLoad()
                        // Only the first CommentFragment found is reloaded.
                        break
                    }
                }
            }else {
                zhiboData.is_love = if(zhiboData.is_love == 0) 1 else 0
                zhiboData.loves += (if(zhiboData.is_love == 0) -1 else 1)
                refreshLikeUi()
            }
        }
        observeLiveData(this, zhiboViewModel.likeCount) {
        }
    }

    /**
     * Preview intents skip the invitation check; other intents go through checkInvitation, whose
     * needCode result leads on to loadZhiboInfo.
     */
    override fun loadData() {
        if(isPreviewIntent){
            zhiboViewModel.loadZhiboInfo(zhiboId)
        }else {
            zhiboViewModel.checkInvitation(zhiboId)
        }
    }

    /**
     * Codes 14 and 11 switch the page to loading state 3 with the message. Other API errors that
     * have text show a toast, and errors of any other type are not shown here.
     */
    override fun onLoadError(throwable: Throwable) {
        if(throwable is me.jessyan.art.utils.ApiException) {
            if(throwable.code == 14 || throwable.code == 11){
                loadingComplete(3, throwable.message)
            }else if(!TextUtils.isEmpty(throwable.message)){
                shortToast(throwable.message ?: "")
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        zhiboId = intent.getStringExtra("value_1") ?: ""
        isPreviewIntent = intent.getBooleanExtra("value_2", false)
        if(TextUtils.isEmpty(zhiboId)) {
            finish()
        }
        // Keeps the screen on; the end event and onDestroy clear the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        backImg.isVisible = false
        tv_more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
        // Builds the definition dialog once over selectorItems. A pick restarts the player on that
        // url and updates the icon.
        img_resolution.setOnClickListener {
            if(beFastClick()){
                return@setOnClickListener
            }
            if(videoSelectorDialog == null) {
                videoSelectorDialog = VideoSelectorDialog(this) {
                    startPlayer(it.mp4 ?: "")
                    it.notifyViewStatus(img_resolution)
                }
                videoSelectorDialog?.apply {
                    setPortrait()
                    setItems(selectorItems)
                }
            }
            videoSelectorDialog?.show()
        }
        img_danmu.isVisible = true
        img_danmu.isSelected = false
        // Selected means danmaku hidden. Hiding applies only to a prepared view, while showing
        // always applies.
        img_danmu.setOnClickListener {
            val select = !img_danmu.isSelected
            img_danmu.isSelected = select
            if (select) {
                if (danmaku_view != null && danmaku_view.isPrepared()) {
                    danmaku_view.visibility = View.GONE
                }
            } else {
                danmaku_view.visibility = View.VISIBLE
            }
        }
        // While casting, the current url goes to the connected device. Otherwise openPlayer starts
        // casting, with the seek bar maximum as the duration.
        img_dlna.setOnClickListener {
            if(beFastClick()){
                return@setOnClickListener
            }
            tv_fun_definition.isVisible = img_resolution.visibility == View.VISIBLE
            if (ll_dlnaing.visibility == View.VISIBLE) {
                dlnaViewModel.setUrlAndPlay(currentUrl)
            } else {
                dlnaViewModel.openPlayer(this, currentUrl, progress.max, zhiboData.title ?: "", zhiboId, pxToDp(258))
            }
        }
        img_dlna2.setOnClickListener {
            if(beFastClick()){
                return@setOnClickListener
            }
            // Same as the main cast button, but with the replay overlay's url and duration.
            val isPlaying = ll_dlnaing.visibility == View.VISIBLE
            if (isPlaying) {
                dlnaViewModel.setUrlAndPlay(playUrl ?: "")
            } else {
                dlnaViewModel.openPlayer(this, playUrl ?: "", seek_progress2.max, zhiboData.title ?: "", zhiboId, pxToDp(258))
            }
        }
        img_more.setOnClickListener {
            onShareClick()
        }
        // While casting, this toggles the remote device instead. Locally, selected means playing.
        playStatus.setOnClickListener {
            if(ll_dlnaing.visibility == View.VISIBLE) {
                dlnaViewModel.togglePlayback(it)
                return@setOnClickListener
            }
            if (livePlayer != null) {
                if (livePlayer!!.isPlaying) {
                    playStatus.isSelected = false
                    pausePlayback()
                } else {
                    playStatus.isSelected = true
                    resumePlayback()
                }
            }
        }
        iv_fullscreen2.setOnClickListener {
            if(beFastClick()){
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(playUrl)) {
                return@setOnClickListener
            }
            // Resets the shared player state before handing the replay player to the fullscreen
            // page.
            VideoPlayer.instance.reset()
            FullScreenPlayerActivity.launcher.launch(this, replayUrl ?: "",  vodPlayer, null, zhiboData.id.toString(), playUrl, null, 0f, null, null, null, null, zhiboData.booleanLove, zhiboData.booleanLove, false)
        }
        // Hands the live player, url and definitions to the fullscreen page. resumePlayback
        // rebinds the player when VideoPlayer still holds it, and the flag after the image is
        // false for status 3 and null otherwise.
        iv_fullscreen.setOnClickListener {
            if(beFastClick()){
                return@setOnClickListener
            }
            if (!::zhiboData.isInitialized) {
                return@setOnClickListener
            }
            FullScreenPlayerActivity.launcher.launch(
                this,
                zhiboData.title ?: "",
                null, livePlayer, zhiboData.id.toString(), currentUrl, selectorItems,0f,
                    zhiboData.share_url, zhiboData.desc, zhiboData.image,
                    if (TextUtils.equals(zhiboData.status.toString(), "3")) false else null,
                    zhiboData.booleanLove, zhiboData.booleanfave, zhiboData.isVerticalVideo
            )
        }
        pager_bottom.setOnViewClickListener(this)

        video_lock_icon.isVisible = false
        // Tapping the video toggles the main bars, and each show starts the 5 s auto-hide.
        video_view.setOnClickListener {
            if(fl_bottom.visibility == View.VISIBLE){
                setControlsVisible(false)
            }else{
                setControlsVisible(true)
            }
        }
        // Progress is in milliseconds, so 95000 shows 95 s. On release it seeks in whole seconds,
        // on the cast device too while casting, and clears seeking 500 ms later.
        progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                playDuration.text = UiHelper.formatTime(progress / 1000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (ll_dlnaing.visibility == View.VISIBLE) {
                    dlnaViewModel.seekTo(UiHelper.formatDuration(seekBar.progress))
                }
                livePlayer?.seek(seekBar.progress / 1000)
                seekBar.postDelayed({ seeking = false }, 500)
                ll_preview_end.isVisible = false
            }
        })
        // The page starts with the bars hidden.
        setControlsVisible(false)

        // Leaves the replay overlay: clears its urls, pauses the VOD player and resumes the live
        // player.
        tv_back_live.setOnClickListener {
            if(beFastClick()){
                return@setOnClickListener
            }
            fl_player.isVisible = false
            tv_back_live.isVisible = false
            replayUrl = null
            playUrl = null
            vodPlayer?.pause()
            video_view2.onPause()
            resumePlayback()
        }
        video_view2.setOnClickListener {
            if(fl_bottom2.visibility == View.VISIBLE){
                setLiveControlsVisible(false)
            }else{
                setLiveControlsVisible(true)
            }
        }
        // Selected follows replay playback, and pause and resume also drive the replay view.
        playStatus2.setOnClickListener {
            val player = vodPlayer ?: return@setOnClickListener
            if (player.isPlaying) {
                playStatus2.isSelected = false
                player.pause()
                video_view2.onPause()
            } else {
                playStatus2.isSelected = true
                player.resume()
                video_view2.onResume()
            }
        }
        // Tapping the overlay backdrop closes it like the back-to-live button does, but keeps the
        // urls.
        fl_player.setOnClickListener {
            it.isVisible = false
            vodPlayer?.pause()
            video_view2.onPause()
            resumePlayback()
        }
        seek_progress2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                playDuration2?.run {
                    // Example: 125000 ms is 125 s, which shows as "02:05".
                    text = String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                vodPlayer?.seek(seekBar.progress / 1000)
                seekBar.postDelayed({
                    seeking = false
                }, 500)
            }
        })

        // The text label reuses the resolution icon's handler.
        tv_fun_definition.setOnClickListener {
            img_resolution.performClick()
        }
        img_fun_shutdown.setOnClickListener {
            dlnaViewModel.stopPlayback()
        }
        tv_fun_devices.setOnClickListener {
            dlnaViewModel.showDevices()
        }
        // Reserves the broadcast; it needs zhiboData to be loaded.
        tipsBtn2.setOnClickListener {
            zhiboViewModel.reserveZhibo(zhiboData.id.toString())
        }

        val intentFilter = IntentFilter().apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        }

        // Turns a connectivity change with no network available into event -2301, so the error
        // branch of onPlayEvent shows the no-network tip.
        networkReceiver = NetworkChangeReceiver {
            if (!me.jessyan.art.utils.NetworkUtils.isNetworkAvailable()) {
                onPlayEvent(-2301, null)
            }
        }
        registerReceiver(networkReceiver, intentFilter)

        // Gesture layer over the player. Position is read in seconds from the seek bar, single
        // taps act as video taps, and seek ends apply only to type 4.
        fl_container.setGesturePlayerListener(object : GestureTopFrameLayout.GesturePlayerListener {
            override fun getPosition(): Int = progress.let { it.progress / 1000 }
            // Toggles play only when beFastClick() returns true, which is the case where the click
            // handlers above return early.
            override fun onDown(e: MotionEvent?) {
                if (beFastClick()) {
                    VideoPlayer.instance.togglePlay(playStatus)
                }
            }

            override fun onSingleTap(e: MotionEvent?) {
                video_view.performClick()
            }

            // For type 4, seeks through VideoPlayer and clears seeking after 500 ms.
            override fun onSeekEnd(duration: Int) {
                if (playType == 4) {
                    VideoPlayer.instance.seekTo(duration)
                    com.badoo.mobile.util.WeakHandler().postDelayed({
                        seeking = false
                    }, 500)
                }
            }
        })
    }

    /**
     * Each tap adds a heart and raises the shown count. Only the first tap in a burst sends
     * likeItem, and only when the page is not yet liked. A 5 s timer restarted on every tap
     * flushes the count with addLikes. Example: three taps on 10 loves show 11, 12 and 13, then
     * addLikes(id, 3) runs 5 s after the third tap.
     */
    override fun onLoveClick() {
        if (::zhiboData.isInitialized && ensureLogin(this)) {
            if(tapCount == 0) {
                if (zhiboData.is_love == 0) {
                    pager_bottom.setLove(true)
                    zhiboViewModel.likeItem(zhiboData.id.toString(), "6")
                }
            }
            tapCount += 1
            pager_bottom.setLovesCount((zhiboData.loves + tapCount).toLong())
            heart_layout.addHeart()
            if(likeTimer == null){
                likeTimer = com.badoo.mobile.util.WeakHandler()
            }
            likeTimer?.removeCallbacksAndMessages(null)
            likeTimer?.postDelayed({
                zhiboViewModel.addLikes(zhiboData.id.toString(), tapCount)
                tapCount = 0
                likeTimer?.removeCallbacksAndMessages(null)
            }, 5000)
        } else {
            // Without data or login, the burst count is dropped.
            tapCount = 0
        }
    }

    /**
     * Sends the current favorite state; collectResult flips it locally on success.
     */
    override fun onFavoriteClick() {
        if (::zhiboData.isInitialized && ensureLogin(this)) {
            zhiboViewModel.collectContent(zhiboData.is_faved == 1, zhiboData.id.toString())
        }
    }

    /**
     * Builds the share dialog once and maps its action keys: report needs login, and collect and
     * like call the handlers here. Returning true marks a key as handled; other keys return false.
     */
    override fun onShareClick() {
        if (!::zhiboData.isInitialized) {
            return
        }
        if (!::shareDlg.isInitialized) {
            shareDlg = ShareDialog.create(this, true, true)
        }
        UiHelper.showShareDialog(
            this,
            shareDlg,
            zhiboData.title ?: "",
            zhiboData.shareImage ?: "",
            zhiboData.desc ?: "",
            zhiboData.share_url ?: "",
            zhiboData.booleanLove,
            zhiboData.booleanfave,
            zhiboData.image
        ) {
            when (it) {
                "SETTINGREPORT" -> {
                    if (ensureLogin(this@ZhiboActivityX)) {
                        ReportActivity.startReportWithOrder(this@ZhiboActivityX, 2, zhiboData.id.toString(), 1)
                    }
                    true
                }
                "SETTINGFONET" -> true
                "SETTINGCOLLECT" -> {
                    onFavoriteClick()
                    true
                }
                "SETTINGLIKE" -> {
                    onLoveClick()
                    true
                }
                "SETTINGREAD" -> true
                else -> false
            }
        }
    }

    /**
     * Network status reports are ignored.
     */
    override fun onNetStatus(bundle: Bundle?) {
    }

    /**
     * Handles live player events; while paused it only pauses. 2004 hides the cover and the
     * loading animation, 2005 updates time and progress, 2006 handles the end, and negative values
     * show an error tip with a retry button.
     */
    override fun onPlayEvent(event: Int, param: Bundle?) {
        if (paused) {
            livePlayer?.pause()
            video_view.onPause()
            return
        }
        when (event) {
            2003 -> {
            }
            // After a seat switch, the loading animation stays 120 ms longer.
            2004 -> {
                vw_image.visibility = View.GONE
                if (switchingSeat) {
                    switchingSeat = false
                    video_view_shadow.postDelayed({
                        UiHelper.toggleLoading(video_view_shadow, lottie_playing, false)
                    }, 120)
                } else {
                    UiHelper.toggleLoading(video_view_shadow, lottie_playing, false)
                }
                playStatus.isSelected = true
                setControlsVisible(false)
            }
            // 播放进度
            2005 -> {
                val playProgress = param!!.getInt("EVT_PLAY_PROGRESS_MS")
                val duration = param.getInt("EVT_PLAY_DURATION_MS")
                run {
                    // The first progress event picks the layout. Status 2 shows a live label, a
                    // stream that is neither type 4 nor status 3 hides all time controls, and any
                    // other stream becomes seekable.
                    if(firstPlay) {
                        firstPlay = false
                        if(zhiboData.status.toString() == "2") {
                            videoDuration.visibility = View.INVISIBLE
                            progress.visibility = View.INVISIBLE
                            playDuration.visibility = View.VISIBLE
                            playDuration.text = "直播中"
                        }else if(playType != 4 && !TextUtils.equals(zhiboData.status.toString(), "3")){
                            progress.visibility = View.INVISIBLE
                            videoDuration.visibility = View.INVISIBLE
                            playDuration.visibility = View.INVISIBLE
                            // Leaves only the run block; the playType check below still runs.
                            return@run
                        }else{
                            // Status 3 streams get type 4 here even when startPlayer gave them
                            // another type, so they can seek.
                            playType = 4
                            progress.visibility = View.VISIBLE
                            playDuration.visibility = View.VISIBLE
                            videoDuration.visibility = View.VISIBLE
                            progress.max = duration
                            videoDuration.text = UiHelper.formatTime(duration/1000)
                            if(TextUtils.equals(zhiboData.status.toString(), "3")) {
                                // For status 3, the replay length goes to every countdown
                                // fragment.
                                supportFragmentManager.fragments.filterIsInstance(LiveCountdownFragment::class.java).forEach {
                                    it.setElapsedMillis(duration)
                                }
                            }
                        }
                    }
                }
                if (playType == 4) {
                    progress.progress = playProgress
                    playDuration.text = UiHelper.formatTime(playProgress/1000)
                    // Shows the end overlay within the last second. Example: duration 60000 and
                    // progress 59000 give 60000 ≥ 60000, so it shows.
                    if ((playProgress+1000) >= duration) {
                        ll_preview_end.isVisible = true
                    }
                }
            }
            // At the end, the screen may sleep again and play state and progress reset; status 1
            // also shows the end overlay.
            2006 -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                playStatus.isSelected = false
                progress.progress = 0
                if(TextUtils.equals(zhiboData.status.toString(), "1")){
                    ll_preview_end.isVisible = true
                }
            }
            else -> {
                if (event < 0) {
                    UiHelper.toggleLoading(video_view_shadow, lottie_playing, false)
                    setControlsVisible(true)
                    video_view.isVisible = false
                    pausePlayback()
                    // -2301 with no network shows the no-network tip; any other negative event
                    // shows the general error tip.
                    UiHelper.updateVideoTips(if(event == -2301 && !me.jessyan.art.utils.NetworkUtils.isNetworkAvailable()) TypeEnum.VideoTipStatus.NO_NETWORK_CONNECTION else TypeEnum.VideoTipStatus.PLAY_STATUS_ERROR, tipsTv, ll_btns, tipsBtn1, tipsBtn2)
                    // Retry acts only once the network is back.
                    tipsBtn1.setOnClickListener {
                        if(beFastClick()){
                            return@setOnClickListener
                        }
                        if (me.jessyan.art.utils.NetworkUtils.isNetworkAvailable()) {
                            video_view.isVisible = true
                            UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2)
                            resumePlayback()
                        }
                    }
                }
            }
        }
    }

    /**
     * Pauses the live player, its view and the danmaku; the replay player is left alone.
     */
    fun pausePlayback() {
        livePlayer?.pause()
        video_view.onPause()
        pauseDanmaku()
    }

    /**
     * Three paths. If VideoPlayer still holds this replay player, the replay is rebound and
     * resumed and the method stops. If it holds this live player, the player is rebound, the like
     * and favorite flags are synced back and the shared state is reset. In every other case the
     * method ends by resuming the live player.
     */
    fun resumePlayback() {
        if (vodPlayer != null && vodPlayer == VideoPlayer.instance.vodPlayer) {
            vodPlayer?.setPlayerView(video_view2)
            vodPlayer?.resume()
            vodPlayer?.setVodListener(vodListener)
            video_view2.onResume()
            VideoPlayer.instance.reset()
            return
        }
        if (livePlayer != null && livePlayer == VideoPlayer.instance.livePlayer) {
            livePlayer?.setPlayerView(video_view)
            livePlayer?.setPlayListener(this)
            var needRefresh = false

            // 从上一个页面返回
            val loveState = if (VideoPlayer.instance.isFullScreen) 1 else 0
            if (loveState != zhiboData.is_love) {
                zhiboData.is_love = loveState
                zhiboData.loves += (if(loveState == 1) 1 else -1)
                needRefresh = true
            }
            val faveState = if (VideoPlayer.instance.isLive) 1 else 0
            if (faveState != zhiboData.is_faved) {
                zhiboData.is_faved = faveState
                needRefresh = true
            }
            if(needRefresh) {
                refreshLikeUi()
            }
            // When isAdPlaying is set, the cast button is clicked again so casting continues from
            // here.
            if (VideoPlayer.instance.isAdPlaying) {
                // 投屏仍在进行
                img_dlna.performClick()
            }
            // Clearing the shared state makes later resumes skip this block.
            VideoPlayer.instance.reset()
        }
        livePlayer?.resume()
        video_view.onResume()
    }

    /**
     * Switches the live player to url. On first use it takes the player from VideoPlayer or
     * creates one, then clears VideoPlayer's reference so only this page holds it. Every call
     * stops the old stream and shows the cover, and an empty url stops there.
     */
    @Synchronized
    private fun startPlayer(url: String) {
        this.currentUrl = url
        if (livePlayer == null) {
            livePlayer = VideoPlayer.instance.livePlayer ?: TXLivePlayer(applicationContext)
            VideoPlayer.instance.livePlayer = null
            livePlayer?.setRenderRotation(0)
            livePlayer?.setRenderMode(1)
            livePlayer?.setPlayListener(this)
            livePlayer?.setConfig(TXLivePlayConfig())
            livePlayer?.setPlayerView(video_view)
        }
        video_view?.onPause()
        livePlayer?.stopPlay(true)
        livePlayer?.pause()
        vw_image.visibility = View.VISIBLE
        if (TextUtils.isEmpty(url)) return
        playType = when {
            url.startsWith("rtmp://") -> {
                0
            }
            (url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv") -> {
                1
            }
            (url.startsWith("http://") || url.startsWith("https://")) && url.contains(".mp4") -> {
                4
            }
            else -> 3
        }
        tipsTv.isVisible = false
        playStatus.isSelected = false
        // The first flag suppresses the non-Wi-Fi prompt. The second flag, which defaults to true,
        // chooses between the dialog and the inline tip.
        val hasWarnedByVideo = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false)
        val hasWarnedByVideoFirst = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_item_first_tip", true)
        // The prompt applies only before the first progress event, off Wi-Fi, and when neither the
        // stored flag nor VideoPlayer's isAutoPlay allows playing.
        if(firstPlay && !me.jessyan.art.utils.NetworkUtils.isWifi(this) && !hasWarnedByVideo && !VideoPlayer.instance.isAutoPlay) {
            if(hasWarnedByVideoFirst){
                val dialog = TipsDialog<String>(this)
                dialog.setCallback(object : TipsDialog.Callback<String> {
                    override fun onCancel(t: String?) {
                        vw_image.isVisible = true
                        livePlayer?.pause()
                    }

                    // Confirming records that the first dialog was seen, then starts playback.
                    override fun onEnsure(t: String?) {
                        me.jessyan.art.utils.SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", false)
                        UiHelper.toggleLoading(video_view_shadow, lottie_playing, true)
                        livePlayer?.startPlay(url, playType)
                    }
                })
                dialog.showWithButtons("当前为非WIFI网络，可在设置中关闭自动播放", "土豪随意", "暂停播放", "")
            }else {
                // Later non-Wi-Fi starts show an inline tip instead; its button sets VideoPlayer's
                // isAutoPlay and starts the stream.
                if (!VideoPlayer.instance.isAutoPlay) {
                    vw_image.isVisible = false
                    playStatus.isSelected = false
                    UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.NO_WIFI_CONNECTION, tipsTv, ll_btns, tipsBtn1, tipsBtn2)
                    tipsBtn1.setOnClickListener {
                        VideoPlayer.instance.isAutoPlay = true
                        UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2)
                        UiHelper.toggleLoading(video_view_shadow, lottie_playing, true)
                        livePlayer?.startPlay(url, playType)
                    }
                    return
                }
            }
        } else {
            // Direct play path. For type 4, the end overlay also becomes a replay button.
            vw_image.isVisible = false
            UiHelper.toggleLoading(video_view_shadow, lottie_playing, true)
            if(playType == 4){
                ll_preview_end.setOnClickListener {
                    if(beFastClick()){
                        return@setOnClickListener
                    }
                    livePlayer?.startPlay(url, playType)
                    it.isVisible = false
                }
            }
            livePlayer?.startPlay(url, playType)
            playStatus.isSelected = true
        }
    }

    /**
     * Replay overlay events: the end event and negative errors close the overlay and return to
     * live, errors also showing a toast. 2013 resumes, 2004 hides the loading animation, and
     * progress updates are skipped while seeking.
     */
    private val vodListener: ITXVodPlayListener = object : ITXVodPlayListener{
        override fun onPlayEvent(player: TXVodPlayer?, eventId: Int, bundle: Bundle?) {
            if (eventId == 2006) {
                vodPlayer?.pause()
                playStatus2.isSelected = false
                fl_player.isVisible = false
                resumePlayback()
            } else if (eventId == 2013) {
                vodPlayer?.resume()
                UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2)
            } else if (eventId == 2004) {
                setLiveControlsVisible(false)
                playStatus2.isSelected = true
                UiHelper.toggleLoading(video_view_shadow2, lottie_playing2, false)
            } else if (eventId == 2005) {
                if (seeking) {
                    return
                }
                val event = bundle!!
                val progress = event.getInt("EVT_PLAY_PROGRESS_MS")
                val duration = event.getInt("EVT_PLAY_DURATION_MS")
                // Only the first progress event sets the duration label and the bar maximum.
                if(needDurationUpdate) {
                    needDurationUpdate = false
                    videoDuration2.text = UiHelper.formatTime(duration/1000)
                    seek_progress2.max = duration
                }
                playDuration2?.text = UiHelper.formatTime(progress/1000)
                seek_progress2.progress = progress
            } else if (eventId < 0) {
                setLiveControlsVisible(true)
                shortToast(R.string.text_play_item_error)
                fl_player.isVisible = false
                resumePlayback()
            }
        }

        override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle?) {
        }
    }

    /**
     * Flushes pending like taps first. With the replay overlay open, back only closes the overlay.
     */
    override fun onBackPressed() {
        likeTimer?.run {
            if(tapCount > 0) {
                zhiboViewModel.addLikes(zhiboData.id.toString(), tapCount)
                tapCount = 0
            }
            likeTimer?.removeCallbacksAndMessages(null)
        }
        if(fl_player.visibility == View.VISIBLE){
            fl_player.isVisible = false
            vodPlayer?.pause()
            video_view2.onPause()
        }else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Clears paused, then resumes or pauses depending on the "pre_key_videoitem" setting or
     * VideoPlayer's isAutoPlay. It also resumes an open replay and any paused danmaku.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        val isAutoPlay = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false)
        if(isAutoPlay || VideoPlayer.instance.isAutoPlay) {
            resumePlayback()
        } else {
            pausePlayback()
        }
        if(fl_player.isVisible){
            vodPlayer?.resume()
            video_view2.onResume()
        }
        if (danmaku_view != null && danmaku_view.isPrepared() && danmaku_view.isPaused()) {
            danmaku_view.resume()
        }
    }

    /**
     * Sets paused so later live events only pause, pauses both players and marks every fragment
     * not visible.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        livePlayer?.pause()
        video_view.onPause()
        supportFragmentManager.fragments.forEach { fragment -> fragment.userVisibleHint = false }
        if(fl_player.isVisible){
            vodPlayer?.pause()
            video_view2.onPause()
        }
    }

    /**
     * Stops the danmaku thread, detaches and stops the live player, unregisters the receiver and
     * releases the danmaku view.
     */
    override fun onDestroy() {
        super.onDestroy()
        running = false
        video_view.clearLastFrame(true)
        livePlayer?.setPlayerView(null)
        livePlayer?.setPlayListener(null)
        livePlayer?.stopPlay(true)
        // Gives the player back to VideoPlayer, where startPlayer on a later page picks it up.
        VideoPlayer.instance.livePlayer = livePlayer
        if(networkReceiver != null) {
            unregisterReceiver(networkReceiver)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        pager_bottom.setmBaseDetail(null)
        if (danmaku_view != null) {
            danmaku_view.release()
        }
    }

    override fun getTitleText(): String = ""

    override fun isImmersionBlack(): Boolean {
       return true
    }

    override fun needImmersionBar(): Boolean {
       return true
    }

    override fun getContentViewId(): Int = R.layout.activity_zhibox
}
