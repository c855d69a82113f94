/*
 * Shows one channel's home feed: a paged list of cards from IndexViewModel, plus an optional
 * banner header with an auto-scrolling pager and a row of quick links, a top ad, and a pull-down
 * header that can open a second-floor ad. loadData chooses between the channel's next page and a
 * card's own next content, and the observers in initObserve merge each result into mItems and
 * refresh the adapter. The scroll listener records visible positions, preloads, and once scrolling
 * goes idle calls playVideo. playVideo picks a video row inside the play band and posts a
 * PlayingItemRunnable that checks the row again 400 ms later before playVideoInViewStatic starts
 * the single shared TXVodPlayer. Scroll offset, banner visibility and colour, the covered flag and
 * second-floor state are shared with the host activity through VerifyCodeViewModel.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.home

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.app.AppConstants
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.common.LocationManager
import com.nordetra.fsapplication.mvp.entity.AdvEntity
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.isNotEmpty as hasItems
import com.nordetra.fsapplication.mvp.modle.Channel
import com.nordetra.fsapplication.mvp.observeLiveData as observe
import com.nordetra.fsapplication.mvp.toPX
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.SettingActivityX
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.AddSubsActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailArticalActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailLiveActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailThreeLineActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailTwoLineActivity
import com.nordetra.fsapplication.mvp.ui.adapter.FocusImagePagerAdapter
import com.nordetra.fsapplication.mvp.ui.adapter.HomeCardAdapter
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardAdapter2
import com.nordetra.fsapplication.mvp.ui.dialog.FullScreenAdvDlg
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel
import com.nordetra.fsapplication.mvp.viewmodel.VerifyCodeViewModel
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.util.KeyboardUtils
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.findPageParams
import com.nordetra.fsapplication.util.analytics.setFragmentPageParams
import com.nordetra.fsapplication.widget.AutoScrollViewPager
import com.nordetra.fsapplication.widget.ProportionFrameLayout
import com.nordetra.fsapplication.widget.dialog.TipsDialog
import com.nordetra.fsapplication.widget.header.HClassicsHeader
import com.nordetra.fsapplication.widget.header.smart2.SmartRefreshLayout
import com.nordetra.fsapplication.widget.header.smart2.api.RefreshHeaderApi
import com.nordetra.fsapplication.widget.header.smart2.api.RefreshLayout
import com.nordetra.fsapplication.widget.header.smart2.constant.RefreshState
import com.nordetra.fsapplication.widget.header.smart2.header.TwoLevelHeader
import com.nordetra.fsapplication.widget.header.smart2.listener.RefreshStateListener
import com.gyf.immersionbar.ImmersionBar
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import me.jessyan.art.utils.ApiException
import me.jessyan.art.utils.NetworkUtils
import me.jessyan.art.utils.SharedPrefsHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import org.simple.eventbus.Subscriber

class ChannelHomeFragment : Hilt_ChannelHomeFragment<HomeCardEntity>(),
    ITXVodPlayListener {

    /**
     * Scoped to this fragment, so every channel page has its own list and ad data.
     */
    private val homeViewModel by lazy { ViewModelProvider(this).get(IndexViewModel::class.java) }

    /**
     * Scoped to the activity, so the same instance is shared with the host activity and with any
     * other fragment that asks the activity's provider; scrollY, bannerVisible and bannerColor
     * written here are read there.
     */
    private val activityViewModel by lazy { ViewModelProvider(requireActivity()).get(VerifyCodeViewModel::class.java) }

    /**
     * Preference key for the location tip. It is built from the class name alone, so every channel
     * instance shares one flag.
     */
    private val locationKey = ChannelHomeFragment::class.java.simpleName + "_location"

    // 列表视频自动播放区域的下边界
    private val bottomLimit by lazy {
        // Lowest screen y at which a list video may play: half the screen height plus 180.toPX().
        // With a 2000 px screen and a toPX result of 540, the limit is 1540. Being lazy, it needs
        // the activity attached at first use.
        ScreenUtils.getScreenHeight(requireActivity()) / 2 + 180.toPX()
    }

    // 列表视频自动播放区域的上边界
    private val topLimit by lazy {
        // Highest screen y for playVideo's choice: 88.toPX() plus the status bar height. A
        // candidate's visible rect must start strictly below this value.
        88.toPX() + ImmersionBar.getStatusBarHeight(requireActivity())
    }

    /**
     * Sum of dy while the banner header exists. It is reset to 0 whenever item 0 is the first and
     * fully visible item, and it drives getBannerAlpha and the activity's scrollY.
     */
    private var scrollOffset = 0
    /**
     * Sum of dy while the last row is on screen and lastPageEnd is set. It is zeroed as soon as
     * that stops being true, so a preload needs one continuous drag at the bottom.
     */
    private var totalDy = 0
    /**
     * Scroll distance that totalDy must exceed before a preload fires, with a floor of 10 px. It
     * takes the previous pendingPosition each time the adapter reports an Int.
     */
    private var scrollYSinceLoad = 0
    /**
     * The last Int the adapter's load callback passed in. It becomes the next preload threshold
     * one callback later.
     */
    private var pendingPosition = 0
    /**
     * Blocks a second preload until the adapter's Int callback or onLoadError clears it.
     */
    private var loadingMore = false
    /**
     * True when the last item in mItems has end_last == 1. Only then does onScrolled try to
     * preload.
     */
    private var lastPageEnd = false
    /**
     * Index in mItems of the card whose own content is being reloaded or paged. The paged-cards
     * and anchors observers read it to find where to merge the result.
     */
    private var pendingClickPosition = 0
    /**
     * Upper screen bound used by the delayed play check and by the idle-scroll check. playVideo
     * uses topLimit instead.
     */
    private var screenTopLimit = 0

    companion object {

        /**
         * Packs the tab position under "value_1" and the channel under "value_2". getContentViewId
         * reads them back with the same keys, so both sides must change together.
         */
        fun newInstance(channel: Channel, position: Int): ChannelHomeFragment {
            val recruitFragment = ChannelHomeFragment()
            val bundle = Bundle()
            bundle.putInt("value_1", position)
            bundle.putParcelable("value_2", channel)
            recruitFragment.arguments = bundle
            return recruitFragment
        }
    }

    /**
     * Created lazily by initPlayer and reused for both list videos and banner videos. Only one
     * stream plays at a time.
     */
    private var vodPlayer: TXVodPlayer? = null
    /**
     * The video view of the newest PlayingItemRunnable, set in its init. onPause, onResume and the
     * idle-scroll position check all act on this view.
     */
    private var playerView: TXCloudVideoView? = null
    /**
     * The row overlays below are captured by playVideo from the chosen row. Later show and hide
     * calls in the play events, clicks and scroll handling target whichever row was picked last.
     */
    private var coverView: View? = null
    private var secondaryCoverView: View? = null
    private var loadingView: View? = null
    private var loadingAnimation: LottieAnimationView? = null
    private var soundToggleView: View? = null
    private var playButtonView: View? = null
    /**
     * Set by onInvisible when it pauses a playing video. onVisible consumes it to resume playback
     * 120 ms later.
     */
    private var resumeOnVisible = false
    //视频下滑和点击时更新
    private var firstVisiblePosition = 0
    /**
     * Read by the banner code: a value of 0 or 1 means the banner header is still near the top.
     */
    private var firstCompletelyVisiblePosition = 0
    private var lastVisiblePosition = 0
    /**
     * Count of rows between the first and last visible positions inclusive; playVideo scans this
     * many items. For example, first 3 and last 6 give 4.
     */
    private var visibleCount = 0
    /**
     * Index into mItems of the card being played or scheduled. playVideoInViewStatic takes its URL
     * from here, so it must match the view being played.
     */
    private var currentPlayingPos = 0

    /**
     * Runs the delayed PlayingItemRunnable. playVideo and onDestroy remove pending callbacks
     * through it.
     */
    private val delayHandler = com.badoo.mobile.util.WeakHandler()
    /**
     * The last scheduled play check. Its position equals currentPlayingPos when posted and is set
     * to -1 when the row leaves the band or on refresh, so the next playVideo treats the row as
     * new and reschedules instead of resuming.
     */
    private var pendingPlayTask: PlayingItemRunnable? = null
    /**
     * Passed straight to setMute, so while it is true the player is muted. The sound toggle is
     * shown only while it is true, and tapping it sets it false, which unmutes.
     */
    private var soundEnabled = true
    /**
     * Card passed to reportVideoPlay. initPlayer clears it when it stops playback, and the play
     * paths set it again.
     */
    private var playingEntity: HomeCardEntity? = null
    /**
     * Replaced in init with parameters found on the view, plus the channel name. Every tracking
     * call in this class passes it.
     */
    private var trackHelper = PageTrackParams()

    /**
     * The first callback drives paging. A HomeCardEntity argument loads the next page. An Int
     * argument ends the current load and moves the preload threshold: after callbacks with 300 and
     * then 500, scrollYSinceLoad is 300 and pendingPosition is 500. The callback always returns
     * true.
     */
    override fun getAdapter(): HomeCardAdapter2 {
            return HomeCardAdapter2(
                mContext!!, mItems, { it ->
                    if (it is HomeCardEntity) {
                        mCurrPage++
                        loadData(mCurrPage)
                    } else if (it is Int) {
                        loadingMore = false
                        scrollYSinceLoad = pendingPosition
                        pendingPosition = it
                    }
                    true
                }, { it, pos, subPos ->
                    if (it.intType == TypeEnum.CardType.VERTICALVIDEORECOMMEND.value) {
                        // A vertical-video recommend card in preview mode pauses playback. A tap
                        // on the card already scheduled replays it at once in the pending task's
                        // view, skipping the 400 ms check. Any other such card makes playVideo
                        // choose again.
                        if (it.extType == TypeEnum.CardType.VIDEOPREVIEW.value) {
                            playerView?.onPause()
                            vodPlayer?.pause()
                        } else if (mItems.indexOf(it) == currentPlayingPos) {
                            pendingPlayTask?.videoView?.let { videoView ->
                                playVideoInViewStatic(videoView)
                            }
                        } else {
                            playVideo()
                        }
                    } else {
                        // 事件上传
                        reportItemClick(it, pos, subPos)
                        // Every other card is reported with its row and sub-index first, then
                        // opened through TypeEnum.
                        TypeEnum.onCardClick(mContext!!, it)
                    }
                }).apply {
                // The adapter calls this with the same card, row and sub-index arguments, and it
                // only reports an exposure.
                jumpListener = { it, pos, subPos ->
                    reportItemExposure(it, pos, subPos)
                }
            }
        }

    /**
     * Reads the arguments packed by newInstance. mChannel falls back to an empty Channel, so once
     * this has run, loadData's isInitialized check passes.
     */
    override fun getContentViewId(): Int {
        channelPosition = requireArguments().getInt("value_1")
        mChannel = requireArguments().getParcelable<Channel>("value_2") ?: Channel()
        TextUtils.equals("关注", mChannel.name)
        return R.layout.fragment_channel_home
    }

    override fun obtainViewModel(): IndexViewModel {
        return homeViewModel
    }

    /**
     * Needs the view to exist, because the page parameters are looked up from it. The channel name
     * is added before the parameters are attached back to this fragment.
     */
    override fun init() {
        super.init()
        trackHelper = PageTrackParams.fromBundle(requireView().findPageParams().toBundle())
        trackHelper.putExtra("channelName", mChannel.name)
        setFragmentPageParams(this, trackHelper)
    }

    //////////视频///////////////////////////////////////////////////////
    // 延迟后确认视频仍在可见区域内再开始播放
    inner class PlayingItemRunnable(var videoView: TXCloudVideoView?, var position: Int) : Runnable {

        /**
         * Creating a task immediately points playerView at its view, before the delay runs. Pause
         * and resume calls made meanwhile therefore act on the newest candidate.
         */
        init {
            playerView = videoView
        }

        /**
         * The row may have moved during the delay, so its position is checked again. With top =
         * location[1] and height h, the row is rejected when top − h/2 < screenTopLimit or top >
         * bottomLimit. For example, h = 400 and top = 150 give −50, which is below a limit of 0. A
         * rejected row shows its cover, pauses the player and sets position to −1.
         */
        override fun run() {
            val view = videoView
            if (view != null) {
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val halfHeight = videoView!!.height / 2
                val screenHalfHeight = location[1] + halfHeight
                if (screenHalfHeight - halfHeight * 2 < screenTopLimit || screenHalfHeight - halfHeight > bottomLimit) {
                    coverView?.visibility = View.VISIBLE
                    vodPlayer?.pause()
                    position = -1
                } else {
                    // Vertical-video recommend cards keep their cover at this point; other cards
                    // hide it before playback begins.
                    if (mItems[currentPlayingPos].intType != TypeEnum.CardType.VERTICALVIDEORECOMMEND.value) {
                        coverView?.visibility = View.GONE
                    }
                    videoView?.let {
                        playVideoInViewStatic(it)
                    }
                }
            } else {
                // playVideo clears videoView when it cancels or replaces a task, so a task that
                // still runs only restores the cover.
                coverView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * On the first play over Wi-Fi, while "pre_key_item_first_tap" is unset, the flag is cleared
     * and a notice is shown instead of playing. The right button opens settings. The left button
     * calls this method again, which now plays because the flag is false.
     */
    private fun playVideoInViewStatic(targetVideoView: TXCloudVideoView) {
        if (SharedPrefsHelper.getInstance().getBoolean("pre_key_item_first_tap", true) && NetworkUtils.isWifi(activity)) {
            SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tap", false)
            val dialogBuilder = TipsDialog.TipsDialogBuilder(mContext)
            dialogBuilder.setMessage("Wi-Fi状态下已开启列表自动播放，可在设置中关闭")
            dialogBuilder.setRightText("前往")
            dialogBuilder.setLeftText("忽略")
            val dialog: TipsDialog = dialogBuilder.build()
            dialog.setListener(object : TipsDialog.TipsDialogListener {
                override fun onRightClick() {
                    // 前往setting
                    startActivity(Intent(activity, SettingActivityX::class.java))
                    activity?.overridePendingTransition(R.anim.anim_page_enter, R.anim.anim_page_stay)
                }

                override fun onLeftClick() {
                    playVideoInViewStatic(targetVideoView)
                }
            })
            dialog.show()
            return
        }
        // initPlayer with its default argument stops and reports any current stream and clears
        // playingEntity before the new view is attached.
        initPlayer()
        vodPlayer?.setPlayerView(targetVideoView)
        playButtonView?.visibility = View.GONE
        secondaryCoverView?.visibility = View.GONE
        soundToggleView?.visibility = View.GONE
        UiHelper.toggleLoading(loadingView, loadingAnimation, true)
        // The URL comes from mItems[currentPlayingPos], falling back to video_url when url is
        // null. The player was created with autoPlay off, and onPlayEvent's 2013 branch resumes it
        // only while the fragment is visible.
        val url: String? = mItems[currentPlayingPos].url ?: mItems[currentPlayingPos].video_url
        vodPlayer?.startPlay(url)
        playingEntity = mItems[currentPlayingPos]
    }

    /**
     * Puts the previous row's overlays back to idle first. It then scans the visible rows in order
     * and picks the first one that qualifies.
     */
    private fun playVideo() {
        timber.log.Timber.e("function playVideo")
        coverView?.visibility = View.VISIBLE
        secondaryCoverView?.visibility = View.VISIBLE
        playButtonView?.visibility = View.VISIBLE
        UiHelper.toggleLoading(loadingView, loadingAnimation, false)
        soundToggleView?.visibility = View.GONE
        // bestVideoView and found are set together, only on the break below. A row without a match
        // leaves both unset and leads to the else branch at the end.
        var bestVideoView: TXCloudVideoView? = null
        var found = false
        if (hasItems(mItems)) {
            for (i in 0 until visibleCount) {
                // A negative first position is raised to 0, and indexes past the end yield null.
                // Each mItems index maps to the adapter row plus headSize: firstVisiblePosition 2,
                // i = 1 and headSize 1 give item 3 and row 4.
                val itemPos = (firstVisiblePosition + i).coerceAtLeast(0)
                val item: HomeCardEntity? = if (itemPos < mItems.size) mItems[itemPos] else null
                // Only cards whose extType is VIDEO are candidates. The continue below skips rows
                // the layout manager has not laid out.
                if (item != null && item.extType == TypeEnum.CardType.VIDEO.value) {
                    val layoutManager = mRecyclerView?.layoutManager as LinearLayoutManager
                    val childAt = layoutManager.findViewByPosition(firstVisiblePosition + i + mAdapter!!.headSize)
                        ?: continue
                    val videoView = childAt.findViewById<TXCloudVideoView>(R.id.tx_video)
                    val cover = childAt.findViewById<View>(R.id.img_cover)
                    val secondaryCover = childAt.findViewById<View>(R.id.img_playStatus)
                    val loading = childAt.findViewById<View>(R.id.ll_progressbar)
                    val animation = childAt.findViewById<LottieAnimationView>(R.id.lottie_playing)
                    val soundToggle = childAt.findViewById<View>(R.id.img_mute)
                    val playButton = childAt.findViewById<View>(R.id.tv_video_time)
                    val videoRect = Rect()
                    val _name = item.name ?: item.title
                    timber.log.Timber.e(
                        ChannelHomeFragment::class.java.simpleName + "-firstVisibleItem=" + firstVisiblePosition + " i=" + i +
                                " itemPos=" + itemPos + " visibleCount" + visibleCount + "  childAt=" +
                                (firstVisiblePosition + i + mAdapter!!.headSize) + "  item=" + _name
                    )
                    // A video row without a tx_video view ends the whole method. The overlays have
                    // already been reset, and any pending task stays posted.
                    if (videoView == null) {
                        return
                    }
                    // The row qualifies when its visible rect starts below topLimit and ends at or
                    // above bottomLimit. With limits 300 and 1500, a rect from 320 to 1100
                    // qualifies, but one starting at 250 does not.
                    videoView.getGlobalVisibleRect(videoRect)
                    videoView.height
                    if (videoRect.top > topLimit && videoRect.bottom <= bottomLimit) {
                        currentPlayingPos = i + firstVisiblePosition
                        coverView = cover
                        // Vertical-video recommend rows get no secondary cover or loading views,
                        // so later toggles on them do nothing for these rows.
                        if (item.intType != TypeEnum.CardType.VERTICALVIDEORECOMMEND.value) {
                            secondaryCoverView = secondaryCover
                            loadingView = loading
                            loadingAnimation = animation
                        } else {
                            secondaryCoverView = null
                            loadingView = null
                            loadingAnimation = null
                        }
                        playButtonView = playButton
                        soundToggleView = soundToggle
                        bestVideoView = videoView
                        found = true
                        break
                    }
                }
            }
        }
        // If the same row is already scheduled or playing, it is resumed instead of being
        // restarted. Otherwise the old task is cancelled, its view is cleared, the player is
        // paused and a stop is reported before a new check is posted.
        if (bestVideoView != null && found) {
            if (pendingPlayTask != null) {
                // 判断是否当前正在播放
                if (pendingPlayTask?.position == currentPlayingPos) {
                    timber.log.Timber.e("runnable?.position ==currentPlayingPos")
                    // When vodPlayer is null, the resume calls do nothing and reportVideoPlay
                    // returns early.
                    if (vodPlayer == null || !vodPlayer!!.isPlaying) {
                        vodPlayer?.resume()
                        playerView?.onResume()
                        reportVideoPlay(true, playingEntity, false)
                        UiHelper.toggleLoading(loadingView, loadingAnimation, false)
                    }
                    coverView?.visibility = View.GONE
                    playButtonView?.visibility = View.GONE
                    secondaryCoverView?.visibility = View.GONE
                    secondaryCoverView?.visibility = View.GONE
                    soundToggleView?.let {
                        it.isVisible = soundEnabled
                    }
                    return
                }
                // Removing the callback before clearing videoView means the old check cannot start
                // the old row after the switch.
                delayHandler.removeCallbacks(pendingPlayTask)
                pendingPlayTask?.videoView?.let {
                    it.onPause()
                    it.clearLastFrame(true)
                    it.clearAnimation()
                }
                pendingPlayTask?.videoView = null
                pendingPlayTask = null
                vodPlayer?.pause()
                reportVideoPlay(false, playingEntity, false)
            }
            // The 400 ms delay means a row that is only passed through during a fling is checked
            // again by run before anything plays.
            val task = PlayingItemRunnable(bestVideoView, currentPlayingPos)
            pendingPlayTask = task
            delayHandler.postDelayed(task, 400L)
        } else {
            // No row qualifies. A playing stream is paused and reported, and the method returns
            // while keeping the pending task. When nothing is playing, the pending task is
            // cancelled instead.
            playerView = null
            secondaryCoverView?.visibility = View.VISIBLE
            if (vodPlayer != null) {
                if (vodPlayer!!.isPlaying) {
                    vodPlayer?.pause()
                    reportVideoPlay(false, playingEntity, false)
                    return
                }
            }
            if (pendingPlayTask != null) {
                pendingPlayTask?.videoView = null
                delayHandler.removeCallbacks(pendingPlayTask)
                pendingPlayTask = null
            }
        }
    }

    /**
     * isStart is true when reporting a start and false for a stop, and isEnd marks a finished or stopped
     * video. ONEDRAGTWO reports its first child, and the duration is 0 when unknown.
     */
    private fun reportVideoPlay(
        isStart: Boolean,
        item: HomeCardEntity?,
        isEnd: Boolean
    ) {
        // 事件上传
        if (vodPlayer == null) {
            // Nothing is reported before initPlayer has first created the player.
            return
        }
        var content: HomeCardEntity? = item
        // A ONEDRAGTWO card is reported as its first child when it has one; otherwise the card
        // itself is reported.
        if (item != null && item.intType == TypeEnum.CardType.ONEDRAGTWO.value) {
            if (!item.content.isEmpty()) {
                content = item.content[0]
            }
        }
        // Duration is the player's value truncated to Int, or 0 when there is no player.
        EventTracker.reportHomeCardClick(
            trackHelper,
            isStart,
            isEnd,
            content,
            mChannel,
            vodPlayer?.duration?.toInt() ?: 0
        )
    }

    /**
     * Acts only inside MainActivity, once the banner pager exists and has an adapter, and while
     * the banner header is among the top two rows. A banner video marked selected is stopped
     * whether auto-scroll is being started or stopped.
     */
    private fun setBannerAutoScroll(autoScroll: Boolean) {
        if (activity != null && activity is MainActivity) {
            if (this::foucsPager.isInitialized) {
                val adapter = focusAdapter
                if (adapter != null && firstCompletelyVisiblePosition <= 1) {
                    val currentBanner = adapter.getItemAt(foucsPager.currentItem)
                    if (currentBanner != null && currentBanner.isSelected) {
                        initPlayer()
                    }
                    if (autoScroll) {
                        // Starting requires isCovered to be non-null and false, auto-scroll to be
                        // off, and more than one banner page.
                        if (activityViewModel.isCovered.getValue() != null) {
                            val covered = activityViewModel.isCovered.getValue()!!
                            if (!covered) {
                                if (!foucsPager.isAutoScroll()) {
                                    if ((focusAdapter?.itemCount() ?: 0) > 1) {
                                        foucsPager.setScrollTime(1000)
                                        foucsPager.startAutoScroll()
                                    }
                                }
                            }
                        }
                    } else {
                        if (foucsPager.isAutoScroll()) {
                            foucsPager.stopAutoScroll()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the player once, with this fragment as its listener. With stop true, a playing stream
     * is reported with isEnd set, playingEntity is cleared, playback stops and the current banner
     * item is deselected. The safe call on focusAdapter means foucsPager is only read once the
     * banner exists.
     */
    fun initPlayer(stop: Boolean = true) {
        if (vodPlayer == null) {
            vodPlayer = TXVodPlayer(activity).apply {
                setRenderRotation(0)
                setRenderMode(1)
                setMute(soundEnabled)
                setVodListener(this@ChannelHomeFragment)
                setConfig(TXVodPlayConfig())
                setAutoPlay(false)
            }
        }
        if (stop) {
            if (vodPlayer?.isPlaying == true) {
                reportVideoPlay(false, playingEntity, stop)
            }
            playingEntity = null
            vodPlayer?.stopPlay(true)
            vodPlayer?.pause()
            focusAdapter?.getItemAt(foucsPager.currentItem)?.isSelected = false
        }
    }

    /**
     * For a range R from bannerScrollRange, the result is (R − scrollOffset) / R clamped to [0,
     * 1]. With R = 400, an offset of 100 gives 0.75 and an offset of 500 gives 0. Once the header
     * has scrolled past the top two rows, the result is 0.
     */
    fun getBannerAlpha(): Float {
        return if (firstCompletelyVisiblePosition <= 1) {
            ((VerifyCodeViewModel.bannerScrollRange().toFloat() - scrollOffset) / VerifyCodeViewModel.bannerScrollRange())
                .coerceAtLeast(0.0f).coerceAtMost(1.0f)
        } else {
            0.0f
        }
    }

    /**
     * White until the banner header exists and has items. After that, the adapter's tag colour for
     * the current page.
     */
    fun getBannerColor(): Int {
        var color = Color.parseColor("#FFFFFF")
        if (this::viewHeadBanner.isInitialized) {
            if (focusAdapter != null) {
                if (focusAdapter!!.itemCount() > 0) {
                    color = focusAdapter!!.resolveTagColor(foucsPager.currentItem)
                }
            }
        }
        return color
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    ///banner
    lateinit var foucsPager: AutoScrollViewPager
    /**
     * Indicator for the banner. The pager listener maps each page to page % itemCount before
     * forwarding it here.
     */
    lateinit var magicPoint: MagicIndicator

    private var focusAdapter: FocusImagePagerAdapter? = null
    /**
     * Inflated once in setBannerData. Its isInitialized check is used throughout the class as the
     * test for "this channel has a banner header", which also shifts adapter positions by one.
     */
    private lateinit var viewHeadBanner: View
    private lateinit var bannerLinkRecycle: RecyclerView
    private var bannerLinkAdapter: HomeCardAdapter? = null
    /**
     * Set when the right-side ad arrives. The top-ad close and exposure reports return without it.
     */
    private var topAdv: AdvEntity? = null
    /**
     * Becomes true in initRefreshHeader, which then never runs again. Until then, the isCovered
     * observer ignores every value.
     */
    private var isInit: Boolean = false
    /**
     * True when the down ad has a non-zero id. It gates the two-level header, the state listener
     * and the second-floor image.
     */
    private var hasAdvSecondFloor: Boolean = false

    /**
     * Assigned only when hasAdvSecondFloor is true, and each read is guarded by that flag.
     */
    private lateinit var advSecondFloor: AdvEntity
    private lateinit var mChannel: Channel
    /**
     * Published to the activity's channelIndex when the banner is built.
     */
    private var channelPosition = 0
    private var twoLevelHeader: TwoLevelHeader? = null
    /**
     * Assigned only for a second-floor ad. The state listener returns before touching it when
     * there is none.
     */
    private lateinit var secondFloorBack: View

    /**
     * Hides the top ad until one arrives. It also tells the activity the banner is fully scrolled
     * away and not visible, which is the state for a channel without a banner; onVisible publishes
     * the real values later.
     */
    override fun initData() {
        super.initData()
        getView<View>(R.id.fl_ad).visibility = View.GONE
        activityViewModel.scrollY.setValue(VerifyCodeViewModel.bannerScrollRange())
        activityViewModel.bannerVisible.setValue(false)
    }

    /**
     * Registers one observer per data source, all tied to this fragment's lifecycle.
     */
    override fun initObserve() {
        super.initObserve()
        observe(this, homeViewModel.getGrayFlagLiveData()) { state ->
            if (activity != null && activity is MainActivity) {
                (activity as MainActivity).setGrayMode(state)
            }
        }
        // Acts only while this page is visible and added, the banner exists and it has more than
        // one page.
        observe(this, activityViewModel.bannerPause) { isOn ->
            if (isFragmentVisible && isAdded && this::viewHeadBanner.isInitialized && focusAdapter != null) {
                if (focusAdapter!!.itemCount() > 1) {
                    if (isOn) {
                        foucsPager.stopAutoScroll()
                    } else {
                        foucsPager.startAutoScroll()
                    }
                }
            }
        }
        // Ignored until initRefreshHeader has run. While covered, refresh and the two-level header
        // are disabled. Uncovering re-enables refresh, enables two-level only with a second-floor
        // ad, and restarts banner scrolling if this page is visible.
        observe(this, activityViewModel.isCovered) { hasData ->
            if (hasData != null && isInit) {
                val enable = !hasData && hasAdvSecondFloor
                twoLevelHeader?.setEnableTwoLevel(enable)
                mLayoutRefresh?.setEnableRefresh(!hasData)
                if (!hasData && isFragmentVisible && isAdded) {
                    setBannerAutoScroll(true)
                }
            }
        }
        // Each emission shows a new full-screen ad dialog.
        observe(this, homeViewModel.getTanAdvLiveData()) { advEntity ->
            FullScreenAdvDlg(requireContext(), advEntity) {}.show()
        }
        // The tag set to true records that a top ad exists. The close button only hides the
        // container and leaves the tag, so leaving the second floor shows the ad again. Exposure
        // is reported after the container is made visible, because reportTopAdExposure checks
        // visibility.
        observe(this, homeViewModel.getRightAdvLiveData()) { advEntity ->
            GlideUtils.loadImage(requireContext(), advEntity.image, false, view?.findViewById<ImageView>(R.id.img_ad))
            this@ChannelHomeFragment.topAdv = advEntity
            requireView().findViewById<FrameLayout>(R.id.fl_ad).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.fl_ad).tag = true
            reportTopAdExposure()
            requireView().findViewById<FrameLayout>(R.id.fl_ad).setOnClickListener {
                if (beFastClick()) return@setOnClickListener
                TypeEnum.onAdvClick(mContext!!, advEntity)
            }
            requireView().findViewById<ImageView>(R.id.close_ad).setOnClickListener {
                requireView().findViewById<FrameLayout>(R.id.fl_ad).visibility = View.GONE
                reportTopAdClose()
            }
        }
        // Only first-page results count. An id of 0 means there is no second-floor ad. Either way
        // initRefreshHeader runs, but only its first call does anything, and that call also
        // attaches the scroll listener.
        observe(this, homeViewModel.getDownAdvLiveData()) { advEntity ->
            if (mCurrPage != FIRST_PAGE) {
                return@observe
            }
            val hasAdv = advEntity.id != 0
            hasAdvSecondFloor = hasAdv
            if (hasAdv) {
                advSecondFloor = advEntity
            }
            initRefreshHeader()
        }
        // 加载更多
        observe(this, homeViewModel.getPagedCardsLiveData()) { cardEntities ->
            var item: HomeCardEntity? = null
            if (hasItems(mItems)) {
                item = mItems[pendingClickPosition]
            }
            if (item != null && item.end_last == 1 && item.content != null &&
                !TextUtils.equals(item.type, TypeEnum.CardType.MIXCONTENT.value.toString()) &&
                !TextUtils.equals(item.type, TypeEnum.CardType.BIGLIST.value.toString())
            ) {
                item.content.addAll(cardEntities)
                loadingComplete(true, hasItems(cardEntities))
            } else {
                timber.log.Timber.e("tessssst newsdata else=" + cardEntities)
                // Rows are inserted at the old end. With 20 items and 5 new cards, rows 20 to 24
                // are announced, and load more stays enabled only when the page was non-empty.
                val start = mItems.size
                val objects = mItems.filter { postEntity ->
                    postEntity.content != null && hasItems(postEntity.content) &&
                            postEntity.content.contains(mItems[mItems.lastIndex])
                }
                objects[0].content.addAll(cardEntities)
                mItems.addAll(cardEntities)
                val itemCount = mItems.size
                val hasMore = hasItems(cardEntities)
                mInnerAdapter?.notifyItemRangeInserted(start, itemCount - start)
                mLayoutRefresh?.finishRefresh()
                mLayoutRefresh?.setEnableLoadMore(hasMore)
                isShowFooterView(hasMore)
                mLayoutRefresh?.finishLoadMore(true)
            }
        }
        // Reloads the card at pendingClickPosition. BIGLIST and MIXCONTENT children also sit flat
        // in mItems after their parent, so the old children are removed and the new ones are
        // inserted after the parent. For a parent at 3 with 4 children, 5 new children end up at 4
        // to 8. Other card types are replaced only when the result is non-empty.
        observe(this, homeViewModel.getAnchorsLiveData()) { cardEntities ->
            if (hasItems(mItems)) {
                val postEntity = mItems[pendingClickPosition]
                val intType = postEntity.intType
                if (intType == TypeEnum.CardType.BIGLIST.value || intType == TypeEnum.CardType.MIXCONTENT.value) {
                    mItems.removeAll(postEntity.content!!)
                    postEntity.content?.clear()
                    postEntity.content!!.addAll(cardEntities)
                    mItems.addAll(mItems.indexOf(postEntity) + 1, postEntity.content!!)
                    mAdapter?.notifyDataSetChanged()
                } else if (hasItems(cardEntities)) {
                    postEntity.content?.clear()
                    postEntity.content?.addAll(cardEntities)
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
        // Page 1 replaces the list. A leading MAINBANNER card becomes the banner, with its icon
        // list used as the links, and is removed first. hasMore is computed after that removal, so
        // a page holding only the banner disables load more.
        observe(this, homeViewModel.getContentListLiveData()) { newsData ->
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (UiHelper.isNotEmpty(newsData)) {
                val entity = newsData[0]
                if (entity.intType == TypeEnum.CardType.MAINBANNER.value) {
                    setBannerData(entity.content, entity.icon!!)
                    newsData.removeAt(0)
                }
                mItems.addAll(newsData)
            }
            var isEnd = false
            // lastPageEnd follows the last item's end_last flag. onScrolled uses it to decide
            // whether to preload.
            if (hasItems(mItems)) {
                if (mItems[mItems.lastIndex.coerceAtLeast(0)].end_last == 1) {
                    isEnd = true
                }
            }
            lastPageEnd = isEnd
            initState(true)
            mLayoutRefresh?.finishRefresh()
            val hasMore = UiHelper.hasElements(newsData)
            if (hasMore || mCurrPage == FIRST_PAGE) {
                mAdapter?.notifyDataSetChanged()
            }
            mLayoutRefresh?.setEnableLoadMore(hasMore)
            isShowFooterView(hasMore)
            mLayoutRefresh?.finishLoadMore(true)
        }
        // Each emission runs checkLocationTip, which may show the location tip.
        observe(this, homeViewModel.getBannerFlagLiveData()) {
            checkLocationTip()
        }
    }

    /**
     * Runs once. Besides the refresh header, it attaches the state listener and the list's scroll
     * listener, so the scroll features start working only after the first down-ad result.
     */
    private fun initRefreshHeader() {
        if (isInit) {
            return
        }
        homeViewModel.addChannelView(mChannel.id)
        isInit = true
        // After the header is looked up, isCovered is posted again with its own value, or false
        // when unset. Because isInit is already true, the isCovered observer now applies the
        // refresh and two-level flags for the first time.
        twoLevelHeader = getView(R.id.tw_header) as TwoLevelHeader?
        activityViewModel.isCovered.setValue(activityViewModel.isCovered.getValue() ?: false)
        val header = requireView().findViewById<HClassicsHeader>(R.id.class_header)
        header.setAd(hasAdvSecondFloor)
        // With a second-floor ad, tapping the floor opens the ad and closes the floor, and the
        // back view only closes it. The ad image is handed to the activity, and the floor rate is
        // set to 0.2.
        if (hasAdvSecondFloor) {
            requireView().findViewById<FrameLayout>(R.id.fl_sec_containt).setOnClickListener {
                TypeEnum.onAdvClick(requireContext(), advSecondFloor)
                twoLevelHeader?.finishTwoLevel()
            }
            secondFloorBack = getView(R.id.pre_v_back)
            secondFloorBack.setOnClickListener {
                if (beFastClick()) return@setOnClickListener
                twoLevelHeader?.finishTwoLevel()
            }
            activityViewModel.secondFloorImage.setValue(advSecondFloor.image)
            twoLevelHeader?.setFloorRate(0.2f)
        }
        if (mLayoutRefresh != null) {
            (mLayoutRefresh as SmartRefreshLayout).setMultiListener(object : RefreshStateListener() {
                override fun onStateChanged(
                    refreshLayout: RefreshLayout,
                    oldState: RefreshState,
                    newState: RefreshState
                ) {
                    // State changes are handled only when a second-floor ad exists.
                    timber.log.Timber.e("onStateChanged  newState=$newState")
                    if (!hasAdvSecondFloor) {
                        return
                    }
                    // The activity gets a single event: true while a release would open the floor,
                    // false when the header returns to None.
                    if (newState == RefreshState.ReleaseToTwoLevel || newState == RefreshState.None) {
                        activityViewModel.releaseToTwoLevel.setValue(SingleEvent(newState == RefreshState.ReleaseToTwoLevel))
                    }
                    // Once the floor opens, the back view is shown and the top ad is hidden. 320
                    // ms later, the two-level height is set to the inner refresh layout's height.
                    if (newState == RefreshState.TwoLevelReleased) {
                        activityViewModel.twoLevelOpened.setValue(SingleEvent(true))
                        secondFloorBack.visibility = View.VISIBLE
                        requireView().findViewById<FrameLayout>(R.id.fl_ad).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.fl_ad).postDelayed({
                            val layout = mLayoutRefresh as SmartRefreshLayout
                            layout.setTwoLevelHeight(
                                requireView().findViewById<SmartRefreshLayout>(R.id.pre_refresh).layout.height
                            )
                        }, 320L)
                    }
                    // Leaving the open floor hides the back view. The top ad is shown again, and
                    // reported, only if the right-ad observer has set its tag to true.
                    if (oldState == RefreshState.TwoLevel) {
                        activityViewModel.twoLevelOpened.setValue(SingleEvent(false))
                        secondFloorBack.visibility = View.GONE
                        val adLayout = requireView().findViewById<FrameLayout>(R.id.fl_ad)
                        if (adLayout.tag != null) {
                            if (adLayout.tag as Boolean) {
                                requireView().findViewById<FrameLayout>(R.id.fl_ad).visibility = View.VISIBLE
                                reportTopAdExposure()
                            }
                        }
                    }
                }

                override fun onHeaderMoving(
                    header: RefreshHeaderApi?,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    headerHeight: Int,
                    maxDragHeight: Int
                ) {
                    // The header offset is sent only while the list is at its first or second row.
                    if (hasAdvSecondFloor) {
                        if (firstVisiblePosition in 0..1) {
                            activityViewModel.headerMoveOffset.setValue(offset)
                        }
                    }
                }
            })
        }
        mRecyclerView?.setBackgroundColor(resources.getColor(R.color.color_page_bg))
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state, 0, is handled, so nothing changes while a drag or fling is
                // in progress.
                if (newState != 0) {
                    return
                }
                // With list auto-play enabled in preferences and on Wi-Fi, a stream whose view
                // still passes the same band test as run keeps playing; otherwise a new row is
                // chosen. With auto-play off or no Wi-Fi, a playing stream is paused and its
                // covers are shown.
                if (SharedPrefsHelper.getInstance().getBoolean("pre_key_videolist", true) && NetworkUtils.isWifi(activity)) {
                    if (vodPlayer != null && vodPlayer!!.isPlaying && playerView != null) {
                        val location = IntArray(2)
                        playerView?.getLocationOnScreen(location)
                        val viewHeight = playerView!!.height / 2
                        val screenHalfHeight = location[1] + viewHeight
                        if (screenHalfHeight - viewHeight * 2 >= screenTopLimit && screenHalfHeight - viewHeight <= bottomLimit) {
                            return
                        }
                        playVideo()
                        return
                    }
                    playVideo()
                } else {
                    if (vodPlayer?.isPlaying == true) {
                        vodPlayer?.pause()
                        coverView?.visibility = View.VISIBLE
                        secondaryCoverView?.visibility = View.VISIBLE
                        UiHelper.toggleLoading(loadingView, loadingAnimation, false)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = mRecyclerView?.layoutManager as LinearLayoutManager
                // These positions feed playVideo, the banner checks and the two-level offset, so
                // they must be refreshed on every scroll.
                firstVisiblePosition = manager.findFirstVisibleItemPosition()
                firstCompletelyVisiblePosition = manager.findFirstCompletelyVisibleItemPosition()
                lastVisiblePosition = manager.findLastVisibleItemPosition()
                visibleCount = lastVisiblePosition - firstVisiblePosition + 1
                val hasBanner = this@ChannelHomeFragment::viewHeadBanner.isInitialized
                // 列表滑到底部时预加载下一页
                if (lastPageEnd && lastVisiblePosition == (if (hasBanner) mItems.size else mItems.lastIndex)) {
                    totalDy += dy
                    synchronized(manager) {
                        if (!loadingMore && totalDy > scrollYSinceLoad.coerceAtLeast(10)) {
                            loadingMore = true
                            mCurrPage += 1
                            loadData(mCurrPage)
                        }
                    }
                } else {
                    totalDy = 0
                }
                // With a banner header, the offset is tracked and, while the header is within the
                // top two rows, sent to the activity. The banner counts as visible up to half of
                // bannerScrollRange, for example 200 of 400, and bannerVisible is written only
                // when it changes.
                if (hasBanner) {
                    scrollOffset += dy
                    if (firstVisiblePosition == firstCompletelyVisiblePosition && firstCompletelyVisiblePosition == 0) {
                        scrollOffset = 0
                    }
                    if (isFragmentVisible) {
                        if (firstCompletelyVisiblePosition in 0..1) {
                            activityViewModel.scrollY.setValue(scrollOffset)
                            val status = isVisible && this@ChannelHomeFragment::viewHeadBanner.isInitialized &&
                                    scrollOffset <= VerifyCodeViewModel.bannerScrollRange() / 2
                            if (status != activityViewModel.bannerVisible.getValue()) {
                                activityViewModel.bannerVisible.setValue(status)
                            }
                            setBannerAutoScroll(status)
                        }
                    }
                }
            }
        })
    }

    /**
     * Does nothing until getContentViewId has set mChannel. The gray flag is loaded on every page,
     * and the full-screen and right ads only on page 1.
     */
    override fun loadData(page: Int) {
        if (!this::mChannel.isInitialized) {
            return
        }
        homeViewModel.loadGray()
        if (page == FIRST_PAGE) { homeViewModel.loadFullScreenAdv(mChannel.id); homeViewModel.loadRightAdv(mChannel.id) }
        //本地数据加载最底部时，继续加载
        if (page > 1 && hasItems(mItems)) {
            val lastNode = mItems[mItems.lastIndex.coerceAtLeast(0)]
            if (lastNode.end_last == 1) {
                if (TextUtils.equals(lastNode.type, TypeEnum.CardType.WATERFLOW.value.toString()) ||
                    TextUtils.equals(lastNode.type, TypeEnum.CardType.ONEDRAGTWO.value.toString()) ||
                    TextUtils.equals(lastNode.type, TypeEnum.CardType.ONELONETHREECOL.value.toString()) ||
                    TextUtils.equals(lastNode.type, TypeEnum.CardType.ONELINETWOCOL.value.toString())
                ) {
                    pendingClickPosition = mItems.lastIndex
                    if (lastNode.is_page <= 0) {
                        lastNode.is_page = 1
                    }
                    homeViewModel.loadContentList(lastNode, channelId = lastNode.longId.toString())
                    return
                }
                // For MIXCONTENT, the last item is a child flattened into mItems, so its parent is
                // found as the card whose content contains it. Both branches pass the last item's
                // longId as the channel id.
                if (TextUtils.equals(lastNode.type, TypeEnum.CardType.MIXCONTENT.value.toString())) {
                    val cardEntities = mItems.filter { entity ->
                        entity.content != null && entity.content.contains(lastNode)
                    }
                    val entity = cardEntities[0]
                    if (entity.is_page <= 0) {
                        entity.is_page = 1
                    }
                    homeViewModel.loadContentList(entity, channelId = lastNode.longId.toString())
                    return
                }
            }
        }
        // Otherwise, the channel's own list for this page is loaded.
        homeViewModel.loadChannelItems(page, mChannel.id)
    }

    override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: HomeCardEntity,
        position: Int,
    ) {
        super.onItemClick(view, holder, item, position)
        if (beFastClick()) return
        // The banner header takes adapter row 0, so positions shift down by one, and a tap on the
        // header itself is ignored.
        val positionView = position - if (this::viewHeadBanner.isInitialized) 1 else 0
        if (positionView < 0) return
        // "Change" pauses and reports any playing video, stores the card's index for the result
        // observers and reloads its content.
        if (view.id == R.id.tv_change || view.id == R.id.img_change) {
            if (vodPlayer?.isPlaying == true) {
                vodPlayer?.pause()
                playerView?.onPause()
                reportVideoPlay(false, playingEntity, false)
                coverView?.visibility = View.VISIBLE
                playButtonView?.visibility = View.VISIBLE
                soundToggleView?.visibility = View.GONE
            }
            pendingClickPosition = positionView
            homeViewModel.loadContentList(item)
        } else if (view.id == R.id.tv_more || view.id == R.id.img_more) {
            // An is_more value above 1 opens the target in more_btn_data through a card built for
            // that purpose. Otherwise, a detail page is chosen by card type, with id and name put
            // under value_1 and value_2. A type that matches no branch opens nothing.
            if (item.is_more > 1) {
                // 更多
                if (item.more_btn_data != null) {
                    val itemEntity = HomeCardEntity()
                    itemEntity.content_id = item.more_btn_data.cid
                    itemEntity.modelid = item.more_btn_data.modelid
                    TypeEnum.onCardClick(requireContext(), itemEntity)
                }
                return
            }
            val _bundle = Bundle()
            _bundle.putString("value_1", item.id)
            _bundle.putString("value_2", item.name)
            var intent: Intent? = null
            val type = item.intType
            if (type == TypeEnum.CardType.ONELONETHREECOL.value) {
                intent = Intent(
                    activity, DetailThreeLineActivity::class.java
                )
            } else if (type == TypeEnum.CardType.ONELINETWOCOL.value || type == TypeEnum.CardType.HORIZALLINE.value || type == TypeEnum.CardType.ONEDRAGTWO.value) {
                intent = Intent(
                    activity, DetailTwoLineActivity::class.java
                )
            } else if (type == TypeEnum.CardType.HORIZALLIVE.value) {
                intent = Intent(
                    activity, DetailLiveActivity::class.java
                )
            } else if (type == TypeEnum.CardType.MIXCONTENT.value || type == TypeEnum.CardType.BIGLIST.value) {
                intent = Intent(
                    activity, DetailArticalActivity::class.java
                )
            } else if (type == TypeEnum.CardType.HORIZALLIVEANCHOR.value) {
                intent = Intent(activity, AddSubsActivity::class.java)
            }
            intent?.apply {
                putExtras(_bundle)
                startActivity(this)
                activity?.overridePendingTransition(R.anim.anim_page_enter, R.anim.anim_page_stay)
            }
        } else {
            // Vertical-video recommend taps are left to the adapter's own click callback. A
            // ONEDRAGTWO title tap is ignored, and other ONEDRAGTWO taps act on the first child.
            var exposureEntity = mItems[positionView]

            // 短视频推荐
            if (exposureEntity.intType == TypeEnum.CardType.VERTICALVIDEORECOMMEND.value) {
                return
            }
            if (exposureEntity.intType == TypeEnum.CardType.ONEDRAGTWO.value) {
                if (view.id == R.id.ll_title) {
                    return
                }
                exposureEntity = exposureEntity.content!![0]
            }
            // Ad cards are copied into an AdvEntity, with id, cid and modelid set to 0 when null,
            // and opened as ads without a click report.
            if (exposureEntity.intType == TypeEnum.CardType.AD.value) {
                val advEntity = AdvEntity()
                advEntity.cid_type = exposureEntity.cid_type
                advEntity.title = exposureEntity.title
                advEntity.id = exposureEntity.id?.toInt() ?: 0
                advEntity.url = exposureEntity.url
                advEntity.image = exposureEntity.image
                advEntity.cid = exposureEntity.cid?.toInt() ?: 0
                advEntity.modelid = exposureEntity.modelid?.toInt() ?: 0
                advEntity.xcx_id = exposureEntity.xcx_id
                advEntity.xcx_url = exposureEntity.xcx_url
                TypeEnum.onAdvClick(requireContext(), advEntity)
                return
            }
            reportItemClick(exposureEntity, position, -1)
            TypeEnum.onCardClick(mContext!!, exposureEntity)
        }
    }

    /**
     * When no card is passed, mItems[position − 1] is used, which matches the one-row header
     * offset, and the normal click path follows.
     */
    override fun onNullItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        entity: HomeCardEntity?,
        position: Int,
    ) {
        val itemEntity: HomeCardEntity = entity ?: mItems[position - 1]
        onItemClick(view, holder, itemEntity, position)
    }

    @Deprecated("useless")
    override fun setData(data: Any?) {
        super.setData(data)
        val chinnel = mChannel.name
        // A message "goUp-<name>" that matches this channel's name jumps to the top, but only when
        // there are more than five items.
        if (data is String && data.startsWith("goUp") && TextUtils.equals(chinnel, data.split("-")[1]) &&
            mItems.size > 5
        ) {
            mRecyclerView?.scrollToPosition(0)
        }
    }

    //点击高度最顶部的
    fun scrollToTop() {
        // Smooth scroll, and only when there are items.
        if (hasItems(mItems)) {
            mRecyclerView?.smoothScrollToPosition(0)
        }
    }

    override fun onVisible() {
        super.onVisible()
        // The banner counts as visible when it exists, sits within the top two rows and has
        // scrolled less than half of bannerScrollRange. Each time the page becomes visible, this
        // page's banner state is pushed to the shared activity model.
        val bannerVisible = this::viewHeadBanner.isInitialized && firstCompletelyVisiblePosition <= 1 &&
                scrollOffset <= VerifyCodeViewModel.bannerScrollRange() / 2
        if (isAdded) {
            if (this::viewHeadBanner.isInitialized) {
                activityViewModel.bannerColor.setValue(focusAdapter?.resolveTagColor(foucsPager.currentItem))
            }
            setBannerAutoScroll(scrollOffset <= VerifyCodeViewModel.bannerScrollRange() / 2)
            // Without a banner, the full range is sent, which is the same value initData uses.
            activityViewModel.scrollY.setValue(
                if (this::viewHeadBanner.isInitialized) scrollOffset else VerifyCodeViewModel.bannerScrollRange()
            )
            if (this::viewHeadBanner.isInitialized) {
                val immersionBar = ImmersionBar.with(this)
                immersionBar.statusBarColor(R.color.color_cover_placeholder)
                immersionBar.init()
            }
            activityViewModel.bannerVisible.setValue(bannerVisible)
        }
        // Resumes a stream that onInvisible paused, 120 ms later, through playerView.
        if (resumeOnVisible) {
            resumeOnVisible = false
            playerView?.postDelayed({
                vodPlayer?.resume()
                playerView?.onResume()
                reportVideoPlay(true, playingEntity, false)
            }, 120L)
        }
        // The second-floor image is sent again only when beFastClick returns false.
        if (!beFastClick() && isAdded && hasAdvSecondFloor) {
            activityViewModel.secondFloorImage.setValue(advSecondFloor.image)
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // A playing stream is paused, reported as stopped and marked for onVisible to resume.
        // Banner scrolling also stops while the page is hidden.
        if (vodPlayer?.isPlaying == true) {
            resumeOnVisible = true
            reportVideoPlay(false, playingEntity, false)
            playerView?.onPause()
            vodPlayer?.pause()
        }
        if (isAdded && this::viewHeadBanner.isInitialized) {
            setBannerAutoScroll(false)
        }
    }

    override fun onDestroy() {
        // The pending check is cancelled first, so it cannot run on a released player. The
        // listener is then removed, so no play events arrive after this.
        delayHandler.removeCallbacks(pendingPlayTask)
        pendingPlayTask = null
        vodPlayer?.stopPlay(true)
        vodPlayer?.setVodListener(null)
        vodPlayer = null
        super.onDestroy()
    }

    fun setBannerData(
        entities: List<HomeCardEntity>?,
        bannerLinks: List<HomeCardEntity>,
    ) {
        // An empty or null list leaves any existing header unchanged.
        if (entities == null || entities.isEmpty()) {
            return
        }
        // The header is built only on the first call. Later calls only swap the data.
        if (!this::viewHeadBanner.isInitialized) {
            viewHeadBanner = layoutInflater.inflate(R.layout.header_channel_home_banner, null)
            val screenWidth: Int = ScreenUtils.getScreenWidth(context)
            val layout = viewHeadBanner.findViewById<ProportionFrameLayout>(R.id.pf_s1)
            val width = screenWidth.toFloat()
            // Sets the frame's proportion to width / (9·width/16 + 58.toPX()). With width 1080 and
            // a toPX result of 174, this is 1080 / 781.5 ≈ 1.38.
            layout.setProporty(width / (9.0f * width / 16 + 58.toPX()))
            foucsPager = viewHeadBanner.findViewById(R.id.viewpager_header)
            magicPoint = viewHeadBanner.findViewById(R.id.ll_round_points)
            bannerLinkRecycle = viewHeadBanner.findViewById(R.id.rc_quick_banner)
            // The scroll interval is 8400 ms while covered and 4000 ms otherwise.
            val scollTime = if (activityViewModel.isCovered.getValue() != null) {
                if (activityViewModel.isCovered.getValue()!!) 8400 else 4000
            } else {
                4000
            }
            foucsPager.setScrollTime(scollTime)
            // 焦点图
            focusAdapter = FocusImagePagerAdapter(requireActivity()) { entity, position ->
                if (entity != null) {
                    EventTracker.reportHomeCardShow(trackHelper, entity, mChannel, position)
                    TypeEnum.onCardClick(mContext!!, entity)
                    homeViewModel.reportBannerClick(entity.id.toInt())
                }
            }
            // This listener only reports an exposure for the page entity.
            focusAdapter!!.setPageClickListener { entity, position ->
                EventTracker.reportCardExposure(trackHelper, entity, mChannel, position)
            }
            foucsPager.setAdapter(focusAdapter)
            foucsPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    magicPoint.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    magicPoint.onPageScrolled(
                        position % focusAdapter!!.itemCount(), positionOffset, positionOffsetPixels
                    )
                }

                // Publishes the indicator index and colour for every page. While covered, it stops
                // there.
                override fun onPageSelected(position: Int) {
                    magicPoint.onPageSelected(position % focusAdapter!!.itemCount())
                    activityViewModel.bannerColor.setValue(focusAdapter?.resolveTagColor(position))
                    if (activityViewModel.isCovered.getValue() != null) {
                        if (activityViewModel.isCovered.getValue()!!) {
                            return
                        }
                    }
                    var scrollTime = 4000
                    foucsPager.stopAutoScroll()
                    // While the banner is visible, the player is stopped only if some banner item
                    // is marked selected. A page with a video URL and a video view plays in the
                    // banner and sets the interval to its parsed duration, with 4000 as the
                    // fallback. Auto-scroll restarts only while scrollOffset is under half the
                    // range.
                    if (activityViewModel.bannerVisible.getValue() == true) {
                        val videoEntities = focusAdapter!!.getItemList()?.filter { postEntity -> postEntity.isSelected }
                        initPlayer(hasItems(videoEntities))
                        val videoUrl = focusAdapter?.getItemAt(position)?.video_url
                        if (!TextUtils.isEmpty(videoUrl)) {
                            if (focusAdapter?.getVideoView(position) != null) {
                                scrollTime = UiHelper.parseDuration(focusAdapter?.getItemAt(position)?.duration, 4000)
                                vodPlayer?.setPlayerView(focusAdapter?.getVideoView(position))
                                vodPlayer?.startPlay(focusAdapter?.getItemAt(position)?.video_url)
                                focusAdapter?.getItemAt(position)?.isSelected = true
                                playingEntity = focusAdapter?.getItemAt(position)
                            }
                        }
                        foucsPager.setScrollTime(scrollTime)
                    } else {
                        foucsPager.setScrollTime(4000)
                    }
                    if (scrollOffset < VerifyCodeViewModel.bannerScrollRange() / 2) {
                        foucsPager.startAutoScroll()
                    }
                }
            })
            // The header is added once, which from then on shifts every list row by one.
            mAdapter?.addHeader(viewHeadBanner)
            if (isAdded && isFragmentVisible) {
                activityViewModel.bannerVisible.setValue(true)
            }

            // Quick links get a horizontal list. Taps are reported with the channel name and
            // opened as ads.
            if (hasItems(bannerLinks)) {
                bannerLinkRecycle.layoutManager =
                    LinearLayoutManager(mContext).apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                    }
                bannerLinkAdapter = HomeCardAdapter(mContext!!, bannerLinks)
                bannerLinkRecycle.adapter = bannerLinkAdapter
                bannerLinkAdapter?.setOnItemClickListener { _, _, _, position ->
                    if (beFastClick()) return@setOnItemClickListener
                    EventTracker.reportCardClick(trackHelper, bannerLinks[position], mChannel.name)
                    TypeEnum.onAdvClick(mContext!!, bannerLinks[position])
                }
            }
            activityViewModel.channelIndex.setValue(channelPosition)
        }
        focusAdapter?.setList(entities)
        // Scrolling is disabled for a single entity. The pager starts at size × 7000, whose modulo
        // is 0: with 3 entities that is page 21000, shown as index 0.
        foucsPager.setIsScroll(entities.size != 1)
        foucsPager.setAdapter(focusAdapter)
        if (TextUtils.isEmpty(entities[0].video_url)) {
            foucsPager.setCurrentItem(entities.size * 7000, false)
        } else {
            // 视频延迟处理
            foucsPager.setCurrentItem(entities.size * 7000 + 1, false)
            foucsPager.postDelayed({ foucsPager.setCurrentItem(entities.size * 7000, false) }, 200L)
        }
        activityViewModel.bannerColor.setValue(focusAdapter?.resolveTagColor(foucsPager.currentItem))
        initIndicator(entities.size)
        // Link data is replaced on every call, but only if the links adapter exists.
        bannerLinkAdapter?.setmItems(bannerLinks)
        bannerLinkAdapter?.notifyDataSetChanged()
    }

    /**
     * The position is converted to an mItems index when the adapter is present. The parent card is
     * cached on the item on first use. A parent with intType 1 sends a show event with the
     * sub-index; any other parent sends a tap event with the parent's name, or "", and the index.
     */
    private fun reportItemClick(item: HomeCardEntity?, position: Int, subPosition: Int) {
        if (item == null) {
            return
        }
        var realPosition = position
        val hfAdapter = mAdapter
        if (hfAdapter != null) {
            realPosition = hfAdapter.getRealPosition(position)
        }
        if (realPosition >= 0 && mItems.size > realPosition) {
            val parentContent = item.parentContent ?: mItems[realPosition].also { item.parentContent = it }
            if (parentContent.intType == 1) {
                EventTracker.reportHomeCardShow(trackHelper, item, mChannel, subPosition)
            } else {
                EventTracker.reportHomeCardTap(trackHelper, item, parentContent.name ?: "", mChannel, realPosition)
            }
        }
    }

    /**
     * Unlike reportItemClick, the parent lookup uses getOrNull. A row with intType 1 sends a card
     * exposure with the sub-index; anything else, including an index out of range, sends a
     * home-card exposure with the parent's name, or "".
     */
    private fun reportItemExposure(item: HomeCardEntity?, position: Int, subPosition: Int) {
        if (item == null) {
            return
        }
        var realPosition = position
        val hfAdapter = mAdapter
        if (hfAdapter != null) {
            realPosition = hfAdapter.getRealPosition(position)
        }
        val parentContent = item.parentContent ?: mItems.getOrNull(realPosition)?.also { item.parentContent = it }
        if (realPosition >= 0 && mItems.size > realPosition) {
            if (mItems[realPosition].intType == 1) {
                EventTracker.reportCardExposure(trackHelper, item, mChannel, subPosition)
                return
            }
        }
        EventTracker.reportHomeCardExposure(trackHelper, item, parentContent?.name ?: "", mChannel)
    }

    /**
     * Sends nothing without a top ad or its container. cid becomes its string form, and a null
     * title becomes "".
     */
    private fun reportTopAdClose() {
        if (topAdv != null && view?.findViewById<FrameLayout>(R.id.fl_ad) != null) {
            val cid = (topAdv?.cid ?: "").toString()
            var title = ""
            if (topAdv?.title != null) {
                title = topAdv!!.title!!
            }
            TrackEvents.trackAdClose(PageType.HOME_PAGE, AppConstants.AD_POSITION_TOP, cid, title)
        }
    }

    /**
     * Reports only while the container is visible, so calls made while it is hidden send nothing.
     */
    private fun reportTopAdExposure() {
        if (topAdv != null && view?.findViewById<FrameLayout>(R.id.fl_ad) != null) {
            if (requireView().findViewById<FrameLayout>(R.id.fl_ad).visibility == View.VISIBLE) {
                val cid = (topAdv?.cid ?: "").toString()
                var title = ""
                if (topAdv?.title != null) {
                    title = topAdv!!.title!!
                }
                TrackEvents.trackAdExposure(PageType.HOME_PAGE, AppConstants.AD_POSITION_TOP, cid, title, null)
            }
        }
    }

    private fun initIndicator(size: Int) {
        // Rebuilds the indicator on every data set. A circle tap passes its index straight to
        // setCurrentItem. With one entity the dots become INVISIBLE, which keeps their space.
        magicPoint.removeAllViews()
        val navigator = net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator(mContext)
        navigator.setCircleCount(size)
        navigator.setCircleColor(resources.getColor(R.color.color_highlight))
        navigator.setStrokeWidth(0)
        navigator.setNormalCircleColor(-1714631476)
        navigator.setCircleSpacing(4.toPX())
        navigator.setCircleClickListener { position -> foucsPager.setCurrentItem(position) }
        magicPoint.setNavigator(navigator)
        magicPoint.visibility = if (size > 1) View.VISIBLE else View.INVISIBLE
    }

    override fun isShowDivider(): Boolean = false

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Pauses and reports any stream, then sets the pending task's position to −1 so the next
        // playVideo schedules a fresh check. The scroll counters are reset before the base
        // refresh.
        if (vodPlayer?.isPlaying == true) {
            vodPlayer?.pause()
            playerView?.onPause()
            reportVideoPlay(false, playingEntity, false)
            pendingPlayTask?.position = -1
        }
        pendingPosition = 0
        scrollOffset = 0
        scrollYSinceLoad = 0
        super.onRefresh(refreshLayout)
    }

    override fun onLoadError(t: Throwable) {
        // Any failed load lets the next scroll load again. Only ApiException errors with code 12
        // or 15 (the channel's list) are handled further; other codes come from a card's own
        // requests (11: its next content, 换一批), whose failure leaves the channel as it is.
        loadingMore = false
        if (t is ApiException) {
            when (t.code) {
                12 -> shortToast("暂无更多数据")
                15 -> loadingComplete(false, errorMsg = t.message)
            }
        }
    }

    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
        // Events that arrive after the fragment has detached are ignored.
        if (activity == null) {
            return
        }
        // The player and UI are paused only when the list pref is false and NetworkUtils.isWifi also returns
        // false.
        if (!SharedPrefsHelper.getInstance().getBoolean("pre_key_videolist", true) && !NetworkUtils.isWifi(mContext)) {
            playerView?.onPause()
            vodPlayer?.pause()
            coverView?.visibility = View.VISIBLE
            secondaryCoverView?.visibility = View.VISIBLE
            playButtonView?.visibility = View.VISIBLE
            loadingView?.visibility = View.GONE
        }
        // Event 2006 is reported as finished with isEnd true. The stream is rewound to 0 and the
        // row's covers and play button come back.
        if (event == 2006) {
            reportVideoPlay(false, playingEntity, true)
            vodPlayer?.seek(0)
            coverView?.visibility = View.VISIBLE
            secondaryCoverView?.visibility = View.VISIBLE
            playButtonView?.visibility = View.VISIBLE
            loadingView?.visibility = View.GONE
        } else if (event == 2013) {
            coverView?.visibility = View.GONE
            secondaryCoverView?.visibility = View.GONE
            playButtonView?.visibility = View.GONE
            UiHelper.toggleLoading(loadingView, loadingAnimation, false)
            soundToggleView?.let {
                val enablesVisible = soundEnabled &&
                        mItems[currentPlayingPos].intType != TypeEnum.CardType.VERTICALVIDEORECOMMEND.value
                it.isVisible = enablesVisible
            }
            if (soundEnabled) {
                // The listener is attached only while soundEnabled is true. A tap sets it false,
                // unmutes the player and hides the toggle.
                soundToggleView?.setOnClickListener {
                    soundEnabled = false
                    vodPlayer?.setMute(soundEnabled)
                    soundToggleView?.let { toggle ->
                        toggle.isVisible = soundEnabled
                    }
                }
            }
            if (isFragmentVisible) {
                vodPlayer?.resume()
                reportVideoPlay(true, playingEntity, false)
            } else {
                vodPlayer?.pause()
            }
        } else if (event == 2005) {
            // Event 2005 pauses both the view and the player if the fragment is not visible.
            if (!isVisible) {
                playerView?.onPause()
                vodPlayer?.pause()
            }
        } else if (event < 0) {
            coverView?.visibility = View.VISIBLE
            secondaryCoverView?.visibility = View.VISIBLE
            playButtonView?.visibility = View.VISIBLE
            UiHelper.toggleLoading(loadingView, loadingAnimation, false)
        }
    }

    override fun onNetStatus(player: TXVodPlayer?, param: Bundle?) {}

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscriber(tag = "101")
    fun onEvent(message: String?) {
        // A post tagged "101" closes the second floor.
        twoLevelHeader?.finishTwoLevel()
    }

    @Subscriber(tag = "1")
    fun locateSuccess(s: String?) {
        // Selects the entry whose code equals the located city code in the first CITYTOWN card and
        // deselects the others, then refreshes once. Nothing changes when there is no such card or
        // no matching entry.
        val locateManager = LocationManager.getInstance()
        val cityCode = locateManager.getCity().cityCode
        timber.log.Timber.e("cityCode==============>$cityCode")
        if (hasItems(mItems)) {
            var cardEntity: HomeCardEntity? = null
            for (entity in mItems) {
                if (entity.intType == TypeEnum.CardType.CITYTOWN.value) {
                    cardEntity = entity
                    break
                }
            }
            if (cardEntity == null) return
            for (entity in cardEntity.content) {
                if (TextUtils.equals(entity.code, cityCode)) {
                    for (item in cardEntity.content) {
                        item.isSelected = false
                    }
                    entity.isSelected = true
                    mAdapter?.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    // 定位提示
    fun checkLocationTip() {
        val activity = activity
        // Skipped only when the tip was already shown and location permission is granted. With
        // permission still denied, every banner-flag emission shows the tip again.
        if (SharedPrefsHelper.getInstance().getBoolean(locationKey, false) && KeyboardUtils.isLocationGranted()) {
            return
        }
        if (activity != null && activity is MainActivity) {
            activity.showLocateTip()
            SharedPrefsHelper.getInstance().putBoolean(locationKey, true)
        }
    }
}
