/*
 * A singleton function that builds a new WeakHandler each time it is invoked.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import com.badoo.mobile.util.WeakHandler

internal object ProviderBFactory : () -> WeakHandler {

    override fun invoke(): WeakHandler = WeakHandler()
}
