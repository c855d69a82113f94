package com.nordetra.fsapplication.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nordetra.fsapplication.base.CommonEditorParam
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.mvp.modle.ydcb.MEHomeData
import com.nordetra.fsapplication.mvp.modle.ydcb.Manuscript
import com.nordetra.fsapplication.mvp.repository.BaseRepository

class MobileEditingModel(val mRepository: BaseRepository) : BaseViewModel() {
    val homeLiveData = MutableLiveData<MEHomeData>()
    val manuscriptsLiveData = MutableLiveData<List<Manuscript>>()
    val logoutLiveData = MutableLiveData<Boolean>()

    /**
     * 获取首页信息
     */
    fun fetchMobileEditHome(param: CommonEditorParam) {
        launchYDCBResultOk(
            {
                mRepository.getMobileEditHome(param)
            },
            {
                // Posts the home data exactly as returned.
                homeLiveData.o(it)
            }
        )
    }

    fun fetchManuscripts(param: CommonEditorParam) {
        launchYDCBResultOk(
            {
                mRepository.getMobileEditHome1(param)
            },
            {
                // Only the response's data list is posted.
                manuscriptsLiveData.o(it.data)
            }
        )
    }

    /**
     * Both the success callback and the third callback post true, so observers treat either
     * outcome as logged out.
     */
    fun logout(param: CommonEditorParam) {
        launchYDCBResultOk(
            {
                mRepository.logoutMobileEditor(param)
            },
            {
                logoutLiveData.o(true)
            },
            {
                logoutLiveData.o(true)
            },
        )
    }
}
