package com.nordetra.fsapplication.mvp.viewmodel

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.manager.LoginManager
import com.nordetra.fsapplication.mvp.entity.Edition
import com.nordetra.fsapplication.mvp.repository.BaseRepository

class SettingViewModel(mRepository: BaseRepository) : BaseViewModel() {

    val repository = mRepository

    val logoutResult = MutableLiveData<Boolean>()

    val edition = MutableLiveData<Edition>()

    fun checkVersion(){
        launchGo {
            val mApiResponse = repository.checkVersionNew()
            // Only a zero error_code with a non-null edition is posted; any other reply leaves
            // edition unchanged, so observers get nothing.
            if (mApiResponse.error_code === 0) {
                if (mApiResponse.edition != null) {
                    edition.o(mApiResponse.edition)
                }
            }
        }
    }

    /**
     * Below SDK 19 no check is made and notifications are always reported as enabled.
     */
    fun areNotificationsEnabled(context: Context) = if (Build.VERSION.SDK_INT >= 19) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.areNotificationsEnabled()
    } else {
        true
    }

    fun logout(){
        launchResultOk({
            repository.logoutUser(LoginManager.getInstance().userSession)
        }, {
            // logoutResult only ever receives true here; no path in this class posts false.
            logoutResult.o(true)
        }, isShowDialog = true)
    }
}
