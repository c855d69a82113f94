/*
 * A shared single-instance error callback that ignores the throwable it receives.
 */
package com.nordetra.fsapplication.base.ktui

internal object EmptyErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {

    }
}
