package com.telvalix.shrmt.android.net;

import com.telvalix.common.android.api.protocol.AppVersionVo;
import com.telvalix.common.android.api.protocol.ChannelVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.ImageSetVo;
import com.telvalix.common.android.api.protocol.SubscribeContentVo;
import com.telvalix.common.android.api.protocol.TokenVo;
import com.telvalix.common.android.api.protocol.UserDashboardVo;
import com.telvalix.common.android.api.protocol.UserVo;
import com.telvalix.common.android.api.protocol.VerificationCodeVo;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.entity.SearchContentEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 定义应用请求的所有接口
 */
public interface ApiService {

    String URL_PREFIX = "https://gateway.example/basic-port/api/";

    /**
     * 获取开机广告图
     * @param map 请求参数列表
     * @return List<ImageSetVo>
     */
    @FormUrlEncoded
    @POST("bootPage/result")
    Flowable<ResponseResult<List<ImageSetVo>>> postAdpicture(@FieldMap Map<String, String> map);


    /**
     * 获取验证码接口
     * @param map 请求参数列表
     */
    @FormUrlEncoded
    @POST("validateCode/send")
    Flowable<ResponseResult<VerificationCodeVo>> postVerificationCode(@FieldMap Map<String, String> map);

    /**
     * 通过验证码进行登录的接口
     * @param map 请求参数列表
     */
    @FormUrlEncoded
    @POST("member/loginWithCheckCode")
    Flowable<ResponseResult<TokenVo>> postVerificationCodeLogin(@FieldMap Map<String, String> map);

    /**
     * 获取用户信息的接口
     * @param map 请求参数列表
     */
    @FormUrlEncoded
    @POST("member/getMemberInfo")
    Flowable<ResponseResult<UserVo>> postUserInfo(@FieldMap Map<String, String> map);

    /**
     * 第三方登录接口
     * @param map 请求参数列表
     */
    @FormUrlEncoded
    @POST("member/qqLogin")
    Flowable<ResponseResult<TokenVo>> postQQLogin(@FieldMap Map<String, String> map);

    /**
     * 第三方登录绑定手机号接口
     * @param map 请求参数列表
     */
    @FormUrlEncoded
    @POST("member/qqRegister")
    Flowable<ResponseResult<TokenVo>> postQQLoginBinding(@FieldMap Map<String, String> map);

    /**
     * 第三方登录接口
     * @param map 请求参数列表
     */
    @FormUrlEncoded
    @POST("member/weixinLogin")
    Flowable<ResponseResult<TokenVo>> postWeChatLogin(@FieldMap Map<String, String> map);

    /**
     * 第三方登录绑定手机号接口
     * @param map 请求参数列表
     */
    @FormUrlEncoded
    @POST("member/weixinRegister")
    Flowable<ResponseResult<TokenVo>> postWeChatLoginBinding(@FieldMap Map<String, String> map);

    /**
     * 获取APP的新版本信息接口
     * @param map 请求参数列表
     */
    @FormUrlEncoded
    @POST("system/getVersion")
    Flowable<ResponseResult<List<AppVersionVo>>> getVersionInfo(@FieldMap Map<String, String> map);

    /**
     * 用户基本信息接口
     *
     * @param map 请求参数列表
     * @return UserDashboardVo
     */
    @FormUrlEncoded
    @POST("myPage/count")
    Flowable<ResponseResult<UserDashboardVo>> postUserDashboard(@FieldMap Map<String, String> map);

    /**
     * 获取 新闻频道列表 接口
     *
     * @param map 请求参数列表
     * @return List<ChannelVo>
     */
    @FormUrlEncoded
    @POST("news/channelList")
    Flowable<ResponseResult<List<ChannelVo>>> postNewsChannelList(@FieldMap Map<String, String> map);


    /**
     * 获取 新闻子频道列表 接口
     *
     * @param map 请求参数列表
     * @return List<ChannelVo>
     */
    @FormUrlEncoded
    @POST("news/subChannelList")
    Flowable<ResponseResult<List<ChannelVo>>> postNewsSubChannelList(@FieldMap Map<String, String> map);

    /**
     * 获取 新闻的内容列表 接口
     *
     * @param map 请求参数列表
     * @return List<ContentVo>
     */
    @FormUrlEncoded
    @POST("news/dataList")
    Flowable<ResponseResult<List<ContentVo>>> postNewsContentList(@FieldMap Map<String, String> map);

    /**
     * 获取 新闻内容列表 接口 (供 搜索内容使用)
     *
     * @param map 请求参数列表
     * @return List<ContentVo>
     */
    @FormUrlEncoded
    @POST("search/result")
    Flowable<ResponseResult<List<ContentVo>>> postSearchContent(@FieldMap Map<String, String> map);

    /**
     * 获取 未订阅文章列表 接口
     *
     * @param map 请求参数列表
     * @return SubscribeContentVo
     */
    @FormUrlEncoded
    @POST("memberFocus/notFocusList")
    Flowable<ResponseResult<SubscribeContentVo>> getNotSubscribeContentList(@FieldMap Map<String, String> map);

    /**
     * 获取 已订阅文章列表 接口
     *
     * @param map 请求参数列表
     * @return SubscribeContentVo
     */
    @FormUrlEncoded
    @POST("memberFocus/focusList")
    Flowable<ResponseResult<SubscribeContentVo>> getSubscribeContentList(@FieldMap Map<String, String> map);

    /**
     * 新增积分 接口
     */
    @FormUrlEncoded
    @POST("member/point/add")
    Flowable<ResponseResult> addIntegral(@FieldMap Map<String, Object> map);

    /*****热门搜索列表*/
    @FormUrlEncoded
    @POST("hotWords/findListBySiteId")
    Flowable<ResponseResult<List<SearchContentEntity>>> getHotWordContentList(@FieldMap Map<String, Object> map);

    /**
     * 修改用户信息接口
     */
    @FormUrlEncoded
    @POST("member/updateMemberInfo")
    Flowable<ResponseResult> postModifyUserInfo(@FieldMap Map<String, String> map);
}
