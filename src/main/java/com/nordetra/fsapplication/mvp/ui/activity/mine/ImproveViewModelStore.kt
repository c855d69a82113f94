/*
 * Hands ViewModelLazy the activity's ViewModelStore, scoping the view model to that activity.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ImproveViewModelStore(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
