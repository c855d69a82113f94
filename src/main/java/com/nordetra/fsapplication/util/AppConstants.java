/*
 * Collects the string keys, codes and labels that screens and features share, plus three static
 * helpers: a numeric version comparison, a lookup of the installed version name and a browser
 * launcher. compareVersion uses versionPart to turn each dotted segment into an int. The other
 * members are plain static fields that other classes read.
 */
package com.nordetra.fsapplication.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * 静态常量类
 */

public abstract class AppConstants {
    /**
     * 传递进activity的参数
     */
    public static String BUNDLE_MEMBER_ID = "BUNDLE_MEMBER_ID";
    /**
     * Each BUNDLE_ key names an extra passed between screens, so the sender and the receiver must
     * use the same constant.
     */
    public static String BUNDLE_TYPE = "BUNDLE_TYPE";
    public static String BUNDLE_CHANNEL_ID = "BUNDLE_CHANNEL_ID";
    public static String BUNDLE_CONTENT_ID = "BUNDLE_CONTENT_ID";
    public static String BUNDLE_CONTENT_TYPE = "BUNDLE_CONTENT_TYPE";
    public static String BUNDLE_COMMENT_CONTENT_ID = "BUNDLE_COMMENT_CONTENT_ID";
    public static String BUNDLE_COMMENT_TYPE_ID = "BUNDLE_COMMENT_TYPE_ID";
    public static String BUNDLE_COMMENT_MSGURL = "BUNDLE_COMMENT_MSGURL";
    public static String BUNDLE_CHANNEL_NAME = "BUNDLE_CHANNEL_NAME";
    public static String BUNDLE_BAR_TITLE = "BUNDLE_BAR_TITLE"; //页面标题
    public static String BUNDLE_SHOW_LOCATION = "BUNDLE_SHOW_LOCATION"; //创建文章时是否要显示地址信息
    public static String BUNDLE_CREATE_ARTICLE = "BUNDLE_CREATE_ARTICLE"; //创建文章
    public static String BUNDLE_NO_BAR = "BUNDLE_NO_BAR";
    public static String BUNDLE_FROM = "BUNDLE_FROM"; //来自哪里
    public static String BUNDLE_ONE = "BUNDLE_ONE";
    public static String BUNDLE_TWO = "BUNDLE_TWO";
    public static String BUNDLE_THREE = "BUNDLE_THREE";

    /**
     * 融合
     */
    public static String FUSION_RECOMMEND = "推荐";
    /**
     * Unlike the keys above, these values are user-visible Chinese labels rather than key names.
     */
    public static String FUSION_ARTICLE = "文章";
    public static String FUSION_VIDEO = "视频";
    public static String FUSION_FOCUS = "关注";


    /**
     * 版本号比较（比较前三位）
     * newVersion大于oldVersion返回true
     */
    public static boolean compareVersion(String newVersion, String oldVersion) {
        String[] versionsOld = newVersion.split("\\.");
        String[] versionsNew = oldVersion.split("\\.");
        if (versionPart(versionsOld, 0) > versionPart(versionsNew, 0)) {
            return true;
        }
        if (versionPart(versionsOld, 0) == versionPart(versionsNew, 0) &&
                versionPart(versionsOld, 1) > versionPart(versionsNew, 1)) {
            return true;
        }
        if (versionPart(versionsOld, 0) == versionPart(versionsNew, 0) &&
                versionPart(versionsOld, 1) == versionPart(versionsNew, 1) &&
                versionPart(versionsOld, 2) > versionPart(versionsNew, 2)) {
            return true;
        }
        return false;
    }

    private static int versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        // Everything from the first non-digit on is dropped, so "3-beta" gives 3, and "rc1" gives
        // an empty string and thus 0; a digit run beyond int range still makes parseInt throw.
        String digits = parts[i].replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * 获取当前版本号
     */
    public static String getVersionCode(Context context) {
        // Despite the method name, this is the versionName string of the hard-coded package, not
        // its integer version code; if that package is not found, the exception is logged and the
        // empty string is returned.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo("com.nordetra.fsapplication", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * browser
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The chooser starts only when some activity can handle the VIEW intent, which avoids
        // ActivityNotFoundException; otherwise a toast is shown on the application context.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 消息
     */
    public static String MESSAGE_SYSTEM = "1";//系统通知
    /**
     * These type codes are numeric strings, and MESSAGE_SYSTEM and TYPE_SHEQU_COMMENT both hold
     * "1", so a code alone does not tell the groups apart.
     */
    public static String MESSAGE_REGISTER = "2";//登录注册
    public static String MESSAGE_PRAISE = "3";//点赞（评论）
    public static String MESSAGE_PRAISE_ARTICLE = "4";//点赞（文章）

    /**
     * 新闻评论
     */

    public static String TYPE_SHEQU_COMMENT = "1";//评论类型

    public static String TYPE_OTHER_COMMENT = "2";//其他评论

    /**
     * 登录注册
     */
    public static String LOGIN_WITH_PASSWORD = "LOGIN_WITH_PASSWORD"; //用密码登录
    public static String LOGIN_WITH_VERYCODE = "LOGIN_WITH_VERYCODE";//用验证码登录
    public static String LOGIN_REGISTER = "LOGIN_REGISTER";//注册
    public static String LOGIN_SHOW_QQ_BINDING = "LOGIN_SHOW_QQ_BINDING";//显示QQ绑定
    public static String LOGIN_SHOW_WX_BINDING = "LOGIN_SHOW_WX_BINDING"; //显示微信绑定

    public static String UPDATE_USER_INFO = "UPDATE_USER_INFO"; //更新用户信息

    /**
     * 刷新
     */
    public static String REFRESH_COMMUNITY_CONTENT = "REFRESH_COMMUNITY_CONTENT";
    public static String REFRESH_USER_INFO = "REFRESH_USER_INFO";


    /**
     * share
     */
    public static String QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER";
    /**
     * Keys and secrets for the third-party share SDKs; WB_SCOPE joins its permission names into
     * one comma-separated string.
     */
    public static String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";

    public static String WB_APP_KEY = "WB_APP_KEY_PLACEHOLDER";
    public static String WB_APP_SECRET = "WB_APP_SECRET_PLACEHOLDER";
    public static String WB_REDIRECT_URL = "http://www.sina.com";
    public static String WB_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    public static String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    public static String WX_APP_SECRET = "WX_APP_SECRET_PLACEHOLDER";
}
