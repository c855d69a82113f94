/*
 * Builds the request parameters for each server endpoint and hands them, with the caller's
 * BaseCallback, to the shared OkHttpHelper instance. Every request method creates a fresh map,
 * fills it from its arguments and picks a send method on OkHttpHelper. That choice depends on the
 * value types: post, postHeader, get or getHeader for string maps; postHeaderWithArray when a
 * field holds a JSONArray; postHeader2 for maps holding integers. Login state is read on each call
 * through getToken, which looks up the user info stored by SharedPreferencesUtil. Calls handle
 * that token in one of three ways: send no token, send it only when present, or refuse to send and
 * show a toast when it is missing. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.nordetra.fsapplication.api;

import com.nordetra.fsapplication.base.BaseApplication;
import com.nordetra.fsapplication.bean.UserBean;
import com.nordetra.fsapplication.util.SharedPreferencesUtil;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.UIHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so callers use it without an instance and nothing
 * carries over from one request to the next.
 */
public class FocusApi {

    /**
     * 获取验证码
     */
    public static void getVeryCode(String mobile, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        // An initial capacity of 10 gives HashMap a table of 16 slots with a resize threshold of
        // 12. The largest map in this class, built by createArticle, has 10 entries and so never
        // triggers a resize.
        Map<String, String> params = new HashMap<>(10);
        params.put("mobile", mobile);
        // Sends without a token header, since the user is not logged in at this point in the flow.
        helper.post(HttpUrl.getVeryCode, params, baseCallback);
    }

    /**
     * 获取公钥
     */
    public static void getPublicKey(String deviceId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("deviceId", deviceId);
        helper.post(HttpUrl.getPublicKey, params, baseCallback);
    }

    /**
     * 手机号注册
     */
    public static void registerPhone(String mobile, String checkCode, String checkCodeKeyId, String password,
                                     String invitationCode, String deviceId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("mobile", mobile);
        params.put("checkCode", checkCode);
        params.put("checkCodeKeyId", checkCodeKeyId);
        params.put("password", password);
        // The invitation code is optional: it is added only when it passes
        // StringUtil.isNoNullOrNoBlank. Otherwise the key is left out entirely rather than sent
        // with an empty value.
        if (StringUtil.isNoNullOrNoBlank(invitationCode)) {
            params.put("invitationCode", invitationCode);
        }
        // Unlike invitationCode, deviceId is put even when null, because HashMap accepts null
        // values.
        params.put("deviceId", deviceId);
        helper.post(HttpUrl.registerPhone, params, baseCallback);
    }

    /**
     * 账号+密码登陆
     */
    public static void loginWithPassword(String mobile, String password, String deviceId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("deviceId", deviceId);
        helper.post(HttpUrl.loginWithPassword, params, baseCallback);
    }

    /**
     * 账号+验证码登陆
     */
    public static void loginWithCheckCode(String mobile, String checkCode, String checkCodeKeyId, String deviceId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("mobile", mobile);
        params.put("checkCode", checkCode);
        params.put("checkCodeKeyId", checkCodeKeyId);
        params.put("deviceId", deviceId);
        helper.post(HttpUrl.loginWithCheckCode, params, baseCallback);
    }

    /**
     * QQ登陆
     */
    public static void qqLogin(String openId, String deviceId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("openId", openId);
        params.put("deviceId", deviceId);
        helper.post(HttpUrl.qqLogin, params, baseCallback);
    }

    /**
     * QQ注册
     */
    public static void qqRegister(String mobile, String checkCode, String checkCodeKeyId,
                                  String openId, String avatarUrl, String nickname,
                                  String deviceId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("mobile", mobile);
        params.put("checkCode", checkCode);
        params.put("checkCodeKeyId", checkCodeKeyId);
        params.put("openId", openId);
        params.put("avatarUrl", avatarUrl);
        params.put("nickname", nickname);
        params.put("deviceId", deviceId);
        helper.post(HttpUrl.qqRegister, params, baseCallback);
    }

    /**
     * 微信登陆
     */
    public static void wxLogin(String code, String deviceId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("code", code);
        params.put("deviceId", deviceId);
        helper.post(HttpUrl.wxLogin, params, baseCallback);
    }

    /**
     * 微信注册
     */
    public static void wxRegister(String mobile, String checkCode, String checkCodeKeyId,
                                  String openId, String avatarUrl, String nickname, String deviceId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("mobile", mobile);
        params.put("checkCode", checkCode);
        params.put("checkCodeKeyId", checkCodeKeyId);
        params.put("openId", openId);
        params.put("avatarUrl", avatarUrl);
        params.put("nickname", nickname);
        params.put("deviceId", deviceId);
        helper.post(HttpUrl.wxRegister, params, baseCallback);
    }

    /**
     * 获取用户信息
     */
    public static void getMemberInfo(String token, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        HashMap<String, String> params = new HashMap<>(10);
        // The token comes from the caller rather than from getToken. This lets the profile be
        // fetched with a token the caller already holds, for example one it has just received. The
        // body map stays empty; only the header carries data.
        helper.postHeader(HttpUrl.getMemberInfo, params, "token", token, baseCallback);
    }

    /**
     * 修改用户信息
     */
    public static void updateMemberInfo(String nickname, String realName, String sex, String mobile, String address, String avatarUrl, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        // Each of the six profile fields is added only when it passes
        // StringUtil.isNoNullOrNoBlank. For example, a call with only nickname "Tom" set posts a
        // one-entry map, and a call with all six blank posts an empty map.
        if (StringUtil.isNoNullOrNoBlank(nickname)) {
            params.put("nickname", nickname);
        }
        if (StringUtil.isNoNullOrNoBlank(realName)) {
            params.put("realName", realName);
        }
        if (StringUtil.isNoNullOrNoBlank(sex)) {
            params.put("sex", sex);
        }
        if (StringUtil.isNoNullOrNoBlank(mobile)) {
            params.put("mobile", mobile);
        }
        if (StringUtil.isNoNullOrNoBlank(address)) {
            params.put("address", address);
        }
        if (StringUtil.isNoNullOrNoBlank(avatarUrl)) {
            params.put("avatarUrl", avatarUrl);
        }
        // The token from getToken is passed without the presence check used by updatePassword.
        // When no user is stored, the header value is whatever getToken returns, with no toast.
        helper.postHeader(HttpUrl.updateMemberInfo, params, "token", getToken(), baseCallback);
    }

    /**
     * 修改密码
     */
    public static void updatePassword(String checkCode, String checkCodeKeyId, String password, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("checkCode", checkCode);
        params.put("checkCodeKeyId", checkCodeKeyId);
        params.put("password", password);
        String url = HttpUrl.updatePassword;
        String token = getToken();
        // This is the login-required pattern: the request goes out with the token header only when
        // a token passes the check.
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            // When no token is stored, a "请先登录" toast is shown on the application context and no
            // request is made. baseCallback is not called in this branch, so callers waiting on it
            // get no response.
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 获取所有频道
     */
    public static void subscribeChannels(BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        HashMap<String, String> params = new HashMap<>(10);
        // The map is empty; the endpoint needs no parameters, and post is still given a map object
        // rather than null.
        helper.post(HttpUrl.subscribeChannels, params, baseCallback);
    }

    /**
     * 获取订阅Banner
     */
    public static void subscribeBanner(BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        HashMap<String, String> params = new HashMap<>(10);
        helper.post(HttpUrl.subscribeBanner, params, baseCallback);
    }

    /**
     * 按关键字搜索订阅列表
     */
    public static void subscribeSearchList(String pageNumber, String pageSize, String keyword, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        params.put("keyword", keyword);
        // Posts to the same HttpUrl.subscribeList endpoint as subscribeList. The two differ only
        // in sending keyword here instead of location and channelId.
        helper.post(HttpUrl.subscribeList, params, baseCallback);
    }

    /**
     * 获取订阅列表
     */
    public static void subscribeList(String pageNumber, String pageSize, String longitude, String latitude, String channelId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        // Longitude and latitude are optional and are sent only when they pass the check.
        // channelId, below, is put unconditionally, including null.
        if (StringUtil.isNoNullOrNoBlank(longitude)) {
            params.put("longitude", longitude);
        }
        if (StringUtil.isNoNullOrNoBlank(latitude)) {
            params.put("latitude", latitude);
        }
        params.put("channelId", channelId);
        helper.post(HttpUrl.subscribeList, params, baseCallback);
    }

    /**
     * 获取文章详情
     */
    public static void subscribeDetail(String contentId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("contentId", contentId);
        helper.post(HttpUrl.subscribeDetail, params, baseCallback);
    }

    /**
     * 圈子Banner
     */
    public static void communityBanner(BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        HashMap<String, String> params = new HashMap<>(10);
        helper.post(HttpUrl.communityBanner, params, baseCallback);
    }

    /**
     * 添加阅读量
     */
    public static void addRead(String contentId, String type, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("contentId", contentId);
        params.put("type", type);
        helper.post(HttpUrl.addRead, params, baseCallback);
    }

    /**
     * 圈子频道
     */
    public static void communityChannel(BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        HashMap<String, String> params = new HashMap<>(10);
        helper.post(HttpUrl.communityChannel, params, baseCallback);
    }

    /**
     * 圈子列表
     */
    public static void communityList(String pageNumber, String channelId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("pageNumber", pageNumber);
        // The page size is fixed at 10 here, so callers page only by pageNumber. For example,
        // pageNumber "3" asks the server for items 21 to 30 under a 1-based scheme.
        params.put("pageSize", "10");
        params.put("channelId", channelId);
        String url = HttpUrl.communityList;
        String token = getToken();
        // This is the optional-token pattern: a logged-in user's token is sent as a header, and
        // otherwise the same parameters go out through plain post. The list loads either way.
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            helper.post(url, params, baseCallback);
        }
    }

    /**
     * 圈子话题列表
     */
    public static void communityTopicList(String pageNumber, String contentId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", "10");
        params.put("contentId", contentId);
        String url = HttpUrl.communityTopicList;
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            helper.post(url, params, baseCallback);
        }
    }

    /**
     * 圈子详情
     */
    public static void communityDetail(String contentId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("contentId", contentId);
        helper.post(HttpUrl.communityDetail, params, baseCallback);
    }

    /**
     * 圈子举报
     */
    public static void communityJuBao(String contentId, String type, String text, String memberId, String jubaoType, BaseCallback baseCallback) {
        // Both report methods send the same five fields. This one identifies the reported item by
        // contentId, while huiFuJuBao uses commentId.
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("contentId", contentId);
        params.put("type", type);
        params.put("text", text);
        params.put("memberId", memberId);
        params.put("jubaoType", jubaoType);
        // Both report endpoints require login, following the same toast-and-skip branch as the
        // other login-required calls.
        String url = HttpUrl.jubao;
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 回复举报
     */
    public static void huiFuJuBao(String commentId, String type, String text, String memberId, String jubaoType, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        // Keys go into an unordered HashMap, so the order of these put calls has no effect on the
        // map's contents.
        params.put("commentId", commentId);
        params.put("text", text);
        params.put("jubaoType", jubaoType);
        params.put("type", type);
        params.put("memberId", memberId);
        String url = HttpUrl.huifuJubao;
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 添加黑名单
     */
    public static void addMemberBlack(String blackMemberId, String blackNickName, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("blackMemberId", blackMemberId);
        params.put("blackNickName", blackNickName);
        String url = HttpUrl.addMemberBlack;
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 删除黑名单
     */
    public static void delMemberBlack(String blackMemberId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("blackMemberId", blackMemberId);
        String url = HttpUrl.delMemberBlack;
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 获取黑名单
     */
    public static void getMemberBlackList(BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        // The body is empty; the header token alone identifies whose blacklist is requested.
        HashMap<String, String> params = new HashMap<>(10);
        String url = HttpUrl.getMemberBlackList;
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 首页推荐列表
     */
    public static void homeRecommendList(String pageNumber, String latitude, String longitude, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", "10");
        // Unlike subscribeList, latitude and longitude are put even when null or blank.
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        // Posts to HttpUrl.homeActivity; the endpoint constant is named differently from this
        // method.
        helper.post(HttpUrl.homeActivity, params, baseCallback);
    }


    /**
     * 首页推荐内容列表
     */
    public static void indexRecommendList(String contentId, String pageNumber, String longitude, String latitude, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("contentId", contentId);
        params.put("pageNumber", pageNumber);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("pageSize", "10");
        helper.post(HttpUrl.indexRecommend, params, baseCallback);
    }

    /**
     * 首页直播列表
     */
    public static void homeLiveList(String pageNumber, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", "10");
        helper.post(HttpUrl.homeLiveList, params, baseCallback);
    }

    /**
     * 获取上传token
     */
    public static void getUploadToken(List<String> fileNames, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        // The value type is Object because fileNames is stored as a JSONArray, which the
        // string-only send methods cannot take. That is why this call goes through
        // postHeaderWithArray.
        Map<String, Object> params = new HashMap<>(10);
        JSONArray jsonArray = new JSONArray();
        // Each name becomes one element of the JSON array. An empty list yields an empty array,
        // and a null list throws NullPointerException before any request is made.
        for (String fileName : fileNames) {
            jsonArray.put(fileName);
        }
        params.put("fileNames", jsonArray);
        String url = HttpUrl.getUploadToken;
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeaderWithArray(url, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 获取素材url
     */
    public static void getMaterialUrls(String resourceTitle, String materialId, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, Object> params = new HashMap<>(10);
        JSONArray jsonArray = new JSONArray();
        // Builds a one-element array holding a single object with materialId and resourceTitle.
        // For example, materialId "42" and title "intro" become
        // [{"materialId":"42","resourceTitle":"intro"}] under the resources key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("materialId", materialId);
            jsonObject.put("resourceTitle", resourceTitle);
            jsonArray.put(jsonObject);
            params.put("resources", jsonArray);
            String url = HttpUrl.getMaterialUrls;
            String token = getToken();
            if (StringUtil.isNoNullOrNoBlank(token)) {
                helper.postHeaderWithArray(url, params, "token", token, baseCallback);
            } else {
                UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加评论
     */
    public static void addComment(String contentId, String type, String content, List<String> imageUrlList,
                                  String videoUrl, String url, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        // These are the same shape and send path as replyComment, except the target key is
        // contentId here and commentId there.
        Map<String, Object> params = new HashMap<>(10);
        JSONArray jsonArray = new JSONArray();
        // Iterating imageUrlList requires a non-null list; an empty list still sends imageUrlList
        // as an empty JSON array.
        for (String imageUrl : imageUrlList) {
            jsonArray.put(imageUrl);
        }
        params.put("contentId", contentId);
        params.put("type", type);
        params.put("content", content);
        params.put("imageUrlList", jsonArray);
        // videoUrl and url are put even when null, since HashMap stores null values. Only the
        // token gates the request.
        params.put("videoUrl", videoUrl);
        params.put("url", url);
        String urlPath = HttpUrl.addComment;
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeaderWithArray(urlPath, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 回复评论
     */
    public static void replyComment(String commentId, String type, String content, List<String> imageUrlList,
                                    String videoUrl, String url, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, Object> params = new HashMap<>(10);
        JSONArray jsonArray = new JSONArray();
        for (String imageUrl : imageUrlList) {
            jsonArray.put(imageUrl);
        }
        params.put("commentId", commentId);
        params.put("type", type);
        params.put("content", content);
        params.put("imageUrlList", jsonArray);
        params.put("videoUrl", videoUrl);
        params.put("url", url);
        String urlPath = HttpUrl.replyComment;
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeaderWithArray(urlPath, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 添加转发数量
     */
    public static void addShareCount(String contentId, String type, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("contentId", contentId);
        params.put("type", type);
        helper.post(HttpUrl.addShareCount, params, baseCallback);
    }

    /**
     * 插入新稿件
     */
    public static void createArticle(String content, String longitude, String latitude, String locationName,
                                     String contentType, String channelId, String channelName, String cmsContentId,
                                     List<String> imageUrlList, String videoUrl, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        // This map ends up with 10 entries, the most built anywhere in this class, which is still
        // below the resize threshold of 12 for an initial capacity of 10.
        Map<String, Object> params = new HashMap<>(10);
        JSONArray jsonArray = new JSONArray();
        for (String imageUrl : imageUrlList) {
            jsonArray.put(imageUrl);
        }
        params.put("content", content);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("locationName", locationName);
        params.put("contentType", contentType);
        params.put("channelId", channelId);
        params.put("channelName", channelName);
        params.put("cmsContentId", cmsContentId);
        // The image URLs go in as a JSONArray, which is what makes this map an Object map and
        // routes the request through postHeaderWithArray.
        params.put("imageUrlList", jsonArray);
        params.put("videoUrl", videoUrl);
        String url = HttpUrl.createArticle;
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeaderWithArray(url, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 点赞
     */
    public static void praise(String contentId, String operationType, String type, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("contentId", contentId);
        params.put("operationType", operationType);
        params.put("type", type);
        // Praise is sent without any token header, so the request carries no user identity from
        // this class.
        helper.post(HttpUrl.praise, params, baseCallback);
    }

    /**
     * 融合推荐
     */
    public static void recommendFusion(BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        HashMap<String, String> params = new HashMap<>(10);
        String url = HttpUrl.recommendFusion;
        String token = getToken();
        // This uses the same optional-token choice as communityList: postHeader when logged in,
        // plain post otherwise.
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            helper.post(url, params, baseCallback);
        }
    }

    /**
     * 编辑融合
     */
    public static void editFusion(String fusionId, String operationType, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("fusionId", fusionId);
        params.put("operationType", operationType);
        String url = HttpUrl.editFusion;
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            // Editing a fusion requires login; without a token only the toast is shown and nothing
            // is sent.
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 融合列表
     */
    public static void fusionList(String pageNumber, String type, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", "10");
        params.put("type", type);
        String url = HttpUrl.fusionList;
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            helper.post(url, params, baseCallback);
        }
    }

    /**
     * 融合内容列表
     */
    public static void fusionContentList(String pageNumber, String fusionId, String type, BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        Map<String, String> params = new HashMap<>(10);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", "10");
        params.put("fusionId", fusionId);
        params.put("type", type);
        // This fusion list endpoint takes no token at all, unlike fusionList, which adds one when
        // present.
        helper.post(HttpUrl.fusionContentList, params, baseCallback);
    }


    /**
     * 视频栏目
     */
    public static void videoChannels(BaseCallback baseCallback) {
        OkHttpHelper helper = OkHttpHelper.getInstance();
        // Uses a GET with no parameters and no token. This method is the only plain get call in
        // this class.
        helper.get(HttpUrl.videoChannels, baseCallback);
    }

    /**
     * 视频列表
     *
     * @param pageNumber   页码
     * @param pageSize     每页数量
     * @param channelId    栏目id
     */
    public static void videoList(int pageNumber, int pageSize, int channelId, BaseCallback baseCallback) {
        Map<String, String> params = new HashMap<>(10);
        // String concatenation turns each int into its decimal text. For example, pageNumber 2,
        // pageSize 20 and channelId 5 become "2", "20" and "5".
        params.put("pageNumber", "" + pageNumber);
        params.put("pageSize", "" + pageSize);
        params.put("channelId", "" + channelId);
        String url = HttpUrl.videoList;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        helper.post(url, params, baseCallback);
    }


    /**
     * 在线订阅栏目
     *
     * @param channelName  栏目名称
     * @param channelId    栏目id
     */
    public static void orderChannels(String channelName, int channelId, BaseCallback baseCallback) {
        Map<String, String> params = new HashMap<>(10);
        // Concatenation turns a null channelName into the four-character text null rather than
        // omitting the key.
        params.put("channelName", "" + channelName);
        params.put("channelId", "" + channelId);
        String url = HttpUrl.orderChannels;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        helper.post(url, params, baseCallback);
    }


    /**
     * 在线订阅列表
     *
     * @param pageNumber   页码
     * @param pageSize     每页数量
     * @param channelId    栏目id
     */
    public static void orderList(int pageNumber, int pageSize, int channelId, BaseCallback baseCallback) {
        Map<String, String> params = new HashMap<>(10);
        params.put("pageNumber", "" + pageNumber);
        params.put("pageSize", "" + pageSize);
        params.put("channelId", "" + channelId);
        String url = HttpUrl.orderList;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        helper.post(url, params, baseCallback);
    }

    /**
     * 我的发布分页列表
     *
     * @param pageNo       页码
     */
    public static void publishList(String pageNo, BaseCallback baseCallback) {
        Map<String, String> params = new HashMap<>(10);
        // These paged lists send the key pageNo, while most other lists here send pageNumber and
        // signLogs sends pageNum. Each endpoint gets the key shown in its own method.
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        String url = HttpUrl.publishList;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 我的收藏分页列表
     *
     * @param pageNo       页码
     */
    public static void collectionList(String pageNo, BaseCallback baseCallback) {
        Map<String, String> params = new HashMap<>(10);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        String url = HttpUrl.collectList;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 消息动态
     *
     * @param pageNo       页码
     */
    public static void messageResult(String pageNo, BaseCallback baseCallback) {
        Map<String, String> params = new HashMap<>(10);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        String url = HttpUrl.messageResult;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 发送消息
     *
     * @param type         类型
     */
    public static void messageSend(String content, String type, String url, String memberId, BaseCallback baseCallback) {
        Map<String, String> params = new HashMap<>(10);
        // content and url are optional and sent only when they pass the check, while type and
        // memberId are always put.
        if (StringUtil.isNoNullOrNoBlank(content)) {
            params.put("content", content);
        }
        params.put("type", type);
        if (StringUtil.isNoNullOrNoBlank(url)) {
            params.put("url", url);
        }
        params.put("memberId", memberId);
        String messageSend = HttpUrl.messageSend;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            helper.postHeader(messageSend, params, "token", token, baseCallback);
        } else {
            // Without a token the message still goes out through plain post, unlike the other
            // personal endpoints, which stop with a toast.
            helper.post(messageSend, params, baseCallback);
        }
    }

    /**
     * Issues a GET to the sign token endpoint with the token header and no body. getToken's result
     * is passed unchecked, so a logged-out user still sends a request.
     */
    public static void checkSignLogin(BaseCallback baseCallback) {
        String url = HttpUrl.signToken;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        helper.getHeader(url, "token", getToken(), baseCallback);
    }

    /**
     * Posts id and name with whatever getToken returns as the header, skipping the login check
     * used elsewhere.
     */
    public static void signLogin(String id, String name, BaseCallback baseCallback) {
        Map<String, String> params = new HashMap<>(10);
        params.put("id", id);
        params.put("name", name);
        String token = getToken();
        OkHttpHelper helper = OkHttpHelper.getInstance();
        String url = HttpUrl.signLogin;
        helper.postHeader(url, params, "token", token, baseCallback);
    }

    /**
     * This is a GET with a token header and no parameters, using the same unchecked token as
     * checkSignLogin.
     */
    public static void hikingRoute(BaseCallback baseCallback) {
        String url = HttpUrl.hikingRoute;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        helper.getHeader(url, "token", getToken(), baseCallback);
    }

    /**
     * id stays an Integer inside an Object map, while x and y stay strings. postHeader2 receives
     * this mixed map, unlike postHeader, which takes string-only maps.
     */
    public static void signDosign(int id, String x, String y, BaseCallback baseCallback) {
        Map<String, Object> params = new HashMap<>(10);
        params.put("id", id);
        params.put("x", x);
        params.put("y", y);
        String token = getToken();
        String url = HttpUrl.signDosign;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        helper.postHeader2(url, params, "token", token, baseCallback);
    }

    /**
     * Both paging values are kept as Integers and sent under pageNum and pageSize through
     * postHeader2, with the unchecked token.
     */
    public static void signLogs(int pageNum, int pageSize, BaseCallback baseCallback) {
        Map<String, Object> params = new HashMap<>(10);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        String token = getToken();
        String url = HttpUrl.signLogs;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        helper.postHeader2(url, params, "token", token, baseCallback);
    }


    /**
     * Posts the channel name with no token; a null name is stored as a null map value, not as
     * text.
     */
    public static void videoMenu(String channelName, BaseCallback baseCallback) {
        Map<String, String> params = new HashMap<>(10);
        params.put("channelName", channelName);
        String url = HttpUrl.videoMenu;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        helper.post(url, params, baseCallback);
    }

    /**
     * 反馈
     */
    public static void feedback(String content, BaseCallback baseCallback) {
        Map<String, String> params = new HashMap<>(10);
        params.put("content", content);
        String url = HttpUrl.feedback;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        String token = getToken();
        if (StringUtil.isNoNullOrNoBlank(token)) {
            // Feedback requires login, following the same toast-and-skip branch as the other
            // personal endpoints.
            helper.postHeader(url, params, "token", token, baseCallback);
        } else {
            UIHelper.showToast(BaseApplication.getAppContext(), "请先登录");
        }
    }

    /**
     * 获取版本号
     */
    public static void getVersion(BaseCallback baseCallback) {
        // An empty map is still passed so the request goes out through the same post method as the
        // parameterised calls.
        HashMap<String, String> param = new HashMap<>(10);
        String url = HttpUrl.getVersion;
        OkHttpHelper helper = OkHttpHelper.getInstance();
        helper.post(url, param, baseCallback);
    }


    /**
     * Reads the stored user info on every call instead of caching it, so a login or logout saved
     * through SharedPreferencesUtil takes effect on the next request.
     */
    private static String getToken() {
        UserBean.DataBean dataBean = SharedPreferencesUtil.getUserInfo();
        String token = "";
        // When no user info is stored, the method returns the initial empty string. Otherwise it
        // returns whatever the stored DataBean holds as its token.
        if(dataBean != null){
            token = dataBean.getToken();
        }
        return token;
    }

    private static String testToken() {
        return "YOUR_TEST_TOKEN";
    }
}
