package com.nordetra.fsapplication.mvp.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.common.LoginManager
import com.nordetra.fsapplication.mvp.entity.MyShortVideoEntity
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.entity.SubscribeHomeEntity
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity
import com.nordetra.fsapplication.mvp.modle.personal.InviteBean
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.repository.BaseRepository
import com.nordetra.fsapplication.util.UmengAnalytics

import me.jessyan.art.integration.EventBusManager

class MineViewModel(val repository: BaseRepository) : BaseViewModel() {

    val user = MutableLiveData<User>()// 用户信息
    val invitePrize = MutableLiveData<Boolean>()
    val introduce = MutableLiveData<String>()// 简介
    val errorMsg = MutableLiveData<String>()
    val categories = MutableLiveData<ArrayList<SubscribeRecommendEntity.Category>>()// 我的关注标签
    val recommendList = MutableLiveData<ArrayList<SubscribeRecommendEntity.DataEntity>>()// 推荐主播 & 我的关注
    val shortVideos = MutableLiveData<ArrayList<MyShortVideoEntity>>()// 短视频
    val shareUrl = MutableLiveData<String>()
    val attentionResult = MutableLiveData<Any>()
    val hasNewMessage = MutableLiveData<Boolean>()
    val homeSubscribe = MutableLiveData<SubscribeHomeEntity>()
    val inviteInfo = MutableLiveData<InviteBean>()

    fun loadShortVideos(id: String, page: Int) {
        launchResultOk({ repository.shorvideoProfile(id, page) }, {
            shortVideos.o(it.data ?: arrayListOf())
        })
    }

    fun markAuthorRead(uid: String) {
        launchResultOk({
            val params = CommonParam().apply {
                put("puid", uid)
                put("is_read", "0")
                put("uid", LoginManager.getInstance().savedUser.id)
            }
            repository.updateReadAuhtor(params)
        }, {

        })
    }

    fun toggleAttention(uid: String, cancel: Boolean) {
        launchResultOk({
            if (cancel) repository.delAttention(uid) else repository.addAttention(uid)
        }, {
            attentionResult.o(it)
            EventBusManager.getInstance().post("", "106")
            UmengAnalytics.trackFollow(uid)
        })
    }

    fun loadMediaLook(id: String) {
        launchResultOk({ repository.findMediaLook(id) }, {
            homeSubscribe.o(it)
        }, errorType = 11)
    }

    fun loadIntroduce(id: String) {
        launchGo({
            introduce.o(repository.getIntroData(id).introduce ?: "")
        }, isShowDialog = true)
    }

    fun loadInvitation() {
        launchOnlyResult({ repository.getInvitation(CommonParam()) }, {
            inviteInfo.o(it)
        })
    }


    fun loadUnreadMessages() {
        launchGo({
            repository.getNotice()?.let {
                var isHasNew = false
                if (it.city?.let { it.is_read == 0 } == true)
                    isHasNew = true
                if (it.my_fans?.let { it.is_read == 0 } == true)
                    isHasNew = true
                if (it.money?.let { it.is_read == 0 } == true)
                    isHasNew = true
                if (it.love?.let { it.is_read == 0 } == true)
                    isHasNew = true
                if (it.comment?.let { it.is_read == 0 } == true)
                    isHasNew = true
                if (it.notice?.let { it.is_read == 0 } == true)
                    isHasNew = true
                if (it.letter?.let { it.is_read == 0 } == true)
                    isHasNew = true
                if (it.politics?.let { it.is_read == 0 } == true)
                    isHasNew = true
                hasNewMessage.o(isHasNew)
            }
        })
    }

    fun loadShareUrl(id: String) {
        launchResultOk({ repository.getShareUrl(id) }, {
            shareUrl.o(it.url)
        })
    }

    // 推荐主播 & 我的关注
    fun loadRecommendData(id: String, page: Int) {
        launchResultOk({ repository.getSubscribeRecommend(id, page) }, {
            recommendList.o(it.data ?: arrayListOf())
        })
    }

    // 我的关注标签
    fun loadCategories(id: String = "", page: Int) {
        launchResultOk({ repository.getSubscribeRecommend(id, page) }, {
            categories.o(it.category ?: arrayListOf())
        })
    }

    // 用户信息
    fun loadMineInfo() {
        loadUnreadMessages()

        launchResultOk({ repository.getUserInfo(CommonParam()) }, {
            it.user.createTime = it.score_url
            invitePrize.o(TextUtils.equals("1", it.is_invite_prize))
            user.o(it.user)
        }, isShowDialog = true)
    }

    // 推荐主播 & 我的关注
    fun loadMediaLookList(id: String, page: Int) {
        launchResultOk({ repository.mediaLookFind(id, page) }, {
            recommendList.o(it.data ?: arrayListOf())
        })
    }

    // 推荐主播 & 我的关注
    fun loadMediaLookEntities(id: String, page: Int) {
        launchResultOk({ repository.mediaLookFind2(id, page) }, {
            val list = arrayListOf<SubscribeRecommendEntity.DataEntity>()
            it.data?.let {
                if (it.isNotEmpty()) {
                    for (entity in it) {
                        list.add(entity.createData())
                    }
                }
            }
            recommendList.o(list)
        })
    }

    fun submitInviteCode(code: String) {
        launchResultOk({ repository.postInviteCode(code, LoginManager.getInstance().user.id) }, {
            showToastStr.o(SingleEvent(it.error_msg))
            errorMsg.o(it.error_msg)
        })
    }
}
