/*
 * A single shared object holds what the player screens need about the current video (text, share
 * data, selectors and flags) and passes each control call on to whichever of the live, on-demand
 * and UV players are assigned. Players left null are skipped, so one call works whatever mix is
 * set. Assigning videoView, playMode or playListener applies the value only to players already
 * assigned at that moment, so players must be set first. reset drops the players and the playback
 * fields it lists, and leaves share data, cover, autoPlay and completed unchanged.
 */
package com.nordetra.fsapplication.common

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.widget.VideoAdLayout
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.utovr.player.UVMediaPlayer
import com.utovr.player.UVPlayerCallBack
import me.jessyan.art.base.BaseApplication

class VideoPlayer private constructor() {
    var title: String = ""
    var description: String = ""
    var subtitle: String = ""
    var videoId: String = ""
    var playbackRate: Float = 1F
    var url: String = ""
    var coverUrl: String = ""
    var sourceUrl: String? = null
        private set
    var backupUrl: String? = null
    var seekPosition: Int = 0
        private set
    var looping: Boolean = false
    var fullScreen: Boolean = false
    var adPlaying: Boolean = false
    var live: Boolean = false
    var adLayout : VideoAdLayout? = null
    var vodPlayer: TXVodPlayer? = null
    var livePlayer: TXLivePlayer? = null
    var autoPlay: Boolean = false
    /**
     * Nullable so that reset can return it to a third, unset state apart from true and false.
     */
    var mute: Boolean? = null
    /** Setting a listener hands it the players' events, as attachPlayListener does. */
    var playListener: ITXVodPlayListener? = null
        set(value) {
            field = value
            // Setting null installs nothing. Wrappers already installed read this field on every
            // event, so they then pass nothing on. A player assigned after this setter runs gets
            // no wrapper unless the listener is set again.
            if (value != null) forwardPlayEvents()
        }
    var selectors: ArrayList<SelectorEntity>? = null

    var uvPlayer: UVMediaPlayer? = null
    var container: RelativeLayout? = null
    var controlsVisible: Boolean = true
    var uvCallback: UVPlayerCallBack? = null

    /**
     * The UV player counts as usable only once both it and its container are set; seekTo checks
     * this first.
     */
    val isUvReady: Boolean
        get() = uvPlayer != null && container != null

    // The names the player screens use for the fields above.
    var isLive: Boolean
        get() = live
        /**
         * Without this name the setter would compile to setLive(boolean), the same JVM signature
         * as the setter of live, and the class would not compile.
         */
        @JvmName("setIsLive") set(value) { live = value }
    var isAutoPlay: Boolean
        get() = autoPlay
        @JvmName("setIsAutoPlay") set(value) { autoPlay = value }
    var isFullScreen: Boolean
        get() = fullScreen
        @JvmName("setIsFullScreen") set(value) { fullScreen = value }
    var isAdPlaying: Boolean
        get() = adPlaying
        @JvmName("setIsAdPlaying") set(value) { adPlaying = value }
    var uvContainer: RelativeLayout?
        get() = container
        set(value) { container = value }
    var isControlsVisible: Boolean
        get() = controlsVisible
        @JvmName("setIsControlsVisible") set(value) { controlsVisible = value }

    /** Null when the full-screen page stays open at the end; otherwise whether playback ended. */
    var completed: Boolean? = null
    var shareUrl: String = ""
    var shareContent: String = ""
    var shareImage: String = ""
    var liked: Boolean = false
    var collected: Boolean = false
    /** Set by the full-screen page when the user asks to cast; the page it returns to casts. */
    var castRequested: Boolean = false

    /** The view the players draw into. */
    var videoView: TXCloudVideoView? = null
        set(value) {
            field = value
            setPlayerView(value)
        }

    /** The players' render mode. */
    var playMode: Int = 0
        set(value) {
            field = value
            setRenderMode(value)
        }

    companion object {
        @JvmStatic
        val instance: VideoPlayer by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { VideoPlayer() }
    }

    /**
     * Pauses every assigned player at once, so a screen using any mix of them needs only this
     * call.
     */
    fun pause() {
        livePlayer?.pause()
        vodPlayer?.pause()
        uvPlayer?.onPause()
    }

    fun play() = resume()

    fun setSpeed(rate: Float) = setRate(rate)

    /**
     * The UV player is resumed with the application context and then told to play. The Tencent
     * players only resume.
     */
    fun resume() {
        livePlayer?.resume()
        vodPlayer?.resume()
        uvPlayer?.onResume(BaseApplication.getInstance())
        uvPlayer?.play()
    }

    /**
     * seekTime is in seconds for the Tencent players; the UV player takes milliseconds, and the
     * Long multiply avoids Int overflow, so 90 becomes 90000L.
     */
    fun seekTo(seekTime: Int) {
        livePlayer?.seek(seekTime)
        vodPlayer?.seek(seekTime)
        if (isUvReady) {
            uvPlayer?.seekTo(seekTime * 1000L)
        }
    }

    fun setPlayerView(view: TXCloudVideoView?) {
        livePlayer?.setPlayerView(view)
        vodPlayer?.setPlayerView(view)
    }

    /**
     * Only the Tencent players take a rate; the UV player is left at its own speed.
     */
    fun setRate(rate: Float) {
        livePlayer?.setRate(rate)
        vodPlayer?.setRate(rate)
    }

    fun setRenderMode(mode: Int) {
        livePlayer?.setRenderMode(mode)
        vodPlayer?.setRenderMode(mode)
    }

    fun reset() {
        vodPlayer = null
        livePlayer = null
        fullScreen = false
        mute = null
        live = false
        playListener = null
        playbackRate = 1F
        seekPosition = 0
        title = ""
        description = ""
        subtitle = ""
        looping = false
        adPlaying = false
        videoId = ""
        url = ""
        adLayout = null
        selectors = null
        castRequested = false

        uvPlayer = null
        container = null
        uvCallback = null
    }

    /**
     * The live player wins when both are set. The view's selected state mirrors playing, and only
     * on-demand playback tells the ad layout about pausing. With neither player set, nothing
     * changes, including the view.
     */
    fun togglePlay(view: View?) {
        when {
            livePlayer != null -> {
                if (livePlayer?.isPlaying == true) {
                    livePlayer?.pause()
                    view?.isSelected = false
                } else {
                    livePlayer?.resume()
                    view?.isSelected = true
                }
            }
            vodPlayer != null -> {
                if (vodPlayer?.isPlaying == true) {
                    adLayout?.onPauseEvent(true)
                    vodPlayer?.pause()
                    view?.isSelected = false
                } else {
                    adLayout?.onPauseEvent(false)
                    vodPlayer?.resume()
                    view?.isSelected = true
                }
            }
        }
    }

    fun attachPlayListener(listenser: ITXVodPlayListener) {
        playListener = listenser
    }

    /**
     * Live events are reshaped to the on-demand listener's signature with a null player. The null
     * checks drop events that arrive after reset has cleared the player field.
     */
    private fun forwardPlayEvents() {
        livePlayer?.setPlayListener(object : ITXLivePlayListener {
            override fun onNetStatus(bundle: Bundle?) {
                if (livePlayer != null) {
                    playListener?.onNetStatus(null, bundle)
                }
            }

            override fun onPlayEvent(i: Int, bundle: Bundle?) {
                if (livePlayer != null) {
                    playListener?.onPlayEvent(null, i, bundle)
                }
            }

        })
        vodPlayer?.setVodListener(object : ITXVodPlayListener {
            override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle?) {
                if (vodPlayer != null) {
                    playListener?.onNetStatus(player, bundle)
                }
            }

            override fun onPlayEvent(player: TXVodPlayer?, event: Int, bundle: Bundle?) {
                if (vodPlayer != null) {
                    playListener?.onPlayEvent(player, event, bundle)
                }
            }

        })
    }

    /**
     * Returns the first selector marked selected, or null when the list is null or nothing is
     * selected.
     */
    val selectedEntity: SelectorEntity? get() {
        val selectedList = selectors?.filter { it.selected }
        return if (selectedList != null && selectedList.isNotEmpty()) {
            selectedList[0]
        } else {
            null
        }
    }

    /**
     * The live player is used whenever it is set; otherwise the on-demand player plays the URL as
     * given, and with neither set nothing happens.
     */
    fun startPlay(playUrl: String) {
        if (livePlayer != null) {

            // The live player needs the stream type, guessed from the URL's scheme and extension
            var playType: Int = TXLivePlayer.PLAY_TYPE_VOD_HLS
            if (playUrl.startsWith("rtmp://")) {
                playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP
            } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://"))
                && playUrl.contains(".flv")) {
                playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV
            } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://"))
                && playUrl.contains(".mp4")) {
                playType = TXLivePlayer.PLAY_TYPE_VOD_MP4
            }
            livePlayer?.startPlay(playUrl, playType)
        } else {
            vodPlayer?.startPlay(playUrl)
        }
    }
}
