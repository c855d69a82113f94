package com.nordetra.fsapplication.base.ktui

/** launchResultOk 默认的空 complete 回调. */
internal object LaunchResultOkNoopComplete : () -> Unit {
    /**
     * Empty body lets callers omit complete without a null check.
     */
    override fun invoke() {}
}
