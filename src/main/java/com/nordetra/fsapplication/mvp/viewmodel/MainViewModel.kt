package com.nordetra.fsapplication.mvp.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.markmjw.platform.util.GsonUtil
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.mvp.modle.Version
import com.nordetra.fsapplication.mvp.repository.BaseRepository
import com.nordetra.fsapplication.util.ContextUtils
import com.nordetra.fsapplication.util.KeyboardUtils
import me.jessyan.art.utils.SharedPrefsHelper

class MainViewModel(val mRepository: BaseRepository) : BaseViewModel() {
    val versionLiveData = MutableLiveData<Version>()

    /**
     * 检测版本
     */
    fun checkVersion() {
        launchResultOk({
            mRepository.checkVersion()
        }, {
            val it = it.data
            // Acts only when the server version is non-empty and compareVersion puts the installed
            // version below it.
            if (null != it && !TextUtils.isEmpty(it.version) && ContextUtils.compareVersion(
                    KeyboardUtils.getVersionName(),
                    it.version
                ) < 0
            ) {
                //版本过低
                if (it.force) {//强制更新
                    // Forced update: the whole Version is stored as JSON under the app-update key.
                    SharedPrefsHelper.getInstance().putString(
                        "xingmu_sharedpreference_appupdate",
                        GsonUtil.toJson(it)
                    )
                } else {
                    val version = SharedPrefsHelper.getInstance().getString(
                        "show_update_version"
                    )
                    // Optional update: the stored record is cleared and the version remembered
                    // only when it differs from the last one saved.
                    if (TextUtils.isEmpty(version) || version != it.version
                    ) {
                        SharedPrefsHelper.getInstance().putString(
                            "xingmu_sharedpreference_appupdate",
                            ""
                        )
                        SharedPrefsHelper.getInstance().putString(
                            "show_update_version",
                            it.version
                        )
                    }
                }
                // Observers are notified for both forced and optional updates.
                versionLiveData.o(it)
            } else {
                // No newer version, so any stored update record is cleared.
                SharedPrefsHelper.getInstance().putString(
                    "xingmu_sharedpreference_appupdate",
                    ""
                )
            }
        })
    }
}
