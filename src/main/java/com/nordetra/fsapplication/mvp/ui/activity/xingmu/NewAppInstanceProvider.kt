/*
 * Each invoke call constructs and returns a new WeakHandler, so callers never share one instance.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import kotlin.jvm.functions.Function0

internal object NewAppInstanceProvider : Function0<com.badoo.mobile.util.WeakHandler> {

  override fun invoke(): com.badoo.mobile.util.WeakHandler = com.badoo.mobile.util.WeakHandler()
}
