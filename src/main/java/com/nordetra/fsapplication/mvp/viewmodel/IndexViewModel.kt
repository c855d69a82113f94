/*
 * Home-screen view model that turns repository responses into LiveData the UI observes. Each load
 * method hands a repository call to a BaseViewModel launcher (launchGo, launchOnlyResult or
 * launchResultOk), then reshapes the data in its success block and posts it with setValue. The
 * get...LiveData methods return the same MutableLiveData instances, so observers see whichever
 * loader wrote last. Several streams are shared: cardsPage is filled by loadAnchorMore,
 * loadContentPage and channel-less loadContentList, and downAdv, rightAdv and tanAdv are written
 * both by their own loaders and by loadSubscribe or loadChannelItems. Some loaders chain others:
 * loadChannels calls loadAd first, and loadContentList can call itself once more.
 */
package com.nordetra.fsapplication.mvp.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.entity.AdvEntity
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.LiveBannerEntity
import com.nordetra.fsapplication.mvp.entity.LiveCateEntity
import com.nordetra.fsapplication.mvp.entity.LiveItemEntity
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.entity.SubscribeHeadEntity
import com.nordetra.fsapplication.mvp.entity.SubscribeRankEntity
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity
import com.nordetra.fsapplication.mvp.isLoggedIn
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.modle.CateChannels
import com.nordetra.fsapplication.mvp.modle.Hot
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.repository.BaseRepository
import com.nordetra.fsapplication.util.UmengAnalytics
import me.jessyan.art.utils.SharedPrefsHelper
import me.jessyan.art.integration.EventBusManager

/**
 * Every network call goes through the injected repository; this class only holds the resulting
 * LiveData and the rules for reshaping it.
 */
class IndexViewModel(val repository: BaseRepository): BaseViewModel() {

    //图文频道列表
    private val cateChannels = MutableLiveData<CateChannels>()
    //频道系列视频页内容
    private val contentList = MutableLiveData<ArrayList<HomeCardEntity>>()
    //更多视频
    private val cardsPage = MutableLiveData<ArrayList<HomeCardEntity>>()
    //指定频道的分页内容
    private val pagedCards = MutableLiveData<ArrayList<HomeCardEntity>>()
    //订阅列表
    private val subscribeList = MutableLiveData<ArrayList<Any>>()
    //订阅列表更多
    private val subscribeMore = MutableLiveData<ArrayList<HomeCardEntity>>()
    //新人推荐
    private val subscribeRecommend = MutableLiveData<SubscribeRecommendEntity>()
    //关注状态
    private val followState = MutableLiveData<Any>()
    /**
     * Only loadChannelItems writes this, and only with true when a CITYTOWN card has content; no
     * code here sets it back to false.
     */
    private val bannerFlag = MutableLiveData<Boolean>()
    //首页左侧广告
    private val leftAdvs = MutableLiveData<ArrayList<AdvEntity>>()
    //主页的底部通栏广告
    private val downAdv = MutableLiveData<AdvEntity>()
    //右下角广告图
    private val rightAdv = MutableLiveData<AdvEntity>()
    //弹窗广告
    private val tanAdv = MutableLiveData<AdvEntity>()
    //搜索热词
    private val hotList = MutableLiveData<List<Hot>>()
    //灰度切换标志位
    private val grayFlag = MutableLiveData<Boolean>()


    //直播
    //直播banner
    private val liveBanners = MutableLiveData<ArrayList<LiveBannerEntity>>()
    //直播板块
    private val liveCates = MutableLiveData<ArrayList<LiveCateEntity>>()
    //直播列表
    private val liveItems = MutableLiveData<ArrayList<LiveItemEntity>>()


    //加载直播列表
    fun loadLiveItems(id:String,page:Int){
        // Posts the raw result to liveItems; id and page are passed through unchanged.
        launchOnlyResult({repository.getLiveItems(id,page)},{
            liveItems.setValue(it)
        })
    }

    //搜索热词
    fun loadSearchHot(){
        // hotList is posted only when the response is non-null and its data is non-empty, so an
        // empty answer leaves the previous hot words in place.
        launchGo({
            val hots=repository.getSearchHot()
            if (hots!=null && hots.data.isNotEmpty() == true){
                hotList.setValue(hots.data)
            }
        })
    }


    //组装订阅首页数据
    fun loadSubscribe() {
        // Builds one mixed list for the subscribe home page in a fixed order: a
        // SubscribeHeadEntity that is always present, then a rank entry, then a hot-recommend
        // card.
        launchResultOk(request = {
            repository.getSubscribeHead()
        }, success = { dataResult ->
            launchViewScope {
                val contentList = ArrayList<Any>()
                contentList.add(SubscribeHeadEntity())
                // The rank entry is added only when rank_list is non-empty; rank_num and rank_list
                // are copied onto it together.
                if (dataResult?.rank_list?.isNotEmpty() == true) {
                    val rankItemEntity = SubscribeRankEntity()
                    rankItemEntity.rank_num = dataResult?.rank_num
                    rankItemEntity.rank_list = dataResult?.rank_list
                    contentList.add(rankItemEntity)
                }

                // downAdv always gets a value, an empty AdvEntity when down_adv is null, while
                // rightAdv and tanAdv are written only when the response carries them.
                downAdv.setValue(dataResult?.down_adv ?: AdvEntity())
                dataResult?.right_adv?.let { rightAdv.setValue(it) }
                dataResult?.tan_adv?.let { tanAdv.setValue(it) }
                // Wraps every data item in one ONELINETWOCOL card whose children are copies; with
                // three items the list ends with one card holding three children.
                if (dataResult.data?.isNotEmpty() == true) {
                    val itemEntity = HomeCardEntity()
                    itemEntity.type = TypeEnum.CardType.ONELINETWOCOL.value.toString()
                    itemEntity.name = "热点推荐"
                    itemEntity.is_page = 1
                    itemEntity.content = ArrayList()
                    for (item in dataResult.data) {
                        val childItem = HomeCardEntity()
                        childItem.title = item.title
                        childItem.modelid = item.modelid.toString()
                        childItem.image = item.image
                        childItem.thumb = item.thumb
                        childItem.share_url = item.share_url
                        childItem.url = item.url
                        // The duration field of the response item is what fills views here.
                        childItem.views = item.duration
                        childItem.contentid = item.contentid.toString()
                        // A User is built only when the item has one, so childItem.user stays
                        // unset otherwise; the id is converted to a String.
                        if (item.user != null) {
                            val user = User()
                            user.image = item.user.image
                            user.nickname = item.user.nickname
                            user.id = item.user.id.toString()
                            childItem.user = user
                        }
                        itemEntity.content?.add(childItem)
                    }
                    contentList.add(itemEntity)
                }
                subscribeList.setValue(contentList)
            }
        })
    }

    //订阅列表
    fun getSubscribeListLiveData(): MutableLiveData<ArrayList<Any>> = subscribeList

    //获取订阅推荐
    fun getSubscribeRecommendEntity(): MutableLiveData<SubscribeRecommendEntity> = subscribeRecommend

    //订阅列表更多
    @Synchronized
    fun loadSubscribeMore(currentPage: Int, size: Int){
        // Same child mapping as the hot-recommend card in loadSubscribe, minus share_url, url and
        // thumb, and the items are returned as a flat list.
        launchResultOk({
            repository.getSubscribeMore(currentPage,size)
        },{ dataResult->
            launchViewScope {
                val cardList=ArrayList<HomeCardEntity>()
                for (item in dataResult.data){
                    val itemEntity=HomeCardEntity()
                    itemEntity.title=item.title
                    itemEntity.modelid=item.modelid.toString()
                    itemEntity.image=item.image
                    itemEntity.views=item.duration
                    itemEntity.contentid=item.contentid.toString()
                    if (item.user!=null){
                        val user = User()
                        user.image = item.user.image
                        user.nickname = item.user.nickname
                        user.id = item.user.id.toString()
                        itemEntity.user = user
                    }
                    cardList.add(itemEntity)
                }
                // Posted even when data is empty, so observers receive an empty list rather than
                // nothing.
                subscribeMore.setValue(cardList)
            }
        })
    }

    //订阅列表更多
    fun getSubscribeMoreLiveData(): MutableLiveData<ArrayList<HomeCardEntity>> = subscribeMore


    /**
     * 组装订阅推荐
     */
    fun loadSubscribeRecommend(page:Int) {
        // When not logged in, no request is made and an empty SubscribeRecommendEntity is posted
        // at once.
        if (isLoggedIn()) {
            launchResultOk(request = {
                repository.getSubscribeItems(page)
            }, success = {dataResult->
                if (dataResult.error_code==0 && dataResult.data!=null){
                    val itemEntity = SubscribeRecommendEntity()
                    itemEntity.data = dataResult.data as ArrayList<SubscribeRecommendEntity.DataEntity>
                    subscribeRecommend.setValue(itemEntity)
                }else{
                    subscribeRecommend.setValue(SubscribeRecommendEntity())
                }
            })
        } else {
            subscribeRecommend.setValue(SubscribeRecommendEntity())
        }
    }


    /**
     * 频道浏览统计
     */
    fun addChannelView(channelId:Int) {
        launchGo({
            // Fire-and-forget statistics call; the result is not stored.
            repository.channelAddView(channelId)
        })
    }

    /**
     * 焦点图点击统计
     */
    fun reportBannerClick(id: Int) {
        launchGo({
            // The Int id is widened to Long for the repository call.
            repository.addAdvClick(id.toLong())
        })
    }

    //加载更多主播
    @Synchronized
    fun loadAnchorMore(id:String,page: Int, retryCount: Int){
        // retryCount is forwarded as errorCode, and the result lands in cardsPage, which is shared
        // with loadContentPage and loadContentList.
        launchOnlyResult({repository.anchorMore(id,page)},{
            getAnchorsLiveData().setValue(it)
        },errorCode = retryCount)
    }

    /**
     * Despite the name this returns cardsPage, the same stream that loadContentPage and
     * channel-less loadContentList post to.
     */
    fun getAnchorsLiveData(): MutableLiveData<ArrayList<HomeCardEntity>> = cardsPage

    //指定频道的分页内容
    fun getPagedCardsLiveData(): MutableLiveData<ArrayList<HomeCardEntity>> = pagedCards


    //处理关注与取消关注
    @Synchronized
    fun toggleFollow(user:User) {
        // Calls delAttention when the user is already followed and addAttention otherwise.
        launchResultOk(request = {
            if (user.follow) {
                repository.delAttention(user.userid)
            } else {
                repository.addAttention(user.userid)
            }
        }, success = {
            followState.setValue(user.apply {
                // The flag is flipped only after success, in place on the caller's User object,
                // and that same object is posted.
                follow = !follow
            })
            UmengAnalytics.trackFollow(user.userid)
        })
    }


    /**
     * 加载频道视频
     */
    @Synchronized
    fun loadChannelItems(currentPage:Int,channelId: Int) {
        // Request parameters travel as strings under "page" and "chan_id"; the call passes 15 as
        // errorCode.
        launchResultOk(request = {
            val map = CommonParam()
            map.put("page", currentPage.toString())
            map.put("chan_id", channelId.toString())
            repository.getChannelItemList(map)
        }, success = {dataResult->
            launchViewScope {
                val newShowData=ArrayList<HomeCardEntity>()
                // Like loadSubscribe, this always posts to downAdv, using an empty AdvEntity when
                // adv is null.
                downAdv.setValue(dataResult.adv ?: AdvEntity())
                var bannerItem:HomeCardEntity?=null
                dataResult.data?.apply {
                    //第一个主焦点图移到最前
                    bannerItem = firstOrNull { it.getIntType() == TypeEnum.CardType.MAINBANNER.value }
                    // Moves the first MAINBANNER card to index 0, so [A, B(banner), C] becomes [B,
                    // A, C]; later banners stay where they are.
                    bannerItem?.let {
                        if (remove(it)) {
                            add(0, it)
                        }
                    }
                    // Each card is kept, flattened or dropped by type; MAINBANNER cards fall into
                    // the else branch and survive only with content.
                    forEach {
                        when {
                            //顶部焦点
                            it.intType == TypeEnum.CardType.CITYTOWN.value -> {
                                // CITYTOWN cards with content are kept whole and also raise
                                // bannerFlag.
                                if (it.content?.isNotEmpty()==true) {
                                    newShowData.add(it)
                                    bannerFlag.setValue(true)
                                }
                            }

                            //大图列表
                            it.intType == TypeEnum.CardType.BIGLIST.value-> {
                                // A BIGLIST card is flattened: the card itself, retagged as a
                                // TITLE, is followed by its children. Three children give four
                                // entries in newShowData.
                                if (it.content!=null &&!it.content.isEmpty()){
                                    it.extType=TypeEnum.CardType.TITLE.value
                                    newShowData.add(it)
                                    it.content?.forEach { child ->
                                        val isVideo=child.modelid==TypeEnum.Linkype.VIDEO.toString()
                                        // A child counts as video when its modelid equals
                                        // TypeEnum.Linkype.VIDEO.toString(); video children get
                                        // extType VIDEO and app_card "4", the others extType 0 and
                                        // app_card "2".
                                        child.extType=if (isVideo) TypeEnum.CardType.VIDEO.value else 0
                                        child.share_url = child.getUsefulUrl()
                                        // url is replaced by video_url, even for non-video
                                        // children; share_url is taken from getUsefulUrl first.
                                        child.url = child.video_url
                                        child.end_last = it.end_last
                                        child.type = TypeEnum.CardType.MIXCONTENT.value.toString()
                                        child.app_card = if (isVideo) "4" else "2"
                                    }
                                    it.content?.let {itData ->
                                        itData[itData.size - 1].sort = "-1"  //标志是底部
                                    }
                                    newShowData.addAll(it.content)
                                }
                            }

                            //图文
                            it.intType==TypeEnum.CardType.MIXCONTENT.value -> {
                                // Flattened like BIGLIST, but children keep their url and receive
                                // the parent's id and a parentContent back-reference.
                                if (it.content!=null &&!it.content.isEmpty()){
                                    it.extType=TypeEnum.CardType.TITLE.value
                                    newShowData.add(it)
                                    it.content?.forEach { child ->
                                        child.type=TypeEnum.CardType.MIXCONTENT.value.toString()
                                        child.end_last = it.end_last
                                        child.id = it.id
                                        //给item增加父布局，以方便点击跳转
                                        child.parentContent = it
                                    }
                                    it.content?.let {itData ->
                                        itData[itData.size - 1].sort = "-1"  //标志是底部
                                    }
                                    newShowData.addAll(it.content)
                                }
                            }

                            //小视频
                            it.intType==TypeEnum.CardType.SHORTVIDEO.value -> {
                                // Short-video cards are not flattened: each child's modelid is set
                                // to SHORT_VIDEO.value and the card is added as one entry.
                                if(it.content!=null &&!it.content.isEmpty()){
                                    it.content.forEach {
                                        it.modelid=TypeEnum.Linkype.SHORT_VIDEO.value
                                    }
                                    newShowData.add(it)
                                }
                            }

                            //顶部banner广告
                            it.intType==TypeEnum.CardType.NORMALBANNER.value -> {
                                if (it.content?.isNotEmpty()==true){
                                    newShowData.add(it)
                                }
                            }

                            //其他，有内容或广告卡片才添加
                            else->{
                                // AD cards are kept even without content; every other unmatched
                                // type needs a non-empty content list.
                                if (it.content?.isNotEmpty()==true || it.intType == TypeEnum.CardType.AD.value) {
                                    newShowData.add(it)
                                }
                            }
                        }
                    }
                    // Empties the response list once its cards have been copied or flattened into
                    // newShowData.
                    clear()
                }
               if (newShowData.isNotEmpty()){
                   // The preload flag skips index 0 when it holds the main banner and a card follows,
                   // e.g. [banner, title, item…] marks the title card at index 1.
                   val preloadIndex= if (newShowData[0]!==bannerItem || newShowData.size<2){
                       0
                   }else{
                       1
                   }
                   // Only one card per load gets isPreload.
                   newShowData[preloadIndex].isPreload=true
               }
                // Posted even when empty, which replaces the previous channel contents.
                contentList.setValue(newShowData)
            }
        },errorCode = 15)
    }

    //顶部焦点标志位
    fun getBannerFlagLiveData(): MutableLiveData<Boolean> = bannerFlag


    /**
     * 图文频道列表
     */
    fun loadChannels(loopFlag: Boolean = true) {
        // Every call starts the left-ad load, including the retry below, so a 220 response leads
        // to two loadAd calls.
        loadAd()
        launchGo({
            val dataResult=repository.getChannelList()
            if (dataResult!=null){
                // Only error_code 0 posts cateChannels; codes other than 0 and 220 are ignored.
                when(dataResult.error_code){
                    0->{
                        cateChannels.setValue(dataResult)
                    }
                    220->{
                        // Logs out, posts an event, then retries once with loopFlag false so the
                        // retry cannot recurse again.
                        LoginSession.getInstance().logout()
                        EventBusManager.getInstance().post("9","9")
                        if (loopFlag){
                            loadChannels(false)
                        }
                    }
                }
            }
        },errorCode = 11)
    }

    //弹窗广告
    fun getTanAdvLiveData(): MutableLiveData<AdvEntity> = tanAdv

    //加载右下角广告
    fun loadRightAdv(id: Int) {
        launchGo({
            // rightAdv is updated only for error_code 0 with non-null data; loadSubscribe can also
            // write it.
            val dataResult=repository.advIndexRight(id)
            if (dataResult.error_code==0 && dataResult.data!=null){
                rightAdv.setValue(dataResult.data)
            }
        })
    }

    //首页左侧广告
    fun getLeftAdvsLiveData():  MutableLiveData<ArrayList<AdvEntity>> = leftAdvs

    //右下角广告图
    fun getRightAdvLiveData(): MutableLiveData<AdvEntity> = rightAdv

    //底部通栏广告
    fun getDownAdvLiveData(): MutableLiveData<AdvEntity> = downAdv

    //关注状态
    fun getFollowStateLiveData(): MutableLiveData<Any> = followState

    //频道下内容数据
    fun getContentListLiveData(): MutableLiveData<ArrayList<HomeCardEntity>> = contentList

    //图文频道列表
    fun getCateChannelsLiveData(): MutableLiveData<CateChannels> = cateChannels

    //灰度切换标志位
    fun getGrayFlagLiveData(): MutableLiveData<Boolean> = grayFlag


    /**
     * 加载卡片内容列表
     */
    @Synchronized
    fun loadContentList(item:HomeCardEntity,extLoadMore:Boolean = true,channelId:String? = null) {
        // A null or empty channelId fetches a change list for the card; a non-empty one fetches a
        // channel page. Both use item.getId() (empty string when null) and item.nextPage.
        launchResultOk(request = {
            if(TextUtils.isEmpty(channelId)){
                repository.getContentChangeList(item.getId()?:"",item.nextPage)
            }else{
                repository.getContentListPage(item.getId()?:"",item.nextPage)
            }
        }, success = {dataResult->
            if (dataResult.data!=null && dataResult.data.isNotEmpty()){
                launchViewScope {
                    // Only BIGLIST and MIXCONTENT items are restyled; other types pass through
                    // untouched.
                    if (item.intType== TypeEnum.CardType.BIGLIST.value) {
                        dataResult.data?.forEach {
                            val isVideo=it.modelid==TypeEnum.Linkype.VIDEO.toString()
                            it.extType=if (isVideo) TypeEnum.CardType.VIDEO.value else 0
                            it.share_url = it.getUsefulUrl()
                            it.url = it.video_url
                            it.type = TypeEnum.CardType.MIXCONTENT.value.toString()
                            it.app_card = if (isVideo) "4" else "2"
                            // With a channelId, every item gets end_last 1 and that id, and the
                            // first item is marked isPreload.
                            if (!TextUtils.isEmpty(channelId)){
                                it.end_last= 1
                                it.id = channelId
                            }
                        }
                        if (dataResult.data?.isNotEmpty()==true && !TextUtils.isEmpty(channelId)){
                            dataResult.data[0].isPreload=true
                        }
                    }else if (item.intType==TypeEnum.CardType.MIXCONTENT.value) {
                        dataResult.data?.forEach {
                            it.type=TypeEnum.CardType.MIXCONTENT.value.toString()
                            if (!TextUtils.isEmpty(channelId)){
                                it.end_last= 1
                                it.id = channelId
                            }
                        }
                        if (dataResult.data?.isNotEmpty()==true && !TextUtils.isEmpty(channelId)){
                            dataResult.data[0].isPreload=true
                        }
                    }
                }
                // Results go to pagedCards when a channelId is given and to the shared cardsPage
                // otherwise.
                if(!TextUtils.isEmpty(channelId)){
                    pagedCards.setValue(dataResult.data?:ArrayList())
                }else{
                    cardsPage.setValue(dataResult.data)
                }
            }else if (!TextUtils.isEmpty(channelId)){
                // An empty channel page posts an empty list instead of retrying.
                pagedCards.setValue(ArrayList())
            }else if (extLoadMore){
                item.is_page = 0
                // Clears is_page and runs once more with extLoadMore false and channelId null, so
                // a second empty result shows the toast instead of looping.
                loadContentList(item, false)
            }else{
                showToastStr.setValue(SingleEvent("暂无更多"))
            }
        },errorCode = 11)
    }


    /**
     * 加载频道下其他相关视频
     */
    fun loadContentPage(id: String, currentPage:Int, retryCount: Int, needLoad:Int = 20, type: Boolean = false) {
        // needLoad is the page size, 20 unless given; retryCount is forwarded as errorCode.
        launchResultOk(request = {
            repository.getContentListPage(id,currentPage,needLoad)
        }, success = {
            val data=it.data?:ArrayList()
            if (type) {
                data.forEach { item ->
                    val appCard = item.app_card
                    // With type true, app_card values above 3 collapse to "1": "4" becomes "1"
                    // while "2" stays; a non-numeric value makes Integer.parseInt throw
                    // NumberFormatException.
                    if (Integer.parseInt(appCard) > 3) {
                        item.app_card = "1"
                    }
                }
            }
            cardsPage.setValue(data)
        },errorCode = retryCount)
    }

    //处理弹窗广告
    fun loadFullScreenAdv(id:Int) {
        launchResultOk(request = {
            repository.advFullScreen(id)
        }, success = {
            if (it.error_code==0 && it.data!=null){
                // tanAdv is also filled by loadSubscribe, so observers see whichever arrived last.
                tanAdv.setValue(it.data)
            }
        })
    }

    //搜索热词
    fun getHotListLiveData(): MutableLiveData<List<Hot>> = hotList

    //获取灰度切换
    fun loadGray() {
        launchGo({
            // grayFlag is posted on every completed fetch, whether the value is true or false.
            val grayEntity=repository.getColor()
            // The same isChange() value is passed to SharedPrefsHelper.getInstance().putBoolean under key_is_gray and then posted to
            // grayFlag.
            SharedPrefsHelper.getInstance().putBoolean("key_is_gray", grayEntity.isChange)
            grayFlag.setValue(grayEntity.isChange)
        })
    }

    //加载左侧广告列表，自动下载广告放在最前
    fun loadAd() {
        launchGo({
            // The two repository calls run one after the other, and the list is built only after
            // both return.
            val advResponse=repository.advIndexLeft()
            val advAutoDown=repository.getAutoDown()
            val advList=ArrayList<AdvEntity>()
            if (advAutoDown?.data!=null){
                // The auto-download ad is tagged with status -11, shows down_image as its image
                // with down_image cleared, and is placed ahead of the regular left ads.
                advAutoDown.data.status=-11
                advAutoDown.data.image=advAutoDown.data.down_image
                advAutoDown.data.down_image=null
                advList.add(advAutoDown.data)
            }
            if (advResponse.error_code==0 && advResponse.data!=null){
                advList.addAll(advResponse.data)
            }
            // Posted even when both sources are empty, which clears the previous list.
            leftAdvs.setValue(advList)
        })
    }

    //直播banner
    fun getLiveBanners(): MutableLiveData<ArrayList<LiveBannerEntity>> = liveBanners

    //加载直播顶部bannner
    fun loadLiveBanners() {
        launchOnlyResult({repository.getLiveBanner()},{
            // The result is cast to ArrayList before posting to liveBanners.
            getLiveBanners().setValue(it as ArrayList<LiveBannerEntity>)
        })
    }

    //直播板块
    fun getLiveCates(): MutableLiveData<ArrayList<LiveCateEntity>> = liveCates

    //加载直播板块
    fun loadLiveCates() {
        // Posts the category list unchanged to liveCates.
        launchOnlyResult({repository.getLiveCateList()},{
            getLiveCates().setValue(it)
        })
    }

    //直播列表
    fun getLiveItems(): MutableLiveData<ArrayList<LiveItemEntity>> = liveItems

}
