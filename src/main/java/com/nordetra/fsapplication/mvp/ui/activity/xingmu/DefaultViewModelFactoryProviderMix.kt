/*
 * Wraps a ComponentActivity as a no-argument function whose every call returns the activity's
 * current defaultViewModelProviderFactory.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProviderMix(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
