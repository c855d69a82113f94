/*
 * Loads the categories and paged lists behind a collect-or-like screen, plus several keyword
 * searches, from the injected BaseRepository and publishes each result by setting one of five
 * LiveData fields. Most loaders take an isCollect flag that picks the collect or the love/like
 * repository call, and they share a lazily cached userId that loadUserId fills before each request
 * that uses it. Each result replaces the LiveData value outright, so any appending of pages is
 * left to the observers. Results arrive through the launchResultOk or launchOnlyResult callbacks
 * from BaseViewModel.
 */
package com.nordetra.fsapplication.mvp.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.base.ktui.TypeEnum.CardType
import com.nordetra.fsapplication.base.ktui.TypeEnum.Linkype
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.entity.CollectVideoEntity
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.MyShortVideoEntity
import com.nordetra.fsapplication.mvp.isLoggedIn
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.modle.group.ActionItem
import com.nordetra.fsapplication.mvp.repository.BaseRepository

/**
 * Cards, short videos, long videos and actions each have their own LiveData, but tabs is shared by
 * both the collect and like flows.
 */
class CollectPariseViewModel(val mRepository: BaseRepository) : BaseViewModel() {

    /**
     * 公用的tabs
     */
    val tabs = MutableLiveData<ArrayList<TabPagerEntity>>()

    /**
     * 图集数据
     */
    val cards = MutableLiveData<ArrayList<HomeCardEntity>>()

    /**
     * 短视频数据
     */
    val shortVideos = MutableLiveData<ArrayList<MyShortVideoEntity>>()

    /**
     * 长视频数据
     */
    val videos = MutableLiveData<ArrayList<CollectVideoEntity>>()

    /**
     * 动态数据
     */
    val actions = MutableLiveData<ArrayList<ActionItem>>()

    /**
     * 用户id
     */
    private var userId = ""

    /**
     * Reads the id from LoginSession only while logged in and while userId is still empty. Once
     * set, it is kept for this view model's lifetime, so later calls do not reread the session.
     */
    private fun loadUserId() {
        if (isLoggedIn()&&TextUtils.isEmpty(userId)) {
            userId = LoginSession.getInstance().user.userid
        }
    }

    /**
     * 获取分类
     */
    fun loadCollectTabs(isCollect: Boolean) {
        // Only the collect categories are fetched per user; the like categories request takes no
        // user id.
        if (isCollect) {
            loadUserId()
            launchResultOk({
                mRepository.getCollectCols(userId)
            }, {
                val tabPagerList = ArrayList<TabPagerEntity>()
                // Each category becomes one tab holding its title and its numeric type turned into
                // a string, so the type can later be passed as the type argument of the list
                // loaders.
                it.cate.forEach { cate ->
                    tabPagerList.add(
                        TabPagerEntity(
                            cate.title,
                            cate.type.toString()
                        )
                    )
                }
                // The whole tab list is replaced; on an empty category list observers receive an
                // empty list.
                tabs.setValue(tabPagerList)
            })
        } else {
            launchResultOk({
                mRepository.getLikeCols()
            }, {
                val tabPagerList = ArrayList<TabPagerEntity>()
                it.list.forEach { item ->
                    tabPagerList.add(
                        TabPagerEntity(
                            item.title,
                            item.type
                        )
                    )
                }
                tabs.setValue(tabPagerList)
            })
        }
    }

    fun searchLives(keyword:String,page:Int){
        launchResultOk({
            mRepository.newsSearch(keyword,page,Linkype.LIVES.value)
        },{
            // A null data field is published as an empty list, so observers always receive a
            // non-null value.
            cards.setValue(it.data?: ArrayList())
        })
    }

    /**
     * 获取动态数据
     */
    fun loadActions(isCollect: Boolean, type: String, page: Int) {
        loadUserId()
        // The collect-or-love choice is made inside the request block, so one result callback
        // serves both sources.
        launchOnlyResult({
            if (isCollect) {
                mRepository.getCollectActionList(userId, type, page)
            } else {
                mRepository.getLoveActionList(userId, type, page)
            }
        }, {
            actions.setValue(it)
        })
    }

    /**
     * 获取图集数据混合布局
     */
    fun loadCardsMixed(isCollect: Boolean, type: String, page: Int) {
        loadUserId()
        launchOnlyResult({
            if (isCollect) {
                mRepository.getCollectList(userId, type, page)
            } else {
                mRepository.getLoveList(userId, type, page)
            }
        }, {
            // Rewrites every returned item for the mixed layout.
            if (isNotEmpty(it)) {
                it.forEach {
                    // The original type is copied into modelid before the next line overwrites it;
                    // swapping the two lines would lose the original type. For example, an item
                    // with type "3" ends with modelid "3" and type equal to MIXCONTENT's value as
                    // a string.
                    it.modelid=it.type
                    it.type=CardType.MIXCONTENT.value.toString()
                    // app_card is stored as the string "1", not a number.
                    it.app_card=1.toString()
                }
            }
            cards.setValue(it)
        })
    }

    /**
     * 获取图集数据
     */
    fun loadCards(isCollect: Boolean, type: String, page: Int) {
        loadUserId()
        launchOnlyResult({
            if (isCollect) {
                mRepository.getCollectList(userId, type, page)
            } else {
                mRepository.getLoveList(userId, type, page)
            }
        }, {
            cards.setValue(it)
        })
    }

    /**
     * 获取长视频
     */
    fun loadVideos(isCollect: Boolean, type: String, page: Int) {
        loadUserId()
        launchOnlyResult({
            if (isCollect) {
                mRepository.getCollectVideoList(userId, type, page)
            } else {
                mRepository.getLoveVideoList(userId, type, page)
            }
        }, {
            videos.setValue(it)
        })
    }

    /**
     * 获取短视频
     */
    fun loadShortVideos(isCollect: Boolean, type: String, page: Int) {
        loadUserId()
        launchOnlyResult({
            if (isCollect) {
                mRepository.getCollectShortList(userId, type, page)
            } else {
                mRepository.getLoveShortList(userId, type, page)
            }
        }, {
            shortVideos.setValue(it)
        })
    }

    /**
     * 视频搜索
     */
    fun searchVideos(id:Int,keyword: String, page: Int) {
        launchResultOk({
            // Uses the newsSearch overload that also takes an id, with the VIDEO link type
            // converted to Int.
            mRepository.newsSearch(id,keyword,page,Linkype.VIDEO.value.toInt())
        }, {
            videos.setValue(it.data?: ArrayList())
        })
    }

    /**
     * 短视频搜索
     */
    fun searchSortVideos(keyword: String, page: Int) {
        loadUserId()
        launchOnlyResult({
            mRepository.searchSortVideo(keyword,page)
        }, {
            shortVideos.setValue(it)
        })
    }

    /**
     * 文章搜索
     */
    fun searchArticles(keyword: String, page: Int) {
        launchResultOk({
            mRepository.newsSearch(keyword, page, Linkype.ARTICLE.value)
        }, {
            // Articles get the same mixed-card marking as loadCardsMixed, but the thumbnail is
            // copied into image and no modelid is saved.
            if (isNotEmpty(it.data)){
                it.data.forEach {
                    it.image=it.thumb
                    it.type=CardType.MIXCONTENT.value.toString()
                    it.app_card=1.toString()
                }
            }
            // As in the other searches, a null data field becomes an empty list.
            cards.setValue(it.data?: ArrayList())
        })
    }

    /**
     * 动态搜索
     */
    fun searchActions(keyword: String, page: Int) {
        launchOnlyResult({
            mRepository.searchAction(keyword,page)
        }, {
            actions.setValue(it)
        })
    }
}
