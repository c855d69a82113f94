package com.nordetra.fsapplication.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.entity.AnchorSearchEntity
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.SearchAnchorBox
import com.nordetra.fsapplication.mvp.entity.SearchAnchorEnity
import com.nordetra.fsapplication.mvp.entity.SearchLiveBox
import com.nordetra.fsapplication.mvp.entity.SearchShortVideoBox
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.modle.Hot
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.repository.BaseRepository
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.util.AnalyticsUtils

class SearchViewModel(mRepository: BaseRepository) : BaseViewModel() {

    private val hotLiveData= MutableLiveData<List<Hot>>()

    private val searchAnchorLiveData=MutableLiveData<List<AnchorSearchEntity>>()

    private val anchorLiveData=MutableLiveData<List<SearchAnchorEnity>>()

    private val followLiveData=MutableLiveData<Any>()

    private val searchResultLiveData=MutableLiveData<List<Any>>()

    private val repository=mRepository

    fun getSearchResult(): MutableLiveData<List<Any>> = searchResultLiveData

    fun getAnchors(): MutableLiveData<List<SearchAnchorEnity>> {
        return anchorLiveData
    }

    fun getFollowResult(): MutableLiveData<Any> {
        return followLiveData
    }

    fun getSearchAnchors():MutableLiveData<List<AnchorSearchEntity>> =searchAnchorLiveData

    fun getHotList():MutableLiveData<List<Hot>> = hotLiveData

    fun getRepository(): BaseRepository = repository

    fun search(keyWord:String,page:Int) {

        launchGo {

            // 视频 单独请求一次
            val searchVideoDeferred =  repository.newsSearch(keyWord, page, TypeEnum.Linkype.VIDEO.value,3)
            // 直播 单独请求一次
            val searchLiveDeferred =  repository.newsSearch(keyWord, page, TypeEnum.Linkype.LIVES.value,3)
            // 短视频 单独请求一次
            val searchShortVideoDeferred =  repository.searchSortVideo(keyWord, page, 3)
            // 主播 单独请求一次
            val searchAnchorDeferred =  repository.searchAnchor(keyWord, page, 3)
            // 资讯 单独请求一次
            val searchArticleDeferred =  repository.newsSearch(keyWord, page, TypeEnum.Linkype.ARTICLE.value,3)
            // 活动
            val searchActionDeferred =  repository.searchAction(keyWord,page,3)

            val videoResult = searchVideoDeferred
            val livesResult = searchLiveDeferred
            val shortVideoResult = searchShortVideoDeferred
            val anchorResult = searchAnchorDeferred
            val articleResult = searchArticleDeferred
            val actionResult = searchActionDeferred

            // Sections go in a fixed order: anchors, video, live, article, short video, activity.
            // Each non-empty section starts with a SelectorEntity header, and a section with no
            // results adds neither header nor items.
            val reslutList: MutableList<Any> = mutableListOf()
            // Anchors, lives and short videos each become a single box entry holding the whole
            // group. Videos, articles and activities are added item by item.
            if (anchorResult.data.isNotEmpty()) {
                reslutList.add(SelectorEntity(5, "醒目号"))
                reslutList.add(SearchAnchorBox(anchorResult.data))
            }

            if (videoResult.data.isNotEmpty()) {
                reslutList.add(SelectorEntity(1, "视频"))
                reslutList.addAll(videoResult.data)
            }

            if (livesResult.data.isNotEmpty()) {
                reslutList.add(SelectorEntity(2, "直播"))
                reslutList.add(SearchLiveBox(livesResult.data))
            }

            if (articleResult.data.isNotEmpty()) {
                reslutList.add(SelectorEntity(3, "资讯"))
                reslutList.addAll(articleResult.data)
            }

            if (shortVideoResult.data.isNotEmpty()) {
                reslutList.add(SelectorEntity(4, "醒目一拍"))

                // Short videos are rebuilt as HomeCardEntity with modelid SHORT_VIDEO, so the box
                // holds home-card items rather than the raw search entities.
                val cardInfoList: MutableList<HomeCardEntity> = mutableListOf()
                shortVideoResult.data.forEach { myShortVideoEntity ->
                    HomeCardEntity().apply {
                        id = myShortVideoEntity.id.toString()
                        modelid =  TypeEnum.Linkype.SHORT_VIDEO.value
                        video = Video().apply {
                            duration = myShortVideoEntity.duration
                            cover = myShortVideoEntity.cover
                            user_name = myShortVideoEntity.user?.nickname
                            user_image = myShortVideoEntity.user?.image
                            content=myShortVideoEntity.content
                        }
                        // With no user on the source, card.user stays unset and the video's
                        // user_name and user_image are null.
                        if (myShortVideoEntity.user != null) {
                            user = User().apply {
                                image = myShortVideoEntity.user?.image
                                id = myShortVideoEntity.user?.userid.toString()
                                nickname = myShortVideoEntity.user?.nickname
                            }
                        }

                        pub_time= myShortVideoEntity.duration
                    }.let { cardInfoList.add(it) }

                }

                reslutList.add(SearchShortVideoBox(cardInfoList))
            }

            if (actionResult.data.isNotEmpty()) {
                reslutList.add(SelectorEntity(6, "活动"))
                reslutList.addAll(actionResult.data)
            }


            // The list is published once, after every section has been checked. If nothing
            // matched, an empty list is published.
            getSearchResult().o(reslutList)
        }
    }

    fun loadAnchors(){
        launchGo {
            val result=repository.getSearchAnchor()
            getSearchAnchors().o(result.data)
        }
    }

    fun searchAnchors(keyowrd:String,page:Int){
        launchOnlyResult({
            repository.searchAnchor(keyowrd,page)

        },{

            getAnchors().o(it)
        })
    }

    fun loadHot(){
        launchGo {
            val result=repository.getSearchHot()
            getHotList().o(result.data)
        }
    }

    @Synchronized
    fun toggleFollow(user:SearchAnchorEnity){
        // The follow flag is only changed in the success callback, so a failed request leaves it
        // as it was.
        launchResultOk({
            if(user.isFollow){
                repository.delAttention(user.userid.toString())
            }else{
                repository.addAttention(user.userid.toString())
            }


        },{
            // isFollow is read before the flip: a followed anchor gets follow 0, otherwise 1.
            // also() returns the same instance, so the caller's object is changed in place and
            // then published.
            getFollowResult().o(user.also {
                it.follow=if(it.isFollow) 0 else 1
    })
            AnalyticsUtils.trackFollow(user.userid.toString())


        })
    }
}
