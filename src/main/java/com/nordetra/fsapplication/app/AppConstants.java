package com.nordetra.fsapplication.app;

import android.net.Uri;

import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.mvp.modle.AppAgreement;
import com.nordetra.fsapplication.util.KeyboardUtils;

import java.io.File;

/**
 * 一些公用的常量
 */
public class AppConstants {
    // The system property "fs.apiBaseUrl" points the app at another server (the tests: a local stand-in).
    public final static String apiBaseUrl = System.getProperty("fs.apiBaseUrl", "https://api.news.example/");
    // "fs.roomServerUrl": the live-show room server (upload_room), a fixed address in the code.
    public final static String roomServerUrl = System.getProperty("fs.roomServerUrl", "http://203.0.113.10/");
    public final static String apiBaseUrlAlt = "https://api.news.example/";
    // "fs.webBaseUrl": where the H5 pages built from it live.
    public static String webBaseUrl = System.getProperty("fs.webBaseUrl", "https://api.news.example/web/");
    /** Shared when an item has no image of its own: the app logo served with the web pages. */
    public static final String DEFAULT_SHARE_IMAGE = webBaseUrl + "images/share_logo.png";

    /** Whether a page is on the app's own server (webBaseUrl's or apiBaseUrl's host), which may get the session. */
    public static boolean isOwnHost(String pageUrl) {
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        return host != null && (host.equals(Uri.parse(webBaseUrl).getHost()) || host.equals(Uri.parse(apiBaseUrl).getHost()));
    }

    private static String getDataDir() {
        // Data lives under "xingmu" in the app's external files directory.
        return BaseApp.getInstance().getExternalFilesDir(null) + File.separator + "xingmu";
    }


    public static String getImageDir() {
        // Ends with a separator so callers can append a file name directly.
        return getDataDir() + File.separator + "image" + File.separator;
    }


    public static String UMKey = "YOUR_APP_KEY";


    /**
     * Evaluated once at class load. getUniqueId() must return at least 11 characters, or substring
     * throws and class initialization fails.
     */
    public static final String anonymousNickname = "匿名网友" + KeyboardUtils.getUniqueId().substring(0, 11);

    public static String homeTabName = "首页";
    public static String featuredTabName = "精选";
    // Ad position name reported with the channel page's top ad.
    public static final String AD_POSITION_TOP = "顶部广告";

    public static String accessTokenCache = "";
    public static AppAgreement agreement;
}
