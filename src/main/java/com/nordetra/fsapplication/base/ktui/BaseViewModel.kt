package com.nordetra.fsapplication.base.ktui

import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.app.ResponseErrorListenerImpl
import com.nordetra.fsapplication.base.ResponseBase
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.handlerResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both launchers switch to Dispatchers.Main first, so handleException and the error and complete
 * callbacks run on the main thread.
 */
open class BaseViewModel : ViewModel() {

    /** Set by the view-model component (BaseViewModel_MembersInjector). */
    @JvmField
    var errorHandler: ResponseErrorListenerImpl? = null

    // 创建协程
    suspend fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit,
        errorCode: Int
    ): Unit = withContext(Dispatchers.Main) {
        // the block itself is handed back from the IO context and run by handleException
        handleException(
            withContext(Dispatchers.IO) { block },
            { error(it) },
            {
                // 完成
                showLoading.value = SingleEvent(false)
                complete()
            },
            errorCode
        )
    }


    // 创建协程(结果)
    suspend fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> ResponseBase<T>,
        errorCode: Int,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {},
        complete: () -> Unit = {}
    ): Unit = withContext(Dispatchers.Main) {
        handleException({
            // 网络请求结果
            block()
                // 解析结果
                .handlerResult(errorCode, ::onError) {
                    // data 为null不走成功，因为答应请生正常的是true或false 或具体的对像
                    this.data?.apply {
                        // success only gets non-null data, so a response whose data is null never
                        // reaches success.
                        success(this)
                    }
                }
        }, {
            error(it)
        }, {
            // 完成
            showLoading.value = SingleEvent(false)
            // complete runs after the loading flag is set to false, so it sees loading already
            // hidden.
            complete()
        }, errorCode)
    }
}
