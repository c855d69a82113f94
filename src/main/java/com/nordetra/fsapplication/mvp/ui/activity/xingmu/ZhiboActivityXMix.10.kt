package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.common.VideoPlayer
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.modle.comment.CommentList
import com.nordetra.fsapplication.mvp.ui.fragment.live.LiveCountdownFragment
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.util.Analytics
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.widget.ProportionFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.utovr.player.UVPlayerCallBack
import dagger.hilt.android.AndroidEntryPoint
import master.flame.danmaku.ui.widget.DanmakuView
import me.jessyan.art.c.g_2
import me.jessyan.art.c.j_2

@AndroidEntryPoint
class ZhiboActivityXMix : Hilt_ZhiboActivityXMix(), ITabContent, PageBottomBar.OnViewClickListener, ITXLivePlayListener, UVPlayerCallBack {

    private val viewModelLazy: Lazy<*>
    private lateinit var zhiboData: ZhiboRspentity
    private var isFullscreen = false
    private var isFullscreen2 = false
    private var isFullscreen3 = false
    private var playUrl: String? = null
    private var coverUrl: String? = null
    private var mediaType = 0
    private var autoPlayAllowed = false
    private var playThread: Thread? = null
    private var isSeeking = false
    private var vodPlayer: TXVodPlayer? = null
    private var commentList: CommentList? = null
    private var isAppBarCollapsed = false
    private var isDanmakuOn = false
    private val initialValue: Int

    override fun onPlayEvent(event: Int, param: Bundle?) {

        // While isDanmakuOn is set, every play event only pauses the live player and its view, and
        // nothing else runs. onResume clears the flag.
        if (isDanmakuOn) {
            livePlayer?.pause()
            findViewById<TXCloudVideoView>(R.id.video_view)?.onPause()
            return
        }

        when (event) {
            TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {

                val currentTs = param!!.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                val totalTs = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)

                run {
                    // autoPlayAllowed is one-shot. The control layout is chosen on the first
                    // progress event after it is set, and later events only update the values.
                    if (autoPlayAllowed) {

                        autoPlayAllowed = false
                        // Status "2" outside isFullscreen3 shows the live label instead of a seek
                        // bar. return@run leaves only this block, so the progress update below
                        // still runs when mediaType is 4.
                        if (!isFullscreen3 && zhiboData.status.toString() == "2") {
                            findViewById<SeekBar>(R.id.progress).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.videoDuration).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.playDuration).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.playDuration).text = "直播中"
                            return@run
                        }

                        if (isFullscreen3 || mediaType == 4 || TextUtils.equals(
                                zhiboData.status.toString(), "3"
                            )
                        ) {
                            // Setting mediaType to 4 makes later progress events keep moving the
                            // seek bar, even after autoPlayAllowed is cleared.
                            mediaType = 4
                            findViewById<SeekBar>(R.id.progress).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.playDuration).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.videoDuration).visibility = View.VISIBLE

                            // The seek bar works in milliseconds, so its max and progress share
                            // one unit. For example, totalTs 125000 gives max 125000 and a label
                            // from formatTime(125).
                            findViewById<SeekBar>(R.id.progress).max = totalTs

                            findViewById<TextView>(R.id.videoDuration).text =
                                UiHelper.formatTime(totalTs / 1000)

                            // For status "3" the total duration is also passed to every
                            // LiveCountdownFragment currently attached.
                            if (TextUtils.equals(zhiboData.status.toString(), "3")) {
                                for (f in supportFragmentManager.fragments) {
                                    if (f is LiveCountdownFragment) {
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

                if ((mediaType == 4) || isFullscreen3) {
                    findViewById<SeekBar>(R.id.progress).progress = currentTs
                    findViewById<TextView>(R.id.playDuration).text =
                        UiHelper.formatTime(currentTs / 1000)

                    if (!isFullscreen3) {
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
                // isFullscreen2 is consumed here. Only the first begin event after it is set hides
                // the loading view after a 120 ms delay. Later begin events hide it at once.
                if (isFullscreen2) {
                    isFullscreen2 = false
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
                applyPlayState(false)
            }
            TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
            }
            TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), true)
            }

            TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                updateProgress2(true, false)
            }
            TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> {
                UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), false)
            }

            TXLiveConstants.PLAY_EVT_PLAY_END -> {
                updateProgress2(false, true)
                // The keep-screen-on flag is cleared only when playback ends. Status "1" also
                // shows the end panel at this point.
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                findViewById<ImageView>(R.id.playStatus).isSelected = false
                findViewById<SeekBar>(R.id.progress).progress = 0
                if (TextUtils.equals(zhiboData.status.toString(), "1")) {
                    findViewById<LinearLayout>(R.id.ll_preview_end)?.isVisible = true
                }
            }

            //错误事件
            else -> {
                // Negative events are treated as errors. Non-negative events without a case are
                // ignored.
                if (event < 0) {
                    findViewById<DanmakuView>(R.id.danmaku_view).clear()
                    UiHelper.toggleLoading(findViewById(R.id.video_view_shadow), findViewById(R.id.lottie_playing), false)
                    applyPlayState(true)
                    findViewById<TXCloudVideoView>(R.id.video_view)?.isVisible = false

                    pausePlayers()

                    val status = when (event) {
                        // A disconnect maps to NO_NETWORK_CONNECTION only when g_2.c() returns
                        // false. Every other error maps to PLAY_STATUS_ERROR.
                        TXLiveConstants.PLAY_ERR_NET_DISCONNECT -> if (!g_2.c()) {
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
                    // a click runs one retry at most. When g_2.c() is false the click does
                    // nothing.
                    findViewById<TextView>(R.id.tipsBtn1).setOnClickListener { view ->
                        com.bytedance.applog.tracker.a.onClick(view)
                        if (beFastClick()) return@setOnClickListener
                        if (g_2.c()) {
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

    override fun onResume() {
        super.onResume()
        // Clearing the flag lets play events be handled again after the activity returns.
        isDanmakuOn = false
        Analytics.resetUserId("live_room_detail_page")

        updateProgress2(true, false)

        val lightMis = j_2.c().b("pre_key_videoitem", false)

        // Playback is paused only when all three checks are false. Otherwise it resumes.
        if (!g_2.d(this) && !lightMis && !VideoPlayer.lazyInstance.mAllowAudioMi) {
            pausePlayers()
        } else {
            resumePlayback()
        }

        // The clip player is resumed only while its container is visible.
        findViewById<ProportionFrameLayout>(R.id.fl_player)?.let { flPlayer ->
            if (flPlayer.visibility == View.VISIBLE) {
                vodPlayer?.resume()
                findViewById<TXCloudVideoView>(R.id.video_view2)?.onResume()
            }
        }

        // The danmaku view resumes only if it was prepared and then paused.
        if (findViewById<DanmakuView>(R.id.danmaku_view) != null
            && findViewById<DanmakuView>(R.id.danmaku_view).isPrepared
            && findViewById<DanmakuView>(R.id.danmaku_view).isPaused
        ) {
            findViewById<DanmakuView>(R.id.danmaku_view).resume()
        }

        applyDefaultLayout()
    }

    private var livePlayer: TXLivePlayer? = null
    private val vodListener = VodEventListener()

    fun playVideo(
        url: String?,
        title: String?,
        hidePreviewText: Boolean
    ) {

        // A null or empty url leaves all state unchanged.
        if (TextUtils.isEmpty(url)) {
            return
        }

        if (beFastClick()) return

        if (isAppBarCollapsed) {
            findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false, true)
            updateLayout(false, 0)
        }

        findViewById<ProportionFrameLayout>(R.id.fl_player).visibility = View.VISIBLE

        // The VOD player is built once and reused by later calls. Auto-play is off, and playback
        // starts only through startPlay below.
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

        // Other playback is paused before the clip starts, and the VOD player is paused before
        // startPlay.
        pausePlayers()
        applyPlayState(false)
        setLoadingVisible(true)
        vodPlayer?.pause()
        isFullscreen = true

        // notifyPlayerReady(true) is posted twice, at 890 ms and 1890 ms. Both posts run whether
        // or not playback has begun.
        findViewById<TXCloudVideoView>(R.id.video_view2)?.postDelayed({ notifyPlayerReady(true) }, 890)
        findViewById<TXCloudVideoView>(R.id.video_view2)?.postDelayed({ notifyPlayerReady(true) }, 1890)
        vodPlayer?.startPlay(url)

        playUrl = url
        // coverUrl holds the title argument, not an image url.
        coverUrl = title

        findViewById<TextView>(R.id.tv_title_video2).text = title
        // The back-to-live label is set after one second. hidePreviewText true hides it.
        findViewById<TextView>(R.id.tv_back_live).postDelayed({
            findViewById<TextView>(R.id.tv_back_live).visibility =
                if (!hidePreviewText) View.VISIBLE else View.GONE
        }, 1000)
    }

    override fun updateProgress(position: Long) {

        // When uvCallback is set, progress goes only to it and this screen's controls stay
        // unchanged.
        if (VideoPlayer.lazyInstance.uvCallback != null) {
            VideoPlayer.lazyInstance.uvCallback?.updateProgress(
                position
            )
            return
        }

        // Progress updates are dropped while isSeeking is set.
        if (isSeeking) return

        if (mediaType == 4) {
            // The update is posted to the view's queue so the label and seek bar change on the
            // main thread. Position is in milliseconds, like the seek bar.
            findViewById<TextView>(R.id.playDuration)?.post {
                findViewById<TextView>(R.id.playDuration).text =
                    UiHelper.formatTime((position / 1000).toInt())
                findViewById<SeekBar>(R.id.progress).progress = position.toInt()
            }
        }
    }

}
