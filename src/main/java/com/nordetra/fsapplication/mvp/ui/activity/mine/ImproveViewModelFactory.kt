/*
 * Supplies the activity's default ViewModelProvider.Factory whenever ViewModelLazy asks for one.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ImproveViewModelFactory(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
