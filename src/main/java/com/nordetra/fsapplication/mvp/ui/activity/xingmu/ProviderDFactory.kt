package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import g.b.a.a.a

/**
 * Each call constructs a new a; instances are never shared.
 */
internal object ProviderDFactory : () -> a {

    override fun invoke(): a = a()
}
