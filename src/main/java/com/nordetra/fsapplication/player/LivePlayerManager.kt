package com.nordetra.fsapplication.player

import com.tencent.rtmp.TXLivePlayer

/**
 * Holds the TV live player while it plays outside its channel page (in the floating window): the
 * stream it plays, and whether the window is floating and showing. The channel page takes the
 * player back and resets the manager.
 */
class LivePlayerManager private constructor() {

    var player: TXLivePlayer? = null
    var floating: Boolean? = null
    var isShowing: Boolean = false
    var streamUrl: String = ""
    var title: String = ""
    var streamId: String = ""

    /** Forgets the player and its stream; the player itself keeps playing. */
    fun reset() {
        player = null
        floating = null
        isShowing = false
        streamUrl = ""
        title = ""
        streamId = ""
    }

    companion object {
        @JvmStatic
        val instance: LivePlayerManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { LivePlayerManager() }
    }
}
