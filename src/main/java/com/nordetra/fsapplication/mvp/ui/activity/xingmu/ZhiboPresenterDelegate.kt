package com.nordetra.fsapplication.mvp.ui.activity.xingmu

class ZhiboPresenterDelegate internal constructor() : j.a.a.b.b.a() {

  /**
   * Returns whatever j.a.a.b.a.r.f() yields on each call; nothing is stored here.
   */
  override fun d(): j.a.a.b.a.l {
    return j.a.a.b.a.r.f()
  }
}
