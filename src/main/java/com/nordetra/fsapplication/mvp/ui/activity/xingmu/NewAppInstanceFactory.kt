package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import kotlin.jvm.functions.Function0

internal object NewAppInstanceFactory : Function0<g.b.a.a.a> {

  /**
   * Like NewAppInstanceProvider, every call yields a fresh, unshared instance.
   */
  override fun invoke(): g.b.a.a.a = g.b.a.a.a()
}
