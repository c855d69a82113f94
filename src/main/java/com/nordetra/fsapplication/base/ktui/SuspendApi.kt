/*
 * Declares the app's HTTP calls as a Retrofit service interface whose methods are all Kotlin
 * suspend functions, so the Retrofit instance builds the implementation and callers await each
 * call from a coroutine. Except for the streaming download, every method is a form-encoded POST:
 * the map passed in becomes the url-encoded body fields, and the path is resolved against the
 * Retrofit base URL. The converter set on that Retrofit instance turns the response body into the
 * declared return type. That type is either a ResponseBase envelope around a payload or a bare
 * entity class that must match the whole body. Nothing is stored here, and each call is an
 * independent request.
 */
package com.nordetra.fsapplication.base.ktui

import com.nordetra.fsapplication.base.ResponseBase
import com.nordetra.fsapplication.mvp.entity.AdvEntity
import com.nordetra.fsapplication.mvp.entity.AnchorSearchEntity
import com.nordetra.fsapplication.mvp.entity.BlockListEntity
import com.nordetra.fsapplication.mvp.entity.BroadcastRegisterEntity
import com.nordetra.fsapplication.mvp.entity.CollectVideoEntity
import com.nordetra.fsapplication.mvp.entity.ColorSetEntity
import com.nordetra.fsapplication.mvp.entity.DrawUser
import com.nordetra.fsapplication.mvp.entity.GoodsEntity
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.HomeListRsp
import com.nordetra.fsapplication.mvp.entity.ImgCodeEntiy
import com.nordetra.fsapplication.mvp.entity.LikeListEntity
import com.nordetra.fsapplication.mvp.entity.LiveBannerEntity
import com.nordetra.fsapplication.mvp.entity.LiveCateEntity
import com.nordetra.fsapplication.mvp.entity.LiveItemEntity
import com.nordetra.fsapplication.mvp.entity.LiveLikesRspEntity
import com.nordetra.fsapplication.mvp.entity.MyShortVideoEntity
import com.nordetra.fsapplication.mvp.entity.ProblemDetailEntity
import com.nordetra.fsapplication.mvp.entity.ProblemEntity
import com.nordetra.fsapplication.mvp.entity.RedEnvelopeInfoEntity
import com.nordetra.fsapplication.mvp.entity.SearchAnchorEnity
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.entity.SubUserInfo
import com.nordetra.fsapplication.mvp.entity.SubscribeHomeEntity
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity
import com.nordetra.fsapplication.mvp.entity.Tv4kEntity
import com.nordetra.fsapplication.mvp.entity.Tv4kRsp
import com.nordetra.fsapplication.mvp.entity.TvEntity
import com.nordetra.fsapplication.mvp.entity.TvLibaryHeadEntity
import com.nordetra.fsapplication.mvp.entity.TvLibraryItemEntity
import com.nordetra.fsapplication.mvp.entity.TvProgramEntity
import com.nordetra.fsapplication.mvp.entity.VersinEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboGroupEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboInvitationEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity2
import com.nordetra.fsapplication.mvp.entity.ZhiboVideoEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboVoteEntity
import com.nordetra.fsapplication.mvp.modle.AboutUsInfo
import com.nordetra.fsapplication.mvp.modle.AppAgreement
import com.nordetra.fsapplication.mvp.modle.CateChannels
import com.nordetra.fsapplication.mvp.modle.CommentResult
import com.nordetra.fsapplication.mvp.modle.Hot
import com.nordetra.fsapplication.mvp.modle.IntroData
import com.nordetra.fsapplication.mvp.modle.LoginInfo
import com.nordetra.fsapplication.mvp.modle.SessionId
import com.nordetra.fsapplication.mvp.modle.ShareImage
import com.nordetra.fsapplication.mvp.modle.ShareUrl
import com.nordetra.fsapplication.mvp.modle.SplashAD
import com.nordetra.fsapplication.mvp.modle.Version
import com.nordetra.fsapplication.mvp.modle.comment.CommentList
import com.nordetra.fsapplication.mvp.modle.group.ActionItem
import com.nordetra.fsapplication.mvp.modle.group.RecommendList
import com.nordetra.fsapplication.mvp.modle.live.DrwaInfo
import com.nordetra.fsapplication.mvp.modle.live.NewsMsg
import com.nordetra.fsapplication.mvp.modle.message.MessageContent
import com.nordetra.fsapplication.mvp.modle.personal.CollectList
import com.nordetra.fsapplication.mvp.modle.personal.InviteBean
import com.nordetra.fsapplication.mvp.modle.personal.MyAttentionInfo
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo
import com.nordetra.fsapplication.mvp.modle.video.VideoTopic
import com.nordetra.fsapplication.mvp.modle.ydcb.MEHomeData
import com.nordetra.fsapplication.mvp.modle.ydcb.Manuscript

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface SuspendApi {

    /**
     * Posts to appapi/Notice/author. The payload is star-projected, so without a cast callers can
     * only use the envelope, and the payload reads as Any?.
     */
    @FormUrlEncoded
    @POST("appapi/Notice/author")
    suspend fun updateReadAuhtor(@FieldMap params: HashMap<String, String>): ResponseBase<*>

    /**
     * The body is converted straight into SplashAD, not wrapped in ResponseBase, so that class has
     * to describe the entire response body.
     */
    @FormUrlEncoded
    @POST("appapi/startup/get")
    suspend fun splashAD(@FieldMap params: HashMap<String, String>): SplashAD

    /**
     * Posts to appapi/user/userlogin and parses the payload as User. The map is sent as-is, so the
     * caller decides which credential fields are included.
     */
    @FormUrlEncoded
    @POST("appapi/user/userlogin")
    suspend fun loginByPhone(@FieldMap params: Map<String, String>): ResponseBase<User>

    /**
     * Gives the same User payload as loginByPhone but posts to appapi/user/onelogin, so one result
     * handler can serve both calls.
     */
    @FormUrlEncoded
    @POST("appapi/user/onelogin")
    suspend fun loginByPhoneNum(@FieldMap params: Map<String, String>): ResponseBase<User>

    /**
     * Also yields User. Nothing here links this request to an earlier sendSms result, so any
     * SessionId value from that call has to be copied into the map by the caller.
     */
    @FormUrlEncoded
    @POST("appapi/user/userloginWithSms")
    suspend fun loginByPhonePasswordWithSms(@FieldMap params: Map<String, String>): ResponseBase<User>

    /**
     * Posts to appapi/user/login and parses the payload as User, the same type the three calls
     * above use.
     */
    @FormUrlEncoded
    @POST("appapi/user/login")
    suspend fun loginByThird(@FieldMap params: Map<String, String>): ResponseBase<User>

    /**
     * Uses the teamwork/ prefix instead of appapi/ and parses a SubUserInfo payload rather than
     * User, so its result is a different type from the other logins.
     */
    @FormUrlEncoded
    @POST("teamwork/user/login")
    suspend fun subLogin(@FieldMap params: Map<String, String>): ResponseBase<SubUserInfo>

    /**
     * This is the teamwork counterpart of logoutUser. It posts to teamwork/user/loginOut, while
     * logoutUser targets appapi/user/logout, so each session type is ended through its own path.
     */
    @FormUrlEncoded
    @POST("teamwork/user/loginOut")
    suspend fun logoutEditor(@FieldMap params: Map<String, String>): ResponseBase<*>

    //我的-专栏数据
    @FormUrlEncoded
    @POST("appapi/we-media/mySubscribe")
    suspend fun myFollow(@FieldMap params: HashMap<String, String>): MyAttentionInfo


    //修改密码
    @FormUrlEncoded
    @POST("appapi/user/pwdupdate")
    suspend fun pwdupdate(@FieldMap params: HashMap<String, String>): ResponseBase<User>


    //用户退出
    @FormUrlEncoded
    @POST("appapi/user/logout")
    suspend fun logoutUser(@FieldMap params: Map<String, String>): ResponseBase<*>

    @FormUrlEncoded
    @POST("appapi/user/smsLogin")
    suspend fun smsLogin(@FieldMap params: HashMap<String, String>): ResponseBase<User>

    /**
     * Sends the map to appapi/user/updateInvitation. The payload is untyped, so success can only
     * be read from the ResponseBase envelope.
     */
    @FormUrlEncoded
    @POST("appapi/user/updateInvitation")
    suspend fun postInviteCode(@FieldMap params: Map<String, String>): ResponseBase<*>

    /**
     * 条约
     */
    @FormUrlEncoded
    @POST("appapi/user/agreementSetting")
    suspend fun appAgreement(@FieldMap params: HashMap<String, String>): AppAgreement

    /**
     * 获取基础信息
     */
    @FormUrlEncoded
    @POST("appapi/user/Personal")
    suspend fun getUserInfo(@FieldMap params: Map<String, String>): LoginInfo

    /**
     * MessageContent is the whole body rather than a ResponseBase payload, so any status the
     * server reports has to be read from that class.
     */
    @FormUrlEncoded
    @POST("appapi/Notice/index")
    suspend fun getNotice(@FieldMap params: Map<String, String>): MessageContent

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("appapi/user/password")
    suspend fun changeSecret(@FieldMap params: Map<String, String>): ResponseBase<*>

    /**
     * 获取颜色主题
     */
    @FormUrlEncoded
    @POST("appapi/startup/getColor")
    suspend fun getColor(@FieldMap params: HashMap<String, String>): ColorSetEntity

    //获取评论列表
    @FormUrlEncoded
    @POST("appapi/comment/getList")
    suspend fun getCommentList(@FieldMap params: Map<String, String>): CommentList

    //发布评论
    @FormUrlEncoded
    @POST("appapi/comment/add")
    suspend fun addComment(@FieldMap params: HashMap<String, String>): ResponseBase<CommentResult>

    //获取對方基本資料
    @FormUrlEncoded
    @POST("appapi/we-media/introduce")
    suspend fun getIntroData(@FieldMap params: Map<String, String>): IntroData

    //獲取分享地址
    @FormUrlEncoded
    @POST("appapi/we-media/getShareUrl")
    suspend fun getShareUrl(@FieldMap params: Map<String, String>): ShareUrl

    //獲取推薦订阅列表
    @FormUrlEncoded
    @POST("appapi/we-media/contentList")
    suspend fun getSubscribeRecommend(@FieldMap params: Map<String, String>): SubscribeRecommendEntity

    //获取图片验证码
    @FormUrlEncoded
    @POST("appapi/user/photoGet")
    suspend fun getImageCode(@FieldMap params: Map<String, String>): ImgCodeEntiy

    //向服务器请求验证码
    @FormUrlEncoded
    @POST("appapi/user/sendCodeSMS")
    suspend fun sendSms(@FieldMap params: HashMap<String, String>): ResponseBase<SessionId>

    /**
     * Posts to appapi/user/bindOthers with an untyped payload, so callers only inspect the
     * envelope.
     */
    @FormUrlEncoded
    @POST("appapi/user/bindOthers")
    suspend fun bindOthers(@FieldMap params: HashMap<String, String>): ResponseBase<*>

    /**
     * The payload is a list of the nested SubscribeRecommendEntity.DataEntity, the same element
     * class mediaLookFind returns, so items from both calls share one type.
     */
    @FormUrlEncoded
    @POST("appapi/we-media/concern")
    suspend fun getSubscribeItems(@FieldMap params: Map<String, String>): ResponseBase<List<SubscribeRecommendEntity.DataEntity>>

    //用戶反饋
    @FormUrlEncoded
    @POST("appapi/news/contentError")
    suspend fun contentErrorReport(@FieldMap params: Map<String, String>): ResponseBase<*>

    //拉黑用户
    @FormUrlEncoded
    @POST("appapi/circle/circleblock")
    suspend fun blockUser(@FieldMap params: Map<String, String>): ResponseBase<*>

    //解除拉黑名单
    @FormUrlEncoded
    @POST("appapi/circle/delblock")
    suspend fun delblock(@FieldMap params: Map<String, String>): ResponseBase<*>

    /**
     * 添加用户收藏信息
     */
    @FormUrlEncoded
    @POST("appapi/fav/add")
    suspend fun addCollect(@FieldMap params: HashMap<String, String>): ResponseBase<*>

    /**
     * 删除用户收藏信息
     */
    @FormUrlEncoded
    @POST("appapi/fav/del")
    suspend fun delCollect(@FieldMap params: HashMap<String, String>): ResponseBase<*>

    /**
     * 收藏新闻列表
     */
    @FormUrlEncoded
    @POST("appapi/fav/getList")
    suspend fun getCollectList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<HomeCardEntity>>

    //获取拉黑名单列表
    @FormUrlEncoded
    @POST("appapi/user/blocklist")
    suspend fun blocklist(@FieldMap params: Map<String, String>): BlockListEntity


    //获取热搜词
    @FormUrlEncoded
    @POST("appapi/startup/lable")
    suspend fun getSearchHot(@FieldMap params: Map<String, String>): ResponseBase<List<Hot>>

    //获取推荐主播
    @FormUrlEncoded
    @POST("appapi/startup/Medialable")
    suspend fun getSearchAnchor(@FieldMap params: Map<String, String>): ResponseBase<List<AnchorSearchEntity>>

    //搜素主播
    @FormUrlEncoded
    @POST("appapi/we-media/search")
    suspend fun searchAnchor(@FieldMap params: Map<String, String>): ResponseBase<List<SearchAnchorEnity>>

    //搜索新闻结果
    @FormUrlEncoded
    @POST("appapi/news/search")
    suspend fun newsSearch2(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<HomeCardEntity>>

    //搜索短视频结果
    @FormUrlEncoded
    @POST("appapi/shortvideo/search")
    suspend fun searchSortVideo(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<MyShortVideoEntity>>

    //搜索活动结果
    @FormUrlEncoded
    @POST("appapi/activity/search")
    suspend fun searchAction(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<ActionItem>>

    //搜索新闻结果
    @FormUrlEncoded
    @POST("appapi/news/search")
    suspend fun newsSearch(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<CollectVideoEntity>>

    //获取新闻推荐列表
    @FormUrlEncoded
    @POST("appapi/we-media/hot")
    suspend fun getSubscribeHead(@FieldMap params: Map<String, String>): RecommendList

    //获取更多推荐专栏
    @FormUrlEncoded
    @POST("appapi/we-media/hot")
    suspend fun getSubscribeMore(@FieldMap params: Map<String, String>): RecommendList

    //新闻-获取小组分类
    @FormUrlEncoded
    @POST("appapi/channel/getList")
    suspend fun getChannelList(@FieldMap params: HashMap<String, String>): CateChannels

    //新闻-获取小组内容
    @FormUrlEncoded
    @POST("appapi/channel/getContentList")
    suspend fun getChannelItemList(@FieldMap params: HashMap<String, String>): HomeListRsp<java.util.ArrayList<HomeCardEntity>>

    //新闻--获取小组内容 倒叙
    @FormUrlEncoded
    @POST("appapi/channel/getContentListPage")
    suspend fun getContentListPage(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<HomeCardEntity>>

    //新闻--新闻换一换
    @FormUrlEncoded
    @POST("appapi/channel/getContentChangeList")
    suspend fun getContentChangeList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<HomeCardEntity>>

    //新闻--更多主播
    @FormUrlEncoded
    @POST("appapi/channel/anchorMore")
    suspend fun anchorMore(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<HomeCardEntity>>

    //新闻--影响力人物点击新闻+1
    @FormUrlEncoded
    @POST("appapi/channel/addView")
    suspend fun channelAddView(@FieldMap params: Map<String, String>): ResponseBase<*>

    //电视-查询电视频道列表
    @FormUrlEncoded
    @POST("appapi/tv/indexAes")
    suspend fun getTvFirst(@FieldMap params: Map<String, String>): ResponseBase<TvEntity>

    /**
     * This call and getLibraryCateListNew return the same ArrayList<TvLibaryHeadEntity> from
     * different paths (getLibraryCateList and getFilmCate). A caller can switch endpoints without
     * changing how it parses the result.
     */
    @FormUrlEncoded
    @POST("appapi/tv/getLibraryCateList")
    suspend fun getLibraryCateList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<TvLibaryHeadEntity>>


    //电子书-获取分类
    @FormUrlEncoded
    @POST("appapi/tv/getFilmCate")
    suspend fun getLibraryCateListNew(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<TvLibaryHeadEntity>>


    //电视--电子书列表
    @FormUrlEncoded
    @POST("appapi/tv/getLibraryContentList")
    suspend fun getLibraryContentList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<TvLibraryItemEntity>>


    //新影库-电子书列表
    @FormUrlEncoded
    @POST("appapi/tv/getFilmContent")
    suspend fun getLibraryContentListNew(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<TvLibraryItemEntity>>


    //电视 直播叫好
    @FormUrlEncoded
    @POST("appapi/broadcast/addLike")
    suspend fun addlLikes(@FieldMap params: HashMap<String, String>): LiveLikesRspEntity

    //电视 头条点赞
    @FormUrlEncoded
    @POST("appapi/love/add")
    suspend fun addlLike(@FieldMap params: HashMap<String, String>): ResponseBase<*>

    //电视 直播获取heat
    @FormUrlEncoded
    @POST("appapi/broadcast/timing")
    suspend fun getLiveSize(@FieldMap params: Map<String, String>): NewsMsg

    //获取版本号
    @FormUrlEncoded
    @POST("appapi/version/get")
    suspend fun checkVersion(@FieldMap params: Map<String, String>): ResponseBase<Version>

    //获取版本号
    @FormUrlEncoded
    @POST("appapi/startup/edition")
    suspend fun checkVersionNew(@FieldMap params: Map<String, String>): VersinEntity


    //关于我们
    @FormUrlEncoded
    @POST("appapi/user/aboutUs")
    suspend fun aboutUs(@FieldMap params: Map<String, String>): ResponseBase<AboutUsInfo>

    //获取默认图片
    @FormUrlEncoded
    @POST("appapi/startup/getImage")
    suspend fun getDefaultImage(@FieldMap params: Map<String, String>): ShareImage

    //邀请信息
    @FormUrlEncoded
    @POST("appapi/user/invite")
    suspend fun getInvitation(@FieldMap params: Map<String, String>): ResponseBase<InviteBean>

    //注销账户
    @FormUrlEncoded
    @POST("appapi/user/cancellation")
    suspend fun destroyAccount(@FieldMap params: Map<String, String>): ResponseBase<*>


    //注册用户
    @FormUrlEncoded
    @POST("appapi/user/register")
    suspend fun userRegister(@FieldMap params: HashMap<String, String>): ResponseBase<User>

    //注册接口验证手机号状态接口
    @FormUrlEncoded
    @POST("appapi/user/smsCodeSend")
    suspend fun checkRegister(@FieldMap params: HashMap<String, String>): ResponseBase<SessionId>


    //电视-首页选台
    @FormUrlEncoded
    @POST("appapi/tv/subscribeShow")
    suspend fun tvSubscribeShow(@FieldMap params: HashMap<String, String>): ResponseBase<*>


    //电视-删除选台
    @FormUrlEncoded
    @POST("appapi/tv/delSubscribeShow")
    suspend fun delSubscribeShow(@FieldMap params: HashMap<String, String>): ResponseBase<*>

    /**
     * The body is parsed directly into SubscribeHomeEntity, without the ResponseBase envelope that
     * the neighbouring mediaLookFind uses.
     */
    @FormUrlEncoded
    @POST("appapi/user/mediaLook")
    suspend fun findMediaLook(@FieldMap params: Map<String, String>): SubscribeHomeEntity

    /**
     * mediaLookFind and mediaLookFind2 post to the same path but ask the converter for DataEntity
     * or DataEntity2 elements. The method that is called decides which class the same kind of
     * response is read into.
     */
    @FormUrlEncoded
    @POST("appapi/user/mediaLookFind")
    suspend fun mediaLookFind(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<SubscribeRecommendEntity.DataEntity>>

    /**
     * Same request as mediaLookFind. Only the element class of the result differs.
     */
    @FormUrlEncoded
    @POST("appapi/user/mediaLookFind")
    suspend fun mediaLookFind2(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<SubscribeRecommendEntity.DataEntity2>>

    //#################直播页面######################
    //直播创建群组
    @FormUrlEncoded
    @POST("appapi/broadcast/createGroup")
    suspend fun zhiboCreateImGroup(@FieldMap params: Map<String, String>): ResponseBase<ZhiboGroupEntity>

    //直播获取短期视频
    @FormUrlEncoded
    @POST("appapi/broadcast/videoLive")
    suspend fun getZhiboVideos(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<ZhiboVideoEntity>>

    //直播预约
    @FormUrlEncoded
    @POST("appapi/broadcast/liveAppointment")
    suspend fun zhiboReservation(@FieldMap params: HashMap<String, String>): ResponseBase<*>

    //直播中奖名单
    @FormUrlEncoded
    @POST("appapi/broadcast/winner")
    suspend fun zhiboDrawList(@FieldMap params: Map<String, String>): ResponseBase<List<DrawUser>>


    /**
     * The payload type argument is nullable, so callers must check the payload for null before
     * reading vote fields from it.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/getLiveVote")
    suspend fun getLiveVote(@FieldMap params: Map<String, String>): ResponseBase<ZhiboVoteEntity?>

    /**
     * Posts to appapi/broadcast/doVote with an untyped payload. Whatever the vote changes is not
     * parsed here and would need a new getLiveVote call to be seen.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/doVote")
    suspend fun doLiveVote(@FieldMap params: Map<String, String>): ResponseBase<*>


    /**
     * Posts to appapi/broadcast/register and parses a BroadcastRegisterEntity payload.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/register")
    suspend fun zhiboRegister(@FieldMap params: Map<String, String>): ResponseBase<BroadcastRegisterEntity>


    /**
     * Reads appapi/broadcast/getLiveList into ZhiboRspentity2. getZhiboMainPage below uses a
     * different path and ZhiboRspentity, so the two results are not interchangeable.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/getLiveList")
    suspend fun getZhiboMainList(@FieldMap params: HashMap<String, String>): ResponseBase<ZhiboRspentity2>

    /**
     * Reads appapi/broadcast/getNewInternetLive into ZhiboRspentity, the same class whose nested
     * Definition type getSeatDefinitions returns.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/getNewInternetLive")
    suspend fun getZhiboMainPage(@FieldMap params: HashMap<String, String>): ResponseBase<ZhiboRspentity>

    @Streaming
    @GET
    suspend fun downloadFileWithDynamicUrlSync(@Url fileUrl: String?): Response<ResponseBody>

    /**
     * Parses appapi/tv/getProgramList directly into TvProgramEntity, without a ResponseBase
     * wrapper.
     */
    @FormUrlEncoded
    @POST("appapi/tv/getProgramList")
    suspend fun getTvProgramTitles(@FieldMap params: Map<String, String>): TvProgramEntity

    /**
     * Posts to appapi/shortvideo/more and returns the payload as a list of VideoTopic.
     */
    @FormUrlEncoded
    @POST("appapi/shortvideo/more")
    suspend fun shortvideoTopic(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<VideoTopic>>

    @FormUrlEncoded
    @POST("appapi/shortvideo/profile")
    suspend fun shorvideoProfile(@FieldMap mapstr: HashMap<String, String>): ResponseBase<ArrayList<MyShortVideoEntity>>

    /**
     * appapi/fav/getList is declared five times (getCollectList, getCollectShortList,
     * getCollectActionList, getCollectCols, getCollectVideoList) with different result types. The
     * caller's map has to request content of the matching kind, because the converter parses
     * whatever comes back into the class named by the method.
     */
    @FormUrlEncoded
    @POST("appapi/fav/getList")
    suspend fun getCollectShortList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<MyShortVideoEntity>>

    /**
     * appapi/love/getLoveList is declared four times (getLoveShortList, getLoveActionList,
     * getLoveVideoList, getLoveList), and the declarations differ only in their element class. As
     * with fav/getList, the map has to match the class chosen.
     */
    @FormUrlEncoded
    @POST("appapi/love/getLoveList")
    suspend fun getLoveShortList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<MyShortVideoEntity>>

    /**
     * The elements are ActionItem, the same class searchAction returns, so collected and searched
     * items share one type.
     */
    @FormUrlEncoded
    @POST("appapi/fav/getList")
    suspend fun getCollectActionList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<ActionItem>>

    /**
     * Gives the same ActionItem list type as getCollectActionList, but from the love endpoint.
     */
    @FormUrlEncoded
    @POST("appapi/love/getLoveList")
    suspend fun getLoveActionList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<ActionItem>>

    /**
     * Uses a separate path, appapi/love/getColumnsList, and parses the whole body into
     * LikeListEntity, without an envelope.
     */
    @FormUrlEncoded
    @POST("appapi/love/getColumnsList")
    suspend fun getLikeCols(@FieldMap params: Map<String, String>): LikeListEntity

    /**
     * Unlike the other fav/getList declarations, this one parses the body directly into
     * CollectList rather than into a ResponseBase.
     */
    @FormUrlEncoded
    @POST("appapi/fav/getList")
    suspend fun getCollectCols(@FieldMap params: Map<String, String>): CollectList

    /**
     * Uses CollectVideoEntity as the element class, the same one newsSearch returns.
     */
    @FormUrlEncoded
    @POST("appapi/fav/getList")
    suspend fun getCollectVideoList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<CollectVideoEntity>>

    /**
     * Gives the same CollectVideoEntity list as getCollectVideoList, read from the love endpoint.
     */
    @FormUrlEncoded
    @POST("appapi/love/getLoveList")
    suspend fun getLoveVideoList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<CollectVideoEntity>>

    /**
     * Uses HomeCardEntity as the element class, matching getCollectList and the news search and
     * channel lists.
     */
    @FormUrlEncoded
    @POST("appapi/love/getLoveList")
    suspend fun getLoveList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<HomeCardEntity>>

    /**
     * Posts to appapi/adv/advViewAdd with an untyped payload, so only the envelope is checked.
     */
    @FormUrlEncoded
    @POST("appapi/adv/advViewAdd")
    suspend fun addAdvClick(@FieldMap params: HashMap<String, String>): ResponseBase<*>

    /**
     * The payload is a list of AdvEntity. The getRight, getAutoDown and getTan calls below each
     * return a single AdvEntity instead.
     */
    @FormUrlEncoded
    @POST("appapi/adv/getLeftList")
    suspend fun advIndexLeft(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<AdvEntity>>

    /**
     * The payload is a single AdvEntity, not a list as in advIndexLeft.
     */
    @FormUrlEncoded
    @POST("appapi/adv/getRight")
    suspend fun advIndexRight(@FieldMap params: Map<String, String>): ResponseBase<AdvEntity>

    /**
     * The payload is a single AdvEntity from appapi/adv/getAutoDown.
     */
    @FormUrlEncoded
    @POST("appapi/adv/getAutoDown")
    suspend fun getAutoDown(@FieldMap params: Map<String, String>): ResponseBase<AdvEntity>

    /**
     * The payload is a single AdvEntity from appapi/adv/getTan.
     */
    @FormUrlEncoded
    @POST("appapi/adv/getTan")
    suspend fun advFullScreen(@FieldMap params: Map<String, String>): ResponseBase<AdvEntity>

    /**
     * Pairs with addAttention. Both post to appapi/user with untyped payloads, so the outcome is
     * known only from the ResponseBase envelope.
     */
    @FormUrlEncoded
    @POST("appapi/user/delfollow")
    suspend fun delAttention(@FieldMap params: HashMap<String, String>): ResponseBase<*>

    /**
     * The add counterpart of delAttention, posted to appapi/user/addfollow.
     */
    @FormUrlEncoded
    @POST("appapi/user/addfollow")
    suspend fun addAttention(@FieldMap params: HashMap<String, String>): ResponseBase<*>

    /**
     * getHotProblem, getProblemTypeList and getProblemTypeContent all return List<ProblemEntity>
     * from different appapi/problem paths, so one item class serves all three lists.
     */
    @FormUrlEncoded
    @POST("appapi/problem/getHotList")
    suspend fun getHotProblem(@FieldMap params: Map<String, String>): ResponseBase<List<ProblemEntity>>

    /**
     * Same element type as getHotProblem, read from appapi/problem/getTypeList.
     */
    @FormUrlEncoded
    @POST("appapi/problem/getTypeList")
    suspend fun getProblemTypeList(@FieldMap params: Map<String, String>): ResponseBase<List<ProblemEntity>>

    /**
     * Same element type again, read from appapi/problem/getTypeContent.
     */
    @FormUrlEncoded
    @POST("appapi/problem/getTypeContent")
    suspend fun getProblemTypeContent(@FieldMap params: Map<String, String>): ResponseBase<List<ProblemEntity>>

    /**
     * Returns a single ProblemDetailEntity rather than the ProblemEntity list used by the three
     * calls above.
     */
    @FormUrlEncoded
    @POST("appapi/problem/detail")
    suspend fun getProblemDetail(@FieldMap params: Map<String, String>): ResponseBase<ProblemDetailEntity>

    /**
     * Posts to appapi/problem/doSolve with an untyped payload, so only the envelope tells success.
     */
    @FormUrlEncoded
    @POST("appapi/problem/doSolve")
    suspend fun setProblemDeal(@FieldMap params: Map<String, String>): ResponseBase<*>

    /**
     * Returns HomeCardEntity items from appapi/tv/getTvContentList.
     */
    @FormUrlEncoded
    @POST("appapi/tv/getTvContentList")
    suspend fun getTvContentList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<HomeCardEntity>>

    /**
     * Targets appapi/tv/index, while getTvFirst uses appapi/tv/indexAes. Both use TvEntity, but
     * here the envelope and its payload are both declared nullable.
     */
    @FormUrlEncoded
    @POST("appapi/tv/index")
    suspend fun getTvFirstold(@FieldMap params: Map<String, String>): ResponseBase<TvEntity?>?

    @FormUrlEncoded
    @POST("appapi/tv/getLiveBannerList")
    suspend fun getLiveBanner(@FieldMap params: Map<String, String>): ResponseBase<List<LiveBannerEntity>>


    /**
     * Returns LiveCateEntity items from appapi/tv/getLiveCateList.
     */
    @FormUrlEncoded
    @POST("appapi/tv/getLiveCateList")
    suspend fun getLiveCateList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<LiveCateEntity>>

    /**
     * Returns LiveItemEntity items from appapi/tv/getLiveContentList.
     */
    @FormUrlEncoded
    @POST("appapi/tv/getLiveContentList")
    suspend fun getLiveItems(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<LiveItemEntity>>

    /**
     * Reads appapi/tv/getFourList as a wrapped list of Tv4kEntity. get4kList2 and get4kList3 use a
     * different path and the unwrapped Tv4kRsp.
     */
    @FormUrlEncoded
    @POST("appapi/tv/getFourList")
    suspend fun get4kList(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<Tv4kEntity>>

    /**
     * Parses appapi/tv/getFkList directly into Tv4kRsp, without the ResponseBase envelope.
     */
    @FormUrlEncoded
    @POST("appapi/tv/getFkList")
    suspend fun get4kList2(@FieldMap params: Map<String, String>): Tv4kRsp


    /**
     * Has the same path, parameter and return type as get4kList2, so both methods send the same
     * request for the same map.
     */
    @FormUrlEncoded
    @POST("appapi/tv/getFkList")
    suspend fun get4kList3(@FieldMap params: Map<String, String>): Tv4kRsp


    /**
     * This call and broadcastCode both parse the whole body into ZhiboInvitationEntity, with no
     * envelope.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/broadcastGetCode")
    suspend fun broadcastGetCode(@FieldMap params: Map<String, String>): ZhiboInvitationEntity

    /**
     * Has the same result class as broadcastGetCode but posts to appapi/broadcast/broadcastCode.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/broadcastCode")
    suspend fun broadcastCode(@FieldMap params: Map<String, String>): ZhiboInvitationEntity

    /**
     * Posts the HashMap to appapi/reward/config and parses a RewardConfigInfo payload.
     */
    @FormUrlEncoded
    @POST("appapi/reward/config")
    suspend fun rewardConfig(@FieldMap params: HashMap<String, String>): ResponseBase<RewardConfigInfo>

    /**
     * Here RedEnvelopeInfoEntity is the payload inside ResponseBase. getRedEnvelope and
     * redEnvelopesList read the same class as the whole body.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/redEnvelopeInfo")
    suspend fun redEnvelopeInfo(@FieldMap params: Map<String, String>): ResponseBase<RedEnvelopeInfoEntity>

    /**
     * Parses the body directly into RedEnvelopeInfoEntity, unlike redEnvelopeInfo, which wraps
     * that class in ResponseBase.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/getRedEnvelopes")
    suspend fun getRedEnvelope(@FieldMap params: Map<String, String>): RedEnvelopeInfoEntity

    /**
     * Uses the teamwork/ prefix like subLogin and returns a list of Manuscript.
     */
    @FormUrlEncoded
    @POST("teamwork/content/contentAll")
    suspend fun getAllContent(@FieldMap params: Map<String, String>): ResponseBase<List<Manuscript>>

    /**
     * Also under teamwork/, but the body is parsed straight into MEHomeData without an envelope.
     */
    @FormUrlEncoded
    @POST("teamwork/content/contentList")
    suspend fun getMEHome(@FieldMap params: Map<String, String>): MEHomeData


    /**
     * Reads the body as RedEnvelopeInfoEntity directly, like getRedEnvelope.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/redEnvelopesList")
    suspend fun redEnvelopesList(@FieldMap params: Map<String, String>): RedEnvelopeInfoEntity

    /**
     * The elements are the nested ZhiboRspentity.Definition type, the same class that
     * getZhiboMainPage's result nests.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/seatLive")
    suspend fun getSeatDefinitions(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<ZhiboRspentity.Definition>>

    /**
     * Returns a list of GoodsEntity, while zhiboGoods below returns a single GoodsEntity.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/getGoodsList")
    suspend fun zhiboGoodsList(@FieldMap params: Map<String, String>): ResponseBase<List<GoodsEntity>>

    /**
     * Returns a single GoodsEntity payload from appapi/broadcast/getTopGoods.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/getTopGoods")
    suspend fun zhiboGoods(@FieldMap params: Map<String, String>): ResponseBase<GoodsEntity>

    /**
     * This call and getZhiboDrawInfo parse the whole body into DrwaInfo, without a ResponseBase
     * wrapper.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/drawLottery")
    suspend fun zhiboTryDraw(@FieldMap params: Map<String, String>): DrwaInfo

    /**
     * Has the same DrwaInfo result as zhiboTryDraw but posts to appapi/broadcast/kDraw.
     */
    @FormUrlEncoded
    @POST("appapi/broadcast/kDraw")
    suspend fun getZhiboDrawInfo(@FieldMap params: Map<String, String>): DrwaInfo

    /**
     * Returns SelectorEntity items from appapi/video/videoDefinition, a different class from the
     * Definition list that getSeatDefinitions returns.
     */
    @FormUrlEncoded
    @POST("appapi/video/videoDefinition")
    suspend fun videoDefinition(@FieldMap params: Map<String, String>): ResponseBase<ArrayList<SelectorEntity>>

}
