package com.nordetra.fsapplication.base.ktui

/** launchYDCBOnlyResult 默认的空 error 回调. */
internal object LaunchYdcbNoopError : (Throwable) -> Unit {
    /**
     * Errors are dropped silently unless a caller supplies its own handler.
     */
    override fun invoke(it: Throwable) {}
}
