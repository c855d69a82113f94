package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/**
 * Overrides parse() so that every call returns a new Danmakus.
 */
class ZhiboPagerBuilderMix internal constructor() : BaseDanmakuParser() {

    override fun parse(): IDanmakus {
        return Danmakus()
    }
}
