/*
 * Builds requests for the personal pages: push messages, favorites, the user's own comments,
 * dashboard counts, the user's own community posts and their deletion, member points, and profile
 * edits. Every method here takes the token from its caller rather than from CacheUtils, except
 * postModifyUserInfo, which passes no header map. Each method builds its maps, creates a
 * MineService proxy against the literal media-basic-port base URL, and returns the lazy Flowable.
 * MineService declares no base URL of its own, so this literal decides where every path below
 * resolves.
 */
package com.telvalix.shrmt.android.net;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.telvalix.common.android.api.protocol.MyMessageListVo;
import com.telvalix.common.android.api.protocol.UserDashboardVo;
import com.telvalix.common.entity.CollectEntity;
import com.telvalix.common.entity.MemberPointEntity;
import com.telvalix.common.entity.MyCommentEntity;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件简述：与我的相关的Api
 */
public class MineManager {

    /**
     * 方法：获取消息列表
     */
    public static Flowable<ResponseResult<MyMessageListVo>> getMsgContentList(String token) {
        Map<String, String> headers = new HashMap<>();
        // The token is set even when null or empty, because no TextUtils check is made. The caller
        // is responsible for supplying a real one.
        headers.put("token", token);
        // No form fields are added, so only the token header identifies the user for this request.
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getInstance().getRetrofit("https://api.example/media-basic-port/api/", headers).create(MineService.class).getMsgContentList(params);
    }

    /**
     * 方法：获取收藏内容列表
     */
    public static Flowable<ResponseResult<CollectEntity>> getCollectionContentList(String token, int pageNo, int pageSize) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        // pageNo and pageSize go out exactly as given, with no defaulting, unlike
        // getReleaseContentList.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return RetrofitClient.getInstance().getRetrofit("https://api.example/media-basic-port/api/", headers).create(MineService.class).getCollectionContentList(params);
    }

    /**
     * 方法：获取我的评论列表
     */
    public static Flowable<ResponseResult<MyCommentEntity>> getCommentContentList(String token, int pageNo, int pageSize) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return RetrofitClient.getInstance().getRetrofit("https://api.example/media-basic-port/api/", headers).create(MineService.class).getCommentContentList(params);
    }

    /**
     * 方法：获取数量统计
     */
    public static Flowable<ResponseResult<List<UserDashboardVo>>> getStatisticsCount(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getInstance().getRetrofit("https://api.example/media-basic-port/api/", headers).create(MineService.class).getStatisticsCount(params);
    }

    /**
     * 方法：获取我的发布内容列表
     */
    public static Flowable<ResponseResult<List<CommunityEntity>>> getReleaseContentList(String token, int pageNo, int pageSize) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>(10);
        /**
         * 负数时传默认值。
         */
        if (pageSize < 0) {
            pageSize = 10;
        }
        if (pageNo < 0) {
            pageNo = 1;
        }
        // The values are stored as Strings here, while the other paged calls store Integers.
        // Either way the form field carries the same decimal text.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        return RetrofitClient.getInstance().getRetrofit("https://api.example/media-basic-port/api/", headers).create(MineService.class).getReleaseContentList(params);
    }

    /**
     * 方法：删除社区内容
     */
    public static Flowable<ResponseResult> deleteReleaseContent(String token, String contentId) {
        // ArrayMap is Android's compact map. For a single header it behaves the same as the
        // HashMap used elsewhere.
        Map<String, String> headers = new ArrayMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        // contentId must not be null, because Retrofit rejects null @FieldMap values.
        params.put("contentId", contentId);
        return RetrofitClient.getInstance().getRetrofit("https://api.example/media-basic-port/api/", headers).create(MineService.class).deleteReleaseContent(params);
    }

    /**
     * 方法：积分查询
     */
    public static Flowable<ResponseResult<MemberPointEntity>> getMemberPoint(String token) {
        // Points are read for the user identified by the token alone; no form fields are sent.
        Map<String, String> headers = new ArrayMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        return RetrofitClient.getInstance().getRetrofit("https://api.example/media-basic-port/api/", headers).create(MineService.class).getMemberPoint(params);
    }

    /**
     * 方法描述：修改用户信息，为空的字段不提交
     *
     * @param nickname   [string] 昵称
     * @param gender     [string] 性别
     * @param address    [string] 居住地址
     * @param realName   [string] 姓名
     * @param avatarUrl  [string] 头像地址
     * @param birthday   [string] 出生日期
     * @param streetCode [string] 街道编码
     * @param streetName [string] 街道名称
     * @param estateCode [string] 居委编码
     * @param estateName [string] 居委名称
     */
    public static Flowable<ResponseResult> postModifyUserInfo(String nickname,
                                                              String realName,
                                                              String gender,
                                                              String address,
                                                              String avatarUrl,
                                                              String birthday,
                                                              String streetCode,
                                                              String streetName,
                                                              String estateCode,
                                                              String estateName) {
        // Arguments are taken in the signature's order (nickname, realName, gender, address, ...),
        // which is not the order of the @param list. Each field is added only when non-null and
        // non-empty, so this method cannot clear a field to empty. A call with every argument
        // empty posts an empty form.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(realName)) {
            params.put("realName", realName);
        }
        if (!TextUtils.isEmpty(gender)) {
            params.put("gender", gender);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            params.put("avatarUrl", avatarUrl);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(streetCode)) {
            params.put("streetCode", streetCode);
        }
        if (!TextUtils.isEmpty(streetName)) {
            params.put("streetName", streetName);
        }
        if (!TextUtils.isEmpty(estateCode)) {
            params.put("estateCode", estateCode);
        }
        if (!TextUtils.isEmpty(estateName)) {
            params.put("estateName", estateName);
        }
        // The overload without headers is used, so no token header map is passed here, unlike the
        // other calls in this class.
        return RetrofitClient.getInstance().getRetrofit("https://api.example/media-basic-port/api/").create(MineService.class).postModifyUserInfo(params);
    }
}
