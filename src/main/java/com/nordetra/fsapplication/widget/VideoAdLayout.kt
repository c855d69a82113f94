/*
 * A player view that shows a start, pause or end advertisement over a video, either as a Tencent
 * VOD video or as a still image. The host hands in ads through setAdEntities or the single
 * setters. A start ad begins at once, and the host drives the rest through onPauseEvent,
 * playEndAd, pausePlayback, resumePlayback and closeAd. For start and end ads, a one-second
 * countdown on a shared WeakHandler updates the skip button and closes the ad when it reaches
 * zero. Taps, errors and closings are reported back through OperationListener, and all buttons
 * share one 400 ms double-tap filter.
 */
package com.nordetra.fsapplication.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.mvp.entity.AdvEntity
import com.nordetra.fsapplication.mvp.entity.VideoAdEntity
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.util.ActivityUtils
import com.nordetra.fsapplication.util.UiHelper.toggleLoading
import com.gyf.immersionbar.ImmersionBar
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

import com.badoo.mobile.util.WeakHandler

import me.jessyan.art.http.imageloader.glide.GlideArt

/**
 * Also acts as the player's listener, so loading and error events of whatever ad is playing arrive
 * in onPlayEvent.
 */
class VideoAdLayout : FrameLayout, ITXVodPlayListener {
    private lateinit var rootView: View

    private lateinit var videoView: TXCloudVideoView
    private lateinit var rootLayout: FrameLayout
    private lateinit var tagView: TextView
    private lateinit var imageView: ImageView
    private lateinit var muteView: ImageView
    private lateinit var fullscreenView: View
    private lateinit var headerView: View
    private lateinit var adContainer: View

    private lateinit var player: TXVodPlayer

    private lateinit var videoShadowView: View
    private lateinit var lottieView: LottieAnimationView

    /**
     * Run once from each constructor. It wires every button and creates the single player reused
     * by all three ad kinds.
     */
    private fun initViews(context: Context) {
        // The view is inflated without attaching and then added by hand, so it becomes the only
        // child of this FrameLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_video_ad, this, false)
        addView(rootView)

        videoView = rootView.findViewById(R.id.ad_videoview)
        imageView = rootView.findViewById(R.id.ad_cover)
        adContainer = rootView.findViewById(R.id.fl_ad)
        rootLayout = rootView.findViewById(R.id.ad_root)

        tagView = rootView.findViewById(R.id.tv_ad_tag2)
        headerView = rootView.findViewById(R.id.ad_header)
        closeView = rootView.findViewById(R.id.ad_close)
        // The back button only tells the listener; unlike the close and skip buttons it does not
        // call closeAd here, so the host decides what closing means.
        rootView.findViewById<View>(R.id.pre_ad_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Each handler reports the tap to the click tracker before the double-tap filter,
                // so rejected taps are still recorded.
                com.bytedance.applog.tracker.Tracker.onClick(view)

                if (isRapidClick) return

                operationListener?.onCloseClick()
            }
        })
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                com.bytedance.applog.tracker.Tracker.onClick(view)

                if (isRapidClick) return

                currentAd?.let { operationListener?.onAdItemClick(it) }
            }
        })
        // The skip button starts hidden and disabled; only the countdown makes it visible and
        // enables it once the skip delay has passed.
        jumpView = rootView.findViewById(R.id.jump_ad)
        jumpView.isClickable = false
        jumpView.isEnabled = false
        jumpView.visibility = INVISIBLE
        jumpView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                com.bytedance.applog.tracker.Tracker.onClick(view)

                if (isRapidClick) return

                closeAd()
            }
        })
        rootView.findViewById<View>(R.id.ad_more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                com.bytedance.applog.tracker.Tracker.onClick(view)

                if (isRapidClick) return

                operationListener?.onContainerClick()
            }
        })

        fullscreenView = rootView.findViewById<View>(R.id.ad_fullscreen)
        fullscreenView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                com.bytedance.applog.tracker.Tracker.onClick(view)

                if (isRapidClick) return

                operationListener?.onFullscreenClick()
            }
        })
        rootView.findViewById<View>(R.id.ad_link).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                com.bytedance.applog.tracker.Tracker.onClick(view)

                if (isRapidClick) return

                currentAd?.let { operationListener?.onAdItemClick(it) }
            }
        })
        closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                com.bytedance.applog.tracker.Tracker.onClick(view)

                if (isRapidClick) return

                closeAd()
            }
        })
        // The selected state stands for muted, and the player is set to match each time the button
        // is tapped, starting from unmuted.
        muteView = rootView.findViewById<View>(R.id.ad_mute) as ImageView
        muteView.isSelected = false
        muteView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                com.bytedance.applog.tracker.Tracker.onClick(view)

                if (isRapidClick) return

                val mute = view.isSelected
                view.isSelected = !mute
                if (::player.isInitialized) {
                    player.setMute(!mute)
                }
            }
        })

        videoShadowView = rootView.findViewById(R.id.video_ad_shadow)
        lottieView = rootView.findViewById(R.id.lottiead_playing)
        // The loading overlay is shown from the start and is hidden only by a player event or by
        // switching to an image ad.
        toggleLoading(videoShadowView, lottieView, true)
        player = TXVodPlayer(context)
        player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        player.setVodListener(this)
        // The Referer header is sent with every video request this player makes.
        val config = TXVodPlayConfig()
        val maps: MutableMap<String, String> = HashMap()
        maps["Referer"] = "video.example"
        config.setHeaders(maps)
        player.setConfig(config)
        // Autoplay means each startPlay call begins playback without a separate start call.
        player.setAutoPlay(true)
        player.setPlayerView(videoView)
    }

    // 400ms 内的重复点击视为无效
    private val isRapidClick: Boolean
        /**
         * Reading this property also records the tap time, so each read counts as a click and the
         * window is shared by all buttons: a mute tap at t=0 makes a close tap at t=300 ms return
         * true and be ignored.
         */
        private get() {
            val currentTime = System.currentTimeMillis()
            val isRapidClick = currentTime - lastClickTime < 400
            lastClickTime = currentTime
            return isRapidClick
        }

    /**
     * Time of the last tap, in epoch milliseconds; 0 lets the first tap through.
     */
    private var lastClickTime: Long = 0
    private var startAd: AdvEntity? = null
    private var pauseAd: AdvEntity? = null
    private var endAd: AdvEntity? = null
    /**
     * The ad now on screen, or null. It is compared with startAd and pauseAd to tell closeAd and
     * onPauseEvent which kind is showing.
     */
    private var currentAd: AdvEntity? = null
    /**
     * True gives the full-size start or end layout. False gives the small pause box, 240×160 when
     * fullscreen else 150×100 through pxToDp, with its tag and close button and a clickable image.
     * setFullscreen must therefore run before this to take effect.
     */
    private fun applyLayoutMode(videoAd: Boolean) {
        rootLayout.layoutParams.width = if (videoAd) ViewGroup.LayoutParams.MATCH_PARENT else {
            val wDp = if (fullscreen) 240 else 150
            pxToDp(wDp)
        }
        rootLayout.layoutParams.height = if (videoAd) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            val hDp = if (fullscreen) 160 else 100
            pxToDp(hDp)
        }
        adContainer.visibility = if (videoAd) VISIBLE else GONE
        tagView.visibility = if (videoAd) GONE else VISIBLE
        closeView.visibility = if (videoAd) GONE else VISIBLE

        imageView.isEnabled = !videoAd
        imageView.isClickable = !videoAd
        // The mute button follows the kind of ad, not the layout mode, so a video pause ad still
        // shows it.
        muteView.visibility = if (currentAd != null && currentAd!!.isVideoAd) VISIBLE else GONE
        adContainer.requestLayout()
    }

    /**
     * Visibility changes at once and the 400 ms alpha animation runs alongside it.
     */
    private fun setAdVisible(visible: Boolean) {
        if (visible) {
            visibility = VISIBLE
            animate().alpha(1f).duration = 400
        } else {
            visibility = GONE
            animate().alpha(0f).duration = 400
            // Hiding also drops any pending countdown tick, because the countdown shares this
            // handler.
            weakHandler.removeCallbacksAndMessages(null)
        }
    }

    /** Whether an ad (start, pause or end) is on screen. */
    fun isShowingAd(): Boolean = visibility == VISIBLE

    /**
     * Seconds left on the current ad. Zero or less means the next startCountdown loads the full
     * keep value; a positive value is resumed as is.
     */
    private var countdown = 0
    private var countdownRunnable: Runnable? = null

    /**
     * Posts the first tick one second later and clears any earlier tick first, so two countdowns
     * never run at once.
     */
    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        // A keep that is negative or missing on a null ad gives 0, and the first tick then stops
        // at once.
        if (countdown <= 0) {
            countdown = Math.max(if (currentAd != null) currentAd!!.keep else 0, 0)
        }
        if (countdownRunnable == null) {
            countdownRunnable = object : Runnable {
                override fun run() {
                    // Ads with no keep time never show the skip button; the tick also ends here on
                    // the tick after closeAd, once currentAd has been cleared.
                    if (currentAd == null || currentAd!!.keep <= 0) {
                        weakHandler.removeCallbacksAndMessages(null)
                        return
                    }
                    jumpView.visibility = VISIBLE
                    // Example with keep=15 and video_pass=5: at countdown 15 the text is "15s |
                    // 5s后可跳过" and the button is disabled. At countdown 10, playTime reaches 5 and
                    // the button turns into an enabled "跳过广告". After that only the seconds count
                    // down.
                    val playTime = currentAd!!.keep - countdown
                    if (playTime <= currentAd!!.video_pass) {
                        val showAdClose = playTime == currentAd!!.video_pass
                        jumpView.text = countdown.toString() + "s | " + if (!showAdClose) (currentAd!!.video_pass - playTime).toString() + "s后可跳过" else "跳过广告"
                        jumpView.isClickable = showAdClose
                        jumpView.isEnabled = showAdClose
                    } else {
                        jumpView.text = countdown.toString() + "s | 跳过广告"
                    }
                    // At zero the ad closes itself and the host is told that playback ended. The
                    // decrement and repost below still run, and the next tick finds currentAd null
                    // and stops.
                    if (countdown == 0) {
                        jumpView.text = "跳过广告"
                        jumpView.isClickable = true
                        jumpView.isEnabled = true
                        closeAd()
                        if (operationListener != null) {
                            operationListener!!.onPlayEndEvent()
                        }
                    }
                    countdown--
                    weakHandler.postDelayed(countdownRunnable, 1000)
                }
            }
        }
        // Removes every pending callback on the handler, not just earlier ticks.
        weakHandler.removeCallbacksAndMessages(null)
        weakHandler.postDelayed(countdownRunnable, 1000)
    }

    /**
     * Created on first use and shared by the countdown and every place that cancels it.
     */
    private val weakHandler by lazy { WeakHandler() }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The layout moves between the detail and full-screen screens (VideoPlayer.adLayout), so
        // only a detach from a destroyed screen ends the ad.
        if (ActivityUtils.getActivity(context)?.isDestroyed != true) return
        // Only a detach from a destroyed screen reaches here; it cancels the countdown and stops
        // the player.
        weakHandler.removeCallbacksAndMessages(null)
        if (::player.isInitialized) {
            player.stopPlay(true)
        }
    }

    /**
     * Hides the layout, resets the countdown and clears currentAd whether or not a video was
     * playing.
     */
    fun closeAd() {
        if (::player.isInitialized) {
            if (player.isPlaying) {
                player.stopPlay(false)
                player.pause()
            }
        }
        jumpView.visibility = GONE
        setAdVisible(false)
        countdown = 0
        // Closing a pause ad is not reported. For other ads the flag tells the host whether the
        // start ad was the one closed.
        if (null != operationListener && currentAd != pauseAd) {
            operationListener!!.onAdClosed(currentAd == startAd)
        }
        currentAd = null
    }

    // 片尾广告未播放过时播放，返回是否已开始播放
    fun playEndAd(): Boolean {
        // playTimes makes the end ad play at most once per entity; a start ad is not counted this
        // way.
        if (!::player.isInitialized || null == endAd || endAd!!.playTimes > 0) return false
        currentAd = endAd
        setAdVisible(true)
        applyLayoutMode(true)
        if (!TextUtils.isEmpty(currentAd!!.image)) {
            GlideArt.with(this)
                    .load(currentAd!!.image)
                    .placeholder(R.color.color_image_placeholder)
                    .into(imageView)
        }
        if (currentAd!!.isVideoAd) {
            player.startPlay(currentAd!!.video_url)
            videoView.visibility = VISIBLE
        } else {
            videoView.visibility = GONE
            imageView.visibility = VISIBLE
            toggleLoading(videoShadowView, lottieView,false)
        }
        startCountdown()
        // Counted only after playback and the countdown have been started, so a false return means
        // nothing was shown.
        currentAd!!.playTimes += 1
        return true
    }

    /**
     * Runs on its own from setAdStartEntity when the start ad has an image or video. It does
     * nothing if there is no start ad.
     */
    fun onAdStartEvent() {
        if (!::player.isInitialized || null == startAd) return
        currentAd = startAd
        setAdVisible(true)
        applyLayoutMode(true)
        if (!TextUtils.isEmpty(currentAd!!.image)) {
            GlideArt.with(this)
                    .load(currentAd!!.image)
                    .placeholder(R.color.color_image_placeholder)
                    .into(imageView)
        }
        if (currentAd!!.isVideoAd) {
            player.startPlay(currentAd!!.video_url)
            videoView.visibility = VISIBLE
        } else {
            videoView.visibility = GONE
            imageView.visibility = VISIBLE
            toggleLoading(videoShadowView, lottieView,false)
        }
        startCountdown()
    }

    /**
     * Does nothing without a pause ad, even when asked to hide. Showing uses the small layout and
     * starts no countdown, so pause ads stay until hidden or closed.
     */
    fun onPauseEvent(show: Boolean) {
        if (pauseAd == null) return
        // Hiding here also cancels any countdown tick, even when another ad kind is on screen.
        setAdVisible(show)
        if (show && ::player.isInitialized) {
            currentAd = pauseAd
            applyLayoutMode(false)
            if (!TextUtils.isEmpty(currentAd!!.image)) {
                GlideArt.with(this)
                        .load(currentAd!!.image)
                        .placeholder(R.color.color_image_placeholder)
                        .into(imageView)
            }
            if (currentAd!!.isVideoAd) {
                player.startPlay(currentAd!!.video_url)
                videoView.visibility = VISIBLE
                toggleLoading(videoShadowView, lottieView,true)
            } else {
                videoView.visibility = GONE
                imageView.visibility = VISIBLE
                toggleLoading(videoShadowView, lottieView,false)
            }
        } else if (!show && currentAd == pauseAd && ::player.isInitialized) {
            // Only the pause ad's own playback is stopped; hiding while another ad is current just
            // hides the view.
            player.stopPlay(false)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onPlayEvent(txVodPlayer: TXVodPlayer?, event: Int, param: Bundle?) {
        if (!::player.isInitialized) return
        // Prepared and loading-end hide the loading overlay, and loading shows it again. Begin,
        // end and progress change nothing.
        when (event) {
            TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> {
                toggleLoading(videoShadowView, lottieView,false)
            }
            TXLiveConstants.PLAY_EVT_PLAY_BEGIN, TXLiveConstants.PLAY_EVT_PLAY_END -> {
            }
            TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                val progress = param?.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) ?: 0
                val duration = param?.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS) ?: 0
            }
            TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                toggleLoading(videoShadowView, lottieView,true)

            }
            else -> {
                // Negative event codes are treated as errors and passed to the host; other
                // positive codes are ignored.
                if (event < 0) {
                    operationListener?.onPlayError()
                }
            }
        }
    }

    override fun onNetStatus(txVodPlayer: TXVodPlayer?, bundle: Bundle?) {}

    // 暂停时停止倒计时
    fun pausePlayback() {
        if (!::player.isInitialized) return
        // Dropping pending ticks freezes the countdown at its current value for resumePlayback.
        weakHandler.removeCallbacksAndMessages(null)
        if (player.isPlaying) {
            player.pause()
            videoView.onPause()
        }
    }

    // 继续播放
    fun resumePlayback() {
        // Resumes only an ad with seconds left. Because countdown is still positive,
        // startCountdown continues from the saved value instead of restarting from keep.
        if (!::player.isInitialized || countdown <= 0) return
        player.resume()
        videoView.onResume()
        startCountdown()
    }

    /**
     * The start ad is set first and may begin playing at once; the pause and end ads are only
     * stored.
     */
    fun setAdEntities(ad: VideoAdEntity) {
        setAdStartEntity(ad.start)
        setAdPauseEntity(ad.stop)
        setAdEndEntity(ad.end)
    }

    fun setAdStartEntity(adStartEntity: AdvEntity?) {
        startAd = adStartEntity
        // && binds tighter than ||, so the layout hides when the ad is null or has neither an
        // image nor a video URL.
        if (startAd == null || TextUtils.isEmpty(startAd!!.image) && TextUtils.isEmpty(startAd!!.video_url)) {
            setAdVisible(false)
        } else {
            onAdStartEvent()
        }
    }

    fun setAdPauseEntity(adPauseEntity: AdvEntity?) {
        pauseAd = adPauseEntity
    }

    fun setAdEndEntity(adEndEntity: AdvEntity?) {
        endAd = adEndEntity
    }

    interface OperationListener {
        fun onCloseClick()
        fun onAdItemClick(item: AdvEntity)
        fun onContainerClick()
        fun onFullscreenClick()
        fun onPlayError()
        fun onPlayEndEvent()
        fun onAdClosed(isAdStart: Boolean)
    }

    private var operationListener: OperationListener? = null
    fun setOperationListener(listener: OperationListener?) {
        operationListener = listener
    }

    /**
     * Read by applyLayoutMode when it sizes the pause box; changing it does not resize an ad
     * already on screen.
     */
    private var fullscreen = false
    fun setFullscreen(context: FragmentActivity, fullscreen: Boolean) {
        this.fullscreen = fullscreen
        if (this.fullscreen) {
            fullscreenView.visibility = INVISIBLE
            // The header takes the status bar height so content sits below the bar; the fullscreen
            // button stays INVISIBLE, keeping its space.
            headerView.layoutParams.height = ImmersionBar.getStatusBarHeight(context)
        } else {
            fullscreenView.visibility = VISIBLE
            headerView.layoutParams.height = 0
        }
    }

    private lateinit var closeView: View
    private lateinit var jumpView: TextView

    /**
     * Both constructors go through initViews, so views and the player exist before any public
     * method can be called.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }
}
