/*
 * Process-wide holder for the Umeng setup: a lazily created shared instance keeps the site id and
 * the UmengBean of app keys. init(Context, UmengBean) turns off SDK logging, initialises the Umeng
 * common SDK with the bean's key, and registers WeChat, Sina Weibo and QQ credentials, so it has
 * to run before any share or login call. The getters and setters just expose the stored values.
 */
package com.telvalix.umeng;

import android.content.Context;

import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.telvalix.umeng.bean.UmengBean;

public class UmengApp {

    /**
     * Created by newInstance; setUmengApp can replace it, and getUmengApp returns null until one
     * of them has run.
     */
    private static UmengApp sUmengApp;
    private UmengBean mUmengBean;
    private String siteId;

    public static UmengApp newInstance() {
        if (sUmengApp == null) {
            synchronized (UmengApp.class) {
                if (sUmengApp == null) {
                    sUmengApp = new UmengApp();
                }
            }
        }
        return sUmengApp;
    }

    /**
     * Stores only the site id and doesn't touch the SDK, so it is independent of the other init.
     */
    public void init(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Keeps the bean for later reads through getUmengBean, then configures the SDK from its keys.
     */
    public void init(Context context, UmengBean umengBean) {
        this.mUmengBean = umengBean;

        //Disable Log
        LogUtil.disableLog();
        UMConfigure.setLogEnabled(false);
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        UMConfigure.init(context, umengBean.getUmengKey(), "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        //微信设置
        PlatformConfig.setWeixin(umengBean.getWeiXinId(), umengBean.getWeiXinKey());
        //新浪微博设置
        PlatformConfig.setSinaWeibo(umengBean.getSinaWeiboId(), umengBean.getSinaWeiboKey(), "http://sns.whalecloud.com");
        //QQ空间设置
        PlatformConfig.setQQZone(umengBean.getQqId(), umengBean.getQqKey());
    }


    public static UmengApp getUmengApp() {
        return sUmengApp;
    }

    public static void setUmengApp(UmengApp umengApp) {
        UmengApp.sUmengApp = umengApp;
    }

    public UmengBean getUmengBean() {
        return mUmengBean;
    }

    public void setUmengBean(UmengBean umengBean) {
        this.mUmengBean = umengBean;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
