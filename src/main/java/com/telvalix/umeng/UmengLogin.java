/*
 * Runs third-party sign-in through Umeng's getPlatformInfo for WeChat, QQ and Sina Weibo, with
 * each call tagged by a matching login type. Results leave through LiveEventBus rather than a
 * return value: success posts a UmengLoginBean with id, avatar URL and name under
 * UMENG_LOGIN_SUCCESS, while errors and cancels post a bean holding only the type under the failed
 * and cancel keys. The object observes its activity's lifecycle and, on destroy, releases the
 * UMShareAPI and drops the activity reference, so the login methods belong before the activity is
 * destroyed.
 */
package com.telvalix.umeng;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.telvalix.umeng.bean.UmengLoginBean;

import java.util.Map;

public class UmengLogin implements LifecycleObserver {

    public static final String EVENT_KEY_LOGIN_SUCCESS = "UMENG_LOGIN_SUCCESS";
    public static final String EVENT_KEY_LOGIN_CANCEL = "UMENG_LOGIN_CANCEL";
    public static final String EVENT_KEY_LOGIN_FAILED = "UMENG_LOGIN_FAILED";
    /**
     * Set in the constructor and cleared on destroy; each login method uses it for both the API
     * lookup and the platform call.
     */
    private Activity mActivity;

    /**
     * Private, so creation goes through newInstance; registering as an observer here is what makes
     * onDestroy run on its own.
     */
    private UmengLogin(AppCompatActivity activity) {
        this.mActivity = activity;
        //添加生命周期监听者,解决引用问题
        activity.getLifecycle().addObserver(this);
    }

    public static UmengLogin newInstance(AppCompatActivity activity) {
        return new UmengLogin(activity);
    }

    /**
     * 微信登录
     */
    public void weixinLogin() {
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, new MyUMAuthListener(UmengLoginBean.SHARE_TYPE.WEI_XIN));
    }

    /**
     * qq登录
     */
    public void qqLogin() {
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.QQ, new MyUMAuthListener(UmengLoginBean.SHARE_TYPE.QQ));
    }

    /**
     * 微博登录
     */
    public void weiBoLogin() {
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.SINA, new MyUMAuthListener(UmengLoginBean.SHARE_TYPE.WEI_BO));
    }


    private class MyUMAuthListener implements UMAuthListener {

        private final UmengLoginBean.SHARE_TYPE mType;

        /**
         * The type, fixed when the login starts, picks which map keys onComplete reads and is
         * copied into every bean this listener posts.
         */
        public MyUMAuthListener(UmengLoginBean.SHARE_TYPE type) {
            this.mType = type;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // WeChat, QQ and Weibo results become a bean. Any other type posts no event on
            // completion and only logs.
            UmengLoginBean umengLoginBean = null;
            if (mType == UmengLoginBean.SHARE_TYPE.WEI_XIN) {
                // WeChat and QQ give the user id under openid, while Weibo uses uid; each bean
                // gets id, icon URL and name in that order.
                String openId = map.get("openid");
                String token = map.get("access_token");
                String iconUrl = map.get("iconurl");
                String name = map.get("name");
                umengLoginBean = new UmengLoginBean(mType, openId, iconUrl, name);
            } else if (mType == UmengLoginBean.SHARE_TYPE.QQ) {
                String openId = map.get("openid");
                String iconUrl = map.get("iconurl");
                String name = map.get("name");
                umengLoginBean = new UmengLoginBean(mType, openId, iconUrl, name);
            } else if (mType == UmengLoginBean.SHARE_TYPE.WEI_BO) {
                String uid = map.get("uid");
                String iconUrl = map.get("iconurl");
                String name = map.get("name");
                umengLoginBean = new UmengLoginBean(mType, uid, iconUrl, name);
            }
            if (umengLoginBean != null) {
                sendEvent(EVENT_KEY_LOGIN_SUCCESS, umengLoginBean);
            } else {
                Log.i("UmengLogin", "授权失败!");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Failure and cancel both post a bean carrying only the type; the throwable and the
            // int code aren't forwarded.
            sendEvent(EVENT_KEY_LOGIN_FAILED, new UmengLoginBean(mType));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            sendEvent(EVENT_KEY_LOGIN_CANCEL, new UmengLoginBean(mType));
        }

        private void sendEvent(String eventKey, UmengLoginBean umengLoginBean) {
            LiveEventBus.get(eventKey).post(umengLoginBean);
        }
    }


    /**
     * Runs when the observed activity reaches ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        UMShareAPI.get(mActivity).release();
        mActivity = null;
    }
}
