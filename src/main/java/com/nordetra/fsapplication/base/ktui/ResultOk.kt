/*
 * Calls a suspending block that returns a ResponseBase and hands the response, with errorCode, to
 * handleResponse. The response's data, which may be null, goes to success. The error action given
 * to handleResponse is the view model's onError, not the error callback. Exceptions follow the
 * same errorCode routing as runOnlyResult: 100 or 102 clear the sub-user info and relaunch
 * MainActivity, and other codes reach error. Loading is hidden before complete runs.
 */
package com.nordetra.fsapplication.base.ktui

import android.util.Log
import com.nordetra.fsapplication.base.ResponseBase
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.handleResponse
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import me.jessyan.art.integration.AppManager

internal suspend fun <T> BaseViewModel.runResultOk(
    block: suspend CoroutineScope.() -> ResponseBase<T>,
    errorCode: Int,
    success: (T?) -> Unit,
    error: ((Throwable) -> Unit),
    complete: (() -> Unit)

) {
    this.handleException(
        {
            val apiResult = block()
            handleResponse(
                apiResult,
                errorCode,
                onErrorAction = this@runResultOk::onError,
                onNextAction = {
                    success(it.data)
                }
            )
        },
        {
            Log.e("tag","-----------------login "+errorCode)
            // As in runOnlyResult, the branch depends only on the errorCode argument and not on
            // the throwable's type or content.
            if (errorCode == 100 || errorCode == 102) {
                LoginSession.getInstance().clearSubUserInfo()
                AppManager.getAppManager().currentActivity?.apply {
                    MainActivity.launch(this)
                }
            } else {

                error(it)

            }
        },
        {
            showLoading.value = SingleEvent(false)
            complete()
        },
        errorCode
    )
}
