/*
 * Runs a suspending block through the view model's handleException and passes the block's result
 * to success. When the block fails and errorCode is 100 or 102, the sub-user info is cleared and
 * MainActivity is launched from the current activity; other codes pass the throwable to error. The
 * last callback hides loading, then calls complete.
 */
package com.nordetra.fsapplication.base.ktui

import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import me.jessyan.art.integration.AppManager

internal suspend fun <T> BaseViewModel.runOnlyResult(
    block: suspend CoroutineScope.() -> T,
    errorCode:Int,
    success: (T) -> Unit,
    error: ((Throwable) -> Unit) ,
    complete:( () -> Unit)) {

    this.handleException(
        { success(block()) },
        {
            // The test reads the errorCode argument, not the throwable, so for these two codes
            // error is never called.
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
