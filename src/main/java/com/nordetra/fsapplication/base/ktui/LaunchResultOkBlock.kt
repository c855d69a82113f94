/*
 * Adapts a suspend block to a coroutine-body function type; invoke ignores its scope argument and
 * hands three lambdas and errorCode to model.handleException.
 */
package com.nordetra.fsapplication.base.ktui

import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.handleAuthResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 在 handleException 中执行 block, 结果交给 handleAuthResponse 后回调 success;
 * 异常回调 error; 结束时关闭 loading 并回调 complete.
 */
internal class LaunchResultOkBlock(
    private val model: BaseViewModel,
    private val block: suspend CoroutineScope.() -> Any?,
    private val errorCode: Int,
    private val success: (Any?) -> Unit,
    private val error: (Throwable) -> Unit,
    private val complete: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.handleException(
            {
                val result = block(this)
                // handleAuthResponse gets model::onError as its error handler, which is separate
                // from the error callback passed below.
                handleAuthResponse(result, errorCode, model::onError) { r -> success(r) }
            },
            { e -> error(e) },
            {
                // Loading is set to false before complete runs, so complete already sees it off.
                model.showLoading.setValue(SingleEvent(false))
                complete()
            },
            errorCode
        )
    }
}
