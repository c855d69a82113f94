package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(
  private val activity: ComponentActivity
) : Function0<ViewModelStore> {

  /**
   * Fetched on every call rather than captured when this object is built.
   */
  override fun invoke(): ViewModelStore = activity.viewModelStore
}
