/*
 * Supplies a new, empty, mutable ArrayList of seat entities each time it is invoked, never a
 * shared list.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import java.util.ArrayList
import kotlin.jvm.functions.Function0

internal object SeatListInitializer : Function0<ArrayList<ZhiboRspentity.SeatEntity>> {

  override fun invoke(): ArrayList<ZhiboRspentity.SeatEntity> = ArrayList()
}
