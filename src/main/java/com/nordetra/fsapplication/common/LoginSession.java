/*
 * Holds the signed-in user's session as a process-wide singleton backed by the "user_prefs"
 * SharedPreferences file. The main login lives under "login_info" as Gson JSON and is cached in
 * loginInfo, which is read lazily on first access. A sub-user session is kept under
 * "mobile_edit_info", and a separate user copy under "user_info". login and updateUser write
 * through saveLoginInfo, which also reports the profile to tracking. logout clears the sub-user
 * and, if a user was logged in, also clears the web cookies, web storage and the whole preferences
 * file.
 */
package com.nordetra.fsapplication.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import cn.markmjw.platform.util.GsonUtil;

import com.nordetra.fsapplication.mvp.entity.SubUserInfo;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.tracking2.TrackingReporter;
import com.garlevel.tracker.TrackManager;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.SharedPrefsHelper;

/**
 * 登录管理类
 */
public class LoginSession {

    public interface LogoutCallback {
        void onLogout(Context context);
    }

    /**
     * Adds an optional hook that does nothing by default on top of LogoutCallback, so subclasses
     * override only what they need.
     */
    public static abstract class LogoutListener implements LogoutCallback {
        public void onSessionCleared() {
        }
    }

    private static LoginSession instance;

    private SharedPreferences prefs;
    private LogoutListener listener;
    private LoginInfo loginInfo;
    /**
     * Package-visible cache of the sub-user; a non-empty sessionid lets getSubUserInfo return it
     * without reading preferences.
     */
    SubUserInfo subUserInfo;

    private LoginSession(Context context) {
        // The constructor is private, so getInstance is the only way to get a LoginSession.
        prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    // 清除cookie
    private void clearCookies() {
        // 清除X5的cookie: com.tencent.smtt.sdk.CookieManager
        CookieManager cookieManager = CookieManager.getInstance();
        // Both branches clear the X5 store and differ only in how the change is written out: flush
        // from Lollipop on, CookieSyncManager before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Also deletes all X5 web storage data, not only cookies.
        WebStorage.getInstance().deleteAllData();

        // 清除Android原生的cookie: android.webkit.CookieManager
        android.webkit.CookieManager nativeCookieManager = android.webkit.CookieManager.getInstance();
        // On Lollipop and later the native store uses removeAllCookies with no callback; older
        // releases use removeAllCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nativeCookieManager.removeAllCookies(null);
        } else {
            nativeCookieManager.removeAllCookie();
        }
    }

    // 清除已经保存的用户数据
    private void clearPreferences() {
        SharedPreferences.Editor edit = prefs.edit();
        // clear removes every key in the file, including user_info and mobile_edit_info, and apply
        // writes asynchronously.
        edit.clear();
        edit.apply();
        loginInfo = null;
    }

    public static synchronized LoginSession getInstance() {
        if (instance == null) {
            // Always built from the application instance, so the preferences do not depend on any
            // Activity.
            instance = new LoginSession(BaseApplication.getInstance());
        }
        return instance;
    }

    // 从本地加载登录信息
    private void loadLoginInfo() {
        // Skips the read when the cached login already has a session id; a cached login without
        // one is replaced by the stored copy, if there is one.
        if (loginInfo != null && loginInfo.user != null && !TextUtils.isEmpty(loginInfo.user.sessionid)) return;
        try {
            String json = prefs.getString("login_info", "");
            if (!TextUtils.isEmpty(json)) {
                loginInfo = GsonUtil.fromJson(json, LoginInfo.class);
            }
        } catch (Exception e) {
            // Malformed JSON is only logged and leaves loginInfo unchanged.
            timber.log.Timber.e(e);
        }
    }

    public void clearSubUserInfo() {
        subUserInfo = null;
        SharedPreferences.Editor edit = prefs.edit();
        // An empty string, not removal of the key, marks that there is no sub-user; getSubUserInfo
        // treats it as absent.
        edit.putString("mobile_edit_info", "");
        edit.apply();
    }

    public LogoutListener getListener() {
        return listener;
    }

    public LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            loadLoginInfo();
        }
        return loginInfo;
    }

    public SubUserInfo getSubUserInfo() {
        if (subUserInfo != null && !TextUtils.isEmpty(subUserInfo.sessionid)) {
            return subUserInfo;
        }
        String mobile = prefs.getString("mobile_edit_info", "");
        if (!TextUtils.isEmpty(mobile)) {
            subUserInfo = GsonUtil.fromJson(mobile, SubUserInfo.class);
            // A stored sub-user without a session id counts as logged out, and the stored JSON is
            // blanked. For example, stored JSON with an empty sessionid returns null, yet the
            // parsed object stays in subUserInfo.
            if (TextUtils.isEmpty(subUserInfo.sessionid)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("mobile_edit_info", "");
                editor.apply();
                return null;
            } else {
                return subUserInfo;
            }
        }
        return null;
    }

    // 获取登录信息
    public User getUser() {
        if (loginInfo == null) {
            loadLoginInfo();
        }
        return loginInfo != null ? loginInfo.user : null;
    }

    // 获取保存的用户信息
    public User getSavedUser() {
        String userJson = prefs.getString("user_info", "");
        if (!TextUtils.isEmpty(userJson)) {
            User user = GsonUtil.fromJson(userJson, User.class);
            return user;
        }
        return null;
    }

    public String getSessionId() {
        User user = getUser();
        // Returns an empty string, not null, when there is no user.
        return user != null ? user.sessionid : "";
    }

    public boolean isSubUserLoggedIn() {
        SubUserInfo subUserInfo = getSubUserInfo();
        return subUserInfo != null && !TextUtils.isEmpty(subUserInfo.sessionid);
    }

    public boolean isLoggedIn() {
        // Checks only that a user object exists, not that it has a session id.
        return !(getLoginInfo() == null || getLoginInfo().user == null);
    }

    // 登录
    public void login(LoginInfo loginInfo) {
        if (loginInfo != null) {
            // Cached before saving, so later reads skip the preferences.
            this.loginInfo = loginInfo;
            saveLoginInfo(loginInfo);
            if (loginInfo.user != null) {
                // Tracker sign-in needs a user; a login without one is stored but not signed in to
                // the tracker.
                TrackManager.signIn(loginInfo.user.userid);
            }
            Intent intent = new Intent();
            intent.setAction("com.xinmeng.news.LoginManager.LOGIN");
        }
    }

    // 退出登录
    public void logout() {
        // The sub-user is cleared even when no main user is logged in.
        clearSubUser();
        if (isLoggedIn()) {
            clearCookies();
            SharedPrefsHelper.getInstance().remove("content_view_over");
            // clearPreferences also nulls loginInfo, so isLoggedIn returns false afterwards.
            clearPreferences();
            TrackManager.signOut();
        }
    }

    public void clearSubUser() {
        clearSubUserInfo();
    }

    public void saveLoginInfo(LoginInfo loginInfo) {
        if (loginInfo != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("login_info", GsonUtil.toJson(loginInfo));
            editor.apply();

            // Runs on every save, from both login and updateUser, and passes loginInfo.user even
            // when it is null.
            TrackingReporter.logUserProfile(loginInfo.user);
        }
    }

    // 更新User
    public void updateUser(User user) {
        if (user != null) {
            if (loginInfo == null) {
                loadLoginInfo();
                // With no cached or stored login there is nothing to update, so the user is
                // dropped.
                if (loginInfo == null) return;
            }
            loginInfo.user = user;
            saveLoginInfo(loginInfo);
        }
    }

    // 记录SubUserInfo
    public void saveSubUserInfo(SubUserInfo user) {
        if (user != null) {
            subUserInfo = user;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("mobile_edit_info", GsonUtil.toJson(user));
            editor.apply();
        }
    }

    // 记录用户信息
    public void saveUser(User user) {
        if (user != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // Stored apart from login_info; updateUser does not change this copy.
            editor.putString("user_info", GsonUtil.toJson(user));
            editor.apply();
        }
    }

    public void setListener(LogoutListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the theme page when it opens. The tree names no request, reply or view for a
     * new-user tip, so there is nothing for it to fetch or show: it does nothing.
     */
    public static void reqNewUserTip() {
    }

    // 同步cookie
    public void syncCookies(String url) {
        if (isLoggedIn()) {
            // isLoggedIn has already loaded loginInfo and checked its user, so both are non-null
            // here.
            String sid = loginInfo.user.sessionid;
            if (TextUtils.isEmpty(sid)) return;
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            // Existing session cookies are removed before the new session cookie is set.
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(url, "PHPSEESSID=" + sid);
            // From Lollipop on the store is written out with flush; older releases need
            // CookieSyncManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                android.webkit.CookieSyncManager.getInstance().sync();
            }
        }
    }
}
