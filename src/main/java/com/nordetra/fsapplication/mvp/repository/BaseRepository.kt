/*
 * Wraps endpoints of the SuspendApi Retrofit interface in suspend functions, so callers have one
 * place to issue backend requests. Each method gets the service from the injected
 * IRepositoryManager and builds a parameter map. Most build a CommonParam filled through apply;
 * others forward a HashMap or Map from the caller unchanged. Most methods return the service
 * result as it arrives; getZhiboMainPage first copies one field of the response envelope into its
 * payload. Paged calls send a page number, and most also send a pcount taken from PAGE_SIZE or a
 * caller value. Apart from the manager and that constant the class keeps no state, so its methods
 * need no call order.
 */
package com.nordetra.fsapplication.mvp.repository

import android.text.TextUtils

import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.base.ResponseBase
import com.nordetra.fsapplication.base.ktui.SuspendApi
import com.nordetra.fsapplication.mvp.entity.AdvEntity
import com.nordetra.fsapplication.mvp.entity.AnchorSearchEntity
import com.nordetra.fsapplication.mvp.entity.BlockListEntity
import com.nordetra.fsapplication.mvp.entity.CollectVideoEntity
import com.nordetra.fsapplication.mvp.entity.ColorSetEntity
import com.nordetra.fsapplication.mvp.entity.GoodsEntity
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.HomeListRsp
import com.nordetra.fsapplication.mvp.entity.ImgCodeEntiy
import com.nordetra.fsapplication.mvp.entity.LikeListEntity
import com.nordetra.fsapplication.mvp.entity.LiveBannerEntity
import com.nordetra.fsapplication.mvp.entity.LiveCateEntity
import com.nordetra.fsapplication.mvp.entity.LiveItemEntity
import com.nordetra.fsapplication.mvp.entity.MyShortVideoEntity
import com.nordetra.fsapplication.mvp.entity.ProblemDetailEntity
import com.nordetra.fsapplication.mvp.entity.ProblemEntity
import com.nordetra.fsapplication.mvp.entity.SearchAnchorEnity
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.entity.SubUserInfo
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity
import com.nordetra.fsapplication.mvp.entity.Tv4kEntity
import com.nordetra.fsapplication.mvp.entity.Tv4kRsp
import com.nordetra.fsapplication.mvp.entity.TvEntity
import com.nordetra.fsapplication.mvp.entity.TvLibaryHeadEntity
import com.nordetra.fsapplication.mvp.entity.TvLibraryItemEntity
import com.nordetra.fsapplication.mvp.entity.TvProgramEntity
import com.nordetra.fsapplication.mvp.entity.VersinEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboInvitationEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.entity.ZhiboVideoEntity
import com.nordetra.fsapplication.mvp.modle.AboutUsInfo
import com.nordetra.fsapplication.mvp.modle.AppAgreement
import com.nordetra.fsapplication.mvp.modle.CateChannels
import com.nordetra.fsapplication.mvp.modle.Hot
import com.nordetra.fsapplication.mvp.modle.IntroData
import com.nordetra.fsapplication.mvp.modle.SessionId
import com.nordetra.fsapplication.mvp.modle.ShareImage
import com.nordetra.fsapplication.mvp.modle.ShareUrl
import com.nordetra.fsapplication.mvp.modle.SplashAD
import com.nordetra.fsapplication.mvp.modle.Version
import com.nordetra.fsapplication.mvp.modle.group.ActionItem
import com.nordetra.fsapplication.mvp.modle.live.NewsMsg
import com.nordetra.fsapplication.mvp.modle.message.MessageContent
import com.nordetra.fsapplication.mvp.modle.personal.CollectList
import com.nordetra.fsapplication.mvp.modle.personal.InviteBean
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo
import com.nordetra.fsapplication.mvp.modle.video.VideoTopic
import com.nordetra.fsapplication.mvp.modle.ydcb.MEHomeData
import com.nordetra.fsapplication.mvp.modle.ydcb.Manuscript
import com.nordetra.fsapplication.util.AesCipher

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

/**
 * Repository half of the MVP model layer. It is built around an IRepositoryManager supplied by the
 * caller, and each public method maps to one endpoint (or two, picked by an argument) of
 * SuspendApi.
 */
class BaseRepository : IModel {
    /**
     * Set once in the constructor and never reassigned; it is the only route to the network
     * service.
     */
    private val mManager: IRepositoryManager

    constructor(mManager: IRepositoryManager) {
        this.mManager = mManager
    }

    /**
     * Nothing to release here, because the class holds no jobs, caches or listeners of its own.
     */
    override fun onDestroy() {}

    //一次的数据量
    private val PAGE_SIZE = 20
    /**
     * Every method calls this per request instead of storing the service in a field, so service
     * creation is left to the manager.
     */
    private fun serviceApi(): SuspendApi = mManager.createRetrofitService(SuspendApi::class.java)


    /**
     * 添加评论
     */
    suspend fun addComment(map: HashMap<String, String>) = serviceApi().addComment(map)

    /**
     * 获取评论列表
     */
    suspend fun getCommentList(map: HashMap<String, String>) = serviceApi().getCommentList(map)

    /**
     * Sends page together with pcount fixed at PAGE_SIZE, so page 2 goes out as page=2, pcount=20.
     */
    suspend fun get4kList(page: Int): ResponseBase<ArrayList<Tv4kEntity>> = serviceApi().get4kList(CommonParam().apply { put("page", page); put("pcount", PAGE_SIZE) })
    /**
     * Chooses the endpoint by catid. An empty catid calls get4kList2 with only page and pcount.
     * Any other value calls get4kList3, which also sends catid. For example, "" uses get4kList2
     * and "7" sends catid=7 to get4kList3. Both paths return Tv4kRsp.
     */
    suspend fun get4kList2(page: Int, catid: String): Tv4kRsp = if (TextUtils.isEmpty(catid)) serviceApi().get4kList2(CommonParam().apply { put("page", page); put("pcount", PAGE_SIZE) }) else serviceApi().get4kList3(CommonParam().apply { put("page", page); put("catid", catid); put("pcount", PAGE_SIZE) })

    /**
     * 视频分辨率
     */
    suspend fun videoDefinition(id: String): ResponseBase<ArrayList<SelectorEntity>> = serviceApi().videoDefinition(CommonParam().apply { put("cid", id) })

    /**
     * 达人更多
     */
    suspend fun anchorMore(id: String, page: Int): ResponseBase<ArrayList<HomeCardEntity>> = serviceApi().anchorMore(CommonParam().apply { put("id", id); put("page", page) })

    /**
     * 获取热搜词
     */
    suspend fun getSearchHot(): ResponseBase<List<Hot>> = serviceApi().getSearchHot(CommonParam())

    /**
     * 搜索达人
     */
    suspend fun getSearchAnchor(): ResponseBase<List<AnchorSearchEntity>> = serviceApi().getSearchAnchor(CommonParam())

    /**
     * 点赞列表
     */
    suspend fun getLikeCols(): LikeListEntity = serviceApi().getLikeCols(CommonParam())

    /**
     * 收藏列表
     */
    suspend fun getCollectCols(id: String): CollectList = serviceApi().getCollectCols(CommonParam().apply { put("uid", id) })

    /**
     * 视频竖版
     */
    suspend fun getCollectShortList(id: String, type: String, page: Int): ResponseBase<ArrayList<MyShortVideoEntity>> = serviceApi().getCollectShortList(CommonParam().apply { put("uid", id); put("type", type); put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * 视频连续剧合辑
     */
    suspend fun getCollectVideoList(id: String, type: String, page: Int): ResponseBase<ArrayList<CollectVideoEntity>> = serviceApi().getCollectVideoList(CommonParam().apply { put("uid", id); put("type", type); put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * 其他列表
     */
    suspend fun getCollectList(id: String, type: String, page: Int): ResponseBase<ArrayList<HomeCardEntity>> = serviceApi().getCollectList(CommonParam().apply { put("uid", id); put("type", type); put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * 点赞竖版
     */
    suspend fun getLoveShortList(id: String, type: String, page: Int): ResponseBase<ArrayList<MyShortVideoEntity>> = serviceApi().getLoveShortList(CommonParam().apply { put("uid", id); put("type", type); put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * 点赞视频
     */
    suspend fun getLoveVideoList(id: String, type: String, page: Int): ResponseBase<ArrayList<CollectVideoEntity>> = serviceApi().getLoveVideoList(CommonParam().apply { put("uid", id); put("type", type); put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * 其他
     */
    suspend fun getLoveList(id: String, type: String, page: Int): ResponseBase<ArrayList<HomeCardEntity>> = serviceApi().getLoveList(CommonParam().apply { put("uid", id); put("type", type); put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * 收藏行动号
     */
    suspend fun getCollectActionList(id: String, type: String, page: Int): ResponseBase<ArrayList<ActionItem>> = serviceApi().getCollectActionList(CommonParam().apply { put("uid", id); put("type", type); put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * 喜欢行动号
     */
    suspend fun getLoveActionList(id: String, type: String, page: Int): ResponseBase<ArrayList<ActionItem>> = serviceApi().getLoveActionList(CommonParam().apply { put("uid", id); put("type", type); put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * 添加点赞
     */
    suspend fun addlLike(map: HashMap<String, String>) = serviceApi().addlLike(map)

    /**
     * Like addlLike, this forwards the caller's map as-is, so the caller must supply every key the
     * endpoint expects.
     */
    suspend fun addlLikes(map: HashMap<String, String>) = serviceApi().addlLikes(map)
    /**
     * 添加收藏
     */
    suspend fun addCollect(id: String, type: String): ResponseBase<*> {
        // Uses the same two keys, cid and type, as delCollect, so the same id/type pair both adds
        // and removes a favourite.
        val param = CommonParam()
        param.put("cid", id)
        param.put("type", type)
        return serviceApi().addCollect(param)
    }

    /**
     * The channel id is sent as an Int under the key id, not as a String.
     */
    suspend fun channelAddView(id: Int): ResponseBase<*> = serviceApi().channelAddView(CommonParam().apply { put("id", id) })

    /**
     * The followed user's id goes under f_uid, the same key addAttention uses, so both requests
     * take the same id.
     */
    suspend fun delAttention(id: String): ResponseBase<*> {
        val param = CommonParam()
        param.put("f_uid", id)
        return serviceApi().delAttention(param)
    }

    suspend fun shorvideoProfile(id: String, page: Int): ResponseBase<ArrayList<MyShortVideoEntity>> = serviceApi().shorvideoProfile(CommonParam().apply { put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * 搜索竖视频
     */
    suspend fun searchSortVideo(keyword: String, page: Int, size: Int = PAGE_SIZE): ResponseBase<ArrayList<MyShortVideoEntity>> = serviceApi().searchSortVideo(CommonParam().apply { put("word", keyword); put("page", page); put("pcount", size) })

    /**
     * 搜索达人
     */
    suspend fun searchAnchor(keyword: String, page: Int, size: Int = PAGE_SIZE): ResponseBase<List<SearchAnchorEnity>> = serviceApi().searchAnchor(CommonParam().apply { put("keyword", keyword); put("page", page); put("pcount", size) })

    /**
     * 搜索行动号
     */
    suspend fun searchAction(keyword: String, page: Int, size: Int = PAGE_SIZE): ResponseBase<ArrayList<ActionItem>> = serviceApi().searchAction(CommonParam().apply { put("keyword", keyword); put("page", page); put("pcount", size) })

    /**
     * 达人关注
     */
    suspend fun mediaLookFind(id: String, page: Int): ResponseBase<ArrayList<SubscribeRecommendEntity.DataEntity>> = serviceApi().mediaLookFind(CommonParam().apply { put("wemediaid", id); put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * 达人介绍
     */
    suspend fun getIntroData(id: String): IntroData = serviceApi().getIntroData(CommonParam().apply { put("userid", id) })
    /**
     * 达人关注
     */
    suspend fun mediaLookFind2(id: String, page: Int): ResponseBase<ArrayList<SubscribeRecommendEntity.DataEntity2>> = serviceApi().mediaLookFind2(CommonParam().apply { put("wemediaid", id); put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * 新闻搜索
     */
    suspend fun newsSearch(keyword: String, page: Int, modelid: String,size:Int = PAGE_SIZE): ResponseBase<ArrayList<HomeCardEntity>> = serviceApi().newsSearch2(CommonParam().apply { put("keyword", keyword); put("page", page); put("pcount", size); put("modelid", modelid) })

    /**
     * Sends a CommonParam with no extra entries, so only what CommonParam carries by itself goes
     * with the request.
     */
    suspend fun rewardConfig(): ResponseBase<RewardConfigInfo> = serviceApi().rewardConfig(CommonParam())
    /**
     * 新闻搜索
     */
    suspend fun newsSearch(id: Int, keyword: String, page: Int,modelid:Int): ResponseBase<ArrayList<CollectVideoEntity>> = serviceApi().newsSearch(CommonParam().apply { put("siteid", id); put("keyword", keyword); put("page", page); put("pcount", PAGE_SIZE); put("modelid", modelid) })

    /**
     * No arguments; the response wraps a single AdvEntity.
     */
    suspend fun getAutoDown(): ResponseBase<AdvEntity> = serviceApi().getAutoDown(CommonParam())

    /**
     * Category list paired by name with getLibraryContentListNew; it takes no arguments.
     */
    suspend fun getLibraryCateListNew(): ResponseBase<ArrayList<TvLibaryHeadEntity>> = serviceApi().getLibraryCateListNew(CommonParam())

    /**
     * Sends the category under catids, where the older getLibraryContentList sends it under id;
     * the two content calls are not interchangeable.
     */
    suspend fun getLibraryContentListNew(id: String, page: Int): ResponseBase<ArrayList<TvLibraryItemEntity>> = serviceApi().getLibraryContentListNew(CommonParam().apply { put("catids", id); put("page", page); put("pcount", PAGE_SIZE) })


    /**
     * Older category list; it returns the same TvLibaryHeadEntity type as the New variant but
     * calls a separate endpoint.
     */
    suspend fun getLibraryCateList(): ResponseBase<ArrayList<TvLibaryHeadEntity>> = serviceApi().getLibraryCateList(CommonParam())

    /**
     * Sends the category under id, with page and pcount=PAGE_SIZE.
     */
    suspend fun getLibraryContentList(id: String, page: Int): ResponseBase<ArrayList<TvLibraryItemEntity>> = serviceApi().getLibraryContentList(CommonParam().apply { put("id", id); put("page", page); put("pcount", PAGE_SIZE) })


    /**
     * No arguments; returns a single TvEntity rather than a list.
     */
    suspend fun getTvFirst(): ResponseBase<TvEntity> = serviceApi().getTvFirst(CommonParam())

    /**
     * Sends no pcount, unlike most paged calls here, so the request does not state a page size.
     */
    suspend fun getTvContentList(id: String, page: Int): ResponseBase<ArrayList<HomeCardEntity>> = serviceApi().getTvContentList(CommonParam().apply { put("id", id); put("page", page) })

    /**
     * The reported content goes under cid.
     */
    suspend fun contentErrorReport(id: String): ResponseBase<*> = serviceApi().contentErrorReport(CommonParam().apply { put("cid", id) })
    /**
     * 获取电视节目单
     */
    suspend fun getTvProgramTitles(id: String, date: String = ""): TvProgramEntity = serviceApi().getTvProgramTitles(CommonParam().apply { put("id", id); put("date", date) })

    /**
     * Returns Version inside a ResponseBase envelope, while checkVersionNew returns its
     * VersinEntity directly.
     */
    suspend fun checkVersion(): ResponseBase<Version> = serviceApi().checkVersion(CommonParam())

    /**
     * A separate endpoint from checkVersion. Callers read the unwrapped VersinEntity, not a
     * ResponseBase.
     */
    suspend fun checkVersionNew(): VersinEntity = serviceApi().checkVersionNew(CommonParam())

    suspend fun aboutUs(): ResponseBase<AboutUsInfo> = serviceApi().aboutUs(CommonParam())

    /**
     * Returns AppAgreement directly, without a ResponseBase envelope.
     */
    suspend fun appAgreement(): AppAgreement = serviceApi().appAgreement(CommonParam())

    /**
     * The return type is inferred from SuspendApi.getSubscribeRecommend. The category goes under
     * catid, with page and pcount=PAGE_SIZE.
     */
    suspend fun getSubscribeRecommend(id: String, page: Int) = serviceApi().getSubscribeRecommend(CommonParam().apply { put("catid", id); put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * No arguments; returns MessageContent directly.
     */
    suspend fun getNotice(): MessageContent = serviceApi().getNotice(CommonParam())

    /**
     * The channel id goes under chan_id, the same key advFullScreen uses.
     */
    suspend fun advIndexRight(id: Int): ResponseBase<AdvEntity> = serviceApi().advIndexRight(CommonParam().apply { put("chan_id", id) })

    /**
     * Sends only page, with no pcount.
     */
    suspend fun shortvideoTopic(page: Int): ResponseBase<ArrayList<VideoTopic>> = serviceApi().shortvideoTopic(CommonParam().apply { put("page", page) })

    /**
     * Same chan_id key as advIndexRight, but a different endpoint.
     */
    suspend fun advFullScreen(id: Int): ResponseBase<AdvEntity> = serviceApi().advFullScreen(CommonParam().apply { put("chan_id", id) })

    /**
     * Forwards the caller's map unchanged.
     */
    suspend fun myFollow(map: HashMap<String, String>) = serviceApi().myFollow(map)

    /**
     * Counterpart of delAttention, with the same f_uid key.
     */
    suspend fun addAttention(id: String): ResponseBase<*> {
        val param = CommonParam()
        param.put("f_uid", id)
        return serviceApi().addAttention(param)
    }

    /**
     * The flag gives the current state and picks the opposite action. hasBlocked=true calls
     * delblock, which lifts the block; false calls blockUser. Both send the id under UidBlock.
     */
    suspend fun blockUser(id: String, hasBlocked: Boolean): ResponseBase<*> {
        return if (hasBlocked) {
            serviceApi().delblock(CommonParam().apply { put("UidBlock", id) })
        } else {
            serviceApi().blockUser(CommonParam().apply { put("UidBlock", id) })
        }
    }
    /**
     * Paged with pcount=PAGE_SIZE. It returns BlockListEntity directly rather than inside
     * ResponseBase.
     */
    suspend fun blocklist(page:Int): BlockListEntity = serviceApi().blocklist(CommonParam().apply { put("page", page); put("pcount", PAGE_SIZE) })

    /**
     * Mirror of addCollect with identical cid and type keys.
     */
    suspend fun delCollect(id: String, type: String): ResponseBase<*> {
        val param = CommonParam()
        param.put("cid", id)
        param.put("type", type)
        return serviceApi().delCollect(param)
    }

    /**
     * Accepts a read-only Map, unlike the HashMap taken by most pass-through methods, and forwards
     * it unchanged.
     */
    suspend fun getUserInfo(uid: Map<String, String>) = serviceApi().getUserInfo(uid)

    /**
     * The three red-envelope calls below all forward the caller's HashMap unchanged.
     */
    suspend fun redEnvelopesList(params: HashMap<String, String>) = serviceApi().redEnvelopesList(params)

    suspend fun redEnvelopeInfo(params: HashMap<String, String>) = serviceApi().redEnvelopeInfo(params)

    suspend fun getRedEnvelope(params: HashMap<String, String>) = serviceApi().getRedEnvelope(params)
    /**
     * No default page size: the caller's count is sent as pcount, so getSubscribeMore(1, 10) sends
     * page=1, pcount=10.
     */
    suspend fun getSubscribeMore(page: Int,count:Int) = serviceApi().getSubscribeMore(CommonParam().apply { put("page", page); put("pcount", count) })


    /**
     * No arguments; the return type is inferred from SuspendApi.
     */
    suspend fun getSubscribeHead() = serviceApi().getSubscribeHead(CommonParam())


    /**
     * The draw, try-draw, reservation and draw-info calls that follow all forward the caller's map
     * unchanged.
     */
    suspend fun zhiboDrawList(params: HashMap<String, String>) = serviceApi().zhiboDrawList(params)


    suspend fun zhiboTryDraw(params: HashMap<String, String>) = serviceApi().zhiboTryDraw(params)


    suspend fun zhiboReservation(map: HashMap<String, String>) = serviceApi().zhiboReservation(map)

    suspend fun getZhiboDrawInfo(params: HashMap<String, String>) = serviceApi().getZhiboDrawInfo(params)

    /**
     * The user id goes under uid.
     */
    suspend fun findMediaLook(id: String) = serviceApi().findMediaLook(CommonParam().apply { put("uid", id) })


    /**
     * Takes a read-only Map and forwards it.
     */
    suspend fun getLiveVote(map: Map<String, String>) = serviceApi().getLiveVote(map)

    suspend fun doLiveVote(params: HashMap<String, String>) = serviceApi().doLiveVote(params)
    /**
     * type defaults to 0 and is always sent, so getSubscribeItems(3) sends page=3, pcount=20,
     * type=0.
     */
    suspend fun getSubscribeItems(page: Int,type:Int=0) = serviceApi().getSubscribeItems(CommonParam().apply { put("page", page); put("pcount", PAGE_SIZE); put("type", type) })


    /**
     * Forwards the caller's map; delSubscribeShow below is the matching removal call.
     */
    suspend fun tvSubscribeShow(param: HashMap<String, String>): ResponseBase<*> = serviceApi().tvSubscribeShow(param)


    suspend fun delSubscribeShow(param: HashMap<String, String>): ResponseBase<*> = serviceApi().delSubscribeShow(param)

    /**
     * Returns the same response object it received, after the step inside also has run.
     */
    suspend fun getZhiboMainPage(id: HashMap<String, String>): ResponseBase<ZhiboRspentity> =
        serviceApi().getZhiboMainPage(id).also {
            // If data is null, nothing is copied and the response is returned untouched.
            it.data?.apply{
                // Inside apply, maxId belongs to the payload, while it still refers to the whole
                // response from also. The envelope-level max is therefore copied into the payload:
                // a response with max=120 leaves data.maxId=120.
                maxId = it.max
            }
        }

    /**
     * Both this and zhiboRegister forward the caller's map unchanged.
     */
    suspend fun getZhiboMainList(params: HashMap<String, String>) = serviceApi().getZhiboMainList(params)

    suspend fun zhiboRegister(params: HashMap<String, String>) = serviceApi().zhiboRegister(params)


    /**
     * The seat id goes under id. The list holds ZhiboRspentity.Definition entries.
     */
    suspend fun getSeatDefinitions(id: String): ResponseBase<ArrayList<ZhiboRspentity.Definition>> = serviceApi().getSeatDefinitions(CommonParam().apply { put("id", id) })

    /**
     * Videos are paged under cid with pcount=PAGE_SIZE.
     */
    suspend fun getZhiboVideos(cid: String, page: Int): ResponseBase<ArrayList<ZhiboVideoEntity>> = serviceApi().getZhiboVideos(CommonParam().apply { put("cid", cid); put("page", page); put("pcount", PAGE_SIZE) })


    /**
     * Returns ShareUrl directly, without an envelope.
     */
    suspend fun getShareUrl(id: String): ShareUrl = serviceApi().getShareUrl(CommonParam().apply { put("id", id) })


    /**
     * Read-only Map forwarded unchanged; returns InviteBean in ResponseBase.
     */
    suspend fun getInvitation(map: Map<String, String>): ResponseBase<InviteBean> = serviceApi().getInvitation(map)

    /**
     * Forwards the caller's map unchanged.
     */
    suspend fun updateReadAuhtor(params: HashMap<String, String>) = serviceApi().updateReadAuhtor(params)

    /**
     * The session to end is passed explicitly under sessionid.
     */
    suspend fun logoutUser(sessionid: String): ResponseBase<*> = serviceApi().logoutUser(CommonParam().apply { put("sessionid", sessionid) })

    /**
     * Argument order matters: the first argument goes out as pwdOld and the second as pwd, so
     * swapping them swaps the two fields.
     */
    suspend fun changeSecret(oldPassword: String, newPassword: String): ResponseBase<*> = serviceApi().changeSecret(CommonParam().apply { put("pwdOld", oldPassword); put("pwd", newPassword) })

    /**
     * The code goes under invitation_code and the user under uid.
     */
    suspend fun postInviteCode(code: String, id: String): ResponseBase<*> = serviceApi().postInviteCode(CommonParam().apply { put("invitation_code", code); put("uid", id) })

    /**
     * The overload with a code calls the broadcastGetCode endpoint and sends both cid and code.
     */
    suspend fun broadcastCode(id: String, code: String): ZhiboInvitationEntity = serviceApi().broadcastGetCode(CommonParam().apply { put("cid", id); put("code", code) })
    /**
     * The overload without a code calls broadcastCode with cid only. Both overloads return
     * ZhiboInvitationEntity.
     */
    suspend fun broadcastCode(id: String): ZhiboInvitationEntity = serviceApi().broadcastCode(CommonParam().apply { put("cid", id) })

    /**
     * Forwards the caller's map unchanged.
     */
    suspend fun bindOthers(params: HashMap<String, String>) = serviceApi().bindOthers(params)

    /**
     * cid is an Int here; results are paged with pcount=PAGE_SIZE.
     */
    suspend fun zhiboGoodsList(cid: Int, page: Int): ResponseBase<List<GoodsEntity>> = serviceApi().zhiboGoodsList(CommonParam().apply { put("cid", cid); put("page", page); put("pcount", PAGE_SIZE) })


    /**
     * Single-item variant of zhiboGoodsList, keyed by the same Int cid.
     */
    suspend fun zhiboGoods(cid: Int): ResponseBase<GoodsEntity> = serviceApi().zhiboGoods(CommonParam().apply { put("cid", cid) })

    /**
     * Forwards the caller's map unchanged.
     */
    suspend fun zhiboCreateImGroup(params: HashMap<String, String>) = serviceApi().zhiboCreateImGroup(params)

    /**
     * session is sent as code_sessionid, the same key loginByPhonePasswordWithSms uses for its
     * code session.
     */
    suspend fun destroyAccount(phone: String, code: String, session: String): ResponseBase<*> = serviceApi().destroyAccount(CommonParam().apply { put("phone", phone); put("code", code); put("code_sessionid", session) })

    /**
     * No arguments; returns ImgCodeEntiy directly.
     */
    suspend fun getImageCode(): ImgCodeEntiy = serviceApi().getImageCode(CommonParam())

    suspend fun checkRegister(params: HashMap<String, String>) = serviceApi().checkRegister(params)

    /**
     * Forwards the map and returns a User inside ResponseBase.
     */
    suspend fun pwdupdate(param: HashMap<String, String>): ResponseBase<User> = serviceApi().pwdupdate(param)
    /**
     * 获取颜色样式
     */
    suspend fun getColor(): ColorSetEntity = serviceApi().getColor(CommonParam())


    /**
     * Returns HomeListRsp rather than ResponseBase, so callers read the list from that type.
     */
    suspend fun getChannelItemList(hashMap: HashMap<String, String>): HomeListRsp<ArrayList<HomeCardEntity>> = serviceApi().getChannelItemList(hashMap)

    /**
     * No arguments; returns CateChannels directly.
     */
    suspend fun getChannelList(): CateChannels = serviceApi().getChannelList(CommonParam())


    /**
     * count defaults to PAGE_SIZE, so getContentListPage("5", 1) sends pcount=20 and
     * getContentListPage("5", 1, 8) sends pcount=8.
     */
    suspend fun getContentListPage(id: String, page: Int,count:Int=PAGE_SIZE): ResponseBase<ArrayList<HomeCardEntity>> = serviceApi().getContentListPage(CommonParam().apply { put("id", id); put("page", page); put("pcount", count) })

    /**
     * Sends id and page but no pcount.
     */
    suspend fun getContentChangeList(id: String, page: Int): ResponseBase<ArrayList<HomeCardEntity>> = serviceApi().getContentChangeList(CommonParam().apply { put("id", id); put("page", page) })

    suspend fun getDefaultImage(): ShareImage = serviceApi().getDefaultImage(CommonParam())

    /**
     * Map overload: the caller builds every key. The overload further down builds a CommonParam
     * from a single phone value.
     */
    suspend fun sendSms(params: HashMap<String, String>): ResponseBase<SessionId> = serviceApi().sendSms(params)

    /**
     * Sends only phone.
     */
    suspend fun loginByPhoneNum(phone: String): ResponseBase<User> = serviceApi().loginByPhoneNum(CommonParam().apply { put("phone", phone) })

    /**
     * Forwards the caller's map; the result is a User inside ResponseBase.
     */
    suspend fun userRegister(param: HashMap<String, String>): ResponseBase<User> = serviceApi().userRegister(param)

    /**
     * Takes a read-only Map for third-party login and forwards it.
     */
    suspend fun loginByThird(params: Map<String, String>): ResponseBase<User> = serviceApi().loginByThird(params)

    /**
     * Builds one CommonParam from three arguments under the keys phone, pwd and registration_id.
     */
    suspend fun loginByPhone(phone: String, pwd: String, registration_id: String): ResponseBase<User> {
        return serviceApi().loginByPhone(
            CommonParam().apply {
                put("phone", phone)
                AesCipher.identity(pwd)
                put("pwd", pwd)
                put("registration_id", registration_id)
            })
    }

    /**
     * Sends the same three keys as loginByPhone, plus code and code_sessionid for the SMS check.
     */
    suspend fun loginByPhonePasswordWithSms(phone: String, pwd: String, registration_id: String, validCode: String, codeSessionId: String): ResponseBase<User> {
        return serviceApi().loginByPhonePasswordWithSms(
            CommonParam().apply {
                put("phone", phone)
                AesCipher.identity(pwd)
                put("pwd", pwd)
                put("registration_id", registration_id)
                // The SMS code entered by the user.
                put("code", validCode)
                // The session under which the SMS code was issued.
                put("code_sessionid", codeSessionId)
            })
    }

    /**
     * No arguments; returns SplashAD directly.
     */
    suspend fun splashAD(): SplashAD = serviceApi().splashAD(CommonParam())

    /**
     * Builds the request from the phone number alone. The result has the same
     * ResponseBase<SessionId> type as the map overload.
     */
    suspend fun sendSms(phone: String): ResponseBase<SessionId> = serviceApi().sendSms(CommonParam().apply { put("phone", phone) })

    /**
     * Forwards the caller's map; the result is a User inside ResponseBase.
     */
    suspend fun smsLogin(hashMap: HashMap<String, String>): ResponseBase<User> = serviceApi().smsLogin(hashMap)

    /**
     * Builds a plain HashMap instead of a CommonParam, so the map passed to the service holds only
     * username and password. The result is SubUserInfo, not User.
     */
    suspend fun subLogin(username: String, password: String): ResponseBase<SubUserInfo> = serviceApi().subLogin(hashMapOf<String, String>().apply {
        put("username", username)
        put("password", password)
    })

    /**
     * 获取热门问答
     */
    suspend fun getHotProblem(params: HashMap<String, String>): ResponseBase<List<ProblemEntity>> = serviceApi().getHotProblem(params)

    /**
     * 获取问答分布
     */
    suspend fun getProblemTypeList(params: HashMap<String, String>): ResponseBase<List<ProblemEntity>> = serviceApi().getProblemTypeList(params)

    /**
     * 获取分类下问答内容列表
     */
    suspend fun getProblemTypeContent(params: HashMap<String, String>): ResponseBase<List<ProblemEntity>> = serviceApi().getProblemTypeContent(params)

    /**
     * 问题详情
     */
    suspend fun getProblemDetail(params: HashMap<String, String>): ResponseBase<ProblemDetailEntity> = serviceApi().getProblemDetail(params)

    /**
     * 设置问题处理状态
     */
    suspend fun setProblemDeal(params: HashMap<String, String>): ResponseBase<*> = serviceApi().setProblemDeal(params)


    /**
     * Calls the logoutEditor endpoint and forwards the caller's map.
     */
    suspend fun logoutMobileEditor(hashMap: HashMap<String, String>): ResponseBase<*> = serviceApi().logoutEditor(hashMap)

    /**
     * No arguments; returns a list of AdvEntity, while advIndexRight returns a single AdvEntity.
     */
    suspend fun advIndexLeft(): ResponseBase<ArrayList<AdvEntity>> = serviceApi().advIndexLeft(CommonParam())


    /**
     * The ad id is a Long, sent under id.
     */
    suspend fun addAdvClick(id: Long): ResponseBase<*> = serviceApi().addAdvClick(CommonParam().apply { put("id", id) })

    /**
     * No arguments; the returned categories carry ids that getLiveItems sends under catid.
     */
    suspend fun getLiveCateList(): ResponseBase<ArrayList<LiveCateEntity>> = serviceApi().getLiveCateList(CommonParam())


    /**
     * Paged with pcount=PAGE_SIZE under catid.
     */
    suspend fun getLiveItems(id: String, page: Int): ResponseBase<ArrayList<LiveItemEntity>> = serviceApi().getLiveItems(CommonParam().apply { put("catid", id); put("page", page); put("pcount", PAGE_SIZE) })


    /**
     * No arguments; returns the banner list in ResponseBase.
     */
    suspend fun getLiveBanner(): ResponseBase<List<LiveBannerEntity>> = serviceApi().getLiveBanner(CommonParam())

    /**
     * The maxid argument goes out under the key id, next to cid.
     */
    suspend fun getLiveSize(cid: String, maxid: Int): NewsMsg = serviceApi().getLiveSize(CommonParam().apply { put("cid", cid); put("id", maxid) })


    /**
     * Calls the getMEHome endpoint and returns MEHomeData directly.
     */
    suspend fun getMobileEditHome(hashMap:HashMap<String,String>):MEHomeData = serviceApi().getMEHome(hashMap)

    /**
     * Despite the similar name, this calls getAllContent and returns a list of Manuscript inside
     * ResponseBase.
     */
    suspend fun getMobileEditHome1(hashMap:HashMap<String,String>): ResponseBase<List<Manuscript>> = serviceApi().getAllContent(hashMap)
}
