/*
 * Returns a new empty ArrayList of SelectorEntity per invoke call, so each caller owns its own
 * list.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import java.util.ArrayList
import kotlin.jvm.functions.Function0

internal object SelectorListInitializer : Function0<ArrayList<SelectorEntity>> {

  override fun invoke(): ArrayList<SelectorEntity> = ArrayList()
}
