package com.telvalix.umeng.bean;

/**
 * The app's keys for Umeng and the platforms it shares to and logs in with.
 */
public class UmengBean {
    private String umengKey;
    private String weiXinId;
    private String weiXinKey;
    private String sinaWeiboId;
    private String sinaWeiboKey;
    private String qqId;
    private String qqKey;

    public String getUmengKey() {
        return umengKey;
    }

    public String getWeiXinId() {
        return weiXinId;
    }

    public String getWeiXinKey() {
        return weiXinKey;
    }

    public String getSinaWeiboId() {
        return sinaWeiboId;
    }

    public String getSinaWeiboKey() {
        return sinaWeiboKey;
    }

    public String getQqId() {
        return qqId;
    }

    public String getQqKey() {
        return qqKey;
    }
}
