/*
 * Builds every server request the same way. A static method fills a map of form fields, usually
 * adding Config.getSiteId(). It then gets a Retrofit for URL_PREFIX from the RetrofitClient
 * instance, creates an ApiService proxy and returns the Flowable from the matching proxy method.
 * Calls that need a user token pass it to getRetrofit as a header map. addTokenHeader and
 * clearHeader instead go through RetrofitClient's putHeader and clearHeader. Paged calls replace
 * negative page numbers with 1 and negative sizes with 10 before sending.
 */
package com.telvalix.shrmt.android.net;

import android.text.TextUtils;

import com.telvalix.common.android.api.protocol.AppVersionVo;
import com.telvalix.common.android.api.protocol.ChannelVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.ImageSetVo;
import com.telvalix.common.android.api.protocol.SubscribeContentVo;
import com.telvalix.common.android.api.protocol.TokenVo;
import com.telvalix.common.android.api.protocol.UserDashboardVo;
import com.telvalix.common.android.api.protocol.UserVo;
import com.telvalix.common.android.api.protocol.VerificationCodeVo;
import com.telvalix.common.config.Config;
import com.blankj.utilcode.util.PhoneUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.entity.SearchContentEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;

/**
 * 定义应用请求的所有接口
 */
public class ApiManager {

    /**
     * 定义baseUrl
     */
    private static final String URL_PREFIX = "https://gateway.example/basic-port/api/";

    /**
     * 将token加入请求的header中
     * @param token token值
     */
    public static void addTokenHeader(String token) {
        // One token value goes under two header names, so after a token change this must be called
        // again to keep both in step.
        RetrofitClient.getInstance().putHeader("token", token);
        RetrofitClient.getInstance().putHeader("accessToken", token);
    }

    /**
     * 清除请求header中的pair值
     */
    public static void clearHeader() {
        RetrofitClient.getInstance().clearHeader();
    }

    /**
     * 获取 开机广告图 接口
     */
    public static Flowable<ResponseResult<List<ImageSetVo>>> postAdpicture() {
        Map<String, String> map = new HashMap<>();
        // The type field is fixed at "2" here; only type and site id are sent.
        map.put("type", "2");
        map.put("siteId", Config.getSiteId());
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .postAdpicture(map);
    }

    /**
     * 获取 验证码 接口
     */
    public static Flowable<ResponseResult<VerificationCodeVo>> postVerificationCode(String mobile) {
        // Only the mobile number is sent; unlike most calls in this class, no siteId is added.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .postVerificationCode(map);
    }

    /**
     * 通过 验证码 登录 接口
     *
     * @param mobile         手机号码
     * @param checkCode      用户输入的验证码(用于验证)
     * @param checkCodeKeyId 验证码的id
     * @param deviceId       设备号
     */
    public static Flowable<ResponseResult<TokenVo>> postVerificationCodeLogin(
            String mobile,
            String checkCode,
            String checkCodeKeyId,
            String deviceId
    ) {
        // The caller supplies deviceId here, whereas the QQ and WeChat calls read it from
        // PhoneUtils themselves.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("checkCode", checkCode);
        map.put("checkCodeKeyId", checkCodeKeyId);
        map.put("deviceId", deviceId);
        map.put("siteId", Config.getSiteId());
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .postVerificationCodeLogin(map);
    }

    /**
     * 获取用户的基本信息接口(登录后调用)
     *
     * @param token 为登录后获取到的token
     */
    public static Flowable<ResponseResult<UserVo>> postUserInfo(String token) {
        // The token goes into the header map given to getRetrofit, and the form body is an empty
        // map, so the token is the only thing that identifies the user.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX, map)
                .create(ApiService.class)
                .postUserInfo(new HashMap<>());
    }

    /**
     * QQ登录接口
     *
     * @param openId 为第三方登录后获取到的openId
     */
    public static Flowable<ResponseResult<TokenVo>> postQQLogin(String openId) {
        Map<String, String> map = new HashMap<>();
        map.put("openId", openId);
        map.put("siteId", Config.getSiteId());
        // deviceId is read from PhoneUtils.getDeviceId() on each call rather than passed in by the
        // caller.
        map.put("deviceId", PhoneUtils.getDeviceId());
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .postQQLogin(map);
    }

    /**
     * 第三方登录->绑定手机号接口
     *
     * @param mobile         手机号码
     * @param checkCode      用户输入的验证码(用于验证)
     * @param checkCodeKeyId 验证码的id
     * @param openId         第三方返回的id
     * @param avatarUrl      头像
     * @param nickname       用户昵称
     */
    public static Flowable<ResponseResult<TokenVo>> postQQLoginBinding(
            String mobile,
            String checkCode,
            String checkCodeKeyId,
            String openId,
            String avatarUrl,
            String nickname
    ) {
        // Sends the verification fields together with the third-party openId, avatar and nickname
        // in one form. postWeChatLoginBinding builds an identical map and differs only in the
        // ApiService method it calls.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("checkCode", checkCode);
        map.put("checkCodeKeyId", checkCodeKeyId);
        map.put("openId", openId);
        map.put("avatarUrl", avatarUrl);
        map.put("nickname", nickname);
        map.put("siteId", Config.getSiteId());
        map.put("deviceId", PhoneUtils.getDeviceId());
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .postQQLoginBinding(map);
    }

    /**
     * 微信登录接口
     *
     * @param openId 为第三方登录后获取到的openId
     */
    public static Flowable<ResponseResult<TokenVo>> postWeChatLogin(String openId) {
        // Builds the same fields as postQQLogin; only the ApiService method differs.
        Map<String, String> map = new HashMap<>();
        map.put("openId", openId);
        map.put("siteId", Config.getSiteId());
        map.put("deviceId", PhoneUtils.getDeviceId());
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .postWeChatLogin(map);
    }

    /**
     * 第三方登录->绑定手机号接口
     *
     * @param mobile         手机号码
     * @param checkCode      用户输入的验证码(用于验证)
     * @param checkCodeKeyId 验证码的id
     * @param openId         第三方返回的id
     * @param avatarUrl      头像
     * @param nickname       用户昵称
     */
    public static Flowable<ResponseResult<TokenVo>> postWeChatLoginBinding(
            String mobile,
            String checkCode,
            String checkCodeKeyId,
            String openId,
            String avatarUrl,
            String nickname
    ) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("checkCode", checkCode);
        map.put("checkCodeKeyId", checkCodeKeyId);
        map.put("openId", openId);
        map.put("avatarUrl", avatarUrl);
        map.put("nickname", nickname);
        map.put("siteId", Config.getSiteId());
        map.put("deviceId", PhoneUtils.getDeviceId());
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .postWeChatLoginBinding(map);
    }

    /**
     * 获取当前APP的新版本信息
     */
    @FormUrlEncoded
    public static Flowable<ResponseResult<List<AppVersionVo>>> getVersionInfo() {
        // Sends only the site id and an osType fixed at "2".
        Map<String, String> map = new HashMap<>();
        map.put("siteId", Config.getSiteId());
        map.put("osType", "2");
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .getVersionInfo(map);
    }

    /**
     * 用户基本信息接口
     *
     * @param token token
     * @return UserDashboardVo
     */
    public static Flowable<ResponseResult<UserDashboardVo>> postUserDashboard(String token) {
        // Same header-token pattern as postUserInfo: the token travels in the header map and the
        // form body is empty.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX, map)
                .create(ApiService.class)
                .postUserDashboard(new HashMap<>());
    }

    /**
     * 获取新闻频道列表
     *
     * @param type 类型
     * @return List<ChannelVo>
     */
    public static Flowable<ResponseResult<List<ChannelVo>>> postNewsChannelList(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", Config.getSiteId());
        // type is added without a blank check, so callers must pass a non-null value, because
        // Retrofit's FieldMap rejects null values when the request is built.
        map.put("type", type);
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .postNewsChannelList(map);
    }

    /**
     * 获取新闻子频道列表
     *
     * @param channelId 频道Id
     * @param type      类型
     * @return List<ChannelVo>
     */
    public static Flowable<ResponseResult<List<ChannelVo>>> postNewsSubChannelList(String channelId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", Config.getSiteId());
        // channelId and type are both added unchecked, so neither may be null, for the same
        // FieldMap reason as postNewsChannelList.
        map.put("channelId", channelId);
        map.put("type", type);
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .postNewsSubChannelList(map);
    }

    /**
     * 获取 获取新闻的内容列表 接口
     *
     * @param channelId       频道Id
     * @param type            类型
     * @param keyword         搜索关键字
     * @param pageNo          页码
     * @param pageSize        页大小
     * @param channelLevel    频道级别
     * @param searchDate      搜索日期（可为空）
     */
    public static Flowable<ResponseResult<List<ContentVo>>> postNewsContentList(
            String channelId,
            String type,
            String keyword,
            int pageNo,
            int pageSize,
            String channelLevel,
            String searchDate) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", Config.getSiteId());
        /*
         * channelLevel为频道的级别:
         *   1、一级频道
         *   2、二级频道
         *   3、三级频道
         */
        if (StringUtils.isNotBlank(channelId)) {
            // The field name for the id depends on channelLevel: "1" gives channelId, "2" gives
            // subChannelId and "3" gives terminalChannelId. Any other level, including null, sends
            // no channel filter. For example, channelId "abc" with level "2" adds
            // subChannelId=abc.
            if ("1".equals(channelLevel)) {
                map.put("channelId", channelId);
            } else if ("2".equals(channelLevel)) {
                map.put("subChannelId", channelId);
            } else if ("3".equals(channelLevel)) {
                map.put("terminalChannelId", channelId);
            }
        }
        // Blank type and keyword are left out of the form instead of being sent as empty fields.
        if (StringUtils.isNotBlank(type)) {
            map.put("type", type);
        }
        if (StringUtils.isNotBlank(keyword)) {
            map.put("keyword", keyword);
        }
        // Only negative values are replaced: pageNo -3 becomes 1, but 0 is sent as "0"; pageSize
        // -1 becomes 10, while 0 stays 0.
        if (pageNo < 0) pageNo = 1;
        if (pageSize < 0) pageSize = 10;
        // A null or empty searchDate is omitted, so the request is then not filtered by date.
        if(!TextUtils.isEmpty(searchDate)){
            map.put("searchDate",searchDate);
        }
        // This endpoint names the page fields form and size, while the subscription calls below
        // use pageNo and pageSize.
        map.put("form", String.valueOf(pageNo)); // 页码
        map.put("size", String.valueOf(pageSize)); // 页大小
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .postNewsContentList(map);
    }


    /***搜索文章*/
    public static Flowable<ResponseResult<List<ContentVo>>> postSearchContent(
            String keyword,
            int pageNo,
            int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", Config.getSiteId());
        // The search sends no channel or type filter; only the site id, an optional non-blank
        // keyword and paging.
        if (StringUtils.isNotBlank(keyword)) {
            map.put("keyword", keyword);
        }
        // Same negative-only paging rule as postNewsContentList: -1 becomes 1 or 10, and 0 passes
        // through unchanged.
        if (pageNo < 0) pageNo = 1;
        if (pageSize < 0) pageSize = 10;
        map.put("form", String.valueOf(pageNo)); // 页码
        map.put("size", String.valueOf(pageSize)); // 页大小
        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .postSearchContent(map);
    }

    /**
     * 获取 未订阅文章列表 接口
     *
     * @param type     类型
     * @param pageNo   页数
     * @param pageSize 页大小
     * @return SubscribeContentVo
     */
    public static Flowable<ResponseResult<SubscribeContentVo>> getNotSubscribeContentList(String type, int pageNo, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", Config.getSiteId());
        // type is put without a check, so it must be non-null, or Retrofit rejects the map.
        map.put("type", type);
        if (pageNo < 0) pageNo = 1;
        if (pageSize < 0) pageSize = 10;
        // This endpoint expects pageNo and pageSize as field names, not the form and size fields
        // used by the news and search calls.
        map.put("pageNo", String.valueOf(pageNo)); // 页码
        map.put("pageSize", String.valueOf(pageSize)); // 页大小

        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .getNotSubscribeContentList(map);
    }

    /**
     * 获取 已订阅文章 接口
     *
     * @param token    token值
     * @param type     类型
     * @param pageNo   页数
     * @param pageSize 页大小
     * @return SubscribeContentVo
     */
    public static Flowable<ResponseResult<SubscribeContentVo>> getSubscribeContentList(String token, String type, int pageNo, int pageSize) {
        // The token goes into the header map for getRetrofit. The form fields are built exactly as
        // in getNotSubscribeContentList, so the two calls differ only by this header and the
        // endpoint.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);

        Map<String, String> map = new HashMap<>();
        map.put("siteId", Config.getSiteId());
        map.put("type", type);
        if (pageNo < 0) pageNo = 1;
        if (pageSize < 0) pageSize = 10;
        map.put("pageNo", String.valueOf(pageNo)); // 页码
        map.put("pageSize", String.valueOf(pageSize)); // 页大小

        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX, headerMap)
                .create(ApiService.class)
                .getSubscribeContentList(map);
    }


    /**
     * 新增积分 接口
     *
     * @param operation 积分操作类型
     */
    public static Flowable<ResponseResult> addIntegral(String operation) {
        // Uses a Map<String, Object> to match ApiService.addIntegral's signature; no siteId is
        // sent, only the operation type.
        Map<String, Object> map = new HashMap<>();
        map.put("operation", operation);

        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .addIntegral(map);
    }


    /**
     * 热门搜索词列表接口
     */
    public static Flowable<ResponseResult<List<SearchContentEntity>>> getHotWordContentList() {
        Map<String, Object> map = new HashMap<>();
        // The site id is the only field, so the hot-word list depends only on Config.getSiteId().
        map.put("siteId", Config.getSiteId());

        return RetrofitClient.getInstance()
                .getRetrofit(URL_PREFIX)
                .create(ApiService.class)
                .getHotWordContentList(map);
    }

    /**
     * 修改用户信息接口
     *
     * @param map 请求参数
     */
    public static Flowable<ResponseResult> postModifyUserInfo(@FieldMap Map<String, String> map) {
        return null;
    }
}
