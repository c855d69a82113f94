package com.nordetra.fsapplication.base.ktui

/** launchResultOk 默认的空 error 回调. */
internal object LaunchResultOkNoopError : (Throwable) -> Unit {
    /**
     * Swallows the throwable; callers needing errors must pass their own.
     */
    override fun invoke(it: Throwable) {}
}
