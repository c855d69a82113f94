/*
 * Runs a live-room screen. It reads the channel key and room data from the launching intent, picks
 * a landscape or vertical layout, and asks ZhiboViewModel for the room. The zhiboInfo observer
 * then builds the tabs and calls updateViews, which wires the cover, seats, definitions and
 * player. The live or VR player plays the url that getPlayUrl resolves, through applyPlayUrl,
 * while a separate TXVodPlayer plays clips in the fl_player panel that playVideo opens.
 * onPlayEvent and VodEventListener turn player events into seek bar, loading and tip states, and
 * the observers in initObserve feed comments, likes, votes, goods, draws and red envelopes into
 * their views. Shared flags such as autoPlayAllowed, isSeeking, isSeatSwitching and
 * isActivityPaused gate these paths, and the lifecycle methods pause, resume or hand the live
 * player back to VideoPlayer.instance.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.mvp.createDefaultIndicator
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.modle.comment.CommentList
import com.nordetra.fsapplication.mvp.ui.dialog.VideoSelectorDialog
import com.nordetra.fsapplication.widget.CommentPopupWindow
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.widget.dialog.CommentDialog
import com.google.android.material.appbar.AppBarLayout
import com.tencent.rtmp.ITXLivePlayListener
import com.utovr.player.UVPlayerCallBack
import dagger.hilt.android.AndroidEntryPoint
import master.flame.danmaku.ui.widget.DanmakuView
import net.lucode.hackware.magicindicator.MagicIndicator
import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.app.RewardConfigHolder
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.ui.adapter.feed.SeatAdapter
import com.nordetra.fsapplication.reward.dialog.RewardDialog
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.UiHelper.updateVideoTips
import com.nordetra.fsapplication.widget.CheckAbleImageView
import com.nordetra.fsapplication.widget.HorizontalRecyclerView
import com.nordetra.fsapplication.ydzb.widget.HeartLayout
import android.content.res.Resources
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.util.ScreenUtils
import com.blankj.utilcode.util.LogUtils
import kotlin.math.abs
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.nordetra.fsapplication.common.VideoPlayer
import com.nordetra.fsapplication.mvp.entity.ZhiboVoteEntity
import com.nordetra.fsapplication.mvp.ui.dialog.TipsDialog
import com.nordetra.fsapplication.mvp.ui.dialog.ZhiboGoodsDialog
import com.nordetra.fsapplication.mvp.ui.dialog.ZhiboVotePopup
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.widget.GestureTopFrameLayout
import com.nordetra.fsapplication.widget.ProportionFrameLayout
import com.tencent.rtmp.ui.TXCloudVideoView
import com.utovr.player.UVMediaPlayer
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.animation.BounceInterpolator
import com.nordetra.fsapplication.mvp.entity.GoodsEntity
import com.nordetra.fsapplication.mvp.entity.RedEnvelopeInfoEntity
import com.nordetra.fsapplication.mvp.modle.live.DrwaInfo
import com.nordetra.fsapplication.mvp.ui.dialog.DrawDialog
import com.nordetra.fsapplication.mvp.ui.dialog.GoodsCardPopup
import com.nordetra.fsapplication.mvp.ui.dialog.RedEnvelopeGetDialog
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.nordetra.fsapplication.analytics.tracker.BannerTracker
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.event.RewardEvent
import com.nordetra.fsapplication.mvp.modle.comment.Comment
import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import java.util.ArrayList
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.mvp.isLoggedIn
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX
import com.nordetra.fsapplication.mvp.ui.fragment.home.WebPageFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.CommentFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.LiveCountdownFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboHostFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboImFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboVideoListFragment
import com.nordetra.fsapplication.mvp.ui.fragment.live.ZhiboVoteFragment
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvFragment
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel
import com.utovr.player.UVMediaType
import androidx.core.view.isGone
import com.nordetra.fsapplication.base.ktui.activities.BaseStateLoadingActivity
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.viewmodel.DlnaViewModel
import com.tencent.rtmp.TXVodPlayer
import me.jessyan.art.integration.AppManager
import android.content.IntentFilter
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.viewpager.widget.PagerAdapter
import com.utovr.ma
import org.simple.eventbus.Subscriber
import android.widget.FrameLayout
import com.tencent.rtmp.TXVodPlayConfig
import me.jessyan.art.utils.NetworkUtils
import me.jessyan.art.utils.SharedPrefsHelper
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.tencent.rtmp.ITXVodPlayListener
import java.util.Random
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity
import com.nordetra.fsapplication.widget.dialog.ShareDialog
import com.utovr.player.UVEventListener
import com.utovr.player.UVInfoListener
import com.badoo.mobile.util.WeakHandler
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer

// Live-stream screen: starts playback for a stream url, shows the play-tip dialogs,
// reports progress, opens the comment dialog and handles the heart-tap likes.
@AndroidEntryPoint
class ZhiboActivityXMix :
    Hilt_ZhiboActivityXMix(),
    ITabContent,
    PageBottomBar.OnViewClickListener,
    ITXLivePlayListener,
    UVPlayerCallBack {
    /**
     * Room data. It is first assigned from the intent in getContentViewId, and every non-null
     * zhiboInfo result replaces it. Code that can run before that assignment checks isInitialized.
     */
    private lateinit var zhiboData: ZhiboRspentity
    /**
     * Tab to open once setupTabs has built the pager, read from the reCreateDataPos extra.
     * setupTabs applies it only when it is above 0, then resets it to 0 so a later rebuild starts
     * on the first tab.
     */
    private var pendingTabPosition = 0
    /**
     * Created on the first tap of the resolution button with selectorItems and reused after that,
     * so later picks reopen the same dialog.
     */
    private var videoSelectorDialog: VideoSelectorDialog? = null
    /**
     * Comment list popup. onDownloadClick builds it once commentList has loaded, and the
     * commentList observer refreshes it only while it is showing.
     */
    private var popupWindow: CommentPopupWindow? = null
    /**
     * First page of comments. Null means not loaded yet, in which case onDownloadClick loads it
     * before it shows anything. Other classes can read it but only this class writes it, and
     * clearCommentList sets it back to null.
     */
    var commentList: CommentList? = null
        private set
    /**
     * Created by setupDanmaku. addDanmakus treats null as a danmaku view that has not been
     * prepared yet.
     */
    private var danmakuContext: DanmakuContext? = null
    private var commentDialog: CommentDialog? = null
    /**
     * Tabs built from the addons whose isShow is set. An index here is a pager position, which
     * getContent and onDownloadClick both rely on.
     */
    private lateinit var mtabItems: ArrayList<TabPagerEntity>
    /**
     * Created once in updateLayout and reused, so the remove and add calls on the app bar always
     * act on the same listener object.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * 直播url
     */
    private var currentUrl: String = ""

    /**
     * Set in onPause and cleared in onResume. While it is set, onPlayEvent only pauses the live
     * player.
     */
    private var isActivityPaused = false
    private lateinit var seatAdapter: SeatAdapter
    /**
     * Written only by forced updateLayout calls, so it records the room's own orientation.
     * playVideo reads it to decide whether to collapse the app bar before it opens a clip.
     */
    private var isVerticalLayout = false
    /**
     * Page of the last comment request. The commentList observer reads it to decide whether a
     * result replaces the list (page 1) or extends it.
     */
    private var commentPage = 0
    // Height of the video area for vertical video
    private val screenWidthPx = Resources.getSystem().displayMetrics.widthPixels
    private var activityStatusBar = false
    private var playState = true
    /**
     * VR player. In VR rooms applyPlayUrl releases it and creates a new one for each url.
     * createEnv initialises it, and onDestroy releases it.
     */
    private var mediaPlayer: UVMediaPlayer? = null
    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private var networkReceiver: NetworkChangeReceiver? = null
    /**
     * Created on the first showGoodsDialog call that finds goods loaded. Other code checks
     * isInitialized before it touches it.
     */
    private lateinit var zhiboGoodsDialog: ZhiboGoodsDialog
    /**
     * Set by setProgressVisible when a seat is picked. While it is true, the seek bar and time are
     * updated for every progress event, whatever the media type.
     */
    private var isProgressVisible: Boolean = false
    /**
     * Page of draw winners. tryDrawInfo resets it to 1 and onMoreRequested increments it, and
     * drawUserList passes it to the dialog.
     */
    private var drawUsersPage: Int = 0
    //待提交的点赞数
    private var tapCount: Int = 0
    /**
     * Created on the first showRedEnvelope call after the envelope info has arrived.
     */
    private lateinit var redEnvelopeGetDialog: RedEnvelopeGetDialog
    /**
     * Goods card popup. It is created once and rebound to the current goods on each showGoodsCard
     * call.
     */
    private var actionDialog: GoodsCardPopup? = null
    /**
     * Page of the goods list. 1 means a fresh list, which the goodsList observer uses to clear old
     * entries.
     */
    private var goodsPage: Int = 0
    private lateinit var drawDialog: DrawDialog
    /**
     * Starts true and is cleared by the first progress event, which fixes which progress controls
     * are shown. applyPlayUrl offers the tips only while it is still true.
     */
    private var autoPlayAllowed: Boolean = true
    /**
     * True while the danmaku worker thread is feeding comments.
     */
    private var isCommentRunning: Boolean = false
    /**
     * Set when playVideo starts a clip and cleared by notifyPlayerReady once the clip is playing.
     */
    private var isClipLoading: Boolean = false
    /**
     * Current danmaku feed thread. A new feed or onPause interrupts it.
     */
    private var danmakuThread: Thread? = null
    /**
     * Null until the drawInfo observer stores it. showDrawDialog loads it first when it is
     * missing.
     */
    private var drawInfo: DrwaInfo? = null
    /**
     * Null until the redEnvelopeInfo observer stores it. redItemList later fills in its list.
     */
    private var redEnvelopeInfo: RedEnvelopeInfoEntity? = null
    /**
     * Url of the clip in the fl_player panel. tv_back_live sets it to null, and the second cast
     * and full-screen buttons use it.
     */
    private var playUrl: String? = null
    /**
     * Holds the title passed to playVideo. iv_fullscreen2 passes it as the first argument of
     * FullScreenPlayerActivity.start.
     */
    private var coverUrl: String? = null
    /**
     * Vote popup, created on the first tap of fl_pk and rebound when new vote data arrives while
     * it is showing.
     */
    private var popupDialog: ZhiboVotePopup? = null
    /**
     * Latest goods item from goodsInfo. It decides the card content and which item the goods
     * dialog scrolls to.
     */
    private var goods: GoodsEntity? = null
    /**
     * Room key. It is read from the value_1 extra, then replaced by zhiboData.id on every room
     * load, and it is the id used for tab fragments, comments and polling.
     */
    private var channelKey: String = ""
    /**
     * Player type. applyPlayUrl sets it from the url, and the first progress event may force it to
     * 4, after which seeking, gesture seeks and the VR source type follow the value-4 path.
     */
    private var mediaType = 0
    //播放器
    private var livePlayer: TXLivePlayer? = null
    /**
     * Debounce handler for likes. It is created on the first tap, and onBackPressed flushes
     * whatever it still holds.
     */
    private var likeTimer: WeakHandler? = null
    //点赞动画
    private lateinit var mheartRunnable: Runnable
    /**
     * From the value_2 extra. False makes loadData fetch the room. True makes loadData reuse the
     * intent's room data as the first zhiboInfo value.
     */
    private var dataLoaded = false
    /**
     * Latest vote with data from voteInfo. fl_pk and the vote tab read it.
     */
    private var vote: ZhiboVoteEntity? = null
    /**
     * Clip player. playVideo creates it once, and it renders into video_view2.
     */
    private var vodPlayer: TXVodPlayer? = null
    /**
     * Same ViewModel class and owner as viewModel below, so both delegates resolve to one instance
     * in the activity's ViewModelStore.
     */
    private val zhiboViewModel: ZhiboViewModel by viewModels()
    /**
     * One listener instance, so resumePlayback can re-attach it after the clip player returns from
     * full screen.
     */
    private val vodListener = VodEventListener()
    private var isDanmakuOn2 = false
    private var stateFlag = false
    /**
     * Set by a seat switch and consumed by the next PLAY_EVT_PLAY_BEGIN, which then hides the
     * loading view after a short delay.
     */
    private var isSeatSwitching = false
    /**
     * True while a seek bar is being dragged and for 500 ms after release. updateProgress and
     * VodEventListener skip their progress updates while it is set.
     */
    private var isSeeking = false
    private val dlnaViewModel: DlnaViewModel by viewModels()
    /**
     * Created on the first share tap and reused.
     */
    private lateinit var shareDialog: ShareDialog

    /**
     * Resolves the main stream url once: while currentUrl is empty it picks preview, live or
     * review for status 1, 2 or 3 and stores it. Because the result is cached, a status change
     * must clear currentUrl first, which the zhiboInfo observer does. A missing preview and any
     * unknown status hide the seek controls and the cast button and leave the url empty, so every
     * later call runs this branch again.
     */
    private fun getPlayUrl(): String {
        if (TextUtils.isEmpty(currentUrl)) {
            when (zhiboData.status.toString()) {
                "1" -> {
                    if (TextUtils.isEmpty(zhiboData.preview)) {
                        findViewById<ImageView>(R.id.playStatus).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.playDuration).visibility = View.INVISIBLE
                        findViewById<SeekBar>(R.id.progress).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.videoDuration).visibility = View.INVISIBLE
                        findViewById<ImageView>(R.id.iv_fullscreen).visibility = View.INVISIBLE
                        findViewById<ImageView>(R.id.img_dlna).visibility = View.GONE
                    }
                    // A null preview becomes an empty string, which callers treat as nothing to
                    // play.
                    currentUrl = zhiboData.preview ?: ""
                }
                "2" -> {
                    currentUrl = zhiboData.live ?: ""
                }
                "3" -> {
                    currentUrl = zhiboData.review ?: ""
                }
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
        return currentUrl
    }

    /**
     * Prepares the danmaku view. addDanmakus calls it the first time it needs the view, while
     * danmakuContext is still null. The callback starts drawing as soon as prepare finishes.
     * Merging of duplicate text is off, the scroll speed and text scale are raised, and the entry
     * keyed 1 is limited to 5 lines with overlap prevention on.
     */
    private fun setupDanmaku() {
        findViewById<DanmakuView>(R.id.danmaku_view)?.enableDanmakuDrawingCache(true)
        findViewById<DanmakuView>(R.id.danmaku_view)?.setCallback(
            object : DrawHandler.Callback {
                override fun prepared() {
                    findViewById<DanmakuView>(R.id.danmaku_view).start()
                }

                override fun drawingFinished() {
                }

                override fun updateTimer(timer: DanmakuTimer) {
                }

                override fun danmakuShown(danmaku: BaseDanmaku) {
                }
            }
        )

        // The context is assigned before prepare, and from then on its non-null value tells
        // addDanmakus not to set the view up again.
        danmakuContext = DanmakuContext.create()
        val maxLinesPair: MutableMap<Int, Int> = HashMap()
        maxLinesPair[1] = 5
        val overlappingEnablePair: MutableMap<Int, Boolean> = HashMap()
        overlappingEnablePair[1] = true
        // 配置弹幕参数
        danmakuContext?.setDanmakuStyle(2, 3f)?.setDuplicateMergingEnabled(false)?.setScrollSpeedFactor(1.4f)?.setScaleTextSize(1.2f)?.setMaximumLines(maxLinesPair)?.preventOverlapping(
            overlappingEnablePair
        )?.setDanmakuMargin(40)

        // prepare is asynchronous. The view calls prepared() on the callback above when it is
        // ready, and that starts it.
        findViewById<DanmakuView>(R.id.danmaku_view)?.prepare(ZhiboPagerBuilderMix(), danmakuContext)
    }

    /**
     * Builds the tab strip from the room's addons. Only addons with isShow become tabs.
     * TabPagerAdapter asks getContent for each position's fragment, and a CommonNavigator draws
     * the titles, bound to pre_pager. Null or empty addons return early, which keeps the previous
     * tabs and leaves pendingTabPosition unused. Every room load calls this again, replacing the
     * adapter and the navigator.
     */
    private fun setupTabs(addons: List<ZhiboRspentity.Addon>?) {
        if (addons.isNullOrEmpty()) return

        // A fresh list per call. getContent filters addons by isShow again, so its positions match
        // the ones here.
        mtabItems = ArrayList()
        addons.forEach {
            if (it.isShow)
                mtabItems.add(TabPagerEntity(it.title, it.type))
        }
        val adapter = TabPagerAdapter(supportFragmentManager, mtabItems, this)

        findViewById<ViewPager>(R.id.pre_pager)?.adapter = adapter

        findViewById<MagicIndicator>(R.id.magic_indicator)?.removeAllViews()
        val commonNavigator = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this)

        commonNavigator.adapter = object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mtabItems.size
            }

            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                return createDefaultIndicator(context)
            }

            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val titleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context).apply {
                    // Rooms with isImColorInDeep use light titles for a dark background, others
                    // use grey titles.
                    if (zhiboData.isImColorInDeep) {
                        selectedColor = this@ZhiboActivityXMix.resources.getColor(com.luck.picture.lib.R.color.white)
                        normalColor = this@ZhiboActivityXMix.resources.getColor(R.color.color_ffcccccc)
                    } else {
                        selectedColor = this@ZhiboActivityXMix.resources.getColor(R.color.color_ff999999)
                        normalColor = this@ZhiboActivityXMix.resources.getColor(R.color.color_ff333333)
                    }
                    val tab = mtabItems[index]
                    text = tab.title
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // Tapping a title moves the pager to that index, and ViewPagerHelper below
                    // keeps the indicator in step with swipes.
                    setOnClickListener {
                        this@ZhiboActivityXMix.findViewById<ViewPager>(R.id.pre_pager)?.currentItem = index
                    }
                    setPadding(
                        com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12f), 0,
                        com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12f), 0
                    )
                }
                return titleView
            }

            // Equal weights share the strip width evenly between the titles.
            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1.0f
            }
        }

        findViewById<MagicIndicator>(R.id.magic_indicator)?.navigator = commonNavigator

        commonNavigator.titleContainer?.showDividers =
            LinearLayout.SHOW_DIVIDER_MIDDLE

        // Up to 10 pages on each side of the current one stay alive, so tab fragments keep their
        // state while the user switches between them.
        findViewById<ViewPager>(R.id.pre_pager).offscreenPageLimit = 10
        // bind forwards the pager's scroll events to the indicator, so the two move together.
        if (findViewById<MagicIndicator>(R.id.magic_indicator) != null) {
            net.lucode.hackware.magicindicator.ViewPagerHelper.bind(
                findViewById<MagicIndicator>(R.id.magic_indicator),
                findViewById<ViewPager>(R.id.pre_pager)
            )
        }
        // Only positive positions are applied. Resetting the field afterwards makes the restore
        // happen once, right after the relaunch from restartWithPosition.
        if (pendingTabPosition > 0) {
            findViewById<ViewPager>(R.id.pre_pager).setCurrentItem(pendingTabPosition)
            pendingTabPosition = 0
        }
    }

    /**
     * Applies a freshly loaded room to the screen. The zhiboInfo observer calls it after
     * setupTabs. It sets labels and buttons, starts goods polling, and lays out the player and
     * starts the heartbeat through toggleControlView. It fills selectorItems from zhiboData.tv
     * once and builds the seat list once. It then starts playback through applyPlayUrl and binds
     * the bottom bar. Rooms without IM end by calling onDownloadClick, which loads the first
     * comment page.
     */
    @SuppressLint("SetTextI18n")
    private fun updateViews() {
        if (!::zhiboData.isInitialized) return
        findViewById<TextView>(R.id.tv_more).text = "${zhiboData.partner_num}人参与"
        findViewById<CheckAbleImageView>(R.id.img_resolution).isVisible = zhiboData.hasDefinition()
        findViewById<HeartLayout>(R.id.heart_layout).isVisible = zhiboData.is_animation == 1
        findViewById<TextView>(R.id.tv_fun_definition)?.isVisible = !zhiboData.hasDefinition()
        GlideUtils.loadImage(this, zhiboData.head_iamge, false, findViewById<ImageView>(R.id.vw_image))
        // A red_id of 0 or less hides the envelope button but keeps its space.
        findViewById<ImageView>(R.id.ll_envelope_btn).isInvisible = zhiboData.red_id <= 0 //红包雨入口
        findViewById<ImageView>(R.id.ll_envelope_btn).setOnClickListener {
            // beFastClick drops a quick repeat, so one tap cannot open two dialogs.
            if (beFastClick()) return@setOnClickListener
            showRedEnvelope()
        }
        findViewById<ImageView>(R.id.img_draw).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            showDrawDialog()
        }
        // 数据分析
        try {
            // Tracking is wrapped in a try block, so an exception there cannot stop the rest of
            // the setup.
            TrackEvents.trackLiveRoomDetailPage(zhiboData.id.toString(), zhiboData.title, BannerTracker.liveStatus(zhiboData))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs before the player is started, so the player area already has its final height and
        // the message poll matches the room status.
        toggleControlView()
        // 打赏按钮
        findViewById<ImageView>(R.id.img_reward).isVisible = RewardConfigHolder.rewardConfig?.broadcast?.on == 1
        findViewById<ImageView>(R.id.img_reward).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            // 没登录先登录
            if (!ensureLogin(this)) return@setOnClickListener
            // Picks the dialog's first tab from the reward config. For example, score 0 and coin 5
            // gives 2, score 5 and coin 0 gives 3, and both zero or both non-zero give 1.
            val initialTab = when {
                RewardConfigHolder.rewardConfig?.broadcast?.on != 1 -> 1
                RewardConfigHolder.rewardConfig.broadcast.score == 0 && RewardConfigHolder.rewardConfig.broadcast.coin == 0 -> 1
                RewardConfigHolder.rewardConfig.broadcast.score == 0 -> 2
                RewardConfigHolder.rewardConfig.broadcast.coin == 0 -> 3
                else -> 1
            }
            val dialog = RewardDialog.newInstance(false, 7, zhiboData.create_uid,
                zhiboData.id, initialTab)
            dialog.show(supportFragmentManager, "zhibo_reward")
        }
        // 商城按钮
        findViewById<ImageView>(R.id.img_shop).isVisible = zhiboData.is_goods > 0
        findViewById<ImageView>(R.id.img_shop).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            showGoodsDialog()
        }
        // Called on every room update, so goods polling restarts with the current room id.
        zhiboViewModel.startGoodsPolling(zhiboData.id)


        // 显示封面
        findViewById<ImageView>(R.id.vw_image).apply {
            visibility = View.VISIBLE
        }

        // Reports only when a live player already exists and the shared player is not muted. On
        // the first load livePlayer is still null, so nothing is sent.
        trackPlayState(true, false)

        // 解析清晰度
        if (selectorItems.isEmpty()) {
            val playUrl = getPlayUrl()
            zhiboData.tv?.forEach {
                selectorItems.add(SelectorEntity().also { selector ->
                    selector.text = it.broadcast_tile ?: ""
                    selector.mp4 = it.sm_play_url
                    selector.selected = it.sm_play_url == playUrl
                    if (selector.selected)
                        selector.notifyViewStatusLive(findViewById<CheckAbleImageView>(R.id.img_resolution))
                })
            }
        }

        // 解析多机位
        if (zhiboData.seat != null && zhiboData.seat?.isNotEmpty() == true) {

            findViewById<HorizontalRecyclerView>(R.id.hr_multiseat)?.isVisible = true
            // Layout manager and adapter are set only once, so later room updates leave the seat
            // list and its selection as they were.
            if (findViewById<HorizontalRecyclerView>(R.id.hr_multiseat)?.layoutManager == null) {
                findViewById<HorizontalRecyclerView>(R.id.hr_multiseat)?.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
            }
            if (findViewById<HorizontalRecyclerView>(R.id.hr_multiseat)?.adapter == null) {
                seatAdapter = SeatAdapter(this, seatItems)
                findViewById<HorizontalRecyclerView>(R.id.hr_multiseat)?.adapter = seatAdapter
                // The adapter was given seatItems itself, so the list is filled in place after the
                // adapter has been set.
                seatItems.clear()
                seatItems.addAll(zhiboData.seat!!)
                val status = zhiboData.status

                // 添加主机位
                val photo = zhiboData.head_iamge
                val live = zhiboData.live
                val review = zhiboData.review
                // The main stream is inserted at index 0 as the selected seat, carrying the
                // current definitions, so switching back to it restores the resolution list.
                seatItems.add(0, ZhiboRspentity.SeatEntity(title = "主机位",
                    image = photo,
                    live_url = live,
                    review_url = review,
                    selected = true).apply { setDefinition(selectorItems) })

                // For a live room (status 2) each seat keeps its live url and falls back to its
                // review url when that is empty. Any other status plays the review url. For
                // example, a seat with live "" and review R ends up playing R.
                seatItems.forEach {
                    if (status == Integer.parseInt("2")) {
                        // 直播地址为空时，替换为回放地址
                        if (TextUtils.isEmpty(it.live_url)) {
                            it.live_url = it.review_url
                        }
                    } else {
                        // 其他状态一律使用回放地址
                        it.live_url = it.review_url
                    }
                }
                seatAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<ZhiboRspentity.SeatEntity> {
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, sitem: ZhiboRspentity.SeatEntity, position: Int) {
                        // A tap on the seat that is already selected is ignored, so it does not
                        // restart the same stream.
                        if (beFastClick() || sitem.selected) {
                            return
                        }
                        // Exactly one seat stays selected, and the definitionList observer relies
                        // on that when it stores definitions on selects[0].
                        for (seat in seatItems) {
                            seat.selected = false
                        }
                        sitem.selected = true
                        seatAdapter.notifyDataSetChanged()

                        // 刷新封面
                        GlideUtils.loadImage(
                            this@ZhiboActivityXMix,
                            sitem.image,
                            false,
                            findViewById<ImageView>(R.id.vw_image)
                        )

                        // Makes the next PLAY_EVT_PLAY_BEGIN hide the loading view only after a
                        // short delay.
                        isSeatSwitching = true
                        // 隐藏视频提示
                        updateVideoTips(TypeEnum.VideoTipStatus.HIDE,
                            findViewById<TextView>(R.id.tipsTv),
                            findViewById<LinearLayout>(R.id.ll_btns),
                            findViewById<TextView>(R.id.tipsBtn1),
                            findViewById<TextView>(R.id.tipsBtn2)
                        )
                        // A seat with is_progress above 0 shows the seek bar, and that also makes
                        // onPlayEvent update the progress on every event.
                        setProgressVisible(sitem.is_progress > 0)
                        // 切换机位显示播放器
                        setPlayerVisible(true)
                        // 播放新机位
                        applyPlayUrl(sitem.live_url ?: "")
                        // 切换机位，清晰度列表处理
                        if (sitem.definitaionItems.isNullOrEmpty()) {
                            // A seat without definitions hides the resolution button. If it has an
                            // id, its definitions are loaded, and the definitionList observer then
                            // refills selectorItems and stores them on this seat.
                            findViewById<CheckAbleImageView>(R.id.img_resolution).isVisible = false
                            if (!TextUtils.isEmpty(sitem.id)) {
                                // 加载机位清晰度
                                viewModel.loadSeatDefinitions(sitem.id ?: "")
                            }
                        } else {
                            findViewById<CheckAbleImageView>(R.id.img_resolution).isVisible = true
                            // selectorItems is refilled in place rather than replaced by a new
                            // list.
                            selectorItems.clear()
                            selectorItems.addAll(sitem.definitaionItems!!)
                        }
                    }
                })
                seatAdapter.notifyDataSetChanged()
            }
        } else {
            findViewById<HorizontalRecyclerView>(R.id.hr_multiseat)?.isVisible = false
        }

        // 初始化播放器
        if (!TextUtils.isEmpty(getPlayUrl())) {
            applyPlayUrl(getPlayUrl()!!)
        }
        // Binds the like, favourite and comment counts into the bottom bar.
        initPlayerView()

        // card_color must be a colour string that Color.parseColor accepts, because it throws on
        // anything else. The indicator and the bottom bar share that colour, with a fixed grey
        // divider between them.
        if (!TextUtils.isEmpty(zhiboData.card_color)) {
            findViewById<MagicIndicator>(R.id.magic_indicator).apply {
                setBackgroundColor(Color.parseColor(zhiboData.card_color))
            }
            findViewById<PageBottomBar>(R.id.pager_bottom).apply {
                setBackgroundColor(Color.parseColor(zhiboData.card_color))
            }
            findViewById<View>(R.id.v_indicator_divider).setBackgroundColor(Color.parseColor("#E6E6E6"))
        }

        // Non-IM rooms go through onDownloadClick, which loads the first comment page here and
        // shows the popup on a later call.
        if (!zhiboData.is_im) {
            onDownloadClick()
        }
    }

    /**
     * Sizes the player area for vertical or landscape display. Rooms with seats return at once and
     * keep the layout's own size. Vertical gives a square of the screen width with 48 dp side
     * padding. Landscape gives a 16:9 height, so a width of 1080 px becomes 1080 / 1.7778 = 607
     * px. In vertical mode an app-bar listener shrinks fl_proport as the bar collapses.
     */
    private fun updateLayout(forceUpdate:Boolean, vertical:Int = -1) {
        if (isNotEmpty(zhiboData.seat))
            return

        // Negative: follow the video's own orientation, 1: vertical, anything else: horizontal
        val tempVerticalFlag = when {
            vertical < 0 -> zhiboData.isVerticalVideo
            vertical == 1 -> true
            else -> false
        }

        //记录竖直全屏状态
        if (forceUpdate) {
            // Only forced updates change isVerticalLayout; other calls resize without touching
            // it.
            isVerticalLayout = tempVerticalFlag
        }

        val heightPx = if (tempVerticalFlag)
             screenWidthPx
        else {
            val width = ScreenUtils.getScreenWidth(this).toFloat()
            val height = width / (1920/1080.0f)
            height.toInt()
        }

        // The outer and inner frames get the same height, and each needs requestLayout for the new
        // height to take effect.
        findViewById<FrameLayout>(R.id.fl_parent)?.layoutParams?.height = heightPx
        val padding = if (tempVerticalFlag) ScreenUtils.dp2px(48) else 0
        findViewById<TXCloudVideoView>(R.id.video_view)?.setPadding(padding, 0, padding, 0)
        findViewById<FrameLayout>(R.id.fl_parent)?.requestLayout()
        findViewById<FrameLayout>(R.id.fl_proport)?.layoutParams?.height = heightPx
        findViewById<FrameLayout>(R.id.fl_proport)?.requestLayout()
        // A black background frames the vertical video and a white one the landscape video. The
        // full-screen icon changes to match.
        findViewById<FrameLayout>(R.id.fl_parent)?.setBackgroundColor(resources.getColor(if (tempVerticalFlag) R.color.black else com.luck.picture.lib.R.color.white))
        findViewById<ImageView>(R.id.iv_fullscreen).setImageResource(if (tempVerticalFlag) R.drawable.icon_video_on else R.drawable.icon_video_off)
        //监听app_bar_lay折叠
        if (offsetListener == null)
        offsetListener =  object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // While the collapse offset stays within screenWidthPx - pxToDp(220), the frame is
                // screenWidthPx minus the offset. For example, an offset of 300 gives a height of
                // screenWidthPx - 300. Larger offsets leave the last height in place.
                val abs = abs(verticalOffset)
                val eleSpace = screenWidthPx - pxToDp(220)
                if (abs in 0..eleSpace) {
                    findViewById<FrameLayout>(R.id.fl_proport)?.layoutParams?.height = screenWidthPx - abs
                    findViewById<FrameLayout>(R.id.fl_proport)?.requestLayout()
                }
            }
        }
        LogUtils.e("test tempVerticalFlag=$tempVerticalFlag")
        // Removing the listener before adding it means repeated vertical updates never register it
        // twice. Landscape only removes it.
        if (tempVerticalFlag) {
            findViewById<AppBarLayout>(R.id.app_bar_layout)?.removeOnOffsetChangedListener(offsetListener)
            findViewById<AppBarLayout>(R.id.app_bar_layout)?.addOnOffsetChangedListener(offsetListener)
        } else {
            findViewById<AppBarLayout>(R.id.app_bar_layout)?.removeOnOffsetChangedListener(offsetListener)
        }
    }

    /**
     * Wires the player controls once, from initViews: gestures on the live container (not in VR
     * rooms), play and pause, both seek bars, full screen, resolution, the danmaku toggle, both
     * cast buttons, share, bar toggling, the clip panel and the vote button. Handlers read
     * zhiboData and the players when they are clicked, so they act on whatever room has loaded by
     * then.
     */
    private fun initPlayerListeners() {
        if (!zhiboData.isVr) {

            findViewById<GestureTopFrameLayout>(R.id.fl_container).setGesturePlayerListener(object : GestureTopFrameLayout.GesturePlayerListener{
                override fun getPosition(): Int {
                    // The seek bar holds milliseconds and the gesture layer works in seconds, so
                    // 65000 is reported as 65.
                    return findViewById<SeekBar>(R.id.progress).progress  /1000
                }

                override fun onSeekEnd(position: Int) {
                   // Gesture seeks only take effect when mediaType is 4; for other types they are
                   // ignored.
                   if (mediaType == 4){
                       VideoPlayer.instance.seekTo(position)
                       // This pairs with isSeeking = true from the drag start, so progress
                       // updates resume after a gesture seek.
                       WeakHandler().postDelayed({
                           isSeeking = false
                       },500)

                   }
                }

                override fun onSingleTap(e: MotionEvent?) {
                    findViewById<TXCloudVideoView>(R.id.video_view)?.performClick()
                }

                override fun onDown(e: MotionEvent?) {
                    // only a quick repeated tap toggles playback
                    if (beFastClick()) {
                        VideoPlayer.instance
                            .togglePlay(findViewById<ImageView>(R.id.playStatus))
                    }
                }

            })
        }

        findViewById<ImageView>(R.id.playStatus).setOnClickListener {
            // While a cast session is showing (ll_dlnaing visible), the button controls the remote
            // device instead of the local players.
            if(findViewById<LinearLayout>(R.id.ll_dlnaing)?.visibility == View.VISIBLE){
                dlnaViewModel.togglePlayback(it)
                return@setOnClickListener
            }


            // The VR and live players are checked independently, and in a given room normally only
            // one of them exists.
            mediaPlayer?.let {
                if (it.isPlaying()) {
                    findViewById<ImageView>(R.id.playStatus).isSelected = false
                    pausePlayers()
                } else {
                    findViewById<ImageView>(R.id.playStatus).isSelected = true
                    resumePlayback()
                }
            }

            livePlayer?.let{
                // Tracks the state the player is about to enter, which is the opposite of
                // isPlaying.
                trackPlayState( !it.isPlaying, false )
                if(it.isPlaying){
                findViewById<ImageView>(R.id.playStatus).isSelected = false
                    pausePlayers()
                }else{
                findViewById<ImageView>(R.id.playStatus).isSelected = true
                    resumePlayback()
                }
            }
        }

        findViewById<SeekBar>(R.id.progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is in milliseconds, so the label shows progress / 1000 seconds,
                // formatted by UiHelper.
                findViewById<TextView>(R.id.playDuration).text= UiHelper.formatTime(progress / 1000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            // A cast session gets the position as a formatted duration. The live player seeks in
            // seconds and the VR player in milliseconds, so 65000 becomes seek(65) and
            // seekTo(65000).
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (findViewById<LinearLayout>(R.id.ll_dlnaing)?.visibility == View.VISIBLE){
                    dlnaViewModel.seekTo(UiHelper.formatDuration(seekBar.progress))
                }

                livePlayer?.seek(seekBar.progress /1000)
                mediaPlayer?.seekTo(seekBar.progress /1L)
                // isSeeking stays set for 500 ms after the drag ends, and progress callbacks in
                // that window are skipped.
                seekBar.postDelayed({
                    isSeeking = false
                }, 500)

                // A seek moves away from the end, so the preview-end overlay is hidden.
                findViewById<LinearLayout>(R.id.ll_preview_end)?.isVisible = false
            }
        })

        findViewById<ImageView>(R.id.iv_fullscreen).setOnClickListener {
            // zhiboData must be loaded before full screen can open, and a fast repeat click is
            // dropped.
            if (beFastClick() || !::zhiboData.isInitialized) return@setOnClickListener
            // In a VR room the player is paused and its view is moved out of this layout into
            // VideoPlayer.instance, so the full-screen screen can show it. resumePlayback adds
            // VideoPlayer.instance.container back when isUvReady is set.
            if (zhiboData.isVr && mediaPlayer != null) {
                mediaPlayer?.pause()
                VideoPlayer.instance.uvPlayer = mediaPlayer
                findViewById<GestureTopFrameLayout>(R.id.fl_container).removeView(findViewById<RelativeLayout>(R.id.rl_vr_PlayView))
                VideoPlayer.instance.uvContainer = findViewById<RelativeLayout>(R.id.rl_vr_PlayView)
            }
            // The live player goes over as player1 with the current url as a backup. live is false
            // only for status 3 and null otherwise.
            FullScreenPlayerActivity.start(this, zhiboData.title ?: "",player = null,player1 = livePlayer,videoid = zhiboData.id.toString(),backupUrl = currentUrl,selectors = selectorItems, shareUrl = zhiboData.share_url,
                shareContent = zhiboData.desc, shareImage = zhiboData.image,live = if ( TextUtils.equals(zhiboData.status.toString(),"3")) false  else null ,liked = zhiboData.booleanLove,collected = zhiboData.booleanfave, portrait = zhiboData.isVerticalVideo, bundle =pageTracker.toBundle())
        }

        // The second tip button reports a playback error for this room.
        findViewById<TextView>(R.id.tipsBtn2).setOnClickListener {
            viewModel.reportError(zhiboData.id.toString())
        }
        findViewById<ImageView>(R.id.video_lock_icon).apply {
            visibility = View.GONE
        }
        findViewById<ImageView>(R.id.backImg)?.isVisible = false
        // 分辨率切换
        findViewById<TextView>(R.id.tv_more).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        findViewById<CheckAbleImageView>(R.id.img_resolution).setOnClickListener {

            if (beFastClick()) return@setOnClickListener

            // The dialog is created once with selectorItems. Picking an entry plays its mp4 url
            // through applyPlayUrl and updates the resolution icon.
            if (videoSelectorDialog == null) {
                videoSelectorDialog = VideoSelectorDialog(this) {
                    applyPlayUrl(it.mp4 ?: "")
                    it.notifyViewStatus(findViewById<CheckAbleImageView>(R.id.img_resolution))
                }
                videoSelectorDialog?.apply {
                    setPortrait()
                }?.setItems(selectorItems)
            }
            videoSelectorDialog?.show()
        }

        findViewById<ImageView>(R.id.img_danmu).apply {
            visibility = View.VISIBLE
            isSelected = false
        }
        // The selected state means danmaku are hidden. hide is called only on a prepared view,
        // while show is called either way.
        findViewById<ImageView>(R.id.img_danmu).setOnClickListener {
            findViewById<ImageView>(R.id.img_danmu).isSelected =
                !findViewById<ImageView>(R.id.img_danmu).isSelected
            if (findViewById<ImageView>(R.id.img_danmu).isSelected) {
                findViewById<DanmakuView?>(R.id.danmaku_view)?.apply {
                    if (isPrepared) hide()
                }
            } else {
                findViewById<DanmakuView?>(R.id.danmaku_view)?.show()
            }
        }


        findViewById<ImageView>(R.id.img_dlna).setOnClickListener {

            if (beFastClick()) return@setOnClickListener
            // tv_fun_definition is shown on the cast panel only when the resolution button is
            // visible.
            findViewById<TextView>(R.id.tv_fun_definition)?.isVisible = findViewById<CheckAbleImageView>(R.id.img_resolution).visibility == View.VISIBLE

            // With a cast session open the button lists devices for the current url. Otherwise it
            // opens the cast player with the url, the seek bar max in milliseconds, the title and
            // the room key.
            if(findViewById<LinearLayout>(R.id.ll_dlnaing)?.visibility == View.VISIBLE){
                dlnaViewModel.showDevices(currentUrl)
            }else{
                dlnaViewModel.openPlayer(this,currentUrl,findViewById<SeekBar>(R.id.progress).max,zhiboData.title ?: "",channelKey,pxToDp(258))
            }
        }
        findViewById<ImageView>(R.id.img_dlna2).setOnClickListener {

            if (beFastClick()) return@setOnClickListener

            if(findViewById<LinearLayout>(R.id.ll_dlnaing)?.visibility == View.VISIBLE){
                // This second cast button serves the VOD panel, so it uses playUrl and
                // seek_progress2 instead of currentUrl and progress.
                dlnaViewModel.showDevices(playUrl ?: "")
            }else{
                dlnaViewModel.openPlayer(this,playUrl ?: "",findViewById<SeekBar>(R.id.seek_progress2).max,zhiboData.title ?: "",channelKey,pxToDp(258))
            }
        }

        findViewById<ImageView>(R.id.img_more).setOnClickListener {
            onShareClick()
        }


        // Needs a clip url. VideoPlayer.instance is reset before the clip player is passed to the
        // full-screen screen with the clip url as backup.
        findViewById<ImageView>(R.id.iv_fullscreen2).setOnClickListener {
            if (beFastClick() || TextUtils.isEmpty(playUrl)) return@setOnClickListener
            VideoPlayer.instance.reset()
            FullScreenPlayerActivity.start(this, coverUrl ?: "",player = vodPlayer,player1 = null,videoid = zhiboData.id.toString(),backupUrl = playUrl, liked = zhiboData.booleanLove,collected = zhiboData.booleanfave, portrait = false, bundle =pageTracker.toBundle())
        }

        findViewById<PageBottomBar>(R.id.pager_bottom).setOnViewClickListener(this)

        // A tap on the live view flips the bars, using fl_bottom's visibility as the current
        // state.
        findViewById<TXCloudVideoView>(R.id.video_view)?.setOnClickListener {
            setBarsVisible(findViewById<LinearLayout>(R.id.fl_bottom).visibility != View.VISIBLE)
        }
        // Bars start hidden until the first tap or room load.
        setBarsVisible(false)

        // Closes the clip panel and clears the clip url and title. If the message poll is on,
        // which happens only for a live room, it reloads the room and page 1 of the comments and
        // expands the app bar. It then resumes the main player.
        findViewById<TextView>(R.id.tv_back_live).setOnClickListener {
            if (beFastClick())return@setOnClickListener
            findViewById<ProportionFrameLayout>(R.id.fl_player).visibility = View.GONE
            findViewById<TextView>(R.id.tv_back_live).visibility = View.GONE
            coverUrl = null
            playUrl = null
            vodPlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view2)?.onPause()
            if(isAutoRefreshOn){
                refreshLive(false,1)
                findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(true,true)
            }
            resumePlayback()
        }

        findViewById<TXCloudVideoView>(R.id.video_view2)?.setOnClickListener {
            setSecondBarsVisible(!findViewById<LinearLayout>(R.id.fl_bottom2).isVisible)
        }
        // Toggles the clip player and its view together and keeps the button's selected state in
        // step.
        findViewById<ImageView>(R.id.playStatus2).setOnClickListener {
            vodPlayer?.let {
                if (it.isPlaying) {
                    findViewById<ImageView>(R.id.playStatus2).isSelected = false
                    it.pause()
                    findViewById<TXCloudVideoView>(R.id.video_view2)?.onPause()
                } else {
                    findViewById<ImageView>(R.id.playStatus2).isSelected = true
                    it.resume()
                    findViewById<TXCloudVideoView>(R.id.video_view2)?.onResume()
                }
            }

        }
        // This closes the VOD panel like tv_back_live does, but it leaves coverUrl and playUrl set
        // and skips the live refresh.
        findViewById<ProportionFrameLayout>(R.id.fl_player).setOnClickListener {
            it.visibility = View.GONE
            vodPlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view2)?.onPause()
            resumePlayback()
        }

        // Shows the clip position as minutes and seconds. For example, 125000 ms is 125 s, which
        // shows as "02:05".
        findViewById<SeekBar>(R.id.seek_progress2).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(R.id.playDuration2)?.run{
                    val totalSeconds = progress / 1000
                    this.text= String.format("%02" +
                            "d:%02d",totalSeconds / 60, totalSeconds % 60)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            // The clip player seeks in seconds, and the 500 ms hold on isSeeking stops
            // VodEventListener from moving the thumb back.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                vodPlayer?.seek(seekBar.progress /1000)
                seekBar.postDelayed({
                    isSeeking = false
                }, 500)
            }
        })

        // The text label forwards to the resolution button, so both open the same dialog.
        findViewById<TextView>(R.id.tv_fun_definition)?.setOnClickListener {
            findViewById<CheckAbleImageView>(R.id.img_resolution).performClick()
        }


        // Ends the cast session. The playingLiveData observer then resumes local playback.
        findViewById<ImageView>(R.id.img_fun_shutdown)?.setOnClickListener {
            dlnaViewModel.stopPlayback()
        }

        findViewById<TextView>(R.id.tv_fun_devices)?.setOnClickListener {
            dlnaViewModel.showDevices()
        }


        // The vote button starts hidden. vote must have been set by the voteInfo observer before
        // the first tap, because the popup is built from vote!!.isPk.
        findViewById<LinearLayout>(R.id.fl_pk).apply {
            visibility = View.GONE
            setOnClickListener {
                if (beFastClick())return@setOnClickListener
                if (popupDialog == null ) {
                    popupDialog = ZhiboVotePopup(this@ZhiboActivityXMix, vote!!.isPk)
                    popupDialog?.setListener(object : TipsDialog.Callback<ZhiboVoteEntity.Vote> {
                        override fun onEnsure(entity: ZhiboVoteEntity.Vote?) {
                            if (beFastClick())return
                            entity?.let {
                                // Submits the chosen option under the room key with the room's
                                // voteid. The voteId observer then reloads the vote.
                                viewModel.submitVote(channelKey, vote!!.isPk, entity.mul_id ?: "",zhiboData.voteid)
                            }
                        }

                        override fun onCancel(entity: ZhiboVoteEntity.Vote?) {
                        }
                    })
                    popupDialog?.bindEntity(vote)
                }
                // The popup opens 60 above the button's bottom edge as pxToDp computes it.
                popupDialog?.showAsDropDown(findViewById<LinearLayout>(R.id.fl_pk), 0, -pxToDp(60))
            }
        }
        }

    /**
     * The same five-second auto-hide is used by setSecondBarsVisible for the fl_bottom2 and fl_heade2
     * bars.
     */
    private fun setBarsVisible(show: Boolean) {
        findViewById<LinearLayout>(R.id.fl_bottom)?.let { it.isVisible = show }
        findViewById<LinearLayout>(R.id.fl_heade)?.let { it.isVisible = show }
        // Clearing the handler cancels the earlier auto-hide, so each show restarts the five
        // seconds. A tap at 0 s and another at 3 s hides the bars at 8 s.
        barTimer.removeCallbacksAndMessages(null)
        // Shown bars hide themselves again after five seconds
        if (show) { barTimer.postDelayed({ setBarsVisible(false) }, 5000L) }
    }

    /**
     * Has its own handler, so showing or hiding the clip bars never cancels the main bars' timer.
     */
    private fun setSecondBarsVisible(show: Boolean) {
        findViewById<LinearLayout>(R.id.fl_bottom2)?.let { it.isVisible = show }
        findViewById<LinearLayout>(R.id.fl_heade2)?.let { it.isVisible = show }
        secondBarTimer.removeCallbacksAndMessages(null)
        if (show) { secondBarTimer.postDelayed({ setSecondBarsVisible(false) }, 5000L) }
    }

    /**
     * Pausing a view that is not prepared is skipped, so this is harmless before setupDanmaku has
     * run.
     */
    private fun pauseDanmakuIfRunning() {
        findViewById<DanmakuView>(R.id.danmaku_view)?.let { if (it.isPrepared) { it.pause() } }
    }

    /**
     * Works in two passes. With no drawInfo it only requests the draw, and the drawInfo observer
     * stores the result and calls back here. The dialog is then created once and shown. Later
     * calls reuse it without drawing the first result again. Login and a draw that needDraw
     * accepts are required.
     */
    private fun showDrawDialog() {
        if (ensureLogin(this)) {
            if (::zhiboData.isInitialized) {
                if (zhiboData.needDraw()) {
                    if (drawInfo == null) {
                        zhiboViewModel.loadDrawInfo(zhiboData.draw_id)
                    } else {
                        if (!::drawDialog.isInitialized) {
                            drawDialog = DrawDialog.create(this)
                            drawDialog.setListener(object : DrawDialog.DrawActionListener {
                                override fun onDrawRequested() {
                                    zhiboViewModel.tryDraw(zhiboData.draw_id)
                                }

                                override fun onMoreRequested() {
                                    // Each "more" request passes the next drawUsersPage value, so
                                    // it works as a running page counter for draw users.
                                    drawUsersPage++
                                    zhiboViewModel.loadDrawUsers(zhiboData.draw_id, drawUsersPage)
                                }
                            })
                            // The first result is drawn only when the dialog is created. Prize
                            // results arrive later through tryDrawInfo.
                            drawDialog.showDrawResult(drawInfo)
                        }
                        drawDialog.show()
                    }
                }
            }
        }
    }

    /**
     * An empty goods list only triggers a load of page goodsPage, and the user must tap again to
     * open the dialog.
     */
    private fun showGoodsDialog() {
        if (ensureLogin(this)) {
            if (::zhiboData.isInitialized) {
                if (zhiboData.is_goods > 0) {
                    if (goodsList.isEmpty()) {
                        goodsPage = 1
                        zhiboViewModel.loadGoodsList(zhiboData.id, goodsPage)
                        return
                    }
                    // The dialog shares goodsList, which the goodsList observer fills. Pull to
                    // refresh goes back to page 1 and restarts polling, and load-more asks for the
                    // next page.
                    if (!::zhiboGoodsDialog.isInitialized) {
                        zhiboGoodsDialog = ZhiboGoodsDialog(
                            this,
                            goodsList,
                            OnRefreshListener {
                                goodsPage = 1
                                zhiboViewModel.startGoodsPolling(zhiboData.id)
                                zhiboViewModel.loadGoodsList(zhiboData.id, goodsPage)
                            },
                            OnLoadMoreListener {
                                goodsPage++
                                zhiboViewModel.loadGoodsList(zhiboData.id, goodsPage)
                            }
                        )
                    }
                    // Scrolls to the current goods item, or passes -1 when goodsInfo has not
                    // delivered one.
                    zhiboGoodsDialog.showAt(goods?.id ?: -1)
                }
            }
        }
    }

    /**
     * Pops the current goods card next to the shop button and does nothing until goodsInfo has
     * delivered an item. Tapping the card opens the goods dialog and closes the card. The popup is
     * created once and rebound on every call.
     */
    private fun showGoodsCard() {
        val item = goods ?: return
        if (null == actionDialog) {
            actionDialog = GoodsCardPopup(this, View.OnClickListener { view ->
                com.bytedance.applog.tracker.Tracker.onClick(view)
                showGoodsDialog()
                actionDialog?.dismiss()
            })
        }
        actionDialog?.bind(item)
        actionDialog?.showAsDropDown(findViewById<ImageView>(R.id.img_shop), -pxToDp(62), -pxToDp(186))
    }

    /**
     * This builds the dialog, binds the envelope info and shows it. A red_id of 0 or less means the
     * stream has no envelope.
     */
    private fun showRedEnvelope() {
        if (ensureLogin(this)) {
            if (::zhiboData.isInitialized) {
                if (zhiboData.red_id > 0) {
                    // The first pass only loads the info. The redEnvelopeInfo observer stores it
                    // and calls back here to show the dialog.
                    if (redEnvelopeInfo == null) {
                        zhiboViewModel.loadRedEnvelopeInfo(zhiboData.id, zhiboData.red_id)
                        return
                    }
                    // The dialog is created once, and its button claims the envelope for this room
                    // and red_id.
                    if (!::redEnvelopeGetDialog.isInitialized) {
                        redEnvelopeGetDialog = RedEnvelopeGetDialog(this, View.OnClickListener { view ->
                            com.bytedance.applog.tracker.Tracker.onClick(view)
                            zhiboViewModel.claimRedEnvelope(zhiboData.id, zhiboData.red_id)
                        })
                    }
                    // Rebinding on every call lets the list from redItemList appear when the
                    // dialog is opened again.
                    redEnvelopeGetDialog.bindEnvelopeInfo(redEnvelopeInfo!!)
                    redEnvelopeGetDialog.show()
                }
            }
        }
    }

    /**
     * Pops animImg in and out. It grows from 20% scale and transparent to full size over 1000 ms
     * with a bounce, waits duration ms, then shrinks back to 20% while fading out over 1000 ms and
     * is hidden. With duration 400 the whole cycle takes 2400 ms. Every step first checks that the
     * activity is not finishing or destroyed.
     */
    private fun animateImage(scaleSmallToLarge: Boolean, duration: Int) {
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1f)
        val alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1f)
        val animatorSet = ObjectAnimator.ofPropertyValuesHolder(findViewById<ImageView>(R.id.animImg), scaleX, scaleY, alpha)
        animatorSet.duration = 1000
        animatorSet.interpolator = BounceInterpolator()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (!isFinishing && !isDestroyed) {
                    // After the given delay, shrink and fade the image out again
                    findViewById<ImageView>(R.id.animImg).postDelayed({
                        if (!isFinishing && !isDestroyed) {
                            // The second animation starts from the image's current values, so it
                            // continues smoothly from wherever the first one ended.
                            val scaleX = PropertyValuesHolder.ofFloat("scaleX", findViewById<ImageView>(R.id.animImg).scaleX, 0.2f)
                            val scaleY = PropertyValuesHolder.ofFloat("scaleY", findViewById<ImageView>(R.id.animImg).scaleY, 0.2f)
                            val alpha = PropertyValuesHolder.ofFloat("alpha", findViewById<ImageView>(R.id.animImg).alpha, 0f)
                            val animator = ObjectAnimator.ofPropertyValuesHolder(findViewById<ImageView>(R.id.animImg), scaleX, scaleY, alpha)
                            animator.duration = 1000
                            animator.start()
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    findViewById<ImageView>(R.id.animImg).visibility = View.GONE
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationStart(animation: Animator) {}
                            })
                        }
                    }, duration.toLong())
                }
            }
        })

        if (!isFinishing && !isDestroyed) {
            animatorSet.start()
        }
    }

    /**
     * Switches the main player to url. It stores url in currentUrl even when empty, derives
     * mediaType from the scheme and extension, and stops the previous stream. It then shows the
     * first-time tip dialog, shows the tips with a play button, or starts playback. It is
     * synchronized on the activity.
     */
    @Synchronized
    private fun applyPlayUrl(url: String) {
        currentUrl = url
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Checks run in order. For example, an https url containing .flv is FLV, one containing
        // .mp4 but not .flv is MP4, and anything else (such as .m3u8) falls back to HLS.
        if (url.startsWith("rtmp://")) {
            mediaType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP
        } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) {
            mediaType = TXLivePlayer.PLAY_TYPE_LIVE_FLV
        } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".mp4")) {
            mediaType = TXLivePlayer.PLAY_TYPE_VOD_MP4
        } else {
            mediaType = TXLivePlayer.PLAY_TYPE_VOD_HLS
        }
        val placeHolder = findViewById<ImageView>(R.id.vw_image)
        placeHolder.visibility = View.VISIBLE

        val tipsTv = findViewById<TextView>(R.id.tipsTv)
        tipsTv.visibility = View.GONE

        val startPlay = findViewById<ImageView>(R.id.playStatus)
        startPlay.isSelected = false //重置当前播放状态
        // VR rooms get a new UVMediaPlayer for every url and release the old one. createEnv
        // initialises it and sets its source later.
        if (zhiboData.isVr) {
            mediaPlayer?.release()
            mediaPlayer = UVMediaPlayer(this, findViewById<RelativeLayout>(R.id.rl_vr_PlayView))
            mediaPlayer?.setToolbar(null, null, null)
        } else {
            // The live player is built once and reused for later urls, taking the shared one from
            // VideoPlayer.instance when it exists.
            if (livePlayer == null) {
                var player = VideoPlayer.instance.livePlayer
                if (player == null) {
                    player = TXLivePlayer(applicationContext)
                }
                player!!.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
                player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
                player.setPlayListener(this)
                player.setConfig(TXLivePlayConfig())
                player.setPlayerView(findViewById(R.id.video_view))
                livePlayer = player
            }
            // The old stream is stopped and the view paused before the new one starts, so a switch
            // never plays two streams.
            findViewById<TXCloudVideoView>(R.id.video_view)?.onPause()
            livePlayer?.stopPlay(true)
            livePlayer?.pause()
        }

        val needTips = SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false)
        val firstTime = SharedPrefsHelper.getInstance().getBoolean("pre_key_item_first_tip", true)
        // Tips appear only before the first progress event (autoPlayAllowed), off Wi-Fi, and while
        // neither the setting nor this session has allowed mobile data; otherwise playback starts.
        if (autoPlayAllowed && !NetworkUtils.isWifi(this) && !needTips && !VideoPlayer.instance.isAutoPlay) {
            VideoPlayer.instance.isControlsVisible = false
            // Confirming the first-time dialog clears pre_key_item_first_tip, so later rooms take
            // the tips branch below instead.
            if (firstTime) {
                val dialog = TipsDialog<String>(this)
                dialog.setCallback(object : TipsDialog.Callback<String> {
                    override fun onEnsure(result: String?) {
                        SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", false)
                        UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), true)
                        livePlayer?.startPlay(url, mediaType)
                        if (zhiboData.isVr) {
                            VideoPlayer.instance.isControlsVisible = true
                            createEnv()
                        }
                    }

                    override fun onCancel(result: String?) {
                        val placeHolder = findViewById<ImageView>(R.id.vw_image)
                        placeHolder.visibility = View.VISIBLE
                        livePlayer?.pause()
                        mediaPlayer?.pause()
                    }
                })
                dialog.showWithButtons("当前为非WIFI网络，可在设置中关闭自动播放", "土豪随意", "暂停播放", "")
            } else if (!VideoPlayer.instance.isAutoPlay) {
                val placeHolder = findViewById<ImageView>(R.id.vw_image)
                placeHolder.visibility = View.GONE
                val startPlay = findViewById<ImageView>(R.id.playStatus)
                startPlay.isSelected = false

                // Shows the tips with a play button. Pressing it sets
                // VideoPlayer.instance.isAutoPlay, so later calls start directly, then starts this
                // url. The return leaves playback waiting for that tap.
                UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.NO_WIFI_CONNECTION, findViewById(R.id.tipsTv),
                        findViewById(R.id.ll_btns), findViewById(R.id.tipsBtn1), findViewById(R.id.tipsBtn2))
                findViewById<TextView>(R.id.tipsBtn1).setOnClickListener {
                    com.bytedance.applog.tracker.Tracker.onClick(it)
                    VideoPlayer.instance.isAutoPlay = true
                    UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, findViewById(R.id.tipsTv),
                            findViewById(R.id.ll_btns), findViewById(R.id.tipsBtn1), findViewById(R.id.tipsBtn2))
                    UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), true)
                    if (zhiboData.isVr) {
                        VideoPlayer.instance.isControlsVisible = true
                        createEnv()
                    }
                    livePlayer?.startPlay(url, mediaType)
                }
                return
            }
        } else {
            val placeHolder = findViewById<ImageView>(R.id.vw_image)
            placeHolder.visibility = View.GONE
            UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), true)
            // For mediaType 4 the preview-end overlay gets a listener that restarts the url from
            // the start and hides the overlay.
            if (mediaType == 4) {
                findViewById<LinearLayout>(R.id.ll_preview_end)?.setOnClickListener {
                    com.bytedance.applog.tracker.Tracker.onClick(it)
                    if (beFastClick()) {
                        return@setOnClickListener
                    }
                    livePlayer?.startPlay(url, mediaType)
                    it.visibility = View.GONE
                }
            }
            livePlayer?.startPlay(url, mediaType)
            val playStatusView = findViewById<ImageView>(R.id.playStatus)
            playStatusView.isSelected = true //当前正在播放
        }
    }

    /**
     * Reports a play or stop to BannerTracker with the duration in whole seconds taken from the
     * seek bar max. For example, a max of 125400 reports 125. Nothing is sent without a live
     * player, while the shared player is muted, or without the progress bar. ref is passed
     * through, and PLAY_EVT_PLAY_END passes true.
     */
    private fun trackPlayState(play: Boolean, ref: Boolean) {
        livePlayer?.let {
            if (true == VideoPlayer.instance.mute) {
                return
            }
            val progress = findViewById<SeekBar>(R.id.progress) ?: return
            val total = progress.max / 1000
            BannerTracker.trackPlay(play, zhiboData, ref, total)
        }
    }

    /**
     * Copies the like state, the love count, the favourite state and the comment count into the
     * bottom bar's BaseDetail and binds it again. The bar's existing detail is reused, so fields
     * not set here survive. The collect and like observers call this after they flip their flags.
     */
    private fun initPlayerView() {
        if (!this::zhiboData.isInitialized) {
            return
        }
        val bar = findViewById<PageBottomBar>(R.id.pager_bottom)
        var detail = bar.getmBaseDetail()
        if (detail == null) {
            detail = BaseDetail()
        }
        val pageBottomBar = findViewById<PageBottomBar>(R.id.pager_bottom)
        detail.is_love = zhiboData.is_love
        detail.loves = zhiboData.loves
        detail.is_faved = zhiboData.is_faved
        detail.comments = zhiboData.comments
        detail.isDeepBg = if (zhiboData.is_im) zhiboData.isImColorInDeep else false
        pageBottomBar.bindDetail(detail)
    }

    /**
     * Passes reward events on to the ViewModel unchanged.
     */
    fun forwardRewardEvent(event: RewardEvent?) {
        viewModel.onRewardEvent(event);
    }

    /**
     * Opens the comment dialog as a reply to reComment. Login comes first. The dialog is created
     * even when reComment is null, but nothing is shown then. Submitting posts through
     * viewModel.addComment with the chosen reply id, and the commentResult observer then reloads
     * page 1.
     */
    fun showCommentDialog(reComment: Comment?) {
        if (!ensureLogin(this)) {
            return
        }
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this)
        }
        if (reComment == null) {
            return
        }
        commentDialog?.replyToUserWithName(zhiboData.id.toLong(), reComment.id.toLong(), reComment.user.name, Integer.parseInt("6"), LoginSession.getInstance().user.id.toInt())
        commentDialog?.setCommentListener(object : CommentDialog.CommentSubmitListener {
            override fun onSubmit(comment: String, replyId: Long) {
                viewModel.addComment(zhiboData.id.toString(), comment, replyId, zhiboData.noneId)
            }
        })
        commentDialog?.show()
    }

    /**
     * The next onDownloadClick finds no list and loads page 1 again.
     */
    fun clearCommentList() {
        commentList = null
    }

    //点赞
    override fun onLoveClick() {
        // Without room data or login, the pending taps are dropped and nothing is sent.
        if (!this::zhiboData.isInitialized || !ensureLogin(this)) {
            tapCount = 0
            return
        }
        BannerTracker.trackLove(zhiboData);
        // Only the first tap of a burst on a room not yet liked marks it liked and sends a like
        // request. Later taps in the burst only add to the count.
        if (tapCount == 0 && zhiboData.is_love == 0) {
            findViewById<PageBottomBar>(R.id.pager_bottom).setLove(true)
            viewModel.likeItem(zhiboData.id.toString(), "6")
        }
        // The bar shows stored loves plus the pending taps. For example, 10 loves and 3 taps shows
        // 13.
        tapCount++
        findViewById<PageBottomBar>(R.id.pager_bottom).setLovesCount((zhiboData.loves + tapCount).toLong())
        findViewById<HeartLayout>(R.id.heart_layout).addHeartImmediately()
        if (likeTimer == null) {
            likeTimer = WeakHandler()
        }
        // Each tap restarts the 3-second timer, so five taps a second apart send one addLikes(5),
        // three seconds after the last tap.
        likeTimer?.removeCallbacksAndMessages(null)
        likeTimer?.postDelayed(object : Runnable {
            override fun run() {
                viewModel.addLikes(zhiboData.id.toString(), tapCount)
                // Stored loves take in the sent taps before tapCount is cleared, so the bar's
                // total stays the same.
                zhiboData.loves = zhiboData.loves + tapCount
                tapCount = 0
                likeTimer?.removeCallbacksAndMessages(null)
            }
        }, 3000L)
    }

    /**
     * Requests a favourite toggle, sending the current state. The collectResult observer then
     * flips is_faved and rebinds the bottom bar.
     */
    override fun onFavoriteClick() {
        if (::zhiboData.isInitialized) {
            if (ensureLogin(this)) {
                BannerTracker.trackFavorite(zhiboData)
                // Tracking and the collect request run only when ensureLogin passes. It passes
                // whether the item is currently favourited (is_faved() == 1).
                zhiboViewModel.collectContent(zhiboData.is_faved == 1, zhiboData.id.toString())
            }
        }
    }

    /**
     * Opens the comment composer. Visitors who are not logged in may comment only when the room
     * allows it through isTouristComment, and otherwise go to the login screen. A reply target of
     * -1 means a new comment, and without login the room id fills the user-id slot.
     */
    override fun onCommentClick() {
        if (beFastClick()) {
            return
        }
        if (!(::zhiboData.isInitialized && zhiboData.isTouristComment) && !isLoggedIn()) {
            LoginActivityX.start(this)
            return
        }
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this)
        }
        commentDialog?.resetReplyTarget(
            zhiboData.id.toLong(),
            -1L, "6".toInt(),
            if (isLoggedIn()) LoginSession.getInstance().user.id.toInt() else zhiboData.id
        )
        commentDialog?.setCommentListener(object : CommentDialog.CommentSubmitListener {
            override fun onSubmit(
                content: String?,
                replayId: Long
            ) {
                // isLogin becomes true when an IM tab took the text. The text is posted as a
                // normal comment only when no ZhiboImFragment exists.
                var isLogin = false
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is ZhiboImFragment) {
                        isLogin = true
                        fragment.sendMessage(content)
                    }

                }
                if (!isLogin) {
                    zhiboViewModel.addComment(
                        zhiboData.id.toString(),
                        content ?: "",
                        replayId,
                        zhiboData.noneId
                    );
                }
            }

        })
        commentDialog?.show()
    }

    //动态创建播放器实例调用
    override fun createEnv() {

        // VR setup runs only after isControlsVisible is set, which the tip-confirm paths of
        // applyPlayUrl do before they call this. When the full-screen screen has registered
        // uvCallback, the call is forwarded there. Otherwise the player is initialised once, its
        // listeners are wired and its source is set. Exceptions are only logged.
        if (!VideoPlayer.instance.isControlsVisible) {
            return
        }
        if (VideoPlayer.instance.uvCallback != null) {
            VideoPlayer.instance.uvCallback?.createEnv()
            return
        }
        try {
            if (null != mediaPlayer && !mediaPlayer!!.isInited) {
                mediaPlayer?.initPlayer()
            }
            // A tap on the VR view clicks video_view, which toggles the control bars.
            mediaPlayer?.setToolVisibleListener { scrAnchor ->
                if (beFastClick()) {
                    return@setToolVisibleListener
                }
                val view =
                    findViewById<TXCloudVideoView>(R.id.video_view)
                view?.performClick()
            }
            mediaPlayer?.setGyroEnabled(true)
            mediaPlayer?.setListener(eventListener)
            mediaPlayer?.setInfoListener(infoListener)
            // mediaType 4 plays as MP4 and anything else as M3U8, using the url that applyPlayUrl
            // stored.
            mediaPlayer?.setSource(
                if (mediaType == 4) UVMediaType.UVMEDIA_TYPE_MP4 else UVMediaType.UVMEDIA_TYPE_M3U8,
                currentUrl
            )
        } catch (e: Exception) {
            timber.log.Timber.e("utovr exception:" + e.message + " \ne")
        }

    }

    override fun obtainViewModel(): ZhiboViewModel {
        return zhiboViewModel
    }

    /**
     * Shows comments. A logged-in user in an IM room is taken to the first tab of type 2 and the
     * composer opens. Otherwise the comment popup appears, but only once commentList exists: the
     * first call loads page 1 and returns, and the observer does not open the popup, so a later
     * call shows it. The window dims to 60% and returns to full on dismiss.
     */
    override fun onDownloadClick() {
        if (!::zhiboData.isInitialized) return
        if (isLoggedIn() && zhiboData.is_im) {
            // Index of the first tab of type "2", or the tab count when there is none
            var position = 0
            // For example, tab types 1, 3, 2 give position 2, and with no type-2 tab the position
            // ends at the tab count.
            if (::mtabItems.isInitialized) for (mtabItem in mtabItems) {
                if (TextUtils.equals("2", mtabItem.type)) {
                    break
                }
                position++
            }
            findViewById<ViewPager>(R.id.pre_pager).currentItem = position
            onCommentClick()
            return
        }
        if (commentList == null) {
            commentPage = 1
            zhiboViewModel.loadComments(zhiboData.id.toString(), commentPage)
            return
        }
        if (popupWindow == null) {
            popupWindow = CommentPopupWindow(this)
            popupWindow?.setListener(object :
                CommentPopupWindow.CommentActionListener {
                override fun onSendClicked() {
                    this@ZhiboActivityXMix.onCommentClick()
                }

                override fun onLoadMore() {
                    // Later pages are requested with channelKey, which equals zhiboData.id after a
                    // load. The observer appends them because commentPage is above 1.
                    commentPage += 1
                    zhiboViewModel.loadComments(channelKey, commentPage)
                }

                override fun onCommentClick(comment: Comment?) {
                    showCommentDialog(comment)
                }

                override fun onLikeClicked(position: Int, contentId: Int) {
                    // Likes the comment by its id, and the likeResult observer toggles that
                    // position in the popup.
                    zhiboViewModel.likeItem(contentId.toString(), "3", position)
                }

            })
            popupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    setWindowAlpha(1f)
                }

            })
            // Comments are set only when the popup is created. Later changes arrive through the
            // commentList observer while it is showing.
            popupWindow?.setComments(commentList)
        }
        if (findViewById<PageBottomBar>(R.id.pager_bottom) != null && !isFinishing) {
            popupWindow?.showAtLocation(
                findViewById<PageBottomBar>(
                    R.id.pager_bottom
                ), Gravity.BOTTOM, 0, 0
            )
        }
        setWindowAlpha(0.6f)
    }

    /**
     * Relaunches this screen with the same channel and data, passing value_2 as false. The
     * position comes back through "reCreateDataPos" into pendingTabPosition.
     */
    fun restartWithPosition(position: Int) {
        val bundle = Bundle()
        bundle.putString("value_1", channelKey)
        bundle.putBoolean("value_2", false)
        bundle.putSerializable("value_3", zhiboData)
        bundle.putInt("reCreateDataPos", position)
        // Finishing after starting the new instance leaves only the relaunched screen, which runs
        // loadData with value_2 false and so fetches the room again.
        startActivity(Intent(this, ZhiboActivityXMix::class.java).apply {
            putExtras(bundle)
        })
        overridePendingTransition(R.anim.anim_page_enter, R.anim.anim_page_stay)
        finish()
    }

    /**
     * Fragment factory for TabPagerAdapter. The tab type picks the fragment. Each fragment gets
     * the room key (except type 6) and card_color where used. Type 2 gives the IM chat for a
     * logged-in user in an IM room and the comment list otherwise. Type 6 gives the activity web
     * page when the room has one, and unknown types get TvFragment.
     */
    override fun getContent(pos: Int): Fragment {
        when (mtabItems[pos].type) {
            "1" -> {
                return LiveCountdownFragment().apply {
                    arguments = Bundle().apply {
                        putLong("value_1", zhiboData.live_time.toLong())
                        putString(
                            "value_2",
                            zhiboData.addon?.filter { it.isShow }?.get(pos)?.content
                        )
                        putInt("value_3", zhiboData.status)
                        putString("extra_id", channelKey)
                        putBoolean("extra_type", zhiboData.isappo==1)
                        putString("extra_stringinfo", zhiboData.title)
                        putString("card_color", zhiboData.card_color)
                        putBoolean("is_show_time", zhiboData.is_show_time == 1)
                    }
                }
            }
            "2" -> {
                return when {
                    // The chat background is im_bg_image, and card_color when that is empty.
                    zhiboData.is_im && isLoggedIn() -> {
                        ZhiboImFragment().apply {
                            arguments = Bundle().apply {
                                putString("value_1", channelKey)
                                putString("value_2", zhiboData.room_id)
                                putString(
                                    "value_3", if (TextUtils.isEmpty(zhiboData.im_bg_image)) {
                                        zhiboData.card_color
                                    } else {
                                        zhiboData.im_bg_image
                                    }
                                )
                                putString("text_color", zhiboData.text_color)
                                putBoolean("deepColor", zhiboData.isImColorInDeep)
                            }
                        }
                    }
                    else -> {
                        CommentFragment().apply {
                            arguments = Bundle().apply {
                                putString("value_1", channelKey)
                                putString("card_color", zhiboData.card_color)
                            }
                        }
                    }
                }

            }
            "3" -> {
                return ZhiboVideoListFragment().apply {
                    arguments = Bundle().apply {
                        putString("value_1", channelKey)
                        putString("card_color", zhiboData.card_color)
                    }
                }
            }
            "4" -> {
                return ZhiboHostFragment().apply {
                    arguments = Bundle().apply {
                        putString("value_1", channelKey)
                        putInt("value_2", zhiboData.maxId)
                        putString("card_color", zhiboData.card_color)
                    }
                }
            }
            "5" -> {
                return ZhiboVoteFragment().apply {
                    arguments = Bundle().apply {
                        putString("value_1", channelKey)
                        putParcelable("value_2", vote)
                        putInt("value_3", zhiboData.voteid)
                        putString("card_color", zhiboData.card_color)
                    }
                }
            }
            "6" -> {
                return if (zhiboData.hasActive()) {
                    WebPageFragment.newInstanceWithFlag(zhiboData.activity?.url, true)
                } else {
                    TvFragment()
                }
            }
            else -> return TvFragment()
        }
    }

    /**
     * zhiboData is first assigned here from the value_3 extra, which must hold a ZhiboRspentity.
     * The key, the loaded flag and the restore tab are read at the same time. Rooms with seats use
     * the landscape layout even when the video is vertical.
     */
    override fun getContentViewId(): Int {
        channelKey = intent.getStringExtra("value_1") ?: ""
        dataLoaded = intent.getBooleanExtra("value_2", false)
        pendingTabPosition = intent.getIntExtra("reCreateDataPos", 0)
        zhiboData = intent.getSerializableExtra("value_3") as ZhiboRspentity
        return when {
            !zhiboData.seat.isNullOrEmpty() -> {
                R.layout.activity_zhibo_x_landscape
            }
            zhiboData.isVerticalVideo -> {
                R.layout.activity_zhibo_x_vertical
            }
            else -> {
                R.layout.activity_zhibo_x_landscape
            }
        }
    }

    /**
     * Pauses the VR and live players, the live view and the danmaku. The clip player is left
     * alone.
     */
    fun pausePlayers() {
        mediaPlayer?.pause()
        livePlayer?.pause()
        findViewById<TXCloudVideoView>(R.id.video_view)?.onPause()
        pauseDanmakuIfRunning()
    }

    /**
     * Registers the LiveData observers and the cast callback. The zhiboInfo observer drives setup,
     * and the others update individual parts of the screen.
     */
    override fun initObserve() {
        super.initObserve()

        // Shows or hides the draw button and keeps the room's draw_id in step with the latest
        // message.
        observeLiveData(zhiboViewModel.pendingNewsMsg) {
            findViewById<ImageView>(R.id.img_draw).visibility = if (it.isShowDraw) View.VISIBLE else View.INVISIBLE
            zhiboData.draw_id = it.draw_id.toInt()
        }


        observeLiveData(zhiboViewModel.newsMsg) {
            findViewById<ImageView>(R.id.img_draw).visibility = if (it.isShowDraw) View.VISIBLE else View.INVISIBLE
            // The empty NewsMsg that clears a poll without news carries no draw id: the room's stays.
            zhiboData.draw_id = it.draw_id?.toInt() ?: zhiboData.draw_id
            supportFragmentManager.fragments.forEach { fm ->
                if (fm is ZhiboHostFragment) {
                    fm.showNewMsg(it)
                }
            }
        }

        // dlna
        dlnaViewModel.setCallback(object : DlnaViewModel.PlaybackCallback {
            // While casting, the local cover and video are hidden and the local players paused,
            // and they resume when casting stops. runOnUiThread makes the view changes happen on
            // the main thread whichever thread calls back.
            override fun onPlayStateChanged(isPlaying: Boolean) {
                runOnUiThread {
                    findViewById<LinearLayout>(R.id.ll_dlnaing)?.isVisible = isPlaying
                    // 播放时隐藏图片和视频
                    findViewById<ImageView>(R.id.vw_image)?.isVisible = !isPlaying
                    findViewById<View>(R.id.video_view)?.isVisible = !isPlaying

                    if (isPlaying) {
                        pausePlayers()
                    } else {
                        resumePlayback()
                    }
                }
            }

            override fun onDeviceNameChanged(name: String) {
                runOnUiThread {
                    findViewById<TextView>(R.id.tv_device_name)?.text = name
                }
            }
        })
        // playingLiveData applies the same switch as the callback above, so either source keeps
        // the views consistent.
        observeLiveData(dlnaViewModel.playingLiveData) { isPlaying ->
            runOnUiThread {
                findViewById<LinearLayout>(R.id.ll_dlnaing)?.isVisible = isPlaying
                findViewById<ImageView>(R.id.vw_image)?.isVisible = !isPlaying
                findViewById<View>(R.id.video_view)?.isVisible = !isPlaying
                if (isPlaying) {
                    pausePlayers()
                } else {
                    resumePlayback()
                }
            }
        }

        observeLiveData(dlnaViewModel.deviceNameLiveData) { deviceName ->
            runOnUiThread {
                findViewById<TextView>(R.id.tv_device_name)?.text = deviceName
            }
        }


        // Only a vote that has data replaces the stored one, and an open vote popup is rebound to
        // it.
        observeLiveData(zhiboViewModel.voteInfo) {
            it?.let {
                if (it.hasData()){
                    vote = it
                    if (popupDialog != null && popupDialog!!.isShowing) {
                        popupDialog!!.bindEntity(vote)
                    }
                }
            }
        }

        // A new vote id reloads the vote only when one is already known.
        observeLiveData(zhiboViewModel.voteId) {
            if (!TextUtils.isEmpty(it) && vote != null) {
                viewModel.loadLiveVote(channelKey, zhiboData.voteid)
            }
        }

        // A room that needs a code sends the user to ZhiboPreActivity and closes this screen.
        // Otherwise the room is loaded.
        observeLiveData(zhiboViewModel.needCode) {
            if (it) {
                ZhiboPreActivity.start(this, channelKey)
                finish()
            } else {
                viewModel.loadZhiboInfo(channelKey)
            }
        }

        // Seat definitions arrived, so selectorItems is rebuilt and the entry matching the playing
        // url is marked. The list is also stored on the selected seat so switching back restores
        // it. This expects seatItems to hold a selected seat.
        observeLiveData(zhiboViewModel.definitionList) {
            findViewById<CheckAbleImageView>(R.id.img_resolution).visibility = if (isNotEmpty(it)) View.VISIBLE else View.GONE

            findViewById<TextView>(R.id.tv_fun_definition)?.let { tv ->
                tv.isGone = false
            }

            selectorItems.clear()
            it?.forEach { definition ->
                selectorItems.add(SelectorEntity().apply {
                    text = definition.broadcast_tile ?: ""
                    mp4 = definition.sm_play_url
                    // The entry whose URL matches the current url is marked as selected.
                    selected = definition.sm_play_url == currentUrl
                })
            }
            val selects = seatItems.filter { it.selected }
            selects[0].setDefinition(selectorItems)
        }

        // After a comment is posted, page 1 is reloaded through the commentList observer and each
        // added CommentFragment refreshes.
        observeLiveData(zhiboViewModel.commentResult) {
            BannerTracker.trackComment(zhiboData)
            // Each comment list event resets commentPage to 1, reloads comments and refreshes
            // every added CommentFragment.
            commentPage = 1
            viewModel.loadComments(channelKey, commentPage)
            // 刷新 CommentFragment
            supportFragmentManager.fragments.forEach { fm ->
                if (fm is CommentFragment && fm.isAdded) {
                    fm.onRefresh()
                }
            }
        }



        // On page 1 only comments whose id is not in the held list go to the danmaku view. For
        // example, held ids 1, 2, 3 and new ids 2, 3, 4 send only 4, and a first load sends every
        // comment. Later pages send all their comments and are not kept in commentList.
        observeLiveData(zhiboViewModel.commentList) { data ->
            // Only comments not already shown go to the danmaku view
            val newComments = ArrayList<Comment>()
            if (commentPage == 1) {
                data.data.forEach { comment ->
                    if (commentList?.data.isNullOrEmpty()) {
                        newComments.add(comment)
                    } else {
                        var isChecking = true
                        commentList?.let {
                            // return@forEach ends only the current inner step. The flag records
                            // the match, so the comment is skipped.
                            it.data.forEach { rawComment ->
                                if (rawComment.id == comment.id) {
                                    isChecking = false
                                    return@forEach
                                }

                            }
                        }
                        if (isChecking) {
                            newComments.add(comment)
                        }
                    }
                }
                // The page-1 result replaces the held list and updates the comment count on the
                // bottom bar.
                commentList = data
                findViewById<PageBottomBar>(R.id.pager_bottom).setCommentCount(commentList?.total ?: 0L)
            } else {
                newComments.addAll(data.data)
            }

            // An open popup gets the whole list on page 1 and an appended page otherwise.
            if (popupWindow != null && popupWindow!!.isShowing) {
                if (commentPage == 1) {
                    popupWindow?.setComments(commentList)
                } else {
                    popupWindow?.appendComments(data)
                }
            }

            // Feeding starts 600 ms later on a worker thread that sends one comment at a time.
            findViewById<DanmakuView>(R.id.danmaku_view)?.postDelayed({
                addDanmakus(newComments)
            },600)
        }


        // A non-null room reveals the bars, finishes loading, builds the tabs and calls
        // updateViews. Null reports a load failure.
        observeLiveData(zhiboViewModel.zhiboInfo) {
            if (it != null) {
                showBars()
                loadingComplete(0)
                // A changed status makes getPlayUrl resolve the URL again for the new state.
                if (::zhiboData.isInitialized && zhiboData.status != it.status) currentUrl = ""
                zhiboData = it
                // The key becomes the loaded room's id, so later requests use it.
                channelKey = zhiboData.id.toString()
                zhiboData.addon?.let { setupTabs(it) }
                updateViews()
            } else {
                loadingComplete(1)
            }
        }


        // A collect result flips the favourite flag and rebinds the bottom bar.
        observeLiveData(zhiboViewModel.collectResult) {
            zhiboData.is_faved = if (zhiboData.is_faved == 0) 1 else 0
            initPlayerView()
        }

        // An Int of 0 or more is a comment position. It toggles that comment in the popup, reloads
        // the first CommentFragment and stops here. Any other value is a room like.
        observeLiveData(zhiboViewModel.likeResult) {
            if (it is Int && it >= 0) {
                popupWindow?.toggleLike(it)
                for (fm in supportFragmentManager.fragments) {
                    if (fm is CommentFragment) {
                        fm.autoLoad()
                        break
                    }
                }
                return@observeLiveData
            }
            zhiboData.is_love = if (zhiboData.is_love == 0) 1 else 0
            // Runs after the flip. For example, is_love 0 with 10 loves becomes is_love 1 with 11
            // loves, and an unlike goes back to 10.
            zhiboData.loves += if (zhiboData.is_love == 0) -1 else 1
            initPlayerView()
        }

        observeLiveData(zhiboViewModel.likeCount) {
            if (it !is Int) return@observeLiveData
            // Only the screen in front applies counts, so an instance left in the background does
            // not add hearts.
            if (this != AppManager.getAppManager().currentActivity) return@observeLiveData
            // The count only ever grows here. For example, loves 10 and an incoming 13 adds 3
            // hearts, stores 13, and the bar shows 13 + tapCount.
            if (it > zhiboData.loves) {
                findViewById<HeartLayout>(R.id.heart_layout).addHearts(it - zhiboData.loves)
                zhiboData.loves = it
                findViewById<PageBottomBar>(R.id.pager_bottom)?.setLovesCount((it + tapCount).toLong())
            }
        }

        // Stores the info, loads the envelope items, and runs showRedEnvelope again, which now
        // shows the dialog.
        observeLiveData(zhiboViewModel.redEnvelopeInfo) {
            redEnvelopeInfo = it
            viewModel.loadRedEnvelopes(zhiboData.id, zhiboData.red_id)
            showRedEnvelope()
        }


        // Items are stored only into existing info, and the dialog is refreshed only while it is
        // open.
        observeLiveData(zhiboViewModel.redItemList) {
            if (redEnvelopeInfo != null && it.isNotEmpty()) {
                redEnvelopeInfo?.list = it
                if (redEnvelopeGetDialog.isShowing) showRedEnvelope()
            }
        }

        // Stores the draw and runs showDrawDialog again, which now builds and shows the dialog.
        observeLiveData(zhiboViewModel.drawInfo) {
            drawInfo = it
            showDrawDialog()
        }
        observeLiveData(zhiboViewModel.tryDrawInfo) {
            drawDialog.showPrizeResult(it.is_win)
            // drawUsersPage is set to 1 before loadDrawUsers, and drawUserList later reads that same value.
            drawUsersPage = 1
            viewModel.loadDrawUsers(zhiboData.draw_id, drawUsersPage)
        }
        // The dialog receives the page that was requested, so it can tell a reset from an extra
        // page.
        observeLiveData(zhiboViewModel.drawUserList) {
            drawDialog.showDrawUsers(it, drawUsersPage)
        }
        // Each new goods item pops the card, and an open goods dialog scrolls to it.
        observeLiveData(zhiboViewModel.goodsInfo) {
            goods = it
            showGoodsCard()
            if (::zhiboGoodsDialog.isInitialized && zhiboGoodsDialog.isShowing && goods != null) {
                zhiboGoodsDialog.showAt(goods!!.id)
            }
        }
        // Page 1 replaces the list and other pages append to it. The dialog is told how many items
        // came so it can end its refresh or load-more.
        observeLiveData(zhiboViewModel.goodsList) {
            if (goodsPage == 1) {
                goodsList.clear()
            }
            goodsList.addAll(it)

            if (::zhiboGoodsDialog.isInitialized) {
                zhiboGoodsDialog.finishLoading(it.size)
            }

            // The card shows after a fresh first page, or after any page while the goods dialog is
            // open.
            if (goodsPage == 1 || ::zhiboGoodsDialog.isInitialized && zhiboGoodsDialog.isShowing) {
                showGoodsCard()
            }

        }
        // A non-empty gift image is loaded into animImg and animated in and out, and an empty one
        // hides it.
        observeLiveData(zhiboViewModel.giftImage) {
            if (TextUtils.isEmpty(it)) findViewById<ImageView>(R.id.animImg).visibility = View.GONE else {
                findViewById<ImageView>(R.id.animImg).visibility = View.VISIBLE
                me.jessyan.art.http.imageloader.glide.GlideArt.with(this).load(it).into(findViewById<ImageView>(R.id.animImg))
                animateImage(false, 400)
            }
        }
    }

    /**
     * An empty room key ends the screen. The rest of setup picks the VR or live view, keeps the
     * screen on, and watches connectivity.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        if (TextUtils.isEmpty(channelKey)) {
            finish()
        }

        findViewById<RelativeLayout>(R.id.rl_vr_PlayView).visibility = if (zhiboData.isVr) View.VISIBLE else View.GONE
        findViewById<TXCloudVideoView>(R.id.video_view).visibility = if (zhiboData.isVr) View.GONE else View.VISIBLE

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        var filter = IntentFilter().apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        }
        // When connectivity drops and NetworkUtils reports no network, a disconnect error goes
        // through onPlayEvent, which pauses playback and shows the retry tips.
        networkReceiver = NetworkChangeReceiver {
            if (!NetworkUtils.isNetworkAvailable()) {
                onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, null)
            }
        }.also {
            registerReceiver(it, filter)
        }
        // The player's gestures and buttons and the bottom bar are wired here, as the other live
        // pages do in initViews.
        initPlayerListeners()
    }

    /**
     * Resumes whichever player owns the screen. If the clip player is the one VideoPlayer.instance
     * holds, it is re-attached to video_view2 and resumed. Otherwise, when the live or VR player
     * comes back from the shared holder, it is re-attached with its listeners, the holder's flags
     * are copied into zhiboData, and the holder is reset. The VR and live players then resume.
     */
    fun resumePlayback() {
        if (findViewById<DanmakuView>(R.id.danmaku_view) != null && findViewById<DanmakuView>(R.id.danmaku_view).isPrepared
                && findViewById<DanmakuView>(R.id.danmaku_view).isPaused) {
            findViewById<DanmakuView>(R.id.danmaku_view).resume()
        }

        //是否从vod切换过来?
        if ((vodPlayer != null && vodPlayer == VideoPlayer.instance.vodPlayer)) {
            vodPlayer?.setPlayerView(findViewById<TXCloudVideoView>(R.id.video_view2))
            vodPlayer?.resume()
            vodPlayer?.setVodListener(vodListener)
            findViewById<TXCloudVideoView>(R.id.video_view2)?.onResume()
            VideoPlayer.instance.reset()
        } else {
            if (livePlayer != null && livePlayer == VideoPlayer.instance.livePlayer || VideoPlayer.instance.isUvReady) {
                var startPlay = false
                if (VideoPlayer.instance.isUvReady) {
                    // The VR view moved to the full-screen screen is added back here, and its tap
                    // and event listeners are restored.
                    findViewById<GestureTopFrameLayout>(R.id.fl_container).addView(VideoPlayer.instance.container)
                    mediaPlayer = VideoPlayer.instance.uvPlayer
                    mediaPlayer?.setToolVisibleListener(object : ma {
                        override fun a(i: Int) {
                            if (beFastClick()) {
                                return
                            }
                            findViewById<TXCloudVideoView>(R.id.video_view)?.performClick()
                        }
                    })
                    mediaPlayer?.setListener(eventListener)
                    mediaPlayer?.setInfoListener(infoListener)
                }

                livePlayer?.setPlayerView(findViewById<TXCloudVideoView>(R.id.video_view))
                livePlayer?.setPlayListener(this)

                // VideoPlayer.instance.isFullScreen is copied into is_love as 1 or 0, changing
                // loves by one. isLive is copied into is_faved. For example, 1 with is_love 0
                // gives is_love 1 and one more love. Any change rebinds the bottom bar.
                val full = if (VideoPlayer.instance.isFullScreen) 1 else 0
                if (full != zhiboData.is_love) {
                    zhiboData.is_love = full
                    zhiboData.loves += if (zhiboData.is_love == 1) 1 else -1
                    startPlay = true
                }

                val faved = if (VideoPlayer.instance.isLive) 1 else 0
                if (faved != zhiboData.is_faved) {
                    zhiboData.is_faved = faved
                    startPlay = true
                }

                if (startPlay) {
                    initPlayerView()
                }
                // When the holder reports isAdPlaying, the cast button is clicked on the user's
                // behalf.
                if (VideoPlayer.instance.isAdPlaying) {
                    findViewById<ImageView>(R.id.img_dlna).performClick()
                }
                // Resetting the holder means this hand-back happens only once per return.
                VideoPlayer.instance.reset()
            }
            mediaPlayer?.onResume(this)
            mediaPlayer?.play()
            livePlayer?.resume()
            findViewById<TXCloudVideoView>(R.id.video_view)?.onResume()
        }
    }

    /**
     * Without loaded data the room is fetched. Otherwise the intent's room is pushed into
     * zhiboInfo, so both paths run the same observer setup.
     */
    override fun loadData() {
        if (!dataLoaded) {
            zhiboViewModel.loadZhiboInfo(channelKey)
            dataLoaded = true
            return
        }
        zhiboViewModel.zhiboInfo.setValue(zhiboData)
    }

    /**
     * Pending likes are sent before leaving. With the clip panel open, back only closes the panel
     * and pauses the clip.
     */
    override fun onBackPressed() {
        if (likeTimer != null) {
            if (tapCount > 0) {
                zhiboViewModel.addLikes(zhiboData.id.toString(), tapCount)
                tapCount = 0
            }
            likeTimer?.removeCallbacksAndMessages(null)
        }
        val isNeedClear = findViewById<ProportionFrameLayout>(R.id.fl_player).visibility == View.VISIBLE
        if (!isNeedClear) {
            super.onBackPressed()
        } else {
            findViewById<ProportionFrameLayout>(R.id.fl_player).visibility = View.GONE
            vodPlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view2)?.onPause()
        }
    }

    /**
     * Stops the message poll, releases the VR player, and stops the live player. The live player
     * is then stored in VideoPlayer.instance, so the next applyPlayUrl can reuse it. The receiver
     * is unregistered and the danmaku view released.
     */
    override fun onDestroy() {
        updateHeartbeat(false)
        heartbeatTimer.removeCallbacksAndMessages(null)
        if (mediaPlayer != null) {
            mediaPlayer!!.onPause()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        super.onDestroy()

        findViewById<TXCloudVideoView>(R.id.video_view)?.clearLastFrame(true)
        livePlayer?.setPlayerView(null)
        livePlayer?.setPlayListener(null)
        livePlayer?.stopPlay(true)
        VideoPlayer.instance.livePlayer = livePlayer
        networkReceiver?.let {
            unregisterReceiver(it)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        findViewById<PageBottomBar>(R.id.pager_bottom).setmBaseDetail(null)


        //弹幕相关
        if (findViewById<DanmakuView>(R.id.danmaku_view) != null) {
            findViewById<DanmakuView>(R.id.danmaku_view).release()
        }
    }

    /**
     * Only ApiException is handled. Codes 11 and 14 show the error state with the message, and 29
     * ends goods loading with no items. Any other code shows its message as a toast when there is
     * one.
     */
    override fun onLoadError(t: Throwable) {
        if (t is me.jessyan.art.utils.ApiException) {
            when {
                t.code == 11 || t.code == 14 -> {
                    loadingComplete(3,t.message)
                }
                t.code == 29 -> {
                    if (::zhiboGoodsDialog.isInitialized) {
                        zhiboGoodsDialog.finishLoading(0)
                    }
                }
                !TextUtils.isEmpty(t.message) -> {
                    shortToast(t.message ?: "")
                }
            }
        }
    }

    /**
     * Receives the event-bus message tagged 16. When the room has an activity page and the current
     * tab is a WebPageFragment, the screen is relaunched at the same tab.
     */
    @Subscriber(tag = "16")
    fun onLoginSuccess(msg: String?) {
        if (zhiboData.hasActive() && findViewById<ViewPager>(R.id.pre_pager) != null) {
            val adapter: PagerAdapter? =  findViewById<ViewPager>(R.id.pre_pager)!!.adapter
            if (adapter is TabPagerAdapter<*>) {
                val fragment = adapter.getCurrentFragment()
                if (fragment is WebPageFragment) {
                    restartWithPosition( findViewById<ViewPager>(R.id.pre_pager) .currentItem)
                }
            }
        }
    }

    /**
     * Stops the message poll, pauses every player and reports a stop if the live player was
     * playing. It marks all fragments invisible and interrupts the danmaku feed. isActivityPaused
     * makes later live events only pause.
     */
    override fun onPause() {
        super.onPause()
        updateHeartbeat(false)
        isActivityPaused = true
        mediaPlayer?.onPause()
        if (livePlayer != null && livePlayer!!.isPlaying) {
            trackPlayState(false, false)
        }
        livePlayer?.pause()
        findViewById<TXCloudVideoView>(R.id.video_view)?.onPause()
        for (frag in supportFragmentManager.fragments) {
            frag.userVisibleHint = false
        }

        if (findViewById<ProportionFrameLayout>(R.id.fl_player) != null && findViewById<ProportionFrameLayout>(R.id.fl_player).visibility == View.VISIBLE) {
            vodPlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view2)?.onPause()
        }

        danmakuThread?.apply {
            interrupt()
        }
        danmakuThread = null
        TrackEvents.setUserId("live_room_detail_page")
    }

    /**
     * Handles events from the main live player. Progress events set up and update the seek bar,
     * begin and loading events drive the loading view, end resets the controls, and negative codes
     * are treated as errors that pause playback and show retry tips.
     */
    override fun onPlayEvent(event: Int, param: Bundle?) {

        // While isActivityPaused is set, every play event only pauses the live player and its view, and
        // nothing else runs. onResume clears the flag.
        if (isActivityPaused) {
            livePlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view)?.onPause()
            return
        }

        when (event) {
            TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {

                // A progress event must carry its bundle, with position and duration in
                // milliseconds.
                val currentTs = param!!.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                val totalTs = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)

                run {
                    // autoPlayAllowed is one-shot, set from the start. The control layout is chosen
                    // on the first progress event, and later events only update the values.
                    if (autoPlayAllowed) {

                        autoPlayAllowed = false
                        // Status "2" outside isProgressVisible shows the live label instead of a seek
                        // bar. return@run leaves only this block, so the progress update below
                        // still runs when mediaType is 4.
                        if (!isProgressVisible && zhiboData.status.toString() == "2") {
                            findViewById<SeekBar>(R.id.progress).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.videoDuration).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.playDuration).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.playDuration).text = "直播中"
                            return@run
                        }

                        // A seat with progress, mediaType 4 or a finished room (status 3) gets a
                        // seek bar. mediaType is set to 4 here, so the progress update below runs
                        // from now on.
                        if (isProgressVisible || mediaType == 4 || TextUtils.equals(
                                zhiboData.status.toString(), "3"
                            )
                        ) {
                            mediaType = 4
                            findViewById<SeekBar>(R.id.progress).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.playDuration).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.videoDuration).visibility = View.VISIBLE

                            // The seek bar range is the stream length in milliseconds, and the
                            // label shows it in seconds.
                            findViewById<SeekBar>(R.id.progress).max = totalTs

                            findViewById<TextView>(R.id.videoDuration).text =
                                UiHelper.formatTime(totalTs / 1000)

                            if (TextUtils.equals(zhiboData.status.toString(), "3")) {
                                for (f in supportFragmentManager.fragments) {
                                    if (f is LiveCountdownFragment) {
                                        // For a finished room the countdown tab receives the total
                                        // length.
                                        f.setElapsedMillis(totalTs)
                                    }
                                }
                            }

                        } else {
                            findViewById<SeekBar>(R.id.progress).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.videoDuration).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.playDuration).visibility = View.INVISIBLE
                            return@run
                        }
                    }
                }

                // Near the end the preview-end overlay appears. For example, position 59200 and
                // total 60000 gives 60200 >= 60000, so it shows. Seats with progress never show
                // it.
                if ((mediaType == 4) || isProgressVisible) {
                    findViewById<SeekBar>(R.id.progress).progress = currentTs
                    findViewById<TextView>(R.id.playDuration).text =
                        UiHelper.formatTime(currentTs / 1000)

                    if (!isProgressVisible) {
                        when {
                            ((currentTs + 1000) >= totalTs) -> {
                                findViewById<LinearLayout>(R.id.ll_preview_end)?.isVisible = true
                            }
                        }
                    }
                }
            }
            TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                findViewById<ImageView>(R.id.vw_image).visibility = View.GONE
                // isSeatSwitching is consumed here. Only the first begin event after it is set hides
                // the loading view after a 120 ms delay. Later begin events hide it at once.
                if (isSeatSwitching) {
                    isSeatSwitching = false
                    findViewById<FrameLayout>(R.id.video_view_shadow)?.postDelayed({
                        UiHelper.toggleLoading(
                            findViewById(R.id.video_view_shadow),
                            findViewById(R.id.lottie_playing), false
                        )
                    }, 120)
                } else {
                    UiHelper.toggleLoading(
                        findViewById(R.id.video_view_shadow),
                        findViewById(R.id.lottie_playing), false
                    )
                }
                findViewById<ImageView>(R.id.playStatus).isSelected = true
                setSecondBarsVisible(false)
            }
            TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
            }
            // Buffering shows the loading view, and begin or VOD loading end hides it.
            TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), true)
            }

            TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                trackPlayState(true, false)
            }
            TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> {
                UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), false)
            }

            // The end event reports a stop with ref true, lets the screen sleep, and resets the
            // button and the bar. A preview room (status 1) shows the preview-end overlay.
            TXLiveConstants.PLAY_EVT_PLAY_END -> {
                trackPlayState(false, true)
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                findViewById<ImageView>(R.id.playStatus).isSelected = false
                findViewById<SeekBar>(R.id.progress).progress = 0
                if (TextUtils.equals(zhiboData.status.toString(), "1")) {
                    findViewById<LinearLayout>(R.id.ll_preview_end)?.isVisible = true
                }
            }

            //错误事件
            else -> {
                // Negative codes are errors. The danmaku view is cleared, the live view hidden and
                // the players paused, and the tips get a retry button.
                if (event < 0) {
                    findViewById<DanmakuView>(R.id.danmaku_view).clear()
                    UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), false)
                    setSecondBarsVisible(true)
                    findViewById<TXCloudVideoView>(R.id.video_view)?.isVisible = false

                    pausePlayers()

                    val status = when (event) {
                        // A disconnect maps to NO_NETWORK_CONNECTION only when NetworkUtils.isNetworkAvailable() returns
                        // false. Every other error maps to PLAY_STATUS_ERROR.
                        TXLiveConstants.PLAY_ERR_NET_DISCONNECT -> if (!NetworkUtils.isNetworkAvailable()) {
                            TypeEnum.VideoTipStatus.NO_NETWORK_CONNECTION
                        } else {
                            TypeEnum.VideoTipStatus.PLAY_STATUS_ERROR
                        }
                        else -> TypeEnum.VideoTipStatus.PLAY_STATUS_ERROR
                    }

                    UiHelper.updateVideoTips(
                        status,
                        findViewById<TextView>(R.id.tipsTv),
                        findViewById<LinearLayout>(R.id.ll_btns),
                        findViewById<TextView>(R.id.tipsBtn1),
                        findViewById<TextView>(R.id.tipsBtn2)
                    )

                    // The listener is set again on each error, and it replaces the earlier one, so
                    // a click runs one retry at most. When NetworkUtils.isNetworkAvailable() is false the click does
                    // nothing.
                    findViewById<TextView>(R.id.tipsBtn1).setOnClickListener { view ->
                        com.bytedance.applog.tracker.Tracker.onClick(view)
                        if (beFastClick()) return@setOnClickListener
                        if (NetworkUtils.isNetworkAvailable()) {
                            findViewById<TXCloudVideoView>(R.id.video_view)?.isVisible = true
                            UiHelper.updateVideoTips(
                                TypeEnum.VideoTipStatus.HIDE,
                                findViewById<TextView>(R.id.tipsTv),
                                findViewById<LinearLayout>(R.id.ll_btns),
                                findViewById<TextView>(R.id.tipsBtn1),
                                findViewById<TextView>(R.id.tipsBtn2)
                            )
                            resumePlayback()
                        }
                    }
                }

            }

        }
    }

    /**
     * Clears isActivityPaused so play events are handled again. Playback stays paused when
     * NetworkUtils.isWifi is false and neither the setting nor the session has allowed mobile
     * data. An open clip panel and a paused danmaku view resume. applyDefaultLayout then restores
     * the layout and the poll.
     */
    override fun onResume() {
        super.onResume()
        isActivityPaused = false
        TrackEvents.resetUserId("live_room_detail_page")

        trackPlayState(true, false)

        val lightMis = SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false)

        if (!NetworkUtils.isWifi(this) && !lightMis && !VideoPlayer.instance.isAutoPlay) {
            pausePlayers()
        } else {
            resumePlayback()
        }

        findViewById<ProportionFrameLayout>(R.id.fl_player)?.let { flPlayer ->
            if (flPlayer.visibility == View.VISIBLE) {
                vodPlayer?.resume()
                findViewById<TXCloudVideoView>(R.id.video_view2)?.onResume()
            }
        }

        if (findViewById<DanmakuView>(R.id.danmaku_view) != null
            && findViewById<DanmakuView>(R.id.danmaku_view).isPrepared
            && findViewById<DanmakuView>(R.id.danmaku_view).isPaused
        ) {
            findViewById<DanmakuView>(R.id.danmaku_view).resume()
        }

        applyDefaultLayout()
    }

    /**
     * Plays a clip in the fl_player panel over the live player. Vertical rooms collapse the app
     * bar and switch to the landscape size without changing isVerticalLayout. The clip player is
     * created once and rendered into video_view2. The live player is paused and the loading view
     * shown. Checks at 890 ms and 1890 ms hide the loading view if the clip is playing by then.
     * hidePreviewText hides the back-to-live button, which otherwise appears after one second.
     */
    fun playVideo(
        url: String?,
        title: String?,
        hidePreviewText: Boolean
    ) {

        if (TextUtils.isEmpty(url)) {
            return
        }

        if (beFastClick()) return

        if (isVerticalLayout) {
            findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false, true)
            // Passing 0 forces the landscape size, and forceUpdate false keeps isVerticalLayout as
            // it was.
            updateLayout(false, 0)
        }

        findViewById<ProportionFrameLayout>(R.id.fl_player).visibility = View.VISIBLE

        if (vodPlayer == null) {
            vodPlayer = TXVodPlayer(this).apply {
                setRenderRotation(0)
                setRenderMode(1)
                setMute(false)
                setVodListener(vodListener)
                UiHelper.toggleLoading(
                    findViewById(R.id.video_view_shadow2),
                    findViewById(R.id.lottie_playing2), false
                )
                setConfig(TXVodPlayConfig())
                setAutoPlay(false)
                setPlayerView(findViewById<TXCloudVideoView>(R.id.video_view2))
            }
        }
        UiHelper.toggleLoading(findViewById(R.id.video_view_shadow2), findViewById(R.id.lottie_playing2), true)

        pausePlayers()
        setSecondBarsVisible(false)
        setLoadingVisible(true)
        vodPlayer?.pause()
        isClipLoading = true

        findViewById<TXCloudVideoView>(R.id.video_view2)?.postDelayed({ notifyPlayerReady(true) }, 890)
        findViewById<TXCloudVideoView>(R.id.video_view2)?.postDelayed({ notifyPlayerReady(true) }, 1890)
        vodPlayer?.startPlay(url)

        playUrl = url
        coverUrl = title

        findViewById<TextView>(R.id.tv_title_video2).text = title
        findViewById<TextView>(R.id.tv_back_live).postDelayed({
            findViewById<TextView>(R.id.tv_back_live).visibility =
                if (!hidePreviewText) View.VISIBLE else View.GONE
        }, 1000)
    }

    /**
     * Progress callback from the VR player. It is forwarded to the full-screen screen when that
     * has registered a callback, and skipped while a seek bar is held. The label and bar change
     * only for mediaType 4, and the update is posted to the view because the callback thread is
     * not assumed.
     */
    override fun updateProgress(position: Long) {

        if (VideoPlayer.instance.uvCallback != null) {
            VideoPlayer.instance.uvCallback?.updateProgress(
                position
            )
            return
        }

        if (isSeeking) return

        if (mediaType == 4) {
            findViewById<TextView>(R.id.playDuration)?.post {
                findViewById<TextView>(R.id.playDuration).text =
                    UiHelper.formatTime((position / 1000).toInt())
                findViewById<SeekBar>(R.id.progress).progress = position.toInt()
            }
        }
    }

    override fun getTitleText(): String {
        return ""
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    /**
     * Needs room data. The share dialog is created once, and the action callback returns true for
     * actions handled here and false for the rest.
     */
    override fun onShareClick() {
        if (!this::zhiboData.isInitialized) return
        if (!this::shareDialog.isInitialized) {
            shareDialog = ShareDialog.createWithFlags(this, true, true)
        }
        UiHelper.showShareDialog(
            this, shareDialog,
            zhiboData.title ?: "",
            zhiboData.shareImage ?: "",
            zhiboData.desc ?: "",
            zhiboData.share_url ?: "",
            zhiboData.booleanLove,
            zhiboData.booleanfave,
            zhiboData.image,
            { platform, shareUrl ->
                BannerTracker.buildShareUrl(shareUrl, platform, zhiboData)
            }
        ) { action ->
            BannerTracker.trackShareAction(zhiboData, action)
            // Returns whether the action was handled here
            when (action) {
                "SETTINGREPORT" -> {
                    // Reporting requires login and opens the report screen for this room.
                    if (ensureLogin(this@ZhiboActivityXMix)) {
                        ReportActivity.startReportWithOrder(
                            this@ZhiboActivityXMix,
                            2,
                            zhiboData.id.toString(),
                            1
                        )
                    }
                    true
                }
                "SETTINGLIKE" -> {
                    onLoveClick()
                    true
                }

                "SETTINGCOLLECT" -> {
                    // Same collect request as onFavoriteClick, and the collectResult observer
                    // flips the flag afterwards.
                    if (this@ZhiboActivityXMix::zhiboData.isInitialized && ensureLogin(this@ZhiboActivityXMix)) {
                        viewModel.collectContent(
                            zhiboData.is_faved == 1,
                            zhiboData.id.toString()
                        )
                    }
                    true
                }

                "SETTINGFONET" -> {
                    true
                }

                "SETTINGREAD" -> {
                    true
                }

                else -> false
            }

        }
    }

    /**
     * Page-type parameters that the full-screen buttons pass on as a bundle.
     */
    private val pageTracker = PageTrackParams.of(PageType.LIVE_ROOM_DETAIL_PAGE)

    /** Whether the room's new host messages are polled (every 10 s, while the room is live and shown). */
    private var isAutoRefreshOn = false

    /**
     * Every 10 s it asks for the host message list newer than maxId and schedules itself again. It
     * stops once the screen is finishing or before room data exists.
     */
    private val heartbeatTask: Runnable = object : Runnable {
        override fun run() {
            if (isFinishing || !::zhiboData.isInitialized) return
            zhiboViewModel.loadLiveSize(channelKey, zhiboData.maxId)
            heartbeatTimer.postDelayed(this, 10000L)
        }
    }

    /** Starts or stops the poll of new host messages; the newsMsg observers show what it finds. */
    private fun updateHeartbeat(on: Boolean) {
        isAutoRefreshOn = on
        // Cancelling first keeps a single chain of polls, however often this is called with true.
        heartbeatTimer.removeCallbacks(heartbeatTask)
        if (on) {
            heartbeatTimer.postDelayed(heartbeatTask, 10000L)
        }
    }

    /**
     * Lays the player out for the room's orientation (recording it in isVerticalLayout) and runs
     * the message poll only while the room is live (status 2).
     */
    private fun toggleControlView() {
        // A forced layout records the room's orientation, and the poll runs only for a live room.
        updateLayout(true)
        updateHeartbeat(zhiboData.status == 2)
    }

    /** On return to the screen: the player takes the room's layout again and the poll resumes. */
    private fun applyDefaultLayout() {
        if (!::zhiboData.isInitialized) return
        updateLayout(false)
        updateHeartbeat(zhiboData.status == 2)
    }

    /** Reloads the room and its comments from page; showLoading covers the player with the loading view. */
    private fun refreshLive(showLoading: Boolean, page: Int) {
        if (showLoading) {
            UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), true)
        }
        // The page also drives the commentList observer, so 1 replaces the held list.
        commentPage = page
        zhiboViewModel.loadZhiboInfo(channelKey)
        zhiboViewModel.loadComments(channelKey, commentPage)
    }

    /** The countdown tab calls this when the start time arrives: the room is loaded again in its new state. */
    fun refreshLiveState() {
        refreshLive(false, 1)
    }

    /** Shows the player's top and bottom bars; they hide again after five seconds. */
    private fun showBars() {
        setBarsVisible(true)
    }

    /** A replayed seat shows its seek bar and duration; live seats hide them. */
    private fun setProgressVisible(show: Boolean) {
        // The flag also changes how onPlayEvent and the preview-end overlay behave for this seat.
        isProgressVisible = show
        findViewById<SeekBar>(R.id.progress)?.isInvisible = !show
        findViewById<TextView>(R.id.videoDuration)?.isInvisible = !show
    }

    /** Shows the live player's view again (a play error hides it) or hides it. */
    private fun setPlayerVisible(show: Boolean) {
        if (zhiboData.isVr) {
            findViewById<RelativeLayout>(R.id.rl_vr_PlayView)?.isVisible = show
        } else {
            findViewById<TXCloudVideoView>(R.id.video_view)?.isVisible = show
        }
    }

    /** The loading view over the clip player (video_view2). */
    private fun setLoadingVisible(show: Boolean) {
        UiHelper.toggleLoading(findViewById(R.id.video_view_shadow2), findViewById(R.id.lottie_playing2), show)
    }

    /** Checked after a clip was started: once the clip player plays, its loading view goes and the button shows playing. */
    private fun notifyPlayerReady(ready: Boolean) {
        // Only a positive check while the clip player is playing clears the loading state, so
        // checks that come too early do nothing.
        if (!ready || vodPlayer?.isPlaying != true) return
        isClipLoading = false
        setLoadingVisible(false)
        findViewById<ImageView>(R.id.playStatus2)?.isSelected = true
    }

    /**
     * Sets the whole window's alpha. The comment popup dims the screen to 0.6 and restores it to 1
     * on dismiss.
     */
    private fun setWindowAlpha(value: Float) {
        val attributes = window.attributes
        attributes.alpha = value
        window.attributes = attributes
    }

    /**
     * Sends the comments to the danmaku view one at a time, 500 to 1499 ms apart, on a worker
     * thread that onPause interrupts.
     */
    private fun addDanmakus(comments: ArrayList<Comment>) {
        if (comments.isEmpty()) return
        if (danmakuContext == null) {
            setupDanmaku()
        }
        // A new batch interrupts the old feed, so only one thread adds danmaku at a time.
        danmakuThread?.interrupt()
        danmakuThread = Thread {
            isCommentRunning = true
            try {
                for (comment in comments) {
                    if (Thread.currentThread().isInterrupted) break
                    addDanmaku(comment.content)
                    // nextInt(1000) gives 0 to 999, so the gaps run from 500 ms to 1499 ms.
                    Thread.sleep((Random().nextInt(1000) + 500).toLong())
                }
            } catch (e: InterruptedException) {
                // onPause stops the feed
            }
            isCommentRunning = false
        }.also { it.start() }
    }

    /**
     * Called from the feed thread. Empty text is skipped, and so is everything while the view or
     * the context is missing. Each item scrolls right to left in white 14 dp text and starts at
     * the view's current time.
     */
    private fun addDanmaku(content: String?) {
        if (TextUtils.isEmpty(content)) return
        val view = findViewById<DanmakuView>(R.id.danmaku_view) ?: return
        val item = danmakuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL) ?: return
        item.text = content
        item.padding = 5
        item.textSize = ScreenUtils.dp2px(14f).toFloat()
        item.textColor = Color.WHITE
        item.setTime(view.currentTime)
        view.addDanmaku(item)
    }

    /**
     * Events of the clip player (video_view2): its loading view, the seek bar and duration, and
     * the play button.
     */
    inner class VodEventListener : ITXVodPlayListener {
        /**
         * Clip progress is skipped while seeking or without a bundle. Positions are milliseconds,
         * and the duration label shows seconds. Any negative code only hides the loading view.
         */
        override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
            when (event) {
                TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                    if (isSeeking || param == null) return
                    val progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                    val duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)
                    findViewById<SeekBar>(R.id.seek_progress2)?.let {
                        it.max = duration
                        it.progress = progress
                    }
                    findViewById<TextView>(R.id.videoDuration2)?.text = UiHelper.formatTime(duration / 1000)
                }
                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                    setLoadingVisible(false)
                    findViewById<ImageView>(R.id.playStatus2)?.isSelected = true
                }
                TXLiveConstants.PLAY_EVT_PLAY_LOADING -> setLoadingVisible(true)
                TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> setLoadingVisible(false)
                TXLiveConstants.PLAY_EVT_PLAY_END -> {
                    findViewById<ImageView>(R.id.playStatus2)?.isSelected = false
                    findViewById<SeekBar>(R.id.seek_progress2)?.progress = 0
                }
                else -> if (event < 0) setLoadingVisible(false)
            }
        }

        override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle?) {
        }
    }

    /**
     * Definition entries shared by the resolution dialog, the seat list and the definitionList
     * observer, and always refilled in place.
     */
    private val selectorItems: ArrayList<SelectorEntity> by lazy {
        ArrayList<SelectorEntity>()
    }

    /**
     * Handler for the clip bars' five-second auto-hide.
     */
    private val secondBarTimer: WeakHandler by lazy {
        WeakHandler()
    }

    /**
     * Network statistics from the live player are not used.
     */
    override fun onNetStatus(bundle: Bundle?) {

    }

    /**
     * Goods shown by the goods dialog. The goodsList observer fills it, and page 1 clears it
     * first.
     */
    private val goodsList: ArrayList<GoodsEntity> by lazy {
        arrayListOf<GoodsEntity>()
    }

    /**
     * Runs the 10-second message poll. onPause and onDestroy cancel it.
     */
    private val heartbeatTimer: WeakHandler by lazy {
        WeakHandler()
    }

    /**
     * Resolves to the same ZhiboViewModel instance as zhiboViewModel, because both use the
     * activity's store and the default key.
     */
    private val viewModel: ZhiboViewModel by viewModels()

    /**
     * No-op listeners handed to the VR player in createEnv and resumePlayback.
     */
    private val infoListener: UVInfoListener by lazy {
        object : UVInfoListener {
            override fun onLoadStarted() {}
            override fun onLoadCompleted() {}
            override fun onBandwidthSample(bitrate: Int, totalMs: Long, totalBytes: Long) {}
        }
    }

    private val eventListener: UVEventListener by lazy {
        object : UVEventListener {
            override fun onError(error: Exception?, errorCode: Int) {}
            override fun onVideoSizeChanged(width: Int, height: Int) {}
            override fun onStateChanged(playbackState: Int) {}
        }
    }

    /**
     * Seats including the main one at index 0. The seat adapter holds this list, and at most one
     * entry is selected.
     */
    private val seatItems: ArrayList<ZhiboRspentity.SeatEntity> by lazy {
        arrayListOf<ZhiboRspentity.SeatEntity>()
    }

    /**
     * Handler for the main bars' five-second auto-hide.
     */
    private val barTimer: WeakHandler by lazy {
        WeakHandler()
    }

    /**
     * Turns on the event bus, which delivers the tagged onLoginSuccess message.
     */
    override fun useEventBus(): Boolean = true
}
