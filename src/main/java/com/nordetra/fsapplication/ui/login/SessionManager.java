/*
 * Keeps one shared login session: account data, the user record used to log in, and flags for a
 * login in progress and a finished one. login answers at once when already logged in. Otherwise it
 * stores the caller's callback and waits if a request is already running. When no record is set,
 * it fetches one through tryAutoLogin, which calls login again. With a record, it logs in through
 * UserInfoStore using the record's identifier and pwd. Each result of that request reaches the
 * pending callback on the main thread, and the callback is then cleared.
 */
package com.nordetra.fsapplication.ui.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.common.net.TCHTTPMgr;
import com.nordetra.fsapplication.ydzb.data.UserInfo;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.json.JSONObject;

public class SessionManager {

    /**
     * Must be non-empty for isLoggedIn to return true; logout resets it to an empty string.
     */
    public String token;
    public String account;
    public String password;

    public UserInfo userInfo;

    /**
     * Set while a UserInfoStore login request is out, so further login calls only register their
     * callback and wait for that result.
     */
    private boolean loggingIn = false;
    /**
     * Only the latest non-null callback is kept. It is cleared after one onSuccess or onFailure.
     */
    private LoginCallback callback = null;
    /**
     * Volatile so a write from a login result callback is visible to readers on any thread.
     */
    private volatile boolean loggedIn = false;

    public interface LoginCallback {
        void onSuccess();

        void onFailure();
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private static SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Asks the server for an auto login. Only a what of 1001 with error_code 0 stores the returned
     * user and retries login. Every other outcome hands onFailure to the pending callback on the
     * main thread.
     */
    private void tryAutoLogin() {
        // Builds a presenter from the application component; the result arrives later through
        // handleMessage below.
        YDZBPresenter presenter = new YDZBPresenter(ArtUtils.obtainAppComponentFromContext(BaseApplication.getInstance()));
        presenter.autoLogin(Message.obtain(new IView() {
            @Override
            public <T> AutoDisposeConverter<T> bindAutoDispose() {
                // The lifecycle handed to AutoDispose ignores observers and always reports
                // RESUMED, so no ON_DESTROY event reaches it and the request is not bound to any
                // screen.
                return AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                                new LifecycleOwner() {
                                    @Override
                                    public Lifecycle getLifecycle() {
                                        return new Lifecycle() {
                                            @Override
                                            public void addObserver(LifecycleObserver observer) {

                                            }

                                            @Override
                                            public void removeObserver(LifecycleObserver observer) {

                                            }

                                            @Override
                                            public Lifecycle.State getCurrentState() {
                                                return Lifecycle.State.RESUMED;
                                            }
                                        };
                                    }
                                },
                                Lifecycle.Event.ON_DESTROY));
            }

            @Override
            public void showMessage(String message) {
            }

            @Override
            public void handleMessage(Message message) {
                if (1001 == message.what) {
                    ResponseBase<UserInfo> response = (ResponseBase<UserInfo>)message.obj;
                    if (response.error_code == 0) {
                        SessionManager.getInstance().setUserInfo(response.data);
                        // userInfo is now set, so this call skips auto login and starts the
                        // UserInfoStore login; passing null keeps the callback already pending.
                        SessionManager.getInstance().login(null);
                    } else {
                        mainHandler.post(() -> {
                            if (callback != null) {
                                callback.onFailure();
                                callback = null;
                            }
                        });
                    }
                } else {
                    mainHandler.post(() -> {
                        if (callback != null) {
                            callback.onFailure();
                            callback = null;
                        }
                    });
                }
            }
        }));
    }

    public boolean isLoggedIn() {
        // All three must hold: the local flag, the store's own login state, and a non-empty token.
        if (loggedIn && UserInfoStore.getInstance().isLoggedIn() && !TextUtils.isEmpty(token)) {
            return true;
        }
        return false;
    }

    public void login(LoginCallback callback) {
        // Both the new callback and any pending one are told synchronously on the calling thread,
        // and the pending one is cleared.
        if (isLoggedIn()) {
            if (callback != null) {
                callback.onSuccess();
            }
            if (this.callback != null) {
                this.callback.onSuccess();
                this.callback = null;
            }
            return;
        }
        // A null callback leaves the pending one in place; a non-null one replaces it, and the
        // replaced one is never called.
        if (callback != null) {
            this.callback = callback;
        }
        if (loggingIn) {
            return;
        }

        // Without a user record, auto login fetches one and calls login again when it succeeds.
        if (userInfo == null) {
            tryAutoLogin();
            return;
        }

        loggingIn = true;
        UserInfoStore.getInstance().setNicknameAndAvatar(userInfo.nickname, userInfo.image);
        UserInfoStore.getInstance().login(userInfo.identifier, userInfo.pwd, new TCHTTPMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                loggingIn = false;
                loggedIn = true;
                Log.d("SplanActivity", "login success");
                // After logging in, the store's nickname and avatar are updated only where they
                // differ from the user record.
                if (!UserInfoStore.getInstance().getNickname().equals(SessionManager.this.userInfo.nickname)){
                    UserInfoStore.getInstance().updateNickname(SessionManager.this.userInfo.nickname, null);
                }
                if (!UserInfoStore.getInstance().getAvatar().equals(SessionManager.this.userInfo.image)){
                    UserInfoStore.getInstance().updateAvatar(SessionManager.this.userInfo.image, null);
                }
                // The outer check skips posting when nothing is pending. The inner check runs
                // again on the main thread because the callback may be replaced or cleared before
                // the post runs.
                if (SessionManager.this.callback != null) {
                    mainHandler.post(() -> {
                        if (SessionManager.this.callback != null) {
                            SessionManager.this.callback.onSuccess();
                            SessionManager.this.callback = null;
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Both flags are reset so the next login call starts a new request.
                loggingIn = false;
                loggedIn = false;
                Log.d("SplanActivity", "login failed,code=" + errCode + ",msg=" + errMsg);
                if (SessionManager.this.callback != null) {
                    mainHandler.post(() -> {
                        if (SessionManager.this.callback != null) {
                            SessionManager.this.callback.onFailure();
                            SessionManager.this.callback = null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Clears the store session, token, flag and user record; with userInfo null, the next login
     * starts with auto login.
     */
    public void logout() {
        UserInfoStore.getInstance().logout();
        token = "";
        loggedIn = false;
        userInfo = null;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
