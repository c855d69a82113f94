/*
 * Runs a full-screen video page on top of the shared VideoPlayer.instance. start writes the player
 * objects, flags and share data into that singleton and launches the page with only the
 * orientation and a tracking bundle as extras; the page reads everything else back from the
 * singleton. getContentViewId picks the orientation and layout, and initViews attaches either the
 * normal video view or the VR container, wires every control, then starts playback. The VOD
 * listener and the VR player's listeners both feed the same numeric event codes into onPlayEvent,
 * which drives the loading spinner, the seek bar, end-of-play handling and error tips. Lifecycle
 * methods pause and resume the player and any ad layout together and report the play state to the
 * trackers.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.nordetra.fsapplication.util.Logger
import com.badoo.mobile.util.WeakHandler
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.analytics.tracker.BannerTracker
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.common.VideoPlayer
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.mvp.entity.AdvEntity
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity
import com.nordetra.fsapplication.mvp.ui.dialog.FullScreenShareDlg
import com.nordetra.fsapplication.mvp.ui.dialog.VideoSelectorDialog
import com.nordetra.fsapplication.mvp.viewmodel.VideoPlayerViewModel
import com.nordetra.fsapplication.tv.tracking.TvTracker
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.widget.GestureTopFrameLayout
import com.nordetra.fsapplication.widget.VideoAdLayout
import com.nordetra.fsapplication.widget.dialog.ShareDialog
import com.gyf.immersionbar.ImmersionBar
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.TXVodPlayer
import com.utovr.ma
import com.utovr.player.UVEventListener
import com.utovr.player.UVInfoListener
import com.utovr.player.UVPlayerCallBack
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_full_screen_player.*
import kotlin.math.ceil

/**
 * Registering as playListener in initViews routes VOD player events into onPlayEvent. The VR
 * listeners below call onPlayEvent directly with the same codes, so both playback paths share one
 * state machine.
 */
@AndroidEntryPoint
class FullScreenPlayerActivity : Hilt_FullScreenPlayerActivity(), ITXVodPlayListener {
    //是否是竖屏,false:横屏
    private var portrait = false
    /**
     * Second to jump to once a new definition's stream reaches event 2013. It is set from
     * currentSecond when a definition is picked, and reset to 0 after the seek so later 2013
     * events just play.
     */
    private var pendingSeekSecond = 0
    /**
     * Last reported playback position in whole seconds, taken from event 2005 progress
     * milliseconds divided by 1000. For example, 65432 ms gives 65.
     */
    private var currentSecond = 0
    /**
     * True while the user drags the seek bar. Progress events are ignored during that time so the
     * thumb does not jump back under the finger, and the flag is cleared 500 ms after release.
     */
    private var seeking = false
    /**
     * Copied from VideoPlayer.instance.isUvReady in initViews. It selects the VR container instead
     * of video_view and hides the rate, cast and gesture controls.
     */
    private var vrMode = false
    /**
     * Stays null when initViews returns early, which is why onDestroy checks it before
     * unregistering. unregisterReceiver throws for a receiver that was never registered.
     */
    private var networkReceiver: NetworkChangeReceiver? = null
    private lateinit var rateDialog: VideoSelectorDialog
    private lateinit var definitionDialog: VideoSelectorDialog
    private lateinit var mShareDlg: FullScreenShareDlg
    private lateinit var mVerticalShareDlg: ShareDialog
    /**
     * Only the first 2005 event sets the duration label, the seek bar max and the gesture layer's
     * maximum. Later duration values, including after a definition switch, are not applied.
     */
    private var firstProgressReport = true

    private val viewModel: VideoPlayerViewModel by viewModels()
    /**
     * Holds the pending auto-hide of the controls. Each setControlsVisible call clears it before
     * posting a new one, so only the latest 5-second timer fires.
     */
    private val timer: WeakHandler by lazy { WeakHandler() }
    /**
     * Definition choices shown by definitionDialog. It is refilled by the definitionList observer
     * or copied from VideoPlayer.instance.selectors, and an empty list triggers a load instead of
     * showing the dialog.
     */
    private val selectorList = ArrayList<SelectorEntity>()
    /**
     * Tracking parameters rebuilt from the "value_2" bundle in getContentViewId. Their source
     * field decides between TvTracker and BannerTracker for live playback.
     */
    private var sourceConfig = PageTrackParams()
    /**
     * Builds seven speeds. Indices 0 to 4 give 0.5 + i × 0.25, that is 0.5, 0.75, 1.0, 1.25 and
     * 1.5. Index 5 gives ceil(2.0) = 2.0 and index 6 gives ceil(2.4) = 3.0. Labels read like
     * "1.25X", and an entry is marked selected only when it exactly equals the current
     * playbackRate.
     */
    private val speedList: ArrayList<SelectorEntity> by lazy {
        arrayListOf<SelectorEntity>().apply {
            val rate = VideoPlayer.instance.playbackRate
            for (i in 0..6) {
                val r = if (i < 5) (0.5 + i * 0.25).toFloat() else ceil(i * 0.4).toFloat()
                add(SelectorEntity(text = "${r}X", selected = r == rate, type = "s"))
            }
        }
    }

    /**
     * start is the only entry point that sets up state. The activity relies on
     * VideoPlayer.instance having been filled before it launches, so opening it with a bare Intent
     * would play whatever the singleton last held.
     */
    companion object {
        /**
         * 打开全屏播放页
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            title: String,
            player: TXVodPlayer? = null,
            player1: TXLivePlayer? = null,
            videoid: String,
            backupUrl: String? = "",
            selectors: ArrayList<SelectorEntity>? = null,
            rate: Float = 1f,
            shareUrl: String? = null,
            shareContent: String? = null,
            shareImage: String? = null,
            live: Boolean? = null,
            liked: Boolean = false,
            collected: Boolean = false,
            portrait: Boolean,
            completed: Boolean? = null,
            bundle: Bundle? = null
        ) {
            // Each field here overwrites the singleton, so values from an earlier full-screen
            // session never carry over when a new call passes defaults.
            VideoPlayer.instance.apply {
                this.vodPlayer = player
                this.livePlayer = player1
                // 未指定时, 有直播播放器即视为直播
                this.isLive = live ?: (player1 != null)
                this.videoId = videoid
                this.title = title
                // Passing any non-null completed value arms end-of-play tracking by storing false.
                // Null leaves it disabled, so event 2006 then does not close the page.
                this.completed = if (completed != null) false else null

                // 播放器播放速率
                this.playbackRate = rate
                // Null strings are stored as "", so later code only needs TextUtils.isEmpty
                // checks. A null shareUrl therefore hides img_more.
                this.backupUrl = backupUrl ?: ""
                this.selectors = selectors
                this.shareUrl = shareUrl ?: ""
                this.shareContent = shareContent ?: ""
                this.shareImage = shareImage ?: ""
                this.liked = liked
                this.collected = collected
            }

            // Only the orientation and the tracking bundle travel as extras; getContentViewId
            // reads them back under these same keys.
            val intent = Intent(context, FullScreenPlayerActivity::class.java).apply {
                // 竖屏,true:竖屏,false:横屏
                putExtra("value_1", portrait)
                putExtra("value_2", bundle)
            }

            context.startActivity(intent)
        }

        /** The name the live pages call this page's opener by: launcher.launch(...) takes start's arguments in order. */
        val launcher: Companion get() = this

        /**
         * Omits completed and bundle, so pages opening through launch get completed = null (no
         * auto-close at the end) and default tracking parameters.
         */
        fun launch(
            context: Context, title: String, player: TXVodPlayer?, player1: TXLivePlayer?, videoid: String,
            backupUrl: String?, selectors: ArrayList<SelectorEntity>?, rate: Float, shareUrl: String?,
            shareContent: String?, shareImage: String?, live: Boolean?, liked: Boolean, collected: Boolean,
            portrait: Boolean
        ) = start(
            context, title, player, player1, videoid, backupUrl, selectors, rate, shareUrl, shareContent,
            shareImage, live, liked, collected, portrait
        )
    }

    override fun obtainViewModel(): VideoPlayerViewModel = viewModel

    /**
     * Runs before the layout is inflated, so portrait and sourceConfig are ready for initViews.
     * Setting requestedOrientation here asks the system to rotate the page to the orientation the
     * caller chose.
     */
    override fun getContentViewId(): Int {
        portrait = intent.getBooleanExtra("value_1", false)
        sourceConfig = PageTrackParams.fromBundle(intent.getBundleExtra("value_2"))
        requestedOrientation = if (portrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        return if (portrait) R.layout.activity_full_screen_portrait_player else R.layout.activity_full_screen_player
    }

    override fun getTitleText(): String = VideoPlayer.instance.title

    /**
     * The like and collect observers flip the local flags whenever their LiveData emits, whatever
     * the value. The share dialogs then show the toggled state on their next opening.
     */
    override fun initObserve() {
        super.initObserve()
        observeLiveData(viewModel.likeResult) {
            VideoPlayer.instance.liked = !VideoPlayer.instance.liked
        }
        observeLiveData(viewModel.collectResult) {
            VideoPlayer.instance.collected = !VideoPlayer.instance.collected
        }
        //清晰度列表
        observeLiveData(viewModel.definitionList) { list ->
            selectorList.clear()
            // The observer can receive null; the isNotEmpty extension guards it before the
            // non-null assertion.
            if (list.isNotEmpty()) selectorList.addAll(list!!)
            // A non-empty result both reveals the definition button and opens the dialog, which
            // completes a showDefinitionDialog call that had to load the list first.
            if (selectorList.isNotEmpty()) {
                tv_definition.visibility = View.VISIBLE
                //需要用户手动再切换一下
                showDefinitionDialog()
            } else {
                tv_definition.visibility = View.GONE
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // While landscape was requested but the configuration is still portrait, setup is skipped
        // entirely. In that case no receiver is registered and no player view is attached.
        if (!portrait && Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) return
        VideoPlayer.instance.selectedEntity.let {
            // Without a selected entry or stored selectors, the button stays hidden until
            // loadDefinition returns a list to the definitionList observer.
            if (it == null || VideoPlayer.instance.selectors.isNullOrEmpty()) {
                tv_definition.visibility = View.GONE
                viewModel.loadDefinition(VideoPlayer.instance.videoId)
            } else {
                tv_definition.visibility = View.VISIBLE
                tv_definition.text = it.text
            }
        }
        //屏幕常亮并全屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The VR and normal paths are exclusive: the VR path hands the singleton's UV container
        // and callbacks to this page, while the other path gives the singleton this page's
        // video_view and makes the activity the play listener.
        vrMode = VideoPlayer.instance.isUvReady
        video_view.visibility = if (vrMode) View.GONE else View.VISIBLE
        if (vrMode) {
            img_vr_gyro.visibility = View.VISIBLE
            img_vr_glass.visibility = View.VISIBLE
            // The container belongs to the singleton. onBackPressed removes it again, since a view
            // that still has a parent cannot be added to another layout.
            fl_container.addView(VideoPlayer.instance.uvContainer)
            val uvPlayer = VideoPlayer.instance.uvPlayer
            uvPlayer?.setInfoListener(vrInfoListener)
            uvPlayer?.setListener(eventListener)
            VideoPlayer.instance.uvCallback = playCallback
            // The lambda ignores calls that beFastClick() flags and otherwise clicks video_view,
            // reusing its show/hide logic for the controls.
            uvPlayer?.setToolVisibleListener(ma {
                if (beFastClick()) return@ma
                video_view?.performClick()
            })

            img_vr_glass.isSelected = uvPlayer?.isDualScreenEnabled() ?: false
            img_vr_glass.setOnClickListener {
                if (beFastClick()) return@setOnClickListener
                // Turning dual screen on also forces the gyroscope on, while turning it off leaves
                // the gyroscope as it was.
                val mode = !(uvPlayer?.isDualScreenEnabled() ?: false)
                uvPlayer?.setDualScreenEnabled(mode)
                if (mode) {
                    uvPlayer?.setGyroEnabled(true)
                }
                img_vr_glass.isSelected = mode
            }

            img_vr_gyro.isSelected = uvPlayer?.isGyroEnabled() ?: false
            img_vr_gyro.setOnClickListener {
                if (beFastClick()) return@setOnClickListener
                if (uvPlayer != null) {
                    uvPlayer.setGyroEnabled(!uvPlayer.isGyroEnabled())
                    img_vr_gyro.isSelected = uvPlayer.isGyroEnabled()
                }
            }

            // About 150 ms after setup, the gyroscope is switched on and the icon is synced to the
            // player's state. Safe calls allow for the view or player being gone by then.
            img_vr_gyro.postDelayed({
                VideoPlayer.instance.uvPlayer?.setGyroEnabled(true)
                img_vr_gyro?.isSelected = VideoPlayer.instance.uvPlayer?.isGyroEnabled() ?: false
            }, 150)
        } else {
            VideoPlayer.instance.videoView = video_view
            VideoPlayer.instance.playListener = this
            VideoPlayer.instance.playMode = 1
        }
        // Called for both paths after the views and listeners are attached, so the first events
        // already reach onPlayEvent.
        VideoPlayer.instance.play()

        //锁屏按钮
        video_lock_icon.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            // A selected lock icon means locked: the header and bottom bars are hidden, and
            // setControlsVisible keeps them hidden.
            fl_heade.visibility = if (v.isSelected) View.GONE else View.VISIBLE
            fl_bottom.visibility = if (v.isSelected) View.GONE else View.VISIBLE
        }

        //播放按钮
        img_play.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            // A selected img_play means playing. The state is reported before the player call, and
            // the ad layer receives true when the video becomes paused.
            reportPlayState(v.isSelected)
            if (v.isSelected) {
                VideoPlayer.instance.play()
            } else {
                VideoPlayer.instance.pause()
            }
            //根据暂停播放推送播放状态通知广告层
            VideoPlayer.instance.adLayout?.onPauseEvent(!v.isSelected)
        }
        // For live streams, position, duration, bar and rate are made INVISIBLE rather than GONE,
        // so the bottom bar's layout keeps its spacing.
        playDuration.visibility = if (VideoPlayer.instance.isLive) View.INVISIBLE else View.VISIBLE
        seek_progress.visibility = if (VideoPlayer.instance.isLive) View.INVISIBLE else View.VISIBLE
        tv_rate.visibility = if (VideoPlayer.instance.isLive || vrMode) View.INVISIBLE else View.VISIBLE
        videoDuration.visibility = if (VideoPlayer.instance.isLive) View.INVISIBLE else View.VISIBLE
        img_more.visibility = if (TextUtils.isEmpty(VideoPlayer.instance.shareUrl)) View.GONE else View.VISIBLE
        img_more.setOnClickListener { _ ->
            val video = VideoPlayer.instance
            if (TextUtils.isEmpty(video.shareUrl)) return@setOnClickListener
            if (portrait) {
                // The portrait dialog is created once. Its callback returns true for the types it
                // handles, including the no-op "SETTINGFONET" and "SETTINGREAD", and false
                // otherwise.
                if (!::mVerticalShareDlg.isInitialized) mVerticalShareDlg = ShareDialog.create(this, true, true)
                UiHelper.showShareDialog(
                    this,
                    mVerticalShareDlg,
                    video.title,
                    video.shareImage,
                    video.shareContent,
                    video.shareUrl,
                    video.liked,
                    video.collected
                ) { type ->
                    when (type) {
                        "SETTINGREPORT" -> {
                            if (ensureLogin()) {
                                ReportActivity.startReportWithOrder(this, 2, "" + video.videoId, 1)
                            }
                            true
                        }
                        "SETTINGFONET" -> true
                        "SETTINGCOLLECT" -> {
                            if (ensureLogin()) {
                                viewModel.toggleCollect(video.collected, video.videoId)
                            }
                            true
                        }
                        "SETTINGLIKE" -> {
                            if (ensureLogin()) {
                                viewModel.addLike(video.videoId)
                            }
                            true
                        }
                        "SETTINGREAD" -> true
                        else -> false
                    }
                }
            } else {
                // The landscape dialog is also built once, with the title, image and text captured
                // at first creation; later clicks only refresh its collected and liked state.
                if (!::mShareDlg.isInitialized) {
                    mShareDlg = FullScreenShareDlg(this, video.title, video.shareImage, video.shareContent, video.shareUrl) { type ->
                        when (type) {
                            "SETTINGCOLLECT" -> if (ensureLogin()) {
                                viewModel.toggleCollect(video.collected, video.videoId)
                            }
                            "SETTINGLIKE" -> if (ensureLogin()) {
                                viewModel.addLike(video.videoId)
                            }
                            "SETTINGREPORT" -> if (ensureLogin()) {
                                ReportActivity.startReportWithOrder(this, 2, "" + video.videoId, 1)
                            }
                        }
                    }
                }
                mShareDlg.showWithStatus(VideoPlayer.instance.collected, VideoPlayer.instance.liked)
            }
        }
        img_dlna.visibility = if (portrait || vrMode) View.GONE else View.VISIBLE
        img_dlna.setOnClickListener { _ ->
            VideoPlayer.instance.castRequested = true
            VideoPlayer.instance.adLayout?.let { fl_root.removeView(it) }
            finish()
        }
        seek_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is in milliseconds and formatTime takes seconds. For example, 125000
                // displays as 125 seconds' worth of time.
                playDuration.text = UiHelper.formatTime(progress / 1000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // seekTo takes seconds, so the millisecond progress is divided by 1000 first.
                VideoPlayer.instance.seekTo(seekBar.progress / 1000)
                seekBar.postDelayed({ seeking = false }, 500)
            }
        })
        video_view.setOnClickListener { _ ->
            setControlsVisible(!(video_lock_icon.visibility == View.VISIBLE))
        }
        tv_rate.setOnClickListener { _ ->
            if (!::rateDialog.isInitialized) {
                rateDialog = VideoSelectorDialog(this) { selectorEntity ->
                    val newRate = selectorEntity.text?.substring(0, selectorEntity.text!!.length - 1) ?: "1"
                    VideoPlayer.instance.setSpeed(newRate.toFloat())
                    VideoPlayer.instance.playbackRate = newRate.toFloat()
                    tv_tip.text = "已切换" + selectorEntity.text + "倍速播放"
                    // The confirmation text is hidden again 1.5 seconds after a speed is picked.
                    tv_tip.postDelayed({
                        UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tv_tip, ll_btns, tipsBtn1, tipsBtn2)
                    }, 1500)
                }.apply {
                    setTitle("倍速")
                    setItems(speedList)
                    if (portrait) setGridLayout()
                    setOnDismissListener { }
                }
            }
            tv_tip.text = "正在切换倍速..."
            rateDialog.show()
        }
        tv_definition.setOnClickListener { _ -> showDefinitionDialog() }

        //网络变化监听
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        // Only a change that leaves no network acts here. It injects event -2301 so onPlayEvent
        // shows the network tip through its error branch.
        networkReceiver = NetworkChangeReceiver {
            // When NetworkUtils.isNetworkAvailable() returns false, a -2301 error is raised so the error tip path runs.
            if (!me.jessyan.art.utils.NetworkUtils.isNetworkAvailable()) {
                onPlayEvent(null, -2301, null)
            }
        }
        registerReceiver(networkReceiver, intentFilter)
        // Gestures are wired only outside VR mode, where fl_container receives the swipe-to-seek
        // maximum from the first progress event.
        if (!vrMode) {
            fl_container.setGesturePlayerListener(object : GestureTopFrameLayout.GesturePlayerListener {
                override fun onDown(event: MotionEvent?) {
                    // Play is toggled only when beFastClick() returns true for this touch; other
                    // single touches fall through to onSingleTap.
                    if (beFastClick()) {
                        VideoPlayer.instance.togglePlay(img_play)
                    }
                }

                override fun onSingleTap(event: MotionEvent?) {
                    video_view.performClick()
                }

                // Reports the position in seconds, matching the seconds that onSeekEnd passes to
                // seekTo.
                override fun getPosition(): Int = seek_progress.progress / 1000

                override fun onSeekEnd(progress: Int) {
                    VideoPlayer.instance.seekTo(progress)
                    WeakHandler().postDelayed({ seeking = false }, 500)
                }
            })
        }
        //广告层
        VideoPlayer.instance.adLayout?.run {
            fl_root.addView(this)
            setFullscreen(this@FullScreenPlayerActivity, true)
            setOperationListener(adCallback)
            resumePlayback()
            //广告可见时暂停视频
            if (visibility == View.VISIBLE) VideoPlayer.instance.pause()
        }
    }

    /**
     * Ad events steer the video. Closing the ad without continuing is routed through the
     * end-of-play branch, and errors or continue resume playback.
     */
    private val adCallback by lazy {
        object : VideoAdLayout.OperationListener {
            override fun onAdClosed(continuePlay: Boolean) {
                Log.d("FullScreenTest", "onJumpClick: $continuePlay")
                if (continuePlay) {
                    VideoPlayer.instance.play()
                } else {
                    // This reuses the 2006 handling, which returns early if adLayout still reports
                    // isShowingAd().
                    onPlayEvent(VideoPlayer.instance.vodPlayer, 2006, null)
                }
            }

            override fun onPlayError() {
                VideoPlayer.instance.play()
            }

            override fun onContainerClick() {
                img_more.performClick()
            }

            override fun onAdItemClick(advEntity: AdvEntity) {
                TypeEnum.onAdvClick(this@FullScreenPlayerActivity, advEntity, false)
            }

            override fun onCloseClick() {
                onBackPressed()
            }

            override fun onFullscreenClick() {
            }

            override fun onPlayEndEvent() {
            }
        }
    }

    private val vrInfoListener by lazy {
        object : UVInfoListener {
            override fun onLoadStarted() {
            }

            /**
             * Raises event 2014 to clear the loading spinner, then shows the buffered position on
             * the seek bar's secondary track.
             */
            override fun onLoadCompleted() {
                Logger.info("test vr  onLoadCompleted")
                if (VideoPlayer.instance.uvPlayer != null) {
                    onPlayEvent(null, 2014, null)
                }
                if (seek_progress != null) {
                    seek_progress.secondaryProgress = (VideoPlayer.instance.uvPlayer?.getBufferedPosition() ?: 0L).toInt()
                }
            }

            override fun onBandwidthSample(i: Int, l: Long, l2: Long) {

            }
        }
    }

    private val playCallback by lazy {
        object : UVPlayerCallBack {
            override fun createEnv() {

            }

            /**
             * Only the position text is updated here, and it is skipped while the user is seeking.
             * The seek bar itself moves only from 2005 events raised in onStateChanged.
             */
            override fun updateProgress(curr_pos: Long) {
                if (seeking) return
                playDuration?.post {
                    playDuration.text = UiHelper.formatTime((curr_pos / 1000).toInt())
                }
            }
        }
    }

    private val eventListener by lazy {
        object : UVEventListener {
            override fun onVideoSizeChanged(i: Int, i1: Int) {}

            override fun onError(e: Exception, i: Int) {
                onPlayEvent(null, -1, null)
            }

            /**
             * VR player states are translated into VOD event codes: 5 goes to the 2006 end branch
             * and 3 to the loading spinner. 4 sends 2004 and then 2005 with current position and
             * duration in milliseconds so the seek bar and duration get set.
             */
            override fun onStateChanged(state: Int) {
                when (state) {
                    5 -> onPlayEvent(null, 2006, null)
                    3 -> if (VideoPlayer.instance.uvPlayer != null) {
                        onPlayEvent(null, 2007, null)
                    }
                    4 -> {
                        onPlayEvent(null, 2004, null)
                        this@FullScreenPlayerActivity.onPlayEvent(null, 2005, Bundle().apply {
                            putInt("EVT_PLAY_PROGRESS_MS", (VideoPlayer.instance.uvPlayer?.getCurrentPosition() ?: 0L).toInt())
                            putInt("EVT_PLAY_DURATION_MS", (VideoPlayer.instance.uvPlayer?.getDuration() ?: 0L).toInt())
                        })
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the event code for both playback paths; codes not listed and non-negative are
     * ignored.
     */
    override fun onPlayEvent(txplayer: TXVodPlayer?, event: Int, param: Bundle?) {
        // The end of play is ignored while an ad shows. Otherwise the video rewinds to 0, pauses
        // and shows the play button.
        if (event == 2006) {
            if (VideoPlayer.instance.adLayout?.isShowingAd() == true) {
                return
            }
            img_play.isSelected = false
            VideoPlayer.instance.seekTo(0)
            VideoPlayer.instance.pause()
            img_play.visibility = View.VISIBLE

            if (VideoPlayer.instance.completed != null) {
                VideoPlayer.instance.completed = true
                // The lock is cleared first so onBackPressed takes its exit branch instead of
                // showing the unlock toast.
                video_lock_icon.isSelected = false
                onBackPressed()
            }
        } else if (event == 2013) {
            Log.d("FullScreenTest", "PLAY_EVT_VOD_PLAY_PREPARED")
            // After a definition switch, the seek and play are posted to run after this callback,
            // returning to the stored second. The tip is cleared and the entry flagged selected is
            // toasted. With no pending second the stream just plays.
            if (pendingSeekSecond > 0) {
                tv_tip.post {
                    VideoPlayer.instance.seekTo(pendingSeekSecond)
                    VideoPlayer.instance.play()
                    pendingSeekSecond = 0
                    tv_tip.text = ""
                    val entity = selectorList.firstOrNull { it.selected }
                    entity?.run { shortToast("已切换为" + this.text) }
                }
            } else VideoPlayer.instance.play()
        } else if (event == 2004) {
            UiHelper.toggleLoading(video_view_shadow, lottie_playing, false)
            img_play.isSelected = true
            setControlsVisible(false)
        } else if (event == 2005) {
            // Progress is dropped while the user drags so the thumb is not pulled back to the
            // player's position.
            if (seeking) return
            // Both values are in milliseconds, and the seek bar max is set to the raw duration so
            // progress and max share units.
            val progress = param!!.getInt("EVT_PLAY_PROGRESS_MS")
            val duration = param.getInt("EVT_PLAY_DURATION_MS")
            if (firstProgressReport) {
                firstProgressReport = false
                videoDuration.text = UiHelper.formatTime(duration / 1000)
                if (!vrMode) fl_container.setMaxVideoDurationInSecond(duration / 1000)
                seek_progress.max = duration
            }
            currentSecond = progress / 1000
            if (seek_progress != null) seek_progress.progress = progress
        } else if (event == 2007) {
            UiHelper.toggleLoading(video_view_shadow, lottie_playing, true)
        } else if (event == 2014) {
            UiHelper.toggleLoading(video_view_shadow, lottie_playing, false)
        } else if (event < 0) {
            UiHelper.toggleLoading(video_view_shadow, lottie_playing, false)
            setControlsVisible(true)
            video_view.visibility = View.GONE
            Log.d("FullScreenTest", "event < 0")
            VideoPlayer.instance.pause()
            video_view.onPause()

            // Only -2301 together with NetworkUtils.isNetworkAvailable() returning false shows the network tip; every other
            // negative event shows the generic play error.
            val status = if (event == -2301 && !me.jessyan.art.utils.NetworkUtils.isNetworkAvailable()) TypeEnum.VideoTipStatus.NO_NETWORK_CONNECTION else TypeEnum.VideoTipStatus.PLAY_STATUS_ERROR
            UiHelper.updateVideoTips(status, tv_tip, ll_btns, tipsBtn1, tipsBtn2)
            tipsBtn1.setOnClickListener { _ ->
                if (beFastClick()) return@setOnClickListener
                // Retry does nothing until NetworkUtils.isNetworkAvailable() returns true.
                if (me.jessyan.art.utils.NetworkUtils.isNetworkAvailable()) {
                    video_view.visibility = View.VISIBLE
                    UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tv_tip, ll_btns, tipsBtn1, tipsBtn2)
                    Log.d("FullScreenTest", "tipsBtn1")
                    VideoPlayer.instance.play()
                    video_view.onResume()
                }
            }
        }
    }

    override fun onNetStatus(p0: TXVodPlayer?, p1: Bundle?) {
    }

    /**
     * When unlocked, playback pauses and the singleton's ad layout and VR container are detached
     * so they can be attached elsewhere. The VR callback is cleared, then the page finishes with
     * an animation matching its orientation. When locked, a back press only shows a toast and
     * reveals the controls.
     */
    override fun onBackPressed() {
        if (!video_lock_icon.isSelected) {
            video_view.onPause()
            VideoPlayer.instance.pause()
            VideoPlayer.instance.adLayout?.let { fl_root.removeView(it) }
            VideoPlayer.instance.uvContainer?.let {
                fl_container.removeView(it)
                VideoPlayer.instance.uvCallback = null
            }
            finish()
            if (portrait) {
                overridePendingTransition(R.anim.anim_full_screen_enter, R.anim.anim_full_screen_exit)
            } else {
                overridePendingTransition(R.anim.anim_page_enter, R.anim.anim_page_stay)
            }
        } else {
            if (beFastClick()) return
            shortToast("若要返回请先解锁")
            setControlsVisible(true)
        }
    }

    /**
     * The screen-on and fullscreen flags set in initViews are cleared here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onLoadError(t: Throwable) {
        super.onLoadError(t)
        // API error code 11 hides the definition button, so a failed definition load leaves no
        // entry point to an empty dialog.
        if (t is me.jessyan.art.utils.ApiException && t.code == 11) {
            tv_definition.visibility = View.GONE
        }
    }

    /**
     * Playback resumes first. If the ad layout is visible, the ad resumes and the video is paused
     * again, so the ad keeps priority after returning to the page.
     */
    override fun onResume() {
        super.onResume()
        reportPlayState(true)
        VideoPlayer.instance.play()
        video_view.onResume()
        if (VideoPlayer.instance.adLayout != null && VideoPlayer.instance.adLayout!!.visibility == View.VISIBLE) {
            VideoPlayer.instance.adLayout?.resumePlayback()
            VideoPlayer.instance.pause()
        }
    }

    override fun onPause() {
        super.onPause()
        reportPlayState(false)
        if (VideoPlayer.instance.adLayout != null) {
            VideoPlayer.instance.adLayout?.pausePlayback()
        }
        VideoPlayer.instance.pause()
        video_view.onPause()
    }

    /**
     * Uses the same early return as initViews, so nothing is reported while the page is still in
     * the wrong orientation.
     */
    private fun reportPlayState(isPlaying: Boolean) {
        if (!portrait && Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) return
        if (VideoPlayer.instance.livePlayer != null) {
            // For live playback the duration in seconds comes from the seek bar max, which stays
            // at the layout's value until a 2005 event sets it.
            val duration = seek_progress.max / 1000
            if (PageType.TV_PAGE == sourceConfig.source) {
                TvTracker.trackLiveProgram(
                    isPlaying, VideoPlayer.instance.completed == true,
                    !VideoPlayer.instance.isLive, VideoPlayer.instance.title,
                    VideoPlayer.instance.videoId
                )
            } else {
                BannerTracker.trackPlay(
                    isPlaying, VideoPlayer.instance.completed == true,
                    !VideoPlayer.instance.isLive, VideoPlayer.instance.title,
                    VideoPlayer.instance.videoId, duration
                )
            }
        } else {
            val duration = VideoPlayer.instance.vodPlayer?.duration?.toInt() ?: 0
            EventTracker.reportVideoEvent(
                sourceConfig, isPlaying, VideoPlayer.instance.completed == true,
                VideoPlayer.instance.title, VideoPlayer.instance.videoId, duration
            )
        }
    }

    /**
     * When locked, the bars stay hidden and only the lock icon follows visible. When unlocked, the
     * cast button appears only in landscape outside VR, and the lock icon only in landscape.
     * Showing restarts a 5-second auto-hide and shows the status bar; hiding hides it.
     */
    private fun setControlsVisible(visible: Boolean) {
        video_lock_icon.visibility = if (visible) View.VISIBLE else View.GONE
        if (video_lock_icon.isSelected) {
            fl_bottom?.isVisible = false
            fl_heade?.isVisible = false
        } else {
            fl_bottom?.isVisible = visible
            fl_heade?.isVisible = visible
            img_dlna.visibility = if (visible && !(portrait || vrMode)) View.VISIBLE else View.GONE
            video_lock_icon.visibility = if (visible && !portrait) View.VISIBLE else View.GONE
        }
        timer.removeCallbacksAndMessages(null)
        if (visible) {
            timer.postDelayed({ setControlsVisible(false) }, 5000)
            ImmersionBar.showStatusBar(window)
        } else ImmersionBar.hideStatusBar(window)
    }

    /**
     * With an empty list, stored selectors are copied in and the method runs again. With no stored
     * selectors, a loading view is shown and the observer reopens the dialog when the list
     * arrives.
     */
    fun showDefinitionDialog() {
        if (selectorList.isEmpty()) {
            if (VideoPlayer.instance.selectors.isNotEmpty()) {
                selectorList.run {
                    clear()
                    VideoPlayer.instance.selectors?.let { addAll(it) }
                    showDefinitionDialog()
                }
            } else {
                showLoading()
                viewModel.loadDefinition(VideoPlayer.instance.videoId)
            }
            return
        }

        if (!::definitionDialog.isInitialized) {
            // Picking an entry remembers the current second for the 2013 handler, shows the
            // spinner, restarts playback on the entry's mp4 and makes it the backup URL. A null
            // mp4 becomes "".
            definitionDialog = VideoSelectorDialog(this) { entity ->
                tv_tip.tag = entity.text
                tv_definition.text = entity.text
                pendingSeekSecond = currentSecond
                UiHelper.toggleLoading(video_view_shadow, lottie_playing, true)
                VideoPlayer.instance.startPlay(entity.mp4 ?: "")
                VideoPlayer.instance.backupUrl = entity.mp4 ?: ""
                tv_tip.text = "正在切换到${entity.text}清晰度,请稍后..."
            }.apply {
                setTitle("画质")
                setItems(selectorList)
                if (portrait) setGridLayout(false)
                this.setOnDismissListener {
                }
            }
        }
        tv_tip.text = "正在切换清晰度..."
        definitionDialog.show()
    }
}
