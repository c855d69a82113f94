/*
 * Shows and plays one broadcast item. It loads the item's detail through ZhiboViewModel, then
 * builds the video area, tabs, seat strip, bottom bar, danmaku overlay and comment popup, and
 * drives a TXLivePlayer for the main stream plus a TXVodPlayer overlay for clips. Control runs
 * from initViews (id from the intent and every click listener) to loadData, which pushes the
 * intent's serialized ZhiboRspentity into zhiboInfo; that observer stores zhiboData, builds the
 * tabs and calls bindZhiboDetail, which picks a URL and calls startPlayback. Player callbacks come
 * back through onPlayEvent and vodListener, which update controls from shared state such as
 * previewUrl, playType, firstLaunch, paused and isSeeking. The live player is handed between this
 * screen and VideoPlayer.instance: startPlayback takes it from the singleton, resumePlayback
 * rebinds it after the full-screen screen, and onDestroy stores it back. Casting goes through
 * DlnaViewModel, whose play-state changes pause or resume local playback.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.common.VideoPlayer
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.createDefaultIndicator
import com.nordetra.fsapplication.mvp.isLoggedIn
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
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
import com.nordetra.fsapplication.widget.CheckAbleImageView
import com.nordetra.fsapplication.widget.CommentPopupWindow
import com.nordetra.fsapplication.widget.GestureTopFrameLayout
import com.nordetra.fsapplication.widget.HorizontalRecyclerView
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.widget.ProportionFrameLayout
import com.nordetra.fsapplication.widget.dialog.CommentDialog
import com.nordetra.fsapplication.widget.dialog.ShareDialog
import com.google.android.material.appbar.AppBarLayout
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import master.flame.danmaku.ui.widget.DanmakuView
import java.util.Random
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Marked deprecated at error level, so Kotlin code that refers to this class fails to compile. As
 * ITabContent it builds the tab fragments in getContent. As PageBottomBar.OnViewClickListener it
 * handles like, favorite, share and comment taps. As ITXLivePlayListener it receives the main
 * player's events in onPlayEvent.
 */
@Deprecated("replace with ZhiboActivityXMix", ReplaceWith("ZhiboActivityXMix"), level = DeprecationLevel.ERROR)
class ZhiboActivityXV : Hilt_ZhiboActivityXV(), ITabContent, PageBottomBar.OnViewClickListener, ITXLivePlayListener{
    /**
     * The same instance is returned from obtainViewModel, so the base class and the observers in
     * initObserve work on one model.
     */
    private val zhiboModel: ZhiboViewModel by viewModels()
    /**
     * Created lazily and scoped to this activity. Its callback and LiveData are wired in
     * initObserve, and the DLNA buttons, seek bar and play button call into it while the
     * ll_dlnaing panel is visible.
     */
    private val dlnaModel: DlnaViewModel by lazy {
        ViewModelProvider(this).get(DlnaViewModel::class.java)
    }
    /**
     * Starts as the intent's "value_1" string. It is replaced with the loaded item's id when
     * zhiboInfo emits, and later comment loads and fragment arguments use the replaced value.
     */
    private var zhiboId = ""
    private var zhiboData: ZhiboRspentity? = null
    /**
     * Holds the first page of comments. The commentList observer compares new first pages against
     * it to pick new danmaku. generateSomeDanmaku runs only when it holds data.
     */
    var commentList: CommentList? = null
    /**
     * Is 1 for the first comment page. The popup's onLoadMore increments it. Opening comments and
     * submitting one reset it to 1, and the commentList observer branches on it.
     */
    private var pageIndex = 1
    private lateinit var shareDlg: ShareDialog
    private var commentPopup: CommentPopupWindow? = null
    private var commentDialog: CommentDialog? = null

    // ViewPager 标签列表
    private lateinit var mtabItems: ArrayList<TabPagerEntity>
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Updated only when adjustPlayerLayout runs with reset true. It picks the full-screen
     * transition animation and whether returning from a clip re-applies the vertical layout.
     */
    private var verticalMode = false
    /**
     * 540dp in pixels. It is the player height in vertical mode and the base from which the
     * app-bar offset listener shrinks fl_proport.
     */
    private val portraitHeight = ScreenUtils.dpToPx(540)
    private var livePlayer: TXLivePlayer? = null
    /**
     * True until onResume and set again in onPause. While it is true, onPlayEvent pauses the
     * player and drops the event.
     */
    private var paused = true

    /**
     * Gates the non-WiFi prompt in startPlayback and the one-time setup of the progress controls
     * on the first progress event, which is also where it becomes false.
     */
    private var firstLaunch = true
    /**
     * The URL currently chosen for the main player. singlePreviewUrl fills it only while it is
     * empty, startPlayback overwrites it on every call, and casting and resolution selection read
     * it.
     */
    private var previewUrl = ""
    /**
     * Applies to the clip player's seek bar. It is cleared on the first clip progress event that
     * arrives while no seek is in progress.
     */
    private var needDurationInit = true // 仅首次获取时长

    //回放点播
    private var vodPlayer: TXVodPlayer? = null
    /**
     * vodId and vodUrl are cleared when the user returns to live. The clip full-screen button does
     * nothing while vodId is empty, and img_dlna2 casts vodId.
     */
    private var vodId: String? = null
    private var vodUrl: String? = null
    private var danmakuContext: master.flame.danmaku.danmaku.model.android.DanmakuContext? = null
    /**
     * The danmaku feeder thread checks this before each item and stops early when it is false.
     */
    private var danmakuActive = true

    /**
     * Resolution choices shared by reference: the selector dialog gets it through setItems, the
     * full-screen launch receives it, and the main seat stores it with setDefinition. It is
     * refilled by the definitionList observer and by seat clicks.
     */
    private val resolutionItems by lazy { ArrayList<SelectorEntity>() }
    private var networkReceiver: NetworkChangeReceiver? = null
    private var videoSelectorDialog: VideoSelectorDialog? = null
    /**
     * Separate handlers for the auto-hide timers of the main control bars (barTimer) and the clip
     * control bars (barTimer2), so clearing one timer leaves the other running.
     */
    private val barTimer by lazy { com.badoo.mobile.util.WeakHandler() }
    private val barTimer2 by lazy { com.badoo.mobile.util.WeakHandler() }
    /**
     * Set in startPlayback from the URL's scheme and extension and passed to startPlay. The value
     * 4 enables progress updates, the replay panel and gesture seeking, and the first progress
     * event also promotes it to 4 when status is "3".
     */
    private var playType = 0

    // 多机位支持
    private val seatList by lazy { ArrayList<ZhiboRspentity.SeatEntity>() }
    private lateinit var seatAdapter: SeatAdapter
    /**
     * Set when the user switches seats, so the next first-frame event hides the loading overlay
     * after a 120 ms delay instead of at once.
     */
    private var pendingFirstFrame = false

    /**
     * Shared by both seek bars and the gesture seek. Clip progress events are ignored while it is
     * true, and it is cleared 500 ms after a drag ends so a late progress event does not move the
     * thumb back.
     */
    private var isSeeking = false

    /**
     * Dims the whole window while the comment popup is open (0.6) and restores it (1.0) from the
     * popup's dismiss listener.
     */
    private fun setWindowAlpha(a: Float) {
        val w = window
        val params = w.attributes
        params.alpha = a
        window.attributes = params
    }

    /**
     * Creates the danmaku view on demand, then starts a background thread only when the first
     * comment page is loaded. The thread adds each comment in newList with a random pause:
     * nextInt(1000) gives 0–999, plus 500, so each gap is 500–1499 ms.
     */
    private fun generateSomeDanmaku(newList: ArrayList<Comment>) {
        timber.log.Timber.e("test generateSomeDanmaku")
        if (danmakuContext == null) {
            initDanmaku()
        }
        if (commentList != null && isNotEmpty(commentList!!.data)) {
            Thread {
                for (i in newList.indices) {
                    if (!danmakuActive) break
                    addDanmaku(newList[i].content, false)
                    val sleepTime = Random().nextInt(1000) + 500
                    try {
                        Thread.sleep(sleepTime.toLong())
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }.start()
        }
    }

    /**
     * 添加一条弹幕，[withBorder] 为 true 时使用绿色边框。
     */
    private fun addDanmaku(content: String, withBorder: Boolean) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(1)
        danmaku?.text = content
        danmaku?.padding = 5
        danmaku?.textSize = ScreenUtils.spToPx(14f)
        danmaku?.textColor = Color.WHITE
        danmaku?.setTime(findViewById<DanmakuView>(R.id.danmaku_view).currentTime)
        if (withBorder) {
            danmaku?.borderColor = Color.GREEN
        }
        findViewById<DanmakuView>(R.id.danmaku_view).addDanmaku(danmaku)
    }

    //获取真正播放的url
    private val singlePreviewUrl : String
        get(){
            if (TextUtils.isEmpty(previewUrl)){
                when(zhiboData!!.status.toString()){
                    "1"-> {
                        if (TextUtils.isEmpty(zhiboData!!.preview)){
                            findViewById<ImageView>(R.id.playStatus).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.playDuration).visibility = View.INVISIBLE
                            findViewById<SeekBar>(R.id.progress).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.videoDuration).visibility = View.INVISIBLE
                            findViewById<ImageView>(R.id.iv_fullscreen).visibility = View.INVISIBLE
                            findViewById<ImageView>(R.id.img_dlna).visibility = View.GONE
                        }
                        previewUrl = zhiboData!!.preview ?: ""
                    }
                    "2"-> previewUrl = zhiboData!!.live ?: ""
                    "3"-> previewUrl = zhiboData!!.review ?: ""
                    else -> {
                        findViewById<ImageView>(R.id.playStatus).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.playDuration).visibility = View.INVISIBLE
                        findViewById<SeekBar>(R.id.progress).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.videoDuration).visibility = View.INVISIBLE
                        findViewById<ImageView>(R.id.iv_fullscreen).visibility = View.INVISIBLE
                        findViewById<ImageView>(R.id.img_dlna).visibility = View.GONE
                    }
                }
            }
            return previewUrl
        }

    /**
     * Runs once, because a non-null danmakuContext returns early. The view starts drawing in the
     * prepared callback. The context is configured through two maps keyed 1 (a maximum of 5 lines
     * and overlap prevention), and the view is then prepared with a ZhiboPagerBuilder instance and
     * this context.
     */
    private fun initDanmaku() {
        if (danmakuContext != null){
            return
        }
        findViewById<DanmakuView>(R.id.danmaku_view).enableDanmakuDrawingCache(true)
        findViewById<DanmakuView>(R.id.danmaku_view).setCallback(object : master.flame.danmaku.controller.DrawHandler.Callback {
            override fun danmakuShown(danmaku: master.flame.danmaku.danmaku.model.BaseDanmaku) {}
            override fun drawingFinished() {}
            override fun prepared() {
                findViewById<DanmakuView>(R.id.danmaku_view).start()
            }
            override fun updateTimer(timer: master.flame.danmaku.danmaku.model.DanmakuTimer) {}
        })
        danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create()
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[1] = 5
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[1] = true
        danmakuContext?.setDanmakuStyle(2, 3.0f)?.setDuplicateMergingEnabled(false)?.setScrollSpeedFactor(1.2f)?.setScaleTextSize(1.2f)?.setMaximumLines(maxLinesPair)?.preventOverlapping(overlappingEnablePair)
        findViewById<DanmakuView>(R.id.danmaku_view).prepare(ZhiboPagerBuilder(), danmakuContext)
    }

    /**
     * Builds one tab per addon whose isShow is true, in addon order. TabPagerAdapter gets this
     * activity as ITabContent, so each page comes from getContent. getContent indexes both
     * mtabItems and the isShow-filtered addon list by the same position, so both filters must stay
     * the same.
     */
    private fun initTabs(addons: List<ZhiboRspentity.Addon>?) {
        addons ?: return
        if (addons.isNullOrEmpty()) return

        mtabItems = arrayListOf()
        addons.forEach { addon ->
            if (addon.isShow) {
                val title = addon.title
                val type = addon.type
                val tabPagerEntity = TabPagerEntity(title, type)
                mtabItems.add(tabPagerEntity)
            }
        }
        val adapterPre = TabPagerAdapter(supportFragmentManager, mtabItems, this)
        (findViewById<ViewPager?>(R.id.pre_pager))?.apply {
            adapter = adapterPre
        }

        // zhiboInfo can emit more than once, so the indicator's old views are cleared before a new
        // navigator is attached.
        findViewById<MagicIndicator>(R.id.magic_indicator).removeAllViews()
        val navigatorPre = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this)
        navigatorPre.setAdapter(object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount() = mtabItems.size

            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator =
                createDefaultIndicator(context)

            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val clipPagerTitleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context)
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_tab_selected))
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_tab_normal))
                clipPagerTitleView.text = mtabItems[index].title
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                clipPagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                clipPagerTitleView.setOnClickListener { findViewById<ViewPager?>(R.id.pre_pager)?.setCurrentItem(index) }
                clipPagerTitleView.setPadding(
                        com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12f),
                        0,
                        com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12f),
                    0
                )
                return clipPagerTitleView
            }

            // Every title gets the same weight, so the tabs share the indicator width equally.
            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1.0f
            }
        })
        findViewById<MagicIndicator?>(R.id.magic_indicator)?.setNavigator(navigatorPre)
        navigatorPre.run {
            titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }
        // Links page scrolling and selection to the indicator, so swiping the pager moves the
        // indicator and tapping a title sets the pager item.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator), findViewById<ViewPager?>(R.id.pre_pager))
    }

    /**
     * Order matters. The header, resolution visibility and cover image are set first;
     * adjustPlayerLayout sizes the player; the resolution list and seat strip are built, each only
     * once; then playback starts from singlePreviewUrl. Finally the bottom bar is refreshed and
     * onDownloadClick runs, which on the first call only requests comment page 1 because
     * commentList is still null.
     */
    private fun bindZhiboDetail() {
        zhiboData ?: return
        //热度
        findViewById<TextView?>(R.id.tv_more)?.text = "${zhiboData!!.partner_num}人参与"
        //清晰度
        findViewById<CheckAbleImageView>(R.id.img_resolution)?.visibility = if (zhiboData!!.hasDefinition()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_fun_definition)?.visibility = if (zhiboData!!.hasDefinition()) View.VISIBLE else View.GONE
        //主机位背景图
        GlideUtils.loadImage(this, zhiboData!!.head_iamge, false, findViewById<ImageView>(R.id.vw_image))
        // The reward icon is shown only when needDraw() is true, and only then does tapping it
        // open the draw URL in ShopWebActivity.
        findViewById<ImageView>(R.id.img_reward).apply {
            val show = zhiboData!!.needDraw()
            if (show){
                setOnClickListener {
                    if (beFastClick())
                        return@setOnClickListener
                    ShopWebActivity.startShareable(this@ZhiboActivityXV, zhiboData!!.draw, "", false)
                }
            }
            visibility = if (show) View.VISIBLE else View.GONE

        }
        //显示背景图
        findViewById<ImageView>(R.id.vw_image).visibility = View.VISIBLE
        //视频区域校正
        adjustPlayerLayout(true)
        //播放URL
        if (resolutionItems.isEmpty()) {
            // 显示的主机位的url
            val url = singlePreviewUrl
            // 填充支持分辨率
            zhiboData!!.tv?.apply {
                forEach { tv ->
                    val item = SelectorEntity()
                    item.run {
                        text = tv.broadcast_tile ?: ""
                        mp4 = tv.sm_play_url
                        selected = this.mp4 == url
                        if (selected)
                            findViewById<CheckAbleImageView>(R.id.img_resolution)?.let {
                            notifyViewStatusLive(it)
                        }
                    }
                    resolutionItems.add(item)
                }
            }
        }
        //机位
        if (zhiboData?.seat.isNullOrEmpty()) {
            findViewById<HorizontalRecyclerView>(R.id.hr_multiseat).visibility = View.GONE
        } else {
            findViewById<HorizontalRecyclerView>(R.id.hr_multiseat).visibility = View.VISIBLE
            if (findViewById<HorizontalRecyclerView>(R.id.hr_multiseat).layoutManager == null) {
                findViewById<HorizontalRecyclerView>(R.id.hr_multiseat).layoutManager = LinearLayoutManager(this).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }
            if (findViewById<HorizontalRecyclerView>(R.id.hr_multiseat).adapter == null) {
                seatAdapter = SeatAdapter(this, seatList).also {
                    findViewById<HorizontalRecyclerView>(R.id.hr_multiseat).adapter = it
                }
                seatList.clear()
                seatList.addAll(zhiboData!!.seat!!)
                val status = zhiboData!!.status
                val headImage = zhiboData!!.head_iamge
                val live = zhiboData!!.live
                val review = zhiboData!!.review
                //补充一个主机位的数据
                val mainSeat = ZhiboRspentity.SeatEntity(
                        null, "主机位", null, null,
                        null, headImage, live, review, true,
                        0
                )
                mainSeat.setDefinition(resolutionItems)
                seatList.add(0, mainSeat)
                // The player chooses live or replay handling from the URL. When status is not 2,
                // every seat's live_url is replaced by its review_url; when status is 2, only an
                // empty live_url falls back to review_url. Example: status 3, a seat with live "L"
                // and review "R" ends with live_url "R".
                seatList.forEach {
                    if (status != "2".toInt()) {
                        it.live_url = it.review_url  //播放器会依据播放地址判断类型直播还是回放
                    } else {
                        if (TextUtils.isEmpty(it.live_url))
                            it.live_url = it.review_url
                    }
                }
                // Fast clicks and clicks on the seat that is already selected are ignored.
                // Otherwise the click moves selection, swaps the cover image, flags
                // pendingFirstFrame, hides tips and restarts playback on the seat's live_url.
                // Resolutions come from the seat when it has them; when it has none and has an id,
                // they are requested and arrive through the definitionList observer.
                seatAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<ZhiboRspentity.SeatEntity> {
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, sitem: ZhiboRspentity.SeatEntity, position: Int) {
                        if (beFastClick())
                            return
                        if (sitem.selected)
                            return
                        seatList.forEach { it.selected = false }
                        sitem.selected = true

                        seatAdapter.notifyDataSetChanged()
                        //更新显示背景图
                        GlideUtils.loadImage(this@ZhiboActivityXV, sitem.image, false, findViewById<ImageView>(R.id.vw_image))
                        pendingFirstFrame = true
                        UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, findViewById<TextView>(R.id.tipsTv),
                                findViewById<LinearLayout>(R.id.ll_btns), findViewById<TextView>(R.id.tipsBtn1),
                                findViewById<TextView>(R.id.tipsBtn2))
                        //切换播放地址
                        startPlayback(sitem.live_url ?: "")
                        //更多分辨率
                        if (sitem.definitaionItems.isNullOrEmpty()) {
                            findViewById<CheckAbleImageView>(R.id.img_resolution).visibility = View.GONE
                            if (!TextUtils.isEmpty(sitem.id))
                                zhiboModel.loadSeatDefinitions(sitem.id ?: "")
                        } else {
                            findViewById<CheckAbleImageView>(R.id.img_resolution).visibility = View.VISIBLE
                            resolutionItems.clear()
                            resolutionItems.addAll(sitem.definitaionItems!!)
                        }
                    }
                })
                seatAdapter.notifyDataSetChanged()
            }
        }
        // Uses the cached previewUrl if one is set; an empty result leaves the player stopped
        // behind the cover image.
        val url = singlePreviewUrl
        if (!TextUtils.isEmpty(url))
            startPlayback(url)
        //底栏点赞、收藏
        updateBottomBar()
        //评论
        onDownloadClick()
    }

    /**
     * [reset] 是否需要重置[verticalMode]
     * [mode] 视频模式： 1：竖版，其它非负数：横版，负数：根据主机位视频计算
     */
    private fun adjustPlayerLayout(reset: Boolean, mode: Int = -1) {
        //多机位时不调整
        if (isNotEmpty(zhiboData!!.seat))
            return
        // A negative mode uses the item's isVerticalVideo, 1 means vertical, and any other
        // non-negative value means horizontal. Only reset=true updates verticalMode.
        val vertical = if (mode < 0) zhiboData!!.isVerticalVideo else mode == 1
        if (reset) verticalMode = vertical
        // Horizontal height is screen width divided by 16/9. Example: a width of 1080 gives 1080 /
        // 1.777… = 607.5, truncated to 607 px.
        val newHeight: Int = if (vertical) portraitHeight else (ScreenUtils.getScreenWidth(this@ZhiboActivityXV) / (16 / 9f)).toInt()
        val flParentLp = findViewById<FrameLayout>(R.id.fl_parent).layoutParams
        flParentLp.height = newHeight
        // In vertical mode a 48dp side padding is added to the video view, and the container
        // background and full-screen icon switch to their vertical variants.
        val padding = if (vertical) ScreenUtils.dpToPx(48) else 0
        findViewById<TXCloudVideoView>(R.id.video_view).setPadding(padding, 0, padding, 0)
        findViewById<FrameLayout>(R.id.fl_parent).requestLayout()
        val flProportLp = findViewById<FrameLayout>(R.id.fl_proport).layoutParams
        flProportLp.height = newHeight
        findViewById<FrameLayout>(R.id.fl_proport).requestLayout()
        findViewById<FrameLayout>(R.id.fl_parent).setBackgroundColor(getResources().getColor(if (vertical) R.color.color_tab_selected else com.luck.picture.lib.R.color.white))
        findViewById<ImageView>(R.id.iv_fullscreen).setImageResource(if (vertical) R.mipmap.icon_full_screen_vertical else R.mipmap.icon_full_screen_tv)
        // Created once and reused. While the app bar collapses it shrinks fl_proport to
        // portraitHeight minus the absolute offset, and ignores offsets past portraitHeight minus
        // pxToDp(220).
        if (offsetListener == null) {
            offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout?, offset: Int ->
                val absV = Math.abs(offset)
                if (absV < 0 || absV > portraitHeight - pxToDp(220)) return@OnOffsetChangedListener
                findViewById<FrameLayout>(R.id.fl_proport).layoutParams.height = portraitHeight - absV
                findViewById<FrameLayout>(R.id.fl_proport).requestLayout()
            }
        }
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        // The listener is always removed first, so repeated calls never register it twice. It
        // stays attached only in vertical mode.
        if (vertical) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener)
            appBarLayout.addOnOffsetChangedListener(offsetListener)
        } else {
            appBarLayout.removeOnOffsetChangedListener(offsetListener)
        }
    }

    /**
     * Shows or hides the header and bottom bars together. Any pending hide is cancelled first, and
     * each show schedules a hide 5 seconds later, so every tap restarts the countdown.
     */
    private fun setBottomBarVisible(visible: Boolean) {
        val fl_bottom= findViewById<LinearLayout?>(R.id.fl_bottom)
        fl_bottom?.apply {
            this.isVisible = visible
        }
        val fl_heade= findViewById<LinearLayout?>(R.id.fl_heade)
        fl_heade?.apply {
            this.isVisible = visible
        }
        barTimer.removeCallbacksAndMessages(null)
        if (visible) barTimer.postDelayed({ setBottomBarVisible(false) }, 5000L)
    }


    /**
     * Same scheme as setBottomBarVisible for the clip player's bars, using barTimer2 so the two
     * countdowns run independently.
     */
    private fun setSecondBottomBarVisible(visible: Boolean) {
        val fl_bottom2= findViewById<LinearLayout?>(R.id.fl_bottom2)
        fl_bottom2?.apply {
            this.isVisible = visible
        }
        val fl_heade2= findViewById<LinearLayout?>(R.id.fl_heade2)
        fl_heade2?.apply {
            this.isVisible = visible
        }
        barTimer2.removeCallbacksAndMessages(null)
        if (visible) barTimer2.postDelayed({ setSecondBottomBarVisible(false) }, 5000L)
    }

    /**
     * Pauses only a prepared danmaku view, so it can be called before initDanmaku has run.
     */
    private fun pauseDanmaku() {
        if (findViewById<DanmakuView?>(R.id.danmaku_view) != null) {
            if (findViewById<DanmakuView>(R.id.danmaku_view).isPrepared()) findViewById<DanmakuView>(R.id.danmaku_view).pause()
        }
    }

    /**
     * Synchronized on the activity. The first call takes the player held in VideoPlayer.instance,
     * or creates one, clears the singleton's slot and binds the player to video_view with this
     * activity as listener. Every call then stops the current stream and shows the cover image
     * before anything else. An empty URL stops there.
     */
    @Synchronized
    private fun startPlayback(url: String) {
        previewUrl = url
        if (livePlayer == null) {
            var player = VideoPlayer.instance.livePlayer
            // Clearing the singleton's slot moves ownership here; onDestroy stores the player back
            // for the next screen to reuse.
            VideoPlayer.instance.livePlayer = null
            if (player == null) {
                player = TXLivePlayer(applicationContext)
            }
            player.setRenderRotation(0)
            player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
            player.setPlayListener(this)
            val config = TXLivePlayConfig()
            player.setConfig(config)
            player.setPlayerView(findViewById<TXCloudVideoView>(R.id.video_view))
            livePlayer = player
        }
        findViewById<TXCloudVideoView?>(R.id.video_view)?.onPause()
        livePlayer?.stopPlay(true)
        livePlayer?.pause()
        // 显示背景
        findViewById<ImageView>(R.id.vw_image).visibility = View.VISIBLE
        if (TextUtils.isEmpty(url)) {
            return
        }
        playType = when {
            url.startsWith("rtmp://") -> {
                0
            }
            url.startsWith("http://") || url.startsWith("https://") -> {
                when {
                    url.contains(".flv") -> {
                        1
                    }
                    url.contains(".mp4") -> {
                        4
                    }
                    else -> {
                        3
                    }
                }
            }
            else -> {
                3
            }
        }
        findViewById<TextView>(R.id.tipsTv).visibility = View.GONE
        findViewById<ImageView>(R.id.playStatus).isSelected = false
        // "pre_key_videoitem" lets playback start on non-WiFi networks. "pre_key_item_first_tip"
        // chooses between the dialog and the inline tip for the first prompt.
        val networkConnect = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false)
        val showTip = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_item_first_tip", true)
        // The wait-for-user path runs only on the first launch, when the NetworkUtils.isWifi check fails and
        // neither the stored "pre_key_videoitem" flag nor VideoPlayer auto-play is set. Later
        // calls play straight away.
        if (firstLaunch && !me.jessyan.art.utils.NetworkUtils.isWifi(this) && !networkConnect && !VideoPlayer.instance.isAutoPlay) {
            // The first prompt is a dialog. Confirming stores the first-tip flag as false, so
            // later prompts use the inline tip, then shows loading and starts playback. Cancelling
            // leaves the player paused behind the cover image.
            if (showTip) {
                val tipsDialog = TipsDialog<String?>(this)
                tipsDialog.setCallback(object : TipsDialog.Callback<String?> {
                    override fun onCancel(note: String?) {
                        findViewById<ImageView>(R.id.vw_image).visibility = View.VISIBLE
                        livePlayer?.pause()
                    }

                    override fun onEnsure(note: String?) {
                        me.jessyan.art.utils.SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", false)
                        UiHelper.toggleLoading(findViewById<FrameLayout>(R.id.video_view_shadow),
                                findViewById<LottieAnimationView>(R.id.lottie_playing), true)
                        livePlayer?.startPlay(url, playType)
                    }
                })
                tipsDialog.showWithButtons("当前为非WIFI网络，可在设置中关闭自动播放", "土豪随意",
                        "暂停播放", "")
            } else {
                // Inline tip path. tipsBtn1 sets VideoPlayer.instance.isAutoPlay, which also skips
                // this prompt on later calls, then hides the tip and starts playback.
                if (!VideoPlayer.instance.isAutoPlay) {
                    findViewById<ImageView>(R.id.vw_image).visibility = View.GONE
                    findViewById<ImageView>(R.id.playStatus).isSelected = false
                    UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.NO_WIFI_CONNECTION, findViewById<TextView>(R.id.tipsTv),
                            findViewById<LinearLayout>(R.id.ll_btns), findViewById<TextView>(R.id.tipsBtn1),
                            findViewById<TextView>(R.id.tipsBtn2))
                    findViewById<TextView>(R.id.tipsBtn1).setOnClickListener {
                        VideoPlayer.instance.isAutoPlay = true
                        UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, findViewById<TextView>(R.id.tipsTv),
                                findViewById<LinearLayout>(R.id.ll_btns), findViewById<TextView>(R.id.tipsBtn1),
                                findViewById<TextView>(R.id.tipsBtn2))
                        UiHelper.toggleLoading(findViewById<FrameLayout>(R.id.video_view_shadow),
                                findViewById<LottieAnimationView>(R.id.lottie_playing), true)
                        livePlayer?.startPlay(url, playType)
                    }
                }
            }
        } else {
            findViewById<ImageView>(R.id.vw_image).visibility = View.GONE
            UiHelper.toggleLoading(findViewById<FrameLayout>(R.id.video_view_shadow),
                    findViewById<LottieAnimationView>(R.id.lottie_playing), true)
            // For playType 4 the end-of-preview panel becomes a replay button: a click restarts
            // the same URL and hides the panel.
            if (playType == 4){
                findViewById<LinearLayout>(R.id.ll_preview_end).setOnClickListener {
                    if (beFastClick())
                        return@setOnClickListener
                    livePlayer?.startPlay(url, playType)
                    it.visibility = View.GONE
                }
            }
            livePlayer?.startPlay(url, playType)
            findViewById<ImageView>(R.id.playStatus).isSelected = true
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_zhibo_x_vertical
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    /**
     * Reads the item id from "value_1" and calls finish when it is empty. finish does not return,
     * so the listener setup below still runs. Also keeps the screen on and wires every control.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val id = intent.getStringExtra("value_1")
        zhiboId = id ?: ""
        intent.getBooleanExtra("value_2", false)
        if (TextUtils.isEmpty(zhiboId)) {
            finish()
        }
        // 直播屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        findViewById<ImageView>(R.id.backImg).visibility = View.GONE
        findViewById<TextView>(R.id.tv_more).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        findViewById<CheckAbleImageView>(R.id.img_resolution).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            // The selector dialog is created on the first click and reused. Picking an item
            // restarts playback on its mp4 URL (an empty string if none) and updates the
            // resolution icon.
            if (videoSelectorDialog == null) {
                videoSelectorDialog = VideoSelectorDialog(this) { item ->
                    startPlayback(item.mp4 ?: "")
                    item.notifyViewStatus(findViewById<CheckAbleImageView>(R.id.img_resolution))
                }
                videoSelectorDialog?.run {
                    setPortrait()
                    setItems(resolutionItems)
                }
            }
            videoSelectorDialog?.show()
        }
        findViewById<ImageView>(R.id.img_danmu).apply {
            visibility = View.VISIBLE
            isSelected = false
            setOnClickListener {
                // A selected icon means danmaku are hidden. Hiding only affects a prepared view,
                // while showing sets the view visible in every case.
                val isSelected = !(it as ImageView).isSelected
                it.isSelected = isSelected
                // 切换弹幕显示/隐藏
                if (isSelected) {
                    val danmakuView = this@ZhiboActivityXV.findViewById<DanmakuView?>(R.id.danmaku_view)
                    if (danmakuView != null) {
                        if (danmakuView.isPrepared()) {
                            danmakuView.visibility = View.GONE
                        }
                    }
                } else {
                    this@ZhiboActivityXV.findViewById<DanmakuView>(R.id.danmaku_view).visibility = View.VISIBLE
                }
            }
        }
        // While the casting panel is visible, the button reopens device selection for the current
        // URL. Otherwise it starts casting previewUrl, passing the progress bar's max as the
        // duration, plus the title and id. The shortcut label tv_fun_definition is first synced to
        // the resolution icon's visibility.
        findViewById<ImageView>(R.id.img_dlna).setOnClickListener {
            if (beFastClick())
                return@setOnClickListener
            findViewById<TextView>(R.id.tv_fun_definition).visibility = if (findViewById<CheckAbleImageView>(R.id.img_resolution).visibility == View.VISIBLE) View.VISIBLE else View.GONE
            if (findViewById<LinearLayout>(R.id.ll_dlnaing).visibility == View.VISIBLE) {
                dlnaModel.showDevices(previewUrl)
            } else {
                dlnaModel.openPlayer(this@ZhiboActivityXV,previewUrl,
                        findViewById<SeekBar>(R.id.progress).max,
                        zhiboData!!.title ?: "", zhiboId, pxToDp(258))
            }
        }
        // Same as img_dlna but for the clip overlay, using vodId as the media argument and the
        // clip seek bar's max.
        findViewById<ImageView>(R.id.img_dlna2).setOnClickListener {
            if (beFastClick())
                return@setOnClickListener
            if (findViewById<LinearLayout>(R.id.ll_dlnaing).visibility == View.VISIBLE) {
                dlnaModel.showDevices(vodId ?:"")
            } else {
                dlnaModel.openPlayer(this@ZhiboActivityXV,vodId ?:"",
                        findViewById<SeekBar>(R.id.seek_progress2).max,
                        zhiboData!!.title ?: "", zhiboId, pxToDp(258))
            }
        }
        //分享
        findViewById<ImageView>(R.id.img_more).setOnClickListener {
            onShareClick()
        }
        //播放
        findViewById<ImageView>(R.id.playStatus).setOnClickListener {
            // While casting, the toggle goes to the DLNA model. Otherwise the live player's
            // isPlaying picks pause or resume, and the icon's selected state follows the new
            // state.
            if (findViewById<LinearLayout>(R.id.ll_dlnaing).visibility == View.VISIBLE){
                dlnaModel.togglePlayback(it)
            }else{
                livePlayer?.let {
                    if (it.isPlaying){
                        findViewById<ImageView>(R.id.playStatus).isSelected = false
                        pausePlayback()
                    } else {
                        findViewById<ImageView>(R.id.playStatus).isSelected = true
                        resumePlayback()
                    }
                }
            }
        }
        //点播横竖屏
        findViewById<ImageView>(R.id.iv_fullscreen2).setOnClickListener {
            // Needs a non-empty vodId. VideoPlayer.instance is reset before the clip player is
            // handed to the full-screen screen.
            if (beFastClick() || TextUtils.isEmpty(vodId)) {
                return@setOnClickListener
            }
            VideoPlayer.instance.reset()
            FullScreenPlayerActivity.launcher.launch(this@ZhiboActivityXV, vodUrl ?: "",
                vodPlayer, null,
                zhiboData!!.id.toString(), vodId, null, 0f,
                null, null, null, null,
                zhiboData!!.booleanLove, zhiboData!!.booleanLove,
                false)
        }
        //直播横竖屏
        findViewById<ImageView>(R.id.iv_fullscreen).setOnClickListener {
            if (beFastClick() || zhiboData == null)
                return@setOnClickListener
            // Hands the live player, current URL and resolution list to the full-screen screen.
            // For status "3" it passes false and otherwise null. The animation pair depends on
            // verticalMode. On return, resumePlayback rebinds the player only if
            // VideoPlayer.instance.livePlayer is the same object.
            FullScreenPlayerActivity.launcher.launch(this@ZhiboActivityXV, zhiboData!!.title ?: "",
                    null, livePlayer,
                    zhiboData!!.id.toString(), previewUrl, this.resolutionItems, 0f, zhiboData!!.share_url,
                    zhiboData!!.desc, zhiboData!!.image, if (TextUtils.equals(zhiboData!!.status.toString(), "3")) false else null,
                    zhiboData!!.booleanLove,
                    zhiboData!!.booleanfave, zhiboData!!.isVerticalVideo)
            if (verticalMode) {
                overridePendingTransition(R.anim.anim_full_screen_enter, R.anim.anim_full_screen_exit)
            } else {
                overridePendingTransition(R.anim.anim_page_enter, R.anim.anim_page_stay)
            }
        }
        // 底栏点击监听
        findViewById<PageBottomBar>(R.id.pager_bottom).setOnViewClickListener(this)
        findViewById<ImageView>(R.id.video_lock_icon).visibility = View.GONE
        // 单击 - 控制底栏
        findViewById<TXCloudVideoView>(R.id.video_view).setOnClickListener {
            setBottomBarVisible(findViewById<LinearLayout>(R.id.fl_bottom).visibility != View.VISIBLE)
        }
        // 拖动进度条
        findViewById<SeekBar>(R.id.progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(R.id.playDuration).setText(UiHelper.formatTime(progress / 1000))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (findViewById<LinearLayout>(R.id.ll_dlnaing).visibility == View.VISIBLE){
                    dlnaModel.seekTo(UiHelper.formatDuration(seekBar.progress))
                }
                livePlayer?.seek(seekBar.progress / 1000)
                seekBar.postDelayed({ isSeeking = false }, 500L)
                findViewById<LinearLayout>(R.id.ll_preview_end).visibility = View.GONE
            }
        })
        // Controls start hidden, with no auto-hide countdown running.
        setBottomBarVisible(false)
        // 返回直播
        findViewById<TextView>(R.id.tv_back_live).setOnClickListener {
            if (beFastClick())
                return@setOnClickListener
            findViewById<ProportionFrameLayout>(R.id.fl_player).visibility = View.GONE
            findViewById<TextView>(R.id.tv_back_live).visibility = View.GONE
            vodUrl = null
            vodId = null
            vodPlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view2).onPause()
            if (verticalMode){
                adjustPlayerLayout(false,1)
                findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(true,true)
            }
            resumePlayback()
        }
        findViewById<TXCloudVideoView>(R.id.video_view2).setOnClickListener {
            setSecondBottomBarVisible(findViewById<LinearLayout>(R.id.fl_bottom2).visibility != View.VISIBLE)
        }
        // Toggles the clip player, keeping the icon state and the clip view's pause and resume
        // calls in step with it.
        findViewById<ImageView>(R.id.playStatus2).setOnClickListener {
            vodPlayer?.let {
                if (it.isPlaying) {
                    findViewById<ImageView>(R.id.playStatus2).isSelected = false
                    it.pause()
                    findViewById<TXCloudVideoView>(R.id.video_view2).onPause()
                } else {
                    findViewById<ImageView>(R.id.playStatus2).isSelected = true
                    it.resume()
                    findViewById<TXCloudVideoView>(R.id.video_view2).onResume()
                }
            }
        }
        //点击关闭点播
        findViewById<ProportionFrameLayout>(R.id.fl_player).setOnClickListener {
            it.visibility = View.GONE
            vodPlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view2).onPause()
            resumePlayback()
        }
        findViewById<SeekBar>(R.id.seek_progress2).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView?>(R.id.playDuration2)?.apply {
                    // Formats milliseconds as minutes and seconds with no hour field. Example:
                    // 125000 gives "02:05" and 3725000 gives "62:05".
                    text = String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                vodPlayer?.seek(seekBar.progress / 1000)
                seekBar.postDelayed({ isSeeking = false }, 500L)
            }
        })
        // The text shortcut opens the same resolution selector as the icon.
        findViewById<TextView>(R.id.tv_fun_definition).setOnClickListener {
            findViewById<CheckAbleImageView>(R.id.img_resolution).performClick()
        }
        findViewById<ImageView>(R.id.img_fun_shutdown).setOnClickListener {
            dlnaModel.stopPlayback()
        }
        findViewById<TextView>(R.id.tv_fun_devices).setOnClickListener {
            dlnaModel.showDevices()
        }
        // Reports a playback problem for the loaded item's id; zhiboData must already be loaded.
        findViewById<TextView>(R.id.tipsBtn2).setOnClickListener {
            zhiboModel.reportError(zhiboData!!.id.toString())
        }
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // Connectivity changes feed -2301 into onPlayEvent when the NetworkUtils.isNetworkAvailable check fails, so the
        // normal error path shows the tip. Registered here and unregistered in onDestroy.
        networkReceiver = NetworkChangeReceiver {
            if (!me.jessyan.art.utils.NetworkUtils.isNetworkAvailable()) {
                onPlayEvent(-2301, null)
            }
        }
        //注册广播
        registerReceiver(networkReceiver, filter)
        //手势
        findViewById<GestureTopFrameLayout>(R.id.fl_container).setGesturePlayerListener(object : GestureTopFrameLayout.GesturePlayerListener {
            override fun onDown(e: MotionEvent?) {
                if (beFastClick()) {
                    VideoPlayer.instance.togglePlay(findViewById<ImageView>(R.id.playStatus))
                }
            }

            override fun onSingleTap(e: MotionEvent?) {
                findViewById<TXCloudVideoView>(R.id.video_view).performClick()
            }

            override fun getPosition(): Int {
                // Position is reported in seconds, taken from the millisecond progress bar.
                return findViewById<SeekBar>(R.id.progress).progress / 1000
            }

            override fun onSeekEnd(seek: Int) {
                when (playType) {
                    4 -> {
                        VideoPlayer.instance.seekTo(seek)
                        com.badoo.mobile.util.WeakHandler().postDelayed({ isSeeking = false }, 500L)
                    }
                }
            }
        })
    }

    /**
     * Pauses only the live player, its view and the danmaku; the clip overlay is left running.
     */
    fun pausePlayback() {
        livePlayer?.pause()
        findViewById<TXCloudVideoView>(R.id.video_view).onPause()
        // 暂停弹幕
        this.pauseDanmaku()
    }

    /**
     * Three cases. If the clip player is the one held by VideoPlayer.instance, it is rebound to
     * video_view2, resumed, the singleton is reset, and the method returns. If the live player is
     * the singleton's, it is rebound, like and favorite state are synced, and the singleton is
     * reset. In every other case only the live player and its view are resumed.
     */
    fun resumePlayback() {
        // 点播
        if (vodPlayer != null && vodPlayer == VideoPlayer.instance.vodPlayer) {
            vodPlayer?.setPlayerView(findViewById<TXCloudVideoView>(R.id.video_view2))
            vodPlayer?.resume()
            vodPlayer?.setVodListener(vodListener)
            findViewById<TXCloudVideoView>(R.id.video_view2).onResume()
            VideoPlayer.instance.reset()
            return
        }
        if (livePlayer != null && livePlayer == VideoPlayer.instance.livePlayer) {
            livePlayer?.setPlayerView(findViewById<TXCloudVideoView>(R.id.video_view))
            livePlayer?.setPlayListener(this)
            var updateBar = false
            // Love state is read from VideoPlayer.instance.isFullScreen and favorite state from
            // isLive. A change adjusts the count by one. Example: is_love 0, loves 10,
            // isFullScreen true gives is_love 1 and loves 11.
            val loveState = if (VideoPlayer.instance.isFullScreen) 1 else 0
            if (loveState != zhiboData!!.is_love) {
                zhiboData!!.is_love = loveState
                zhiboData!!.loves = zhiboData!!.loves + if (loveState == 1) 1 else -1
                updateBar = true
            }
            val favState = if (VideoPlayer.instance.isLive) 1 else 0
            if (favState != zhiboData!!.is_faved) {
                zhiboData!!.is_faved = favState
                updateBar = true
            }
            if (updateBar) {
                updateBottomBar()
            }
            // When the singleton's isAdPlaying is set, casting is reopened by clicking img_dlna.
            if (VideoPlayer.instance.isAdPlaying) {
                findViewById<ImageView>(R.id.img_dlna).performClick()
            }
            VideoPlayer.instance.reset()
        }
        livePlayer?.resume()
        findViewById<TXCloudVideoView>(R.id.video_view).onResume()
    }

    /**
     * Reuses the bar's current BaseDetail, or a new one, and copies the love, count, favorite and
     * comment fields before rebinding the bar.
     */
    private fun updateBottomBar() {
        val zhiboData = zhiboData ?: return
        findViewById<PageBottomBar?>(R.id.pager_bottom)?.apply {
            var detail = getmBaseDetail()
            if (detail == null) {
                detail = BaseDetail()
            }
            detail.let {
                it.is_love = zhiboData.is_love
                it.loves = zhiboData.loves
                it.is_faved = zhiboData.is_faved
                it.comments = zhiboData.comments
                bindDetail(it)
            }
        }
    }

    /**
     * While a clip is open, back returns to the live stream instead of closing the screen.
     */
    override fun onBackPressed() {
        if (findViewById<ProportionFrameLayout>(R.id.fl_player).visibility == View.VISIBLE){
            findViewById<TextView>(R.id.tv_back_live).performClick()
        }else {
            super.onBackPressed()
        }
    }

    /**
     * Detaches the live player from the view and listener, stops it, and stores it in
     * VideoPlayer.instance for the next screen. Also unregisters the network receiver, clears
     * keep-screen-on, clears the bar's detail and releases danmaku.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<TXCloudVideoView>(R.id.video_view).clearLastFrame(true)
        livePlayer?.setPlayerView(null)
        livePlayer?.setPlayListener(null)
        livePlayer?.stopPlay(true)
        VideoPlayer.instance.livePlayer = livePlayer
        if (networkReceiver != null) unregisterReceiver(networkReceiver)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        findViewById<PageBottomBar>(R.id.pager_bottom).setmBaseDetail(null)
        if (findViewById<DanmakuView?>(R.id.danmaku_view) != null) {
            findViewById<DanmakuView>(R.id.danmaku_view).release()
        }
    }

    // 视频点播监听
    private val vodListener = object : ITXVodPlayListener {
        override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
            when (event) {
                2006 -> {
                    vodPlayer?.pause()
                    findViewById<ImageView>(R.id.playStatus2).isSelected = false
                    findViewById<ProportionFrameLayout>(R.id.fl_player).visibility = View.GONE
                    resumePlayback()
                }
                2013 -> {
                    vodPlayer?.resume()
                    UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, findViewById<TextView>(R.id.tipsTv),
                            findViewById<LinearLayout>(R.id.ll_btns), findViewById<TextView>(R.id.tipsBtn1),
                            findViewById<TextView>(R.id.tipsBtn2))
                }
                2004 -> {
                    setSecondBottomBarVisible(false)
                    findViewById<ImageView>(R.id.playStatus2).isSelected = true
                    UiHelper.toggleLoading(findViewById<FrameLayout>(R.id.video_view_shadow2), findViewById<LottieAnimationView>(R.id.lottie_playing2),false)
                }
                2005 -> {
                    if (isSeeking)
                        return
                    // Progress events must carry a Bundle, since param is dereferenced with !!.
                    // The seek bar max is set from the duration only once, and later events move
                    // the thumb and label.
                    val progress = param!!.getInt("EVT_PLAY_PROGRESS_MS")
                    val duration = param.getInt("EVT_PLAY_DURATION_MS")
                    if (needDurationInit){
                        needDurationInit = false
                        findViewById<TextView>(R.id.videoDuration2).text = UiHelper.formatTime(duration / 1000)
                        findViewById<SeekBar>(R.id.seek_progress2).max = duration
                    }
                    findViewById<TextView?>(R.id.playDuration2)?.apply {
                        text = UiHelper.formatTime(progress / 1000)
                    }
                    findViewById<SeekBar>(R.id.seek_progress2).progress = progress
                }
                else ->{
                    if (event<0) {
                        //视频播放出错
                        setSecondBottomBarVisible(true)
                        shortToast(R.string.toast_video_play_error)
                        findViewById<ProportionFrameLayout>(R.id.fl_player).visibility = View.GONE
                        resumePlayback()
                    }
                }
            }
        }
        override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle?) {

        }

    }

    /**
     * Only ApiException errors are handled: codes 14 and 11 end loading with state 3, and others show their
     * message when it is non-empty.
     */
    override fun onLoadError(throwable: Throwable) {
        if (throwable is me.jessyan.art.utils.ApiException) {
            if (throwable.code == 14 || throwable.code == 11) {
                loadingComplete(3, throwable.message)
            } else if (!TextUtils.isEmpty(throwable.message)) {
                shortToast(throwable.message ?: "")
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Setting paused makes onPlayEvent drop events until onResume. Tab fragments get
     * userVisibleHint false. The clip is paused only while its overlay is visible.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        livePlayer?.pause()
        findViewById<TXCloudVideoView>(R.id.video_view).onPause()
        supportFragmentManager.fragments.forEach {
            it.userVisibleHint = false
        }
        if (findViewById<ProportionFrameLayout>(R.id.fl_player).visibility == View.VISIBLE){
            vodPlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view2).onPause()
        }
    }

    /**
     * Main player events. 2003 is ignored. 2004 hides the cover image and loading, delayed by 120
     * ms after a seat switch. 2005 drives progress and 2006 resets it. Negative events go to the
     * error branch.
     */
    override fun onPlayEvent(event: Int, param: Bundle?) {
        if (paused) {
            livePlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view).onPause()
            return
        }
        when (event) {
            2003 -> {
            }
            2004 -> {
                // 开始播放，隐藏背景图
                findViewById<ImageView>(R.id.vw_image).visibility = View.GONE
                // 切换机位后延迟移除loading
                if (pendingFirstFrame) {
                    pendingFirstFrame = false
                    findViewById<FrameLayout>(R.id.video_view_shadow).postDelayed({
                        UiHelper.toggleLoading(findViewById<FrameLayout>(R.id.video_view_shadow),
                                findViewById<LottieAnimationView>(R.id.lottie_playing), false)
                    }, 120L)
                } else {
                    UiHelper.toggleLoading(findViewById<FrameLayout>(R.id.video_view_shadow),
                            findViewById<LottieAnimationView>(R.id.lottie_playing), false)
                }
                findViewById<ImageView>(R.id.playStatus).isSelected = true
                setBottomBarVisible(false)
            }
            2005 -> {
                val playProgress = param!!.getInt("EVT_PLAY_PROGRESS_MS")
                val duration = param.getInt("EVT_PLAY_DURATION_MS")
                // The first progress event configures the controls once. Status "2" shows a "直播中"
                // label with no seek bar. playType 4 or status "3" shows the seek bar with the
                // duration as max and forces playType to 4. Any other case hides the progress
                // controls.
                if (firstLaunch) {
                    firstLaunch = false
                    if (zhiboData!!.status.toString() == "2") { // 直播
                        findViewById<TextView>(R.id.videoDuration).visibility = View.INVISIBLE
                        findViewById<SeekBar>(R.id.progress).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.videoDuration).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.playDuration).apply {
                            visibility = View.VISIBLE
                            text = "直播中"
                        }
                    } else if (playType == 4 || TextUtils.equals(zhiboData!!.status.toString(), "3")
                    ) {
                        playType = 4
                        findViewById<SeekBar>(R.id.progress).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.playDuration).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.videoDuration).visibility = View.VISIBLE
                        findViewById<SeekBar>(R.id.progress).max = duration
                        findViewById<TextView>(R.id.videoDuration).text = UiHelper.formatTime(duration / 1000)
                        // 回放时把时长传给介绍页
                        if (TextUtils.equals(zhiboData!!.status.toString(), "3")) {
                            supportFragmentManager.fragments.forEach {
                                if (it is LiveCountdownFragment) {
                                    it.setElapsedMillis(duration)
                                }
                            }
                        }
                    } else {
                        findViewById<SeekBar>(R.id.progress).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.videoDuration).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.playDuration).visibility = View.INVISIBLE
                    }
                }
                if (playType == 4) {
                    findViewById<SeekBar>(R.id.progress).progress = playProgress
                    findViewById<TextView>(R.id.playDuration).text = UiHelper.formatTime(playProgress / 1000)
                    // The end panel appears within one second of the end. Example: duration 60000
                    // and progress 59000 gives 60000 >= 60000, so it shows.
                    if (playProgress + 1000 >= duration) {
                        //播放结束显示界面
                        findViewById<LinearLayout>(R.id.ll_preview_end).visibility = View.VISIBLE
                    }
                }
            }
            2006 -> {
                // Clears keep-screen-on, resets the icon and the bar to 0, and shows the end panel
                // only for status "1".
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                findViewById<ImageView>(R.id.playStatus).isSelected = false
                findViewById<SeekBar>(R.id.progress).progress = 0
                if (TextUtils.equals(zhiboData!!.status.toString(), "1")) {
                    //预览播放完整结束显示界面
                    findViewById<LinearLayout>(R.id.ll_preview_end).visibility = View.VISIBLE
                }
            }
            else -> {
                // Errors hide the live video view and pause. The no-network tip is chosen only for
                // -2301 while the NetworkUtils.isNetworkAvailable check still fails; otherwise the generic play error tip is
                // used.
                if (event < 0) { //视频播放出错
                    UiHelper.toggleLoading(findViewById<FrameLayout>(R.id.video_view_shadow),
                            findViewById<LottieAnimationView>(R.id.lottie_playing), false)
                    setBottomBarVisible(true)
                    findViewById<TXCloudVideoView>(R.id.video_view).visibility = View.GONE
                    pausePlayback()
                    UiHelper.updateVideoTips(
                        if (event == -2301 && !me.jessyan.art.utils.NetworkUtils.isNetworkAvailable())
                            TypeEnum.VideoTipStatus.NO_NETWORK_CONNECTION else TypeEnum.VideoTipStatus.PLAY_STATUS_ERROR,
                            findViewById<TextView>(R.id.tipsTv), findViewById<LinearLayout>(R.id.ll_btns),
                            findViewById<TextView>(R.id.tipsBtn1), findViewById<TextView>(R.id.tipsBtn2))
                    // Retry works only once the network is available again: it shows the video
                    // view, hides the tip and resumes the player.
                    findViewById<TextView>(R.id.tipsBtn1).setOnClickListener {
                        if (beFastClick())
                            return@setOnClickListener
                        if (me.jessyan.art.utils.NetworkUtils.isNetworkAvailable()) {
                            findViewById<TXCloudVideoView>(R.id.video_view).visibility = View.VISIBLE
                            UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, findViewById<TextView>(R.id.tipsTv),
                                    findViewById<LinearLayout>(R.id.ll_btns), findViewById<TextView>(R.id.tipsBtn1),
                                    findViewById<TextView>(R.id.tipsBtn2))
                            resumePlayback()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears paused so player events are handled again. Off WiFi, without the "pre_key_videoitem"
     * flag, the live player stays paused; otherwise resumePlayback reclaims or resumes it. The
     * clip resumes only while its overlay is visible, and danmaku resume only if prepared and
     * paused.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        val auto = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false)
        if (!me.jessyan.art.utils.NetworkUtils.isWifi(this) && !auto) {
            pausePlayback()
        } else { // 重新开始播放
            resumePlayback()
        }
        if (findViewById<ProportionFrameLayout>(R.id.fl_player).visibility == View.VISIBLE){
            vodPlayer?.resume()
            findViewById<TXCloudVideoView>(R.id.video_view2).onResume()
        }
        if (findViewById<DanmakuView?>(R.id.danmaku_view) != null) {
            if (findViewById<DanmakuView>(R.id.danmaku_view).isPrepared()) {
                if (findViewById<DanmakuView>(R.id.danmaku_view).isPaused()) {
                    findViewById<DanmakuView>(R.id.danmaku_view).resume()
                }
            }
        }
    }

    override fun onNetStatus(bundle: Bundle?) {}
    override fun initObserve() {
        super.initObserve()
        // Casting state arrives both through this callback and through playingLiveData, and both
        // apply the same UI. While casting, the cover image and video view are hidden and local
        // playback is paused; when casting stops, both return and playback resumes.
        dlnaModel.setCallback(object : DlnaViewModel.PlaybackCallback {
            override fun onPlayStateChanged(isPlaying: Boolean) {
                runOnUiThread {
                    findViewById<LinearLayout>(R.id.ll_dlnaing).visibility = if (isPlaying) View.VISIBLE else View.GONE
                    findViewById<ImageView?>(R.id.vw_image)?.let {
                        it.isVisible = !isPlaying
                    }
                    findViewById<TXCloudVideoView?>(R.id.video_view)?.let {
                        it.isVisible = !isPlaying
                    }
                    if (isPlaying) pausePlayback()
                    else resumePlayback()
                }
            }
            override fun onDeviceNameChanged(name: String) {
                runOnUiThread {
                    findViewById<TextView>(R.id.tv_device_name).text = name
                }
            }
        })
        observeLiveData(dlnaModel.playingLiveData) { isPlaying ->
            runOnUiThread {
                findViewById<LinearLayout>(R.id.ll_dlnaing).visibility = if (isPlaying) View.VISIBLE else View.GONE
                findViewById<ImageView?>(R.id.vw_image)?.let {
                    it.isVisible = !isPlaying
                }
                findViewById<TXCloudVideoView?>(R.id.video_view)?.let {
                    it.isVisible = !isPlaying
                }
                if (isPlaying) pausePlayback()
                else resumePlayback()
            }
        }
        observeLiveData(dlnaModel.deviceNameLiveData) { name ->
            runOnUiThread {
                findViewById<TextView>(R.id.tv_device_name).text = name
            }
        }
        // needCode true sends the user to ZhiboPreActivity and closes this screen. Any other value
        // requests the item detail, whose result arrives through zhiboInfo.
        observeLiveData(this.zhiboModel.needCode) { needCode ->
            if (needCode == true) {
                ZhiboPreActivity.launcher.launch(this,zhiboId)
                finish()
            } else {
                this.zhiboModel.loadZhiboInfo(this.zhiboId)
            }
        }
        // Replaces resolutionItems with the loaded list, marking the entry that matches
        // previewUrl. The list is stored on the first seat in seatList whose selected flag is set,
        // so this needs a selected seat.
        observeLiveData(this.zhiboModel.definitionList) { list ->
            findViewById<CheckAbleImageView>(R.id.img_resolution).visibility = if (isNotEmpty(list)) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_fun_definition).visibility = View.VISIBLE
            resolutionItems.clear()
            list?.apply {
                forEach { tv ->
                    val item = SelectorEntity()
                    item.run {
                        text = tv.broadcast_tile ?: ""
                        mp4 = tv.sm_play_url
                        selected = this.mp4 == previewUrl
                    }
                    resolutionItems.add(item)
                }
            }
            val selectedSeats: MutableList<ZhiboRspentity.SeatEntity> = mutableListOf()
            seatList.forEach {
                if (it.selected) {
                    selectedSeats.add(it)
                }
            }
            selectedSeats[0].setDefinition(resolutionItems)
        }
        // 发表评论后刷新
        observeLiveData(this.zhiboModel.commentResult) {
            pageIndex = 1
            zhiboModel.loadComments(zhiboId,pageIndex)
            supportFragmentManager.fragments.forEach {
                if (it is CommentFragment) {
                    if (it.isAdded)
                        it.onRefresh()
                }
            }
        }
        observeLiveData(this.zhiboModel.commentList) { data ->
            val wantDanmus = ArrayList<Comment>()
            // On page 1 with an existing list, only the first new comment can become a danmaku,
            // because addFirst is false after the first pass, and only if its id is not in the old
            // page. With no old page, every comment is used. Example: old ids [5,4], new ids [6,5]
            // gives danmaku for 6 only.
            if (pageIndex == 1) {
                var addFirst = true
                for (comment in data.data) {
                    if (commentList != null && commentList!!.data != null && commentList!!.data.isNotEmpty()) {
                        for (item in commentList!!.data) {
                            if (item.id == comment.id) {
                                addFirst = false
                                break
                            }
                        }
                        if (addFirst) wantDanmus.add(comment)
                    } else {
                        wantDanmus.add(comment)
                    }
                    addFirst = false
                }
                this.commentList = data
                findViewById<PageBottomBar>(R.id.pager_bottom).setCommentCount(commentList!!.total)

            } else {
                wantDanmus.addAll(data.data)
            }
            val pop = commentPopup
            // An unshown or missing popup only gets danmaku. A shown popup is reset on page 1 or
            // appended to on later pages.
            when {
                pop == null -> {
                    // pop 未创建时，不需要处理
                }
                pop.isShowing && pageIndex == 1 -> {
                    // pop 展示且为第一页时，刷新数据
                    pop.setComments(this.commentList)
                    generateSomeDanmaku(wantDanmus)
                    return@observeLiveData
                }
                pop.isShowing -> {
                    // pop 展示且为其他页时，增量刷新
                    pop.appendComments(data)
                }
            }
            //新增弹幕（去重）
            generateSomeDanmaku(wantDanmus)
        }
        // Fed by loadData from the intent and by loadZhiboInfo. A non-null item completes loading
        // with 0, replaces zhiboData and zhiboId, rebuilds tabs when addons exist, and binds the
        // detail. A null item completes loading with 1.
        observeLiveData(this.zhiboModel.zhiboInfo) {
            if (it != null) {
                loadingComplete(0)
                zhiboData = it
                zhiboId = it.id.toString()
                if (zhiboData!!.addon != null)
                    initTabs(zhiboData!!.addon)
                bindZhiboDetail()
            } else {
                loadingComplete(1)
            }
        }
        // A collect result just flips the local favorite flag and refreshes the bar; the count is
        // not changed.
        observeLiveData(zhiboModel.collectResult) {
            zhiboData!!.is_faved = if (zhiboData!!.is_faved == 0) 1 else 0
            updateBottomBar()
        }
        observeLiveData(zhiboModel.likeResult) {
            // A non-negative Int is a comment position: the popup toggles that comment's like and
            // the first CommentFragment found reloads. Any other value flips the item's own like.
            // Example: is_love 0, loves 10 gives 1 and 11.
            if (it is Int && it >= 0) {
                commentPopup?.toggleLike(it)
                // 评论点赞 - 刷新评论列表
                supportFragmentManager.fragments.forEach {
                    if (it is CommentFragment) {
                        it.autoLoad()
                        return@observeLiveData
                    }
                }
            }else {
                // 主评论点赞
                zhiboData!!.is_love = if (zhiboData!!.is_love == 0) 1 else 0
                zhiboData!!.loves = zhiboData!!.loves + if (zhiboData!!.is_love == 0) -1 else 1
                updateBottomBar()
            }
        }
    }

    override fun loadData() {
        // The serialized item under "value_3" is pushed straight into zhiboInfo, so the zhiboInfo
        // observer binds it as if it had been loaded.
        this.zhiboModel.zhiboInfo.setValue(intent.getSerializableExtra("value_3") as ZhiboRspentity?)
    }

    override fun obtainViewModel(): ZhiboViewModel {
        return zhiboModel
    }

    override fun onShareClick() {
        // The share dialog is created on first use and reused. Report needs login, collect and
        // like reuse the bottom-bar handlers, and the handled actions return true while any other
        // action returns false.
        if (!::shareDlg.isInitialized) {
            shareDlg = ShareDialog.create(this, true, true)
        }
        UiHelper.showShareDialog(
            this, shareDlg,
            zhiboData!!.title ?: "",
            zhiboData!!.shareImage ?: "",
            zhiboData!!.desc ?: "",
            zhiboData!!.share_url ?: "",
            zhiboData!!.booleanLove,
            zhiboData!!.booleanfave,
            zhiboData!!.image
        ) { clickAction: String ->
            if ("SETTINGREPORT" == clickAction) {
                // 举报
                if (ensureLogin(this)) {
                    ReportActivity.startReportWithOrder(this, 2, zhiboData!!.id.toString(), 1)
                }
                return@showShareDialog true
            } else if ("SETTINGFONET" == clickAction) {
                return@showShareDialog true
            } else if ("SETTINGCOLLECT" == clickAction) {
                // 收藏/取消收藏
                onFavoriteClick()
                return@showShareDialog true
            } else if ("SETTINGLIKE" == clickAction) {
                // 点赞
                onLoveClick()
                return@showShareDialog true
            } else if ("SETTINGREAD" == clickAction) {
                return@showShareDialog true
            }
            false
        }
    }

    /**
     * 赞
     */
    override fun onLoveClick() {
        // Needs a loaded item and a logged-in user, and sends the item id with type "6". The
        // result comes back through likeResult, which flips the local state.
        if (zhiboData != null && ensureLogin(this)) {
            zhiboModel.likeItem(zhiboData!!.id.toString(), "6")
        }
    }

    /**
     * 收藏
     */
    override fun onFavoriteClick() {
        if (zhiboData != null && ensureLogin(this)) {
            // add is true when the item is currently favorited. The collectResult observer then
            // flips is_faved.
            val add = zhiboData!!.is_faved == 1
            zhiboModel.collectContent(add, zhiboData!!.id.toString())
        }
    }


    /**
     * Needs login. The dialog is created even when reply is null, but it is only shown when there
     * is a reply. The reply target is the item id, the reply's id and name, type 6 and the current
     * user id.
     */
    fun showReplyDialog(reply: Comment?) {
        if (!ensureLogin(this)) return
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this)
        }
        if (reply == null) {
            return
        }
        commentDialog?.apply {
            replyToUserWithName(
                    zhiboData!!.id.toLong(),
                    reply.id.toLong(),
                    reply.user.name,
                    "6".toInt(),
                LoginSession.getInstance().user.id.toInt()
            )
        }
        commentDialog?.setCommentListener(object : CommentDialog.CommentSubmitListener {
            override fun onSubmit(content: String, root: Long) {
                zhiboModel.addComment(zhiboData!!.id.toString(),
                    content,
                    root,
                    zhiboData!!.noneId)
            }
        })
        commentDialog?.show()
    }

    /**
     * 打开评论窗口
     */
    override fun onCommentClick() {
        if (beFastClick()) return
        // Guests may comment only when isTouristComment is true. Without login, the last target
        // argument falls back to the item's id instead of a user id.
        if (!(zhiboData?.isTouristComment == true || isLoggedIn())) {
            LoginActivityX.start(this)
            return
        }
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this)
        }
        commentDialog?.apply {
            resetReplyTarget(zhiboData!!.id.toLong(), -1, "6".toInt(),
                if (isLoggedIn()) LoginSession.getInstance().user.id.toInt() else zhiboData!!.id)
        }
        commentDialog?.setCommentListener(object : CommentDialog.CommentSubmitListener {
            override fun onSubmit(content: String, root: Long) {
                zhiboModel.addComment(zhiboData!!.id.toString(),
                    content,
                    root,
                    zhiboData!!.noneId)
            }
        })
        commentDialog?.show()
    }

    /**
     * 弹出评论列表
     */
    override fun onDownloadClick() {
        // The first call only requests comment page 1. Calls after the first page has loaded
        // create the popup once, wire its send, like, reply and paging actions, show it at the
        // bottom and dim the window to 0.6.
        if (zhiboData == null) return
        if (commentList == null) {
            pageIndex = 1
            zhiboModel.loadComments(zhiboData!!.id.toString(), pageIndex)
            return
        }
        if (commentPopup == null) {
            commentPopup = CommentPopupWindow(this)
            commentPopup?.run {
                setListener(object : CommentPopupWindow.CommentActionListener {
                    override fun onSendClicked() {
                        this@ZhiboActivityXV.onCommentClick()
                    }

                    override fun onLikeClicked(position: Int, target: Int) {
                        zhiboModel.likeItem(target.toString(), "3", position)
                    }

                    override fun onCommentClick(comment: Comment?) {
                        showReplyDialog(comment)
                    }

                    override fun onLoadMore() {
                        pageIndex += 1
                        zhiboModel.loadComments(zhiboId, pageIndex)
                    }
                })
                setOnDismissListener(PopupWindow.OnDismissListener {
                    setWindowAlpha(1.0f)
                })
                setComments(this@ZhiboActivityXV.commentList)
            }
        }
        commentPopup?.showAtLocation(findViewById<PageBottomBar>(R.id.pager_bottom), Gravity.BOTTOM, 0, 0)
        setWindowAlpha(0.6f)
    }


    override fun getContent(pos: Int): Fragment {
        // Type "1" builds the countdown page from the item's time, status, title, appointment flag
        // and the matching shown addon's content, "2" comments, "3" the video list and "4" the
        // host page. Any other type gets a plain TvFragment.
        when (mtabItems[pos].type) {
            "1" -> {
                val fragment = LiveCountdownFragment()
                val bundle = Bundle()
                bundle.putLong("value_1", zhiboData!!.live_time.toLong())
                bundle.putString("value_2", zhiboData!!.addon?.filter { it.isShow }?.get(pos)?.content)
                bundle.putInt("value_3",zhiboData!!.status)
                bundle.putString("extra_id",zhiboId)
                bundle.putBoolean("extra_type",zhiboData!!.isappo==1)
                bundle.putString("extra_stringinfo",zhiboData!!.title)
                fragment.arguments = bundle
                return fragment
            }
            "2" -> {
                val fragment = CommentFragment()
                val bundle = Bundle()
                bundle.putString("value_1", zhiboId)
                fragment.arguments = bundle
                return fragment
            }
            "3" -> {
                val fragment = ZhiboVideoListFragment()
                val bundle = Bundle()
                bundle.putString("value_1", zhiboId)
                fragment.arguments = bundle
                return fragment
            }
            "4" -> {
                val fragment = ZhiboHostFragment()
                val bundle = Bundle()
                bundle.putString("value_1", zhiboId)
                bundle.putInt("value_2",zhiboData!!.maxId)
                fragment.arguments = bundle
                return fragment
            }
        }
        return TvFragment()
    }

    override fun getTitleText() = ""

}
