package com.nordetra.fsapplication.api;

public class HttpUrl {

    //接口基础地址
    // The system properties "fs.httpUrl" and "fs.signHttpUrl" point these at another server.
    public static final String HTTP_URL = System.getProperty("fs.httpUrl", "http://app.portal.example:8097/basicservice-port/api/");
    //签到地址
    public static final String SIGN_HTTP_URL = System.getProperty("fs.signHttpUrl", "http://app.portal.example:7070/sign/");
    // "fs.shopH5Url": the H5 mall, orders and points pages, a fixed address in the code.
    public static final String SHOP_H5_URL = System.getProperty("fs.shopH5Url", "http://203.0.113.10:8086/");
    public static final boolean ENABLE_LOGGER = true;
    //首页推荐接口
    public static String indexRecommend = HTTP_URL + "index/recommend";
    //首页活动接口
    public static String homeActivity = HTTP_URL + "index/activity";
    //首页新闻直播接口
    public static String homeLiveList = HTTP_URL + "zhiBo/netList";
    //视听大厅点播接口
    public static String videoMenu = HTTP_URL + "zhiBo/videoMenu";
    //视听大厅直播接口
    public static String videoList = HTTP_URL + "zhiBo/videoList";
    //视听大厅全部点播接口
    public static String videoChannels = HTTP_URL + "zhiBo/videoChannels";
    //视听大厅全部直播接口
    public static String orderChannels = HTTP_URL + "zhiBo/orderChannels";
    //点赞接口
    public static String praise = HTTP_URL + "article/editLikeArticle";
    //订阅banner
    public static String subscribeBanner = HTTP_URL + "dingYue/banner";
    //订阅全部频道
    public static String subscribeChannels = HTTP_URL + "dingYue/channels";
    //自定义订阅频道
    public static String subscribeList = HTTP_URL + "dingYue/list";
    //更多内容
    public static String subscribeDetail = HTTP_URL + "dingYue/detail";
    //发布文章
    public static String createArticle = HTTP_URL + "community/createArticle";
    //融媒体二级分类接口
    public static String fusionList = HTTP_URL + "fusion/fusionList";
    //融媒体关注接口
    public static String editFusion = HTTP_URL + "fusion/editFusion";
    //融媒体推荐接口
    public static String recommendFusion = HTTP_URL + "fusion/recommendFusion";
    //融媒体二级列表查询
    public static String fusionContentList = HTTP_URL + "fusion/list";
    //获取社区频道
    public static String communityChannel = HTTP_URL+"sheQu/channels";

    //获取社区专题
    public static String communityBanner = HTTP_URL+"sheQu/topic";
    //获取社区新闻
    public static String communityList = HTTP_URL+"sheQu/list";
    //获取社区详情
    public static String communityDetail = HTTP_URL+"sheQu/detail";
    //回复举报
    public static String huifuJubao = HTTP_URL+"sheQu/huifuJubao";
    //举报文章或帖子
    public static String jubao = HTTP_URL+"sheQu/jubao";
    //获取专题文章
    public static String communityTopicList = HTTP_URL+"sheQu/topic/list";

    public static String publishList = HTTP_URL+"article/publishList";
    //文章的分享次数接口
    public static String addShareCount = HTTP_URL+"article/addShareCount";
    //文章的评论的接口
    public static String addComment = HTTP_URL+"article/addComment";
    //回复评论接口
    public static String replyComment = HTTP_URL+"article/replyComment";
    //获取上传的token值
    public static String getUploadToken = HTTP_URL+"storage/getUploadTokens";
    //获取空间图片地址
    public static String getMaterialUrls = HTTP_URL+"storage/getMaterialUrls";

    //发送验证码
    public static String getVeryCode = HTTP_URL+"validateCode/send";
    //注册
    public static String registerPhone = HTTP_URL+"member/register";
    //验证码登录
    public static String loginWithCheckCode = HTTP_URL+"member/loginWithCheckCode";
    //密码登录
    public static String loginWithPassword = HTTP_URL+"member/loginWithPassword";
    //修改密码
    public static String updatePassword = HTTP_URL+"member/updatePassword";
    //更新用户信息
    public static String updateMemberInfo = HTTP_URL+"member/updateMemberInfo";
    //意见反馈
    public static String feedback = HTTP_URL+"member/feedback";
    //获取个人信息
    public static String getMemberInfo = HTTP_URL+"member/getMemberInfo";
    //加入黑名单接口
    public static String addMemberBlack = HTTP_URL+"black/addMemberBlack";
    //获取黑名单列表接口
    public static String getMemberBlackList = HTTP_URL+"black/getMemberBlackList";
    //解除黑名单接口
    public static String delMemberBlack = HTTP_URL+"black/delMemberBlack";
    //获取我的收藏列表
    public static String collectList = HTTP_URL+"article/collectList";

    //获取客户端公钥
    public static String getPublicKey = HTTP_URL+"secret/getPublicKey";
    //户外路线接口
    public static String hikingRoute = SIGN_HTTP_URL+"hikingRoute";
    //获取运动Token
    public static String signToken = SIGN_HTTP_URL+"token";
    //获取运动记录
    public static String signLogs = SIGN_HTTP_URL+"logs";
    //户外运动登录
    public static String signLogin = SIGN_HTTP_URL+"login";
    //户外运动签到
    public static String signDosign = SIGN_HTTP_URL+"dosign";
    //增加阅读量
    public static String addRead = HTTP_URL+"article/addRead";
    //qq登录
    public static String qqLogin = HTTP_URL+"member/qqLogin";
    //qq注册
    public static String qqRegister = HTTP_URL+"member/qqRegister";
    //微信登录
    public static String wxLogin = HTTP_URL+"member/weixinLogin";
    //微信注册
    public static String wxRegister = HTTP_URL+"member/weixinRegister";
    //推送接口
    public static String messageSend = HTTP_URL+"messagePush/send";

    public static String messageResult = HTTP_URL+"messagePush/result";
    //获取版本信息
    public static String getVersion = HTTP_URL+"system/getVersion";

    //用户协议
    public static final String URL_USER_AGREEMENT = "http://app.portal.example/we/20190211/273.html";
    public static final String URL_SCORE = "http://app.portal.example:8093/#/myPoints?token=";
    public static final String URL_ORDER = "http://app.portal.example:8093/#/allorder?token=";
    public static final String URL_MALL = "http://app.portal.example:8093/#/shoppingMall?token=";
    public static final String URL_50_KM = "http://app.portal.example:8093/#/";
}
