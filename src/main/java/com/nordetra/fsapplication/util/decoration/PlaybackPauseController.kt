package com.nordetra.fsapplication.util.decoration

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.tencent.rtmp.TXVodPlayer

import java.lang.ref.WeakReference

import me.jessyan.art.base.BaseApplication

/**
 * Pauses the player while a call is ringing or active and resumes it when the call ends.
 */
class PlaybackPauseController(context: Context, player: TXVodPlayer) :
        PhoneStateListener(),
        Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so that this listener does not keep the player alive. Once the player is
     * collected, call states are ignored.
     */
    private val playerRef: WeakReference<TXVodPlayer?>
    private val context: Context
    /**
     * Raised on start and lowered on stop. Only lifecycle events after register() are counted.
     */
    private var resumedCount = 0
    /**
     * Set when a call pauses a playing player, so that only such a pause is undone on idle.
     */
    private var pausedByCall = false
    /**
     * Both the call-state listener and the lifecycle callbacks start here. Nothing pauses the
     * player before this is called.
     */
    fun register() {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE)
        BaseApplication.getInstance().registerActivityLifecycleCallbacks(this)
    }

    /**
     * Removes the call-state listener and the lifecycle callbacks.
     */
    fun unregister() {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tm.listen(this, PhoneStateListener.LISTEN_NONE)
        BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        ++resumedCount
    }
    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        --resumedCount
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        super.onCallStateChanged(state, incomingNumber)
        val player = playerRef.get()
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (player != null && pausedByCall && resumedCount >= 0) {
                player.resume()
            }
            pausedByCall = false
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // Both an active call and a ringing call pause the player.
            pausedByCall = pausedByCall || player?.isPlaying == true
            player?.pause()
        } else if (state == TelephonyManager.CALL_STATE_RINGING) {
            pausedByCall = pausedByCall || player?.isPlaying == true
            player?.pause()
        }
    }

    init {
        playerRef = WeakReference(player)
        this.context = context
    }
}
