package com.nordetra.fsapplication.mvp.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.player.LivePlayerManager
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer

/**
 * The floating TV player of the channel page. While it plays, pauseState is true and the inline
 * player of the page pauses; titleText carries the title of the stream it plays. The listener gets
 * the same changes as the LiveData.
 */
class LivePlayViewModel : ViewModel() {

    interface OnPlayStateListener {
        fun onPauseChanged(playing: Boolean)
        fun onTitleChanged(it: String)
    }

    val pauseState = MutableLiveData<Boolean>()
    val titleText = MutableLiveData<String>()

    private var listener: OnPlayStateListener? = null
    private var player: TXLivePlayer? = null
    private var stopped = false

    fun setOnPlayStateListener(listener: OnPlayStateListener?) {
        this.listener = listener
    }

    /**
     * Opens the floating player on the stream, from startSecond, at the given height in pixels.
     */
    fun startFloatPlay(context: Context, streamUrl: String, startSecond: Int, title: String, streamId: String, height: Int) {
        if (player == null) {
            player = TXLivePlayer(context).apply {
                setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
                setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
                setConfig(TXLivePlayConfig())
            }
        }
        LivePlayerManager.instance.apply {
            this.title = title
            this.streamId = streamId
            floating = true
            isShowing = true
        }
        setTitle(title)
        switchStream(streamUrl)
        if (startSecond > 0) {
            player?.seek(startSecond)
        }
        setPlaying(true)
    }

    /** Plays another stream in the floating player; nothing happens before it was opened. */
    fun switchStream(streamUrl: String) {
        val p = player ?: return
        LivePlayerManager.instance.streamUrl = streamUrl
        p.stopPlay(true)
        p.startPlay(streamUrl, playType(streamUrl))
        stopped = false
    }

    /** Shows the floating player again and resumes its stream. */
    fun showFloat() {
        val p = player ?: return
        LivePlayerManager.instance.isShowing = true
        LivePlayerManager.instance.floating = true
        if (stopped) {
            LivePlayerManager.instance.streamUrl?.let { switchStream(it) }
        } else {
            p.resume()
        }
        setPlaying(true)
    }

    /** Closes the floating player: its stream stops and the inline player may resume. */
    fun closeFloat() {
        player?.stopPlay(true)
        stopped = true
        LivePlayerManager.instance.isShowing = false
        LivePlayerManager.instance.floating = false
        setPlaying(false)
    }

    /** The play button of the floating player toggles it; the button is selected while playing. */
    fun onPlayClick(view: View) {
        val p = player ?: return
        if (p.isPlaying) {
            p.pause()
        } else {
            p.resume()
        }
        view.isSelected = p.isPlaying
    }

    private fun setPlaying(playing: Boolean) {
        pauseState.setValue(playing)
        listener?.onPauseChanged(playing)
    }

    private fun setTitle(title: String) {
        titleText.setValue(title)
        listener?.onTitleChanged(title)
    }

    private fun playType(url: String): Int {
        val http = url.startsWith("http://") || url.startsWith("https://")
        return when {
            url.startsWith("rtmp://") -> TXLiveConstants.PLAY_TYPE_LIVE_RTMP
            http && url.contains(".flv") -> TXLiveConstants.PLAY_TYPE_LIVE_FLV
            http && url.contains(".mp4") -> TXLiveConstants.PLAY_TYPE_VOD_MP4
            else -> TXLiveConstants.PLAY_TYPE_VOD_HLS
        }
    }

    override fun onCleared() {
        super.onCleared()
        player?.stopPlay(true)
        player = null
        listener = null
    }
}
