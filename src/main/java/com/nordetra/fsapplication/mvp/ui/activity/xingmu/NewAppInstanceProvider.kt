package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import kotlin.jvm.functions.Function0

internal object NewAppInstanceProvider : Function0<g.b.a.a.a> {

  /**
   * Each call builds a separate instance; nothing is cached here.
   */
  override fun invoke(): g.b.a.a.a = g.b.a.a.a()
}
