/*
 * Adapts a block returning ResponseBase to a coroutine-body function type, running it in the given
 * scope and passing its result to handleResponse.
 */
package com.nordetra.fsapplication.base.ktui

import com.nordetra.fsapplication.base.ResponseBase
import com.nordetra.fsapplication.mvp.handleResponse
import kotlinx.coroutines.CoroutineScope

/** block 的 ResponseBase 结果交给 handleResponse, data 非空时回调 success. */
internal class LaunchYdcbOnlyResultBlock(
    private val model: BaseViewModel,
    private val block: suspend CoroutineScope.() -> ResponseBase<*>,
    private val errorCode: Int,
    private val success: (Any) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = block(scope)
        // When data is null, success is skipped, so success only receives non-null values.
        handleResponse(result, errorCode, model::onError) { r ->
            r.data?.let { success(it) }
        }
    }
}
