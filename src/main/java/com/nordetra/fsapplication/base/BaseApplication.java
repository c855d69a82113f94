/*
 * Application subclass that, when the app starts, stores itself in static fields and then sets up
 * the Baidu map SDK with BD09LL coordinates, JPush, Foreground and Bugly crash reporting. getProxy
 * lazily builds a video cache proxy capped at 1 GB. It keeps that proxy in this instance when the
 * application context is this class, and otherwise in the static sharedProxy. getAppContext falls
 * back to BaseApp.getInstance() while no instance of this class has been stored. The class also
 * holds a content id and a type string that callers can set and read.
 */
package com.nordetra.fsapplication.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.danikula.videocache.HttpProxyCacheServer;
import com.tencent.bugly.crashreport.CrashReport;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null before the application has started.
     */
    private static BaseApplication mBaseApplication;

    private static Context appContext;
    //获得跳转页面所带参数的contentId
    private String mContentId;
    private String type;

    /**
     * Built on the first getProxy call that arrives through this application and reused after
     * that.
     */
    private HttpProxyCacheServer proxy;

    /**
     * The first call creates the proxy and later calls reuse it: this application's own, or one
     * kept here when the current app (BaseApp) is the one running.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        if (!(context.getApplicationContext() instanceof BaseApplication)) {
            // The proxy is built from the application context rather than the caller's, so the
            // static field never holds on to an activity.
            return sharedProxy == null ? (sharedProxy = newProxy(context.getApplicationContext())) : sharedProxy;
        }
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    /**
     * Only read or written when the application context is not a BaseApplication.
     */
    private static HttpProxyCacheServer sharedProxy;

    private static HttpProxyCacheServer newProxy(Context context) {
        // 1024 * 1024 * 1024 = 1,073,741,824 bytes is the cap on the cache's disk size.
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1024 * 1024 * 1024)  // 缓存大小 1G
                .build();
    }

    private HttpProxyCacheServer newProxy() {
        return newProxy(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before any SDK setup, so from this point getAppContext returns this instance instead
        // of the BaseApp fallback.
        appContext = this;
        mBaseApplication = this;

        initBaiduMap();

        /*极光推送*/
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Foreground.init(this);

        /*bugly错误日志*/
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /*初始化百度地图*/
    private void initBaiduMap() {
        //在使用sdk各组件之前初始化context信息
        SDKInitializer.initialize(this);

        /*设置坐标类型为百度经纬度坐标*/
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    public static BaseApplication getInstance() {
        return mBaseApplication;
    }

    /** This application's context, or the current app's (BaseApp) when that is the one running. */
    public static Context getAppContext() {
        return appContext != null ? appContext : BaseApp.getInstance();
    }

    public String getmContentId() {
        return mContentId;
    }

    public void setmContentId(String mContentId) {
        this.mContentId = mContentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
