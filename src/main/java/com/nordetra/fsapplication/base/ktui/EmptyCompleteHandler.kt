/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.nordetra.fsapplication.base.ktui

internal object EmptyCompleteHandler : () -> Unit {
    override fun invoke() {
    }
}
