package com.nordetra.fsapplication.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.modle.personal.MyAttentionInfo
import com.nordetra.fsapplication.mvp.repository.BaseRepository

class SubscribeViewModel(mRepository: BaseRepository) : BaseViewModel() {
    val repository = mRepository
    val myFollowList = MutableLiveData<ArrayList<Any?>>()
    val subscribeList = MutableLiveData<ArrayList<Any?>>()
    fun loadMyFollow(page: Int) {
        launchGo({
            val params = CommonParam()
            params.put("page", page)
            val myFollow: MyAttentionInfo = repository.myFollow(params)
            // List layout for observers: index 0 is the selected header entry, index 1 the follow
            // info.
            val list = arrayListOf<Any?>()
            val selector = SelectorEntity()
            selector.text = "我的关注"
            selector.isSelected = true
            list.add(selector)
            list.add(myFollow)
            myFollowList.o(list)

        })
    }

    fun loadSubscribeItems(page: Int) {
        launchOnlyResult({ repository.getSubscribeItems(page,1) }, {
            val list = arrayListOf<Any?>()
            // Only page 1 gets the header entry, so later pages post just their items.
            if (page == 1) {
                list.add(SelectorEntity().apply {
                    text = "最新动态"
                })
            }
            if (!it.isNullOrEmpty()) {
                list.addAll(it)
            } else {
                // An empty result also drops the header entry
                list.clear()
            }
            // A page with no items posts an empty list, whatever the page number.
            subscribeList.o(list)
        })
    }
}
