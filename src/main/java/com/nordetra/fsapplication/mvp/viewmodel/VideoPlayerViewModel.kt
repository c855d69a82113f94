package com.nordetra.fsapplication.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.repository.BaseRepository

class VideoPlayerViewModel(mRepository: BaseRepository) : BaseViewModel() {
    val repository = mRepository
    val definitionList = MutableLiveData<ArrayList<SelectorEntity>>()
    val likeResult = MutableLiveData<Any?>()
    val collectResult = MutableLiveData<Any?>()

    @Synchronized
    fun addLike(mid: String) {
        launchResultOk({
            val commonParam = CommonParam()
            commonParam.put("cid", mid)
            commonParam.put("type", "4")
            repository.addlLike(commonParam)
        }, {
            // A non-zero error_code is silent: nothing is posted and no toast is shown.
            if (it.error_code == 0) {
                likeResult.o(it)
                showToastStr.o(SingleEvent(it.error_msg))
            }
        }, requestCode = 11)

    }

    @Synchronized
    fun toggleCollect(isCancel: Boolean, cid: String) {
        launchResultOk({
            // isCancel picks removal over adding; both calls send type "4", the same value addLike
            // sends.
            if (isCancel)
                repository.delCollect(cid, "4")
            else repository.addCollect(cid, "4")

        }, {
            // On failure collectResult keeps its last value and only the server's error_msg is
            // shown.
            if (it.error_code == 0) {
                collectResult.o(it)
                showToastStr.o(SingleEvent("${if (isCancel) "取消" else ""} 收藏成功"))
            } else {
                showToastStr.o(SingleEvent(it.error_msg))
            }
        })
    }

    fun loadDefinition(mid: String) {
        launchOnlyResult({
            repository.videoDefinition(mid)
        }, {
            definitionList.o(it)
        }, requestCode = 11)
    }
}
