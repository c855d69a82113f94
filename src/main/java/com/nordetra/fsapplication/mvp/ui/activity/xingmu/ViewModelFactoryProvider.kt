/*
 * Hands back the wrapped activity's default ViewModel factory when invoked, reading it from the
 * activity at call time rather than storing it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ViewModelFactoryProvider(
  private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

  override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
