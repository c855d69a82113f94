package com.nordetra.fsapplication.mvp.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.base.ResponseBase
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.common.LoginManager
import com.nordetra.fsapplication.event.RewardEvent
import com.nordetra.fsapplication.mvp.entity.DrawUser
import com.nordetra.fsapplication.mvp.entity.GoodsEntity
import com.nordetra.fsapplication.mvp.entity.RedEnvelopeInfoEntity
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.entity.ZhiboVideoEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboVoteEntity
import com.nordetra.fsapplication.mvp.isLoggedIn
import com.nordetra.fsapplication.mvp.modle.RedItem
import com.nordetra.fsapplication.mvp.modle.comment.CommentList
import com.nordetra.fsapplication.mvp.modle.live.DrwaInfo
import com.nordetra.fsapplication.mvp.modle.live.NewsMsg
import com.nordetra.fsapplication.mvp.repository.BaseRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.simple.eventbus.Subscriber
import java.util.concurrent.TimeUnit

class ZhiboViewModel(
    val mRepository: BaseRepository
) : BaseViewModel() {

    // UI State
    val needCode = MutableLiveData<Boolean>()
    val codeSuccess = MutableLiveData<Boolean>()
    val zhiboInfo = MutableLiveData<ZhiboRspentity>()
    val hostList = MutableLiveData<ArrayList<ZhiboRspentity.Host>>()
    val videoList = MutableLiveData<ArrayList<ZhiboVideoEntity>>()
    val definitionList = MutableLiveData<ArrayList<ZhiboRspentity.Definition>>()
    val likeResult = MutableLiveData<Any>()
    val likeCount = MutableLiveData<Any>()
    val collectResult = MutableLiveData<Any>()
    val commentResult = MutableLiveData<Any>()
    val commentList = MutableLiveData<CommentList>()
    val newsMsg = MutableLiveData<NewsMsg>()
    val pendingNewsMsg = MutableLiveData<NewsMsg>()
    val reservationResult = MutableLiveData<Any>()
    val voteInfo = MutableLiveData<ZhiboVoteEntity>()
    val redEnvelopeInfo = MutableLiveData<RedEnvelopeInfoEntity>()
    val redItemList = MutableLiveData<List<RedItem>>()
    val voteId = MutableLiveData<String>()
    val drawInfo = MutableLiveData<DrwaInfo>()
    val tryDrawInfo = MutableLiveData<DrwaInfo>()
    val drawUserList = MutableLiveData<ResponseBase<List<DrawUser>>>()
    val goodsInfo = MutableLiveData<GoodsEntity>()
    val goodsList = MutableLiveData<List<GoodsEntity>>()

    private var goodsTimer: Disposable? = null

    // 礼物列表
    private val rewardEvents: ArrayList<RewardEvent> by lazy { arrayListOf<RewardEvent>() }
    private var giftTimer: Disposable? = null
    val giftImage = MutableLiveData<String>()

    /**
     * Events are delivered through the event bus enabled by useEventBus. Events without a gift are
     * dropped, so the queue holds only items that can be shown.
     */
    @Subscriber
    fun onRewardEvent(rewardEvent: RewardEvent?) {
        if (rewardEvent == null || rewardEvent.giftEntity == null) {
            return
        }

        rewardEvents.add(rewardEvent)
        showNextGift()
    }

    private fun showNextGift() {
        if (rewardEvents.isNotEmpty()) {
            // A live timer is already draining the queue, so the new event waits its turn. A
            // second timer would pull from the same queue at double speed.
            if (giftTimer != null && !giftTimer!!.isDisposed) {
                return
            } else {
                cancelGiftTimer()
            }

            // An initial delay of 0 shows the first gift at once, with later gifts 5 seconds
            // apart. For example, three queued gifts appear at 0, 5 and 10 seconds.
            giftTimer = Observable.interval(0, 5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (rewardEvents.isNotEmpty()) {
                        val event = rewardEvents.removeAt(0)
                        giftImage.o(event.giftEntity.image)
                    } else {
                        // The empty image tells observers to hide the gift. Stopping the timer
                        // lets the next reward event start a fresh one right away.
                        giftImage.o("")
                        cancelGiftTimer()
                    }
                }
        }
    }

    fun claimRedEnvelope(cid: Int, redId: Int) {
        val param = CommonParam()
        param.put("cid", cid)
        param.put("red_id", redId)
        launchResultOk({
            mRepository.getRedEnvelope(param)
        }, {
            // After a successful claim, the envelope info is reloaded so it reflects the claim.
            loadRedEnvelopeInfo(cid, redId)
        }, type = 23)
    }

    fun loadSeatDefinitions(cid: String) {
        launchOnlyResult({
            mRepository.getSeatDefinitions(cid)
        }, {
            definitionList.o(it)
        }, type = 19)
    }

    fun loadDrawInfo(drawId: Int) {
        val map = CommonParam()
        map.put("draw_id", drawId)
        launchResultOk({
            mRepository.getZhiboDrawInfo(map)
        }, {
            drawInfo.o(it)
            // The first page of draw users is fetched only when chou is not 1.
            if (it.chou != 1) {
                loadDrawUsers(drawId, 1)
            }
        }, type = 25)
    }

    fun loadZhiboList(cid: String, page: Int, sId: Boolean, id: Int) {
        val param = CommonParam()
        param.put("cid", cid)
        param.put("page", page.toString())
        param.put("id", id.toString())
        param.put("sort", if (sId) "1" else "0")
        launchResultOk({
            mRepository.getZhiboMainList(param)
        }, {
            // Missing host data posts an empty list instead of leaving the previous hosts visible.
            val hosts = it.data?.getHost() ?: arrayListOf()
            hostList.o(hosts)
        }, type = 13)
    }

    fun loadZhiboInfo(cid: String, sort: Boolean = true) {
        launchOnlyResult({
            val param = CommonParam()
            param.put("cid", cid)
            param.put("sort", if (sort) 1 else 0)
            mRepository.getZhiboMainPage(param)
        }, {
            zhiboInfo.o(it)
        }, type = 13)
    }

    fun loadZhiboInfoStrict(cid: String, sort: Boolean = true) {
        launchResultOk({
            val param = CommonParam()
            param.put("cid", cid)
            param.put("sort", if (sort) 1 else 0)
            mRepository.getZhiboMainPage(param)
        }, {
            // Success with no data is reported as an error of type 13, so zhiboInfo never receives
            // null from this call.
            if (it.data != null) {
                zhiboInfo.o(it.data)
            } else {
                onError(me.jessyan.art.utils.ApiException("", 13))
            }
        }, type = 13)
    }

    fun loadVideos(cid: String, page: Int) {
        launchOnlyResult({
            mRepository.getZhiboVideos(cid, page)
        }, {
            videoList.o(it)
        }, type = 10)
    }

    fun checkInvitation(cid: String) {
        launchResultOk({
            mRepository.broadcastCode(cid)
        }, {
            needCode.o(it.isNeedCode())
        }, type = 11)
    }

    fun loadRedEnvelopeInfo(cid: Int, redId: Int) {
        val param = CommonParam()
        param.put("cid", cid)
        param.put("red_id", redId)
        launchOnlyResult({
            mRepository.redEnvelopeInfo(param)
        }, {
            redEnvelopeInfo.o(it)
        }, type = 22)
    }

    fun loadRedEnvelopes(cid: Int, redId: Int) {
        val param = CommonParam()
        param.put("cid", cid)
        param.put("red_id", redId)
        launchResultOk({
            mRepository.redEnvelopesList(param)
        }, {
            redItemList.o(it.getList())
        }, type = 24)
    }

    @Synchronized
    fun addComment(cid: String, content: String, replyId: Long, userId: Int) {
        val param = CommonParam()
        param.put("cid", cid)
        param.put("content", "" + content)
        param.put("type", "0")
        // Logged-in users comment under their own id. Otherwise the caller-supplied userId is
        // sent.
        val uid = if (isLoggedIn()) {
            LoginManager.getInstance().user.id
        } else {
            userId.toString()
        }
        param.put("create_uid", uid)
        // A replyId of -1 means a top-level comment, so the replyId key is left out.
        if (replyId != -1L) {
            param.put("replyId", "$replyId")
        }
        launchResultOk({
            mRepository.addComment(param)
        }, {
            if (it.error_code == 0) {
                commentResult.o(it.data)
                showToastStr.o(SingleEvent("评论成功"))
            } else {
                showToastStr.o(SingleEvent(it.error_msg))
            }
        }, type = 19)
    }

    fun verifyBroadcastCode(cid: String, code: String) {
        launchGo({
            mRepository.broadcastCode(cid, code).let {
                codeSuccess.o(it.getError_code() == 0)
                // codeSuccess is posted on every result. The toast appears only when the server
                // sent a non-empty message.
                if (it.getError_code() != 0 && !TextUtils.isEmpty(it.getError_msg())) {
                    showToastStr.o(SingleEvent(it.getError_msg()!!))
                }
            }
        }, type = 12)
    }

    @Synchronized
    fun likeItem(mid: String, type: String, likeNum: Int = -1) {
        launchResultOk({
            val param = CommonParam()
            param.put("cid", mid)
            param.put("type", type)
            mRepository.addlLike(param)
        }, {
            // A non-negative likeNum is posted in place of the response. The default of -1 posts
            // the response itself.
            likeResult.o(if (likeNum >= 0) likeNum else it)
            if (it.error_code == 0) {
                showToastStr.o(SingleEvent(it.error_msg))
            }
        }, type = 11)
    }

    fun loadDrawUsers(drawId: Int, page: Int) {
        val map = CommonParam()
        map.put("draw_id", drawId)
        map.put("page", page)
        // Pages hold 20 users. loadDrawInfo requests page 1.
        map.put("pcount", 20)
        launchResultOk({
            mRepository.zhiboDrawList(map)
        }, {
            drawUserList.o(it)
        }, type = 27)
    }

    fun reserveZhibo(zhiboId: String) {
        launchGo({
            val param = CommonParam()
            param.put("cid", zhiboId)
            param.put("registrationid", me.jessyan.art.utils.SharedPrefsHelper.getInstance().getString("foshan_key_jiguang_registerid"))
            val result = mRepository.zhiboReservation(param)
            if (result.error_code == 0) {
                reservationResult.o(result)
            } else {
                // A failure without a message shows nothing.
                result.error_msg?.let { showToastStr.o(SingleEvent(it)) }
            }
        }, isShowDialog = true)
    }

    @Synchronized
    fun addLikes(mid: String, number: Int) {
        launchResultOk({
            val param = CommonParam()
            param.put("cid", mid)
            param.put("number", number.toString())
            mRepository.addlLikes(param)
        }, {
            likeCount.o(it.getNumber())
        })
    }

    fun tryDraw(drawId: Int) {
        val map = CommonParam()
        map.put("draw_id", drawId)
        launchResultOk({
            mRepository.zhiboTryDraw(map)
        }, {
            tryDrawInfo.o(it)
        }, type = 26)
    }

    @Synchronized
    fun collectContent(collect: Boolean, cid: String) {
        launchResultOk({
            // collect describes the current state: true removes the item and false adds it. The
            // same "6" is sent both ways.
            if (collect) {
                mRepository.delCollect(cid, "6")
            } else {
                mRepository.addCollect(cid, "6")
            }
        }, {
            if (it.error_code == 0) {
                collectResult.o(it)
                showToastStr.o(SingleEvent((if (collect) "取消" else "") + " 收藏成功"))
            }
        })
    }

    /**
     * This always nulls the reference, so showNextGift sees no running timer and can start a new
     * one.
     */
    fun cancelGiftTimer() {
        if (giftTimer != null && !giftTimer!!.isDisposed) {
            giftTimer!!.dispose()
        }
        giftTimer = null
    }

    /**
     * Both intervals would keep ticking and posting to this ViewModel after it is cleared unless
     * they are disposed here.
     */
    override fun onCleared() {
        super.onCleared()
        cancelGiftTimer()
        goodsTimer?.let {
            if (!it.isDisposed) it.dispose()
        }
        goodsTimer = null
    }

    fun reportError(cid: String) {
        launchResultOk({
            mRepository.contentErrorReport(cid)
        }, {
            showToastStr.o(SingleEvent(it.error_msg ?: "感谢反馈，已收到！"))
        }, type = 11)
    }

    fun submitVote(cid: String, pk: Boolean, id: String, voteNum: Int) {
        launchResultOk({
            val param = CommonParam()
            param.put("cid", cid)
            // A voteNum of 0 or less leaves voteid out of the request.
            if (voteNum > 0) {
                param.put("voteid", voteNum)
            }
            // pk decides which key carries the id: pk_voter or mul_id.
            if (pk) {
                param.put("pk_voter", id)
            } else {
                param.put("mul_id", id)
            }
            mRepository.doLiveVote(param)
        }, {
            voteId.o(id)
        }, type = 21)
    }

    @Synchronized
    fun loadComments(cid: String, page: Int) {
        val param = CommonParam()
        param.put("cid", cid)
        param.put("page", page.toString())
        param.put("pcount", "20")
        param.put("type", "0")
        launchGo({
            commentList.o(mRepository.getCommentList(param))
        })
    }

    fun startGoodsPolling(zhiboId: Int) {
        // Only one poll runs per ViewModel. Later calls are ignored, even with a different
        // zhiboId, because goodsTimer is reset only in onCleared.
        if (goodsTimer != null) {
            return
        }

        // 每 60 秒刷新一次直播商品
        goodsTimer = Observable.interval(0, 60L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each tick launches a new request whether or not the previous one has
                    // finished. The first tick fires immediately.
                    launchOnlyResult({ mRepository.zhiboGoods(zhiboId) }, {
                        goodsInfo.o(it)

                    }, type = 28)


                }

    }

    fun loadGoodsList(cid: Int, page: Int) {
        launchOnlyResult({
            mRepository.zhiboGoodsList(cid, page)
        }, { goods ->
            goodsList.o(goods)

        }, type = 29)
    }

    @Synchronized
    fun loadLiveSize(cid: String, type: Int) {
        launchGo({
            mRepository.getLiveSize(cid, type)?.let {
                // Messages flagged as not to be shown are kept in pendingNewsMsg, while an empty
                // NewsMsg clears newsMsg. A null result also clears it.
                if (it.isNeedShow()) {
                    newsMsg.o(it)
                } else {
                    pendingNewsMsg.o(it)
                    newsMsg.o(NewsMsg())
                }
            } ?: run { newsMsg.o(NewsMsg()) }
        })
    }

    fun loadLiveVote(cid: String, voteNum: Int) {
        launchResultOk({
            val map = CommonParam()
            map.put("cid", cid)
            map.put("voteid", voteNum)
            mRepository.getLiveVote(map)
        }, {
            // A missing vote falls back to an empty entity, so observers always get a value.
            voteInfo.o(it.data ?: ZhiboVoteEntity())
        }, type = 20)
    }

    /**
     * This must return true for onRewardEvent to receive RewardEvent posts.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
