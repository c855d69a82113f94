package com.nordetra.fsapplication.mvp.ui.activity.xingmu

class ZhiboPresenterDelegate internal constructor() : master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {

  /**
   * Returns whatever master.flame.danmaku.danmaku.model.android.Danmakus() yields on each call; nothing is stored here.
   */
  override fun parse(): master.flame.danmaku.danmaku.model.IDanmakus {
    return master.flame.danmaku.danmaku.model.android.Danmakus()
  }
}
