package com.nordetra.fsapplication.base.ktui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nordetra.fsapplication.app.ResponseErrorListenerImpl
import com.nordetra.fsapplication.base.BaseApp
import com.nordetra.fsapplication.base.ResponseBase
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.handleResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.jessyan.art.utils.ApiException
import org.simple.eventbus.EventBus

/**
 * Both launchers switch to Dispatchers.Main first, so handleException and the error and complete
 * callbacks run on the main thread.
 */
open class BaseViewModel : ViewModel() {

    /** Set by the view-model component (BaseViewModel_MembersInjector). */
    @JvmField
    var errorHandler: ResponseErrorListenerImpl? = null

    // Observed by the Kotlin BaseActivity and BaseFragment: toasts, the loading dialog, load errors.
    val showToastStr = MutableLiveData<SingleEvent<String>>()
    val showToastResourse = MutableLiveData<SingleEvent<Int>>()
    val showLoading = MutableLiveData<SingleEvent<Boolean>>()
    val loadError = MutableLiveData<SingleEvent<Throwable>>()

    init {
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    /** A view model that answers event-bus posts (@Subscriber methods) returns true. */
    open fun useEventBus(): Boolean = false

    override fun onCleared() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
    }

    /**
     * Failures of a request end here: the screen's onLoadError gets them, and the app's error handler
     * tells the user, unless it is a refusal of a request with an errorCode, which is the screen's.
     */
    fun onError(e: Throwable) {
        if (e !is ApiException || e.code == 0) errorHandler?.handleResponseError(BaseApp.getInstance(), e)
        loadError.value = SingleEvent(e)
    }

    /** Runs block; a throwable goes to error; complete runs either way. */
    suspend fun handleException(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit,
        errorCode: Int
    ) = coroutineScope {
        try {
            block()
        } catch (e: Throwable) {
            error(e)
        } finally {
            complete()
        }
    }

    private fun start(isShowDialog: Boolean, block: suspend CoroutineScope.() -> Unit) {
        if (isShowDialog) showLoading.value = SingleEvent(true)
        viewModelScope.launch(block = block)
    }

    // Requests started from the view model's scope; errorCode tells the caller's requests apart
    // (100 and 102 mean the session has expired).
    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit = {},
        complete: suspend CoroutineScope.() -> Unit = {},
        isShowDialog: Boolean = false,
        errorCode: Int = 0
    ) = start(isShowDialog) { launchGo(block, error, complete, errorCode) }

    fun <T> launchResultOk(
        request: suspend CoroutineScope.() -> T,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = LaunchResultOkNoopError,
        complete: () -> Unit = LaunchResultOkNoopComplete,
        isShowDialog: Boolean = false,
        errorCode: Int = 0
    ) = start(isShowDialog, LaunchResultOkBlock(this, request, errorCode, { @Suppress("UNCHECKED_CAST") success(it as T) }, error, complete))

    fun <T> launchYDCBResultOk(
        request: suspend CoroutineScope.() -> T,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = LaunchYdcbNoopError,
        complete: () -> Unit = LaunchYdcbNoopComplete,
        isShowDialog: Boolean = false,
        errorCode: Int = 0
    ) = launchResultOk(request, success, error, complete, isShowDialog, errorCode)

    // success gets the answer's data, as in the suspend launchOnlyResult below.
    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> ResponseBase<T>,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = EmptyErrorHandler,
        complete: () -> Unit = EmptyCompleteHandler,
        isShowDialog: Boolean = false,
        errorCode: Int = 0
    ) = start(isShowDialog) { launchOnlyResult(block, errorCode, success, error, complete) }

    fun <T> launchYDCBOnlyResult(
        block: suspend CoroutineScope.() -> ResponseBase<T>,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = LaunchYdcbNoopError,
        complete: () -> Unit = LaunchYdcbNoopComplete,
        isShowDialog: Boolean = false,
        errorCode: Int = 0
    ) = start(isShowDialog) {
        handleException(
            LaunchYdcbOnlyResultBlock(this@BaseViewModel, block, errorCode) { @Suppress("UNCHECKED_CAST") success(it as T) },
            { error(it) },
            {
                showLoading.value = SingleEvent(false)
                complete()
            },
            errorCode
        )
    }

    /** A request whose errors are only reported: `launchGo { … }`. */
    fun launchGo(block: suspend CoroutineScope.() -> Unit) = launchGo(block, { onError(it) })

    fun launchViewScope(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(block = LaunchViewScopeBlock(block))
    }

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
            // 解析结果
            handleResponse(block(), errorCode, ::onError) {
                    // data 为null不走成功，因为答应请生正常的是true或false 或具体的对像
                    it.data?.apply {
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
