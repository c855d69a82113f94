/*
 * Adapts a scope-receiver block to a function type that takes the scope as a parameter and
 * forwards it.
 */
package com.nordetra.fsapplication.base.ktui

import kotlinx.coroutines.CoroutineScope

/** 以当前协程作用域执行调用方传入的 blockShell. */
internal class LaunchViewScopeBlock(
    private val blockShell: suspend CoroutineScope.() -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        blockShell(scope)
    }
}
