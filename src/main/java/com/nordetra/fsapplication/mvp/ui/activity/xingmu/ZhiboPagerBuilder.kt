package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/**
 * Overrides d() so that every call returns a new f_2.
 */
class ZhiboPagerBuilder internal constructor() : BaseDanmakuParser() {

    override fun parse(): IDanmakus {
        return Danmakus()
    }
}
