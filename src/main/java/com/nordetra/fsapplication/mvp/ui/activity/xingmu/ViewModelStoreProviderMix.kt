/*
 * Adapts a ComponentActivity to a no-argument function that returns that activity's ViewModelStore
 * on each call.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProviderMix(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
