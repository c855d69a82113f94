/*
 * Produces a fresh WeakHandler on each invoke call; no instance is cached or shared.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import kotlin.jvm.functions.Function0

internal object NewAppInstanceFactory : Function0<com.badoo.mobile.util.WeakHandler> {

  override fun invoke(): com.badoo.mobile.util.WeakHandler = com.badoo.mobile.util.WeakHandler()
}
